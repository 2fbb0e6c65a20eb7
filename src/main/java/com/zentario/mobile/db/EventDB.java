package com.zentario.mobile.db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 日程事件推送（库 userId + "chat"）。每条为一条未查看的推送，查看后全部删除。
 */
public class EventDB {

	private DbUtils db;

	public EventDB(Context context, String dbName) {
		db = DbUtils.create(context, dbName);
	}

	public long getNewEventNum() throws DbException {
		if (!db.tableIsExist(EventMessage.class)) {
			return 0;
		}
		List<EventMessage> list = db.findAll(EventMessage.class);
		return list == null ? 0 : list.size();
	}

	public void deleteEventAll() throws DbException {
		if (db.tableIsExist(EventMessage.class)) {
			db.deleteAll(EventMessage.class);
		}
	}

	@Table(name = "EventMessage")
	public static class EventMessage {
		public int id;
		@Column(column = "content")
		public String content;
		@Column(column = "time")
		public String time;
	}
}
