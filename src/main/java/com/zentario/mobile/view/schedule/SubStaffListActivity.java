package com.zentario.mobile.view.schedule;

import android.os.Bundle;

import com.zentario.mobile.view.base.BaseFragmentActivity;

/**
 * 我的下属，承载 SubStaffListFragment；点选下属后打开其日程
 */
public class SubStaffListActivity extends BaseFragmentActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(getContainerId(), new SubStaffListFragment()).commit();
        }
    }
}
