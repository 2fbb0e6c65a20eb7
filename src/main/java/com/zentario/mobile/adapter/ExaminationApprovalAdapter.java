package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.entity.approval.ApprovalModel;

import java.util.List;

/**
 * 审批历史：每行一步，步骤名和状态，时间、提交人、审批人和审批意见
 */
public class ExaminationApprovalAdapter extends CommonAdapter<ApprovalModel> {

    public ExaminationApprovalAdapter(Context context) {
        super(context);
    }

    /** 直接使用调用方的列表(调用方每次传入同一个累加的列表) */
    @Override
    public void changeData(List<ApprovalModel> list) {
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, ApprovalModel t) {
        holder.setText(android.R.id.text1, t.getNodename() + "  " + t.getStatus(), "");
        holder.setText(android.R.id.text2, t.getDatetime() + "  " + t.getOperationman() + " → "
                + t.getAssigntoName() + "  " + t.getComments(), "");
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_2;
    }
}
