/*
 * Lets the user pick a group and returns its name and id to the caller. onCreate builds a fixed
 * whole-company entry, reads the current group name from the "quanxian" extra and starts an
 * AsyncTask that fetches the groups. On a successful result the task puts the whole-company entry
 * first, appends the fetched groups, marks the row matching that name and sends message 1 to the
 * Handler, which shows the list. A failed result sends -1, which shows the network view; tapping
 * that view retries. Tapping a row puts its name and id in the result intent and finishes.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.GroupInfoAdapter;
import com.zentario.mobile.entity.group.GetGroupInfo;
import com.zentario.mobile.entity.group.GetGroupInfoMessage;
import com.zentario.mobile.entity.group.GroupInfo;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.parser.GetGroupInfoParser;
import com.zentario.mobile.service.GetGroupInfoService;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.CustomListView;
import com.zentario.mobile.weight.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择组，并将所选组的名称和ID返回给调用者
 */
public class GroupActivity extends BaseActivity {

	private Context context;
	private ImageView fanhui;

	private CustomListView listview;
	private GroupInfoAdapter adapter;
	// 组的请求信息类
	private GetGroupInfo info;
	private GetGroupInfoService service;
	private GroupInfo first;
	private LoadingView loadingview;
	private LinearLayout group_network;

	private GroupInfo last;;
	/**
	 * Read once when the activity is created: "en" selects English labels for the fixed entries,
	 * and any other value selects Chinese.
	 */
	private String mEns =RunTimeManager.getInstance().getlanguage(); 
	int page = 1;
	/**
	 * Index in total of the preselected row; it stays 0, the whole-company entry, when no name
	 * matched.
	 */
	int pp;// 保存选中了哪一项 

	String  group_name="";
	/**
	 * Cleared and refilled by each successful fetch, and read by both the handler and the item
	 * listener.
	 */
	List<GroupInfo> total = new ArrayList<GroupInfo>();

	/**
	 * Case 1 shows the list with the new data; case -1 hides the list and shows the network view,
	 * which the user can tap to retry.
	 */
	Handler hanlder = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1: // 成功

				loadingview.setVisibility(View.GONE);
				group_network.setVisibility(View.GONE);
				listview.setVisibility(View.VISIBLE);
				adapter.changeData(total);
				listview.setAdapter(adapter);
				listview.setClickable(false);
				listview.setSelected(false);
				// Ends the refresh state that a user pull on the list started.
				listview.onRefreshComplete();

				break;
			case -1: // 失败

				Tools.showInfo(context, "获取组信息失败");
				loadingview.setVisibility(View.GONE);
				group_network.setVisibility(View.VISIBLE);
				listview.setVisibility(View.GONE);

				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle arg0) {
		// Called before super.onCreate, since a window feature must be requested before any
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(arg0);

		context = this;
		seupView();
		 addListener();
	}

	private void seupView() {
		adapter = new GroupInfoAdapter(context);
		first = new GroupInfo();
		// In both language branches the fixed entries get an empty id, so picking whole company
		// returns an empty groupid.
		if ("en".equals(mEns)) {
			first.setName("Whole company");
			first.setId("");

			last = new GroupInfo();
			last.setName("Myself");
		}else {
			first.setName("全公司");
			first.setId("");
			
			last = new GroupInfo();
			last.setName("我自己");
		}
		last.setId("");
		// Name of the group the caller already chose, used to mark the matching row once the data
		// is loaded.
		group_name = getIntent().getStringExtra("quanxian");

		fanhui = (ImageView) findViewById(R.id.fanhuiimg);
		listview = (CustomListView) findViewById(R.id.group);
		loadingview = (LoadingView) findViewById(R.id.grouploading);
		group_network = (LinearLayout) findViewById(R.id.group_nonetWork);
		service = new GetGroupInfoService();

		// Pull-to-refresh on the list is turned off while the loading view is visible.
		if (loadingview.getVisibility() == View.VISIBLE) {
			listview.setCanRefresh(false);

		}
		OnRefresh();
	}

	private void OnRefresh() {
		info = new GetGroupInfo();
		// The request fields are fixed, so every refresh asks for the same list.
		info.setLimit(0);
		info.setPageNUM(0);
		info.setQueryType("my");
		info.setSortValue(-1);
		String params = Json.toJson(info);

		// A new task is created on each call, because an AsyncTask instance can execute only once.
		new getGroupInfos().execute(params);

	}

	private void addListener() {
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();;
			}
		});

		group_network.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Swaps the network view for the loading view, then fetches again.
				loadingview.setVisibility(View.VISIBLE);
				group_network.setVisibility(View.GONE);
				OnRefresh();
			}
		});

		listview.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				OnRefresh();
			}
		});

		adapter.setOnItemtListener(new GroupInfoAdapter.OnItemListener() {

			@Override
			public void zhengti(int position) {
				// Marks the tapped row and unmarks the previous one. For example, with position 2
				// and pp 0, row 2 becomes selected and row 0 is cleared. If position equals pp,
				// the second call clears the new mark, but the activity finishes right after.
				total.get(position).setSelect(true);
				total.get(pp).setSelect(false);
				adapter.changeData(total);

				Intent i = new Intent();
				i.putExtra("groupname", total.get(position).getName());
				i.putExtra("groupid", total.get(position).getId());
				// The caller receives RESULT_OK with the extras groupname and groupid.
				GroupActivity.this.setResult(RESULT_OK, i);
				finish();
			}
		});

	}

	@Override
	public int getLayoutId() {
		return R.layout.aboutgroup;
	}

	class getGroupInfos extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String para = params[0];
			// Runs off the main thread and returns the raw response string for onPostExecute to
			// parse.
			return service.getgroupinfo(para);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				GetGroupInfoMessage info = GetGroupInfoParser
						.getGroupInfo(result);
				if (info.isResult()) {
					total.clear();
					// The whole-company entry is placed at index 0, so the fetched groups start at
					// index 1.
					total.add(0, first);
					total.addAll(info.getList());
				
					// Each row whose name equals group_name is marked, and when several match, pp
					// ends on the last one.
					if (!group_name.equals("")) {
						for (int i = 0; i < total.size(); i++) {
							if (group_name.equals(total.get(i).getName())) {
								total.get(i).setSelect(true);
								pp = i;
							}
							
						}
					}
					hanlder.sendEmptyMessage(1);
				} else {
					hanlder.sendEmptyMessage(-1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
