package com.torrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;

import java.util.HashMap;
import java.util.List;

/**
 * 选择记录类型：每行一个记录类型和勾选标记。勾选状态按行号保存在 getIsSelected() 中，
 * 新建时所有行未勾选。
 */
public class RecorderAdapter extends BaseAdapter {
    private static HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
    private final Context mContext;
    private final List<BeauRecordTypeEntity.DataBean> mList;

    public RecorderAdapter(Context context, List<BeauRecordTypeEntity.DataBean> list) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
            holder = new ViewHolder();
            holder.checkBox = (CheckedTextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.checkBox.setText(mList.get(position).getName());
        holder.checkBox.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
        return convertView;
    }

    public static class ViewHolder {
        public CheckedTextView checkBox;
    }
}
