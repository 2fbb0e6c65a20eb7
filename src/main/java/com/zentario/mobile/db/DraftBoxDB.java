package com.zentario.mobile.db;

import android.content.Context;

import com.zentario.mobile.entity.chat.DraftBox;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 草稿箱（每个用户一个库：userId + "box.db"）。草稿和其内容表由发送失败时写入。
 */
public class DraftBoxDB {

	private DbUtils db;

	public DraftBoxDB(Context context, String dbName) {
		db = DbUtils.create(context, dbName);
	}

	/**
	 * 草稿表是否存在（从未存过草稿时不存在）
	 */
	public boolean isExit() throws DbException {
		return db.tableIsExist(DraftBox.class);
	}

	public List<DraftBox> findAllDraftBox(Class<DraftBox> cls) throws DbException {
		return db.findAll(cls);
	}

	/**
	 * 最近保存的一条草稿，没有时为 null
	 */
	public DraftBox getLastDraftBox() throws DbException {
		if (!isExit()) {
			return null;
		}
		List<DraftBox> list = db.findAll(DraftBox.class);
		return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
	}

	/**
	 * 新草稿（isNew 为 "1"）的条数
	 */
	public long getNewDraftBoxNum() throws DbException {
		if (!isExit()) {
			return 0;
		}
		List<DraftBox> list = db.findAll(Selector.from(DraftBox.class).where("isNew", "=", "1"));
		return list == null ? 0 : list.size();
	}

	public void deleteById(Class<?> cls, Object id) throws DbException {
		db.deleteById(cls, id);
	}

	public void deleteAll(Class<?> cls) throws DbException {
		db.deleteAll(cls);
	}
}
