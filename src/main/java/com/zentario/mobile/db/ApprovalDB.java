package com.zentario.mobile.db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 待审批推送（库 userId + "chat"）。每条为一条未查看的推送，查看后全部删除。
 */
public class ApprovalDB {

	private DbUtils db;

	public ApprovalDB(Context context, String dbName) {
		db = DbUtils.create(context, dbName);
	}

	public long getNewApprovalNum() throws DbException {
		if (!db.tableIsExist(ApprovalMessage.class)) {
			return 0;
		}
		List<ApprovalMessage> list = db.findAll(ApprovalMessage.class);
		return list == null ? 0 : list.size();
	}

	public void deleteApprovalAll() throws DbException {
		if (db.tableIsExist(ApprovalMessage.class)) {
			db.deleteAll(ApprovalMessage.class);
		}
	}

	@Table(name = "ApprovalMessage")
	public static class ApprovalMessage {
		public int id;
		@Column(column = "content")
		public String content;
		@Column(column = "time")
		public String time;
	}
}
