/*
 * Chronometer whose on-screen ticking keeps running when its window is hidden: the visibility
 * override passes VISIBLE to the parent on every change, so the base class never sees the window
 * as hidden.
 */
package com.zentario.mobile.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

public class MyChronometer extends Chronometer {
	
    public MyChronometer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyChronometer(Context context) {
        super(context);
    }
    
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
    	// 始终按可见处理，窗口不可见时计时显示也不停止
    	super.onWindowVisibilityChanged(VISIBLE);
    }
}
