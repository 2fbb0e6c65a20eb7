package com.torrimex.view.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.view.base.BaseFragment;

/**
 * 待审批详情的“审批”页：记录名称、所有人、当前审批人、提交时间和摘要（参数见 ApprovalPendingActivity）
 */
public class DigestFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_digest;
    }

    @Override
    public void init() {
        super.init();
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        ((TextView) findViewById(R.id.digest_name)).setText(args.getString("name"));
        ((TextView) findViewById(R.id.digest_type)).setText(args.getString("objecttype"));
        ((TextView) findViewById(R.id.digest_owner)).setText(args.getString("ownername"));
        ((TextView) findViewById(R.id.digest_person)).setText(args.getString("personName"));
        ((TextView) findViewById(R.id.digest_time)).setText(args.getString("sendTime"));
        ((TextView) findViewById(R.id.digest_content)).setText(args.getString("gigest"));
    }
}
