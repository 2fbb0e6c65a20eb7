package com.zentario.mobile.event;

/**
 * 左右滑动事件
 */
public class isleft {
}
