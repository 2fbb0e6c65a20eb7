/*
 * Supplies one page of a grid that splits the lists into pages of mPargerSize items, with mIndex
 * picking the page. Local positions are offset by mIndex * mPargerSize to reach the shared list.
 * Each cell shows a relation name plus either the raw relationSize or, for prefix "abe", a "1"/"0"
 * flag.
 */
package com.torrimex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauInfoEntity;

import java.util.List;

/**
 * 九宫格数据源
 *
 */
public class MyGridViewAdpter extends BaseAdapter {
    private List<BeauInfoEntity.ObjRelation> lists;
    private Context context;
    private int mIndex;// 第几个
    private int mPargerSize;// 每个的Size

    public MyGridViewAdpter(Context context, List<BeauInfoEntity.ObjRelation> lists, int mIndex,
            int mPargerSize) {
        super();
        this.context = context;
        this.lists = lists;
        this.mIndex = mIndex;
        this.mPargerSize = mPargerSize;
    }

    @Override
    public int getCount() {
        int count = mPargerSize;
        // Only the last page can be short. Example: 20 items with page size 8 give 8 cells for
        // page 0 and page 1, and 20 - 2*8 = 4 for page 2. An mIndex past the end gives zero or a
        // negative count.
        if (lists.size() <= (mIndex + 1) * mPargerSize) {
            count = lists.size() - mIndex * mPargerSize;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Converts the local position to the list index. Example: position 3 on page 2 with size 8
        // gives 19.
        return position + mIndex * mPargerSize;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_view, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_name);
            holder.iv_nul = (TextView) convertView.findViewById(R.id.item_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int pos = position + mIndex * mPargerSize;
        BeauInfoEntity.ObjRelation relation = lists.get(pos);
        String prefix = relation.prefix;

        // For the "abe" prefix, the second cell text becomes "1" when relationSize is blank or
        // parses to a positive number, and "0" when it parses to zero or less. Unparsable text
        // defaults to 0, so it also shows "0".
        if (StringUtils.equals("abe", prefix)) {
            boolean blank = StringUtils.isBlank(relation.relationSize);
            int toInt = NumberUtils.toInt(relation.relationSize, 0);
            String isLabel = "0";
            if (toInt > 0 || blank) {
                isLabel = "1";
            }
            holder.iv_nul.setText(isLabel);
        } else {
            // Other prefixes show relationSize as is, including null or blank values.
            holder.iv_nul.setText(relation.relationSize);
        }

        holder.tv_name.setText(relation.relationName);

        return convertView;
    }

    static class ViewHolder {
        private TextView tv_name;
        private TextView iv_nul;
    }

}
