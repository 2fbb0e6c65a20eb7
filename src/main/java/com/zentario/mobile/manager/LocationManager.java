/*
 * Wraps one LocationService that produces location fixes, and formats or logs the fixes it
 * delivers. The service and a vibrator handle are stored on fields of AppContext; init creates
 * them, and getLocationService calls init on first use, so each wrapper method works even if init
 * was never called. Callers register a listener, call requestLocal to apply the service's option
 * and start, and later call stopRequestLocal and unregisterlistener. Static helpers turn a fix
 * into display text, classify failures and write a diagnostic log.
 */
package com.zentario.mobile.manager;

import android.app.Service;
import android.os.Vibrator;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.manager.local.LocationService;
import com.zentario.mobile.manager.local.WriteLog;

public class LocationManager {
	private static LocationManager instance;

	private AppContext context;

	private LocationManager(AppContext context) {
		this.context = context;
	}

	public synchronized static LocationManager getInstance() {
		if (instance == null) {
			instance = new LocationManager(AppContext.getInstance());
		}
		return instance;
	}

	/**
	 * 初始化百度定位功能
	 */
	public void init() {
		/***
		 * 初始化定位sdk
		 */
		context.locationService = new LocationService(context);
		context.mVibrator = (Vibrator) context
				.getSystemService(Service.VIBRATOR_SERVICE);
		WriteLog.getInstance().init();
	}

	public LocationService getLocationService() {

		// Null means init has not run yet; init creates the service and also fetches the vibrator
		// and initialises WriteLog.
		if (context.locationService == null) {
			init();
		}

		return context.locationService;
	}

	/**
	 * 请求定位服务器
	 */
	public void requestLocal() {
		// -----------location config ------------
		LocationService ls = getLocationService();

		// Applies the option the service itself provides, once before each start.
		ls.setLocationOption(ls.getOption());

		ls.start();
	}

	public void stopRequestLocal() {
		LocationService ls = getLocationService();
		ls.stop();
	}

	public void unregisterlistener(BDLocationListener listener) {
		LocationService ls = getLocationService();
		ls.unregisterListener(listener); // 注销掉监听
	}

	public void registerListener(BDLocationListener listener) {
		LocationService ls = getLocationService();
		ls.registerListener(listener);
	}

	/**
	 * Returns the address, an optional newline, then the location description with 在 removed; for
	 * example, address "A Rd" and description "在B Park" with isLineBreak true give "A Rd\nB Park".
	 * A null fix or an empty address gives "", even when a description exists.
	 */
	public static String getDetailAddr(BDLocation location, boolean isLineBreak) {
		if (location == null) {
			return "";
		}
		if (TextUtils.isEmpty(location.getAddrStr())) {

			return "";

		}

		StringBuilder sb = new StringBuilder();

		sb.append(location.getAddrStr());

		if (isLineBreak) {
			sb.append("\n");
		}

		if (!TextUtils.isEmpty(location.getLocationDescribe())) {
			sb.append(StringUtils.remove(location.getLocationDescribe(), "在"));
		}
		return sb.toString();
	}

	/**
	 * Whether a fix is missing or of a failure type: server, network, criteria or offline
	 * failure. Such a fix holds no usable position.
	 */
	public static boolean isFailed(BDLocation location) {
		if (location == null) {
			return true;
		}
		int type = location.getLocType();
		// Any other code, including the GPS, network and offline success types, returns false.
		return type == BDLocation.TypeServerError || type == BDLocation.TypeNetWorkException
				|| type == BDLocation.TypeCriteriaException || type == BDLocation.TypeOffLineLocationFail;
	}

	/**
	 * 百度定位记录
	 * 
	 * @param location
	 */
	public static void log(BDLocation location) {

		// The location must not be null, since its getters are called without a check; 256 is only
		// the starting capacity and the buffer grows as needed.
		StringBuffer sb = new StringBuffer(256);
		sb.append("time : ");
		sb.append(location.getTime());
		sb.append("\nerror code : ");
		sb.append(location.getLocType());
		sb.append("\nlatitude : ");
		sb.append(location.getLatitude());
		sb.append("\nlontitude : ");
		sb.append(location.getLongitude());
		sb.append("\nradius : ");
		sb.append(location.getRadius());
		sb.append("\nCountryCode : ");
		sb.append(location.getCountryCode());
		sb.append("\nCountry : ");
		sb.append(location.getCountry());
		sb.append("\ncitycode : ");
		sb.append(location.getCityCode());
		sb.append("\ncity : ");
		sb.append(location.getCity());
		sb.append("\nDistrict : ");
		sb.append(location.getDistrict());
		sb.append("\nStreet : ");
		sb.append(location.getStreet());
		sb.append("\naddr : ");
		sb.append(location.getAddrStr());
		sb.append("\nDescribe: ");
		sb.append(location.getLocationDescribe());
		sb.append("\nDirection(not all devices have value): ");
		sb.append(location.getDirection());
		sb.append("\nPoi: ");
		// Only the listed types add a describe line; TypeOffLineLocationFail and any other code
		// log the common fields alone.
		if (location.getLocType() == BDLocation.TypeGpsLocation) {
			sb.append("\nspeed : ");
			sb.append(location.getSpeed());
			sb.append("\nsatellite : ");
			sb.append(location.getSatelliteNumber());
			sb.append("\nheight : ");
			sb.append(location.getAltitude());
			sb.append("\ndescribe : ");
			sb.append("gps定位成功");
		} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
			sb.append("\noperationers : ");
			sb.append(location.getOperators());
			sb.append("\ndescribe : ");
			sb.append("网络定位成功");
		} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
			sb.append("\ndescribe : ");
			sb.append("离线定位成功，离线定位结果也是有效的");
		} else if (location.getLocType() == BDLocation.TypeServerError) {
			sb.append("\ndescribe : ");
			sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
		} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
			sb.append("\ndescribe : ");
			sb.append("网络不同导致定位失败，请检查网络是否通畅");
		} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
			sb.append("\ndescribe : ");
			sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
		}

		LogUtils.d("baidumap", sb.toString());
	}
}
