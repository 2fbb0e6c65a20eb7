/*
 * Lists group members by name and hands the tapped member back to BusinCreateGroupPerson as its
 * result. The caller's list is held by reference, and addData appends to that same object before
 * notifying, so the caller's list grows too. Tapping a row sets result code 11 with the member's
 * name and id on the activity's static instance and finishes it. That instance must be set while
 * this list is shown.
 */
package com.torrimex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.litesuits.android.log.Log;
import com.torrimex.bean.CreateGoupPersonBean;
import com.torrimex.view.activity.beautMore.BusinCreateGroupPerson;

import java.util.ArrayList;
import java.util.List;

public class NewCreateGroupadapter extends BaseAdapter {

    public List<CreateGoupPersonBean.Custom> mList;
    public final Context context;
    public String search;

    /**
     * 构造方法  传入相关参数
     */

    public NewCreateGroupadapter(List<CreateGoupPersonBean.Custom> list, Context context, String str) {
        this.mList = list;

        this.context = context;
        this.search = str;
    }

    /**
     * 刷新该条目数据源的方法
     */
    public void addData(List<CreateGoupPersonBean.Custom> list) {
        // A null list is replaced with a new empty one before appending.
        if (mList == null) {
            mList = new ArrayList<CreateGoupPersonBean.Custom>();
        }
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
            convertView = View.inflate(context, R.layout.custom_list_item, null);
            viewHolder.customName = convertView.findViewById(R.id.customName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // The member's name must be non-null, because toString and trim are called on it. trim
        // drops surrounding spaces.
        viewHolder.customName.setText(mList.get(position).name.toString().trim());
        // The listener goes on the whole row and captures this call's position, so a recycled row
        // reports the entry it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mName = mList.get(position).name;
                String mId = mList.get(position).id;
                // kehu_name and kehu_id repeat the name and id, so the receiver gets the same two
                // values under both pairs of keys.
                String kehu_name = mList.get(position).name;
                String kehu_id = mList.get(position).id;
                Intent mIntent = new Intent();
                mIntent.putExtra("Name", mName);
                mIntent.putExtra("mId", mId);
                mIntent.putExtra("kehu_name", kehu_name);
                mIntent.putExtra("kehu_id", kehu_id);
                BusinCreateGroupPerson.instance.setResult(11, mIntent);
                BusinCreateGroupPerson.instance.finish();
            }
        });

        return convertView;
    }

    public class ViewHolder {
        TextView customName;
    }
}
