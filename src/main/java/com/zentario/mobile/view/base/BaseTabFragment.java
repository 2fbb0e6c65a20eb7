package com.zentario.mobile.view.base;

/**
 * 主界面底部 Tab 页的基类
 */
public abstract class BaseTabFragment extends BaseFragment {
}
