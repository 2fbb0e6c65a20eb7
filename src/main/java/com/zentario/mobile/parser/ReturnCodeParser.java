/*
 * Extracts returnCode as a string from a reply, logging the raw text first and giving an empty
 * string when it cannot be parsed or read.
 */
package com.zentario.mobile.parser;

import com.zentario.mobile.util.Tools;
import com.litesuits.android.log.Log;

import org.json.JSONObject;

public class ReturnCodeParser {
	/**
	 * 获取返回码
	 * @param content
	 */
	public static String getReturnCode(String content) {
		Log.d("fanhuishuju1", "返回的数据" + content);
		String returnCode = "";
		try {
			JSONObject obj = new JSONObject(content);
			returnCode = obj.getString("returnCode");
		} catch (Exception e) {
			e.printStackTrace();
			Tools.handle(e);
		}
			return returnCode;
		}
	}
