/*
 * Opens the chat screen for a user or a group, passing the id and name to ChatActivity as Intent
 * extras. When IMHelper reports no login, it shows a short toast and stops instead.
 */
package com.zentario.mobile.im;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zentario.mobile.im.ui.ChatActivity;

public class UIControl {

	public static void openChatUI(Context context, String userId,
			String userName, boolean isGroup) {
		// 判断是否登陆 ,如果没有登陆则退出。
		if (!IMHelper.getInstance().isLoggedIn()) {
			Toast.makeText(context, "聊天服务器未连接成功...", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		Intent intent = new Intent();
		intent.setClass(context, ChatActivity.class);
		intent.putExtra("userId", userId);
		intent.putExtra("userName", userName);
		if (isGroup) {
			// 群聊
			intent.putExtra("chatType", 2);
		}
		// The context should be an Activity, because starting an activity from other contexts
		// without FLAG_ACTIVITY_NEW_TASK fails on Android.
		context.startActivity(intent);
	}

}
