package com.zentario.mobile.db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 微贴 @我 的推送（库 userId + "chat"）。每条为一条未查看的推送，查看后全部删除。
 */
public class ChatMessageDB {

	private DbUtils db;

	public ChatMessageDB(Context context, String dbName) {
		db = DbUtils.create(context, dbName);
	}

	public long getNewChatMessageNum() throws DbException {
		if (!db.tableIsExist(ChatMessage.class)) {
			return 0;
		}
		List<ChatMessage> list = db.findAll(ChatMessage.class);
		return list == null ? 0 : list.size();
	}

	public void deleteChatMessageAll() throws DbException {
		if (db.tableIsExist(ChatMessage.class)) {
			db.deleteAll(ChatMessage.class);
		}
	}

	@Table(name = "ChatMessage")
	public static class ChatMessage {
		public int id;
		@Column(column = "content")
		public String content;
		@Column(column = "time")
		public String time;
	}
}
