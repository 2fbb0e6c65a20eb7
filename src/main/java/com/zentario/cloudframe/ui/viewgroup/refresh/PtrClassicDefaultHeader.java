package com.zentario.cloudframe.ui.viewgroup.refresh;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.util.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 默认下拉头部：提示文字(下拉刷新 / 释放立即刷新 / 正在刷新 / 刷新完成)、刷新时的进度圈和上次更新时间，
 * setbg() 给头部铺白色背景
 */
public class PtrClassicDefaultHeader extends LinearLayout implements PtrFrameLayout.PtrUIHandler {

    private final ProgressBar mProgress;
    private final TextView mTitle;
    private final TextView mLastUpdate;
    /** 上次更新时间的保存键，未设置时不显示 */
    private String mLastUpdateKey;

    public PtrClassicDefaultHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = DensityUtils.dpToPixel(context, 12);
        setPadding(0, padding, 0, padding);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgress.setVisibility(GONE);
        addView(mProgress);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(padding, 0, padding, 0);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitle.setTextColor(Color.DKGRAY);
        mTitle.setText(text("下拉刷新", "Pull down to refresh"));
        texts.addView(mTitle);
        mLastUpdate = new TextView(context);
        mLastUpdate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mLastUpdate.setTextColor(Color.GRAY);
        mLastUpdate.setVisibility(GONE);
        texts.addView(mLastUpdate);
        addView(texts);
    }

    public void setbg() {
        setBackgroundColor(Color.WHITE);
    }

    /**
     * 上次更新时间按此对象的类名保存
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        mLastUpdateKey = object.getClass().getName();
    }

    @Override
    public void onUIStateChange(PtrFrameLayout frame, int state) {
        mProgress.setVisibility(state == PtrFrameLayout.STATE_REFRESHING ? VISIBLE : GONE);
        switch (state) {
            case PtrFrameLayout.STATE_PULL:
                mTitle.setText(text("下拉刷新", "Pull down to refresh"));
                showLastUpdate();
                break;
            case PtrFrameLayout.STATE_RELEASE:
                mTitle.setText(text("释放立即刷新", "Release to refresh"));
                break;
            case PtrFrameLayout.STATE_REFRESHING:
                mTitle.setText(text("正在刷新...", "Refreshing..."));
                showLastUpdate();
                break;
            case PtrFrameLayout.STATE_COMPLETE:
                mTitle.setText(text("刷新完成", "Refresh complete"));
                if (mLastUpdateKey != null) {
                    prefs().edit().putLong(mLastUpdateKey, System.currentTimeMillis()).apply();
                }
                break;
            default:
                break;
        }
    }

    private void showLastUpdate() {
        long time = mLastUpdateKey == null ? 0 : prefs().getLong(mLastUpdateKey, 0);
        mLastUpdate.setVisibility(time > 0 ? VISIBLE : GONE);
        if (time > 0) {
            mLastUpdate.setText(text("上次更新: ", "Last update: ")
                    + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time)));
        }
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences("ptr_last_update", Context.MODE_PRIVATE);
    }

    private static String text(String zh, String en) {
        return "en".equals(CApplication.language) ? en : zh;
    }
}
