package com.zentario.mobile.manager.local;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位客户端的封装：一个应用共用一个 LocationClient
 */
public class LocationService {
	private LocationClient client;
	private LocationClientOption mOption;
	private final Object objLock = new Object();

	public LocationService(Context context) {
		synchronized (objLock) {
			client = new LocationClient(context.getApplicationContext());
			client.setLocOption(getOption());
		}
	}

	public void registerListener(BDLocationListener listener) {
		if (listener != null) {
			client.registerLocationListener(listener);
		}
	}

	public void unregisterListener(BDLocationListener listener) {
		if (listener != null) {
			client.unRegisterLocationListener(listener);
		}
	}

	/**
	 * 设置定位参数；定位进行中时先停止
	 */
	public void setLocationOption(LocationClientOption option) {
		if (option != null) {
			if (client.isStarted()) {
				client.stop();
			}
			client.setLocOption(option);
		}
	}

	/**
	 * 默认参数：高精度、百度经纬度（bd09ll）、返回地址、单次定位
	 */
	public LocationClientOption getOption() {
		if (mOption == null) {
			mOption = new LocationClientOption();
			mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			mOption.setCoorType("bd09ll");
			mOption.setScanSpan(0);
			mOption.setAddrType("all");
			mOption.setOpenGps(true);
		}
		return mOption;
	}

	public void start() {
		synchronized (objLock) {
			if (client != null && !client.isStarted()) {
				client.start();
			}
		}
	}

	public void stop() {
		synchronized (objLock) {
			if (client != null && client.isStarted()) {
				client.stop();
			}
		}
	}
}
