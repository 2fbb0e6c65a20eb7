package com.zentario.mobile.view.web;

/**
 * 网页界面
 */
public interface IWebView {
}
