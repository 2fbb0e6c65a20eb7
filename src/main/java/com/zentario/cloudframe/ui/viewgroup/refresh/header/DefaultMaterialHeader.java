package com.zentario.cloudframe.ui.viewgroup.refresh.header;

import android.content.Context;

/**
 * 列表页使用的 Material 下拉头部
 */
public class DefaultMaterialHeader extends MaterialHeader {

    public DefaultMaterialHeader(Context context) {
        super(context);
    }
}
