/*
 * Shows mDlist entries by name in new_relate_list_item rows, reusing rows through a ViewHolder
 * tag. The backing list can be swapped through setmData, and a null list shows as no rows. Since
 * setmData does not notify, the caller must call notifyDataSetChanged afterwards for the list view
 * to redraw.
 */
package com.torrimex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.torrimex.bean.NewTaskBean;

import java.util.List;

public class NewListAdapter extends BaseAdapter {
    public Context context;
    public List<NewTaskBean.mDlist> data;
    public NewTaskBean mDatabean;

    public NewListAdapter(Context context, List<NewTaskBean.mDlist> mDataList) {
        this.context = context;
        this.data = mDataList;
    }

    /**
     * Only the reference is replaced. No notification is sent, so the visible rows change only
     * after the caller notifies.
     */
    public void setmData(List<NewTaskBean.mDlist> list) {
        this.data = list;
    }


    @Override
    public int getCount() {

        // A null list gives 0 rows, so getView is never asked to index into it.
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }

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
        // The entry's name is shown as is. A null name leaves the text empty.
        String name = data.get(position).name;
        viewHolder.textState.setText(name);
        return convertView;
    }

    public class ViewHolder {
        TextView textState;
    }
}
