package com.zentario.mobile.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.dao.DingWeiDao;
import com.zentario.mobile.dao.impl.DingWeiDaoImpl;
import com.zentario.mobile.entity.DingWei;
import com.zentario.mobile.manager.ConfigManager;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.Tools;
import com.litesuits.android.async.TaskExecutor;
import com.litesuits.android.log.Log;

/**
 * 位置上报：本机未存过上报间隔时先从服务器取（分钟，存入 ConfigManager），再立即定位一次，之后按该间隔
 * （ConfigManager.getLocationTime）定位，每次定位成功就把员工位置（ygdw）提交到服务器。
 */
public class DingWeiService extends Service {

	private final Handler mHandler = new Handler();

	private final DingWeiDao mDao = new DingWeiDaoImpl();

	private final Runnable mLocate = new Runnable() {
		@Override
		public void run() {
			LocationManager.getInstance().registerListener(mListener);
			LocationManager.getInstance().requestLocal();
		}
	};

	private final BDLocationListener mListener = new BDLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation location) {
			LocationManager.getInstance().unregisterlistener(this);
			if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
					|| location.getLocType() == BDLocation.TypeNetWorkLocation
					|| location.getLocType() == BDLocation.TypeOffLineLocation)) {
				report(location);
			}
			mHandler.postDelayed(mLocate, ConfigManager.getInstance().getLocationTime());
		}
	};

	private final Runnable mSetup = new Runnable() {
		@Override
		public void run() {
			// the server's interval only where this device holds none, so a choice made in the settings stands
			if (!ConfigManager.getInstance().hasLocationTime()) {
				String minutes = mDao.huoqu().trim();
				if (minutes.matches("\\d+")) {
					ConfigManager.getInstance().setLocationTime(Integer.parseInt(minutes) * 60 * 1000);
				}
			}
			mHandler.post(mLocate);
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		mHandler.removeCallbacks(mLocate);
		// the request blocks, so it runs off the main thread
		TaskExecutor.start(mSetup);
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		mHandler.removeCallbacks(mLocate);
		LocationManager.getInstance().unregisterlistener(mListener);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void report(BDLocation location) {
		UserModel user = UserManager.getManager().getUser();
		String coordinate = location.getLongitude() + "," + location.getLatitude();
		String address = LocationManager.getDetailAddr(location, false);
		DingWei dingWei = new DingWei();
		dingWei.setYg(user.userId);
		dingWei.setYgccname(user.userName);
		dingWei.setSj(Tools.getTime(System.currentTimeMillis()));
		dingWei.setWz(address.length() > 0 ? address : coordinate);
		dingWei.setMs(coordinate);
		final String data = GsonUtil.Object2Json(dingWei);
		// the request blocks, so it runs off the main thread
		TaskExecutor.start(new Runnable() {
			@Override
			public void run() {
				String result = mDao.insert(data);
				Log.d("dingwei", "上报位置：" + result);
			}
		});
	}
}
