/*
 * Edits one contact's role on an opportunity. initdata copies the customer, contact, role and
 * default flag from the launching Intent into fields and views, then starts an async POST that
 * fills roleAuthority with the selectable roles. The role button opens a dropdown built from
 * roleAuthority; picking an item updates the button text and jueseid, while the checkbox keeps
 * isdefault as "1" or "0". Saving, when a network is present, serializes these fields through
 * createJson into mdata and posts them, and any response reopens NewContact with an outcome marker
 * and closes the details screen and this one.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NewcontactEditAdapter;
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
import com.torrimex.bean.RoleAuthority;
import com.torrimex.model.ContactDelece;
import com.torrimex.utils.AnimViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NewContactEdit extends BaseActivity {


    ImageView Contact_edit_return;
    ImageView Contact_edit_save;
    TextView edit_kehumingcheng;
    TextView edit_contact_name;
    Button edit_btn_contactjuese;
    CheckBox edit_check;
    private String kehu_name;
    private String kehu_id;
    private String lianxiren_name;
    private String lianxiren_id;
    private String juese;
    private String isdefault;
    private RoleAuthority roleAuthority = null;
    private NewcontactEditAdapter mAdapter;
    /**
     * Record id sent as "id" in the saved JSON, copied from the Intent's "id" extra.
     */
    private String ID;
    /**
     * Role id sent as "role"; it starts from the "jueseid" extra and is replaced whenever a role
     * is picked in the popup.
     */
    private String jueseid;
    /**
     * JSON array text built by createJson and posted as the "data" parameter of the save request.
     */
    private String mdata = null;
    /**
     * These three are passed through unchanged to the reopened NewContact after saving; recordId
     * is also sent as "opportunity" in the JSON.
     */
    private String recordId;
    private String layoutId;
    private String relatedlistId;
    
    /**
     * Container of the hint bar: save and network errors make it visible, and the imgDeletes
     * button hides it again.
     */
    FrameLayout layoutTop;
    //删除
	private RelativeLayout topLayoutBackg;//弹出布局
	private ImageView imgDeletes; //删除按钮
	private TextView toastHintContent;//弹出内容
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        // Order matters: initView binds the views that initdata fills, and addlistenr runs last so
        // the initial setChecked in initdata does not reach the checkbox listener.
        initView();
        initdata();
        addlistenr();
    }



    private void initView() {
    	layoutTop = (FrameLayout) findViewById(R.id.layoutTop);
        Contact_edit_return = (ImageView) findViewById(R.id.Contact_edit_return);
        Contact_edit_save = (ImageView) findViewById(R.id.Contact_edit_save);
        edit_kehumingcheng = (TextView) findViewById(R.id.edit_kehumingcheng);
        edit_contact_name = (TextView) findViewById(R.id.edit_contact_name);
        edit_btn_contactjuese = (Button) findViewById(R.id.edit_btn_contactjuese);
        edit_check = (CheckBox) findViewById(R.id.edit_check);
        toastHintContent = (TextView) findViewById(R.id.toastHintContent);
        imgDeletes = (ImageView) findViewById(R.id.imgDeletes);		//删除按钮
        topLayoutBackg = (RelativeLayout) findViewById(R.id.topLayoutBackg);
        // Both buttons start from their default images; onResume applies the same images again
        // when the screen returns to the foreground.
        Contact_edit_return.setImageDrawable(getResources().getDrawable(R.drawable.fujin_back));    //加载默认状态选择器
        Contact_edit_save.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_confirm_default));
    }
    @Override
	protected void onResume() {
    	super.onResume();
    	 Contact_edit_return.setImageDrawable(getResources().getDrawable(R.drawable.fujin_back));    //加载默认状态选择器
         Contact_edit_save.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_confirm_default));
	}
    private void addlistenr() {
    	//删除
		imgDeletes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the whole hint container, not only the topLayoutBackg bar inside it.
				layoutTop.setVisibility(View.GONE);
			}
		});
        Contact_edit_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Contact_edit_return.setImageDrawable(getResources().getDrawable(R.drawable.fujin_back));    //加载默认状态选择器
                finish();
            }
        });
        Contact_edit_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pressed image stays until onResume runs or the no-network branch resets it.
                // A failed request resets it as well.
                Contact_edit_save.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_confirm_pressed));    //加载按下状态选择器
                if (NetUtils.hasNetwork(NewContactEdit.this)) {
                    request();
                } else {
                    // The bar gets the red background and message, is set to GONE, then the
                    // container is shown and the hidden bar is handed to
                    // AnimViewUtils.appearToast.
                    topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
					toastHintContent.setText(getString(R.string.meg_net_no));
					topLayoutBackg.setVisibility(View.GONE);
					layoutTop.setVisibility(View.VISIBLE);
					new AnimViewUtils().appearToast(topLayoutBackg);
                    Contact_edit_save.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_confirm_default));    //加载默认状态选择器
                }


            }
        });
        edit_btn_contactjuese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(edit_btn_contactjuese);
            }
        });
        edit_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isdefault is kept as the string "1" or "0" because createJson sends it as
                // isDefault; if the Intent had no "isdefault" extra it stays null until the user
                // toggles the box.
                if (isChecked) {
                    isdefault = "1";
                } else {
                    isdefault = "0";
                }
            }
        });

    }

    private void initdata() {
        // getStringExtra returns null for any missing key, so every field set here may be null.
        Intent intent = getIntent();
        kehu_name = intent.getStringExtra("kehuname");
        kehu_id = intent.getStringExtra("kehuid");
        lianxiren_name = intent.getStringExtra("lianxirenname");
        lianxiren_id = intent.getStringExtra("lianxirenid");
        juese = intent.getStringExtra("juese");
        isdefault = intent.getStringExtra("isdefault");
        ID = intent.getStringExtra("id");
        recordId = intent.getStringExtra("recordId");
        layoutId = intent.getStringExtra("layoutId");
        relatedlistId = intent.getStringExtra("relatedlistId");
        jueseid = intent.getStringExtra("jueseid");
        edit_kehumingcheng.setText(kehu_name);
        edit_contact_name.setText(lianxiren_name);
        edit_btn_contactjuese.setText(juese);
        // Any value other than "1", including null or "0", leaves the box unchecked.
        if ("1".equals(isdefault)) {
            edit_check.setChecked(true);
        } else {
            edit_check.setChecked(false);
        }

        // The role list loads asynchronously. roleAuthority stays null until it succeeds, so a
        // popup opened earlier gets no adapter and shows an empty list.
        initPopwindow();//加载联系人角色
    }

    //加载联系人角色
    public void initPopwindow() {
        // Sends only the binding and serviceName saveOpportunityRoleInit; unlike the save request
        // there is no data parameter.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());                 //绑定
        params.addBodyParameter("serviceName", "saveOpportunityRoleInit");                //serviceName
        Log.d("request", "链接" + UrlManager.getInterfaceUrl());
        httpUtils.send(HttpRequest.HttpMethod.POST,
                UrlManager.getInterfaceUrl(),
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException exception, String msg) {
                        // On failure the error is only logged and roleAuthority remains null.
                        Log.d("-------------------------", "Failure。。。" + msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> result) {
                        String down = result.result;
                        Log.d("request", "Success_down:     " + down);
                        Gson gson = new Gson();
                        // Each successful response replaces roleAuthority entirely.
                        roleAuthority = gson.fromJson(down, RoleAuthority.class);
                    }
                });
    }

    //点击角色显示列表
    public void showPopupWindow(View v) {
        // A new popup is built on every tap; it is focusable (last argument true), and the
        // background drawable lets a touch outside dismiss it.
        View view = View.inflate(this, R.layout.popup_role, null);
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        ListView headerList = (ListView) view.findViewById(R.id.popList);
        popupWindow.setTouchable(true);
        popupWindow
                .setBackgroundDrawable(new BitmapDrawable());
        setShowListView(headerList, popupWindow);
        // Anchored directly below the view passed in, which is the role button.
        popupWindow.showAsDropDown(v);
    }

    public void setShowListView(ListView headerList,
                                final PopupWindow popupWindow) {


        // Both null checks are needed: roleAuthority is null before the load succeeds, and data is
        // absent when the response has no such field.
        if (null != roleAuthority && null != roleAuthority.data) {
            // The adapter is rebuilt from roles each time the popup opens, so it reflects the
            // latest loaded list.
            mAdapter = new NewcontactEditAdapter(
                    this, roleAuthority.data.roles);
            headerList.setAdapter(mAdapter);
            setPopListnener(headerList, popupWindow);
        }
    }

    public void setPopListnener(ListView popList, final PopupWindow popupWindow) {
        popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                // position indexes roles directly because the adapter was built from the same
                // list; value becomes the button text and id becomes jueseid for the next save.
                edit_btn_contactjuese.setText(roleAuthority.data.roles.get(position).value.toString());
                jueseid = roleAuthority.data.roles.get(position).id;
            }
        });

    }

    //编辑
    private void request() {
        // Posts the binding, serviceName saveOpportunityRole and the JSON built from the current
        // fields; createJson has to run first so mdata reflects the latest role and default
        // choices.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());                 //绑定
        params.addBodyParameter("serviceName", "saveOpportunityRole");                //serviceName
        createJson();
        params.addBodyParameter("data", mdata);
        Log.d("request", "链接" + UrlManager.getInterfaceUrl());
        httpUtils.send(HttpRequest.HttpMethod.POST,
                UrlManager.getInterfaceUrl(),
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException exception, String msg) {
                        // Failure is logged and shown in the hint bar, and the screen stays open.
                        Log.d("-------------------------", "Failure。。。" + msg);
                        topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
                        toastHintContent.setText(msg);
                        topLayoutBackg.setVisibility(View.GONE);
                        layoutTop.setVisibility(View.VISIBLE);
                        new AnimViewUtils().appearToast(topLayoutBackg);
                        Contact_edit_save.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_confirm_default));    //加载默认状态选择器
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> result) {
                        String down = result.result;
                        Log.d("request", "Success_down:     " + down);
                        Gson gson = new Gson();
                        ContactDelece mdelece = gson.fromJson(down, ContactDelece.class);
                        // Success needs result "true" and returnCode "1", both compared as
                        // strings; any other combination takes the second branch, which still
                        // reopens NewContact but marks it "shibai".
                        if ("true".equals(mdelece.result) && "1".equals(mdelece.returnCode)) {
                            // Only this branch closes the existing NewContact before starting a
                            // new one with the same recordId, layoutId and relatedlistId.
                            NewContact.instance.finish();
                            Intent intent = new Intent(NewContactEdit.this, NewContact.class);
                            intent.putExtra("recordId", recordId);
                            intent.putExtra("layoutId", layoutId);
                            intent.putExtra("relatedlistId", relatedlistId);
                            intent.putExtra("tag", "bianji");
                            intent.putExtra("name", lianxiren_name);
                            intent.putExtra("chengg", "chengg");
                            startActivity(intent);
                            // Both branches close NewContactDetails and this screen, so the user
                            // lands on the newly started NewContact.
                            NewContactDetails.instance.finish();
                            finish();
                        } else {
                            Intent intent = new Intent(NewContactEdit.this, NewContact.class);
                            intent.putExtra("recordId", recordId);
                            intent.putExtra("layoutId", layoutId);
                            intent.putExtra("relatedlistId", relatedlistId);
                            intent.putExtra("tag", "bianji");
                            intent.putExtra("chengg", "shibai");
                            intent.putExtra("name", lianxiren_name);
                            startActivity(intent);
                            NewContactDetails.instance.finish();
                            finish();
                        }

                    }
                });
    }

    public void createJson() {

        // Builds one object and wraps it in an array, for example
        // [{"id":"7","opportunity":"3","role":"2","isDefault":"1","contact":"9"}]; a null field
        // drops its key, since JSONObject.put with a null value removes the name.
        JSONObject m = new JSONObject();
        try {
            m.put("id", ID);
            m.put("opportunity", recordId);
            m.put("role", jueseid);
            m.put("isDefault", isdefault);
            m.put("contact", lianxiren_id);
            mdata = m.toString();
            // The server takes the data parameter as an array, so the single object is wrapped in
            // brackets by string concatenation.
            mdata = "[" + mdata + "]";
        } catch (JSONException e) {
            // If building fails, mdata keeps its previous value, which is null when no earlier
            // build succeeded.
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_contact_edit;
    }
}
