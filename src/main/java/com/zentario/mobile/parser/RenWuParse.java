/*
 * Reads single values out of task replies: getResult and getUpResult return the result flag or
 * false when it cannot be read, and getEventId returns the first id under data.ids or an empty
 * string.
 */
package com.zentario.mobile.parser;

import com.zentario.mobile.util.Tools;
import com.litesuits.android.log.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析返回值
 *
 * @category 任务
 */

public class RenWuParse {

	/**
	 * 获取返回结果是否成功
	 * 
	 * @param content
	 */
	public static boolean getResult(String content) {
		boolean result = false;
		try {
			JSONObject obj = new JSONObject(content);
			result = obj.getBoolean("result");
		} catch (JSONException e) {
			Tools.handle(e);
		}

		return result;
	}

	public static boolean getUpResult(String content) {
		// The full reply is logged at debug level before parsing.
		Log.d("fanhuishuju2", "返回的数据" + content);
		boolean result = false;
		try {
			JSONObject obj = new JSONObject(content);
			result = obj.getBoolean("result");
		} catch (Exception e) {
			Tools.handle(e);
		}

		return result;
	}

	/**
	 * 获取data.ids中第一条记录的id，失败时返回空串
	 */
	public static String getEventId(String content) {
		String eventid = "";
		try {
			JSONObject object = new JSONObject(content);
			JSONObject obj = object.getJSONObject("data");
			JSONArray array = obj.getJSONArray("ids");
			// An empty ids array throws here, leaving eventid as the empty string.
			JSONObject jsonObject = array.getJSONObject(0);
			eventid = jsonObject.getString("id");
		} catch (Exception e) {
			Tools.handle(e);
		}

		return eventid;
	}

}
