package com.zentario.mobile.parser;

import com.zentario.mobile.entity.group.GetGroupInfoMessage;
import com.zentario.mobile.entity.group.GroupInfo;
import com.zentario.mobile.util.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析小组列表
 *
 * @category chatter
 */
public class GetGroupInfoParser {

	/**
	 * data 中每个小组取 id 和 name
	 */
	public static GetGroupInfoMessage getGroupInfo(String content) {
		GetGroupInfoMessage message = new GetGroupInfoMessage();
		List<GroupInfo> list = new ArrayList<GroupInfo>();
		try {
			JSONObject obj = new JSONObject(content);
			JSONArray array = obj.getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				GroupInfo group = new GroupInfo();
				group.setId(object.optString("id"));
				group.setName(object.optString("name"));
				list.add(group);
			}
			message.setList(list);
			message.setResult(obj.getBoolean("result"));
		} catch (Exception e) {
			Tools.handle(e);
		}
		return message;
	}
}
