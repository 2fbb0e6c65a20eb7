/*
 * Shows popup options whose items are string resource ids, resolved through the context on each
 * bind.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;

public class NearByPopupAdapter extends CommonAdapter {
    private Context mContext;

    public NearByPopupAdapter(Context context) {
        super(context);
        mContext = context;

    }

    @Override
    public void convert(ViewHolder holder, Object item) {
        // Each item must be an Integer resource id; any other type fails the cast.
        holder.setText(R.id.near_by_popup_tv, mContext.getString((Integer) item));

    }

    @Override
    public int getLayoutId() {
        return R.layout.near_by_popupwindow_item;
    }
}
