/*
 * Converts a lead through a form. The form takes a conversion method, a new owner, a customer
 * typed or picked from a list, and an opportunity name, then submits them when btnYes is
 * confirmed. onCreate starts three POST requests: conversion codes, customer object permission,
 * and the lead-convert permission check. Their callbacks fill mList and the default method,
 * Querrys, and the add, modify and all-permission flags. Picker screens report back through
 * onActivityResult with request code 1 for the owner, 2 for the method and 3 for the customer.
 * isClick gates btnYes, and quan checks the flags against the filled fields before updataData
 * submits. On success the lead screen closes and the new contact's detail opens.
 */
package com.torrimex.view.activity.beautMore;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.async.Log;
import com.torrimex.bean.ConvertState;
import com.torrimex.utils.AnimViewUtils;
import com.torrimex.utils.SaveTemporaryData;
import com.torrimex.utils.UtilsShowDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转换客户
 */

public class ConvertCustomersActivity extends BaseActivity {
    @Bind(R.id.btnSeclete)
    Button btnSeclete;
    @Bind(R.id.btnContent)
    Button btnContent;
    @Bind(R.id.btnCancel)
    Button btnCancel;
    @Bind(R.id.btnYes)
    Button btnYes;
    @Bind(R.id.imgDele)
    ImageView imgDele;
    @Bind(R.id.btn_searchs)
    EditText btnSearchs;
    @Bind(R.id.etInput)
    EditText etInput;
    @Bind(R.id.toastHintContents)
    TextView toastHintContents;
    @Bind(R.id.imgDeletess)
    ImageView imgDeletess;
    @Bind(R.id.layoutBack)
    RelativeLayout layoutBack;
    @Bind(R.id.layoutTop)
    FrameLayout layoutTop;
    /**
     * Read once when the activity is constructed; start() compares it with "en" to pick the prompt
     * language.
     */
    public String mEns = RunTimeManager.getInstance().getlanguage();
    private List<ConvertState.State> mList;
    private String mChange;
    private String mEntityId;
    private List<BeauInfoEntity.ObjChange> mObjChanges;
    private String objId;
    private String mOwerName;
    private String mOwerId;
    private String oppName;
    private UtilsShowDialog showDialog;
    /**
     * btnYes acts only while this is true; the text watcher and stateTextColer set it, and
     * setBacText clears it.
     */
    private boolean isClick = false;
    /**
     * Set just before btnSearchs.setText in onActivityResult, so the afterTextChanged that setText
     * triggers keeps mCustomId; the watcher clears the flag on that first call.
     */
    private boolean isForeResule = false;
    /**
     * null means the customer name is typed as a new customer, and a value means an existing
     * customer was picked; updataData sends it as accountId.
     */
    public String mCustomId = null;
    public String mCustomName;
    private boolean allPermission;
    private boolean accountAdd;
    /**
     * Stays true until parse overwrites it; jumpClient passes the current value to the customer
     * list.
     */
    private boolean accountModify = true;
    private boolean opportunityAdd;
    private boolean contactroleAdd;
    private boolean contactAdd;
    public String beauId;
    private boolean isHave = false;
    /**
     * Stays false until the CustomPermission response arrives, so a tap on imgSearch before then
     * shows the no-permission message.
     */
    private boolean Querrys = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_convert_customers;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because initData writes btnContent and later steps touch other
        // bound views.
        ButterKnife.bind(this);
        // Created before initData because CustomPermission shows the loading dialog at once.
        showDialog = new UtilsShowDialog(this);
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onActivityResult when a picker returns, so the button state is re-evaluated
        // for the new method or customer.
        stateTextColer();
    }

    public void initData() {
        // stateData and CustomPermission only send requests; their results land later in
        // callbacks, so reading the extras below does not depend on them.
        stateData();
        CustomPermission();
        mObjChanges = (List<BeauInfoEntity.ObjChange>) getIntent().getSerializableExtra("mBeauInfo.recordIdButton");
        objId = getIntent().getStringExtra("mEntityNameID");
        mEntityId = getIntent().getStringExtra("mEntityId");
        oppName = getIntent().getStringExtra("oppName");
        mOwerName = getIntent().getStringExtra("OwnerName");

        mOwerId = getIntent().getStringExtra("OwnerId");

        btnContent.setText(mOwerName);
        // Placed after mEntityId is read because the permission check sends it as leadId.
        Permission();
    }

    public void initListener() {
        btnSearchs.addTextChangedListener(new TextWatcher() {
            //文字变化中
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("输入过程中执行该方法", "文字变化");
            }

            //文字变化之前
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("输入前确认执行该方法", "开始输入");
            }

            //文字变化之后
            @Override
            public void afterTextChanged(Editable s) {
                Log.e("输入结束执行该方法", "输入结束");
                // Example: picking customer Acme sets isForeResule and mCustomId, and the setText
                // then lands here, clearing the flag but keeping the id. Any later keystroke
                // resets mCustomId to null, so an edited name is submitted as a new customer.
                if (isForeResule) {
                    isForeResule = false;
                } else {
                    mCustomId = null;
                }
                if (s.length() != 0) {
                    isClick = true;
                    //设置字体颜色
                    btnYes.setTextColor(Color.parseColor("#0C77D4"));
                    //设置字体背景
                    btnYes.setBackgroundResource(R.drawable.beau_btn_genghuan_shap);
                    // After the button is enabled above, stateTextColer disables it again when the
                    // method text contains 无 or No.
                    stateTextColer();
                } else {
                    // With the field empty, stateTextColer returns at once, so the disable lines
                    // below decide the state.
                    stateTextColer();
                    isClick = false;
                    //设置字体颜色
                    btnYes.setTextColor(Color.parseColor("#C0CAD4"));
                    btnYes.setBackgroundResource(R.drawable.beau_btn_dark_genghuan_shap);
                }
                // The checkLeadConvert request is sent again on every edit, and whichever response
                // arrives last sets the flags.
                Permission();
            }
        });

    }


    @OnClick({R.id.btnSeclete, R.id.btnContent, R.id.btnCancel, R.id.btnYes, R.id.imgDele, R.id.imgSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSeclete:
                //点击转换方式，跳转到popup
                Intent mStates = new Intent(this, ConvertPupopActivity.class);
                mStates.putExtra("state", btnSeclete.getText().toString());
                startActivityForResult(mStates, 2);
                break;
            // btnContent and imgDele both open the owner-name input, which returns with request
            // code 1.
            case R.id.btnContent://所有人
                start();
                break;
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnYes:
                // Taps are ignored while the button is shown greyed out.
                if (isClick) {
                    quan();
                }
                break;
            case R.id.imgDele:
                start();
                break;
            case R.id.imgSearch:
                cakan();
                break;
        }
    }

    public void cakan() {
        if (Querrys) {
            jumpClient();
        } else {
            showToast("无查看客户列表权限");
        }
    }

    public void jumpClient() {
        Intent intent = new Intent(ConvertCustomersActivity.this, ClientListActivity.class);
        intent.putExtra("mObjId", objId);
        intent.putExtra("accountModify", accountModify);
        startActivityForResult(intent, 3);

    }

    public void start() {
        Intent intent = new Intent(ConvertCustomersActivity.this, NewInputNameActivity.class);
        // Any language value other than "en" gets the Chinese prompt.
        if ("en".equals(mEns)) {
            intent.putExtra("User", "Enter the new owner name");
        } else {
            intent.putExtra("User", "输入新所有人名称");
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker closed without a result delivers null data, so nothing changes and super is not
        // called.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            mOwerName = data.getStringExtra("Name");
            mOwerId = data.getStringExtra("mId");
            btnContent.setText(mOwerName);
        } else if (requestCode == 2) {
            btnSeclete.setText(data.getStringExtra("mName"));
            // The button is greyed at once; example: returning here, onResume then calls
            // stateTextColer, which re-enables it if the customer field is non-empty and the new
            // method lacks 无 and No.
            setBacText();
        } else if (requestCode == 3) {
            // Forced true after an existing customer is picked, so quan's first check only
            // requires a non-empty name.
            accountAdd = true;
            isForeResule = true;
            mCustomId = data.getStringExtra("mId");
            mCustomName = data.getStringExtra("mName");
            // This setText fires afterTextChanged while isForeResule is set, which keeps the
            // picked mCustomId.
            btnSearchs.setText(mCustomName);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 线索转换状态
     */
    public void stateData() {

        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getLeadConvertCode");
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                responseInfo.result.toString();
                ConvertState mConvertState = new Gson().fromJson(responseInfo.result.toString(), ConvertState.class);
                mList = mConvertState.data;
                // The first returned code becomes the default method, so the response must hold at
                // least one code.
                btnSeclete.setText(mList.get(0).codevalue);
                stateTextColer();
            }

            // On failure btnSeclete keeps its layout text and mList stays null.
            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }


    /**
     * 转换请求
     */

    public void updataData() {
        // parseData and onFailure each dismiss this dialog.
        showDialog.onShowLoadingDialog("正在加载...");
        String url2 = UrlManager.getInterfaceUrl();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "saveLeadConvertCode");
        params.addBodyParameter("leadId", mEntityId);
        params.addBodyParameter("ownerId", mOwerId);
        // An unpicked customer is sent with an empty accountId; the server then has only
        // accountName to go on.
        if (mCustomId == null) {
            params.addBodyParameter("accountId", "");
        } else {
            params.addBodyParameter("accountId", mCustomId);
        }
        params.addBodyParameter("accountName", btnSearchs.getText().toString());
        params.addBodyParameter("oppName", etInput.getText().toString());
        Log.d("---request转换---", url2 + "?serviceName=saveLeadConvertCode&leadId=" + mEntityId + "&ownerId=" + mOwerId + "&accountId=" + mCustomId + "&accountName=" + btnSearchs.getText().toString() + "&oppName=" + etInput.getText().toString());

        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                parseData(responseInfo.result.toString());


            }

            @Override
            public void onFailure(HttpException e, String s) {
                showDialog.onDismissLoadingDialog();
                showToast("转换失败");
            }
        });

    }

    private void parseData(String result) {
        showDialog.onDismissLoadingDialog();
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean success = jsonObject.getBoolean("result");
            // Read before the result check, so a response without returnInfo throws and ends in
            // the catch, which shows 转换失败.
            String returnInfo = jsonObject.getString("returnInfo");
            if (success) {
                JSONObject data = jsonObject.getJSONObject("data");
                String contactId = data.getString("contactId");
                // The new contact's id is kept so jumpDetail can open that contact.
                beauId = contactId;
                if (jsonObject.getBoolean("result")) {
                    // Closes the open lead detail screen through its static instance before the
                    // contact detail is opened.
                    BeauInfoActivity.inatance.finish();
                    jumpDetail();
                } else {
                    Toast.makeText(this, "转换失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                showToast(returnInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("转换失败");
        }
    }

    //跳到联系人详情
    public void jumpDetail() {
        SaveTemporaryData.NUMBER = 1;
        // Opens the detail screen for the contact created by the conversion, with the chosen owner
        // passed as OBJID and OBJNAME.
        Intent intent = new Intent(mContext, BeauInfoActivity.class);
        intent.putExtra("beau.name", "联系人");
        intent.putExtra("beau.nameid", "contact");
        intent.putExtra("beau.imageid", "cloudtab_must_003");
        intent.putExtra("beau.ismefollow", false);
        SaveTemporaryData.converDetail = "concerSuccess";
        intent.putExtra("beau.id", beauId);
        intent.putExtra("OBJID", mOwerId);
        intent.putExtra("OBJNAME", mOwerName);
        intent.putExtra("beau.edit", false);
        startActivity(intent);
        // This screen finishes too, so neither it nor the lead screen remains under the contact
        // detail.
        finish();
    }

    //权限体系
    public void Permission() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "checkLeadConvert");
        params.addBodyParameter("leadId", mEntityId);
        Log.d("----request UIR--", UrlManager.getInterfaceUrl() + "?serviceName=checkLeadConvert&leadId=" + mEntityId);
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                parse(responseInfo.result.toString());
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    public void parse(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // Keys are read in order, and a missing key throws. Example: without contactAdd, the
            // first three flags update while contactAdd, contactroleAdd and opportunityAdd keep
            // their earlier values.
            allPermission = object.getJSONObject("data").getBoolean("allPermission");
            accountAdd = object.getJSONObject("data").getBoolean("accountAdd");
            accountModify = object.getJSONObject("data").getBoolean("accountModify");
            contactAdd = object.getJSONObject("data").getBoolean("contactAdd");
            contactroleAdd = object.getJSONObject("data").getBoolean("contactroleAdd");
            opportunityAdd = object.getJSONObject("data").getBoolean("opportunityAdd");
            // Full permission overrides a false accountModify from the response.
            if (allPermission) {
                accountModify = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void quan() {
        // allPermission skips every check below and submits at once.
        if (allPermission) {
            updataData();
        } else {
            showDialog.onDismissLoadingDialog();
            // Example: with accountAdd false, no picked customer and the name Acme typed, the next
            // branch shows 无新建客户权限 and stops. With the name left empty, the checks go on.
            if (accountAdd) {
                if ("".equals(btnSearchs.getText().toString())) {
                    showToast("客户不能为空");
                    return;
                }
            } else if (mCustomId == null) {
                if (!"".equals(btnSearchs.getText().toString())) {
                    showToast("无新建客户权限");
                    return;
                }
            } else {
                // A picked customer without accountAdd goes on to the contact, opportunity and
                // edit checks below.
            }
            // An empty opportunity name skips both the role check and the opportunity check.
            if (contactroleAdd || ("".equals(etInput.getText().toString()))) {
            } else {
                showToast("无业务机会联系人角色新建权限");
                return;
            }
            if (opportunityAdd || ("".equals(etInput.getText().toString()))) {
            } else {
                showToast("无新建业务机会权限");
                return;
            }
            // contactAdd is required whatever fields are filled, since the conversion creates a
            // contact.
            if (contactAdd) {
            } else {
                showToast("无新建联系人权限");
                return;
            }
            // Submitting a picked existing customer also needs edit rights on customers.
            if ((mCustomId != null) && (accountModify == false)) {
                showToast("无编辑客户权限");
                return;
            }
            updataData();
        }
    }

    @OnClick(R.id.imgDeletess)
    public void onClick() {
        // Hides the message banner that showToast displayed.
        layoutTop.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String content) {
        // layoutTop is shown while layoutBack is hidden, and appearToast then animates layoutBack
        // in with the new text.
        layoutBack.setBackground(getResources().getDrawable(R.drawable.toast_hint));
        layoutTop.setVisibility(View.VISIBLE);
        layoutBack.setVisibility(View.GONE);
        toastHintContents.setText(content);
        AnimViewUtils anim = new AnimViewUtils();
        anim.appearToast(layoutBack);
    }

    public void stateTextColer() {
        // An empty customer field leaves the button state as it is.
        if ("".equals(btnSearchs.getText().toString())) return;
        // A method text containing 无 or No counts as choosing no conversion and greys the button
        // through setBacText.
        if (!btnSeclete.getText().toString().contains("无") && !btnSeclete.getText().toString().contains("No")) {
            if (!btnSeclete.getText().toString().contains("无") && !btnSeclete.getText().toString().contains("No")) {
                isClick = true;
                //设置字体颜色
                btnYes.setTextColor(Color.parseColor("#0C77D4"));
                //设置字体背景
                btnYes.setBackgroundResource(R.drawable.beau_btn_genghuan_shap);
            } else {
                isClick = false;
                //设置字体颜色
                btnYes.setTextColor(Color.parseColor("#C0CAD4"));
                btnYes.setBackgroundResource(R.drawable.beau_btn_dark_genghuan_shap);
            }
        } else {
            setBacText();
        }
    }

    public void setBacText() {
        isClick = false;
        //设置字体颜色
        btnYes.setTextColor(Color.parseColor("#C0CAD4"));
        btnYes.setBackgroundResource(R.drawable.beau_btn_dark_genghuan_shap);
    }

    /**
     * 权限处理
     */
    public void CustomPermission() {
        // Both callbacks dismiss this dialog, whether the request succeeds or fails.
        showDialog.onShowLoadingDialog("正在加载...");
        String url2 = UrlManager.getInterfaceUrl();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjectPermissionByPrefix");
        params.addBodyParameter("prefix", "001");
        Log.d("---request客户权限--", url2 + "?serviceName=getObjectPermissionByPrefix&prefix=001");

        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                showDialog.onDismissLoadingDialog();
                Log.d("ddddd", responseInfo.result.toString());
                Querry(responseInfo.result.toString());

            }

            @Override
            public void onFailure(HttpException e, String s) {
                showDialog.onDismissLoadingDialog();
            }
        });

    }

    public void Querry(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // Only the query flag is used from this response; a parse error leaves Querrys at its
            // previous value.
            Querrys = object.getJSONObject("data").getBoolean("query");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
