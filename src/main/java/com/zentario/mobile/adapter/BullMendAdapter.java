/*
 * Lists the same entity type as BullJxsAdapter but shows only its name field, in the single-text
 * change-item layout.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.BullJxsNewJob;

public class BullMendAdapter extends CommonAdapter<BullJxsNewJob>{

	public BullMendAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public void convert(ViewHolder holder, BullJxsNewJob t) {
		holder.setText(R.id.bull_list_change_text, t.name);
	}

	@Override
	public int getLayoutId() {
		return R.layout.bull_list_change_item;
	}

}
