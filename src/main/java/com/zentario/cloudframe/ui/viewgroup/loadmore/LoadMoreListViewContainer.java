package com.zentario.cloudframe.ui.viewgroup.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.CApplication;

/**
 * 包住一个 ListView 的容器：滑到距底部 offsetSize 项以内时加载下一页（autoLoadMore 关闭时点击底部加载），
 * 底部文字显示加载中、没有更多、出错重试等状态
 */
public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreContainer {

    private ListView mListView;
    private TextView mFooterView;
    private LoadMoreHandler mLoadMoreHandler;
    private AbsListView.OnScrollListener mOnScrollListener;
    private boolean mAutoLoadMore = true;
    private int mOffsetSize;
    private boolean mIsLoading;
    /** 第一页返回前不加载更多 */
    private boolean mHasMore;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 第一个加入的 ListView 子 View 就是要加载更多的列表（布局中或代码中加入均可）
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mListView != null || !(child instanceof ListView)) {
            return;
        }
        mListView = (ListView) child;
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - mOffsetSize) {
                    onReachBottom();
                }
            }
        });
        if (mFooterView != null) {
            mListView.addFooterView(mFooterView);
        }
    }

    /**
     * 列表自身的滚动监听仍会收到回调
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    private void onReachBottom() {
        if (mAutoLoadMore) {
            performLoadMore();
        }
    }

    private void performLoadMore() {
        if (mIsLoading || !mHasMore) {
            return;
        }
        mIsLoading = true;
        showFooter(text("加载中...", "Loading..."));
        if (mLoadMoreHandler != null) {
            mLoadMoreHandler.onLoadMore(this);
        }
    }

    /**
     * 使用默认的底部文字
     */
    public void useDefaultFooter() {
        if (mFooterView != null) {
            return;
        }
        mFooterView = new TextView(getContext());
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mFooterView.setPadding(0, padding, 0, padding);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performLoadMore();
            }
        });
        if (mListView != null) {
            mListView.addFooterView(mFooterView);
        }
    }

    /**
     * 同 useDefaultFooter
     */
    public void useDefaultHeader() {
        useDefaultFooter();
    }

    /**
     * 距列表底部还有 offsetSize 项时就开始加载
     */
    public void setOffsetSize(int offsetSize) {
        mOffsetSize = offsetSize;
    }

    @Override
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mLoadMoreHandler = handler;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        mIsLoading = false;
        mHasMore = hasMore;
        if (emptyResult) {
            showFooter(text("暂无数据", "No data"));
        } else if (hasMore) {
            showFooter(text("点击加载更多", "Click to load more"));
        } else {
            showFooter(text("没有更多了", "No more data"));
        }
    }

    /**
     * 加载失败：显示错误信息，点击底部重试
     */
    public void loadMoreError(int errorCode, String errorMessage) {
        mIsLoading = false;
        showFooter(errorMessage != null && errorMessage.length() > 0 ? errorMessage
                : text("加载失败，点击重试", "Load failed, click to retry"));
    }

    private void showFooter(String text) {
        if (mFooterView != null) {
            mFooterView.setText(text);
        }
    }

    private static String text(String zh, String en) {
        return "en".equals(CApplication.language) ? en : zh;
    }
}
