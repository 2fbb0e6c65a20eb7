/*
 * Hosts a DynamicMainFragment in the container given by getContainerId. It is added only on first
 * creation; after a restore, the fragment manager brings back the earlier fragment instead.
 */
package com.zentario.mobile.view.dynamic;

import android.os.Bundle;

import com.zentario.mobile.view.base.BaseFragmentActivity;
import com.zentario.mobile.view.dynamic.dynamic.DynamicMainFragment;

public class DynamicListActivity extends BaseFragmentActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        DynamicMainFragment fragment =  new DynamicMainFragment();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).commit();
        }
    }
}
