package com.zentario.mobile.view.im;

import android.os.Bundle;

import com.zentario.mobile.view.base.BaseFragmentActivity;

/**
 * 选择群成员：承载 GroupPickFragment，参数（groupId、groupName）原样交给它，选中的同事以 newmembers 返回
 */
public class GroupPickContactsActivity extends BaseFragmentActivity {

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		initMain(new GroupPickFragment(), getIntent().getExtras());
	}

}
