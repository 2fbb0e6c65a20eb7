package com.zentario.mobile.bull.listener;

/**
 * 考勤日历中某一天被选中
 */
public interface OnSignedSuccess {

    void OnSignedSuccess(int position);
}
