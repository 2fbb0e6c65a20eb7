/*
 * Every request method here goes through interceptorRequest before the network call is made. GET
 * calls go to the shared AsyncClient or its synchronous client. POST calls build RequestParams and
 * may add the server binding from RunTimeManager. All POST paths end in the three-argument
 * sendPost. The query helpers assemble paged object queries and post them to
 * UrlManager.getInterfaceUrl(). When the device is offline, the handler is failed at once and no
 * request is sent.
 */
package com.zentario.mobile.dao;

import android.content.Context;

import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.net.async.BeanRequest;
import com.zentario.cloudframe.util.ConnectivityUtils;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.litesuits.android.log.Log;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;

public class BaseEngine {

	public <T> void sendGet(String url, BeanRequest<T> listener) {
		// The cast picks the handler overload; without it this call would resolve to itself and
		// recurse. BeanRequest is already a ResponseHandlerInterface, since sendGetSync passes it
		// to interceptorRequest uncast.
		sendGet(url, (ResponseHandlerInterface) listener);
	}

	public void sendGet(String path, ResponseHandlerInterface handler) {
		if (interceptorRequest(handler))
			AsyncClient.getInstance().get(path, handler);
	}

	public void sendGet(String interfaceUrl, RequestParams params,
			ResponseHandlerInterface handler) {
		if (interceptorRequest(handler))
			AsyncClient.getInstance().get(interfaceUrl, params, handler);
	}

	public <T> void sendGetSync(String url, BeanRequest<T> listener) {
		// Same as sendGet, but issued through the synchronous client that AsyncClient exposes.
		if (interceptorRequest(listener))
			AsyncClient.getInstance().getSyncClient().get(url, listener);

	}

	public <T> void sendGetSync(String interfaceUrl, RequestParams params,
			BeanRequest<T> listener) {
		if (interceptorRequest(listener)) {
			AsyncClient.getInstance().getSyncClient()
					.get(interfaceUrl, params, listener);
			Log.d("getSyncClient", interfaceUrl + " " + params.toString());
		}

	}

	/**
	 * Serialises object with GsonUtil and sends it as the data field next to serviceName, always
	 * to the interface URL. Binding is added only when isBind is true.
	 */
	public RequestHandle sendPost(Object object,
			ResponseHandlerInterface response, String serviceName, boolean isBind) {
		String jsonString = GsonUtil.Object2Json(object);
		RequestParams requestParams = new RequestParams();
		requestParams.put("data", jsonString);
		requestParams.put("serviceName", serviceName);
		if (isBind) {
			requestParams.put("binding", RunTimeManager.getInstance()
					.getServerBinding());
		}
		return sendPost(UrlManager.getInterfaceUrl(), requestParams, response);
	}

	protected RequestHandle sendPost(RequestParams requestParams,
			String serviceName, ResponseHandlerInterface response) {
		// A null set is replaced with an empty one, so callers may pass just a service name. This
		// path always asks for binding.
		if (requestParams == null)
			requestParams = new RequestParams();
		requestParams.put("serviceName", serviceName);
		return sendPost(UrlManager.getInterfaceUrl(), requestParams, response,
				true);
	}

	protected RequestHandle sendPost(String url, RequestParams requestParams,
			ResponseHandlerInterface response, boolean isBind) {
		// Binding is skipped when params are null, because put needs an object. The null params
		// are still passed on.
		if (isBind && requestParams != null) {
			requestParams.put("binding", RunTimeManager.getInstance()
					.getServerBinding());
		}
		return sendPost(url, requestParams, response);
	}

	protected RequestHandle sendPost(String url, RequestParams params,
			ResponseHandlerInterface response) {
		// Returns the AsyncClient handle, or null when the request was intercepted, so callers
		// holding the handle must check for null.
		if (interceptorRequest(response)) {
			return AsyncClient.getInstance().post(url, params, response);

		}
		return null;
	}

	protected RequestHandle sendGetHeader(Context context, String url,
			Header[] headers, RequestParams params,
			ResponseHandlerInterface response) {
		if (interceptorRequest(response)) {
			return AsyncClient.getInstance().getHeader(context, url, headers,
					params, response);
		}
		return null;
	}

	/**
	 * 无网络时直接回调失败并拦截请求
	 * 
	 * @param response
	 */
	private final boolean interceptorRequest(ResponseHandlerInterface response) {
		// Returns true to let the caller proceed. Offline, the handler gets failure status -2002
		// with null headers and body and a Throwable whose message is "1102", and the caller skips
		// the request.
		if (ConnectivityUtils.hasNoInternet(AppContext.getInstance())) {
			response.sendFailureMessage(-2002, null, null, new Throwable(
					String.valueOf(1102)));
			return false;
		}
		return true;
	}

	/**
	 * Posts a paged query with serviceName, page number under the key pageNUM, objectApiName,
	 * binding and the filter expression. For example, queryObjAPiWithRole with page 2 sends
	 * serviceName pageQueryWithRoleRight and pageNUM 2.
	 */
	protected void queryObjAPi(String objectApiName, String interfaceName,
			int pageNum, int pageSize, String expressions,
			ResponseHandlerInterface handler) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("serviceName", interfaceName);
		requestParams.put("pageSize", 15);
		requestParams.put("pageNUM", pageNum);
		requestParams.put("objectApiName", objectApiName);
		requestParams.put("binding", RunTimeManager.getInstance()
				.getServerBinding());
		requestParams.put("expressions", expressions);
		sendPost(UrlManager.getInterfaceUrl(), requestParams, handler);
	}

	/**
	 * Posts serviceName, binding, campaign (taken from status) and phone, and logs the service
	 * name, status and phone.
	 */
	protected void queryObjAPi1(String objectApiName, String interfaceName,
			int pageNum, int pageSize, String status,
			ResponseHandlerInterface handler, String phone) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("serviceName", interfaceName);
		requestParams.put("binding", RunTimeManager.getInstance()
				.getServerBinding());
		requestParams.put("campaign", status);
		requestParams.put("phone", phone);
		Log.d("xinxi", interfaceName + status + " " + phone);
		sendPost(UrlManager.getInterfaceUrl(), requestParams, handler);
	}

	protected void queryObjAPiWithRole(String objectApiName, int pageNum,
			String expressions, ResponseHandlerInterface handler) {
		queryObjAPi(objectApiName, "pageQueryWithRoleRight", pageNum, 15,
				expressions, handler);
	}

	protected void queryObjAPiWithRoleById(String objectApiName, String id,
			ResponseHandlerInterface handler) {
		// Looks up one record through the cquery service on page 1, with the filter built from the
		// id: id 42 gives id='42'.
		queryObjAPi(objectApiName, "cquery", 1, 15, "id='" + id + "'", handler);
	}

	public boolean isUpdateOk(long result) {
		// Any non-negative result counts as success: 0 and 5 give true, -1 gives false.
		return result >= 0 ? true : false;
	}

}
