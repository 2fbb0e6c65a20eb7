package com.torrimex.adapter;

import android.content.Context;

import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;

import java.util.HashMap;
import java.util.List;

/**
 * 选择记录类型：每行一个记录类型和勾选标记，勾选状态在 getIsSelected() 中。
 */
public class RecorderAdapter extends CheckRowsAdapter<BeauRecordTypeEntity.DataBean> {
    private static HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

    public RecorderAdapter(Context context, List<BeauRecordTypeEntity.DataBean> list) {
        super(context, list, android.R.layout.simple_list_item_single_choice, isSelected = new HashMap<Integer, Boolean>());
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    @Override
    protected String label(BeauRecordTypeEntity.DataBean item) {
        return item.getName();
    }

    @Override
    protected CheckRow newRow() {
        return new ViewHolder();
    }

    public static class ViewHolder extends CheckRow {
    }
}
