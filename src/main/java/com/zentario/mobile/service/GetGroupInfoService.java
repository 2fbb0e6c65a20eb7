package com.zentario.mobile.service;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;

import java.net.URLEncoder;

/**
 * 当前用户的小组列表（阻塞调用，在子线程中使用）
 */
public class GetGroupInfoService {

	/**
	 * @param data 查询条件 JSON（GetGroupInfo）
	 * @return 服务器返回的原文，超时为 "outTime"，网络错误为 "NetworkError"
	 */
	public String getgroupinfo(String data) {
		String result = "";
		try {
			String url = UrlTools.url + UrlTools.url_path + "serviceName=getChatterGroupList&userId="
					+ RunTimeManager.getInstance().getUserId() + "&data=" + URLEncoder.encode(data, "utf-8")
					+ "&binding=" + AppContext.binding;
			result = NetWork.get(url);
		} catch (Exception e) {
			Tools.handle(e);
		}
		return result;
	}
}
