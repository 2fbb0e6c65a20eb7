/*
 * Lists the current user's stored messages, in the reverse of the database's order. The messages
 * come from a MessageDB named by the user id plus "message". setupView opens that database, fills
 * the adapter, registers a receiver for "MESSAGE_SYSTEM" and clears the unread count. onResume and
 * the pull-to-refresh handler reload the list the same way. A long press offers to delete one
 * message or all of them, and either choice is followed by a "MESSAGE_SYSTEM_NUM" broadcast. A
 * rightward swipe wider than half the screen closes the screen.
 */
package com.zentario.mobile.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.cloudframe.util.SharePreferece;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.MessageAdapter;
import com.zentario.mobile.db.MessageDB;
import com.zentario.mobile.entity.Message;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.CustomListView;
import com.lidroid.xutils.exception.DbException;
import com.litesuits.android.log.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 描述：信息
 */
public class MessageActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private CustomListView listview;

	private MessageAdapter adapter;

	private MessageReceiver receiver;

	private List<Message> list = new ArrayList<Message>();

	private Context context;

	private MessageDB db;

	private TextView empty;

	private ImageView fanhuibtn;

	private ImageView fanhui;

	/**
	 * Acts only on what == 1, which is sent 2000 ms after a pull-to-refresh. It reloads and
	 * reverses the list, shows it, and then ends the list view's refresh. If a DbException occurs,
	 * it goes to Tools.handle before onRefreshComplete is reached.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			try {
				if (msg.what == 1) {

					list = db.findAllMessage(Message.class);
					Collections.reverse(list);
					adapter.changeData(list);
					isEmpty();
					listview.onRefreshComplete();

				}
			} catch (DbException e) {
				Tools.handle(e);
			}

			super.handleMessage(msg);
		}
	};

	/**
	 * downX and upX hold the pointer's x position at the last ACTION_DOWN and ACTION_UP;
	 * dispatchTouchEvent compares them to detect the swipe.
	 */
	private float downX;

	private float upX;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature takes effect only if requested before content is set, so this call
		// comes ahead of super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		try {
			// context is set first because setupView uses it for the adapter, the database and
			// broadcasts. setupView must run before addListener, which needs listview.
			context = MessageActivity.this;
			setupView();
			addListener();
		} catch (Exception e) {
			Tools.handle(e);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 获取x坐标
			downX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// 获取x坐标
			upX = event.getX();
			// Example: on a 1080-pixel-wide screen, moving from x=100 to x=700 gives 600 > 540, so
			// the screen closes. In every case the event is still passed on to super.
			if (((int) (upX - downX) > DensityUtils.getScreenWidth(mContext) / 2.0f)) {// 向右滑动超过半屏
				if (upX > downX) {
					finish();
					overridePendingTransition(R.anim.in_from_left,
							R.anim.out_to_right);
				}
			}
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		try {
			// If setupView failed before registering the receiver, unregistering throws
			// IllegalArgumentException. That exception goes to Tools.handle, so super.onDestroy
			// still runs.
			unregisterReceiver(receiver);
		} catch (Exception e) {
			Tools.handle(e);
		}
		super.onDestroy();
	}

	private void addListener() {
		listview.setOnRefreshListener(new CustomListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// The reload is delayed through handler, so each pull queues its own reload.
				handler.sendEmptyMessageDelayed(1, 2000);
			}
		});
		listview.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				// Item ids 100 and 101 are the two cases handled in onContextItemSelected.
				menu.add(1, 100, 1, "删除消息");
				menu.add(1, 101, 2, "清空消息");
			}
		});
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		try {
			AdapterView.AdapterContextMenuInfo menuinfo = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			// The menu position is shifted down by one, so position 1 selects the adapter's first
			// message.
			Message selected = adapter.getItem(menuinfo.position - 1);
			switch (item.getItemId()) {

			case 100:
				db.deleteById(Message.class, selected.getId());
				list = db.findAllMessage(Message.class);
				Log.d("jdhsj", selected.getId());
				Collections.reverse(list);
				isEmpty();
				adapter.changeData(list);
				NotificationUtils.clearNotification(context, 2000);
				// Both delete paths broadcast "MESSAGE_SYSTEM_NUM" after the database changes, so
				// any listener for it can react to the new message count.
				Intent mIntent = new Intent("MESSAGE_SYSTEM_NUM");
				context.sendBroadcast(mIntent);
				break;
			case 101:
				db.deleteAll(Message.class);
				list = db.findAllMessage(Message.class);
				Collections.reverse(list);
				isEmpty();
				adapter.changeData(list);
				NotificationUtils.clearNotification(context, 2000);
				Intent mIntent2 = new Intent("MESSAGE_SYSTEM_NUM");
				context.sendBroadcast(mIntent2);
				break;
			default:
				break;
			}
		} catch (DbException e) {
			Tools.handle(e);
		}
		return super.onContextItemSelected(item);
	}

	/**
	 * Switches between the list and the empty text based on list size. The adapter gets the list
	 * only when it has entries.
	 */
	private void isEmpty() {
		if (list.size() > 0) {
			empty.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);
			adapter.changeData(list);
		} else {
			empty.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			list = db.findAllMessage(Message.class);
			Collections.reverse(list);
			isEmpty();
			adapter.changeData(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupView() throws DbException {
		listview = (CustomListView) findViewById(R.id.messagelist);
		empty = (TextView) findViewById(R.id.empty);
		fanhuibtn = (ImageView) findViewById(R.id.fanhui_message);
		fanhuibtn.setOnClickListener(this);
		listview.setDivider(null);
		adapter = new MessageAdapter(context, list);
		listview.setAdapter(adapter);
		// The database name is the user id followed by "message", so each user id has its own
		// store. getUser() must return a user here.
		db = new MessageDB(context, UserManager.getManager().getUser().userId
				+ "message");
		// When isExit() is false, nothing is loaded and the empty text is shown. The same check
		// later decides whether the unread count is cleared and broadcast.
		if (db.isExit()) {
			list = db.findAllMessage(Message.class);
			Collections.reverse(list);
			adapter.changeData(list);
			empty.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);
		} else {
			empty.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
		}
		receiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("MESSAGE_SYSTEM");
		registerReceiver(receiver, filter);
		if (db.isExit()) {
			db.clearMessageNum();
			Intent mIntent = new Intent("MESSAGE_SYSTEM_NUM");
			context.sendBroadcast(mIntent);
		}
	}

	/**
	 * Replaces the current user's userId with the "lastUser" value from shared preferences. The
	 * receiver then opens that user's database.
	 */
	private void getLastUser() {
		SharePreferece sp = new SharePreferece(context);
		Map<String, ?> map = sp.getShare("lastUser");
		UserManager.getManager().getUser().userId = (String) map
				.get("lastUser");
	}

	class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			// This runs before the action check, so any broadcast delivered here updates the user
			// id.
			getLastUser();
			if (action.equals("MESSAGE_SYSTEM")) {

				db = new MessageDB(context,
						UserManager.getManager().getUser().userId + "message");
				try {
					list = db.findAllMessage(Message.class);
					Log.d("listslentgh", "changdu:::" + list.size());
					Collections.reverse(list);
					// Brings the existing MessageActivity to the front on each MESSAGE_SYSTEM
					// broadcast.
					Intent i = new Intent(MessageActivity.this,
							MessageActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(i);
					// Shows the reloaded list; if the reload is empty, only the empty text is
					// shown.
					isEmpty();
				} catch (Exception e) {
					Log.d("listslentgh", "changdu:::" + e.getMessage());
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		// Only the back image has a case here; any other id does nothing.
		switch (v.getId()) {
		case R.id.fanhui_message:
			this.finish();
			break;

		default:
			break;
		}

	}

	@Override
	public int getLayoutId() {
		return R.layout.messagelist;
	}
}
