/*
 * Serializes lists to JSON with GsonUtil and keeps each list as one string in the preference file
 * "zentario_cache", then parses it back on request. Menus, ignored menu tabs and chatter event
 * types use fixed keys from IKey, while dynamics and month schedules use a key the caller passes,
 * so the same key must be used to write and to read. A malformed entry is handled in two ways: the
 * two menu readers return null, while the schedule, dynamic and event readers return a new empty
 * list. getInstance builds the single instance lazily with the application context.
 */
package com.zentario.mobile.manager;

import android.content.Context;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.entity.chatter.ChatterEventType;
import com.zentario.mobile.entity.schedule.ScheduleEntity;
import com.zentario.mobile.util.PreferenceUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.litesuits.android.log.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CacheManager {
	/**
	 * Created lazily by getInstance with the application context, so the cache outlives any single
	 * screen.
	 */
	private static CacheManager instance;
	private Context mContext;
	/**
	 * Name of the preference file every method reads and writes; clear wipes all keys in it at
	 * once, both the fixed IKey entries and any caller-chosen dynamic or schedule keys.
	 */
	private final String xml = "zentario_cache";
	
	private CacheManager(Context context){
		mContext = context;
	}
	
	public static CacheManager getInstance() {
		if (instance == null) {
			instance = new CacheManager(CApplication.getApp());
		}
		return instance;
	}
	
	
	public void clear(){
		PreferenceUtils.clear(mContext,xml);
	}
	
	/**
	 * Stores the whole list as one JSON string under IKey.MENUS, replacing the previous value;
	 * getMenu reads it back.
	 */
	public void cacheMenu(List<MenuModel> menus){
		String json = GsonUtil.List2Json(menus);
		PreferenceUtils.commitString(mContext, xml, IKey.MENUS, json);
		
	}
	
	
	public void cacheIgnoreMenu(List<MenuTabModel> menus){
		String json = GsonUtil.List2Json(menus);
		PreferenceUtils.commitString(mContext, xml, IKey.MENUS_IGNORES, json);
	}
	
	/**
	 * Reads IKey.MENUS_IGNORES; a missing entry reaches GsonUtil as the empty string, and
	 * malformed JSON is caught so the method returns null rather than throwing.
	 */
	public List<MenuTabModel> getIgnoreMenu() {
		Type type = new TypeToken<List<MenuTabModel>>(){}.getType();
		
		String cacheString = PreferenceUtils.getString(mContext, xml,IKey.MENUS_IGNORES, "");
		
		Log.d("getstring1","取出string："+cacheString);
		
		List<MenuTabModel> cacheMenus = null;
		
		try {
			cacheMenus = GsonUtil.getList(cacheString, type);
		} catch (JsonSyntaxException e) {
			
		}
		
		return cacheMenus;
	}
	
	/**
	 * Parses with GsonUtil.getList like getIgnoreMenu, so callers must handle null when the stored
	 * JSON is malformed.
	 */
	public List<MenuModel> getMenu(){
		Type type = new TypeToken<List<MenuModel>>(){}.getType();
		
		String cacheString = PreferenceUtils.getString(mContext, xml, IKey.MENUS, "");
		
		List<MenuModel> cacheMenus = null;
		
		try {
			cacheMenus = GsonUtil.getList(cacheString, type);
		} catch (JsonSyntaxException e) {
			
		}
		
		return cacheMenus;
		
	}
	
	
	/**
	 * The caller supplies the key, so several lists can be kept side by side, for example under
	 * IKey.DYNAMIC_ME and IKey.DYNAMIC_FOLLOW; getDynamic must be called with the same key.
	 */
	public void cacheDynamic(String key,List<DynamicModel> dynamics){
		String json = GsonUtil.List2Json(dynamics);
		PreferenceUtils.commitString(mContext, xml, key, json);
		
	}
	
	public void cacheThisMonthSchedule(String key,List<ScheduleEntity> menus){
		String json = GsonUtil.List2Json(menus);
		PreferenceUtils.commitString(mContext, xml, key, json);
	}
	

	/**
	 * Unlike the menu readers, this parses with GsonUtil.json2List and falls back to a new empty
	 * list on malformed JSON.
	 */
	public List<ScheduleEntity> getThisMonthScheduleByCache(String key){
		String cacheString = PreferenceUtils.getString(mContext, xml, key, "");
		
		Type type = new TypeToken<List<ScheduleEntity>>(){}.getType();
		
		List<ScheduleEntity> cacheMenus = null;
		
		try {
			cacheMenus = GsonUtil.json2List(cacheString, type);
		} catch (JsonSyntaxException e) {
			cacheMenus = new ArrayList<ScheduleEntity>();
		}
		
		return cacheMenus;
	}

	
	/**
	 * Reads the list cacheDynamic stored under key; malformed JSON yields an empty list instead of
	 * an exception.
	 */
	public List<DynamicModel> getDynamic(String key){
		String cacheString = PreferenceUtils.getString(mContext, xml, key, "");
		
		Type type = new TypeToken<List<DynamicModel>>(){}.getType();
		
		List<DynamicModel> cacheDynamic = null;
		
		try {
			cacheDynamic = GsonUtil.json2List(cacheString, type);
		} catch (JsonSyntaxException e) {
			cacheDynamic = new ArrayList<DynamicModel>();
		}
		
		return cacheDynamic;
	}
	
	
	
	/**
	 * Saved under the fixed key IKey.CHATTER_EVENTTYPES and read back by getEventTypes, which
	 * returns an empty list on malformed JSON.
	 */
	public void cacheEventTypes(List<ChatterEventType> eventTypes){
		String json = GsonUtil.List2Json(eventTypes);
		PreferenceUtils.commitString(mContext, xml, IKey.CHATTER_EVENTTYPES, json);
		
	}
	
	public List<ChatterEventType> getEventTypes(){
		String cacheString = PreferenceUtils.getString(mContext, xml, IKey.CHATTER_EVENTTYPES, "");
		
		Type type = new TypeToken<List<ChatterEventType>>(){}.getType();
		
		List<ChatterEventType> cacheEvent = null;
		
		try {
			cacheEvent = GsonUtil.json2List(cacheString, type);
		} catch (JsonSyntaxException e) {
			cacheEvent = new ArrayList<ChatterEventType>();
		}
		
		return cacheEvent;
	}
	
	
	/**
	 * Keys within zentario_cache; MENUS, MENUS_IGNORES and CHATTER_EVENTTYPES are used directly
	 * here, and the others only when a caller passes them as the key argument.
	 */
	public interface IKey{
		String MENUS = "user.menus";
		String MENUS_IGNORES = "user.menus.ignores";
		String CHATTER_EVENTTYPES = "chatter.event.type";
		
		String DYNAMIC_company = "dynamic.company";
		String DYNAMIC_FOLLOW = "dynamic.follow";
		String DYNAMIC_ME = "dynamic.me";
		String DYNAMIC_MARK = "dynamic.mark";
		String SCHEDULE_MONTH = "schedule.month";
	}
	
	
}
