/*
 * Confirmation dialog for removing a contact role from a record. The caller passes the role id
 * plus recordId, layoutId, relatedlistId and the contact name as extras. Tapping delete POSTs a
 * deleteOpportunityRole request, and a successful reply closes the contact list and reopens it
 * with those extras and the tag "shanchu". Cancel, or a touch that reaches the activity itself,
 * just closes the dialog. iscanle records whether the close came from cancel, so that finish can
 * play the closing animation.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.easemob.util.NetUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.torrimex.model.ContactDelece;
import com.torrimex.utils.AnimViewUtils;

public class NewcontactDelete extends BaseActivity {

    @Bind(R.id.cancelBtn)
    TextView cancelBtn;
    @Bind(R.id.deletePerson)
    TextView deletePerson;
    /**
     * True only after the cancel button is tapped. finish reads it to choose the exit animation.
     */
    private boolean iscanle = false;
    /**
     * The role id sent as opportunityRoleId. The other string fields are only passed back to
     * NewContact unchanged.
     */
    private String id;
    private String recordId;
    private ImageView imgDeletes;
    private String layoutId;
    private String relatedlistId;
    private RelativeLayout topLayoutBackg;
    private TextView toastHintContent;
    FrameLayout layoutTop;
    private String lianxiren_name;
    @Bind(R.id.shanchu_title)
    TextView shanchu_title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_delete_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view and the bindings are set up directly here.
        setContentView(R.layout.activity_delete_group);
        ButterKnife.bind(this);
        shanchu_title.setText(getResources().getString(R.string.contactquerenshanchu));

        initdata();
    }

    private void initdata() {
        Intent intent = getIntent();
        // A missing extra leaves its field null, and id is sent in the request as it stands.
        id = intent.getStringExtra("id");
        recordId = intent.getStringExtra("recordId");
        layoutId = intent.getStringExtra("layoutId");
        relatedlistId = intent.getStringExtra("relatedlistId");
        lianxiren_name = intent.getStringExtra("lianxirenname");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击空白处关闭页面，并将 isrem 置为 false
        RunTimeManager.getInstance().setIsrem(false);
        finish();

        return super.onTouchEvent(event);
    }

    @OnClick({R.id.cancelBtn, R.id.deletePerson})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelBtn:
                iscanle = true;
                finish();

                break;
            case R.id.deletePerson:
                iscanle = false;
                // Without a network connection no request is sent and the dialog stays open; a red
                // no-network banner is shown instead.
                if (NetUtils.hasNetwork(this)) {
                    request();
                } else {
                    layoutTop = (FrameLayout) findViewById(R.id.layoutTop);
                    toastHintContent = (TextView) findViewById(R.id.toastHintContent);
                    imgDeletes = (ImageView) findViewById(R.id.imgDeletes);
                    topLayoutBackg = (RelativeLayout) findViewById(R.id.topLayoutBackg);
                    topLayoutBackg.setBackground(getResources().getDrawable(
                            R.drawable.toast_hint_red));
                    toastHintContent.setText(getString(R.string.meg_net_no));
                    // The banner is set GONE before appearToast is applied to it, while its
                    // container is made visible.
                    topLayoutBackg.setVisibility(View.GONE);
                    layoutTop.setVisibility(View.VISIBLE);
                    AnimViewUtils anim = new AnimViewUtils();
                    anim.appearToast(topLayoutBackg);
                }

                break;
        }
    }

    private void request() {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding",
                RunTimeManager.getInstance().getServerBinding());
        // The request body holds the server binding from RunTimeManager, the fixed service name
        // and the role id.
        params.addBodyParameter("serviceName", "deleteOpportunityRole");
        params.addBodyParameter("opportunityRoleId", id);

        Log.d("request",
                "链接" + UrlManager.getInterfaceUrl());
        http.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(),
                params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        Log.d("-------------------------", "Failure。。。"
                                + s);
                        // Shows the library's failure text as a toast. The dialog stays open, so
                        // the user can retry or cancel.
                        Toast.makeText(NewcontactDelete.this, s,
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.d("request", "Success_down:     " + result);
                        // The reply is parsed with Gson into ContactDelece. The deletion counts as
                        // done only when result is "true" and returnCode is "1".
                        ContactDelece model = new Gson().fromJson(result,
                                ContactDelece.class);

                        if ("true".equals(model.result)
                                && "1".equals(model.returnCode)) {
                            // Closes the existing list through its static instance, then starts a
                            // new NewContact with the record extras, so the list is rebuilt after
                            // the removal.
                            NewContact.instance.finish();// 关闭联系人列表
                            Intent intent = new Intent(NewcontactDelete.this,
                                    NewContact.class);
                            intent.putExtra("recordId", recordId);

                            intent.putExtra("layoutId", layoutId);
                            intent.putExtra("relatedlistId", relatedlistId);
                            intent.putExtra("tag", "shanchu");
                            intent.putExtra("name", lianxiren_name);
                            startActivity(intent);
                        }

                        // Runs whatever the reply says, closing the details screen and this
                        // dialog.
                        NewContactDetails.instance.finish();
                        finish();
                    }
                });
    }

    @Override
    public void finish() {

        super.finish();
        // The close animation is used only after cancel; other exits keep the default transition.
        if (iscanle) {
            this.overridePendingTransition(R.anim.activity_close, 0);
        }
    }
}
