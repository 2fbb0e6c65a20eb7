package com.torrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.torrimex.bean.RelatedListBean;

import java.util.HashMap;
import java.util.List;

/**
 * 转移时一并转移的相关列表：每行一个相关列表和勾选框。勾选状态按行号保存在 getIsSelected() 中，
 * 新建时所有行未勾选。
 */
public class NchangeListAdapter extends BaseAdapter {
    private static HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
    private final Context mContext;
    private final List<RelatedListBean.RelatedData.mRelatedList> mList;

    public NchangeListAdapter(List<RelatedListBean.RelatedData.mRelatedList> list, Context context) {
        mContext = context;
        mList = list;
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < list.size(); i++) {
            isSelected.put(i, false);
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
            holder = new HolderView();
            holder.checkBox = (CheckedTextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        holder.checkBox.setText(mList.get(position).fieldId);
        holder.checkBox.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
        return convertView;
    }

    public static class HolderView {
        public CheckedTextView checkBox;
    }
}
