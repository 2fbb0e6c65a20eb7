package com.zentario.mobile.view.web;

/**
 * 审批页面（CloudWebViewActivity 的 "fragment"=2）：与 WebFragment 一样加载 "extra.url"，
 * 按 "callback" 同步、登录失效时重新绑定
 */
public class ShenPiWebFragment extends WebFragment {
}
