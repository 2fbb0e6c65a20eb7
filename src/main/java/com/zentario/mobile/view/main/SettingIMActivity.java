/*
 * Shows the instant-messaging SettingsFragment inside the base activity's container.
 */
package com.zentario.mobile.view.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zentario.mobile.im.ui.SettingsFragment;
import com.zentario.mobile.view.base.BaseFragmentActivity;

/**
 * 即时通讯设置
 * 
 */
public class SettingIMActivity extends BaseFragmentActivity {

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// On recreation the FragmentManager restores the fragment itself, so adding it again would
		// stack a duplicate.
		if (savedInstanceState == null) {
			Fragment fragment = new SettingsFragment(); // 设置页面
			getSupportFragmentManager().beginTransaction()
					.add(getContainerId(), fragment).commit(); // 添加Fragment
		}
	}

}
