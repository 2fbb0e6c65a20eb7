package com.zentario.mobile.view.wel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.view.login.LoginNewActivity;

/**
 * 启动页：第一次使用进入引导页，否则进入登录页（有保存的账号时在登录页自动登录）
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        if (UserManager.getManager().isFrist()) {
            startActivity(new Intent(this, GuideViewActivity.class));
        } else {
            startActivity(new Intent(this, LoginNewActivity.class));
        }
        finish();
    }
}
