/*
 * Shows each object relation as a row with an icon and a "name (count)" label. A row is inflated
 * only when no view is offered for reuse; its views are cached in a ViewHolder stored as the
 * view's tag. The icon is picked by building a drawable resource name from the row position and
 * reading that field of R.drawable by reflection. addData appends to the backing list and clear
 * empties it, and both then request a redraw.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.litesuits.android.log.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BeauInfoAboutAdapter extends BaseAdapter {

    int id = 2;
    /**
     * Holds the last icon id that was resolved. getView overwrites it on each successful lookup.
     */
    int drawableId = R.drawable.cloudtab17_1;
    private LayoutInflater mInflater;

    private List<BeauInfoEntity.ObjRelation> relationList = new ArrayList<BeauInfoEntity.ObjRelation>();

    public BeauInfoAboutAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        return relationList.size();
    }

    @Override
    public Object getItem(int arg0) {

        return relationList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {

        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.beau_info_about_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.beau_info_about_item_tv);
            holder.imageView = (ImageView) convertView.findViewById(R.id.beau_info_about_item_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Position 0 maps to cloudtab2_1 and position 3 to cloudtab5_1. If no drawable has that
        // name, the exception is caught and printed, and the image view is not set for this bind,
        // so a recycled view keeps its earlier icon.
        try {
            // icon resources are named cloudtab<n>_1, starting at 2
            Field field = R.drawable.class.getField("cloudtab" + (position + 2) + "_1");
            try {
                // The resource field is a static int, so Field.getInt ignores the object passed in
                // and returns the resource id.
                drawableId = field.getInt(field.getName());

                holder.imageView.setImageResource(drawableId);
            } catch (IllegalAccessException e) {

                e.printStackTrace();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // For example, relationName "Contacts" with relationSize 4 gives "Contacts (4)".
        holder.textView.setText(relationList.get(position).relationName + " (" + relationList.get(position).relationSize + ")");

        return convertView;
    }

    class ViewHolder {
        TextView textView;
        ImageView imageView;
    }

    /**
     * Appends rather than replaces. To reload the data, clear must run first, or the rows would
     * repeat.
     */
    public void addData(List<BeauInfoEntity.ObjRelation> list) {
        if (relationList == null) {
            relationList = new ArrayList<BeauInfoEntity.ObjRelation>();
        }
        relationList.addAll(list);
        notifyDataSetChanged();
        Log.d("istrue", "过来了");
    }

    public void clear() {
        if (relationList != null) {
            relationList.clear();
        }
        notifyDataSetChanged();
    }
}
