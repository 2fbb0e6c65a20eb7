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
 * 万能适配器
 */
public abstract class NewCommonAdapter<T> extends BaseAdapter {

    protected List<T> mData = new ArrayList<T>();

    protected Context mContext;

    protected LayoutInflater mInflater;

    public NewCommonAdapter(Context context) {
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
        // Ids equal positions, so they shift after inserts or removals in front.
        return position;
    }

    public void addData(List<T> list) {

        if (mData == null) {
            mData = new ArrayList<T>();
        }
        mData.addAll(list);
        notifyDataSetChanged();
        Log.d("istrue", "过来了");
    }

    public void addItem(T item) {
        if (mData == null) {
            mData = new ArrayList<T>();
        }
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addItem(int index, T item) {
        if (mData == null) {
            mData = new ArrayList<T>();
        }
        // index must be in 0..size; size appends.
        mData.add(index, item);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        mData.remove(item);
        notifyDataSetChanged();
    }

    /**
     * With T = Integer, an int argument selects this index overload.
     */
    public void removeItem(int index) {
        mData.remove(index);
        notifyDataSetChanged();
    }

    public void clear() {
        if (mData != null) {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * The old list is cleared before it is replaced, emptying any reference previously obtained
     * from getData().
     */
    public void changeData(List<T> list) {
        if (mData != null && mData != list) {
            mData.clear();
            mData = null;
        }
        this.mData = list;
        Log.d("isnull", "is:" + mData != null + "::" + String.valueOf(list) + "::" + (list != null));
        notifyDataSetChanged();
    }

    public List<T> getData() {
        // Returns the live list; callers who change it must call notifyDataSetChanged.
        return mData;
    }

    public View getView(int position, View convertView, final ViewGroup parent) {
        // Rows are reused, so convert must reset every view; position is passed for bindings that
        // depend on it.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, getLayoutId(), position);

        convert(holder, getItem(position), position);

        return holder.getConvertView();

    }

    /**
     * 需要你来实现方法, 为条目视图绑定数据
     * 
     * @param holder
     */
    public abstract void convert(ViewHolder holder, T t, int position);

    /**
     * 对应的item的layout布局
     * 
     * @return
     */
    public abstract int getLayoutId();

}
