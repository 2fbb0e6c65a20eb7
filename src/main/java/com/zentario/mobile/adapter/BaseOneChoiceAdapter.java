package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;

/**
 * 单选列表的适配器：mSelectPos 为选中行(默认第一行)，子类在 convert 中据此显示选中状态
 */
public abstract class BaseOneChoiceAdapter<T> extends CommonAdapter<T> {
    protected int mSelectPos = 0;

    public BaseOneChoiceAdapter(Context context) {
        super(context);
    }

    public int getSelectPost() {
        return mSelectPos;
    }
}
