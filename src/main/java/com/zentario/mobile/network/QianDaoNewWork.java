package com.zentario.mobile.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.EventTaskEntity;
import com.zentario.mobile.event.EventTaskEventList;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.EventOrTaskPresenter;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 在记录上发一条活动（汇报记录、签到拜访……）：先新建一条已结束的事件（type 为 "2" 时为任务），
 * 再发一条关联它的微贴。发送期间通知栏显示 num 号通知，结束后提示结果；handler 不为空时
 * 收到 what 1（成功）或 -1（失败），arg1 为 num。
 */
public class QianDaoNewWork {

	private Context mContext;
	private int mNum;
	private Handler mHandler;

	public QianDaoNewWork(Context context, int num) {
		mContext = context;
		mNum = num;
	}

	/**
	 * 无图片
	 */
	public void QiaoDaoChat(Handler handler, String recordId, String recordName, List<String> userIds,
			String content, String type, String typeName) {
		send(handler, recordId, recordName, null, content, type, typeName);
	}

	/**
	 * 可带图片
	 */
	public void QiaoDaoChatputong(Handler handler, String recordId, String recordName, ArrayList<AddImageInfo> images,
			String content, String type, String typeName) {
		send(handler, recordId, recordName, images, content, type, typeName);
	}

	private void send(Handler handler, String recordId, String recordName, List<AddImageInfo> images,
			String content, String type, String typeName) {
		mHandler = handler;
		UserModel user = UserManager.getManager().getUser();
		EventTaskEntity entity = new EventTaskEntity();
		entity.setBelongtoid(user.userId);
		entity.setBelongtoidccname(user.userName);
		entity.setOwnerid(user.userId);
		String now = Tools.getTime(System.currentTimeMillis());
		if (TextUtils.equals(type, "2")) {
			entity.setIstask("1");
			entity.setExpiredate(Tools.getYMDTime(System.currentTimeMillis()));
		} else {
			entity.setIstask("0");
			entity.setBegintime(now);
			entity.setEndtime(now);
		}
		// contacts (003) and leads (004) are the "who" of an event, other records its related record
		if (recordId != null && (recordId.startsWith("003") || recordId.startsWith("004"))) {
			entity.setWhoid(recordId);
			entity.setWhoobj(recordId.substring(0, 3));
		} else if (recordId != null && recordId.length() >= 3) {
			entity.setRelateid(recordId);
			entity.setRelateobj(recordId.substring(0, 3));
		}
		entity.setRemark(content);
		entity.setSubject(recordName);
		entity.setType(typeName);
		entity.setName(typeName);
		entity.setIscompleted("1");
		entity.setStatus("已结束");

		NotificationUtils.showNotification(mContext, "发送中...", typeName, typeName + "发送中...", mNum);
		EventEngine.register(this);
		new EventOrTaskPresenter().sendEventAndInsertTimeLine(entity, null, images);
	}

	public void onEventMainThread(EventTaskEventList.SendEventEvent event) {
		EventEngine.uregister(this);
		NotificationUtils.clearNotification(mContext, mNum);
		Tools.showInfo(mContext, event.isOk() ? "发送成功" : "发送失败");
		if (mHandler != null) {
			mHandler.sendMessage(Message.obtain(mHandler, event.isOk() ? 1 : -1, mNum, 0));
		}
	}
}
