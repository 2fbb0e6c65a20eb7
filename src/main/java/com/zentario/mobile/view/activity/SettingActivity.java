/*
 * Builds a per-user settings screen. setupView binds the views and the preference store, share()
 * loads or seeds two preference groups keyed by the user id plus "islocation" and "ispush", and
 * addListener wires the rows and switches. Switch changes go through the set…Listener methods,
 * which write keys back to those groups; the location and push setters also start or stop the
 * matching background work. The report interval is shown as a text label in timeset, and the
 * picker dialogs and setLocationListener convert between that label and a millisecond string.
 */
package com.zentario.mobile.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.util.SharePreferece;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.im.IMHelper;
import com.zentario.mobile.manager.ZentaRioPushManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.service.DingWeiService;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.weight.SlideSwitch;
import com.easemob.EMCallBack;
import com.litesuits.android.log.Log;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class SettingActivity extends BaseActivity {
	
	private ImageView menubtn;
	private SlideSwitch mesSet;
	private SlideSwitch locationSet;
	private SlideSwitch shengyinSet;
	private SlideSwitch zhengdongSet;
	private LinearLayout xiaoxi;
	private LinearLayout weizhi;
	private LinearLayout exit;
	private LinearLayout huancun;
	private LinearLayout zhuxiao;
	private LinearLayout guanyu;
	private LinearLayout zhendong;
	private LinearLayout shengyin;
	private LinearLayout time;
	/**
	 * This label is where the chosen interval shows on screen, and setLocationListener parses it
	 * back into milliseconds, so its text has to match one of the labels the dialogs use.
	 */
	private TextView timeset;
	private SharePreferece share;
	private AlertDialog.Builder builder;
	private Context context;
	/**
	 * Read once when the activity is constructed; "en" selects the English interval dialog and
	 * logout texts, and any other value selects the Chinese ones.
	 */
	private String language = RunTimeManager.getInstance().getlanguage();

	@Override
	public int getLayoutId() {
		return R.layout.setting2;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before content is set, so this call comes before
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		try {
			// context is assigned first because setupView builds the preference store and dialog
			// builder from it, and share() and addListener need the views setupView finds.
			context = this;
			setupView();
			share();
			addListener();
		} catch (Exception e) {
			// A failure in any setup step goes to Tools.handle instead of ending the activity; the
			// steps after the one that threw are skipped.
			Tools.handle(e);
		}
		
	}
	/**
	 * Reads both preference groups for the current user. A missing or empty group is seeded with
	 * defaults (location on with interval "1200000", and push, sound and vibration on) and the
	 * views keep their layout state. Otherwise the stored values are copied into the switches and
	 * the label.
	 */
	private void share() {
		
		Map<String, Object>  locationSettings = share.getShare(UserManager.getManager().getUser().userId+"islocation");
		Map<String, Object>  pushSettings = share.getShare(UserManager.getManager().getUser().userId+"ispush");
		if(locationSettings==null||locationSettings.isEmpty()){
			boolean islocationshengyin = true;
			String timeshengyin = "1200000";
			Map<String, Object> values=new HashMap<String,Object>();
			values.put("time", timeshengyin);

			values.put("islocation", islocationshengyin);
			
			share.SaveShare(UserManager.getManager().getUser().userId+"islocation", values);
		}else{
			// The casts assume the stored values keep the types written by this class: Boolean
			// flags and a String interval.
			boolean locationkey = (Boolean) locationSettings.get("islocation");
			String timekey = (String) locationSettings.get("time");
			Log.d("SaveShare", "如果不是空"+locationkey+timekey);
			// Stored milliseconds map to Chinese labels, e.g. "1800000" = 30*60*1000 gives "30分钟";
			// a value not listed leaves the label as the layout set it.
			if(timekey.equals("300000")){
				timeset.setText("5分钟");
			}else if(timekey.equals("600000")){
				timeset.setText("10分钟");
			}else if(timekey.equals("1200000")){
				timeset.setText("20分钟");
			}else if(timekey.equals("1800000")){
				timeset.setText("30分钟");
			}else if(timekey.equals("3600000")){
				timeset.setText("1小时");
			}else if(timekey.equals("7200000")){
				timeset.setText("2小时");
			}
			locationSet.setSelected(locationkey);
		}
                if(pushSettings==null||pushSettings.isEmpty()){
                	boolean isMessage = true;
					boolean isshengyin = true;
					boolean iszhengdong = true;
                	Map<String, Object> values=new HashMap<String,Object>();
                	values.put("ispush", isMessage);
        			values.put("isShengyin", isshengyin);
        			values.put("isZhengdong", iszhengdong);
        			share.SaveShare(UserManager.getManager().getUser().userId+"ispush", values);
                }else{
                	boolean ispush = (Boolean)pushSettings.get("ispush");
                	boolean isShengyin = (Boolean)pushSettings.get("isShengyin");
                	boolean isZhengdong = (Boolean)pushSettings.get("isZhengdong");
                	
                	Log.d("SaveShare", "如果不是空push"+ispush+isShengyin+isZhengdong);
                	mesSet.setSelected(ispush);
                	shengyinSet.setSelected(isShengyin);
                	zhengdongSet.setSelected(isZhengdong);
                	
                }
		
	}

	/**
	 * Row clicks open screens, show dialogs or flip a switch's selected state; saving and side
	 * effects come from the switch change listeners registered at the end.
	 */
	private void addListener() {
		guanyu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ZentarioActivity.class);
				startActivity(intent);
			}
		});
		menubtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("SaveShare", "如果不是空addlistener");
				finish();
			}
		});
		zhuxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showClearLogin(context);
			}
		});
		// The picker is chosen by language, since each dialog only recognizes labels in its own
		// language when preselecting and converting.
		time.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if("en".equals(language)){
					setEnDialog();
				}else{
					showDialog();
				}
			}
		});
		
		huancun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogUtils.showClearCache(context);
			}
		});
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogUtils.showExit(context);

			}
		});
		// This row and the next three toggle the switch they contain rather than saving anything
		// directly.
		weizhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                    if(locationSet.isSelected()){
                    	Log.d("SaveShare", "位置上传点击改变状态");
                    	locationSet.setSelected(false);
                    }else{
                    	locationSet.setSelected(true);
                    }
			}
		});

		xiaoxi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mesSet.isSelected()){
					mesSet.setSelected(false);	
                    }else{
                    	mesSet.setSelected(true);
                    }
			}
		});
		shengyin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(shengyinSet.isSelected()){
                  	shengyinSet.setSelected(false);
                  }else{
                  	shengyinSet.setSelected(true);
                  }
			}
		});
		zhendong.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(zhengdongSet.isSelected()){
                  	zhengdongSet.setSelected(false);
                  }else{
                  	zhengdongSet.setSelected(true);
                  }
			}
		});
		
		// 消息推送开关监听器
		mesSet.setOnChangeListener(new SlideSwitch.OnChangeListener() {
			@Override
			public void onChange(SlideSwitch switchView, boolean isChecked) {
				setMessageListener(isChecked);
			}
		});
		// 手机铃声开关监听器
		shengyinSet.setOnChangeListener(new SlideSwitch.OnChangeListener() {

			@Override
			public void onChange(SlideSwitch switchView, boolean isChecked) {
                       setShengyinListener(isChecked);
			}
		});
		
		// 手机震动开关监听器
		zhengdongSet.setOnChangeListener(new SlideSwitch.OnChangeListener() {

			@Override
			public void onChange(SlideSwitch switchView, boolean isChecked) {
                      setZhendongListener(isChecked);
			}
		});
		
		// Location changes also start or stop the location service, see setLocationListener.
		locationSet.setOnChangeListener(new SlideSwitch.OnChangeListener() {
			@Override
			public void onChange(SlideSwitch switchView, boolean isChecked) {
				setLocationListener(isChecked);
			}
		});

	}
	/**
	 * Stores the reporting flag together with an interval parsed back from the label. Any label
	 * not matched below falls back to "300000" (5 minutes). For
	 * example, "20分钟" gives "1200000".
	 */
	public void setLocationListener(boolean isChecked){
		boolean islocationshengyin = isChecked;
		Log.d("SaveShare", "位置上监听触发");
		Map<String, Object> values=new HashMap<String,Object>();
    	values.put("islocation", islocationshengyin);
		String timeshengyin = "300000";
		// The interval comes from the label text, not from the stored value, and both Chinese and
		// English labels are accepted.
		String timeText = timeset.getText().toString().trim();
		if (!timeText.equals("5分钟")) {
			if (timeText.equals("10分钟") || timeText.equals("10 minute")) {
				timeshengyin = "600000";
			}else if (timeText.equals("15分钟")) {
				timeshengyin = "900000";
			}else if (timeText.equals("20分钟") || timeText.equals("20 minute")) {
				timeshengyin = "1200000";
			}else if (timeText.equals("30分钟") || timeText.equals("30 minute")) {
				timeshengyin = "1800000";
			}else if (timeText.equals("1小时") || timeText.equals("1 hour")) {
				timeshengyin = "3600000";
			}else if (timeText.equals("2小时") || timeText.equals("2 hour")) {
				timeshengyin = "7200000";
			}
		}
		values.put("time", timeshengyin);
		// Both keys of the islocation group are written together here, while the dialogs put only
		// "time".
		share.SaveShare(UserManager.getManager().getUser().userId+"islocation", values);
		Intent intent = new Intent(context,DingWeiService.class);
		if(isChecked){
			// The static AppContext.isStopLocation flag is set alongside starting or stopping
			// DingWeiService.
			AppContext.isStopLocation = false;
			context.startService(intent);
		}else{
			AppContext.isStopLocation = true;
			context.stopService(intent);
		}
	}
	/**
	 * Sound, vibration and push flags share the ispush group, and each setter puts only its own
	 * key into the map it saves.
	 */
	public void setZhendongListener(boolean isChecked){
		boolean iszhengdong = isChecked;
		Map<String, Object> values=new HashMap<String,Object>();
    	values.put("isZhengdong", iszhengdong);
		share.SaveShare(UserManager.getManager().getUser().userId+"ispush", values);
	}
	
	public void setShengyinListener(boolean isChecked){
		boolean isshengyin = isChecked;
		Map<String, Object> values=new HashMap<String,Object>();
    	values.put("isShengyin", isshengyin);
		share.SaveShare(UserManager.getManager().getUser().userId+"ispush", values);
	}
	
	/**
	 * Besides saving the flag, turning push on resumes the push work in ZentaRioPushManager and
	 * turning it off stops it.
	 */
	public void setMessageListener(boolean isChecked){
		boolean isMessage = isChecked;
		
		Map<String, Object> values=new HashMap<String,Object>();
    	values.put("ispush", isMessage);
		share.SaveShare(UserManager.getManager().getUser().userId+"ispush", values);
		if(isMessage){
			
			ZentaRioPushManager.getInstance().resumePushWork();
		}else {
			ZentaRioPushManager.getInstance().stopPushWork();
		}
	}

	/**
	 * Shows the English interval picker preselected from the current label; a label it does not
	 * know preselects index 0, "5 minute".
	 */
	public void setEnDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Report time setting");
		final String[] items = new String[] { "5 minute","10 minute",
				"20 minute","30 minute", "1 hour","2 hour" };
		int select = 0;// 默认选择的条目

		String timeText = timeset.getText().toString().trim();
		if (timeText.equals("5 minute")) {
			select = 0;
		}
		else if (timeText.equals("10 minute")) {
			select = 1;
		}
		else if (timeText.equals("20 minute")) {
			select = 2;
		}else if (timeText.equals("30 minute")) {
			select = 3;
		}
		else if (timeText.equals("1 hour")) {
			select = 4;
		}
		else if (timeText.equals("2 hour")) {
			select = 5;
		}

		// AppContext.time is seeded with the preselected item, so pressing Confirm without tapping
		// keeps the current choice.
		AppContext.time = items[select];
		builder.setSingleChoiceItems(items,select, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// AppContext.time starts at the preselected item and changes when the
						// user taps an item.
						AppContext.time  = items[which];
					}
				});
		builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirm copies the chosen label into timeset, converts it to milliseconds, e.g.
				// "1 hour" gives 60*60*1000 = 3600000, stores that as a long in
				// AppContext.locationtime and saves it as a string under "time".
				timeset.setText(AppContext.time);
				Map<String, Object> values=new HashMap<String,Object>();
				String timeshengyin;
				String timeText = timeset.getText().toString().trim();
				if (timeText.equals("5 minute")) {
					timeshengyin = 5*60*1000+"";
					AppContext.locationtime = 5 * 60 * 1000L;
				}else if (timeText.equals("10 minute")) {
					timeshengyin = 10*60*1000+"";
					AppContext.locationtime = 10 * 60 * 1000L;
				}else if (timeText.equals("20 minute")) {
					timeshengyin = 20*60*1000+"";
					AppContext.locationtime = 20 * 60 * 1000L;
				}else if (timeText.equals("30 minute")) {
					timeshengyin = 30*60*1000+"";
					AppContext.locationtime = 30 * 60 * 1000L;
				}else if (timeText.equals("1 hour")) {
					timeshengyin = 60*60*1000+"";
					AppContext.locationtime = 60 * 60 * 1000L;
				}else if (timeText.equals("2 hour")) {
					timeshengyin = 120*60*1000+"";
					AppContext.locationtime = 120 * 60 * 1000L;
				}else {
					timeshengyin = 5*60*1000+"";
				}
				values.put("time", timeshengyin);
				share.SaveShare(UserManager.getManager().getUser().userId+"islocation", values);
			}
		});
		// Cancel has no listener, so the dialog just closes while AppContext.time keeps the item
		// last tapped.
		builder.setNegativeButton("Cancel", null);
		builder.show();

	}

	/**
	 * Chinese counterpart of setEnDialog with the same indices and conversion; for example "2小时"
	 * becomes 120*60*1000 = 7200000.
	 */
	protected void showDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle("上报时间设置");
		final String[] items = new String[] { "5分钟", "10分钟", "20分钟","30分钟",
				"1小时", "2小时"};
		int select = 0;// 默认选择的条目

		String timeText = timeset.getText().toString().trim();
		if (timeText.equals("5分钟")) {
			select = 0;
		}
		else if (timeText.equals("10分钟")) {
			select = 1;
		}
		else if (timeText.equals("20分钟")) {
			select = 2;
		}else if (timeText.equals("30分钟")) {
			select = 3;
		}
		else if (timeText.equals("1小时")) {
			select = 4;
		}
		else if (timeText.equals("2小时")) {
			select = 5;
		}

		AppContext.time = items[select];
		builder.setSingleChoiceItems(items, select,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Starts at the preselected item and changes on an item tap.
						AppContext.time = items[which];
					}
				});
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				timeset.setText(AppContext.time);
				Map<String, Object> values=new HashMap<String,Object>();
				String timeshengyin;
				String timeText = timeset.getText().toString().trim();
				if (timeText.equals("5分钟")) {
					timeshengyin = 5*60*1000+"";
					AppContext.locationtime = 5 * 60 * 1000L;
				}else if (timeText.equals("10分钟")) {
					timeshengyin = 10*60*1000+"";
					AppContext.locationtime = 10 * 60 * 1000L;
				}else if (timeText.equals("20分钟")) {
					timeshengyin = 20*60*1000+"";
					AppContext.locationtime = 20 * 60 * 1000L;
				}else if (timeText.equals("30分钟")) {
					timeshengyin = 30*60*1000+"";
					AppContext.locationtime = 30 * 60 * 1000L;
				}else if (timeText.equals("1小时")) {
					timeshengyin = 60*60*1000+"";
					AppContext.locationtime = 60 * 60 * 1000L;
				}else if (timeText.equals("2小时")) {
					timeshengyin = 120*60*1000+"";
					AppContext.locationtime = 120 * 60 * 1000L;
				}else {
					timeshengyin = 5*60*1000+"";
				}
				values.put("time", timeshengyin);
				share.SaveShare(UserManager.getManager().getUser().userId+"islocation", values);
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();

	}

	/**
	 * Each cast must match the view type in R.layout.setting2, and share is created here, so this
	 * has to run before share() and addListener.
	 */
	private void setupView() {
		mesSet = (SlideSwitch) findViewById(R.id.setmessage);
		locationSet = (SlideSwitch) findViewById(R.id.setloaction);
		shengyinSet = (SlideSwitch) findViewById(R.id.setshengyin);
		zhengdongSet = (SlideSwitch) findViewById(R.id.setzhengdong);
		xiaoxi = (LinearLayout) findViewById(R.id.xiaoxi);
		weizhi = (LinearLayout) findViewById(R.id.weizhi);
		exit = (LinearLayout) findViewById(R.id.exit);
		huancun = (LinearLayout) findViewById(R.id.huancun);
		zhuxiao = (LinearLayout) findViewById(R.id.zhuxiao);
		guanyu = (LinearLayout) findViewById(R.id.guanyu);
		zhendong = (LinearLayout) findViewById(R.id.zhendong);
		shengyin = (LinearLayout) findViewById(R.id.shengyin);
		time = (LinearLayout) findViewById(R.id.time);
		timeset = (TextView) findViewById(R.id.timeset);
		menubtn = (ImageView) findViewById(R.id.menu_setting);
		share = new SharePreferece(context);
		builder = new AlertDialog.Builder(context);
	}

	/**
	 * Asks for confirmation with texts in the current language; the confirm action is on the
	 * negative button and cancel on the positive one.
	 */
	public void showClearLogin(final Context context) {
		String message = "亲！确认注销吗？";
		String title = "注销账号";
		String confirm = "确认";
		String cancels = "取消";
		if ("en".equals(language)) {
			message = "Dear! Are you sure to log out?";
			title = "Logout";
			confirm = "confirm";
			cancels = "Cancel";
		}
		final String text = cancels;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setTitle(title);
		builder.setNegativeButton(confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Logs out of the IM service; only on success does it open the login screen and
				// close this activity, while an error shows a toast with the cancel text.
				IMHelper.getInstance().logout(false,new EMCallBack() {
					
					@Override
					public void onSuccess() {
						// Navigation is posted with runOnUiThread so it runs on the main thread
						// whatever thread delivers the callback.
						runOnUiThread(new Runnable() {
							public void run() {
								Intent intent = new Intent(context, LoginNewActivity.class);
								context.startActivity(intent);
								finish();
							}
						});
					}
					
					@Override
					public void onError(int code, String error) {
						Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
					}
					
					@Override
					public void onProgress(int progress, String status) {
					}
				});
			}
		});
		builder.setPositiveButton(cancels, null);
		builder.show();
	}
}
