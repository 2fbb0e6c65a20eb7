/*
 * Shows a searchable list of lookup objects fetched from the server and passes the one the user
 * finally picks back to the screen that opened it. onCreate sets the title by language, shows the
 * loading dialog in initView, wires the back button and calls getHttp. getHttp posts the current
 * mSearchData as the keyword and fills either the list or the no-data hint from the parsed
 * NewTaskBean. A keyboard search stores the trimmed text and calls getHttp again. Tapping a row
 * opens NewListActivity with request code 2, and its reply is repackaged under result code 22
 * before this screen finishes.
 */
package com.zentario.mobile.view.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.zentario.cloudframe.util.ListUtils;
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
import com.torrimex.adapter.NewRelatedAdapter;
import com.torrimex.bean.NewTaskBean;
import com.torrimex.utils.UtilsShowDialog;

/** 
* 日程管理新建页面相关项
*/
public class NewRelatedActivity extends Activity implements OnEditorActionListener {
	private Button mBtnBack;
	/**
	 * Holds the latest parsed response; the item click listener reads rows from it by position, so
	 * it must be the data behind the adapter currently shown.
	 */
	private NewTaskBean mDdata;
	private TextView bar_title_text;
	/**
	 * Read once when the activity is created; "en" selects English text and any other value
	 * selects Chinese.
	 */
	private String mEns=RunTimeManager.getInstance().getlanguage();
	private ListView relateListView;
	private EditText mSearch;
	/**
	 * Starts empty, so the first request sends an empty keyword; only onEditorAction replaces it.
	 */
	private String mSearchData="";
	private TextView relateNoData;
	/**
	 * Static handle to the live screen, set in onCreate and cleared in onDestroy only while it
	 * still points at this instance.
	 */
	public static NewRelatedActivity instance;
	private UtilsShowDialog showDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_relate);
		showDialog=new UtilsShowDialog(NewRelatedActivity.this);
		instance = this;
		mSearch=(EditText) findViewById(R.id.mSearch);
		mSearch.setOnEditorActionListener(this); 
		bar_title_text=(TextView) findViewById(R.id.bar_title_text);
		relateNoData=(TextView) findViewById(R.id.relateNoData);
		if ("en".equals(mEns)) {
			bar_title_text.setText("Related items");
		}else {
			bar_title_text.setText("相关项");
		}
		// initView must run before getHttp, because getHttp attaches the item listener to
		// relateListView, which initView looks up.
		initView();
		initListener();
		getHttp();
	}

	/** 
	* 初始化UI控件
	*/
	private void initView() {
		if ("en".equals(mEns)) {
			// The dialog is shown once per creation; both callbacks in getHttp dismiss it.
			showDialog.onShowLoadingDialog("loading...");
		}else {
			showDialog.onShowLoadingDialog("正在加载...");
		}
		mBtnBack=(Button) findViewById(R.id.mBtnBack);
		relateListView=(ListView) findViewById(R.id.relateListView);
	}

	/** 
	* 初始化监听事件
	*/
	public void initListener() {
		mBtnBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/** 
	* 接口调用
	*/
	public void getHttp() {
		// The request is asynchronous, so getHttp returns before the list is filled.
		HttpUtils httpUtils =new HttpUtils();
		RequestParams params=new RequestParams();
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "getLookupobj");
		// The keyword is whatever onEditorAction last stored, for example "abc" after the user
		// searches for "  abc ".
		params.addBodyParameter("keyword", mSearchData);
		
		Log.d("状态url-------------------------",
				UrlManager.getInterfaceUrl() + "?binding=***"
				+ "&serviceName=getLookupobj&keyword=");
		
		httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				showDialog.onDismissLoadingDialog();
				Toast.makeText(NewRelatedActivity.this, "接口调用失败", Toast.LENGTH_SHORT).show();
				Log.d("相关项接口失败-------------------------",msg);
				// On failure the hint replaces the list, even when earlier results were on screen.
				nodata(true);
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {		
				Log.d("相关项接口成功-------------------------",response.result);
				showDialog.onDismissLoadingDialog();
				Gson gs =new Gson();
				// Gson yields null for an empty body, which the null checks below guard against.
				mDdata=gs.fromJson(response.result, NewTaskBean.class);
				
				
				// A false result only shows a toast; the data branch below still runs.
				if (mDdata!=null && mDdata.result==false) {
					if ("en".equals(mEns)) {
						Toast.makeText(NewRelatedActivity.this, "Save failed", Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(NewRelatedActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
					}
				}
				
				if (mDdata!=null) {	
			
					// An empty data list shows the hint in place of the list.
					if (ListUtils.isEmpty(mDdata.data)) {				
						nodata(true);
						
					}else{
			
					
					nodata(false);
					// A new adapter is built for each response, replacing the rows from the
					// previous search.
					NewRelatedAdapter mNewStateAdapter=new NewRelatedAdapter(NewRelatedActivity.this,mDdata);
					relateListView.setAdapter(mNewStateAdapter);
					}
							
				}
				
			}
		});
		
		// Each call sets the listener again; setOnItemClickListener replaces the earlier one, so
		// only one is ever active.
		relateListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				Intent intent=new Intent();
				intent.setClass(NewRelatedActivity.this, NewListActivity.class);
				// position indexes mDdata.data directly, so the adapter rows must be in the same
				// order as that list.
				intent.putExtra("ID", mDdata.data.get(position).objid);
				intent.putExtra("Name", mDdata.data.get(position).labelname);
				startActivityForResult(intent, 2);
			}
		});
		
	}
	/**
	 * 切换无数据提示与列表的显示
	 */
	private void nodata(boolean all) {
		// True shows the hint and hides the list with GONE, so the list takes no space; false does
		// the reverse.
		if (all) {
			relateNoData.setVisibility(View.VISIBLE);
			relateListView.setVisibility(View.GONE);
		} else {
			relateNoData.setVisibility(View.GONE);
			relateListView.setVisibility(View.VISIBLE);
		}

	}
	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A child that finishes without setting a result, as on a back press, delivers null, and
		// nothing is passed on.
		if (data == null) {
			return;
		}
		// Only the request code is checked; the child's result code is ignored.
		if (2 == requestCode) {
			String mAV=data.getStringExtra("AV");
			String mAVname=data.getStringExtra("AVname");
			
			Intent intent=new Intent();
			intent.putExtra("AvA", mAV);
			intent.putExtra("AvAname", mAVname);
			// NewTaskActivity reads these AvA and AvAname extras under its request code 9.
			setResult(22, intent);
			finish();
		}		
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		
		// Only the search IME action is handled; returning false for other actions leaves them to
		// default handling.
		if(actionId  == EditorInfo.IME_ACTION_SEARCH){
			mSearchData=mSearch.getText().toString().trim();
			
			getHttp();
			
			// The keyboard is hidden after the request has already been started.
			InputMethodManager imm = (InputMethodManager)mSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);		
			return true;  
	  }	
	return false;
	
	}
}
