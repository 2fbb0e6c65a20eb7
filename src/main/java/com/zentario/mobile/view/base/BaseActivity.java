package com.zentario.mobile.view.base;

import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * 界面基类：加载 getLayoutId() 的布局，绑定 ButterKnife 后调用 init
 */
public class BaseActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        ButterKnife.bind(this);
        init(savedInstanceState);
    }

    /**
     * return layout id; 0 when the screen sets its content itself
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * 布局加载完成后初始化界面
     */
    protected void init(Bundle savedInstanceState) {
    }
}
