package com.zentario.mobile.manager.local;

import com.zentario.cloudframe.CApplication;

import java.io.File;

/**
 * 定位日志：日志目录为应用目录下的 locationlog
 */
public class WriteLog {
	private static WriteLog instance;
	private File mLogDir;

	public static synchronized WriteLog getInstance() {
		if (instance == null) {
			instance = new WriteLog();
		}
		return instance;
	}

	/**
	 * 建好日志目录
	 */
	public void init() {
		mLogDir = new File(CApplication.getApp().getFilesDir(), "locationlog");
		mLogDir.mkdirs();
	}
}
