package com.zentario.mobile.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表的空白页：loading() 显示加载中，empty() 显示暂无数据，hide() 两者都不显示
 */
public class EmptyLayout extends LinearLayout {
    private final ProgressBar mProgress;
    private final TextView mText;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mProgress = new ProgressBar(context);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        addView(mProgress);
        addView(mText);
        hide();
    }

    public void loading() {
        mProgress.setVisibility(View.VISIBLE);
        mText.setVisibility(View.VISIBLE);
        mText.setText("正在加载...");
    }

    public void empty() {
        mProgress.setVisibility(View.GONE);
        mText.setVisibility(View.VISIBLE);
        mText.setText("暂无数据");
    }

    public void hide() {
        mProgress.setVisibility(View.GONE);
        mText.setVisibility(View.GONE);
    }
}
