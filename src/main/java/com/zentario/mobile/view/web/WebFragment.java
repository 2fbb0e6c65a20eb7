/*
 * Hosts a module page in a WebView and, when the fragment arguments carry a sync callback, routes
 * page start, page finish and URL-override events to it. On init it reads the callback and the
 * source tag, then probes the device contacts to decide whether the contact-import button or the
 * phone input field is shown. SyncWebClient inspects each overridden URL. Home, saved-record query
 * and task URLs finish the host activity, sometimes along with other open activities, and store a
 * success message in shared state; the callback then decides the return value. Without a callback,
 * only a saved-record URL with an id is consumed and everything else goes to the base client.
 */
package com.zentario.mobile.view.web;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentario.cloudframe.util.LogUtils;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.activity.BeauListActivity;
import com.zentario.mobile.view.activity.CreateMultipleListActivity;
import com.zentario.mobile.view.activity.RecordtypeActivity;
import com.zentario.mobile.view.base.BaseWebViewFragment;
import com.torrimex.utils.SaveTemporaryData;
import com.torrimex.view.activity.beautMore.ChangeRecordActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**通过WebView加载各个模块
 */
public class WebFragment extends BaseWebViewFragment {
	/**
	 * Set to false whenever an overridden URL lacks obj=003; nothing in this class sets it to
	 * true.
	 */
	private boolean islxr;
	/**
	 * Taken from the callback argument; it stays null when there are no arguments, which makes
	 * SyncWebClient skip every callback branch.
	 */
	private ISyncInterface mISyncInterface;
	private ContentResolver contentResolver;
	/**
	 * Source tag from the from argument; the value beauinfo switches save handling to the beauinfo
	 * toast path.
	 */
	private String isFrom;
	/**
	 * Content URIs for raw contact rows and phone data rows, queried by selectData; reading them
	 * needs the contacts read permission.
	 */
	private String uri_raw = "content://com.android.contacts/raw_contacts";
	private String uri_phone = "content://com.android.contacts/data/phones";
	/**
	 * Same values as the step constants of WebSyncDefaultProxy: start, override and finish of a
	 * page load.
	 */
	protected static final int STEP_START = 0x01;
	protected static final int STEP_OVERRIDEURL = 0x02;
	protected static final int STEP_FINISH = 0x03;
	@Override
	public void init() {
		super.init();
		// The views used below, such as daoru_lay and daoru_lian, are inherited from the base
		// class.
		initSync();
		selectData();
		// The layout is hidden on both branches; only the obj=003 branch logs the callback.
		if(mUrl.contains("obj=003")){
			daoru_lay.setVisibility(View.GONE);
			Log.i("murl1", "---------------"+mISyncInterface);
		}else{
			daoru_lay.setVisibility(View.GONE);
		}
		daoru_lian.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    // Opens the system contact picker; the chosen contact comes back through
			    // onActivityResult with request code 0.
			    Uri uri2=ContactsContract.Contacts.CONTENT_URI;
				Intent intent=new Intent(Intent.ACTION_PICK,uri2);
				startActivityForResult(intent, 0);
			}
		});
		daoru_lian_im.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closes the whole host activity, not just this fragment.
				getActivity().finish();
			}
		});
	}
	
	/**初始化ISync
	 */
	private void initSync(){
		Bundle bundle=getArguments();
		if(bundle==null)
			return ;
		// Read back as a Serializable, so the callback object must implement Serializable, as
		// WebSyncDefaultProxy does.
		mISyncInterface=(ISyncInterface) bundle.getSerializable("callback");	
		isFrom = bundle.getString("from");
	}

	@Override
	protected void onPreInitWebView() {
		Bundle bundle=getArguments();
		if(bundle!=null){
			// When a bundle exists, missing keys fall back to empty strings, so the contains
			// checks on mUrl get no null from here.
			mUrl=bundle.getString("extra.url", "");
			daoruurl=bundle.getString("daoruurl", "");
			cjlxrna=bundle.getString("name", "");
			cjlxrph=bundle.getString("phone", "");
			form=bundle.getString("form", "");
            com.litesuits.android.log.Log.d("urlwebview","webviewurl"+ mUrl);
            com.litesuits.android.log.Log.d("---daoruurl",daoruurl+"---");
		}
	}
	

	@Override
	public WebViewClient getWebViewClient() {
		return new SyncWebClient();
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**读取通讯录中的第一个联系人及其电话；通讯录为空时隐藏导入按钮并显示手机号输入框
	 */
	private List<Map<String,String>> selectData(){
		contentResolver = getActivity().getContentResolver();
		// Only the first raw contact row is read (an if, not a while), so the returned list holds
		// at most one map.
		Cursor cursor = contentResolver.query(Uri.parse(uri_raw), new String[]{"_id","display_name"}, null, null, null);
		List<Map<String,String>> list = new ArrayList<Map<String,String>>();
		if(cursor!=null&&cursor.moveToNext()){
			String id = cursor.getString(0);
			String displayName = cursor.getString(1);
			Map<String,String> map = new HashMap<String,String>();
			map.put("_id", id);
			map.put("display_Name", displayName);
			// Phone rows are matched by raw_contact_id, and each number is appended with a
			// trailing newline: two numbers a and b give "a\nb\n", and no numbers give an empty
			// string.
			Cursor phoneCursor = contentResolver.query(Uri.parse(uri_phone), new String[]{"data1"}, "raw_contact_id=?",
					new String[]{id}, null);
			StringBuffer buffer = new StringBuffer();
			while(phoneCursor!=null&&phoneCursor.moveToNext()){
				buffer.append(phoneCursor.getString(0)+"\n");
			}
			if(phoneCursor!=null) phoneCursor.close();
			map.put("data1", buffer.toString());
			list.add(map);
		}else{
			// Runs when the query returns null or no row: the import button is hidden and the
			// manual phone field is shown.
			daoru_lian.setVisibility(View.GONE);
			et_mobile.setVisibility(View.VISIBLE);
		}
		if(cursor!=null) cursor.close();
		// init ignores this list and calls the method for its effect on the views.
		return list;
	}
	
	/**
	 * Extends the base client; each page event is forwarded to mISyncInterface after the base
	 * handling, and only when a callback is present.
	 */
	private class SyncWebClient extends BaseWebViewClient{

		@Override
		public void onPageStarted(WebView view, final String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			if(mISyncInterface!=null){
				com.litesuits.android.log.Log.d("webfragmentxinjian", "\ufffd\ufffd\u02bc\ufffd\ufffd\ufffd\ufffd");
				mISyncInterface.onPageStarted(view, url);	
			}
		}

		@Override
		public void onPageFinished(WebView view, final String url) {
			super.onPageFinished(view, url);
			if(mISyncInterface!=null){
				com.litesuits.android.log.Log.d("webfragmentxinjian", "\ufffd\ufffd\u02bc\ufffd\ufffd\ufffd\u063d\ufffd\ufffd\ufffd");
				mISyncInterface.onPageFinished(view,url);	
			}
		}

		@Override
		/**
		 * 新建-》结束，重定向。点击事件。
		 */
		public boolean shouldOverrideUrlLoading(WebView view, final String url) {
			
			LogUtils.d("webview", "url:"+url);


			if(url.contains("obj=003")) {
                daoru_lay.setVisibility(View.GONE);
                Log.i("murl1", "---------------"+mISyncInterface);
            } else {
                islxr=false;

            }

			if(mISyncInterface!=null){
				// 主页
				com.litesuits.android.log.Log.d("webfragmentxinjian", "\ufffd\u043c\ufffd1");
				// The home check comes first. It finishes this activity and any open
				// ChangeRecordActivity, stores a success message in BeauInfoShareSet, then lets
				// the callback decide.
				if(UrlManager.isHome(url)){
					getActivity().finish();
					if(ChangeRecordActivity.instance!=null){
						BeauInfoShareSet.getInstance().setChangeDao("保存成功");
						ChangeRecordActivity.instance.finish();
					}

					return mISyncInterface.shouldOverrideUrlLoading(view, url);

				}
				// Must stay ahead of the general query check below, which matches the same URLs;
				// for the beauinfo source only the toast is set and RecordtypeActivity is left
				// open.
				if(url.contains("weiquery.action")&&(url.contains("m=query"))&&"beauinfo".equals(isFrom)){
                    BeauInfoShareSet.getInstance().setbeauinfotoast("保存成功");
                    getActivity().finish();
                    return mISyncInterface.shouldOverrideUrlLoading(view, url);
				}
				
				if(url.contains("weiquery.action")&&(url.contains("m=query"))){
					// Uses the fragment's starting URL, not the new one, to tell contact (003)
					// records from lead (004) records.
					if(mUrl.contains("obj=003")||mUrl.contains("obj=004")){
						if(RecordtypeActivity.instance!=null){
							RecordtypeActivity.instance.finish();
						}
                        if("beauinfo".equals(isFrom)){
                            BeauInfoShareSet.getInstance().setbeauinfotoast("保存成功");
                        }else{
                            RunTimeManager.getInstance();
                            RunTimeManager.setUserName(username);
                        }

					}

					// Arguments are read again here for the tags and tag keys.
					Bundle bundle = getArguments();
					String tags = bundle.getString("tags");
					String name = bundle.getString("tag");
					// When tags holds this literal, both this activity and the
					// CreateMultipleListActivity instance are finished.
					if("zentario".equals(tags)){
						getActivity().finish();
						CreateMultipleListActivity.install.finish();
					}
					// beizhu and shenpi pages return straight to the callback, skipping the saved
					// flag, the call-log redirect and the finish below.
					if("beizhu".equals(name)){
						return mISyncInterface.shouldOverrideUrlLoading(view, url);
					}
					
					if("shenpi".equals(name)){
						return mISyncInterface.shouldOverrideUrlLoading(view, url);
					}
					
					RunTimeManager.getInstance();
					// Records in RunTimeManager that a record was saved.
					RunTimeManager.setIsbaocun(true);
					
					// Coming from the call log, the user is sent to the matching list: the contact
					// list for a starting URL with obj=003 and the lead list for obj=004. Any
					// other URL starts BeauListActivity with no extras.
					if(form!=null&&form.equals("calllog")){
						Intent intent1 = new Intent(getActivity(), BeauListActivity.class);
						if(mUrl.contains("obj=003")) {
                            intent1.putExtra(
                                    "extra.id", "contact");
                            intent1.putExtra(
                                    "extra.name", "联系人");
                            intent1.putExtra(
                                    "imageId",
                                    "cloudtab_must_003");
                            intent1.putExtra(
                                    "extra.url", UrlManager.getManager().getNewRecordUrl("003"));
                        } else if(mUrl.contains("obj=004")) {
                            intent1.putExtra(
                                    "extra.id", "lead");
                            intent1.putExtra(
                                    "extra.name", "潜在客户");
                            intent1.putExtra(
                                    "imageId",
                                    "cloudtab_must_004");
                            intent1.putExtra(
                                    "extra.url", UrlManager.getManager().getNewRecordUrl("004"));
                        }
						// CLEAR_TOP reuses a BeauListActivity already in the task and drops the
						// activities above it, instead of stacking a new copy.
						intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

						startActivity(intent1);
					}

					getActivity().finish();

					return mISyncInterface.shouldOverrideUrlLoading(view, url);
				}
				if(url.contains("home_mainPage.action")){
					getActivity().finish();
					return mISyncInterface.shouldOverrideUrlLoading(view, url);
				}
				// Task pages other than the list, edit and new-page views are treated as saved; a
				// wx_taskquery.action URL with m=list, for example, falls through to the callback
				// unchanged.
				if(url.contains("wx_taskquery.action")&&!url.contains("m=list")&&!url.contains("m=edit")&&!url.contains("m=newpage")){
					getActivity().finish();
					if(ChangeRecordActivity.instance!=null){
						SaveTemporaryData.saveWebView = "保存成功";
						ChangeRecordActivity.instance.finish();
					}
					return mISyncInterface.shouldOverrideUrlLoading(view, url);
				}
					// Any other URL defers entirely to the callback.
					return mISyncInterface.shouldOverrideUrlLoading(view, url);
				}
				
				
			
			// Without a callback, only a saved-record query URL with an id is consumed: it returns
			// true so the WebView does not load it, and it closes the activity.
			if(url.contains("/weiquery.action?m=query&id=")){
                getActivity().finish();
				return true;
            }else{
				com.litesuits.android.log.Log.d("webfragmentxinjian", "\ufffd\u043c\ufffd2");
				return super.shouldOverrideUrlLoading(view, url);
			}

			
			
	}
	}
}
