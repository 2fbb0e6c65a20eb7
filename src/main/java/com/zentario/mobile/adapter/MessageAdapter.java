package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.entity.Message;

import java.util.List;

/**
 * 系统消息列表：消息内容和时间
 */
public class MessageAdapter extends CommonAdapter<Message> {

    public MessageAdapter(Context context, List<Message> list) {
        super(context);
        if (list != null) {
            mData = list;
        }
    }

    /** 直接使用调用方的列表(调用方会反复传入同一个列表) */
    @Override
    public void changeData(List<Message> list) {
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, Message message) {
        holder.setText(android.R.id.text1, message.getContext(), "");
        holder.setText(android.R.id.text2, message.getTime(), "");
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_2;
    }
}
