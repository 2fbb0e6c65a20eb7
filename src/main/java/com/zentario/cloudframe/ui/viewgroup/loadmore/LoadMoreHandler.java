package com.zentario.cloudframe.ui.viewgroup.loadmore;

/**
 * 加载更多回调：列表滑到底部（或点击底部）时调用，加载结束由调用方执行 loadMoreFinish / loadMoreError
 */
public interface LoadMoreHandler {
    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
