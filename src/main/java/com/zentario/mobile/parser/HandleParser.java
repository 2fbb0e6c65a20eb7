package com.zentario.mobile.parser;

import com.zentario.mobile.parser.AddMicroPostMessageParser.ReturnMessage;
import com.zentario.mobile.util.Tools;

import org.json.JSONObject;

/**
 * 解析点赞、新建线索/客户/联系人的返回
 */
public class HandleParser {

	/**
	 * 点赞、收藏的返回 {result, returnCode, returnInfo}
	 */
	public static ReturnMessage xihuan(String content) {
		return AddMicroPostMessageParser.addMicroPost(content);
	}

	/**
	 * 新建记录的 id（data.ids[0].id），取不到时返回 null
	 */
	public static String insertLeadInfo(String content) {
		try {
			JSONObject obj = new JSONObject(content);
			return obj.getJSONObject("data").getJSONArray("ids").getJSONObject(0).getString("id");
		} catch (Exception e) {
			Tools.handle(e);
		}
		return null;
	}
}
