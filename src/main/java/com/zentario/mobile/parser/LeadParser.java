/*
 * Parses lead replies in two steps: getLead reads result, return info and return code, then maps
 * every data element to a LeadEntity with Json.toObject; getAllCallRecords calls getLead and keys
 * the leads of that page by name. The context parameter is not used.
 */
package com.zentario.mobile.parser;

import android.content.Context;

import com.zentario.mobile.entity.LeadEntity;
import com.zentario.mobile.entity.LeadMessage;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取线索详细信息
 * 
 * @category 线索
 */

public class LeadParser {
	
	/**
	 * 获取线索messgae数据
	 * 
	 * @param content
	 */
	public static LeadMessage getLead(String content) {
			List<LeadEntity> list = new ArrayList<>();
			LeadMessage message = new LeadMessage();
			try {
				JSONObject obj = new JSONObject(content);
				message.setResult(obj.getBoolean("result"));
				message.setReturnInfo(obj.getString("returnInfo"));
				message.setReturnCode(obj.getString("returnCode"));
				// A missing or non-array data key throws, so the message keeps its status fields
				// but gets no list.
				JSONArray array = obj.getJSONArray("data");
	
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					String json = object.toString();
					LeadEntity bean = (LeadEntity) Json.toObject(json,
							LeadEntity.class);
					list.add(bean);
				}
				message.setList(list);
			} catch (JSONException e) {
				Tools.handle(e);
			}
			return message;
		}
	
	
	/**
	 * 获取线索列表
	 * 
	 * @param context
	 * @param content
	 * @return Map<String,LeadEntity>
	 */
	public static Map<String, LeadEntity> getAllCallRecords(Context context,
			String content) {
		// 获取json数据并转换成LeadMessage类型:包含了是否成功，返回的错误码和错误消息，以及解析的LeadEntity数据列表
		LeadMessage leadMessage = getLead(content);
		// A false result flag ends here without looking at the data list.
		if (leadMessage.isResult() == false) {
			return null;
		}
		// 获取当前页所有的LeadEntity列表
		List<LeadEntity> list = leadMessage.getList();
		// Keyed by name: with leads A, B, A the map holds two entries and the second A wins.
		Map<String,LeadEntity> leadsByName = new HashMap<String,LeadEntity>();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				// 获取当前记录的名字
				String name = list.get(i).getName();
				// 以名字为键将LeadEntity放入Map中
				leadsByName.put(name, list.get(i));
			}
			// 将当前页所有的LeadEntity放入Map中进行返回
			return leadsByName;
		} else {
			return null;
		}
	}
}
