package com.zentario.cloudframe.net.async;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;

/**
 * 文件名：BeanRequest.java
 * 描述: 把 data 节点解析成 T 后交给 ResultCallBack。需用匿名子类创建，如 new BeanRequest&lt;X&gt;(){}
 *
 * @param <T>
 */
public class BeanRequest<T> extends GenericsRequest<T> {

    private ResultCallBack<T> mResultListener;

    public void setResultListener(ResultCallBack<T> resultListener) {
        this.mResultListener = resultListener;
    }

    @Override
    public void handleSuccess(T data) {
        if (mResultListener != null) {
            mResultListener.onSuccess(data);
        }
    }

    @Override
    public void handleFailure(ErrorInfo errorInfo) {
        if (mResultListener != null) {
            mResultListener.onFailure(errorInfo);
        }
    }
}
