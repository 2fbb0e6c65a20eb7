package com.zentario.mobile.parser;

import com.zentario.mobile.entity.ImageInfo;
import com.zentario.mobile.util.Tools;

import org.json.JSONObject;

/**
 * 解析图片上传（uploadImgMany）的返回
 */
public class ImageParser {

	/**
	 * imgId is data.imgId as JSON text: an array of ids gives e.g. ["a","b"], a plain string is
	 * kept as it is. Unparseable content gives result false.
	 */
	public static ImageInfo getImageInfo(String content) {
		ImageInfo info = new ImageInfo();
		try {
			JSONObject obj = new JSONObject(content);
			info.setResult(obj.getBoolean("result"));
			Object imgId = obj.getJSONObject("data").get("imgId");
			info.setImgId(imgId.toString());
		} catch (Exception e) {
			Tools.handle(e);
		}
		return info;
	}
}
