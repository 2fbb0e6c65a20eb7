/*
 * Holds a list of image entries and a separate selection list capped at a maximum size fixed at
 * construction. Selection toggles through select, which notifies an optional listener instead of
 * adding once the cap is reached. Callers read the selection back with getSelectedItem.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zentario.cloudframe.util.LogUtils;
import com.zentario.mobile.util.photo.Util;
import com.zentario.mobile.weight.viewgroup.CheckImage;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片适配器
 *
 */
public class PhotoGridAdapter extends BaseAdapter {

	public interface OnMyItemListener {
		/**
		 * 发现选择数据大于已有空间大小
		 * 
		 */
		void onSelectedSizeOutBound(int selectedSize);
	}

	private ImageLoadingListener animateFirstListener = new Util.AnimateFirstDisplayListener();
	/**
	 * Selected entries in the order they were chosen; the contains check in select keeps the list
	 * free of duplicates.
	 */
	private List<String> mSelected = null;
	private List<String> mData = null;
	private int selectSize;
	private OnMyItemListener mItemListener;

	public PhotoGridAdapter(Context context, List<String> data, int maxSize) {

		this.mData = data;
		this.selectSize = maxSize;
		mSelected = new ArrayList<String>();
	}

	/**
	 * 判断是否已经选择
	 * 
	 */
	private boolean isSelected(String item) {
		return mSelected.contains(item);
	}

	/**
	 * 切换选择状态：已选择的移出集合，未选择的加入集合
	 */
	private void select(String item) {
		// Adding is refused once size reaches selectSize. With maxSize 3, a fourth add is refused
		// and the listener receives 3. Removals are always allowed.
		if (!isSelected(item) && mSelected.size() >= selectSize) {
			if (null != mItemListener) {
				mItemListener.onSelectedSizeOutBound(mSelected.size());
			}
			return;
		}
		if (isSelected(item)) {
			mSelected.remove(item);
			LogUtils.d("app", "删除:"+item);
		} else {
			mSelected.add(item);
			LogUtils.d("app", "新增:"+item);
		}
	}

	public void setItemListener(OnMyItemListener itemListener) {
		this.mItemListener = itemListener;
	}

	/**
	 * Returns the adapter's own list, not a copy, so changes made by the caller alter the
	 * selection state.
	 */
	public List<String> getSelectedItem() {
		return mSelected;
	}

	@Override
	public int getCount() {
		// A null data list and an empty one both report zero rows.
		return null == mData || mData.size() == 0 ? 0 : mData.size();
	}

	@Override
	public String getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		return null;
	}

	private static class ViewHolder {
		public CheckImage image;
	}
}
