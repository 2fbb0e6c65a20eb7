package com.zentario.cloudframe.ui.viewgroup.refresh;

import android.view.View;

/**
 * 默认的下拉判断：内容已滚动到顶部时才能下拉
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return content == null || !content.canScrollVertically(-1);
    }
}
