/*
 * Runs a form screen for creating a new schedule. It wires the toolbar buttons and the form rows
 * to one onClick, which opens pickers that write the chosen value back into the row's text view.
 * Save shows a wait dialog and sends a request through the engine, then closes the screen on
 * success or shows a message and hides the wait dialog on failure. Participants are chosen in
 * ChoiceContactActivity and come back through onActivityResult. The dialog field is shared by
 * every picker, and repeatpoint and point remember the last chosen index so each dialog reopens
 * with it preselected.
 */
package com.zentario.mobile.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.CreateNewScheduleEngineImpl;
import com.zentario.mobile.dialog.DatetimePickDialog;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.SlideSwitch;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class CreateNewScheduleActivty extends BaseActivity implements
		View.OnClickListener {
	@Bind(R.id.bar_back)
	TextView cancel;
	@Bind(R.id.bar_button_plus)
	TextView save;
	@Bind(R.id.bar_title_text)
	TextView title;
	@Bind(R.id.write_schedule_name)
	EditText schedule_name;
	@Bind(R.id.schedule_whole_day)
	SlideSwitch whole_day;
	@Bind(R.id.schedule_starttime_lay)
	LinearLayout starttimelay;
	@Bind(R.id.schedule_start_time)
	TextView start_time;
	@Bind(R.id.schedule_endtime_lay)
	LinearLayout endtime_lay;
	@Bind(R.id.schedule_endtime)
	TextView endtime;
	@Bind(R.id.schedule_private)
	SlideSwitch schedule_private;
	@Bind(R.id.add_schedule)
	LinearLayout add_schedule;
	@Bind(R.id.show_schedule_detail)
	LinearLayout schedule_detail;
	@Bind(R.id.schedule_participate_man_lay)
	LinearLayout participate_man_lay;
	@Bind(R.id.schedule_participate_man)
	TextView participate_man;
	@Bind(R.id.associated_business_lay)
	LinearLayout business_lay;
	@Bind(R.id.associated_business)
	TextView business;
	
	@Bind(R.id.schedule_set_repeat_lay)
	LinearLayout set_repeat_lay;
	@Bind(R.id.schedule_set_repeat)
	TextView set_repeat;
	
	@Bind(R.id.schedule_warn_lay)
	LinearLayout warn_lay;
	@Bind(R.id.schedule_warn)
	TextView warn;
	
	@Bind(R.id.schedule_note)
	EditText note_lay;
	
	/**
	 * Request code for the contact picker; onActivityResult accepts a result only when it carries
	 * this code.
	 */
	private static final int ADDMICROPOST_ACTIVITY_AT = 8001;
	/**
	 * Holds whichever picker was opened last. The choice listeners dismiss through this field,
	 * which is safe because the field is assigned when show() returns, before any tap.
	 */
	private AlertDialog dialog;
	private CreateNewScheduleEngineImpl engine = new CreateNewScheduleEngineImpl(); // 创建新日程模型层处理类
	private LayoutInflater inflater = null;

	/**
	 * Index into array_set_repeat. It starts at 0, so the first repeat option is preselected on
	 * first open.
	 */
	int repeatpoint;
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat formatter1 = new SimpleDateFormat ("yyyy-MM-dd HH:mm");
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The bound fields are used right after this call, so views must already be bound when
		// super.onCreate returns.
		super.onCreate(savedInstanceState);
		title.setText(R.string.create_new_schedule);
		WindowManager wm1 = this.getWindowManager();
		Display display = wm1.getDefaultDisplay();
		Point pointsize = new Point();
		display.getSize(pointsize);
		// Three quarters of the screen height in pixels; a 1920-pixel-tall screen gives 1920*3/4 =
		// 1440. It becomes the reminder dialog's height.
		heith = pointsize.y*3/4;
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		cancel.setOnClickListener(this);
		save.setOnClickListener(this);
		whole_day.setSelected(false);
		whole_day.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
		schedule_private.setSelected(false);
		add_schedule.setOnClickListener(this);
		warn_lay.setOnClickListener(this);
		starttimelay.setOnClickListener(this);
		endtime_lay.setOnClickListener(this);
		participate_man_lay.setOnClickListener(this);
		set_repeat_lay.setOnClickListener(this);
		// Start and end both show the current moment at minute precision in 24-hour form, so 2 pm
		// appears as 14:00.
		start_time.setText(formatter1.format(new Date()));
		endtime.setText(formatter1.format(new Date()));
		initdata();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void initdata() {

	}

	@Override
	public int getLayoutId() {
		// Every id the binder looks up is required, so this layout must contain all of them.
		return R.layout.create_schedule_layout;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_back:
			finish();
			break;
		case R.id.bar_button_plus:
			showWaitDialog();
			JSONObject json = new JSONObject();
			engine.SaveNewScheduleRequest(json, new ResultCallBack<Object>() {

				@Override
				public void onSuccess(Object t) {
					Toast.makeText(CreateNewScheduleActivty.this,
							"保存成功，请继续操作！", Toast.LENGTH_SHORT).show();
					finish();
				}

				@Override
				public void onFailure(ErrorInfo errorInfo) {
					Toast.makeText(CreateNewScheduleActivty.this,
							"保存失败，请重试！", Toast.LENGTH_SHORT).show();
					// Only the failure path hides the wait dialog here, leaving the form filled so
					// the user can save again.
					dismissWainting();
				}
			});
			break;
		case R.id.add_schedule:
			// Reveals the detail section and hides the add row; no code path here reverses it.
			schedule_detail.setVisibility(View.VISIBLE);
			add_schedule.setVisibility(View.GONE);
			break;
			
		case R.id.schedule_participate_man_lay:
			Intent intent1 = new Intent(this, ChoiceContactActivity.class);
			startActivityForResult(intent1, ADDMICROPOST_ACTIVITY_AT);
			break;
		case R.id.schedule_starttime_lay:
			// The current dialog field, null on the first open, is passed in along with the text
			// view to fill. The returned dialog replaces the field and is shown.
			this.dialog = new DatetimePickDialog(this,"请选择时间日期",start_time,dialog,inflater).ShowDatetimeDialog();
			dialog.show();
			break;
		case R.id.schedule_endtime_lay:
			this.dialog = new DatetimePickDialog(this,"请选择时间日期",endtime,dialog,inflater).ShowDatetimeDialog();
			dialog.show();
			break;
		case R.id.schedule_set_repeat_lay:
			final String[] reoeatArr = getResources().getStringArray(R.array.array_set_repeat);
			dialog = new AlertDialog.Builder(this).setTitle("设置重复")
					.setSingleChoiceItems(reoeatArr, repeatpoint, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog1, int which) {
					set_repeat.setText(reoeatArr[which]);
					repeatpoint = which;
					// Dismisses through the outer field, which at this point holds this same
					// dialog.
					dialog.dismiss();
				}
			}).show();
			// Wraps both dimensions, unlike the reminder dialog, which gets the fixed height
			// heith.
			dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			break;
		case R.id.schedule_warn_lay:
			final String[] descArr = getResources().getStringArray(R.array.array_time_warn);
			dialog = new AlertDialog.Builder(this).setTitle("请选择提醒时间")
					.setSingleChoiceItems(descArr, point, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog1, int which) {
					warn.setText(descArr[which]);
					point = which;
					dialog.dismiss();
				}
			}).show();
			dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, heith);
			break;
			default:
				break;
		}
	}

	int point = 3;
	private int heith = 0;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled picks or other request codes are ignored, leaving the participant row
		// unchanged.
		if (requestCode == ADDMICROPOST_ACTIVITY_AT && resultCode == RESULT_OK) {
			String a = data.getStringExtra("name");
			String aid = data.getStringExtra("id");
			String[] splitAString = a.split(",");
			// Names are shown as the returned comma-separated text, while the ids are kept only as
			// the view's tag for code that reads the row.
			participate_man.setText(a);
			participate_man.setTag(aid);
			System.out.println("a="+a+",aid="+aid);
		}
	}
}
