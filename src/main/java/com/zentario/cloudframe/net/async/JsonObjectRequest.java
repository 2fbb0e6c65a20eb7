/*
 * Passes the parsed root JsonObject straight to a RequestListener, without picking a node or
 * building a typed result, and forwards failures the same way. The rawContent text is ignored.
 */
package com.zentario.cloudframe.net.async;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.google.gson.JsonObject;
import com.litesuits.android.log.Log;

/**
 * 文件名：JsonObjectRequest.java 
 * 描述: 除去data层，直接返回整包数据JsonObject 给 RequestListener接口
 *   		Activity或者Fragment需要自己解析JsonObject拿到结果
 */
public class JsonObjectRequest extends JsonRequest {

	private RequestListener l;

	@Override
	public void handleSuccess(JsonObject rootJsonObject, String rawContent) {
		Log.d("RequestListener","JsonObjectRequest"+rootJsonObject);
		// With no listener set, results and failures are only logged.
		if (l != null) {
			l.onSuccess(rootJsonObject);
		}
	}

	@Override
	public void handleFailure(ErrorInfo errorInfo) {
		Log.d("RequestListener","失败：JsonObjectRequest"+errorInfo);
		if (l != null) {
			l.onFailure(errorInfo);
		}
	}

	/**
	 * 获取请求Listener
	 *
	 * @return
	 */
	public RequestListener getRequestListener() {
		return l;
	}

	/**
	 * 设置请求Listener
	 *
	 * @param l
	 */
	public void setRequestListener(RequestListener l) {
		this.l = l;
	}

}
