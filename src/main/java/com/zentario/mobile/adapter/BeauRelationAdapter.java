/*
 * Feeds a RecyclerView with one cell per object relation, putting a count in tv1 and the relation
 * name in tv2. onCreateViewHolder inflates beau_info_relation_item, and MyViewHolder keeps direct
 * references to its views. onBindViewHolder fills those views from the list given to the
 * constructor and reports taps by position to an OnItemClickListener. Relations whose prefix is
 * "abe" show only 1 or 0 in place of their count.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentario.cloudframe.ui.OnItemClickListener;
import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauInfoEntity;

import java.util.List;

public class BeauRelationAdapter extends
        RecyclerView.Adapter<BeauRelationAdapter.MyViewHolder> {
    /**
     * Held by reference, not copied. Changes made to the list elsewhere appear only after the
     * adapter is notified.
     */
    private List<BeauInfoEntity.ObjRelation> rels;
    private Context context;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;

    public BeauRelationAdapter(List<BeauInfoEntity.ObjRelation> rels, Context context) {
        this.rels = rels;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return rels.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        BeauInfoEntity.ObjRelation rel = rels.get(position);

        // 前缀为 abe 时只显示 1 或 0：数量 >0 或为空显示 1，否则显示 0
        if (StringUtils.equals("abe", rel.prefix)) {
            // For example, a size of "7" shows 1, a size of "0" shows 0, and a blank size also
            // shows 1.
            boolean isEmpty = StringUtils.isBlank(rel.relationSize);
            int numTemp = NumberUtils.toInt(rel.relationSize, 0);
            holder.tv1.setText((numTemp > 0 || isEmpty) ? "1" : "0");
        } else {
            holder.tv1.setText(rel.relationSize);
        }
        holder.tv2.setText(rel.relationName);

        // The listener is read when the tap happens, so one set after binding still receives the
        // captured position.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {

        // Inflated without a parent, so the layout parameters on the item's root element in XML
        // are not applied.
        View view = mLayoutInflater.inflate(R.layout.beau_info_relation_item,
                null, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View convertView;
        TextView tv1;
        TextView tv2;
        View iv1;

        public MyViewHolder(View convertView) {
            super(convertView);
            tv1 = (TextView) convertView.findViewById(R.id.tv1);
            tv2 = (TextView) convertView.findViewById(R.id.tv2);
            iv1 = convertView.findViewById(R.id.iv1);
            this.convertView = convertView;
        }

    }

}
