package com.zentario.cloudframe.ui.viewgroup.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 默认下拉头部（ultra-ptr 的 PtrClassicDefaultHeader），setbg() 给头部铺白色背景
 */
public class PtrClassicDefaultHeader extends in.srain.cube.views.ptr.PtrClassicDefaultHeader {

    public PtrClassicDefaultHeader(Context context) {
        super(context);
    }

    public PtrClassicDefaultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setbg() {
        setBackgroundColor(Color.WHITE);
    }
}
