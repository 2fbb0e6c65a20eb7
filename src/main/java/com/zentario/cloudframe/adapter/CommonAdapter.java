package com.zentario.cloudframe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zentario.cloudframe.util.ListUtils;
import com.litesuits.android.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 万能适配器  通过ViewHolder.get()获取并复用条目视图
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
	/**
	 * Every method that changes the data below resets conut to 0 before it calls
	 * notifyDataSetChanged.
	 */
	public int conut = 0;

	protected List<T> mData = new ArrayList<T>();

	protected Context mContext;

	protected LayoutInflater mInflater;

	public CommonAdapter(Context context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(this.mContext);
	}

	public int getCount() {
		return ListUtils.getSize(mData);
	}

	public T getItem(int position) {
		// Throws IndexOutOfBoundsException for a position outside 0..size-1.
		return mData.get(position);
	}

	public long getItemId(int position) {
		// Ids are just positions, so an item's id changes after any insert or remove in front of
		// it.
		return position;
	}

	public void addData(List<T> list) {

		if (mData == null) {
			mData = new ArrayList<T>();
		}
		mData.addAll(list);
		conut = 0;
		notifyDataSetChanged();
		Log.d("istrue", "过来了");
	}

	public void addItem(T item) {
		if (mData == null) {
			mData = new ArrayList<T>();
		}
		mData.add(item);
		conut = 0;
		notifyDataSetChanged();
	}

	public void addItem(int index, T item) {
		if (mData == null) {
			mData = new ArrayList<T>();
		}
		// index must be in 0..size; size appends.
		mData.add(index, item);
		conut = 0;
		notifyDataSetChanged();
	}

	public void removeItem(T item) {
		mData.remove(item);
		conut = 0;
		notifyDataSetChanged();
	}

	/**
	 * With T = Integer, an int argument picks this index overload, not removeItem(T).
	 */
	public void removeItem(int index) {
		mData.remove(index);
		conut = 0;
		notifyDataSetChanged();
	}

	public void clear() {
		if (mData != null) {
			mData.clear();
		}
		conut = 0;
		notifyDataSetChanged();
	}

	/**
	 * The old list is emptied before it is dropped, so a list taken earlier from getData() is
	 * empty afterwards.
	 */
	public void changeData(List<T> list) {
		if (mData != null && mData != list) {
			mData.clear();
			mData = null;
		}
		this.mData = list;
		Log.d("isnull", "is:" + mData != null + "::" + list + "::" + (list != null));
		conut = 0;
		notifyDataSetChanged();
	}

	public List<T> getData() {
		// This is the live list, not a copy; changes made through it need notifyDataSetChanged.
		return mData;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps whatever an earlier item bound into it, so convert must set every
		// view each time.
		ViewHolder holder = ViewHolder.get(mContext, convertView, parent, getLayoutId(), position);

		convert(holder, getItem(position));

		return holder.getConvertView();

	}

	/**
	 * 需要你来实现方法, 为条目视图绑定数据
	 * 
	 * @param holder
	 */
	public abstract void convert(ViewHolder holder, T t);

	/**
	 * 对应的item的layout布局
	 * 
	 * @return
	 */
	public abstract int getLayoutId();

}
