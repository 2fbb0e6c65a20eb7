package com.zentario.mobile.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.util.PreferenceUtils;
import com.zentario.mobile.util.Tools;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 当前登录用户：登录时保存的用户信息、头像、是否第一次使用、是否已注销。
 * 用户信息存在 zentario_user，头像按用户 id 存在应用目录 logo 下。
 */
public class UserManager {
	private static UserManager manager;
	private static final String XML = "zentario_user";
	private static final String KEY_USER = "user";
	private static final String KEY_FIRST = "isFirst";
	private static final String KEY_ZHUXIAO = "zhuxiao";

	private Context mContext;
	private UserModel mUser;

	private UserManager(Context context) {
		mContext = context;
	}

	public static synchronized UserManager getManager() {
		if (manager == null) {
			manager = new UserManager(CApplication.getApp());
		}
		return manager;
	}

	/**
	 * 保存登录用户，并清除注销状态
	 */
	public void saveUser(UserModel user) {
		mUser = user;
		PreferenceUtils.commitString(mContext, XML, KEY_USER, GsonUtil.Object2Json(user));
		savezhuxiao(false);
	}

	/**
	 * 没有保存的用户时为一个空的 UserModel。返回的是同一个对象，改动它即改动当前用户。
	 */
	public UserModel getUser() {
		if (mUser == null) {
			String json = PreferenceUtils.getString(mContext, XML, KEY_USER, "");
			mUser = TextUtils.isEmpty(json) ? null : GsonUtil.json2Bean(json, UserModel.class);
			if (mUser == null) {
				mUser = new UserModel();
			}
		}
		return mUser;
	}

	public void clearUser() {
		mUser = null;
		PreferenceUtils.commitString(mContext, XML, KEY_USER, "");
	}

	/**
	 * 有保存的用户且没有注销
	 */
	public boolean isLogin() {
		return !TextUtils.isEmpty(getUser().userId) && !iszhuxiao();
	}

	/**
	 * 是否已注销（注销后不再自动登录）
	 */
	public boolean iszhuxiao() {
		return PreferenceUtils.getBoolean(mContext, XML, KEY_ZHUXIAO, false);
	}

	public void savezhuxiao(boolean zhuxiao) {
		PreferenceUtils.commitBoolean(mContext, XML, KEY_ZHUXIAO, zhuxiao);
	}

	/**
	 * 是否第一次使用（默认是）
	 */
	public boolean isFrist() {
		return PreferenceUtils.getBoolean(mContext, XML, KEY_FIRST, true);
	}

	public void saveFrist(boolean first) {
		PreferenceUtils.commitBoolean(mContext, XML, KEY_FIRST, first);
	}

	/**
	 * 保存当前用户的头像
	 */
	public void saveLogo(Bitmap logo) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(getLogoFile(getUser().userId));
			logo.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			Tools.handle(e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					Tools.handle(e);
				}
			}
		}
	}

	/**
	 * 当前用户的头像，没有保存过时为 null
	 */
	public Bitmap getLogo() {
		return getLogoId(getUser().userId);
	}

	/**
	 * 某用户保存过的头像，没有时为 null
	 */
	public Bitmap getLogoId(String userId) {
		File file = getLogoFile(userId);
		return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
	}

	private File getLogoFile(String userId) {
		File dir = new File(mContext.getFilesDir(), "logo");
		dir.mkdirs();
		return new File(dir, userId + ".png");
	}
}
