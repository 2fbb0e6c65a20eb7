package com.zentario.mobile.db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 待办任务推送（库 userId + "chat"）。每条为一条未查看的推送，查看后全部删除。
 */
public class TaskDB {

	private DbUtils db;

	public TaskDB(Context context, String dbName) {
		db = DbUtils.create(context, dbName);
	}

	public long getNewTaskNum() throws DbException {
		if (!db.tableIsExist(TaskMessage.class)) {
			return 0;
		}
		List<TaskMessage> list = db.findAll(TaskMessage.class);
		return list == null ? 0 : list.size();
	}

	public void deleteTaskAll() throws DbException {
		if (db.tableIsExist(TaskMessage.class)) {
			db.deleteAll(TaskMessage.class);
		}
	}

	@Table(name = "TaskMessage")
	public static class TaskMessage {
		public int id;
		@Column(column = "content")
		public String content;
		@Column(column = "time")
		public String time;
	}
}
