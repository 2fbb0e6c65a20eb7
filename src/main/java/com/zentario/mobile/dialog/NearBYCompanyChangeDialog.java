package com.zentario.mobile.dialog;

import android.content.Context;
import android.os.Bundle;

import com.zentario.mobile.manager.RunTimeManager;

/**
 * 附近查询对象为企业时结果只有列表，切换到地图时提示先换查询对象
 */
public class NearBYCompanyChangeDialog extends MakeTureDialog {

    public NearBYCompanyChangeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("en".equals(RunTimeManager.getInstance().getlanguage())
                ? "Company results can only be shown as a list. Choose another object to see the map."
                : "企业查询结果只能以列表显示，请切换查询对象后查看地图");
    }
}
