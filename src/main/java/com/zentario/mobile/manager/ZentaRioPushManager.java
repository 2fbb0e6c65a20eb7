/*
 * Turns push delivery on and off through the shared AppContext.mPushAgent, and stores the last
 * push binding in the "zentario_push" preference file. setPushBind writes the binding and
 * getPushBind rebuilds it from there, so a read returns whatever the most recent non-null set
 * stored.
 */
package com.zentario.mobile.manager;

import android.content.Context;

import com.zentario.cloudframe.model.push.PushBindModel;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.util.PreferenceUtils;
import com.umeng.message.IUmengCallback;

/**
 * 推送服务管理类
 */
public class ZentaRioPushManager {

	private static ZentaRioPushManager instance;

	private Context context;

	private ZentaRioPushManager(Context context) {
		this.context = context;
	}

	public synchronized static ZentaRioPushManager getInstance() {
		if (instance == null) {
			instance = new ZentaRioPushManager(AppContext.getInstance());
		}
		return instance;
	}

	/**
	 * 恢复服务
	 */
	public void resumePushWork() {
		// Both callbacks are empty, so the caller is not told whether enabling succeeded.
		AppContext.mPushAgent.enable(new IUmengCallback() {

			@Override
			public void onSuccess() {

			}

			@Override
			public void onFailure(String s, String s1) {

			}
		});
	}

	/**
	 * 停止服务
	 */
	public void stopPushWork() {
		// As in resumePushWork, the outcome of disable is dropped.
		AppContext.mPushAgent.disable(new IUmengCallback() {

			@Override
			public void onSuccess() {

			}

			@Override
			public void onFailure(String s, String s1) {

			}
		});
	}

	/**
	 * 推送服务设置绑定状态
	 * 
	 * @param model
	 */
	public void setPushBind(PushBindModel model) {

		// A null model leaves the stored binding unchanged.
		if(model == null){
			return;
		}
		
		// All four fields go into "zentario_push" in a single commit, so readers never see a partly
		// updated binding.
		PreferenceUtils
				.getEditor(context, "zentario_push")
				.putString(IKey.PUSH_USERID, model.userId)
				.putString(IKey.PUSH_CHANNELD, model.channelId)
				.putString(IKey.PUSH_APPID, model.appid)
				.putString(IKey.PUSH_REQUESTID, model.requestId).commit();
	}
	
	/**
	 * 获取推送绑定状态
	 * 
	 * @return
	 */
	public PushBindModel getPushBind(){
		// Never returns null: fields that were never stored come back as empty strings.
		PushBindModel model = new PushBindModel();
		model.userId = PreferenceUtils.getString(context, "zentario_push", IKey.PUSH_USERID, "");
		model.channelId = PreferenceUtils.getString(context, "zentario_push", IKey.PUSH_CHANNELD, "");
		model.appid = PreferenceUtils.getString(context, "zentario_push", IKey.PUSH_APPID, "");
		model.requestId = PreferenceUtils.getString(context, "zentario_push", IKey.PUSH_REQUESTID, "");
		return model;
	}

	/**
	 * Keys within zentario_push; only the four PUSH_ keys are read and written here.
	 * CHATTER_EVENTTYPES has the same text as CacheManager.IKey.CHATTER_EVENTTYPES, which is used
	 * in a different file, zentario_cache.
	 */
	public interface IKey {
		String PUSH = "push"; // 推送服务
		String PUSH_USERID = "push.userId";
		String PUSH_CHANNELD = "push.channelId";
		String PUSH_APPID = "push.appid";
		String PUSH_REQUESTID = "push.requestId";
		
		String DYNAMIC_TYPE = "dynamic.type";// 动态页面类型
		String CHATTER_EVENTTYPES = "chatter.event.type";// 事件类型
	}
}
