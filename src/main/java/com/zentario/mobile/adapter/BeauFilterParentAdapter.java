/*
 * Lists the filter categories, giving the selected row a tinted background (#F4F9FD) and every
 * other row white. The selected index is kept in mSelectPos. A tap stores the tapped position,
 * requests a redraw of all rows, and then hands the category and its index to the listener, if one
 * is set. setSelectPos moves the highlight from code without calling the listener.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.litesuits.android.log.Log;

public class BeauFilterParentAdapter extends
        CommonAdapter<BeauListFilterEntity.SearchFilter> {
    /**
     * Index of the highlighted row. It is 0 until changed, so the first category starts
     * highlighted.
     */
    private int mSelectPos;
    private OnItemSelectListener mOnItemSelectListener;

    public BeauFilterParentAdapter(Context context) {
        super(context);

    }

    @Override
    public void convert(ViewHolder holder,
                        final BeauListFilterEntity.SearchFilter st) {
        holder.setText(R.id.tv1, st.label);
        final int pos = holder.getPostion();
        FrameLayout container = holder.getView(R.id.container);

        // Both branches set a colour, so a recycled container never keeps the previous row's
        // highlight.
        container.setBackgroundColor(mSelectPos == holder.getPostion() ? Color
                .parseColor("#F4F9FD") : Color.WHITE);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mSelectPos = pos;
                // The redraw is requested before the listener runs. The listener receives
                // mSelectPos, which at this point equals the tapped position.
                notifyDataSetChanged();
                if (mOnItemSelectListener != null) {
                    mOnItemSelectListener.onSelect(st, mSelectPos);
                    Log.d("shaixuan", "走到了这里1");
                }

            }
        });
    }

    public int getSelectPos() {
        return mSelectPos;
    }

    /**
     * Unlike a tap, this path does not notify the listener. It only moves the highlight and
     * redraws.
     */
    public void setSelectPos(int position) {
        mSelectPos = position;
        notifyDataSetChanged();

    }

    /**
     * @return the mOnItemSelectListener
     */
    public OnItemSelectListener getOnItemSelectListener() {
        return mOnItemSelectListener;
    }

    /**
     * @param mOnItemSelectListener the mOnItemSelectListener to set
     */
    public void setmOnIteSelectListener(
            OnItemSelectListener mOnItemSelectListener) {
        this.mOnItemSelectListener = mOnItemSelectListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.beau_list_filter_parentitem;
    }

    public interface OnItemSelectListener {
        void onSelect(BeauListFilterEntity.SearchFilter st, int pos);
    }

}
