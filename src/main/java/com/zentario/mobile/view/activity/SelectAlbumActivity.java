/*
 * An activity whose only code hands onCreate to BaseActivity, adding no views or behavior of its
 * own.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;

import com.zentario.mobile.view.base.BaseActivity;

public class SelectAlbumActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
