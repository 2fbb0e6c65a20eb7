package com.torrimex.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.lidroid.xutils.http.RequestParams;

/**
 * 审批重新分配：选一位同事（AtContaxtActivity_ 返回 userId）作为新的审批人，
 * 以 ajaxProcessMassThread actionType=Reassign、fprId=新审批人 提交。extra "personname" 为当前审批人。
 */
public class MyApproval extends RefuseActivityDialog {

    @Override
    protected void initViews() {
        mSure.setText("重新分配");
        mPerson.setVisibility(View.VISIBLE);
        String current = getIntent().getStringExtra("personname");
        if (personId == null && !TextUtils.isEmpty(current)) {
            mPerson.setText(current);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSelectorPerson) {
            startActivityForResult(new Intent(this, AtContaxtActivity_.class), 0);
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected boolean checkBeforeSend() {
        if (TextUtils.isEmpty(personId)) {
            Toast.makeText(this, "请选择新的审批人", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void send(String content) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        addMassThreadParams(params, "Reassign", content);
        post(params, "taskfinish", "taskfinish");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            String name = data.getStringExtra("name");
            personId = data.getStringExtra("userId");
            mPerson.setText(name.endsWith(",") ? name.substring(0, name.length() - 1) : name);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
