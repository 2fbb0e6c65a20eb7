/*
 * Collects an optional approval comment and an optional handler, checks them, and posts an
 * approval to UrlManager.getInterfaceUrl() as one of two request shapes, chosen by the "weizhi"
 * extra. onClick copies the trimmed text into the field content. createJson, netWor2 and
 * netWor2New read that field and workItemId, not their own arguments alone. On success or failure,
 * each callback dismisses both progress indicators, sends a broadcast, starts
 * TaskManagementActivty with an extra, and finishes this activity.
 */
package com.torrimex.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.view.activity.TaskManagementActivty;
import com.zentario.mobile.weight.CustomProgressDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.async.Log;
import com.torrimex.utils.NetworkDetector;

import org.json.JSONException;
import org.json.JSONObject;

public class ApproveActivityDialog extends Activity implements View.OnClickListener{
    private Button mCancel;
    private Button mSure;
    private Button mPerson;
    private EditText mContent;
    /**
     * Set only in onActivityResult; stays null when no person was picked, and netWor2New then
     * sends that null as fprId.
     */
    private String personId;//处理人ID
    private String workItemId;
    CallLogLoadingDialog callLogLoadingDialog;
    Context context;
    private CustomProgressDialog progressDialog=null;

    private ApprovalEngineImpl engine = new ApprovalEngineImpl();
    private String url = "www.baidu.com";
    private String content;
    /**
     * Overwritten in onCreate from the intent; only the exact string "true" makes the comment
     * mandatory, so a missing extra (null) leaves it optional.
     */
    private String isRequired ="false";//是否必填  false：不必填    true：必填
    /**
     * onClick compares this with "xiangqing" to choose netWor2; any other value, including null,
     * goes to netWor2New.
     */
    private String isNew="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approval_dialog);
        // Built here so that onClick's setCanceledOnTouchOutside call finds a dialog on the first
        // submit.
        progressDialog = CustomProgressDialog.createDialog(this);
        // Taps outside the window do not finish the activity, so only the cancel button or a
        // request callback closes it.
        this.setFinishOnTouchOutside(false);
        Intent intent = getIntent();
        workItemId = intent.getStringExtra("workItemId");
        isRequired = intent.getStringExtra("isRequired");
        isNew =intent.getStringExtra("weizhi");

        initViews();
        initListener();
    }

    /**
     * 显示ProgressDialog
     */
    private void startProgressDialog() {
        // A new dialog is built only after stopProgressDialog has cleared the field.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(context);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }
    /**
     * 取消ProgressDialog
     */
    private void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes the next startProgressDialog build a fresh dialog.
            progressDialog = null;
        }
    }
    private void initViews(){
        callLogLoadingDialog = new CallLogLoadingDialog(ApproveActivityDialog.this);

        mCancel = (Button)findViewById(R.id.quxiaocanle);
        mSure = (Button)findViewById(R.id.quedingsure);
        mPerson = (Button)findViewById(R.id.btnSelectorPerson);
        mContent = (EditText)findViewById(R.id.editTextContent);

        // Replaces the layout's label on the confirm button; onClick changes it again while a
        // request is pending.
        mSure.setText("批准");
    }
    private void initListener(){
        mCancel.setOnClickListener(this);
        mSure.setOnClickListener(this);
        mPerson.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.quxiaocanle:
                finish();
                break;
            case R.id.quedingsure:
                // Trimmed, so input made only of spaces counts as empty in both checks below.
                content = mContent.getText().toString().trim();

                // Example: isRequired is "true" and the input is "   "; the trimmed length is 0,
                // so a toast shows and no request is sent.
                if("true".equals(isRequired)&&content.length()<=0){//true：必填
                    Toast.makeText(ApproveActivityDialog.this, getResources().getString(R.string.bbixueizhu), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The limit counts characters after trimming: 500 passes, 501 is rejected.
                if (content.length() > 500) {
                    Toast.makeText(ApproveActivityDialog.this, "不可以超过500字", Toast.LENGTH_SHORT).show();
                    return;
                }

                //判断网络
                if (!NetworkDetector.detect(ApproveActivityDialog.this)) {
                    // Without a network only a toast shows; the button label and dialogs stay
                    // unchanged, so the user can tap again.
                    Toast.makeText(ApproveActivityDialog.this, "当前网络不可用....", Toast.LENGTH_SHORT).show();
                } else {
                    if ("xiangqing".equals(isNew)){//从详情页面跳转的页面
                        mSure.setText("处理中");
                        netWor2(content,personId);
                        progressDialog.setCanceledOnTouchOutside(false);
                        startProgressDialog();
                        callLogLoadingDialog.show();
                        callLogLoadingDialog.settext("处理中...");
                    }else {//从页面头部过来的
                        mSure.setText("处理中");
                        netWor2New(content,personId);
                        progressDialog.setCanceledOnTouchOutside(false);
                        startProgressDialog();
                        callLogLoadingDialog.show();
                        callLogLoadingDialog.settext("处理中...");
                    }

                }

                break;
            case R.id.btnSelectorPerson:
                Intent intent = new Intent();
                intent.setClass(ApproveActivityDialog.this,AtContaxtActivity_.class);
                // Request code 0; onActivityResult does not check the code and reads only the
                // result.
                startActivityForResult(intent,0);
                break;
        }
    }
    /**
     * Runs the netWor2 path on the current content and personId fields, with none of onClick's
     * checks or button text change.
     */
    public void zidong(){
        netWor2(content,personId);
        startProgressDialog();
        callLogLoadingDialog.show();
        callLogLoadingDialog.settext("处理中...");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves personId and the button label as they were.
        if (resultCode == RESULT_OK) {
            String uid = data.getStringExtra("name");
            personId =data.getStringExtra("userId");
            Log.d("bbb",uid);
            // Drops the returned name's last character, e.g. "abc;" becomes "abc"; an empty name
            // would make substring throw.
            mPerson.setText(uid.substring(0,uid.length()-1));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The body carries binding, serviceName "doApproved" and data; data is built by createJson
     * from the fields workItemId and content.
     */
    public void netWor2(String content,String personId) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();

        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "doApproved");
        params.addBodyParameter("data", createJson());
        Log.d("hahahha",UrlManager.getInterfaceUrl()+params);
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // On failure, TaskManagementActivty is opened with extra "chongxinshibai",
                // broadcast action "finish" is sent, and this activity closes.
                stopProgressDialog();
                Intent intent = new Intent(ApproveActivityDialog.this,TaskManagementActivty.class);
                intent.putExtra("chongxinshibai","chongxin");
                startActivity(intent);
                callLogLoadingDialog.dismiss();
                sendBroadcast(new Intent().setAction("finish"));

                finish();
            }

            @Override
            public void onSuccess(ResponseInfo<String> req) {
                Log.d("-------------------------", req.result);
                // Broadcast action "taskfinish" is sent first, then the dialogs are dismissed and
                // other screens closed.
                sendBroadcast(new Intent().setAction("taskfinish"));
                callLogLoadingDialog.dismiss();
                stopProgressDialog();
                Intent intent1 = new Intent(ApproveActivityDialog.this,TaskManagementActivty.class);
                // Finishes the running TaskManagementActivty through its static instance before
                // starting a new one; unlike the next call, a failure here is not caught.
                TaskManagementActivty.instance.finish();
                try {
                    // Wrapped in try, so any exception here, such as a null instance, is only
                    // printed and navigation still continues.
                    ApprovalPendingActivity.instance.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent1.putExtra("taskfinish","xiangqingpizhun");
                startActivity(intent1);
                finish();
            }
        });

    }

    /**
     * 组装Json
     */
    public String createJson() {
        JSONObject param = new JSONObject();
        try {
            param.put("workItemId", workItemId);
            param.put("comments", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param.toString();
    }

    /**
     * Sends every value as a flat form parameter: the current userId from UserManager, binding,
     * serviceName "ajaxProcessMassThread", workItemId, actionType "Approved", comments and fprId
     * from the arguments.
     */
    public void netWor2New(String content,String personId) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();

        params.addBodyParameter("userId", UserManager.getManager().getUser().userId);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "ajaxProcessMassThread");
        params.addBodyParameter("workItemId", workItemId);
        params.addBodyParameter("actionType", "Approved");
        params.addBodyParameter("comments",content);
        params.addBodyParameter("fprId",personId);
        Log.d("hahahha",UrlManager.getInterfaceUrl()+params);
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Failure handling is the same as in netWor2: extra "chongxinshibai" and broadcast
                // "finish".
                stopProgressDialog();
                Intent intent = new Intent(ApproveActivityDialog.this,TaskManagementActivty.class);
                intent.putExtra("chongxinshibai","chongxin");
                startActivity(intent);
                callLogLoadingDialog.dismiss();
                sendBroadcast(new Intent().setAction("finish"));
                finish();
            }

            @Override
            public void onSuccess(ResponseInfo<String> req) {
                Log.d("-------------------------", req.result);
                sendBroadcast(new Intent().setAction("taskfinish"));
                callLogLoadingDialog.dismiss();
                stopProgressDialog();
                Intent intent1 = new Intent(ApproveActivityDialog.this,TaskManagementActivty.class);
                TaskManagementActivty.instance.finish();
                try {
                    ApprovalPendingActivity.instance.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The extra depends on the length of workItemId: with 36 characters the intent
                // gets "zhuangtai" = "jujue", and with 20 it gets "taskfinish" = "taskfinish".
                if (workItemId.length()>30){
                    intent1.putExtra("zhuangtai","jujue");
                }else {
                    intent1.putExtra("taskfinish","taskfinish");
                }

                startActivity(intent1);
                finish();
            }
        });

    }

}
