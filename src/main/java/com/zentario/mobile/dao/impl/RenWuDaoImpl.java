/*
 * Inserts Event or Task records by building an insert-service GET URL with URL-encoded data in
 * brackets and returning the server's raw response after NetWork.get completes. An empty string is
 * returned if encoding throws.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.dao.RenWuDao;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.litesuits.android.log.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RenWuDaoImpl implements RenWuDao {
	@Override
	public String insertEvent(String data) {
		String str = "";
		try {
			str = URLEncoder.encode(data, "utf-8");
			String road = UrlTools.url + UrlTools.url_path + "serviceName=insert&objectApiName=Event&data=[" + str + "]&binding=";
			// the session binding is appended after logging so it never reaches the log
			Log.d("request","插入接口"+road);
			return NetWork.get(road + AppContext.binding);
		}catch(UnsupportedEncodingException e){
			Tools.handle(e);
		}
		return "";
	}

	@Override
	public String insertTask(String data) {
		String str = "";
		try {
			str = URLEncoder.encode(data, "utf-8");
			// Unlike insertEvent, the binding is joined in one step and nothing is logged.
			String road = UrlTools.url + UrlTools.url_path + "serviceName=insert&objectApiName=Task&data=[" + str + "]&binding="
					+ AppContext.binding;
			return NetWork.get(road);
		}catch(UnsupportedEncodingException e){
			Tools.handle(e);
		}
		return "";
	}
}
