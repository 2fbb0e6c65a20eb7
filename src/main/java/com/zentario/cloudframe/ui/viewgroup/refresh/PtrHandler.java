package com.zentario.cloudframe.ui.viewgroup.refresh;

import android.view.View;

/**
 * 下拉刷新回调：checkCanDoRefresh 决定能否下拉，下拉过阈值松手后调用 onRefreshBegin，
 * 刷新结束由调用方执行 PtrFrameLayout.refreshComplete()
 */
public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
