package com.zentario.cloudframe.net;

/**
 * 请求前后的校验结果回调
 */
public interface CanCheckable {
    void onCheckFinish(boolean ok, int code, String message);
}
