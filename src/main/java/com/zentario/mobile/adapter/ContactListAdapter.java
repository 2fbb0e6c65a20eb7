/*
 * Lists contacts by name in the shared lead-list row, always with the same contact icon, so rows
 * differ only in their title text.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.ContactEntity;

public class ContactListAdapter extends CommonAdapter<ContactEntity> {

	public ContactListAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public void convert(ViewHolder holder, ContactEntity t) {
		holder.setText(R.id.title, t.getName());
		holder.setSrc(R.id.imageView1,R.drawable.contact);
	}

	@Override
	public int getLayoutId() {
		return R.layout.lead_list_item;
	}

}
