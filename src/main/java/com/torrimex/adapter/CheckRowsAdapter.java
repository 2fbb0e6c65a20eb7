package com.torrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.HashMap;
import java.util.List;

/**
 * 每行一个名称和勾选标记的列表。勾选状态按行号保存在子类交给的表中，新建时所有行未勾选。
 */
public abstract class CheckRowsAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private final List<T> mList;
    private final int mRowLayout;
    private final HashMap<Integer, Boolean> mSelected;

    protected CheckRowsAdapter(Context context, List<T> list, int rowLayout, HashMap<Integer, Boolean> selected) {
        mContext = context;
        mList = list;
        mRowLayout = rowLayout;
        mSelected = selected;
        for (int i = 0; i < list.size(); i++) {
            selected.put(i, false);
        }
    }

    /** 行上显示的名称 */
    protected abstract String label(T item);

    /** 行的 ViewHolder，调用方从 view.getTag() 取回 */
    protected abstract CheckRow newRow();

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
        CheckRow holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mRowLayout, parent, false);
            holder = newRow();
            holder.checkBox = (CheckedTextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (CheckRow) convertView.getTag();
        }
        holder.checkBox.setText(label(mList.get(position)));
        holder.checkBox.setChecked(Boolean.TRUE.equals(mSelected.get(position)));
        return convertView;
    }

    public static class CheckRow {
        public CheckedTextView checkBox;
    }
}
