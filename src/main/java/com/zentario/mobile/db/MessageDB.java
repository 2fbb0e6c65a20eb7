package com.zentario.mobile.db;

import android.content.Context;

import com.zentario.mobile.entity.Message;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 系统消息（每个用户一个库：userId + "message"）。未读消息的 isNew 为 "1"。
 */
public class MessageDB {

	private DbUtils db;

	public MessageDB(Context context, String dbName) {
		db = DbUtils.create(context, dbName);
	}

	/**
	 * 消息表是否存在（从未收到过消息时不存在）
	 */
	public boolean isExit() throws DbException {
		return db.tableIsExist(Message.class);
	}

	public List<Message> findAllMessage(Class<Message> cls) throws DbException {
		return db.findAll(cls);
	}

	/**
	 * 最近的一条消息，没有时为 null
	 */
	public Message getLastMessage() throws DbException {
		if (!isExit()) {
			return null;
		}
		List<Message> list = db.findAll(Message.class);
		return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
	}

	public long getNewMessageNum() throws DbException {
		List<Message> list = findNewMessages();
		return list == null ? 0 : list.size();
	}

	/**
	 * 把所有未读消息标为已读
	 */
	public void clearMessageNum() throws DbException {
		List<Message> list = findNewMessages();
		if (list == null) {
			return;
		}
		// each row is written again as read; its id stays the same
		for (Message message : list) {
			db.deleteById(Message.class, message.getId());
			message.setIsNew("0");
			db.save(message);
		}
	}

	public void deleteById(Class<?> cls, Object id) throws DbException {
		db.deleteById(cls, id);
	}

	public void deleteAll(Class<?> cls) throws DbException {
		db.deleteAll(cls);
	}

	private List<Message> findNewMessages() throws DbException {
		if (!isExit()) {
			return null;
		}
		return db.findAll(Selector.from(Message.class).where("isNew", "=", "1"));
	}
}
