/*
 * Lists NumberData entries as message rows from message_list_item, filling each row's content and
 * creation-date text. The list is held by reference from the constructor. getView inflates a row
 * only when none is recycled; otherwise it takes the ViewHolder from the view's tag.
 */
package com.torrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.torrimex.bean.CnumberBean;

import java.util.List;

public class NSystemAdapter extends BaseAdapter {
    private Context mContext;
    private List<CnumberBean.NumberData> guanzhudatea;
    private LayoutInflater inflater;
    private String isguanzhu_x;

    public NSystemAdapter(Context mContext, List<CnumberBean.NumberData> guanzhudatea, String isguanzhu_x) {
        this.mContext = mContext;
        this.guanzhudatea = guanzhudatea;
        this.isguanzhu_x = isguanzhu_x;
        this.inflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        // Every branch ends by returning the list size, so an empty list gives 0 rows. The list
        // itself must be non-null.
        if (!guanzhudatea.isEmpty()) {
            if (guanzhudatea.size() == 0) {
                return 0;
            }
        }
        return guanzhudatea.size();
    }

    @Override
    public Object getItem(int position) {
        return guanzhudatea.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.message_list_item, null);
            holder = new ViewHolder();

            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.context = (TextView) convertView.findViewById(R.id.context);
            // The time view's id comes from the kjframe library's R class, not this app's, so
            // message_list_item must contain a view with that id.
            holder.time = (TextView) convertView.findViewById(org.kymjs.kjframe.R.id.time);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Content and time are set on every bind, so a recycled row never keeps the previous
        // entry's text.
        holder.context.setText(guanzhudatea.get(position).content);
        holder.time.setText(guanzhudatea.get(position).createdate);
        return convertView;
    }

    class ViewHolder {
        TextView name, context, time;
    }
}
