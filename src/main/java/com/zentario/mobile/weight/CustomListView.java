package com.zentario.mobile.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * 头部(位置0)在列表顶端下拉超过阈值后松开即回调 OnRefreshListener；底部在滚动停止于列表末尾
 * (自动加载)或被点击时回调 OnLoadMoreListener。
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int DONE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mThreshold;
    private int mState = DONE;
    private float mStartY = -1;
    private boolean mCanRefresh = true;
    private boolean mCanLoadMore = false;
    private boolean mAutoLoadMore = true;
    private boolean mLoadingMore = false;
    protected String mRefreshTime;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadListener;

    public CustomListView(Context context) {
        this(context, null);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = createBar(context);
        mFooter = createBar(context);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Neither bar is selectable, so item clicks only reach data rows (positions start at 1).
        addHeaderView(mHeader, null, false);
        addFooterView(mFooter, null, false);
        setBarHeight(mHeader, 0);
        setBarHeight(mFooter, 0);
        super.setOnScrollListener(this);
    }

    private TextView createBar(Context context) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        return bar;
    }

    private void setBarHeight(View bar, int height) {
        bar.getLayoutParams().height = height;
        bar.setLayoutParams(bar.getLayoutParams());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mCanRefresh && mState != REFRESHING) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mStartY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mStartY < 0 && getFirstVisiblePosition() == 0) {
                        mStartY = ev.getY();
                    }
                    if (mStartY >= 0) {
                        // The header follows half the finger's travel.
                        int pulled = (int) ((ev.getY() - mStartY) / 2);
                        setState(pulled <= 0 ? DONE : pulled >= mThreshold ? RELEASE : PULL, Math.max(pulled, 0));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mStartY = -1;
                    if (mState == RELEASE && mRefreshListener != null) {
                        setState(REFRESHING, mThreshold);
                        mRefreshListener.onRefresh();
                    } else {
                        setState(DONE, 0);
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setState(int state, int height) {
        mState = state;
        setBarHeight(mHeader, height);
        String time = mRefreshTime == null ? "" : "\n最近更新:" + mRefreshTime;
        switch (state) {
            case PULL:
                mHeader.setText("下拉刷新" + time);
                break;
            case RELEASE:
                mHeader.setText("松开刷新" + time);
                break;
            case REFRESHING:
                mHeader.setText("正在刷新..." + time);
                break;
            default:
                mHeader.setText("");
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && mAutoLoadMore && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private void startLoadMore() {
        if (!mCanLoadMore || mLoadingMore || mState == REFRESHING || mLoadListener == null) {
            return;
        }
        mLoadingMore = true;
        mFooter.setText("正在加载...");
        mLoadListener.onLoadMore();
    }

    public void onRefreshComplete() {
        setState(DONE, 0);
    }

    public void onLoadMoreComplete() {
        mLoadingMore = false;
        showFooter();
    }

    public void HideFooter() {
        setBarHeight(mFooter, 0);
        mFooter.setText("");
    }

    private void showFooter() {
        if (mCanLoadMore) {
            setBarHeight(mFooter, mThreshold);
            mFooter.setText("加载更多");
        } else {
            HideFooter();
        }
    }

    public void setCanRefresh(boolean canRefresh) {
        mCanRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
        if (!mLoadingMore) {
            showFooter();
        }
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        mLoadListener = listener;
    }
}
