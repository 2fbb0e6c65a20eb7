package com.zentario.mobile.im;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.model.EaseNotifier;
import com.zentario.mobile.im.utils.PreferenceManager;

/**
 * 即时通讯（环信）的登录状态、当前帐号和新消息提醒
 */
public class IMHelper {
	private static IMHelper instance;
	private String username;
	private boolean isGroupAndContactListenerRegisted;

	public static synchronized IMHelper getInstance() {
		if (instance == null) {
			instance = new IMHelper();
		}
		return instance;
	}

	public boolean isLoggedIn() {
		return EMChat.getInstance().isLoggedIn();
	}

	public void setCurrentUserName(String username) {
		this.username = username;
		PreferenceManager.getInstance().setCurrentUserName(username);
	}

	public String getCurrentUsernName() {
		if (username == null) {
			username = PreferenceManager.getInstance().getCurrentUsername();
		}
		return username;
	}

	public EaseNotifier getNotifier() {
		return EaseUI.getInstance().getNotifier();
	}

	/**
	 * 登录后调用一次：载入小组
	 */
	public synchronized void registerGroupAndContactListener() {
		if (!isGroupAndContactListenerRegisted) {
			EMGroupManager.getInstance().loadAllGroups();
			isGroupAndContactListenerRegisted = true;
		}
	}

	/**
	 * 退出聊天服务器并清除当前帐号
	 */
	public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
		EMChatManager.getInstance().logout(unbindDeviceToken, new EMCallBack() {
			@Override
			public void onSuccess() {
				reset();
				if (callback != null) {
					callback.onSuccess();
				}
			}

			@Override
			public void onError(int code, String message) {
				if (callback != null) {
					callback.onError(code, message);
				}
			}

			@Override
			public void onProgress(int progress, String status) {
				if (callback != null) {
					callback.onProgress(progress, status);
				}
			}
		});
	}

	private synchronized void reset() {
		username = null;
		isGroupAndContactListenerRegisted = false;
		PreferenceManager.getInstance().removeCurrentUserInfo();
	}
}
