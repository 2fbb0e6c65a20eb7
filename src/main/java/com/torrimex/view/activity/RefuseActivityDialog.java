package com.torrimex.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.view.activity.TaskManagementActivty;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrimex.utils.NetworkDetector;

import org.json.JSONObject;

/**
 * 拒绝审批（对话框样式，布局同 ApproveActivityDialog）。extras: workItemId, isRequired ("true" 时意见必填),
 * weizhi ("xiangqing" 时用 doRejected，否则 ajaxProcessMassThread)。成功后关闭列表和详情并重新打开待审批列表。
 */
public class RefuseActivityDialog extends Activity implements View.OnClickListener {
    protected Button mSure;
    protected Button mPerson;
    protected EditText mContent;
    protected String workItemId;
    protected String isRequired;
    protected String weizhi;
    protected String personId;
    private CallLogLoadingDialog callLogLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approval_dialog);
        this.setFinishOnTouchOutside(false);
        Intent intent = getIntent();
        workItemId = intent.getStringExtra("workItemId");
        isRequired = intent.getStringExtra("isRequired");
        weizhi = intent.getStringExtra("weizhi");
        callLogLoadingDialog = new CallLogLoadingDialog(this);
        mSure = (Button) findViewById(R.id.quedingsure);
        mPerson = (Button) findViewById(R.id.btnSelectorPerson);
        mContent = (EditText) findViewById(R.id.editTextContent);
        findViewById(R.id.quxiaocanle).setOnClickListener(this);
        mSure.setOnClickListener(this);
        mPerson.setOnClickListener(this);
        initViews();
    }

    protected void initViews() {
        mSure.setText("拒绝");
        mPerson.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quxiaocanle:
                finish();
                break;
            case R.id.quedingsure:
                String content = mContent.getText().toString().trim();
                if ("true".equals(isRequired) && content.length() <= 0) {
                    Toast.makeText(this, getResources().getString(R.string.bbixueizhu), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (content.length() > 500) {
                    Toast.makeText(this, "不可以超过500字", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!NetworkDetector.detect(this)) {
                    Toast.makeText(this, "当前网络不可用....", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (checkBeforeSend()) {
                    mSure.setText("处理中");
                    send(content);
                }
                break;
        }
    }

    protected boolean checkBeforeSend() {
        return true;
    }

    protected void send(String content) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        if ("xiangqing".equals(weizhi)) {
            params.addBodyParameter("serviceName", "doRejected");
            JSONObject data = new JSONObject();
            try {
                data.put("workItemId", workItemId);
                data.put("comments", content);
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.addBodyParameter("data", data.toString());
        } else {
            addMassThreadParams(params, "Rejected", content);
        }
        post(params, "zhuangtai", "jujue");
    }

    protected void addMassThreadParams(RequestParams params, String actionType, String content) {
        params.addBodyParameter("userId", UserManager.getManager().getUser().userId);
        params.addBodyParameter("serviceName", "ajaxProcessMassThread");
        params.addBodyParameter("workItemId", workItemId);
        params.addBodyParameter("actionType", actionType);
        params.addBodyParameter("comments", content);
        params.addBodyParameter("fprId", personId == null ? "" : personId);
    }

    /**
     * 提交；服务器返回 result 不为 true 时提示 returnInfo 并留在本页
     */
    protected void post(RequestParams params, final String doneKey, final String doneValue) {
        callLogLoadingDialog.show();
        callLogLoadingDialog.settext("处理中...");
        new HttpUtils().send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                callLogLoadingDialog.dismiss();
                try {
                    JSONObject reply = new JSONObject(responseInfo.result);
                    if (!reply.optBoolean("result")) {
                        Toast.makeText(RefuseActivityDialog.this, reply.optString("returnInfo"), Toast.LENGTH_SHORT).show();
                        initViews();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(RefuseActivityDialog.this, "处理失败", Toast.LENGTH_SHORT).show();
                    initViews();
                    return;
                }
                sendBroadcast(new Intent().setAction("taskfinish"));
                if (TaskManagementActivty.instance != null) {
                    TaskManagementActivty.instance.finish();
                }
                if (ApprovalPendingActivity.instance != null) {
                    ApprovalPendingActivity.instance.finish();
                }
                Intent intent = new Intent(RefuseActivityDialog.this, TaskManagementActivty.class);
                intent.putExtra(doneKey, doneValue);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                callLogLoadingDialog.dismiss();
                Intent intent = new Intent(RefuseActivityDialog.this, TaskManagementActivty.class);
                intent.putExtra("chongxinshibai", "chongxin");
                startActivity(intent);
                sendBroadcast(new Intent().setAction("finish"));
                finish();
            }
        });
    }
}
