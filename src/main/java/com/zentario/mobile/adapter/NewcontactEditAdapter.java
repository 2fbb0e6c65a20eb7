/*
 * Adapts a list of role entries into single-line rows showing each role's value, reusing row views
 * through a holder kept as the row's tag; a null list counts as empty.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.torrimex.bean.RoleAuthority;

import java.util.List;

public class NewcontactEditAdapter extends BaseAdapter {
	private Context context;
	private List<RoleAuthority.Roles> mList;

	public NewcontactEditAdapter(Context context2, List<RoleAuthority.Roles> mList2) {
		this.context = context2;
		this.mList = mList2;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertview == null) {
			holder = new ViewHolder();
			convertview = View.inflate(context, R.layout.pop_list_item, null);
			holder.mRoleName = (TextView) convertview
					.findViewById(R.id.roleName);
			convertview.setTag(holder);
		} else {

			holder = (ViewHolder) convertview.getTag();
		}
		// Any failure reading the value, such as a null value, leaves the row blank rather than
		// showing text left over from the recycled view.
		try {
			holder.mRoleName.setText(mList.get(position).value.toString());

		} catch (Exception e) {
			holder.mRoleName.setText("");
		}
		return convertview;
	}

	/**
	 * Kept as the row's tag so that a recycled row skips the findViewById lookup.
	 */
	public class ViewHolder {

		TextView mRoleName;
	}
}
