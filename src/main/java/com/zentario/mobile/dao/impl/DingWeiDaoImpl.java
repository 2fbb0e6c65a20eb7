/*
 * Sends location records and fetches a setup value by building GET URLs from UrlTools and
 * AppContext.binding. It returns the response text of NetWork.get directly to the caller, with no
 * callback objects.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.util.LogUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.dao.DingWeiDao;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.UrlTools;
import com.litesuits.android.log.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DingWeiDaoImpl implements DingWeiDao{

	@Override
	public String insert(String data) {
		String result = "";
		String Stringdata = "";
		try {
			Stringdata = URLEncoder.encode(data, "utf-8");
			Log.d("Stringdata", "Stringdata"+Stringdata+"::"+data);
			// The encoded record is wrapped in literal square brackets, so the server receives a
			// one-element array. If encoding throws, no request is made and the empty string is
			// returned.
			String url = UrlTools.url+ UrlTools.url_path+"serviceName=insert&objectApiName=ygdw&data=["+Stringdata+"]"+"&binding="+AppContext.binding;
			result = NetWork.get(url);
			Log.d("Stringdata", "Stringdata"+url);
			LogUtils.d("app", "上报位置数据："+url+" 返回数据  "+url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public String huoqu() {
		String result = "";
		String url = UrlTools.url+ UrlTools.url_path+"serviceName=queryMobileSetup&binding="+AppContext.binding;
		result =NetWork.get(url);
		Log.d("Stringdata", "Stringdata"+url);
		LogUtils.d("app", "获取上报时间："+url+" 返回数据  "+url);
		return result;
	}

}
