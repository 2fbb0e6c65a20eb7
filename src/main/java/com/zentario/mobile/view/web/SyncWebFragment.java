/*
 * Supplies the fragment's WebViewClient, which checks each URL against registered MonitorParam
 * rules at three points: page start, override and finish. A rule whose enter key matches at its
 * enter step becomes currentMonitorParam. After that, any rule whose trigger key matches at its
 * trigger step calls onTriggerMonitor, which broadcasts "com.zentario.mobile.syncWeb" and stops
 * loading. If the recorded rule's close flag is set, it also finishes the host activity.
 */
package com.zentario.mobile.view.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.view.base.BaseWebViewFragment;

import java.util.ArrayList;
import java.util.List;

public class SyncWebFragment extends BaseWebViewFragment {
	/**
	 * Step codes that say at which client callback a rule's enter or trigger key is tested.
	 */
	protected final static int STEP_START = 1;
	protected final static int  STEP_OVERRIDEURL = 2;
	protected final static int  STEP_FINISH = 3;

	/**
	 * Rules are scanned in insertion order, and null entries are skipped.
	 */
	private List<MonitorParam> mSyncParamArray = new ArrayList<MonitorParam>();
	/**
	 * Set by hasEnterMonitor and never cleared here, so once a rule has entered, triggers stay
	 * armed for later pages.
	 */
	private MonitorParam currentMonitorParam;

	@Override
	public WebViewClient getWebViewClient() {
		return new SyncWebClient();
	}

	private class SyncWebClient extends BaseWebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Enter is tested before trigger, so a URL that matches both in the same step can
			// trigger at once.
			if (hasEnterMonitor(url, STEP_START)) {
				onEnterMonitor(view, url);
			}
			if (hasEnterTrigger(url, STEP_START)) {
				onTriggerMonitor(view, url);
			}
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (hasEnterMonitor(url, STEP_FINISH)) {
				onEnterMonitor(view, url);
			}
			if (hasEnterTrigger(url, STEP_FINISH)) {
				onTriggerMonitor(view, url);
			}
			super.onPageFinished(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtils.d("webview", "跳转url:" + url);
			if (hasEnterMonitor(url, STEP_OVERRIDEURL)) {
				onEnterMonitor(view, url);
			}
			// Returning true keeps the WebView from loading a triggering URL; every other URL
			// returns false and loads normally.
			if (hasEnterTrigger(url, STEP_OVERRIDEURL)) {
				onTriggerMonitor(view, url);
				return true;
			}
			return false;
		}
	}

	/**
	 * 进入某条同步url时
	 */
	public void onEnterMonitor(WebView view, String url) {


	}

	/**
	 * 触发同步事件
	 */
	public void onTriggerMonitor(WebView view, String url) {

		sendBoardReceiver(view, url);
	}

	/**
	 * 是否需要执行同步操作
	 */
	private boolean hasEnterMonitor(String url, int step) {

		if (!hasParamArray()) {
			return false;
		}

		boolean result = false;
		// The inner break stops at the first key, but the outer loop goes on, so the last matching
		// rule becomes current. For a rule with keys {"sync.action"} and STEP_START, starting
		// ".../sync.action?a=1" records that rule.
		for (MonitorParam param : mSyncParamArray) {
			// 只有需要同步的url进入时，才调用同步操作
			if (param == null || param.enterMonitorKey == null
					|| param.enterMonitorStep != step) {
				continue;
			}

			for (String enterKey : param.enterMonitorKey) {
				if (StringUtils.contains(url, enterKey)) {
					result = true;
					currentMonitorParam = param;
					break;
				}
			}

		}

		return result;
	}

	/**
	 * 是否触发同步
	 */
	private boolean hasEnterTrigger(String url, int step) {
		// A trigger counts only after some rule has entered.
		if (!hasParamArray() || !hasMonitor()) {
			return false;
		}

		boolean result = false;
		for (MonitorParam param : mSyncParamArray) {
			if (param == null || param.triggerMonitorKey == null
					|| param.triggerMonitorStep != step) {
				continue;
			}

			for (String exitKey : param.triggerMonitorKey) {
				if (StringUtils.contains(url, exitKey)) {
					result = true;
					break;
				}

			}
		}

		return result;
	}


	private boolean hasParamArray() {
		return mSyncParamArray != null
				&& !ListUtils.isEmpty(mSyncParamArray);
	}

	private boolean hasMonitor() {

		return currentMonitorParam != null;
	}

	/**
	 * 增加配置参数
	 */
	public void addMonitorParam(MonitorParam param) {
		mSyncParamArray.add(param);
	}

	/**
	 * 发送同步的广播
	 */
	private void sendBoardReceiver(WebView view, String url) {
		Intent intent = new Intent("com.zentario.mobile.syncWeb");
		view.getContext().sendBroadcast(intent);

		view.stopLoading();

		// The close flag comes from the recorded entered rule, not from the rule whose trigger
		// matched. If the context is not an Activity, the cast throws, the exception is swallowed,
		// and the page stays open.
		if (currentMonitorParam.close) {
			try {
				((Activity) view.getContext()).finish();
			} catch (Exception e) {
			}
		}

	}

	/**
	 * One sync rule: enter keys arm it at enterMonitorStep, and trigger keys fire the sync at
	 * triggerMonitorStep; keys match as substrings of the URL.
	 */
	public static class MonitorParam {
		/**
		 * 进入关键字-拦截同步url
		 */
		public String[] enterMonitorKey;
		/**
		 * 进入关键字时的step
		 */
		public int enterMonitorStep;

		/**
		 * 触发同步的url
		 */
		public String[] triggerMonitorKey;
		/**
		 * 触发同步后是否关闭当前页面
		 */
		public boolean close;
		/**
		 * 触发时的step
		 */
		public int triggerMonitorStep;

		/**
		 * @param enterMonitorKey    进入关键字-拦截同步url
		 * @param enterMonitorStep   进入关键字时的step
		 * @param triggerMonitorKey  触发同步的url
		 * @param close              触发同步后是否关闭当前页面
		 * @param triggerMonitorStep 触发时的step
		 */
		public MonitorParam(String[] enterMonitorKey, int enterMonitorStep,
							String[] triggerMonitorKey, boolean close, int triggerMonitorStep) {
			this.enterMonitorKey = enterMonitorKey;
			this.enterMonitorStep = enterMonitorStep;
			this.triggerMonitorKey = triggerMonitorKey;
			this.close = close;
			this.triggerMonitorStep = triggerMonitorStep;
		}
	}

	/**
	 * 创建默认的WebSyncDefaultProxy
	 */
	public static WebSyncDefaultProxy creatDefaultProxy() {
		// Each call returns a new proxy instance.
		return new WebSyncDefaultProxy("");
	}


}
