package com.zentario.cloudframe.net;

/**
 * 泛型请求结果回调
 */
public interface ResultCallBack<T> {
    void onSuccess(T data);

    void onFailure(ErrorInfo errorInfo);
}
