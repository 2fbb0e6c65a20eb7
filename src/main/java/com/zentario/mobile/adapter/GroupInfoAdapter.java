package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.entity.group.GroupInfo;

import java.util.List;

/**
 * 分组列表：组名，选中的组打勾；点击一行回调 OnItemListener.zhengti
 */
public class GroupInfoAdapter extends CommonAdapter<GroupInfo> {

    public interface OnItemListener {
        void zhengti(int position);
    }

    private OnItemListener mListener;

    public GroupInfoAdapter(Context context) {
        super(context);
    }

    public void setOnItemtListener(OnItemListener listener) {
        mListener = listener;
    }

    /** 直接使用调用方的列表(调用方会反复传入同一个列表) */
    @Override
    public void changeData(List<GroupInfo> list) {
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, GroupInfo info) {
        CheckedTextView text = holder.getView(android.R.id.text1);
        text.setText(info.getName());
        text.setChecked(info.isSelect());
        final int position = holder.getPostion();
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.zhengti(position);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_single_choice;
    }
}
