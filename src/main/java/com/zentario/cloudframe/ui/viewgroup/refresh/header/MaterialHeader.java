package com.zentario.cloudframe.ui.viewgroup.refresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.DensityUtils;

/**
 * Material 风格的下拉头部：下拉和刷新时显示进度圈，颜色取自 setColorSchemeColors，每次刷新换下一个颜色
 */
public class MaterialHeader extends FrameLayout implements PtrFrameLayout.PtrUIHandler {

    private final ProgressBar mProgress;
    private int[] mColors;
    private int mColorIndex;

    public MaterialHeader(Context context) {
        super(context);
        mProgress = new ProgressBar(context);
        int size = DensityUtils.dpToPixel(context, 36);
        mProgress.setVisibility(INVISIBLE);
        addView(mProgress, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setColorSchemeColors(int[] colors) {
        mColors = colors;
        mColorIndex = 0;
        tint();
    }

    /** 头部随该容器的下拉状态显示 */
    public void setPtrFrameLayout(PtrFrameLayout frame) {
        frame.addPtrUIHandler(this);
    }

    @Override
    public void onUIStateChange(PtrFrameLayout frame, int state) {
        if (state == PtrFrameLayout.STATE_COMPLETE && mColors != null && mColors.length > 0) {
            mColorIndex = (mColorIndex + 1) % mColors.length;
            tint();
        }
        mProgress.setVisibility(state == PtrFrameLayout.STATE_PULL || state == PtrFrameLayout.STATE_RELEASE
                || state == PtrFrameLayout.STATE_REFRESHING ? VISIBLE : INVISIBLE);
    }

    private void tint() {
        if (mColors != null && mColors.length > 0) {
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(mColors[mColorIndex]));
        }
    }
}
