/*
 * Lists customers by name and highlights, in the colour bg_b, the first occurrence of the search
 * text in each name. Rows are inflated from a_convert_list_item and recycled through a holder kept
 * in the view's tag.
 */
package com.torrimex.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.torrimex.bean.QueryCustomListBean;

import java.util.List;

public class NConvertListAdapter extends BaseAdapter {
    public List<QueryCustomListBean.CustomData.Custom> mList;
    public Context context;
    /**
     * Must not be null, since getView passes it to indexOf.
     */
    public String search;

    public NConvertListAdapter(List<QueryCustomListBean.CustomData.Custom> mList, Context context,
            String search) {
        super();
        this.mList = mList;
        this.context = context;
        this.search = search;
    }

    @Override
    public int getCount() {
        // Both branches return mList.size(); a null list throws here.
        return (mList.size() == 0) ? 0 : mList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.a_convert_list_item, null);
            holder.customName = (TextView) convertView.findViewById(R.id.customName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 查询关键字首次出现处高亮显示
        int textcolor = context.getResources().getColor(R.color.bg_b);
        // A new span is created per bind, because one span instance should not be shared by
        // several rows' text.
        ForegroundColorSpan fc = new ForegroundColorSpan(textcolor);
        SpannableStringBuilder builder = new SpannableStringBuilder(
                mList.get(position).name.toString());
        // Case-sensitive, first match only. Example: name "Delta Trade" and search "Trade" give
        // index 6 and a span from 6 to 11. An empty search matches at 0 with an empty span.
        int index = mList.get(position).name.toString().indexOf(search);
        if (index != -1) {
            builder.setSpan(fc, index, index + search.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.customName.setText(builder);
        } else {
            // Only the unmatched branch trims, so highlighted names keep their surrounding spaces.
            holder.customName.setText(mList.get(position).name.toString().trim());
        }
        return convertView;
    }

    public class ViewHolder {
        TextView customName;
    }
}
