package com.zentario.mobile.parser;

import com.zentario.mobile.util.Tools;

import org.json.JSONObject;

/**
 * 解析发表微贴的返回
 *
 * @category chatter
 */
public class AddMicroPostMessageParser {

	/**
	 * Unparseable content gives a message whose result is false.
	 */
	public static ReturnMessage addMicroPost(String content) {
		ReturnMessage message = new ReturnMessage();
		try {
			JSONObject obj = new JSONObject(content);
			message.result = obj.getBoolean("result");
			message.returnCode = obj.optString("returnCode");
			message.returnInfo = obj.optString("returnInfo");
		} catch (Exception e) {
			Tools.handle(e);
		}
		return message;
	}

	public static class ReturnMessage {
		private boolean result;
		private String returnCode;
		private String returnInfo;

		public boolean isResult() {
			return result;
		}

		public String getReturnCode() {
			return returnCode;
		}

		public String getReturnInfo() {
			return returnInfo;
		}
	}
}
