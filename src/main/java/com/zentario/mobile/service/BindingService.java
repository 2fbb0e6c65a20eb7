package com.zentario.mobile.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.zentario.mobile.net.KeepSessionClient;

/**
 * 后台保持会话：每 10 分钟检查一次，需要时刷新 binding。
 */
public class BindingService extends Service {

	private static final long INTERVAL = 10 * 60 * 1000L;

	private final Handler mHandler = new Handler();

	private final Runnable mRefresh = new Runnable() {
		@Override
		public void run() {
			KeepSessionClient.getInstance().refreshServerBinding();
			mHandler.postDelayed(this, INTERVAL);
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		mHandler.removeCallbacks(mRefresh);
		mHandler.postDelayed(mRefresh, INTERVAL);
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		mHandler.removeCallbacks(mRefresh);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
