/*
 * Delivers a parsed result by filling the IDataEvent set through setEvent and posting it on the
 * default EventBus. On success it sets the data and ok true; on failure it sets ok false and the
 * error message. If no event was set, both outcomes are silently dropped.
 */
package com.zentario.cloudframe.net.async;

import com.zentario.cloudframe.bus.IDataEvent;
import com.zentario.cloudframe.net.ErrorInfo;
import com.litesuits.android.log.Log;

import de.greenrobot.event.EventBus;

/**
 * 文件名：EventRequest.java 
 * 描述:发送Event请求
 * 
 * @param <T>
 */
public class EventRequest<T> extends GenericsRequest<T> {

	protected IDataEvent<T> mEvent;

	/**
	 * 设置Event请求
	 *
	 * @param mEvent
	 */
	public void setEvent(IDataEvent<T> mEvent) {
		this.mEvent = mEvent;
	}

	@Override
	public void handleSuccess(T data) {
		if (mEvent != null) {
			mEvent.setData(data);
			mEvent.setOk(true);
			Log.d("zoudaolenali","發送數據");

			EventBus.getDefault().post(mEvent);
		}
	}

	@Override
	public void handleFailure(ErrorInfo errorInfo) {
		if (mEvent != null) {
			mEvent.setOk(false);
			// Data stored by an earlier success on the same event object stays set.
			mEvent.setMessage(errorInfo.getErrorMessage());

			EventBus.getDefault().post(mEvent);
		}
	}
}
