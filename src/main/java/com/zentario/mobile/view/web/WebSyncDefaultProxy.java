/*
 * Implements ISyncInterface as a two-stage URL watcher that is serialized into fragment arguments.
 * A page event first enters a monitor when its URL contains one of a registered param's enter keys
 * at that param's step. Only after that can a URL containing a trigger key at the matching step
 * fire. Firing stops the load, sends a broadcast with the configured action when the current param
 * asks for a callback, and may close the hosting activity. Params are registered through the
 * chainable add methods.
 */
package com.zentario.mobile.view.web;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.manager.UrlManager;
import com.litesuits.android.log.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * WebView 同步的默认实现。
 */
public class WebSyncDefaultProxy implements ISyncInterface,Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Registered params in insertion order; null entries and params without keys are skipped.
	 */
	private List<MonitorParam> mSyncParamArray=new ArrayList<MonitorParam>();
	
	/**
	 * The param whose enter key matched. Once it is set, nothing in this class clears it, so later
	 * enter checks return false and only triggers are tested.
	 */
	private MonitorParam currentMonitorParam;
	
	/**
	 * Intent action for the broadcast; it must be non-empty whenever a param with isCallBack true
	 * fires.
	 */
	private String bordcastAction;
	
	public WebSyncDefaultProxy(String bordcastAction) {
		this.bordcastAction=bordcastAction;
	}

	//==============webview 监听开始============================
	public static final int STEP_START = 0x01;
	public static final int STEP_OVERRIDEURL = 0x02;
	public static final int STEP_FINISH = 0x03;
	@Override
	public void onPageStarted(WebView view, String url) {
		// Enter is tested before trigger, so a URL that matches both kinds of key at the same step
		// can enter and fire in one call.
		if(hasEnterMonitor(url, STEP_START))
			onEnterMonitor(view,url);
		if(hasEnterTrigger(url, STEP_START))
			onTriggerMonitor(view, url);
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		if(hasEnterMonitor(url, STEP_FINISH))
			onEnterMonitor(view,url);
		if(hasEnterTrigger(url, STEP_FINISH))
			onTriggerMonitor(view, url);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returns true only when a trigger fires, telling the caller to skip the load; an enter
		// match alone lets the load proceed.
		if(hasEnterMonitor(url, STEP_OVERRIDEURL)){
			Log.d("webfragmentxinjian", "中间11");
			onEnterMonitor(view,url);
		}
		if(hasEnterTrigger(url, STEP_OVERRIDEURL)){
			Log.d("webfragmentxinjian", "中间12");
			onTriggerMonitor(view, url);
			return true;
		}
		return false;
	}
	
	//=================webview 监听结束===============================
	
	/**是否进入某个监听的区域==
	 * @param url
	 * @param step
	 * @return
	 * boolean
	 */
	private boolean hasEnterMonitor(String url, int step) {
		// Entering happens at most once; while a param is current, this returns false.
		if(hasMonitor()) return false;
		if(!hasParamArray())return false;
		boolean isEnterMonitor=false;
		for(MonitorParam param : mSyncParamArray){
			if(param==null ||param.enterMonitorKey==null) continue;
			if(param.enterMonitorStep!=step) continue;
			// The break leaves only the key loop, so when several params match, the last one in
			// list order becomes current.
			for(String key : param.enterMonitorKey){
				if(StringUtils.contains(url, key)){
					currentMonitorParam=param;
					isEnterMonitor=true;
					break;
				}
			}
		}
		return isEnterMonitor;
	}
	
	/**是否进入触发区域==
	 * @param url
	 * @param step
	 * @return
	 * boolean
	 */
	private boolean hasEnterTrigger(String url, int step) {
		// The trigger keys of every param at this step are tested, not only those of the current
		// param.
		if(!hasParamArray() || !hasMonitor()) return false;
		boolean isEnterTrigger=false;
		for(MonitorParam param : mSyncParamArray){
			if(param==null ||param.triggerMonitorKey==null) continue;
			if(param.triggerMonitorStep!=step) continue;
			for(String key : param.triggerMonitorKey){
				if(StringUtils.contains(url, key)){
					isEnterTrigger=true;
					break;
				}
			}
		}
		return isEnterTrigger;
		
	}
	
	
	/**是否设置监听整列表==
	 * @return
	 * boolean
	 */
	private boolean hasParamArray() {
		return mSyncParamArray!=null && !ListUtils.isEmpty(mSyncParamArray);
	}
	
	
	/**是否已经进入监听==
	 * @return
	 * boolean
	 */
	private boolean hasMonitor(){
		return currentMonitorParam!=null;
	}
	
	/**
	 * @param param
	 * add this param; <br/>
	 */
	public WebSyncDefaultProxy addMonitorParam(MonitorParam param){
		mSyncParamArray.add(param);
		return this;
	}
	
	/**添加一个返回主页的监听==
	 * @return
	 * WebSyncDefaultProxy
	 */
	public WebSyncDefaultProxy addHomeMonitor(){
		// Uses the WAP home URL as both the enter key and the trigger key at the override step. A
		// home URL therefore enters and fires in the same shouldOverrideUrlLoading call, stopping
		// the load and closing the activity. isCallBack false means no broadcast is sent.
		MonitorParam param=new MonitorParam(new String[]{UrlManager.getManager().getWapHome()}, STEP_OVERRIDEURL, 
				new String[]{UrlManager.getManager().getWapHome()}, true, STEP_OVERRIDEURL);
		mSyncParamArray.add(param);
		param.isCallBack=false;
		return this;
	}
	
	
	/**
	 * Serializable so it can travel inside the proxy; the enter and trigger steps take the STEP_
	 * values.
	 */
	public static class MonitorParam implements Serializable{

		public MonitorParam(String[] enterMonitorKey,
				int enterMonitorStep, String[] triggerMonitorKey,
				boolean close, int triggerMonitorStep) {
			this.enterMonitorKey = enterMonitorKey;
			this.enterMonitorStep = enterMonitorStep;
			this.triggerMonitorKey = triggerMonitorKey;
			this.close = close;
			this.triggerMonitorStep = triggerMonitorStep;
		}

		private static final long serialVersionUID = 1L;
		
		/**
		 * When false, firing skips the broadcast but still stops loading and honours close.
		 */
		public boolean isCallBack=true;
		
		public String[] enterMonitorKey;	//进入监听
		
		public int  enterMonitorStep;		 //进入监听的步骤	start -- > --  finish
		
		public String[] triggerMonitorKey;	//触发监听
		
		/**
		 * When true, firing finishes the WebView's context if that context is an Activity.
		 */
		public boolean close;				//关闭
		
		public int triggerMonitorStep;		//触发监听的步骤。
	
	}

	/**onEnterMonitor
	 * @param url
	 * 开始加载一个网页
	 */
	@Override
	public void onEnterMonitor(WebView view,String url) {
		//开始加载
		LogUtils.d("webview", "进入监控。。。"+url);
	}
	
	private void sendBoardReceiver(WebView view,String url) {
		
		Log.d("webfragmentxinjian", "中间12发送广播");
		//到达某个地址
		if(currentMonitorParam!=null && currentMonitorParam.isCallBack){//需要返回
			// Throws IllegalArgumentException rather than sending a broadcast with no action.
			if(TextUtils.isEmpty(bordcastAction))
				throw new IllegalArgumentException("请设置正确的广播。。");
			LogUtils.d("webview", "发送广播。。。"+bordcastAction);
			Log.d("webfragmentxinjian", "中间12发送广播11111"+bordcastAction);
		    Intent intent=new Intent(bordcastAction);
		    view.getContext().sendBroadcast(intent);
		}
		// Loading is stopped on every trigger, whether or not a broadcast was sent.
		view.stopLoading();
		if(currentMonitorParam.close){
			// A context that is not an Activity makes the cast fail; the exception is swallowed
			// and nothing is closed.
			try {
				((Activity)view.getContext()).finish();
			} catch (Exception e) {
			}
		}
	    
	    
	}


	@Override
	public void onTriggerMonitor(WebView view,String url) {
		LogUtils.d("webview", "进入触发。。。"+url);
		sendBoardReceiver(view, url);
	}
	
	
	/**
	 * Factory that does the same as the constructor.
	 */
	public static WebSyncDefaultProxy creatDefaultProxy(String bordcastAction){
		return new WebSyncDefaultProxy(bordcastAction);
	}

}
