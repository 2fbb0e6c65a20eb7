package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.CustomerEntity;

/**
 * Each customer row shows the name with a fixed customer icon, in the layout shared with
 * ContactListAdapter.
 */
public class CustomerListAdapter extends CommonAdapter<CustomerEntity> {

	public CustomerListAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public void convert(ViewHolder holder, CustomerEntity t) {
		holder.setText(R.id.title, t.getName());
		holder.setSrc(R.id.imageView1,R.drawable.kehuimage);
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.lead_list_item;
	}

}
