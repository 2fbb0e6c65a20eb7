/*
 * Hosts a BeauListFragmentType built from the launching intent's extras and keeps a static
 * reference to itself. It listens on EventEngine for menu toggle events, and on one that opens the
 * menu it toggles the right menu and reloads data.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.mobile.view.base.BaseFragmentActivity;
import com.zentario.mobile.view.fragment.BeauListFragmentType;

public class BeauListActivity extends BaseFragmentActivity implements IEventLife {

    public static BeauListActivity instance;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        instance = this;
        register();
        BeauListFragmentType fragment = new BeauListFragmentType();
        fragment.setArguments(getIntent().getExtras());
        // On recreation the fragment manager restores the earlier fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only if no newer instance has replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
    /**
     * Hides the soft keyboard for this window.
     */
    public void close() {
		 InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.isActive();
	        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

    @Override
    public void onEventMainThread(MenuToggleEventR event) {
        if (menu_R == null) return;
        // Reacts to the opening toggle, the opposite of BeauInfoActivity.
        if (event.isToggle && event.open) {
            menu_R.toggle();
            initRequestDataTz();
        }
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }
    
}
