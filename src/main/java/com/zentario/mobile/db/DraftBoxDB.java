package com.zentario.mobile.db;

import android.content.Context;

import com.zentario.mobile.entity.addmicropost.AddMicroPostDMany;
import com.zentario.mobile.entity.addmicropost.AddMicroPostF;
import com.zentario.mobile.entity.addmicropost.AddMicroPostL;
import com.zentario.mobile.entity.addmicropost.AddMicroPostV;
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

	/**
	 * 所有草稿，各带上以 parentId 指向它的内容
	 */
	public List<DraftBox> findAllDraftBox(Class<DraftBox> cls) throws DbException {
		List<DraftBox> list = db.findAll(cls);
		for (int i = 0; list != null && i < list.size(); i++) {
			DraftBox box = list.get(i);
			box.setAddMicroPostF(findContent(AddMicroPostF.class, box));
			box.setAddMicroPostDMany(findContent(AddMicroPostDMany.class, box));
			box.setAddMicroPostL(findContent(AddMicroPostL.class, box));
			box.setAddMicroPostV(findContent(AddMicroPostV.class, box));
		}
		return list;
	}

	/**
	 * 某条草稿在 cls 表中的内容，没有时为 null
	 */
	private <T> T findContent(Class<T> cls, DraftBox box) throws DbException {
		List<T> list = db.findAll(Selector.from(cls).where("parentId", "=", box.getId()));
		return list == null || list.isEmpty() ? null : list.get(0);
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
