package com.zentario.mobile.view.attendance;

import android.os.Bundle;

import com.zentario.mobile.view.base.BaseFragmentActivity;

/**
 * 考勤首页，承载 AttendanceMainFragment
 */
public class AttendanceMainActivity extends BaseFragmentActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(getContainerId(), new AttendanceMainFragment()).commit();
        }
    }
}
