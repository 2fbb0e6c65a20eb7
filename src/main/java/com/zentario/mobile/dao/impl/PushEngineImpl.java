/*
 * Sends push-registration data to the server and can cancel it again. sendDNS builds a GET URL by
 * hand and waits for NetWork.get to return the raw body, while registerPush and cancelDSN post
 * form parameters through AsyncClient and hand a parsed BaseNetModel to the given event. Each
 * method reads userId from UserManager's current user, so a user must be set before any call.
 * sendDNS takes its binding from AppContext, the others from RunTimeManager.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.model.param.PushRegisterParam;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.net.async.GsonHttpResponseHandler;
import com.zentario.cloudframe.net.model.BaseNetModel;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.dao.PushEngine;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.litesuits.android.log.Log;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 推送的与服务器交互
 */
public class PushEngineImpl implements PushEngine {

	@Override
	public String sendDNS(String num) {
		String url = "";
		String str = "";
		try {
			// Only the payload is URL-encoded; the surrounding brackets and the other query fields
			// are not. For example, "a b" becomes "a+b".
			str = URLEncoder.encode(num,"utf-8");
			url = UrlTools.url + UrlTools.url_path + "serviceName=sendDNS&userId="
					+ UserManager.getManager().getUser().userId + "&svcer=umengPush&data=[" + str + "]&binding="
					+ AppContext.binding;
			String road = NetWork.get(url);
			Log.d("senddns","sfgvdf" + road);
			return road;
		}catch(UnsupportedEncodingException e){
			Log.d("senddns", "sfgvdf" + e);
			Tools.handle(e);
		}
		// Reached only if encoding throws, which the JDK's guaranteed UTF-8 support rules out.
		return "";
	}
	
	
	@Override
	public void registerPush(PushRegisterParam param,
			final EventList.PushRegisterEvent event) {

		// The parameter object becomes JSON and is wrapped in brackets below as a one-element
		// array, the same data shape sendDNS builds; RequestParams does the encoding, so no
		// URLEncoder is needed here.
		String jsonString = GsonUtil.Object2Json(param);
		RequestParams params = new RequestParams();
		params.add("serviceName", "sendDNS");
		params.add("userId", UserManager.getManager().getUser().userId);
		params.add("svcer", "umengPush");
		params.add("data", "[" + jsonString + "]");
		params.add("binding",
				RunTimeManager.getInstance().getServerBinding());
		AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), params,
				new GsonHttpResponseHandler<BaseNetModel>(BaseNetModel.class,
						event));
	}

	@Override
	public void cancelDSN(final EventList.PushCancleEvent event) {
		// Cancelling sends no data, only the user id and binding.
		RequestParams params = new RequestParams();
		// 接口 参数格式类似下面
		params.add("serviceName", "cancelDNS");
		params.add("userId", UserManager.getManager().getUser().userId);
		params.add("binding", RunTimeManager.getInstance().getServerBinding());
		AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), params,
				new GsonHttpResponseHandler<BaseNetModel>(BaseNetModel.class,
						event));
	}


}
