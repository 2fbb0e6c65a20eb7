/*
 * Handles login and user-profile calls to the server and keeps saved credentials in two local
 * stores: a raw SQLite user_table opened through LoginDBOpenHelper, and a LiteOrm database of
 * LoginDBModel rows. The Context constructor opens both, so after the no-arg constructor db,
 * dbOpenHelper and liteOrm stay null and only the network methods work. login and getAppUrl return
 * raw responses from NetWork calls, while the other network methods post through AsyncClient and
 * deliver parsed models to EventList events. cleanup closes the SQLite handle, and establishDb can
 * open it again.
 */
package com.zentario.mobile.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.model.param.UpdateUserParam;
import com.zentario.cloudframe.model.param.UserInfoParam;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.net.async.GsonHttpResponseHandler;
import com.zentario.cloudframe.net.model.BaseNetModel;
import com.zentario.cloudframe.net.model.ChatUserPopj;
import com.zentario.cloudframe.net.model.LoginRequestModel;
import com.zentario.cloudframe.net.model.MenuPopj;
import com.zentario.cloudframe.net.model.UrlRequestModel;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.dao.UserEngine;
import com.zentario.mobile.database.LoginDBOpenHelper;
import com.zentario.mobile.entity.LoginDBModel;
import com.zentario.mobile.entity.webview.AppURL;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.litesuits.android.log.Log;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.loopj.android.http.RequestParams;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class UserEngineImpl extends BaseEngine implements UserEngine {

	/**
	 * Set in establishDb and reset to null by cleanup; insertOrUpdate(String, String), update,
	 * queryPasswordByName and queryAllUserName all read through it.
	 */
	private SQLiteDatabase db;
	private LoginDBOpenHelper dbOpenHelper;
	/**
	 * A single LiteOrm instance on zentario_login.db; only the LoginDBModel methods use it.
	 */
	private LiteOrm liteOrm;

	Context contexts;
	public UserEngineImpl() {
	}

	/**
	 * The LiteOrm store and the SQLite helper are created first, and then establishDb opens the
	 * writable handle.
	 */
	public UserEngineImpl(Context context) {
		contexts = context;
		liteOrm = LiteOrm.newSingleInstance(contexts,
				"zentario_login.db");
		liteOrm.setDebugged(false);
		// 自动登录或者记住密码
		dbOpenHelper = new LoginDBOpenHelper(context);
		establishDb();
	}

	@Override
	public String login(String username, String password) {
		String road = "";
		try {
			road = UrlTools.url + UrlTools.loginpath;
			road = road.trim();
			List<NameValuePair> args = new ArrayList<NameValuePair>();
			args.add(new BasicNameValuePair("userName", username));
			args.add(new BasicNameValuePair("password", password));
			// On success road is replaced by the response body. If post throws, road still holds
			// the login URL, and that is what the method returns.
			road = NetWork.post(road, args);
	    	Log.d("shuishenme",road);
		} catch (Exception e) {
			Tools.handle(e);
		}
		return road;
	}

	/**
	 * cc第三方应用登录的接口
	 */
	@Override
	public String getAppUrl(String account) {
		String str = "";
		try {
			// The account goes to the dispatch URL, not the interface URL, and no binding is sent.
			str = UrlManager.DISPATCH_URL + "?serviceName=getAppURL&data=" + URLEncoder.encode(account, "utf-8");
			str = str.trim();
			str = NetWork.get(str);
		}catch(UnsupportedEncodingException e){
			Tools.handle(e);
		}
		return str;
	}

	@Override
	public void establishDb() {
		// Lazy: a second call is a no-op while db is open.
		if (db == null) {
			db = dbOpenHelper.getWritableDatabase();
		}
	}

	@Override
	public long insertOrUpdate(String username, String password) {

		// Each insert or update first scans every stored username. If db is null the array is
		// empty, the insert branch is skipped and -1 is returned.
		String[] array = queryAllUserName();
		boolean userExists = false;
		for (int i = 0; i < array.length; i++) {
			if (username.equals(array[i])) {
				userExists = true;
				break;
			}
		}

		long id = -1;
		// The return value differs by branch: update returns a row count (1 for one match), while
		// insert returns the new row id, or -1 if SQLite reports an error.
		if (userExists) {
			// 有
			id = update(username, password);
		} else {
			if (db != null) {
				// 没有
				ContentValues values = new ContentValues();
				values.put("username", username);
				values.put("password", password);
				id = db.insert("user_table", null, values);
			}

		}
		return id;
	}

	@Override
	public long update(String username, String password) {
		ContentValues values = new ContentValues();
		values.put("username", username);
		values.put("password", password);
		// Returns the number of rows changed, 0 when no row has that username.
		return db.update("user_table", values, "username = ?",
				new String[]{String.valueOf(username)});
	}

	@Override
	public String queryPasswordByName(String name) {
		String sql = "select * from user_table where username = ?";
		// With the name bound as a parameter, the first matching row's password is returned, or ""
		// if none match.
		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(name)});

		String password = "";
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			int col = cursor.getColumnIndex("password");
			password = cursor.getString(col);
		}
		cursor.close();
		return password;
	}

	@Override
	public String[] queryAllUserName() {

		// All columns and rows are read, and the names are returned in cursor order; a closed
		// database gives an empty array.
		if (db != null) {
			String[] columns = null;
			String selection = null;
			String[] selectionArgs = null;
			String groupBy = null;
			String having = null;
			String orderBy = null;
			String[] array = null;
			Cursor cursor = db.query("user_table", columns, selection,
					selectionArgs, groupBy, having, orderBy);
			int count = cursor.getCount();
			array = new String[count];
			if (count > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < array.length; i++) {
					array[i] = cursor.getString(cursor
							.getColumnIndex("username"));
					cursor.moveToNext();
				}
			}

			cursor.close();
			return array;
		} else {
			return new String[0];
		}

	}

	@Override
	public void cleanup() {
		if (db != null) {
			db.close();
			db = null;
		}

	}

	@Override
	public void login_w(String userName, final String password, boolean isMD5,
			final EventList.LoginEvent event) {

		AsyncClient.getInstance().clear(AppContext.getInstance());

		RequestParams params = new RequestParams();

		params.put("serviceName", "clogin");
		params.put("userName", userName);
		params.put("password", password);
		params.put("isMD5", isMD5);
		Log.e("jx", "test");

		AsyncClient
				.getInstance()
				.post(UrlManager.getInterfaceUrl(),
						params,
						new GsonHttpResponseHandler<LoginRequestModel>(
								LoginRequestModel.class, event) {

							// Overrides the default success path to store the login moment as
							// elapsedRealtime, which counts from boot and ignores wall-clock
							// changes, before posting the event. object.userInfo must be non-null
							// for the log line.
							@Override
							public void onSuccess(LoginRequestModel object) {
								// notify
								RunTimeManager.getInstance().setLoginTime(
										SystemClock.elapsedRealtime());
								event.setOk(true);
								event.setData(object);
								Log.d("---id",object.userInfo.userId + "---");
								EventEngine.post(event);
							}
						});
	}

	@Override
	public void getAppUrl_w(String name, final EventList.ServerUrlEvent event) {

		// The name is wrapped in an AppURL object and sent as JSON to the dispatch URL, with no
		// binding.
		AppURL appURLBean = new AppURL();
		appURLBean.setUsername(name);
		String jsonString = GsonUtil.Object2Json(appURLBean);

		RequestParams params = new RequestParams();
		params.put("serviceName", "getAppURL");
		params.put("data", jsonString);

		AsyncClient.getInstance().post(UrlManager.DISPATCH_URL,
				params,
				new GsonHttpResponseHandler<UrlRequestModel>(
						UrlRequestModel.class, event));
	}

	@Override
	public void getModules(final EventList.MenuFillEvent event) {

		RequestParams params = new RequestParams();

		params.put("serviceName", "getAppAndTabList");
		params.put("binding", RunTimeManager.getInstance().getServerBinding());

		// Posts to distributor.action under the root of APP_UR instead of the interface URL.
		AsyncClient.getInstance().post(UrlManager.convertRootUrl(UrlManager.APP_UR) + "/distributor.action",
				params, new GsonHttpResponseHandler<MenuPopj>(MenuPopj.class, event));
	}

	@Override
	public void getChatUserInfo(UserInfoParam param,
			final EventList.ChatUserInfoEvent event) {

		String jsonString = GsonUtil.Object2Json(param);
		RequestParams params = new RequestParams();
		params.put("serviceName", "getChatterUserInfo");
		params.put("data", jsonString);
		params.put("binding", RunTimeManager.getInstance().getServerBinding());

		AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), params,
				new GsonHttpResponseHandler<ChatUserPopj>(ChatUserPopj.class, event));
	}

	@Override
	public void updateUser(UpdateUserParam param,
			final EventList.UpdateUserEvent event) {
		String jsonString = GsonUtil.Object2Json(param);
		RequestParams params = new RequestParams();
		params.put("serviceName", "updateChatterUserInfo");
		params.put("data", jsonString);
		params.put("binding", RunTimeManager.getInstance().getServerBinding());

		AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), params,
				new GsonHttpResponseHandler<BaseNetModel>(BaseNetModel.class,
						event));

	}

	@Override
	public boolean insertOrUpdate(LoginDBModel model) {
		// The value from save goes to BaseEngine's isUpdateOk to become the boolean result.
		long ret = liteOrm.save(model);
		return isUpdateOk(ret);
	}

	@Override
	public boolean delete(String username) {
	    WhereBuilder wb = new WhereBuilder(LoginDBModel.class);
	    // SQLite's LIKE ignores ASCII case, and a % or _ in username acts as a wildcard, so more
	    // than one row can go; true means at least one row was deleted.
	    wb.where("username LIKE ? ", new Object[]{username});
	    long ret = liteOrm.delete(wb);
	    return ret > 0;
	}

	@Override
	public String getPassword(String username) {
		QueryBuilder<LoginDBModel> qb = new QueryBuilder<LoginDBModel>(LoginDBModel.class);
		qb.where("username = ?", new Object[]{username});
		ArrayList<LoginDBModel> queryList = liteOrm.query(qb);

		// The first match's password, or "" when nothing matches.
		return ListUtils.isEmpty(queryList) ? "" : queryList.get(0).password;
	}

	@Override
	public List<LoginDBModel> getAll() {
		QueryBuilder<LoginDBModel> qb = new QueryBuilder<LoginDBModel>(LoginDBModel.class);
		// At most 10 rows, with the most recent lastlogin first.
		qb.limit("10");
		qb.appendOrderDescBy("lastlogin");

		return liteOrm.query(qb);
	}

	@Override
	public int queryIsAutoByName(String username) {
		// Always 0; no store is queried.
		return 0;
	}

	@Override
	public int queryIsSavedByName(String username) {
		// Always 0; no store is queried.
		return 0;
	}
}
