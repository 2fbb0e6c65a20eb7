package com.zentario.mobile.parser;

/**
 * 解析客户拜访（khbf）保存的返回
 */
public class KhbfParser {

	/**
	 * 是否保存成功；与任务保存的返回同样只看 result
	 */
	public static boolean getUpResult(String content) {
		return RenWuParse.getUpResult(content);
	}
}
