/*
 * Hosts the phone check-in fragment, passing it the launching intent's extras as arguments; the
 * fragment is added only on a fresh start.
 */
package com.zentario.mobile.view.market;

import android.content.Intent;
import android.os.Bundle;

import com.zentario.mobile.view.base.BaseFragmentActivity;

public class MarketCheckPhoneActivity extends BaseFragmentActivity{
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        MarketCheckPhoneFragment fragment = new MarketCheckPhoneFragment();
        fragment.setArguments(getIntent().getExtras());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent closes this instance and starts it again, so the fragment gets the new
        // extras.
        finish();//销毁当前activity
        startActivity(intent);//再重新实例化
    }
}
