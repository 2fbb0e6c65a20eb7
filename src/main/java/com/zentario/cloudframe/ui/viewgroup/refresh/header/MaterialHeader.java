package com.zentario.cloudframe.ui.viewgroup.refresh.header;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Material 风格的下拉头部（ultra-ptr 的 MaterialHeader）
 */
public class MaterialHeader extends in.srain.cube.views.ptr.header.MaterialHeader {

    public MaterialHeader(Context context) {
        super(context);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
