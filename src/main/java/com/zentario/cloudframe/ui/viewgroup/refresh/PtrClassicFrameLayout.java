package com.zentario.cloudframe.ui.viewgroup.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带默认头部（提示文字 + 上次更新时间）的下拉刷新容器
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private PtrClassicDefaultHeader mHeader;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    private void initHeader() {
        mHeader = new PtrClassicDefaultHeader(getContext());
        setHeaderView(mHeader);
        addPtrUIHandler(mHeader);
    }

    /**
     * 上次更新时间按此对象的类名保存
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        mHeader.setLastUpdateTimeRelateObject(object);
    }
}
