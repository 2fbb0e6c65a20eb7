package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.model.Jxmedel;

import java.util.List;

/**
 * 签到人的信息：每行一个字段名和字段值
 */
public class listbrforeadapter extends CommonAdapter<Jxmedel> {

    public listbrforeadapter(Context context, List<Jxmedel> list) {
        super(context);
        mData = list;
    }

    @Override
    public void convert(ViewHolder holder, Jxmedel item) {
        holder.setText(android.R.id.text1, item.getName(), "");
        holder.setText(android.R.id.text2, item.getValue(), "");
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_2;
    }
}
