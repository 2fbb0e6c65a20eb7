package com.zentario.mobile.view.attendance;

import android.os.Bundle;

import com.zentario.mobile.view.base.BaseFragmentActivity;

/**
 * 考勤历史，承载 AttendanceListFragment
 */
public class AttendanceHistoryActivity extends BaseFragmentActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(getContainerId(), new AttendanceListFragment()).commit();
        }
    }
}
