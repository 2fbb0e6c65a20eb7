package com.torrimex.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.zentario.mobile.weight.ListViewForScrollView;

/**
 * 可放在ScrollView中、按全部内容高度显示的ListView
 */
public class MyListView extends ListViewForScrollView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
