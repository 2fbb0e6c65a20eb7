package com.zentario.mobile.manager;

import com.zentario.cloudframe.CApplication;
import com.litesuits.orm.LiteOrm;

/**
 * 本地数据库（LiteOrm，zentario.db）：同事缓存等
 */
public class OrmManager {
	private static OrmManager manager;
	private LiteOrm mOrm;

	private OrmManager() {
		mOrm = LiteOrm.newSingleInstance(CApplication.getApp(), "zentario.db");
		mOrm.setDebugged(false);
	}

	public static synchronized OrmManager getManager() {
		if (manager == null) {
			manager = new OrmManager();
		}
		return manager;
	}

	public LiteOrm getOrm() {
		return mOrm;
	}
}
