package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.view.activity.NewContactDetails;
import com.torrimex.model.ContactData;

import java.util.List;

/**
 * 联系人角色列表：联系人名和角色；点击一行打开该联系人角色的详情
 */
public class NewContactAdapter extends CommonAdapter<ContactData> {
    private final String recordId;
    private final String layoutId;
    private final String relatedlistId;

    public NewContactAdapter(Context context, List<ContactData> list, String recordId, String layoutId,
                             String relatedlistId) {
        super(context);
        mData = list;
        this.recordId = recordId;
        this.layoutId = layoutId;
        this.relatedlistId = relatedlistId;
    }

    @Override
    public void convert(ViewHolder holder, final ContactData data) {
        holder.setText(android.R.id.text1, data.name, "");
        holder.setText(android.R.id.text2, data.juese, "");
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewContactDetails.class);
                intent.putExtra("name", data.name);
                intent.putExtra("creatname", data.creatName);
                intent.putExtra("creatid", data.creatId);
                intent.putExtra("creattime", data.creatTime);
                intent.putExtra("kehuname", data.kehu_name);
                intent.putExtra("kehuid", data.kehu_id);
                intent.putExtra("juese", data.juese);
                intent.putExtra("jueseid", data.jueseId);
                intent.putExtra("lianxirenname", data.name);
                intent.putExtra("lianxirenid", data.lianxiId);
                intent.putExtra("isdefault", data.isdefault);
                intent.putExtra("id", data.id);
                intent.putExtra("accountpermiss", data.accountpermiss);
                intent.putExtra("recordId", recordId);
                intent.putExtra("layoutId", layoutId);
                intent.putExtra("relatedlistId", relatedlistId);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_2;
    }
}
