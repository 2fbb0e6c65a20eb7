/*
 * Turns assetsBean records into near_by_list_item rows with three parts: a numbered name, a
 * formatted distance or a placeholder, and the tfdz value as the address.
 */
package com.zentario.mobile.view.aduit.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.NewCommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.view.aduit.bean.assetsBean;

public class NearByAgentAdapter extends NewCommonAdapter{
    public NearByAgentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.near_by_list_item;
    }

    @Override
    public void convert(ViewHolder holder, Object item,int position) {
        assetsBean dailyRecord = (assetsBean)item;
        // Position is zero-based, so position 0 shows "1." before the name. A null name is
        // concatenated as "null".
        holder.setText(R.id.near_by_list_item_name, (position +1) +"."+dailyRecord.getName());

        // The double is joined to "m" before formatting, so 350.0 is passed as "350.0m". mContext
        // is inherited from NewCommonAdapter.
        String distance = String.format(mContext.getResources()
                .getString(R.string.near_by_now_distance),dailyRecord.getDistance()+"m");

        // Only a distance exactly equal to -1 shows the null_now text. An unset distance keeps its
        // default 0.0 and still shows "0.0m".
        holder.setText(R.id.near_by_list_item_long,
                dailyRecord.getDistance() == -1 ? mContext.getString(R.string.null_now) : distance);
        holder.setText(R.id.near_by_list_item_address, dailyRecord.getTfdz());
    }
}
