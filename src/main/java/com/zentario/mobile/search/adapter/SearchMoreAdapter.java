/*
 * Binds the parsed more-search result to a ListView. Each row shows the category title passed in,
 * plus one match's name. Tapping a row opens BeauInfoActivity with that match's id under the "web"
 * extra. Every call reads searchmore.data directly, so that list must stay non-null and keep its
 * size while the adapter is attached.
 */
package com.zentario.mobile.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.torrimex.model.SearchMoreResultEntity;

public class SearchMoreAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private SearchMoreResultEntity searchmore;
    private Context context;
    private String title;

    public SearchMoreAdapter(Context context, SearchMoreResultEntity searchmore, String title) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.searchmore = searchmore;
        this.title = title;
    }

    @Override
    public int getCount() {
        // A size is never negative, so this always equals searchmore.data.size(), including 0 for
        // an empty result.
        return searchmore.data.size() > 0 ? searchmore.data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return searchmore.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the data list changes.
        return position;
    }

    class ViewHolder {
        public TextView more_title;// 标题区
        public TextView tmore_name;// name
        public RelativeLayout relativeLayout_more;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled convertView already carries its ViewHolder as its tag, so findViewById runs
        // only once per inflated row.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.search_more_item, null);
            viewHolder.more_title = (TextView) convertView.findViewById(R.id.search_more_name);// 标题区
            viewHolder.tmore_name = (TextView) convertView.findViewById(R.id.search_more_value);
            viewHolder.relativeLayout_more = (RelativeLayout) convertView.findViewById(R.id.search_more);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every row gets the same title; only the name differs per match.
        viewHolder.more_title.setText(title);
        viewHolder.tmore_name.setText(searchmore.data.get(position).name);

        // A new listener is set on every bind, replacing the one from the view's previous
        // position. This keeps the captured final position matching the row now shown.
        viewHolder.relativeLayout_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(context, BeauInfoActivity.class);
                intent1.putExtra("web", searchmore.data.get(position).id);
                context.startActivity(intent1);
            }
        });
        return convertView;
    }


}
