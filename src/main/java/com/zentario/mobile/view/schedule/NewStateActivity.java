/*
 * Lets the user pick one code value from a server-supplied list, either statuses or types
 * depending on the "m" extra, and returns the chosen key and label. onCreate shows the loading
 * dialog, wires back, maps "m" to STATE and the title, then calls getHttp, which posts STATE as
 * selecttype. The parsed NewTaskBean feeds the adapter. Tapping a row returns codekey as "name"
 * and codevalue as "nameName" under result code 1 and closes the screen.
 */
package com.zentario.mobile.view.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.torrimex.adapter.NewTaskAdapter;
import com.torrimex.bean.NewTaskBean;
import com.torrimex.utils.UtilsShowDialog;

/** 
* 日程管理新建页面状态
*/
public class NewStateActivity extends Activity {
	public Button mBtnBack;

	public ListView stateList;

	public NewTaskBean mDdata;

	public TextView bar_title_text;
	/**
	 * Set to "status" for m "t" and to "type" for m "e"; any other value leaves it null.
	 */
	public String STATE;
	private String mEns=RunTimeManager.getInstance().getlanguage();
	private UtilsShowDialog showDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_state);
		showDialog=new UtilsShowDialog(NewStateActivity.this);
		if ("en".equals(mEns)) {
			// Dismissed in both request callbacks.
			showDialog.onShowLoadingDialog("loading...");
		}else {
			showDialog.onShowLoadingDialog("正在加载...");
		}
		mBtnBack=(Button) findViewById(R.id.mBtnBack);
		bar_title_text=(TextView) findViewById(R.id.bar_title_text);
		stateList=(ListView) findViewById(R.id.stateList);
		initListener();
		Intent intent = getIntent();
		String m = intent.getStringExtra("m");
			if ("t".equals(m)) {
				STATE="status";
				if ("en".equals(mEns)) {
					bar_title_text.setText("status");
				}else {
					bar_title_text.setText("状态");
				}
				
			}else if ("e".equals(m)) {
				STATE="type";
				if ("en".equals(mEns)) {
					bar_title_text.setText("type");
				}else {
					bar_title_text.setText("类型");
				}
				
			}
		
		// Must follow the STATE assignment, because the request reads STATE when it is built.
		getHttp();
		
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
	public void getHttp() {
		HttpUtils httpUtils =new HttpUtils();
		RequestParams params=new RequestParams();
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "getSelectValue");
		// The value sent here decides which list the server returns.
		params.addBodyParameter("selecttype", STATE);
		
		Log.d("状态url-------------------------",
				UrlManager.getInterfaceUrl() + "?binding=***"
				+ "&serviceName=getSelectValue&selecttype=status");
		
		httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				showDialog.onDismissLoadingDialog();
				// Failure only dismisses the dialog and logs, so the list stays empty with no
				// message.
				Log.d("状态接口失败-------------------------",msg);
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				Log.d("状态接口成功-------------------------",response.result);
				Gson gs =new Gson();
				mDdata=gs.fromJson(response.result, NewTaskBean.class);				
				showDialog.onDismissLoadingDialog();
				// A null parse result stops here, before any adapter is built.
				if (mDdata==null) {
					Toast.makeText(NewStateActivity.this, "获取状态失败", Toast.LENGTH_SHORT).show();
					return;
				}
				// A false result only shows a toast; the adapter is still built from whatever data
				// arrived.
				if (mDdata.result==false) {
					Toast.makeText(NewStateActivity.this, "获取状态失败", Toast.LENGTH_SHORT).show();
				}
						
					NewTaskAdapter mNewStateAdapter=new NewTaskAdapter(NewStateActivity.this,mDdata);
					stateList.setAdapter(mNewStateAdapter);
				
			}
		});
		stateList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				Intent intent =new Intent();
				// position indexes mDdata.data in adapter order; NewTaskActivity stores "name" as
				// the code sent to the server and shows "nameName" as the label.
				intent.putExtra("name", mDdata.data.get(position).codekey);
				intent.putExtra("nameName", mDdata.data.get(position).codevalue);
				// NewTaskActivity picks its branch by request code, not by this result code.
				setResult(1, intent);
				finish();
			}
		});
		
	}
	

}
