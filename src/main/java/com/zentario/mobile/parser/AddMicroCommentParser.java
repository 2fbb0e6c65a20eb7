package com.zentario.mobile.parser;

import com.zentario.mobile.parser.AddMicroPostMessageParser.ReturnMessage;

/**
 * 解析发表评论的返回；与发表微贴的返回同为 {result, returnCode, returnInfo}
 *
 * @category chatter
 */
public class AddMicroCommentParser {

	public static ReturnMessage addmicrocommnet(String content) {
		return AddMicroPostMessageParser.addMicroPost(content);
	}
}
