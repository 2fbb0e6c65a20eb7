package com.zentario.mobile.im.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentario.cloudframe.CApplication;

/**
 * 即时通讯的本地设置：当前登录的聊天帐号
 */
public class PreferenceManager {
	private static final String XML = "zentario_im";
	private static final String KEY_CURRENT_USERNAME = "current.username";
	private static PreferenceManager instance;
	private SharedPreferences mPreferences;

	private PreferenceManager(Context context) {
		mPreferences = context.getSharedPreferences(XML, Context.MODE_PRIVATE);
	}

	public static synchronized PreferenceManager getInstance() {
		if (instance == null) {
			instance = new PreferenceManager(CApplication.getApp());
		}
		return instance;
	}

	public void setCurrentUserName(String username) {
		mPreferences.edit().putString(KEY_CURRENT_USERNAME, username).commit();
	}

	public String getCurrentUsername() {
		return mPreferences.getString(KEY_CURRENT_USERNAME, null);
	}

	public void removeCurrentUserInfo() {
		mPreferences.edit().remove(KEY_CURRENT_USERNAME).commit();
	}
}
