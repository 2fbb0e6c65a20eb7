package com.torrimex.view.activity.beautMore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zentario.mobile.view.activity.BeauLitterListActivity;

/**
 * 业务机会的小组成员（相关列表 prefix "opt"），列表上方显示机会的所有人（extra "mPersionName"）。
 * 其余 extras 同 BeauLitterListActivity：layoutId、recordId、relatedlistId。
 */
public class BusinChangeActivity extends BeauLitterListActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        String owner = getIntent().getStringExtra("mPersionName");
        if (!TextUtils.isEmpty(owner)) {
            headerText.setText("所有人：" + owner);
            headerText.setVisibility(View.VISIBLE);
        }
    }
}
