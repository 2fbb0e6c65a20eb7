/*
 * Hosts one web fragment chosen by the "fragment" intent extra: 2 selects ShenPiWebFragment, and
 * any other value, including a missing extra (which defaults to 1), selects WebFragment. All
 * intent extras are passed to it as arguments.
 */
package com.zentario.mobile.view.web;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zentario.mobile.view.base.BaseFragmentActivity;
import com.litesuits.android.log.Log;

public class CloudWebViewActivity extends BaseFragmentActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Fragment fragment = null;
        int fragment_kye = getIntent().getIntExtra("fragment", 1);
        if (fragment_kye == 2) {
            fragment = new ShenPiWebFragment();
        } else {
            fragment = new WebFragment();
            Log.d("tiaozhuan","跳转到了WebFragment");
        }
        fragment.setArguments(getIntent().getExtras());
        FragmentManager fragmentManager = getSupportFragmentManager();
        // On recreation the FragmentManager restores the earlier fragment itself, so adding one
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(getContainerId(), fragment).commit();
        }
    }

    public String setParam() {
        return "CC";
    }


}
