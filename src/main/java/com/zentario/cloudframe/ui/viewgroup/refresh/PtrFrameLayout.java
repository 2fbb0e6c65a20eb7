package com.zentario.cloudframe.ui.viewgroup.refresh;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新容器：包含一个头部(setHeaderView)和内容(其余第一个子 View)。内容在顶部(PtrHandler.checkCanDoRefresh)
 * 时向下拖动，内容和头部随手指下移(位移 = 拖动距离 / resistance)；超过头部高度 × ratio 后松手开始刷新，
 * 调用 PtrHandler.onRefreshBegin，头部停留到 refreshComplete()。头部等 PtrUIHandler 收到每次状态变化。
 */
public class PtrFrameLayout extends FrameLayout {

    /** 头部的状态变化回调 */
    public interface PtrUIHandler {
        void onUIStateChange(PtrFrameLayout frame, int state);
    }

    /** 未下拉，或下拉未过阈值就松手 */
    public static final int STATE_RESET = 0;
    /** 下拉中，未过阈值 */
    public static final int STATE_PULL = 1;
    /** 下拉已过阈值，松手即刷新 */
    public static final int STATE_RELEASE = 2;
    public static final int STATE_REFRESHING = 3;
    /** 刷新结束，头部收起 */
    public static final int STATE_COMPLETE = 4;

    private final List<PtrUIHandler> mUIHandlers = new ArrayList<PtrUIHandler>();
    private final int mTouchSlop;
    private View mHeader;
    private PtrHandler mHandler;
    private int mState = STATE_RESET;
    /** -1：头部尚未布局 */
    private int mHeaderHeight = -1;
    private int mOffset;
    private float mDownY;
    private boolean mDragging;
    private long mRefreshStart;
    private int mLoadingMinTime;
    private int mDurationToClose = 200;
    private int mDurationToCloseHeader = 300;
    private float mResistance = 1.7f;
    private float mRatioOfHeaderHeightToRefresh = 1f;
    private boolean mPullToRefresh;
    private boolean mKeepHeaderWhenRefresh = true;

    private final Runnable mCompleteRunnable = new Runnable() {
        @Override
        public void run() {
            setState(STATE_COMPLETE);
            moveTo(0, mDurationToCloseHeader);
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPtrHandler(PtrHandler handler) {
        mHandler = handler;
    }

    /** 替换头部，原头部不再收到状态变化 */
    public void setHeaderView(View header) {
        if (mHeader != null) {
            removeView(mHeader);
            mUIHandlers.remove(mHeader);
        }
        mHeader = header;
        mHeaderHeight = -1;
        if (header.getLayoutParams() == null) {
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            addView(header);
        }
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (!mUIHandlers.contains(handler)) {
            mUIHandlers.add(handler);
        }
    }

    /** 刷新开始后至少显示这么久(毫秒)才收起头部 */
    public void setLoadingMinTime(int time) {
        mLoadingMinTime = time;
    }

    /** 松手后回到原位(或刷新位置)的时长 */
    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    /** 刷新结束后收起头部的时长 */
    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    public void setResistance(float resistance) {
        mResistance = resistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
    }

    /** true：拖过阈值即刷新，不等松手 */
    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    /** 刷新时头部是否保持显示 */
    public void setKeepHeaderWhenRefresh(boolean keep) {
        mKeepHeaderWhenRefresh = keep;
    }

    public boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    public void autoRefresh() {
        autoRefresh(false);
    }

    /**
     * 由代码开始刷新：立即调用 onRefreshBegin。atOnce 为 true 时头部立即展开，否则滑出
     */
    public void autoRefresh(boolean atOnce) {
        if (mState != STATE_REFRESHING) {
            startRefresh(atOnce ? 0 : mDurationToClose);
        }
    }

    /** 结束刷新，不足 loadingMinTime 时到时再收起头部 */
    public void refreshComplete() {
        if (mState != STATE_REFRESHING) {
            return;
        }
        removeCallbacks(mCompleteRunnable);
        long left = mLoadingMinTime - (SystemClock.uptimeMillis() - mRefreshStart);
        if (left > 0) {
            postDelayed(mCompleteRunnable, left);
        } else {
            mCompleteRunnable.run();
        }
    }

    private void startRefresh(int duration) {
        mRefreshStart = SystemClock.uptimeMillis();
        setState(STATE_REFRESHING);
        moveTo(restingOffset(), duration);
        if (mHandler != null) {
            mHandler.onRefreshBegin(this);
        }
    }

    private void setState(int state) {
        if (mState != state) {
            mState = state;
            for (PtrUIHandler handler : new ArrayList<PtrUIHandler>(mUIHandlers)) {
                handler.onUIStateChange(this, state);
            }
        }
    }

    private int restingOffset() {
        return mState == STATE_REFRESHING && mKeepHeaderWhenRefresh ? Math.max(mHeaderHeight, 0) : 0;
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** 内容下移 offset，头部紧贴其上方；duration > 0 时以动画移动 */
    private void moveTo(int offset, int duration) {
        mOffset = offset;
        slide(getContent(), offset, duration);
        slide(mHeader, offset - Math.max(mHeaderHeight, 0), duration);
    }

    private static void slide(View view, float y, int duration) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (duration > 0) {
            view.animate().translationY(y).setDuration(duration);
        } else {
            view.setTranslationY(y);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int height = mHeader == null ? 0 : mHeader.getMeasuredHeight();
        if (height != mHeaderHeight) {
            mHeaderHeight = height;
            moveTo(mDragging ? mOffset : restingOffset(), 0);
        }
    }

    private boolean canStartPull(float y) {
        return isEnabled() && mHandler != null && mState != STATE_REFRESHING && y - mDownY > mTouchSlop
                && mHandler.checkCanDoRefresh(this, getContent(), mHeader);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            mDragging = canStartPull(ev.getY());
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return isEnabled() && mHandler != null;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    mDragging = canStartPull(ev.getY());
                }
                if (mDragging && mState != STATE_REFRESHING) {
                    pull(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void pull(float y) {
        int offset = Math.max(0, (int) ((y - mDownY) / mResistance));
        moveTo(offset, 0);
        boolean over = offset >= mHeaderHeight * mRatioOfHeaderHeightToRefresh;
        if (over && mPullToRefresh) {
            startRefresh(mDurationToClose);
        } else {
            setState(over ? STATE_RELEASE : STATE_PULL);
        }
    }

    private void release() {
        if (mState == STATE_RELEASE) {
            startRefresh(mDurationToClose);
            return;
        }
        if (mState != STATE_REFRESHING) {
            setState(STATE_RESET);
        }
        moveTo(restingOffset(), mDurationToClose);
    }
}
