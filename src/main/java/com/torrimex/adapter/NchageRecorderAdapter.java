package com.torrimex.adapter;

import android.content.Context;

import com.zentario.mobile.entity.beau.BeauInfoEntity;

import java.util.HashMap;
import java.util.List;

/**
 * 更改记录类型：每行一个记录类型和勾选标记，勾选状态在 getIsSelected() 中。
 */
public class NchageRecorderAdapter extends CheckRowsAdapter<BeauInfoEntity.ObjChange.TypeChange> {
    private static HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

    public NchageRecorderAdapter(Context context, List<BeauInfoEntity.ObjChange.TypeChange> list, String type) {
        super(context, list, android.R.layout.simple_list_item_single_choice, isSelected = new HashMap<Integer, Boolean>());
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    @Override
    protected String label(BeauInfoEntity.ObjChange.TypeChange item) {
        return item.name;
    }

    @Override
    protected CheckRow newRow() {
        return new ViewHolder();
    }

    public static class ViewHolder extends CheckRow {
    }
}
