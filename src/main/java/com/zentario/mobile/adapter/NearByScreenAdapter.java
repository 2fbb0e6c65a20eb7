/*
 * Binds either the first-level filter list (NearByFilterEntity) or the second-level list (TwoOb)
 * of the nearby map screen, chosen by the type given to the constructor. Every bind first resets
 * the background and text colour, then applies highlights. A highlight comes from the local
 * selection set by setSelete(int), or from the static selection indexes of NearByMapScreenActivity
 * while the flag set by setSelete(boolean) is true. Callers refresh the list after changing either
 * value for the highlight to show.
 */
package com.zentario.mobile.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.zentario.cloudframe.adapter.NewCommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.NearByFilterEntity;
import com.zentario.mobile.entity.TwoOb;
import com.zentario.mobile.view.activity.NearByMapScreenActivity;

public class NearByScreenAdapter extends NewCommonAdapter {
    /**
     * Type 1 selects the first-level list; any other value treats items as TwoOb.
     */
    private int adapterMark = 1;
    /**
     * -1 means no row is selected, because no position can equal it.
     */
    private int seleteItem = -1;
    /**
     * Gates the highlight taken from the activity's saved selection indexes.
     */
    private boolean isfrist;

    public NearByScreenAdapter(Context context, int type) {
        super(context);
        adapterMark = type;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        if (adapterMark == 1) {
            NearByFilterEntity nearByFilterEntity = (NearByFilterEntity) item;
            holder.setBg(R.id.near_by_screen_item_tv, R.color.white);
            holder.setTextcolor(R.id.near_by_screen_item_tv, mContext.getResources().getColor(R.color.color_17315C));
            holder.setText(R.id.near_by_screen_item_tv, nearByFilterEntity.onename);
            holder.setTextLine(R.id.near_by_screen_item_tv, 2);
            // The local selection only changes the background; the activity's saved selection also
            // changes the text colour.
            if (seleteItem == position) {
                holder.setBg(R.id.near_by_screen_item_tv, R.color.color_F4F6F9);
            }

            if (NearByMapScreenActivity.nearbySelect1 == position && isfrist) {
                holder.setBg(R.id.near_by_screen_item_tv, R.color.color_F4F6F9);
                holder.setTextcolor(R.id.near_by_screen_item_tv, mContext.getResources().getColor(R.color.color_187ED7));

            }

        } else {
            TwoOb twoOb = (TwoOb) item;

            // Second-level rows always use the light background and a single line; only the text
            // colour marks the saved selection.
            holder.setBg(R.id.near_by_screen_item_tv, R.color.color_F4F6F9);
            holder.setTextcolor(R.id.near_by_screen_item_tv, mContext.getResources().getColor(R.color.color_17315C));
            holder.setText(R.id.near_by_screen_item_tv, twoOb.twoname);
            holder.setTextLine(R.id.near_by_screen_item_tv, 1);
            if (NearByMapScreenActivity.nearbySelect2 == position && isfrist) {
                holder.setTextcolor(R.id.near_by_screen_item_tv, mContext.getResources().getColor(R.color.color_187ED7));

            }
        }
    }


    /**
     * The int and boolean overloads set separate state: the locally selected row, and whether the
     * activity's saved selection is applied.
     */
    public void setSelete(int i) {
        seleteItem = i;
    }

    public void setSelete(boolean b) {
        isfrist = b;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nearby_map_screen_item;
    }
}
