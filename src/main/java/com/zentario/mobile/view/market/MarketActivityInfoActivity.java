/*
 * Hosts the market activity detail fragment, giving it the launching intent's extras as arguments,
 * and restarts itself whenever a new intent is delivered.
 */
package com.zentario.mobile.view.market;

import android.content.Intent;
import android.os.Bundle;

import com.zentario.mobile.view.base.BaseFragmentActivity;

public class MarketActivityInfoActivity extends BaseFragmentActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        MarketActivityInfoFragment fragMent = new MarketActivityInfoFragment();
        fragMent.setArguments(getIntent().getExtras());
        // Added only on a fresh start, because after recreation the fragment manager restores the
        // earlier fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(getContainerId(), fragMent).commit();
        }
    }

    /**
     * 此方法在onResume之前执行
     */
    @Override
    protected void onNewIntent(Intent intent) {
        finish();
        startActivity(intent);
    }

}
