/*
 * Shows a filter's child options as a list in which one row at a time carries a check image. The
 * chosen position lives in mSelectPos. Each bind compares it with the row's own position. A tap
 * stores the tapped position, requests a redraw of every row through notifyDataSetChanged, and
 * then passes the position and item to the listener, if one is set.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.litesuits.android.log.Log;

public class BeauFilterChildAdapter extends CommonAdapter<BeauListFilterEntity.SearchFilter.FilterChild> {

    /**
     * Position of the checked row. It starts at 0, so the first row shows as checked until
     * setSelectItem or a tap changes it.
     */
    private int mSelectPos;
    private OnSelectItemListener mOnSelectItemListener;

    public BeauFilterChildAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder holder, final BeauListFilterEntity.SearchFilter.FilterChild tt) {
        holder.setText(R.id.tv1, tt.name);
        ImageView iv = holder.getView(R.id.iv1);
        // Rows are recycled, so the other branch must clear the image to a transparent drawable.
        // Otherwise a reused view would keep the check of the row it showed before.
        if (mSelectPos == holder.getPostion()) {
            Log.d("mSelectPos", "hahahahah" + mSelectPos + " " + holder.getPostion());
            iv.setImageResource(R.drawable.added_item);
        } else {
            iv.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Captured in a final local so the click handler reports the position this row was bound
        // at.
        final int pos = holder.getPostion();
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectPos = pos;
                notifyDataSetChanged();

                if (mOnSelectItemListener != null) {
                    mOnSelectItemListener.onSelectItem(pos, tt);
                }
            }
        });
    }

    /**
     * Only stores the position. Rows already on screen keep their marks until the next
     * notifyDataSetChanged redraws them.
     */
    public void setSelectItem(int pos) {
        mSelectPos = pos;
    }

    public int getSelectPost() {
        return mSelectPos;
    }

    /**
     * @return the mOnSelectItemListener
     */
    public OnSelectItemListener getmOnSelectItemListener() {
        return mOnSelectItemListener;
    }

    /**
     * @param mOnSelectItemListener the mOnSelectItemListener to set
     */
    public void setmOnSelectItemListener(OnSelectItemListener mOnSelectItemListener) {
        this.mOnSelectItemListener = mOnSelectItemListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.beau_list_filter_childitem;
    }

    public interface OnSelectItemListener {
        void onSelectItem(int pos, BeauListFilterEntity.SearchFilter.FilterChild tt);
    }
}
