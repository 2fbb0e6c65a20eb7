/*
 * Binds TianYanEntity.DataBean items to the nearby list row layout, showing a numbered name and
 * the registered location. The distance field of that layout is not set here.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.NewCommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.TianYanEntity;

public class NearByListTianAdapter extends NewCommonAdapter {
    public NearByListTianAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        TianYanEntity.DataBean nearByMapInfo = (TianYanEntity.DataBean) item;

        // Search-highlight tags are stripped from the name, for example "<em>Acme</em> Ltd" at
        // position 0 becomes "1.Acme Ltd". A null name throws.
        holder.setText(R.id.near_by_list_item_name, (position + 1) + "." + nearByMapInfo.getName().replaceAll("<em>","").replaceAll("</em>",""));
        holder.setText(R.id.near_by_list_item_address, nearByMapInfo.getRegLocation());
    }

    @Override
    public int getLayoutId() {
        return R.layout.near_by_list_item;
    }
}
