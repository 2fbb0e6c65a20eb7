package com.zentario.mobile.weight.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新容器：头部在上，可刷新的视图在下。可刷新视图位于顶端时向下拖动露出头部，
 * 超过阈值后松开即进入刷新状态并回调 OnRefreshListener.onPullDownToRefresh，
 * 调用 onPullDownRefreshComplete 后头部收起。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final TextView mHeader;
    private final T mRefreshableView;
    private final int mThreshold;
    private final int mTouchSlop;
    private ILoadingLayout.State mState = ILoadingLayout.State.NONE;
    private OnRefreshListener<T> mListener;
    private String mLastUpdated;
    private float mDownY;
    private boolean mDragging;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        addView(mHeader, LayoutParams.MATCH_PARENT, 0);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 可刷新视图是否已滚动到顶端 */
    protected abstract boolean isReadyForPullDown();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mListener = listener;
    }

    public void setLastUpdatedLabel(String label) {
        mLastUpdated = label;
    }

    public void onPullDownRefreshComplete() {
        setState(ILoadingLayout.State.RESET, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mState == ILoadingLayout.State.REFRESHING) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !mDragging
                && ev.getY() - mDownY > mTouchSlop && isReadyForPullDown()) {
            mDragging = true;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState == ILoadingLayout.State.REFRESHING) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return isReadyForPullDown();
            case MotionEvent.ACTION_MOVE:
                // The header follows half the finger's travel.
                int pulled = Math.max((int) ((ev.getY() - mDownY) / 2), 0);
                setState(pulled >= mThreshold ? ILoadingLayout.State.RELEASE_TO_REFRESH
                        : ILoadingLayout.State.PULL_TO_REFRESH, pulled);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mState == ILoadingLayout.State.RELEASE_TO_REFRESH && mListener != null) {
                    setState(ILoadingLayout.State.REFRESHING, mThreshold);
                    mListener.onPullDownToRefresh(this);
                } else {
                    setState(ILoadingLayout.State.RESET, 0);
                }
                return true;
        }
        return false;
    }

    private void setState(ILoadingLayout.State state, int headerHeight) {
        mState = state;
        mHeader.getLayoutParams().height = headerHeight;
        mHeader.requestLayout();
        String time = mLastUpdated == null ? "" : "\n最近更新:" + mLastUpdated;
        switch (state) {
            case PULL_TO_REFRESH:
                mHeader.setText("下拉刷新" + time);
                break;
            case RELEASE_TO_REFRESH:
                mHeader.setText("松开刷新" + time);
                break;
            case REFRESHING:
                mHeader.setText("正在刷新..." + time);
                break;
            default:
                mHeader.setText("");
        }
    }
}
