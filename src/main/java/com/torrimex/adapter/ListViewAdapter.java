/*
 * Lists strings with a recycled TextView per row and routes taps on those TextViews to one
 * adapter-wide click listener. The listener reads the row position from the view's tag and starts
 * an activity by action name for the first two rows only.
 */
package com.torrimex.adapter;

import android.content.Context;
import android.content.Intent;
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
public class ListViewAdapter extends BaseAdapter implements View.OnClickListener {
    class ViewCache {
        TextView doSomething;
    }

    private Context context;
    private List<String> mList;

    public ListViewAdapter(Context context, List<String> mList) {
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
            convertView = mInflater.inflate(R.layout.xiangguan_item, null);
            viewCache.doSomething = (TextView) convertView.findViewById(R.id.dosome);
            // Overwritten at every bind below, so this first value matters only until then.
            viewCache.doSomething.setTag(position);
            convertView.setTag(viewCache);
        } else {
            viewCache = (ViewCache) convertView.getTag();
        }
        viewCache.doSomething.setText(mList.get(position));
        viewCache.doSomething.setTag(position);
        // One shared listener handles all rows and tells them apart by the tag set on each bind.
        viewCache.doSomething.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag is the position the row currently shows. Only 0 and 1 start an activity; other
        // rows do nothing. The tag must be an Integer or the cast throws.
        switch ((Integer) v.getTag()) {
            case 0:
                startActivityMethod("TestActivityNo1");
                break;
            case 1:
                startActivityMethod("TestActivityNo2");
                break;

            default:
                break;
        }
    }

    /**
     * Fires an implicit intent carrying only the action string. If no activity declares that
     * action, startActivity throws ActivityNotFoundException.
     */
    private void startActivityMethod(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        context.startActivity(intent);
    }

}
