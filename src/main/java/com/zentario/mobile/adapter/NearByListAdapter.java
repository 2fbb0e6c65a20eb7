/*
 * Binds NearByMapInfo2 items to rows of the nearby list. Each row shows a 1-based index with the
 * name, a formatted distance and the address. Items arrive untyped and are cast, so the list must
 * hold only NearByMapInfo2 objects.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.NewCommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.map.NearByMapInfo;

public class NearByListAdapter extends NewCommonAdapter {
    public NearByListAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        NearByMapInfo.NearByMapInfo2 nearByMapInfo = (NearByMapInfo.NearByMapInfo2) item;
        // Numbering starts at 1, so the first item shows as "1.Name".
        holder.setText(R.id.near_by_list_item_name, (position + 1) + "." + nearByMapInfo.getName());
        // A null distance shows the placeholder string instead of passing null to the format.
        if (nearByMapInfo.getDistance() == null) {
            holder.setText(R.id.near_by_list_item_long, mContext.getString(R.string.null_now));
        } else {
            // The distance is substituted into the near_by_now_distance string resource as its
            // format argument.
            String distanceText = String.format(mContext.getResources().getString(R.string.near_by_now_distance), nearByMapInfo.getDistance());
            holder.setText(R.id.near_by_list_item_long, distanceText);
        }

        holder.setText(R.id.near_by_list_item_address, nearByMapInfo.getAddress());
    }

    @Override
    public int getLayoutId() {
        return R.layout.near_by_list_item;
    }
}
