/*
 * Feeds an expandable menu in which each MenuModel is a group and its tab list supplies the
 * children. Group rows show the label and an open or closed arrow that follows the expansion
 * state. Child rows show the tab name and an icon resolved by name through reflection on
 * R.drawable. Ids are plain positions, so they change whenever the data list is reordered.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.litesuits.android.log.Log;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 菜单适配器
 * 
 */
public class MyMenuAdapter extends BaseExpandableListAdapter {
	private Context mContext;
	private List<MenuModel> mData;

	public MyMenuAdapter(List<MenuModel> data, Context context) {
		mData = data;
		mContext = context;
	}

	@Override
	public int getGroupCount() {
		return mData.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose tab list is null throws here, so every MenuModel needs a non-null tab
		// list.
		return mData.get(groupPosition).tab.size();
	}

	@Override
	public MenuModel getGroup(int groupPosition) {
		return mData.get(groupPosition);
	}

	@Override
	public MenuTabModel getChild(int groupPosition, int childPosition) {
		MenuTabModel menuTabModel = mData.get(groupPosition).tab
				.get(childPosition);
		return menuTabModel;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Returning false is consistent with ids that are positions rather than keys.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		final MenuModel group = mData.get(groupPosition);
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.group_item_layout2, null);
			holder = new GroupViewHolder();
			holder.mGroupName = (TextView) convertView
					.findViewById(R.id.group_name);
			holder.imageview = (ImageView) convertView
					.findViewById(R.id.group_icon);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		holder.mGroupName.setText(group.label);
		Log.d("label", "labelshi" + group.label);
		// The closed arrow is set first and then overridden when the group is expanded, so a
		// recycled header never keeps the arrow of another group.
		if (group != null) {
			holder.imageview.setImageResource(R.drawable.drawable_expand_close);
		}
		if (isExpanded && group != null) {
			holder.imageview.setImageResource(R.drawable.drawable_expand_open);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		MenuTabModel child = mData.get(groupPosition).tab.get(childPosition);
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.child_item_layout, null);
			holder = new ChildViewHolder();
			holder.mChildName = (TextView) convertView
					.findViewById(R.id.child_name);
			holder.mIcon = (ImageView) convertView.findViewById(R.id.child_icon);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}

		holder.mChildName.setText(child.tab_name);
		Log.d("childmenu", "childMenu" + child.tab_name);
		// The background is cleared and a default image set before the lookup, so a recycled child
		// does not keep the previous child's icon.
		holder.mIcon.setBackgroundResource(0);
		holder.mIcon.setImageResource(R.drawable.person110);
		try {
			// The icon is found by name, e.g. imageId "abc" gives R.drawable.abc_1. A blank id or
			// a missing drawable leaves the layout's default icon, and lookup failures are
			// logged.
			if (StringUtils.isNoneBlank(child.imageId)) {
				Log.d("imageid", child.imageId + "::" + child.tabName);
				String imageId = child.imageId;
				Field field = R.drawable.class.getField(imageId + "_1");
				// R.drawable fields are static, so the object passed to getInt is ignored.
				int resid = field.getInt(field.getName());
				android.util.Log.i("TAG", "=========================================" + child.imageId);
				// The image is cleared so the looked-up icon, set as the background, is not
				// covered by the default image.
				holder.mIcon.setImageBitmap(null);
				holder.mIcon.setBackgroundResource(resid);
			}
		} catch (IllegalArgumentException e) {
			android.util.Log.w("TAG", "icon lookup failed: " + child.imageId, e);
		} catch (NoSuchFieldException e) {
			android.util.Log.w("TAG", "icon lookup failed: " + child.imageId, e);
		} catch (IllegalAccessException e) {
			android.util.Log.w("TAG", "icon lookup failed: " + child.imageId, e);
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private static class GroupViewHolder {
		TextView mGroupName;
		ImageView imageview;
	}

	private static class ChildViewHolder {
		TextView mChildName;
		ImageView mIcon;
	}
}
