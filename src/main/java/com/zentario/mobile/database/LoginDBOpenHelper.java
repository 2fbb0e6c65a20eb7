package com.zentario.mobile.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 登录过的帐号（表 user_table：username、password）
 */
public class LoginDBOpenHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "zentario_user.db";
	private static final int DB_VERSION = 1;

	public LoginDBOpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS user_table ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "username TEXT, password TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
