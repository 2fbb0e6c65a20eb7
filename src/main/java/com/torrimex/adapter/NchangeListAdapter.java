package com.torrimex.adapter;

import android.content.Context;

import com.torrimex.bean.RelatedListBean;

import java.util.HashMap;
import java.util.List;

/**
 * 转移时一并转移的相关列表：每行一个相关列表和勾选框，勾选状态在 getIsSelected() 中。
 */
public class NchangeListAdapter extends CheckRowsAdapter<RelatedListBean.RelatedData.mRelatedList> {
    private static HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

    public NchangeListAdapter(List<RelatedListBean.RelatedData.mRelatedList> list, Context context) {
        super(context, list, android.R.layout.simple_list_item_multiple_choice, isSelected = new HashMap<Integer, Boolean>());
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    @Override
    protected String label(RelatedListBean.RelatedData.mRelatedList item) {
        return item.fieldId;
    }

    @Override
    protected CheckRow newRow() {
        return new HolderView();
    }

    public static class HolderView extends CheckRow {
    }
}
