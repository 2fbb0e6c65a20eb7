package com.zentario.cloudframe.net;

/**
 * 请求结果回调（JsonObjectRequest 传回整包 JsonObject）
 */
public interface RequestListener {
    void onSuccess(Object data);

    void onFailure(ErrorInfo errorInfo);
}
