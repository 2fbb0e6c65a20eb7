package com.zentario.mobile.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreHandler;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreListViewContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;

/**
 * 下拉刷新 + 滚动到底自动加载更多的列表：本身是 PtrFrameLayout，内容为 LoadMoreListViewContainer 包着的
 * ListView，刷新和加载更多都交给 OnRefreshOrLoadMoreListener。
 */
public class ZentaRioListView extends PtrFrameLayout {

    public interface OnRefreshOrLoadMoreListener {
        void onRefresh(PtrFrameLayout frame);

        void onLoadMore(LoadMoreContainer loadMoreContainer);
    }

    private final LoadMoreListViewContainer mLoadMore;
    private final ListView mListView;
    private OnRefreshOrLoadMoreListener mListener;

    public ZentaRioListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new ListView(context);
        mLoadMore = new LoadMoreListViewContainer(context);
        mLoadMore.setOrientation(LinearLayout.VERTICAL);
        mLoadMore.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Content first, header second: the frame takes its content and header from these children
        // when it finishes inflating.
        addView(mLoadMore, new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        setHeaderView(header);
        addPtrUIHandler(header);
        setLoadingMinTime(1000);
        setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mListener != null) {
                    mListener.onRefresh(frame);
                }
            }
        });

        mLoadMore.setAutoLoadMore(true);
        mLoadMore.useDefaultFooter();
        mLoadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                if (mListener != null) {
                    mListener.onLoadMore(loadMoreContainer);
                }
            }
        });
    }

    public void setOnRefreshOrLoadMoreListener(OnRefreshOrLoadMoreListener listener) {
        mListener = listener;
    }

    public LoadMoreListViewContainer getLoadMore() {
        return mLoadMore;
    }

    public void setAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    /** 显示刷新头并开始刷新，结果经 onRefresh 回调 */
    public void requestRefresh() {
        autoRefresh(true);
    }

    /** 回到列表第一行 */
    public void isfirst() {
        mListView.setSelection(0);
    }

    public void handlerLoadMoreFinish(boolean emptyResult, boolean hasMore) {
        mLoadMore.loadMoreFinish(emptyResult, hasMore);
    }

    public void handlerLoadMoreError(int errorCode, String errorMessage) {
        mLoadMore.loadMoreError(errorCode, errorMessage);
    }

    /**
     * 一次请求结束后更新刷新头和加载更多的状态。失败时：刷新则结束刷新，加载更多则显示错误 1002。
     *
     * @return 是否为刷新(第一页)：true 时调用方替换列表数据，false 时追加
     */
    public boolean refreshLoadMoreUI(boolean isEmpty, boolean isError, boolean isFromRefresh, String message) {
        if (isFromRefresh) {
            refreshComplete();
        }
        if (isError) {
            if (isFromRefresh) {
                handlerLoadMoreFinish(true, false);
            } else {
                handlerLoadMoreError(1002, message);
            }
        } else {
            handlerLoadMoreFinish(isFromRefresh && isEmpty, !isEmpty);
        }
        return isFromRefresh;
    }
}
