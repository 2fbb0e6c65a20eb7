package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;

import java.util.List;

/**
 * 相关操作弹出列表，每行一个操作名
 */
public class RelevantPopAdapter extends CommonAdapter<String> {

    public RelevantPopAdapter(Context context, List<String> types) {
        super(context);
        mData = types;
    }

    @Override
    public void convert(ViewHolder holder, String type) {
        holder.setText(android.R.id.text1, type, "");
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }
}
