package com.zentario.mobile.db;

import android.content.Context;

import com.zentario.mobile.entity.PushSaveMessage;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 保存下来的推送消息（库 userId + "pushsavemessage"）
 */
public class PushSaveMessageDB {

	private DbUtils db;

	public PushSaveMessageDB(Context context, String dbName) {
		db = DbUtils.create(context, dbName);
	}

	public long getNewPushSaveMessageNum() throws DbException {
		if (!db.tableIsExist(PushSaveMessage.class)) {
			return 0;
		}
		List<PushSaveMessage> list = db.findAll(PushSaveMessage.class);
		return list == null ? 0 : list.size();
	}

	/**
	 * 表是否存在（从未保存过推送时不存在）
	 */
	public boolean isExit() throws DbException {
		return db.tableIsExist(PushSaveMessage.class);
	}
}
