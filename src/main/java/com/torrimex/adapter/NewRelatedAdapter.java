/*
 * Shows the label names of a NewTaskBean's data entries, one per new_relate_list_item row, reusing
 * rows through a ViewHolder tag. The bean is held by reference, and its data list is read on every
 * call. Changes to that list appear after notifyDataSetChanged.
 */
package com.torrimex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.torrimex.bean.NewTaskBean;

public class NewRelatedAdapter extends BaseAdapter {

    public Context context;
    public NewTaskBean mDatabean;

    public NewRelatedAdapter(Context context, NewTaskBean mDataList) {
        this.context = context;
        this.mDatabean = mDataList;
    }


    @Override
    public int getCount() {
        // Both the bean and its data list must be non-null, since size is read directly on each
        // call.
        return mDatabean.data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.new_relate_list_item, null);
            viewHolder.textState = convertView.findViewById(R.id.textRelated);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reads labelname from the entry at this position, so position must be below data.size().
        String labelName = mDatabean.data.get(position).labelname;
        viewHolder.textState.setText(labelName);
        return convertView;
    }

    public class ViewHolder {
        TextView textState;
    }
}
