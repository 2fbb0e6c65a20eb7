/*
 * Shows a list of Custom entries, one row per entry, each row inflated from custom_list_item and
 * showing the entry's name. The list passed in is kept by reference, not copied, so changes the
 * caller makes to it appear after notifyDataSetChanged. getView reuses a recycled row by reading
 * the ViewHolder stored in its tag.
 */
package com.torrimex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.torrimex.bean.CustomListBean;

import java.util.List;

public class NDefauleChageListAdapter extends BaseAdapter {
    /**
     * Must be non-null, since getCount and getView read it directly.
     */
    public List<CustomListBean.CustomData.Custom> mList;
    public Context context;

    public NDefauleChageListAdapter(List<CustomListBean.CustomData.Custom> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size() == 0 ? 0 : mList.size();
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

        ViewHolder viewHolder;
        // A null convertView means no row is available to recycle, so one is inflated and its
        // TextView is cached in the tag. Later binds then skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.custom_list_item, null);
            viewHolder.customName = convertView.findViewById(R.id.customName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The entry's name must be non-null, because toString is called on it directly.
        viewHolder.customName.setText(mList.get(position).name.toString());

        return convertView;
    }

    public class ViewHolder {
        TextView customName;
    }
}
