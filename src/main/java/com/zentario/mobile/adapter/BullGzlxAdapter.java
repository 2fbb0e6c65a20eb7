/*
 * Shows one text per item, the codevalue of each entry, in the change-item row layout that the
 * mend list also uses.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.BullGzlxEntity;

public class BullGzlxAdapter extends CommonAdapter<BullGzlxEntity>{

	public BullGzlxAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public void convert(ViewHolder holder, BullGzlxEntity t) {
		holder.setText(R.id.bull_list_change_text, t.codevalue);
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.bull_list_change_item;
	}

}
