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
 * gridView 可以获取position
 * 
 * 万能适配器
 */
public abstract class CommonGridAdapter<T> extends BaseAdapter {
    /**
     * Every mutator resets conut to 0 before notifying.
     */
    public int conut = 0;

    protected List<T> mData = new ArrayList<T>();

    protected Context mContext;

    protected LayoutInflater mInflater;

    public CommonGridAdapter(Context context) {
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
        // Ids equal positions and shift when items are inserted or removed in front.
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

    /**
     * index must be in 0..size; size appends.
     */
    public void addItem(int index, T item) {
        if (mData == null) {
            mData = new ArrayList<T>();
        }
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
     * With T = Integer, an int argument selects this overload rather than removeItem(T).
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
     * The previous list is emptied before replacement, so references from getData() become empty
     * too.
     */
    public void changeData(List<T> list) {
        if (mData != null) {
            mData.clear();
            mData = null;
        }
        this.mData = list;
        Log.d("isnull", "is:" + mData != null + "::" + String.valueOf(list) + "::" + (list != null));
        conut = 0;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        // The live list is returned; changes made through it need notifyDataSetChanged.
        return mData;
    }

    /**
     * Because a holder is inflated on every call, getPostion() always matches the item being bound
     * and no row carries state from an earlier item, at the cost of one inflation per call.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        // 每个条目都新建视图，不复用convertView
        ViewHolder holder = ViewHolder.getg(mContext, convertView, parent, getLayoutId(), position);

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
