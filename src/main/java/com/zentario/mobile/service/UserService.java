package com.zentario.mobile.service;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;

import java.net.URLEncoder;

/**
 * 同事列表（阻塞调用，在子线程中使用）
 */
public class UserService {

	/**
	 * @param code 姓名首字母，空串为全部同事
	 * @return 服务器返回的原文，超时为 "outTime"，网络错误为 "NetworkError"
	 */
	public String getUsers(String code) {
		String result = "";
		try {
			String url = UrlTools.url + UrlTools.url_path + "serviceName=getUserInfoList&code="
					+ URLEncoder.encode(code, "utf-8") + "&binding=" + AppContext.binding;
			result = NetWork.get(url);
		} catch (Exception e) {
			Tools.handle(e);
		}
		return result;
	}
}
