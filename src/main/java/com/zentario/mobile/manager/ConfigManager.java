package com.zentario.mobile.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentario.cloudframe.CApplication;

/**
 * 本机设置：推送及其声音、震动，位置上报及其间隔（毫秒）。未设置过时都为开启，间隔 10 分钟。
 */
public class ConfigManager {
	private static ConfigManager instance;
	private static final String XML = "zentario_config";
	private static final String KEY_PUSH = "push";
	private static final String KEY_PUSH_SOUND = "push.sound";
	private static final String KEY_PUSH_VIBRATE = "push.vibrate";
	private static final String KEY_LOCATION = "location";
	private static final String KEY_LOCATION_TIME = "location.time";
	private static final int DEFAULT_LOCATION_TIME = 10 * 60 * 1000;

	private SharedPreferences mPreferences;

	private ConfigManager(Context context) {
		mPreferences = context.getSharedPreferences(XML, Context.MODE_PRIVATE);
	}

	public static synchronized ConfigManager getInstance() {
		if (instance == null) {
			instance = new ConfigManager(CApplication.getApp());
		}
		return instance;
	}

	public boolean isAllowPush() {
		return mPreferences.getBoolean(KEY_PUSH, true);
	}

	public void setPush(boolean allow) {
		mPreferences.edit().putBoolean(KEY_PUSH, allow).commit();
	}

	public boolean isAllowPushSound() {
		return mPreferences.getBoolean(KEY_PUSH_SOUND, true);
	}

	public void setAllowPushSound(boolean allow) {
		mPreferences.edit().putBoolean(KEY_PUSH_SOUND, allow).commit();
	}

	public boolean isAllowPushVibrate() {
		return mPreferences.getBoolean(KEY_PUSH_VIBRATE, true);
	}

	public void setAllowPushVibrate(boolean allow) {
		mPreferences.edit().putBoolean(KEY_PUSH_VIBRATE, allow).commit();
	}

	public boolean isAllowLocation() {
		return mPreferences.getBoolean(KEY_LOCATION, true);
	}

	public void setlocation(boolean allow) {
		mPreferences.edit().putBoolean(KEY_LOCATION, allow).commit();
	}

	/**
	 * 位置上报间隔，毫秒
	 */
	public int getLocationTime() {
		return mPreferences.getInt(KEY_LOCATION_TIME, DEFAULT_LOCATION_TIME);
	}

	/**
	 * 本机是否存过上报间隔（设置里选过，或已从服务器取过）
	 */
	public boolean hasLocationTime() {
		return mPreferences.contains(KEY_LOCATION_TIME);
	}

	public void setLocationTime(int time) {
		mPreferences.edit().putInt(KEY_LOCATION_TIME, time).commit();
	}
}
