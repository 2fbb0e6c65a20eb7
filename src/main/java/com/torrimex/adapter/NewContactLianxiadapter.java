/*
 * Lists contacts by contact name and hands the tapped contact back to NewContactLianXi as its
 * result. Entries are copied into the adapter's own ArrayList. The constructor and addData append,
 * changeData clears and refills, and both methods notify the view. Tapping a row's ll_item puts
 * the contact's name, id, account name and khmc into an Intent, sets result code 11 on the
 * activity's static instance and finishes it. That instance must be set while this list is shown.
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
import com.torrimex.model.NewcontactLixnxi;
import com.torrimex.view.activity.NewContactLianXi;

import java.util.ArrayList;
import java.util.List;

public class NewContactLianxiadapter extends BaseAdapter {

    /**
     * Filled by copying elements, so the caller's own list is never held here.
     */
    public List<NewcontactLixnxi.Custom> mList = new ArrayList<>();
    public Context context;
    public String search;

    /**
     * 构造方法  传入相关参数
     */
    public NewContactLianxiadapter(List<NewcontactLixnxi.Custom> list, Context context, String str) {
        mList.addAll(list);

        this.context = context;
        this.search = str;
    }

    /**
     * 改变数据源的方法
     */
    public void changeData(List<NewcontactLixnxi.Custom> list) {
        //首先需要确认this.mList不为空(该条件需要自己看情况去设定)
        if (mList != null) {
            // The list object is kept and only its contents change, so a view bound to this
            // adapter stays attached to the same data.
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
    public void addData(List<NewcontactLixnxi.Custom> list) {
        if (mList == null) {
            mList = new ArrayList<NewcontactLixnxi.Custom>();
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
            viewHolder.LinearLayout = convertView.findViewById(R.id.ll_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each bind sets a new listener that captures this call's position, so a reused row
        // reports its current entry.
        viewHolder.LinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The contact name goes under the key Name, and accountname and khmc go under
                // kehu_name and kehu_id. The receiver must read them by these keys.
                String mName = mList.get(position).contactname;
                String mId = mList.get(position).id;
                String kehu_name = mList.get(position).accountname;
                String kehu_id = mList.get(position).khmc;
                Intent mIntent = new Intent();
                mIntent.putExtra("Name", mName);
                mIntent.putExtra("mId", mId);
                mIntent.putExtra("kehu_name", kehu_name);
                mIntent.putExtra("kehu_id", kehu_id);
                NewContactLianXi.instance.setResult(11, mIntent);
                NewContactLianXi.instance.finish();
            }
        });

        // contactname must be non-null, since toString and trim are called on it directly. trim
        // drops surrounding spaces before display.
        viewHolder.customName.setText(mList.get(position).contactname.toString().trim());
        return convertView;
    }

    public class ViewHolder {
        TextView customName;
        LinearLayout LinearLayout;

    }
}
