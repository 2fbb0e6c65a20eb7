/*
 * Builds a new calendar event from a form and posts it to the server as an insert on the Event
 * object. onCreate binds the views, and setTimeStr pre-fills a one-hour slot and the signed-in
 * user as assignee. The assignee, state and related-item buttons open picker activities; their
 * results come back through onActivityResult into userId, stateString and mXgx. Saving runs in
 * this order: getContent checks for empty fields, setEtimeStime requires start before end and
 * shows the loading dialog, createJson builds the body, and sendDataHttp posts it. Its callback
 * dismisses the dialog and finishes the activity when the server reports success.
 */
package com.zentario.mobile.view.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.util.DateUtils;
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
import com.torrimex.utils.UtilsShowDialog;
import com.torrimex.view.activity.AtContaxtActivity_;
import com.torrimex.view.datedialog.DateTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建事件
 */
public class NewEventActivity extends Activity implements View.OnClickListener{

	private Button mBtnBack;//返回
	private EditText beizhuedit;//备注
	private Button xiangguanxiangeditText, newtaskbtn;//相关项，保存
	private RelativeLayout dataLayout;
	private EditText zhutieditText;//主题
	private Button beifenpeireneditText;//被分配人
	/**
	 * Id sent as belongtoid; setTimeStr sets it to the signed-in user, and the assignee picker
	 * result replaces it.
	 */
	private String userId;//被分配人id
	private Button zhuangtaieditText;//状态
	/**
	 * Id of the chosen related item from request code 10; createJson sends it only when it is
	 * longer than 5 characters.
	 */
	private String mXgx;
	private Button mTime;//日期
	private Button btnData;//在...之前结束
	/**
	 * Time string from the clickTime extra, parsed as yyyy-MM-dd HH:mm:ss; an empty string means
	 * the calendar stays at the current time.
	 */
	private String mDatime;//点击的时间
	/**
	 * State code taken from the state picker's name extra; it stays null until a state is picked.
	 */
	private String stateString;//状态
	/**
	 * Request code for the assignee picker; onActivityResult matches it as the literal case 1.
	 */
	private int mPerson = 1;
	/**
	 * Request code for the state picker, matched as the literal case 2 in onActivityResult.
	 */
	private int mStateCode = 2;
	private TextView bar_title_text;
	/**
	 * Language code read once when the activity is constructed; "en" selects English texts, and
	 * any other value selects Chinese.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();
	
	String mTheme;//主题
	String mFenPeiRen;//分配人
	String mStartTime;//开始时间
	String mEndTime;//结束时间
	String mState; //状态
	String mXinagGuan;//相关项
	String mContent;//正文
	/**
	 * Default validation texts; getContent overwrites all five for the current language before it
	 * uses any of them.
	 */
	String mThemes = "主题不能为空";
	String mPersons = "被分配人不能为空";
	String mTimesa = "开始时间不能为空";
	String mEnTimes = "结束时间不能为空";
	String mSaves  = "正在保存...";
	private UtilsShowDialog showDialog;
	
	/**
	 * Text of a one-element JSON array built by createJson and sent as the data body field.
	 */
	String mJsonData;//要传输的数据
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newevent);
		mDatime = getIntent().getStringExtra("clickTime");
		showDialog = new UtilsShowDialog(this);
		bar_title_text = (TextView) findViewById(R.id.bar_title_text);
		if("en".equals(mEns)){
			bar_title_text.setText("New Event");
		}else{
			bar_title_text.setText("新建事件");
		}
		mBtnBack = (Button) findViewById(R.id.mBtnBack);
		zhutieditText = (EditText) findViewById(R.id.zhutieditText);
		beifenpeireneditText = (Button) findViewById(R.id.beifenpeireneditText);
		zhuangtaieditText = (Button) findViewById(R.id.zhuangtaieditText);
		xiangguanxiangeditText = (Button) findViewById(R.id.xiangguanxiangeditText);
		dataLayout = (RelativeLayout) findViewById(R.id.dataLayout);
		beizhuedit = (EditText) findViewById(R.id.beizhuedit);
		newtaskbtn = (Button) findViewById(R.id.newtaskbtn);
		mTime = (Button) findViewById(R.id.daoqiriqieditText);
		btnData = (Button) findViewById(R.id.btnData);
		// Must run after the time and assignee buttons are found, since it writes into them.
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
		btnData.setOnClickListener(this);
	}
	
	/**
	 * 设置时间
	 */
	public void setTimeStr(){
		// When a clicked day is given, only HOUR_OF_DAY is kept from the clock; with an empty
		// clickTime the calendar stays at now.
		Calendar c = Calendar.getInstance();
		int mHour = c.get(Calendar.HOUR_OF_DAY);
		if("".equals(mDatime)){//没有传值     按照当前时间
			
		}else{
			// The day comes from the clicked time, but the hour comes from the clock. HOUR_OF_DAY is
			// the 24-hour field, so AM/PM follows the clock as well.
			Date singDate = DateUtils.stringToDate(mDatime, "yyyy-MM-dd HH:mm:ss");
			c.setTime(singDate);
			c.set(Calendar.HOUR_OF_DAY, mHour);
		}
	    // Minutes and seconds are zeroed and then an hour is added, so the start is the next full
	    // hour: at 14:37 the start becomes 15:00:00 and the end below becomes 16:00:00.
	    c.set(Calendar.MINUTE, 0);
	    c.set(Calendar.SECOND, 0);
	    c.add(Calendar.HOUR, 1);
	    mTime.setText((DateUtils.dateToString(c.getTime(), "yyyy-MM-dd HH:mm:ss")));
	    // The end is one hour after the start, so a new event defaults to a one-hour slot.
	    c.add(Calendar.HOUR, 1);
	    btnData.setText(DateUtils.dateToString(c.getTime(), "yyyy-MM-dd HH:mm:ss"));
	    // The default assignee is the signed-in user, shown with a self label rather than a name.
	    userId = RunTimeManager.getInstance().getUserId();
	    if("en".equals(mEns)){
	    	beifenpeireneditText.setText("Own oneself");	
	    }else{
	    	beifenpeireneditText.setText("自己");
	    }
	}

	@Override
	public void onClick(View v) {
		// Same view as mTime; it is looked up on every click and used by the dataLayout case.
		Button dateTime = (Button) findViewById(R.id.daoqiriqieditText);
		switch (v.getId()) {
		case R.id.btnData:
			DateTimeUtil.initSelectTimePopuwindow(this, btnData,false);
			break;
		case R.id.daoqiriqieditText:
			DateTimeUtil.initSelectTimePopuwindow(this, (Button) findViewById(R.id.daoqiriqieditText),false);
			break;
		case R.id.mBtnBack://返回
			this.finish();
			break;
		case R.id.xiangguanxiangeditText://相关项
			setXiangGuanActivity();
			break;
		case R.id.zhuangtaieditText://状态
			setStateActivity();
			break;
		case R.id.beifenpeireneditText://被分配人
			setFenPeiActivity();
			break;
		// Tapping the row around the start-time button opens the same picker as the button itself.
		case R.id.dataLayout:
			DateTimeUtil.initSelectTimePopuwindow(this,dateTime,false);
			break;
		case R.id.newtaskbtn://保存
			getContent();
			break;
		// No action is taken for the subject field.
		case R.id.zhutieditText://主题
			
			break;
		}
	}
	/**
	 * 获得数据
	 */
	public void getContent(){
		// Reads every form value into the m-prefixed fields that createJson later sends.
		mTheme = zhutieditText.getText().toString().trim();//主题
		mFenPeiRen = beifenpeireneditText.getText().toString().trim();
		mStartTime = mTime.getText().toString().trim();
		mEndTime = btnData.getText().toString().trim();
		mState = zhuangtaieditText.getText().toString().trim();
		mXinagGuan = xiangguanxiangeditText.getText().toString().trim();
		mContent = beizhuedit.getText().toString().trim();
		
		// Texts are refilled on each call so they follow the language read at construction.
		if("en".equals(mEns)){//英文
			mThemes = "The topic can not be empty";
			mPersons = "The assignee can not be empty";
			mTimesa = "The start time can not be empty";
			mEnTimes = "The end time can not be empty";
			mSaves  = "Saving...";			
		}else{
			mThemes = "主题不能为空";
			mPersons = "被分配人不能为空";
			mTimesa = "开始时间不能为空";
			mEnTimes = "结束时间不能为空";
			mSaves  = "正在保存...";	
		}
		// Checks run in the order subject, assignee, start, end. Only the first empty one is
		// reported, and nothing is sent.
		if("".equals(mTheme)){
			Toast.makeText(this, mThemes, Toast.LENGTH_SHORT).show();
		}else if("".equals(mFenPeiRen)){
			Toast.makeText(this, mPersons, Toast.LENGTH_SHORT).show();
		}else if("".equals(mStartTime)){
			Toast.makeText(this, mTimesa, Toast.LENGTH_SHORT).show();
		}else if("".equals(mEndTime)){
			Toast.makeText(this, mEnTimes, Toast.LENGTH_SHORT).show();
		}else{
			// setEtimeStime shows its own messages and starts the save, so its result needs no
			// handling here.
			setEtimeStime(mStartTime, mEndTime);
		}
	}
	
	/**
	 * 创建json数据
	 */
	public void createJson(){
		JSONObject json = new JSONObject();
		// Sending is skipped only when all seven values are empty; the single & evaluates every
		// test without short-circuiting.
		if (("".equals(mTheme))&("".equals(userId))&("".equals(mStartTime))
				&("".equals(mEndTime))&("".equals(mState))&("".equals(mXinagGuan))&("".equals(mContent))) {
		}else{
			try {
				json.put("subject", mTheme);
				// The subject is sent under both subject and name.
				json.put("name", mTheme);
				json.put("belongtoid", userId);
				json.put("begintime", mStartTime);
				json.put("endtime", mEndTime);
				// org.json drops a key whose value is null, so type is left out when no state was
				// picked.
				json.put("type", stateString);
				json.put("istask", "0");
				// Related-item fields are sent only for an id over 5 characters; relateobj holds
				// the first 3 characters, so an 8-character id sends characters 0 to 2.
				if ((mXgx != null)&&(mXgx.length()>5)) {
					json.put("relateid", mXgx);
					String mSubstring = mXgx.substring(0,3);
					json.put("relateobj", mSubstring);						
				}
				json.put("remark", mContent);
				
				// Brackets wrap the object into a one-element array, which is the form sent in the
				// data field.
				mJsonData = "[" + json.toString() + "]";
				Log.d("转换数据-------------------------", mJsonData);
				System.out.println(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			sendDataHttp();
		}
	}
	
	/**
	 * 发送数据
	 */
	public void sendDataHttp(){
		
		// Posts the event as form fields to the interface URL without blocking the UI thread; both
		// callbacks dismiss the loading dialog that setEtimeStime showed.
		HttpUtils httpUtils = new HttpUtils();
		
		RequestParams params = new RequestParams();
		// binding is read from RunTimeManager; serviceName and objectApiName together ask for an
		// insert into Event.
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "insert");
		params.addBodyParameter("objectApiName", "Event");
		params.addBodyParameter("data", mJsonData);
		Log.d("事件url-------------------------", UrlManager.getInterfaceUrl()
				+ "?data="
				+ mJsonData
				+ "&serviceName=insert&objectApiName=Event");
		
		httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// A transport failure is only logged; the form stays open with no message, so the
				// user can save again.
				showDialog.onDismissLoadingDialog();
				Log.d("保存接口失败-------------------------", arg1);
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				showDialog.onDismissLoadingDialog();
				Log.d("保存接口成功-------------------------", arg0.result);
				// The body is parsed with Gson. result true closes the screen, and false keeps the
				// form open so the user can retry.
				SuccessBean mBeanData = new Gson().fromJson(arg0.result, SuccessBean.class);
				if(mBeanData.result){//返回成功
					if("en".equals(mEns)){
						Toast.makeText(NewEventActivity.this, "Saved successfully", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(NewEventActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
					}	
					finish();
				}else{
					if("en".equals(mEns)){
						Toast.makeText(NewEventActivity.this, "Save failed Please try again", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(NewEventActivity.this, "保存失败 请您重试", Toast.LENGTH_SHORT).show();	
					}
				}
			}
			
		});
		
		
	}
	
	
	//被分配人
	public void setFenPeiActivity(){
		Intent intent = new Intent();
		intent.setClass(this,AtContaxtActivity_.class);
		// The picked name and userId come back in onActivityResult under request code 1.
		this.startActivityForResult(intent, mPerson);
	}
	
	//状态
	public void setStateActivity(){
		Intent intent = new Intent();
		intent.setClass(this,NewStateActivity.class);
		// The state picker gets the m=e extra; its answer arrives as case 2.
		intent.putExtra("m", "e");
		this.startActivityForResult(intent, mStateCode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A picker that returns no Intent is ignored; the early returns below also skip the call
		// to super.
		if(data == null){
			return;
		}
		switch (requestCode) {
		case 1:
			// An empty name leaves the assignee unchanged; otherwise both the shown name and
			// userId are replaced.
			String mUserName = data.getStringExtra("name");
			if("".equals(mUserName)){
				return;
			}else{
				beifenpeireneditText.setText(mUserName);
				//获得id
				userId = data.getStringExtra("userId");
			}
			break;
		case 2://状态
			// nameName is the label shown on the button, while name is the code kept for the type
			// field.
			String mStateName = data.getStringExtra("nameName");
			if("".equals(mStateName)){
				return;
			}else{
				stateString =data.getStringExtra("name");
				zhuangtaieditText.setText(mStateName);
			}
			break;
		case 10://相关项
			//获得id
			mXgx = data.getStringExtra("AvA");
			String Name = data.getStringExtra("AvAname");
			if("".equals(Name)){
				return;
			}else{
				xiangguanxiangeditText.setText(Name);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 相关项
	 */
	public void setXiangGuanActivity(){
		Intent intent = new Intent(this, NewRelatedActivity.class);
		// Repeats the target already given in the constructor; request code 10 routes the result
		// to the related-item case.
		intent.setClass(this, NewRelatedActivity.class);
		this.startActivityForResult(intent, 10);
	}
	
	/**
	 * Returns 1 and warns when start is not before end. Returns -1 after showing the loading
	 * dialog and starting the save. Returns 0 when parsing fails.
	 */
	public int setEtimeStime(String start,String end){
		// Removing dashes, colons and spaces turns yyyy-MM-dd HH:mm:ss into 14 digits whose
		// numeric order matches time order; 15:00:00 and 16:00:00 on the same day differ by 10000.
		String mStart = start.replace("-", "");
		mStart = mStart.replace(":", "");
		mStart = mStart.replace(" ", "");
		String mEnd = end.replace("-", "");
		mEnd = mEnd.replace(":", "");
		mEnd = mEnd.replace(" ", "");
		
		// The parses only check that both strings fit the pattern. A ParseException, or a
		// NumberFormatException from Long.valueOf, lands in the catch and ends with 0 and no
		// message.
		SimpleDateFormat formatpattern = new SimpleDateFormat("yyyy-MM-dd hh:mm");
		try {
			formatpattern.parse(start);
			formatpattern.parse(end);
			
			// Equal times are rejected here with the greater-or-equal message.
			if(Long.valueOf(mStart)>=Long.valueOf(mEnd)){
				if("en".equals(mEns)){
					Toast.makeText(NewEventActivity.this, "The start time can not be greater than or equal to the end time", Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(NewEventActivity.this, "开始时间不能大于等于结束时间", Toast.LENGTH_LONG).show();	
				}

				return 1;
			}else if(Long.valueOf(mStart)<Long.valueOf(mEnd)){
				// The dialog shown here is dismissed by the sendDataHttp callbacks.
				showDialog.onShowLoadingDialog(mSaves);
				createJson();
				return -1;
			}else if(Long.valueOf(mStart)==Long.valueOf(mEnd)){
				if("en".equals(mEns)){
					Toast.makeText(NewEventActivity.this, "The end time is later than the start time", Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(NewEventActivity.this, "结束时间须晚于开始时间", Toast.LENGTH_LONG).show();
				}
				return 2;
			}
		} catch (Exception e) {
			e.printStackTrace();
			
		}
        return 0;
	}
	
}
