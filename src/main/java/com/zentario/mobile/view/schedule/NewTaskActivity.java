/*
 * A form for creating a task (subject, assignee, due date, status, related item and remark), saved
 * to the server as an insert on the Task object. onCreate looks up the views, fills defaults in
 * setTimeStr and routes clicks to onClick. Assignee, status and related item are chosen on child
 * screens started for results with request codes 1, 2 and 9. onActivityResult stores the returned
 * ids in userId, stateString and mXinagGuan and shows the labels on the buttons. Saving runs
 * getContent to validate, createJson to build a one-element JSON array and sendDataHttp to post
 * it. The screen finishes only when the server reports success.
 */
package com.zentario.mobile.view.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.torrimex.bean.SuccessBean;
import com.torrimex.utils.UtilsDate;
import com.torrimex.utils.UtilsShowDialog;
import com.torrimex.view.activity.AtContaxtActivity_;
import com.torrimex.view.datedialog.DateTimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/** 
* 日程管理新建任务界面
*/
public class NewTaskActivity extends Activity implements OnClickListener {
	private Button mBtnBack;
	/**
	 * Request codes for the assignee and status pickers; they must equal the case labels 1 and 2
	 * in onActivityResult.
	 */
	private int mPerson = 1;
	private int mStateCode = 2;
	private Button mTime;
	String mTheme;// 主题
	String mFenPeiRen;// 被分配人
	String mDateTime;// 到期日期
	String mState;// 状态
	String mXinagGuan;// 相关项
	String mContent;// 备注
	private String mXgx="";
	private EditText zhutieditText;
	private Button zhuangtaieditText;
	private Button xiangguanxiangeditText;
	private Button beifenpeireneditText;
	private RelativeLayout dataLayout;
	private EditText beizhuedit;
	private Button newtaskbtn;
	String mJsonData;
	private TextView bar_title_text;
	/**
	 * Sent as belongtoid; setTimeStr starts it as the current user, and the contact picker
	 * replaces it.
	 */
	private String userId;
	/**
	 * The "clickTime" extra; an empty value makes setTimeStr use today's date.
	 */
	private String mGetTime;
	private UtilsShowDialog showDialog;
	/**
	 * The status code key from NewStateActivity's "name" extra; only onActivityResult assigns it.
	 */
	private String stateString;
	private String mEns=RunTimeManager.getInstance().getlanguage();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newtask);
		showDialog=new UtilsShowDialog(NewTaskActivity.this);
		bar_title_text=(TextView) findViewById(R.id.bar_title_text);
		if ("en".equals(mEns)) {
			bar_title_text.setText("New Task");	
		}else {
			bar_title_text.setText("新建任务");
		}
		// Read before setTimeStr, which compares it with "".
		mGetTime=getIntent().getStringExtra("clickTime");
		mBtnBack = (Button) findViewById(R.id.mBtnBack);
		zhutieditText = (EditText) findViewById(R.id.zhutieditText);
		beifenpeireneditText = (Button) findViewById(R.id.beifenpeireneditText);
		zhuangtaieditText = (Button) findViewById(R.id.zhuangtaieditText);
		xiangguanxiangeditText = (Button) findViewById(R.id.xiangguanxiangeditText);
		dataLayout = (RelativeLayout) findViewById(R.id.dataLayout);
		beizhuedit = (EditText) findViewById(R.id.beizhuedit);
		newtaskbtn = (Button) findViewById(R.id.newtaskbtn);
		mTime=(Button) findViewById(R.id.daoqiriqieditText);
		// Needs the buttons found above and mGetTime to be set.
		setTimeStr();
		mBtnBack.setOnClickListener(this);
		zhutieditText.setOnClickListener(this);
		beifenpeireneditText.setOnClickListener(this);
		zhuangtaieditText.setOnClickListener(this);
		xiangguanxiangeditText.setOnClickListener(this);
		dataLayout.setOnClickListener(this);
		beizhuedit.setOnClickListener(this);
		newtaskbtn.setOnClickListener(this);
		mTime.setOnClickListener(this);
	}

	/**
	 * 设置默认的被分配人、到期日期和状态
	 */
	public void setTimeStr() {
		
		String mZiJi="自己";
		String mKaishi="未开始";
		if ("en".equals(mEns)) {
			mZiJi="Own oneself";
			mKaishi="Has not started";
		}
		
		// The assignee starts as the signed-in user, with the "self" label in the current
		// language.
		userId = RunTimeManager.getInstance().getUserId();
		beifenpeireneditText.setText(mZiJi);
		if (mGetTime.equals("")) {
			// An empty clickTime falls back to today's short date from UtilsDate; otherwise the
			// passed text is shown unchanged.
			mTime.setText(UtilsDate.getStringDateShort());
		}else {
			mTime.setText(mGetTime);
			int length=mTime.getText().toString().length();
		}
		zhuangtaieditText.setText(mKaishi);
	}


	@Override
	public void onClick(View v) {
		// Clicks on the subject, remark and date layout reach the default branch and do nothing.
		switch (v.getId()) {
		case R.id.mBtnBack:
			finish();
			break;
		case R.id.daoqiriqieditText:
			/* 选择时间 */
			DateTimeUtil.initSelectTimePopuwindow_s(NewTaskActivity.this,(Button) findViewById(R.id.daoqiriqieditText), false);
			break;
		case R.id.beifenpeireneditText:
			/* 被分配人 */
			setFenPeiActivity();
			break;
		case R.id.zhuangtaieditText:
			/* 状态 */
			setStateActivity();
			break;
		case R.id.xiangguanxiangeditText:
			/* 相关项 */
			setXiangGuanActivity();
			break;
		case R.id.newtaskbtn:
			/* 保存 */
			getContent();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取各项的内容
	 */
	public void getContent() {
		// Values are read at save time, so edits made after picking are included.
		mTheme = zhutieditText.getText().toString().trim();
		mFenPeiRen = beifenpeireneditText.getText().toString().trim();
		mDateTime = mTime.getText().toString().trim();
		// Status comes from stateString, not from the button text, so the code key is sent while
		// the label stays on screen.
		mState = stateString;
		mContent = beizhuedit.getText().toString().trim();
		String mZhuTi="主题不能为空";
		String mFen="被分配人不能为空";
		String mShiJian="时间不能为空";
		String mZhuangTai="状态不能为空";
		String mBaoCun="正在保存...";
		if ("en".equals(mEns)) {
			mZhuTi="The topic can not be empty";
			mFen="The assignee can not be empty";
			mShiJian="Time can not be empty";
			mZhuangTai="State can not be empty";
			mBaoCun="Saving...";
		}
		
		// The checks run in order and only the first empty field is reported; trimming makes a
		// whitespace-only subject count as empty.
		if ("".equals(mTheme)) {
			Toast.makeText(NewTaskActivity.this, mZhuTi, Toast.LENGTH_SHORT).show();
			return;
		} else if ("".equals(mFenPeiRen)) {
			Toast.makeText(NewTaskActivity.this, mFen, Toast.LENGTH_SHORT).show();
			return;
		} else if ("".equals(mDateTime)) {
			Toast.makeText(NewTaskActivity.this, mShiJian, Toast.LENGTH_SHORT).show();
			return;
		} else if ("".equals(mState)) {
			Toast.makeText(NewTaskActivity.this, mZhuangTai, Toast.LENGTH_SHORT).show();
			return;
		} else {
			// The dialog is shown before the JSON is built, and the callbacks in sendDataHttp
			// dismiss it.
			showDialog.onShowLoadingDialog(mBaoCun);
			createJson();
		}
	}

	
	
	public void createJson() {
		JSONObject obj = new JSONObject();

		try {
			// 任务主题
			obj.put("subject", mTheme);
			
			// 被分配人
			obj.put("belongtoid", userId);
			// 活动的主题
			obj.put("name", mTheme);
			// 到期日期
			obj.put("expiredate", mDateTime);
			// 状态
			obj.put("status",mState);
			
			// 相关项
			if (mXinagGuan!=null&&mXinagGuan.length()>5) {
				obj.put("relateid", mXinagGuan);
				obj.put("relateobj", mXinagGuan.substring(0, 3));
			}
			obj.put("istask", "1");
			// 备注
			obj.put("remark", mContent);
			// Wraps the single object in an array, giving a string of the form "[{...}]" for the
			// data parameter.
			mJsonData = "[" + obj.toString() + "]";
			
			System.out.println(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendDataHttp();
	}

	public void sendDataHttp() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "insert");
		params.addBodyParameter("objectApiName", "Task");
		params.addBodyParameter("data", mJsonData);
		
		Log.d("任务url-------------------------", UrlManager.getInterfaceUrl()+"?data="+mJsonData+"&binding=***"
				+ "&serviceName=insert&objectApiName=Task");
		

		httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String msg) {
						// Failure only dismisses and logs; the form keeps its values, so the user
						// can save again.
						showDialog.onDismissLoadingDialog();
						Log.d("保存接口失败-------------------------", msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						showDialog.onDismissLoadingDialog();
						Log.d("保存接口失败-------------------------", arg0.result);
						Gson gs=new Gson();
						SuccessBean successBean=gs.fromJson(arg0.result, SuccessBean.class);
						// On success the screen closes; on a false result the form stays filled
						// for a retry.
						if (successBean.result) {
							String mBaoCunCG="保存成功";
							String mBaoCunCGE="Save success";
							if ("en".equals(mEns)) {
								Toast.makeText(NewTaskActivity.this, mBaoCunCGE, Toast.LENGTH_SHORT).show();
							}else {
								Toast.makeText(NewTaskActivity.this, mBaoCunCG, Toast.LENGTH_SHORT).show();
							}						
							finish();
						}else {
							
							if ("en".equals(mEns)) {
								Toast.makeText(NewTaskActivity.this, "Save failed Please try again", Toast.LENGTH_SHORT).show();
							}else {
								Toast.makeText(NewTaskActivity.this, "保存失败 请您重试", Toast.LENGTH_SHORT).show();
							}		
						}
						
					}
				});
	}
	

	/**
	 * 跳转到被分配人页面
	 */
	public void setFenPeiActivity() {
		Intent intent = new Intent();
		intent.setClass(NewTaskActivity.this, AtContaxtActivity_.class);
		intent.putExtra("bei", 66);
		// mPerson (1) routes the contact picker's reply to case 1.
		startActivityForResult(intent, mPerson);

	}
	/**
	 * 跳转到相关项页面
	 */
	public void setXiangGuanActivity() {
		Intent intent =new Intent(NewTaskActivity.this, NewRelatedActivity.class);
		intent.setClass(NewTaskActivity.this,NewRelatedActivity.class);
		// Request code 9 matches case 9, which reads the AvA and AvAname extras set by
		// NewRelatedActivity.
		startActivityForResult(intent, 9);
	}
	/**
	 * 跳转到状态页面
	 */
	public void setStateActivity() {
		Intent intent =new Intent();
		intent.setClass(NewTaskActivity.this, NewStateActivity.class);
		// "t" makes NewStateActivity load statuses.
		intent.putExtra("m", "t");
		startActivityForResult(intent, mStateCode);
	}
	
	
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Leaving a picker without a choice gives null data, so the current values stay.
		if (data == null) {
			return;
		}
		switch (requestCode) {
		case 1:
			String zhu = data.getStringExtra("name");
			// An empty label is ignored and the earlier choice is kept.
			if ("".equals(zhu)) {
				return;
			}
			beifenpeireneditText.setText(zhu);
			// The assignee id comes from a separate "userId" extra, not from the label.
			userId = data.getStringExtra("userId");
			break;
		case 2:
			String zhuName = data.getStringExtra("nameName");
			if ("".equals(zhuName)) {
				return;
			}
			
			// The key is stored for sending, and the label is only displayed.
			stateString=data.getStringExtra("name");
			zhuangtaieditText.setText(zhuName);
			break;
		case 9:
			String mAvAname = data.getStringExtra("AvAname");
			if ("".equals(mAvAname)) {
				return;
			}
			// The related id comes from "AvA" and is checked for length only in createJson.
			mXinagGuan = data.getStringExtra("AvA");
			
			xiangguanxiangeditText.setText(mAvAname);
			break;
		}
		// The early returns above skip this super call.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
