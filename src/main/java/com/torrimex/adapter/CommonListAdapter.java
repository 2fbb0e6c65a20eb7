/*
 * Shows a list of strings, one TextView per row, and reuses recycled row views through a holder
 * stored in each row's tag.
 */
package com.torrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;

import java.util.List;

/**
 * 其他模块的adapter
 *
 */
public class CommonListAdapter extends BaseAdapter {
    /**
     * Holds the row's TextView so recycled rows skip findViewById.
     */
    class ViewCache {
        TextView doSomething;
    }

    private Context context;
    private List<String> mList;

    public CommonListAdapter(Context context, List<String> mList) {
        super();
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewCache viewCache = null;
        if (convertView == null) {
            viewCache = new ViewCache();
            LayoutInflater mInflater = LayoutInflater.from(context);
            // Passing a null parent inflates the layout without parent layout params.
            convertView = mInflater.inflate(R.layout.xiangguan_item, null);
            viewCache.doSomething = (TextView) convertView.findViewById(R.id.dosome);
            // This tag is set only when the row is first inflated, so on a recycled row it keeps
            // the position the row was created for.
            viewCache.doSomething.setTag(position);
            convertView.setTag(viewCache);
        } else {
            viewCache = (ViewCache) convertView.getTag();
        }
        // The text is rebound on every call, so recycled rows show the string at the current
        // position.
        viewCache.doSomething.setText(mList.get(position));

        return convertView;
    }
}
