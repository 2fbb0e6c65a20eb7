/*
 * Parses login replies: getUsers reads result, return info, a numeric return code and a list of
 * User objects from data, and getAllCallRecords keys those users by name. When the reply succeeds
 * with return code -2, it also opens LoginNewActivity before building the map.
 */
package com.zentario.mobile.parser;

import android.content.Context;
import android.content.Intent;

import com.zentario.mobile.entity.User;
import com.zentario.mobile.entity.UserMessage;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.login.LoginNewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录解析类
 * 
 */
public class UserParser {

	/**
	 * 获取用户messgae数据
	 * 
	 * @param content
	 */
	public static UserMessage getUsers(String content) {
		List<User> list = new ArrayList<User>();
		UserMessage message = new UserMessage();
		try {
			JSONObject obj = new JSONObject(content);
			message.setResult(obj.getBoolean("result"));
			message.setReturnInfo(obj.getString("returnInfo"));
			// Here returnCode is read as an int, unlike the string codes in the other parsers, so
			// the -2 check below compares numbers.
			message.setReturnCode(obj.getInt("returnCode"));
			JSONArray array = obj.getJSONArray("data");

			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				String json = object.toString();
				User bean = (User) Json.toObject(json, User.class);
				list.add(bean);
			}
			message.setList(list);
		} catch (JSONException e) {
			Tools.handle(e);
		}
		return message;
	}

	/**
	 * 获取用户列表
	 * 
	 * @param context
	 * @param content
	 * @return Map<String,User>
	 */
	public static Map<String, User> getAllCallRecords(Context context,
			String content) {
		// 获取json数据并转换成UserMessage类型:包含了是否成功，返回的错误码和错误消息，以及解析的User数据列表
		UserMessage userMessage = getUsers(content);
		if (userMessage.isResult() == false) {
			return null;
		}
		// 是否重新登录
		if (userMessage.getReturnCode() == -2) {
			context.startActivity(new Intent(context,LoginNewActivity.class));
		}
		// 获取当前页所有的User列表
		List<User> list = userMessage.getList();
		// Duplicate names keep the last user.
		Map<String, User> usersByName = new HashMap<String, User>();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				// 获取当前记录的名字
				String name = list.get(i).getName();
				// 以名字为键将User放入Map中
				usersByName.put(name, list.get(i));
			}
			// 将当前页所有的User放入Map中进行返回
			return usersByName;
		} else {
			return null;
		}
	}
}
