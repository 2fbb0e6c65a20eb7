package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.model.MenuModel;

/**
 * 菜单列表，每行显示菜单名
 */
public class MenuAdapter extends CommonAdapter<MenuModel> {

    public MenuAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder holder, MenuModel menu) {
        holder.setText(android.R.id.text1, menu.label, "");
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }
}
