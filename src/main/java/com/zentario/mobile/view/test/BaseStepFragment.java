/*
 * Base class for the trial steps hosted by TestStepActivity. On attach it keeps the host, and init
 * finds the header bar, stops its progress and routes its clicks here. The left button finishes
 * the host, and MoveNextStep hands control to the host.
 */
package com.zentario.mobile.view.test;

import android.app.Activity;
import android.view.View;

import com.zentario.mobile.R;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public abstract class BaseStepFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarClickListener {

    protected TestStepActivity mParentActivity;
    ZentaRioTitleBar headerbar;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the fragment is attached to any other activity.
        mParentActivity = (TestStepActivity) activity;
    }

    @Override
    public void init() {
        headerbar=(ZentaRioTitleBar)findViewById(R.id.headerbar);
        super.init();
        headerbar.completeProgress();
        headerbar.setOnTitleBarClickListener(this);
    }

    protected void MoveNextStep() {
        //跳转下一页
        mParentActivity.MoveNextStep();
    }


    @Override
    public void onClickLeft(View v) {
        mParentActivity.finish();
    }

    @Override
    public void onClickRight(View v) {

    }
}
