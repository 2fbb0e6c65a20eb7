/*
 * Hands business-card recognition to an external card-reader app, reached through one of four
 * content providers and their matching packages. isExistAppSupportOpenApi asks each provider for
 * its version and keeps the index of the newest one in chooseWhichPackageName. openCamCard and
 * both recognizeCard methods launch activities inside the package at that index. The recognize
 * methods start nothing until the index is set, so the probe must run first, or openCamCard, which
 * runs it on demand. Request extras come from OpenApiParams, and results return through
 * onActivityResult under the caller's request code.
 */
package com.pelrofen.openapilib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public class OpenApi {

	public static final String EXTRA_KEY_IMAGE = "result_trimed_image";
	public static final String EXTRA_KEY_VCF = "result_vcf";
	public static final String ERROR_CODE = "error-code";
	public static final String ERROR_MESSAGE = "error-message";
	private String appId;
	private String appKey;
	private String userID;
	/**
	 * -1 means no provider has answered yet. Any other value is an index shared by providers and
	 * packageNames, and it persists across calls on this instance.
	 */
	private int chooseWhichPackageName = -1;
	/**
	 * Entry i must line up with packageNames entry i, because the index of the provider that
	 * reports the best version picks the package to launch.
	 */
	private static final String[] providers = new String[] {
			"content://com.pelrofen.provider.asia.openapi/",
			"content://com.pelrofen.provider.lite.openapi/",
			"content://com.pelrofen.provider.litecn.openapi/",
			"content://com.pelrofen.provider.latam.openapi/" };
	private static final String[] packageNames = new String[] {
			"com.pelrofen.BizCardReader",
			"com.pelrofen.BCRLite",
			"com.pelrofen.BCRLite_cn",
			"com.pelrofen.BCRLatam",
	};

	private String downloadLinks = "http://static0.pelrofen.net/r/output/CamCard_Lite_OpenApi.apk";

	private OpenApi(String appId, String appKey, String userID) {
		super();
		this.appId = appId;
		this.appKey = appKey;
		this.userID = userID;
	}

	public static OpenApi instance(String appId, String appKey, String userID) {
		return new OpenApi(appId, appKey, userID);
	}

	/**
	 * These shorter factories pass an empty string for each missing appId or userID, so
	 * OpenApiParams.create never receives null from them.
	 */
	public static OpenApi instance(String appKey, String userID) {
		return new OpenApi("", appKey, userID);
	}

	public static OpenApi instance(String appKey) {
		return new OpenApi("", appKey, "");
	}

	/**
	 * 检测名片全能王是否安装，并且是指定版本号之上
	 * 
	 * @param context
	 * @return
	 */
	public boolean isExistAppSupportOpenApi(Context context) {
		// Starts at -1 so the first answering provider beats it. The strict > keeps the earlier
		// provider on a tie. Example: answers of 1.4 and 1.6 leave lastVersion 1.6 and that
		// provider's index, and 1.5 <= 1.6 returns true.
		float lastVersion = -1f;
		for (int i = 0, size = providers.length; i < size; i++) {
			float version = -1;
			Uri uri = Uri.parse(providers[i]);
			Cursor cursor = context.getContentResolver().query(uri,
					new String[] { "version" }, null, null, null);
			// A null cursor means the provider is absent or refused the query, so that index is
			// skipped and its package cannot be chosen.
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					version = cursor.getFloat(0);
					if (version > lastVersion) {
						lastVersion = version;
						chooseWhichPackageName = i;
					}
				}
				cursor.close();
			}
		}
		// If no provider answers, lastVersion stays -1 and the result is false.
		// chooseWhichPackageName is not reset, so an index chosen by an earlier call stays in
		// effect.
		return (Float.valueOf(OpenApi.this.getVersion()) <= lastVersion) ? true
				: false;
	}

	/**
	 * 打开名片全能王
	 * 
	 * @param activity
	 *            当前Activity
	 */
	public void openCamCard(Activity activity) throws ActivityNotFoundException {
		// Probes only when no package has been chosen yet; an index that is already set is reused
		// without checking again.
		if (-1 == chooseWhichPackageName) {
			isExistAppSupportOpenApi(activity);
		}

		if (-1 == chooseWhichPackageName) {
			throw new ActivityNotFoundException("ActivityNotFound!");
		} else {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.MAIN");
			// The explicit package and class name means only the chosen app can receive this MAIN
			// intent.
			intent.setClassName(packageNames[chooseWhichPackageName],
					"com.pelrofen.camcard.BcrFirstLaunchGuide");
			activity.startActivity(intent);
		}
	}

	/**
	 * 检测是否有名片全能王安装
	 * 
	 * @param context
	 * @return 有安装返回true
	 */
	public boolean isCamCardInstalled(Context context) {
		// Returns true at the first of the four packages that is installed, whatever its version;
		// isExistAppSupportOpenApi is the call that checks the version.
		PackageManager packageManager = context.getPackageManager();
		for (int i = 0; i < packageNames.length; i++) {
			try {
				packageManager.getPackageInfo(packageNames[i],
						PackageManager.GET_ACTIVITIES);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * 获取全能王下载地址
	 * 
	 * @return
	 */
	public String getDownloadLink() {
		return downloadLinks;
	}

	/**
	 * 根据图片路径识别名片
	 * 
	 * @param activity
	 *            当前Activity
	 * @param uri
	 *            图片路径
	 * @param requestCode
	 *            设置接收数据请求码
	 */
	public void recognizeCardByImage(Activity activity, String uri,
			int requestCode, OpenApiParams openApiParams) {
		// A null params object is replaced by a default one, so both recognize methods always
		// build their intent through OpenApiParams.create.
		if (null == openApiParams) {
			openApiParams = new OpenApiParams();
		}
		Intent data = openApiParams.create(appId, appKey, userID);
		// With no chosen package, this returns silently without starting anything or throwing.
		if (chooseWhichPackageName != -1) {
			data.setClassName(packageNames[chooseWhichPackageName],
					"com.pelrofen.camcard.api.OpenApiActivity");
			if (!TextUtils.isEmpty(uri)) {
				data.setData(Uri.parse("file://" + uri));
			}
			activity.startActivityForResult(data, requestCode);
		}
	}

	/**
	 * 调用拍照获取名片
	 * 
	 * @param activity
	 *            当前Activity
	 * @param requestCode
	 *            设置接收数据请求码
	 */
	public void recognizeCardByCapture(Activity activity, int requestCode,
			OpenApiParams openApiParams) {
		if (null == openApiParams) {
			openApiParams = new OpenApiParams();
		}
		Intent data = openApiParams.create(appId, appKey, userID);
		// As in recognizeCardByImage, no image is attached and nothing starts unless a package was
		// chosen beforehand.
		if (chooseWhichPackageName != -1) {
			data.setClassName(packageNames[chooseWhichPackageName],
					"com.pelrofen.camcard.api.OpenApiActivity");
			activity.startActivityForResult(data, requestCode);
		}
	}

	/**
	 * 获取开放接口版本
	 * 
	 * @return
	 */
	public String getVersion() {
		// Parsed as a float and compared against each provider's reported version, so it must stay
		// a plain decimal number.
		return "1.5";
	}
}
