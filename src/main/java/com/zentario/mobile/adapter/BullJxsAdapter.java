/*
 * Fills each row with two texts: the khmc field in the first view and the name field in the
 * second, using its own two-text layout.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.BullJxsNewJob;

public class BullJxsAdapter extends CommonAdapter<BullJxsNewJob>{

	public BullJxsAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public void convert(ViewHolder holder, BullJxsNewJob t) {
		holder.setText(R.id.bull_list_change_text, t.khmc);
		holder.setText(R.id.bull_list_change_text2, t.name);
	}

	@Override
	public int getLayoutId() {
		return R.layout.jxs_item;
	}

}
