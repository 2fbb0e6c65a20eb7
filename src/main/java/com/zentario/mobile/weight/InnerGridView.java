package com.zentario.mobile.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌在ScrollView中、按全部内容高度显示的GridView
 */
public class InnerGridView extends GridViewForListView {

    public InnerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
