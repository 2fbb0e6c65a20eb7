package com.zentario.mobile.view.main.fragment;

import com.zentario.mobile.view.base.BaseFragment;

/**
 * 分页列表的基类：currentPage 从 1 开始，刷新回到第一页，加载更多翻到下一页，由子类 requestData 请求当前页
 */
public abstract class BaseListFragment extends BaseFragment {

    protected int currentPage = 1;

    /**
     * 请求 currentPage 页的数据
     */
    public abstract void requestData();

    /**
     * 当前请求是否是刷新（第一页）
     */
    protected boolean isFromRefresh() {
        return currentPage == 1;
    }

    public void onRefreshData() {
        currentPage = 1;
        requestData();
    }

    public void onLoadMoreData() {
        currentPage++;
        requestData();
    }
}
