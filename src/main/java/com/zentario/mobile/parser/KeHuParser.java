/*
 * Parses customer replies: getKeHu reads status and paging fields plus a data array of
 * CustomerEntity objects, and getAllCallRecords turns one page of that list into a map keyed by
 * customer name. getResult and getUpResult read only the result flag and yield false when it
 * cannot be read; they differ in that getUpResult catches every exception, not just JSON errors.
 */
package com.zentario.mobile.parser;

import android.content.Context;

import com.zentario.mobile.entity.CustomerEntity;
import com.zentario.mobile.entity.KeHuMessage;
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
 * 获取客户信息
 * 
 * @category 客户
 */
public class KeHuParser {
	
	/**
	 * 获取客户messgae数据
	 * @param content
	 */
	public static KeHuMessage getKeHu(String content) {
			List<CustomerEntity> list = new ArrayList<CustomerEntity>();
			KeHuMessage message = new KeHuMessage();
			try {
				JSONObject obj = new JSONObject(content);
				message.setResult(obj.getBoolean("result"));
				message.setReturnInfo(obj.getString("returnInfo"));
				message.setReturncode(obj.getString("returnCode"));
				// All seven paging fields are required; a reply without one of them throws before
				// data is read, so the message has no list even when data is present.
				message.setTotalCount(obj.getInt("totalCount"));
				message.setPageNUM(obj.getInt("pageNUM"));
				message.setPageSize(obj.getInt("pageSize"));
				message.setPageCount(obj.getInt("pageCount"));
				message.setHaspre(obj.getBoolean("hasPre"));
				message.setHasnext(obj.getBoolean("hasNext"));
				JSONArray array = obj.getJSONArray("data");
	
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					String json = object.toString();
					CustomerEntity bean = (CustomerEntity) Json.toObject(json, CustomerEntity.class);
					list.add(bean);
				}
				message.setList(list);
			} catch (JSONException e) {
				Tools.handle(e);
			}
			return message;
		}
	
	/**
	 * 获取客户列表
	 * @param context
	 * @param content
	 */
	public static Map<String, CustomerEntity> getAllCallRecords(Context context,String content) {
			// 获取json数据并转换成KeHuMessage类型:包含了是否成功，返回的错误码和错误消息，以及解析的CustomerEntity数据列表
			KeHuMessage customerMessage = getKeHu(content);
			// Returns null for a failed reply, which callers must tell apart from an empty map for
			// a successful reply with no rows.
			if (customerMessage.isResult()==false) {
				return null;
			}
			// 获取当前页所有的CustomerEntity列表
			List<CustomerEntity> list = customerMessage.getList();
			// Same-name customers collapse to the last one in page order.
			Map<String, CustomerEntity> customersByName = new HashMap<String, CustomerEntity>();
			if(list!=null){
			for (int i = 0; i < list.size(); i++) {
				// 获取当前记录的名字
				String name = list.get(i).getName();
				// 以名字为键将CustomerEntity放入Map中
				customersByName.put(name, list.get(i));
				}
				// 将当前页所有的CustomerEntity放入Map中进行返回
				return customersByName;
			}else{
				return null;
		}
	}
	
	/**
	 * 获取返回结果是否成功
	 * @param content
	 */
	public static boolean getResult(String content){
		boolean result=false;
		try {
			JSONObject obj = new JSONObject(content);
			result = obj.getBoolean("result");
		} catch (JSONException e) {
			Tools.handle(e);
		}
		
		return result;
	}
	
	/**
	 * Like getResult, but non-JSON exceptions are also caught here and passed to Tools.handle,
	 * still giving false.
	 */
	public static boolean getUpResult(String content){
		boolean result=false;
		try {
			JSONObject obj = new JSONObject(content);
			result = obj.getBoolean("result");
		} catch (Exception e) {
			Tools.handle(e);
		}
		
		return result;
	}
}
