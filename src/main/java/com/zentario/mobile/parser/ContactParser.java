/*
 * Builds contact data from a server reply: getContacts reads the status fields and maps each
 * element of the data array to a ContactEntity through Json.toObject, and getAllCallRecords calls
 * it and indexes the resulting list by contact name. A failed reply or a missing list gives null
 * instead of a map.
 */
package com.zentario.mobile.parser;

import android.content.Context;

import com.zentario.mobile.entity.ContactEntity;
import com.zentario.mobile.entity.ContactMessage;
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
 * 联系人
 * 
 * @category 联系人
 */
public class ContactParser {

	/**
	 * 获取联系人messgae数据
	 * 
	 * @param content
	 */
	public static ContactMessage getContacts(String content) {
		List<ContactEntity> list = new ArrayList<ContactEntity>();
		ContactMessage message = new ContactMessage();
		try {
			JSONObject obj = new JSONObject(content);
			message.setResult(obj.getBoolean("result"));
			message.setReturnInfo(obj.getString("returnInfo"));
			message.setReturnCode(obj.getString("returnCode"));
			// The list is stored only after every element maps; an error part way through leaves
			// the message without a list, though the status fields set earlier stay.
			JSONArray array = obj.getJSONArray("data");

			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				String json = object.toString();
				ContactEntity bean = (ContactEntity) Json.toObject(json,
						ContactEntity.class);
				list.add(bean);
			}
			message.setList(list);
		} catch (JSONException e) {
			Tools.handle(e);
		}
		return message;
	}

	/**
	 * 获取联系人列表
	 * 
	 * @param context
	 * @param content
	 * @return Map<String,ContactEntity>
	 */
	public static Map<String, ContactEntity> getAllCallRecords(Context context,
			String content) {
		// 获取json数据并转换成ContactMessage类型:包含了是否成功，返回的错误码和错误消息，以及解析的ContactEntity数据列表
		ContactMessage contactMessage = getContacts(content);
		if (contactMessage.isResult() == false) {
			return null;
		}
		// 获取当前页所有的ContactEntity列表
		List<ContactEntity> list = contactMessage.getList();
		// Keys are names, so two contacts with the same name keep only the later one, and a null
		// name is a valid HashMap key.
		Map<String, ContactEntity> contactsByName = new HashMap<String, ContactEntity>();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				// 获取当前记录的名字
				String name = list.get(i).getName();
				// 以名字为键将ContactEntity放入Map中
				contactsByName.put(name, list.get(i));
			}
			// 将当前页所有的ContactEntity放入Map中进行返回
			return contactsByName;
		} else {
			return null;
		}
	}

}
