/*
 * Renders a single-choice list of filter options, putting a check image on the row whose position
 * equals the stored selection and painting every other row's image white. Tapping a row stores its
 * position, redraws the whole list so only that row shows the check, and then reports the choice
 * to an optional listener. Callers can preset the selection with setSelectItem before the list is
 * drawn.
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

public class BeauShiTuAdapter extends
		CommonAdapter<BeauListFilterEntity.SearchView> {

	/**
	 * Defaults to 0, so the first row appears selected until a caller or a tap changes it.
	 */
	private int mSelectPos;
	private OnSelectItemListener mOnSelectItemListener;

	public BeauShiTuAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public void convert(final ViewHolder holder, final BeauListFilterEntity.SearchView t) {
		holder.setText(R.id.tv1, t.label);
		ImageView iv1 = (ImageView) holder.getView(R.id.iv1);
		if (mSelectPos == holder.getPostion()) {
			iv1.setImageResource(R.drawable.baobiao_yes);
		} else {
			iv1.setImageDrawable(new ColorDrawable(Color.WHITE));
		}
		// Captured as final so the click listener reports the position this row had when it was
		// bound.
		final int pos = holder.getPostion();
		holder.getConvertView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSelectPos = pos;
				// The redraw is needed so the row that was checked before loses its check image.
				notifyDataSetChanged();
				if (null != mOnSelectItemListener) {
					mOnSelectItemListener.onSelectItem(pos, t);
				}
			}
		});

	}

	@Override
	public int getLayoutId() {
		return R.layout.beau_list_filter_childitem_type;
	}

	/**
	 * Only stores the position; if rows are already showing, call notifyDataSetChanged afterwards
	 * to move the check.
	 */
	public void setSelectItem(int pos) {
		this.mSelectPos = pos;
	}

	public int getSelectPost() {
		return mSelectPos;
	}

	public OnSelectItemListener getmOnSelectItemListener() {
		return mOnSelectItemListener;
	}

	public void setmOnSelectItemListener(
			OnSelectItemListener mOnSelectItemListener) {
		this.mOnSelectItemListener = mOnSelectItemListener;
	}

	public interface OnSelectItemListener {
		public void onSelectItem(int pos, BeauListFilterEntity.SearchView entity);
	}

}
