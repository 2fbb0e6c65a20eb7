/*
 * Turns shopBean records into near_by_list_item rows with three parts: a numbered name, a
 * formatted distance or a placeholder, and the mddz value as the address.
 */
package com.zentario.mobile.view.aduit.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.NewCommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.view.aduit.bean.shopBean;

public class NearByShopAdapter extends NewCommonAdapter{
    public NearByShopAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.near_by_list_item;
    }

    @Override
    public void convert(ViewHolder holder, Object item,int position) {
        shopBean dailyRecord = (shopBean)item;
        // Adds one to the zero-based position, so the third row (position 2) reads "3." followed
        // by the name.
        holder.setText(R.id.near_by_list_item_name, (position +1) +"."+dailyRecord.getName());
        // The distance is joined to "m" first, so 8.25 becomes "8.25m" inside the resource format.
        // mContext comes from NewCommonAdapter.
        String distance = String.format(mContext.getResources()
                .getString(R.string.near_by_now_distance),dailyRecord.getDistance()+"m");

        // The placeholder appears only when the distance equals -1 exactly. A default 0.0 is
        // printed as "0.0m".
        holder.setText(R.id.near_by_list_item_long,
                dailyRecord.getDistance() == -1 ? mContext.getString(R.string.null_now) : distance);
        holder.setText(R.id.near_by_list_item_address, dailyRecord.getMddz());
    }
}
