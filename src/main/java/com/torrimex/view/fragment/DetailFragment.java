package com.torrimex.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.TmVerticalTimelineAdapter;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.entity.approval.TaskApprovalHistoryModel;
import com.zentario.mobile.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 待审批详情的“详情”页：该记录（参数 relatedId）的审批历史
 */
public class DetailFragment extends BaseFragment implements ResultCallBack<List<TaskApprovalHistoryModel>> {

    private TmVerticalTimelineAdapter mAdapter;
    private TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    public void init() {
        super.init();
        emptyView = (TextView) findViewById(R.id.detail_empty);
        mAdapter = new TmVerticalTimelineAdapter(mContext);
        ((ListView) findViewById(R.id.detail_timeline)).setAdapter(mAdapter);
        Bundle args = getArguments();
        if (args != null) {
            new ApprovalEngineImpl().getApprovalHistory(args.getString("relatedId"), this);
        }
    }

    @Override
    public void onSuccess(List<TaskApprovalHistoryModel> models) {
        if (getView() == null) {
            return;
        }
        ArrayList<TaskApprovalHistoryModel.Instancehis> steps = new ArrayList<>();
        for (TaskApprovalHistoryModel m : models) {
            if (m.getInstancehis() != null) {
                steps.addAll(m.getInstancehis());
            }
        }
        mAdapter.changeData(steps);
        emptyView.setVisibility(steps.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(ErrorInfo error) {
        if (getView() == null) {
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        showToast(error.getErrorMessage());
    }
}
