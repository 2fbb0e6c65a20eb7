package com.zentario.mobile.weight.ui;

/**
 * interface for pull layout
 *  定义刷新的基本图标
 */
public interface ILoadingLayout {

    /** 状态信息 **/
    public static enum State {
        /** 初始化状态 **/
        NONE,
        /** 重置状态 **/
        RESET,
        /** 拉动刷新 **/
        PULL_TO_REFRESH,
        /** 释放刷新 **/
        RELEASE_TO_REFRESH,
        /** 正在刷新 **/
        REFRESHING,
        /** 已加载 **/
        @Deprecated
        LOADING,
        /** 到达最后一条 **/
        NO_MORE_DATA;
    }

    /**
     * 设置状态
     * @param state
     */
    void setState(State state);

    /**
     * 状态获取
     * @return
     */
    State getState();

    /**
     *根据当前的滑动距离取正确的高位
     * @param value
     */
    void onPull(float value);

    /**
     * Get content size of header view.
     *
     * 获取内容的大小
     *
     * @return
     */
    int getContentSize();

}
