/*
 * Shows a pageable, searchable list of lookup values for the object id passed in the ID extra, and
 * returns the tapped value to the caller. setHttp loads the current page and replaces the list,
 * while setHttp_s loads the next page and appends to it. Both post getLookupValue with the page
 * counter start and the search keyword mSearchData. Pull-to-refresh and a search reset start to 1,
 * load-more raises it, and a failed load-more lowers it again. A tap sets result code 1 with the
 * item id under AV and the label "Name-item" under AVname, then finishes.
 */
package com.zentario.mobile.view.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.torrimex.adapter.NewListAdapter;
import com.torrimex.bean.NewTaskBean;
import com.torrimex.utils.UtilsShowDialog;
import com.torrimex.view.custom.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 值列表
 *
 */
@SuppressWarnings("unused")
public class NewListActivity extends Activity implements XListView.IXListViewListener, TextView.OnEditorActionListener{
	
	public Button mBtnBack;
	/**
	 * Object id from the ID extra, sent as objectId by both requests.
	 */
	public String mID;//objectId
	private XListView mListView;
	private Handler mHandler;
	private static int refreshCnt = 0;
	public NewListAdapter mAdapter;
	public TextView bar_title_text;
	public NewTaskBean mDdata;
	/**
	 * Caption from the Name extra; it is the Chinese title and the prefix of the returned label.
	 */
	public String mName;
	private EditText mSearch;
	private TextView zanwu_more;
	/**
	 * Language code read at construction; "en" selects English texts.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newist);
		// showDialog is declared further down; it must be created before setHttp below shows it.
		showDialog = new UtilsShowDialog(this);
		mSearch = (EditText) findViewById(R.id.mSearch);
		mSearch.setOnEditorActionListener(this);
		bar_title_text = (TextView) findViewById(R.id.bar_title_text);
		zanwu_more = (TextView) findViewById(R.id.zanwu_more);
		mBtnBack = (Button) findViewById(R.id.mBtnBack);
		mID = getIntent().getStringExtra("ID");
		mName = getIntent().getStringExtra("Name");
		
		mListView = (XListView) findViewById(R.id.xListView);
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this);
		mHandler = new Handler();
		
		if("en".equals(mEns)){
			bar_title_text.setText("List values");
		}else{
			// In English the title is fixed and the Name extra is not shown.
			bar_title_text.setText(mName);	
		}
		if("en".equals(mEns)){
			// The first load shows a loading dialog, which setHttp's callbacks dismiss.
			showDialog.onShowLoadingDialog("loading...");	
		}else{
			showDialog.onShowLoadingDialog("正在加载...");
		}
		setHttp();
		
		initListener();
	}
	
	/**
	 * 初始化控件事件的监听器
	 */
	public void initListener() {
	     mBtnBack.setOnClickListener(new View.OnClickListener() {	 
	 		@Override
	 		public void onClick(View v) {
	 			NewListActivity.this.finish();
	 		}
	 	});
	}
	/**
	 * Ends both pull indicators and stamps the refresh time; callers run it right after sending a
	 * request, not when the response arrives.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		if("en".equals(mEns)){
			mListView.setRefreshTime(" just");	
		}else{
			mListView.setRefreshTime(" 刚刚");
		}
	}


	@Override
	public void onRefresh() {
		// The refresh waits 2000 ms, then resets to page 1 and reloads.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				start = 1;
				setHttp();
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		// The counter is raised before the request; setHttp_s lowers it again on failure so the
		// next load-more asks for the same page.
		start++;
		setHttp_s();
		onLoad();
	}

	/**
	 * Backing list shared with the adapter; setHttp clears and refills it, and setHttp_s appends
	 * to it.
	 */
	private final List mList = new ArrayList();
	/**
	 * Page counter starting at 1, sent in the pageSize field by both requests.
	 */
	private int start = 1;
	public void setHttp(){
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("binding",RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "getLookupValue");
		params.addBodyParameter("objectId", mID);
		params.addBodyParameter("pageSize", String.valueOf(start));
		// The search text filters this request. setHttp_s sends the same keyword.
		params.addBodyParameter("keyword", mSearchData);

		
		Log.d("列表值url-------------------------", UrlManager.getInterfaceUrl()
				+"?serviceName=getLookupValue&objectId=2016360343BD7B2SQ2PO&pageSize=1&keyword=");
		
		httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(),
				params,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Only setHttp's callbacks dismiss the loading dialog; setHttp_s never shows one.
				showDialog.onDismissLoadingDialog();
				Log.d("列表值接口失败-------------------------", arg1);

			}
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				showDialog.onDismissLoadingDialog();
				Log.d("列表值接口成功-------------------------", arg0.result);
				NewTaskBean mData = new Gson().fromJson(arg0.result, NewTaskBean.class);
				// A refused request, such as one with an expired sign-in, comes back without data.
				if (mData == null || mData.data == null) {
					return;
				}
				// The list is cleared only once a response has data, so a refused refresh keeps
				// the old rows.
				mList.clear();
				// With no rows, the list view is hidden and the empty-state text is shown; the old
				// adapter stays set over the now-empty mList.
				if(mData.data.size()<=0){
					mListView.setVisibility(View.GONE);
					zanwu_more.setVisibility(View.VISIBLE);
				}else{
					mList.addAll(mData.data);
					mListView.setVisibility(View.VISIBLE);
					zanwu_more.setVisibility(View.GONE);
					// A new adapter over mList is made on each successful load that has rows.
					mAdapter = new NewListAdapter(NewListActivity.this, mList);
					mListView.setAdapter(mAdapter);
				}
				// Item clicks read from this response's rows, which match mList for a first page.
				setListenerItem(mData.data);
			}
		});
	}
	
	public void setHttp_s(){
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("binding",RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "getLookupValue");
		params.addBodyParameter("objectId", mID);
		params.addBodyParameter("pageSize", String.valueOf(start));
		params.addBodyParameter("keyword", mSearchData);

		
		Log.d("列表值url-------------------------", UrlManager.getInterfaceUrl()
				+"?serviceName=getLookupValue&objectId=2016360343BD7B2SQ2PO&pageSize=1&keyword=");
		
		httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(),
				params,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Undoes the increment from onLoadMore so that a retry asks for the same page.
				start--;
				Log.d("列表值接口失败-------------------------", arg1);

			}
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Log.d("列表值接口成功-------------------------", arg0.result);
				NewTaskBean mData = new Gson().fromJson(arg0.result, NewTaskBean.class);
				// A refused request, such as one with an expired sign-in, comes back without data.
				if (mData == null || mData.data == null) {
					return;
				}
				// Appends to the existing list. The adapter is created here when no earlier
				// setHttp result held rows.
				mList.addAll(mData.data);
				if (mAdapter == null) {
					mAdapter = new NewListAdapter(NewListActivity.this, mList);
					mListView.setAdapter(mAdapter);
				}
				mAdapter.notifyDataSetChanged();
				// Clicks now read from the whole appended list, so positions past the first page
				// resolve.
				setListenerItem(mList);
			}
		});
	}
	
	/**
	 * 字段值   
	 * 监听
	 */
	 @SuppressWarnings({ "unchecked", "rawtypes" })
	public void setListenerItem(final List<NewTaskBean.mDlist> data){
		 // Replaces any earlier click listener, so the latest call decides which list the
		 // positions map to.
		 mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					String mID = null;
					String mName = null;
					Intent intent = new Intent();
					// A tap on an empty list is ignored.
					if(data.size()<=0){
						return;
					}else{
						// position - 1 treats list position 0 as a row ahead of the data, so the
						// first data row at position 1 reads index 0.
						Log.d("9999-------------","id   ="+data.get(position-1).id+"     name="+data.get(position-1).name);
						mID = data.get(position-1).id;//id
						mName = data.get(position-1).name;//name
						// The label joins the list caption and the item name with a dash; caption
						// A and item B give A-B.
						intent.putExtra("AVname", NewListActivity.this.mName+"-"+mName);
						intent.putExtra("AV", mID);
						// The caller reads result code 1 together with the AV and AVname extras.
						NewListActivity.this.setResult(1, intent);
						NewListActivity.this.finish();	
					}

				}
			});
	}
	 
	 /**
	  * Search keyword sent by both requests; it stays empty until the first search.
	  */
	 private String mSearchData= "";//搜索内容
	 private UtilsShowDialog showDialog;
	 /**
	  * 搜索
	  */
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Only the search action is handled and consumed; other editor actions return false so
			// they get default handling.
			if(actionId == EditorInfo.IME_ACTION_SEARCH){//按下搜索键
				// A new search starts again from page 1.
				start = 1;
				// setHttp replaces the list, so results for the new keyword never mix with earlier
				// pages.
				mSearchData = mSearch.getText().toString().trim();
				setHttp();
		        //隐藏软键盘
		        InputMethodManager imm = (InputMethodManager)mSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		        // Hides the keyboard using the focused view's window token.
		        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				return true;
			}
	        return false;
		}
		
}
