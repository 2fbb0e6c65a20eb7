package com.torrimex.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.zentario.mobile.weight.CustomListView;

/**
 * 下拉刷新、上拉加载的列表，刷新与加载由 CustomListView 完成，这里提供 XListView 的接口
 */
public class XListView extends CustomListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnable(boolean enable) {
        setCanRefresh(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        setCanLoadMore(enable);
    }

    public void setXListViewListener(final IXListViewListener listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
        setOnLoadListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                listener.onLoadMore();
            }
        });
    }

    public void stopRefresh() {
        onRefreshComplete();
    }

    public void stopLoadMore() {
        onLoadMoreComplete();
    }

    public void setRefreshTime(String time) {
        mRefreshTime = time;
    }
}
