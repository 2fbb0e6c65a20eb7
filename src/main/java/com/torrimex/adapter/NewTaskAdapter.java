/*
 * Shows the code values of a NewTaskBean's data entries as rows from new_state_list_item. getView
 * inflates a new row on every call and does not use convertView, so it keeps no ViewHolder.
 */
package com.torrimex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.torrimex.bean.NewTaskBean;

public class NewTaskAdapter extends BaseAdapter {

    public Context context;
    public NewTaskBean mDatabean;

    public NewTaskAdapter(Context context, NewTaskBean mDataList) {
        this.context = context;
        this.mDatabean = mDataList;
    }


    @Override
    public int getCount() {
        // The bean and its data list must be non-null.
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
        // A new view is built each time, so no state from earlier rows carries over.
        View v = View.inflate(context, R.layout.new_state_list_item, null);
        TextView stateView = v.findViewById(R.id.textState);

        String codeValue = mDatabean.data.get(position).codevalue;
        stateView.setText(codeValue);

        return v;
    }
}
