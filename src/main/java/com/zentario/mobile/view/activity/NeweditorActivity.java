/*
 * Shows the logged-in user's own profile, passed in as a UserBasicInfoForUpdate under "chatuser".
 * The company name, profile and role come from static CApplication fields. The edit button sends a
 * copy of the editable fields to UpdateInfoActivity for a result. When that screen returns,
 * onActivityResult merges the new values into mUserBasicInfo, updates email and mobile in the
 * saved UserModel, and reruns initdata to redraw. Back always finishes with RESULT_OK.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.UserBasicInfoForUpdate;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.litesuits.android.log.Log;

/**
 * 个人信息详情
 *
 */
public class NeweditorActivity extends BaseActivity {
    /**
     * tv1 and tv2 are the header name and company views. The other fields are the detail rows.
     */
    private TextView tv1, tv2, tv_name, tv_username, tv_jiaose, tv_jiandang,
            tv_shouji, tv_phone;
    private ImageView imageView, back;
    private Button button;
    private UserBasicInfoForUpdate mUserBasicInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newusermessage);
        tv1 = (TextView) findViewById(R.id.user_name);
        tv2 = (TextView) findViewById(R.id.user_company);
        imageView = (ImageView) findViewById(R.id.user_follow);
        tv_name = (TextView) findViewById(R.id.tv_user_name);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_jiaose = (TextView) findViewById(R.id.tv_jiaose);
        tv_jiandang = (TextView) findViewById(R.id.tv_jiandang);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_shouji = (TextView) findViewById(R.id.tv_shouji);
        button = (Button) findViewById(R.id.btn_user_message);
        back = (ImageView) findViewById(R.id.backuser);
        initdata();

    }

    private void initdata() {
        // The caller must supply "chatuser", because every line below reads from this object.
        mUserBasicInfo = (UserBasicInfoForUpdate) getIntent().getSerializableExtra("chatuser");
        tv1.setText(mUserBasicInfo.getName());
        tv2.setText(CApplication.loginname);

        tv_name.setText(mUserBasicInfo.getName());
        tv_phone.setText(mUserBasicInfo.getPhone());
        tv_shouji.setText(mUserBasicInfo.getMobile());
        tv_jiandang.setText(CApplication.jiandang);
        tv_jiaose.setText(CApplication.juese);
        tv_username.setText(mUserBasicInfo.getEmail());
        // 显示头像
        String topImage = UrlTools
                .getTopImage(UserManager.getManager().getUser().userId);
        UserUtils.setLogoRound_z(topImage, imageView,
                UserUtils.getBackGroudColorByUserIdHash(UserManager.getManager().getUser().userId,
                        this),
                UserUtils.getNickRowName(mUserBasicInfo.getName()), this);

        // initdata runs again after each edit. setOnClickListener replaces the previous listener,
        // so repeated runs never stack handlers.
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Copies six fields into a new object, so the edit screen works on a separate
                // instance. Request code 701 identifies the reply in onActivityResult.
                UserBasicInfoForUpdate userInfo = new UserBasicInfoForUpdate();
                Intent intent = new Intent(
                        NeweditorActivity.this, UpdateInfoActivity.class);
                userInfo.setEmail(mUserBasicInfo.getEmail());
                userInfo.setMobile(mUserBasicInfo.getMobile());
                userInfo.setPhone(mUserBasicInfo.getPhone());
                userInfo.setTitle(mUserBasicInfo.getTitle());
                userInfo.setAddress(mUserBasicInfo.getAddress());
                userInfo.setName(mUserBasicInfo.getName());
                intent.putExtra("chatuser",
                        userInfo);
                startActivityForResult(intent, 701);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back reports RESULT_OK whether or not anything was edited.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);

        // 701 matches the startActivityForResult call. UpdateInfoActivity answers with code 101.
        // The returned intent must hold "user.new".
        if (requestCode == 701 && (resultCode == RESULT_OK || resultCode == 101)) {// 701
            Log.d("activityresultcode", "1 " + resultCode + requestCode);
            UserBasicInfoForUpdate model = (UserBasicInfoForUpdate) returnedIntent.getSerializableExtra("user.new");
            // Only email, mobile, phone, title and address are taken from the reply. The name in
            // mUserBasicInfo is kept.
            mUserBasicInfo.setEmail(model.getEmail());
            mUserBasicInfo.setMobile(model.getMobile());
            mUserBasicInfo.setPhone(model.getPhone());
            mUserBasicInfo.setTitle(model.getTitle());
            mUserBasicInfo.setAddress(model.getAddress());
            // 更新手机邮箱 缓存
            UserModel userInfo = UserManager.getManager().getUser();
            userInfo.email = mUserBasicInfo.getEmail();
            userInfo.mobilePhone = mUserBasicInfo.getMobile();
            UserManager.getManager().saveUser(userInfo);

            // Redraws every view from the updated mUserBasicInfo.
            initdata();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.newusermessage;
    }
}
