package com.zentario.cloudframe.ui.viewgroup.loadmore;

/**
 * 支持加载更多的列表容器
 */
public interface LoadMoreContainer {

    void setAutoLoadMore(boolean autoLoadMore);

    void setLoadMoreHandler(LoadMoreHandler handler);

    /**
     * @param emptyResult 本次结果为空（列表没有数据）
     * @param hasMore     还有下一页
     */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
