/*
 * Binds each popup row by reading the list item as a string resource id and showing the text it
 * names in near_by_popupwindow_item.
 */
package com.zentario.mobile.view.aduit.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;

public class AduitNearByPopupAdapter extends CommonAdapter{
    private Context mContext;
    public AduitNearByPopupAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.near_by_popupwindow_item;
    }

    @Override
    public void convert(ViewHolder holder, Object item) {
        // The item must be an Integer, so another type throws ClassCastException and a null item
        // throws NullPointerException on unboxing.
        holder.setText(R.id.near_by_popup_tv,mContext.getString(((Integer)item).intValue()));

    }
}
