/*
 * Shows clients as rows with name and phone, and hands the tapped client back to
 * ClientListActivity as its result. The adapter keeps its own ArrayList and fills it by copying
 * from the lists passed in. The constructor and addData append, changeData replaces the contents,
 * and both methods call notifyDataSetChanged. Tapping a row's ll_item packs four fields of the
 * entry into an Intent, sets result code 11 on the activity's static instance and finishes it.
 * That instance must be set while this list is shown.
 */
package com.torrimex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.litesuits.android.log.Log;
import com.torrimex.model.NconvertClient;
import com.torrimex.view.activity.beautMore.ClientListActivity;

import java.util.ArrayList;
import java.util.List;

public class NconvertClientAdapter extends BaseAdapter {

    /**
     * Elements are copied in, so later changes to a caller's list are not seen until changeData or
     * addData is called with it.
     */
    public List<NconvertClient.Custom> mList = new ArrayList<>();
    public Context context;
    public String search;

    /**
     * 构造方法  传入相关参数
     */
    public NconvertClientAdapter(List<NconvertClient.Custom> list, Context context, String str) {
        mList.addAll(list);

        this.context = context;
        this.search = str;
    }

    /**
     * 改变数据源的方法
     */
    public void changeData(List<NconvertClient.Custom> list) {
        //首先需要确认this.mList不为空(该条件需要自己看情况去设定)
        if (mList != null) {
            // The same list object is cleared and refilled rather than replaced, so any view
            // already bound to this adapter sees the new rows once notified.
            mList.clear();
        }
        notifyDataSetChanged();
        mList.addAll(list);
        Log.d("isnull", "is:" + mList != null + "::" + list.toString() + "::" + (list != null));

        notifyDataSetChanged();
    }

    /**
     * 刷新该条目数据源的方法
     */
    public void addData(List<NconvertClient.Custom> list) {
        if (mList == null) {
            mList = new ArrayList<NconvertClient.Custom>();
        }
        // No duplicate check is made: passing the same entries twice shows them twice.
        mList.addAll(list);
        notifyDataSetChanged();
        Log.d("istrue", "过来了");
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.aclient_list_item, null);
            viewHolder.customName = convertView.findViewById(R.id.customName);
            viewHolder.customPhone = convertView.findViewById(R.id.customPhone);
            viewHolder.LinearLayout = convertView.findViewById(R.id.ll_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A fresh listener is set on every bind and captures this call's position. A recycled row
        // therefore always reports the entry it currently shows.
        viewHolder.LinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String mName = mList.get(position).name;
                String mId = mList.get(position).id;
                // Under the key kehu_name the extra carries the entry's createdate, and under
                // kehu_id it carries the phone. The receiving activity reads them by these keys.
                String kehu_name = mList.get(position).createdate;
                String kehu_id = mList.get(position).phone;
                Intent mIntent = new Intent();
                mIntent.putExtra("mName", mName);
                mIntent.putExtra("mId", mId);
                mIntent.putExtra("kehu_name", kehu_name);
                mIntent.putExtra("kehu_id", kehu_id);
                // Result code 11 is delivered to the activity that started ClientListActivity for
                // a result. It is set through the static instance field, not through the context
                // held here.
                ClientListActivity.instance.setResult(11, mIntent);
                ClientListActivity.instance.finish();
            }
        });


        // A null or empty name or phone clears the text, so a recycled row does not show the
        // value from the previous entry.
        if (mList.get(position).name != null && !"".equals(mList.get(position).name)) {
            viewHolder.customName.setText(mList.get(position).name.toString().trim());
        } else {
            viewHolder.customName.setText("");
        }
        if (mList.get(position).phone != null && !"".equals(mList.get(position).phone)) {
            viewHolder.customPhone.setText(mList.get(position).phone.toString());
        } else {
            viewHolder.customPhone.setText("");
        }
        return convertView;
    }

    public class ViewHolder {
        TextView customName;
        TextView customPhone;
        LinearLayout LinearLayout;

    }
}
