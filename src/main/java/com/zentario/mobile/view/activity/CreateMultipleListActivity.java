/*
 * Activity that shows one related list of a parent record and lets the user open rows or create
 * new entries. init reads the launching intent, sets up the header, adapter and pull-to-refresh,
 * and then posts an auto refresh. That refresh calls refreshData, which asks ApprovalEngineImpl
 * for the list; onSuccess turns each returned row into a "label/:value;…id" string for
 * MultipleListAdapter. The prefix extra decides how item clicks and the header's new button
 * behave. Web pages opened from this screen receive a callback built on ACTION, and a receiver for
 * that action reloads the list, as does every onResume. The asset-record create path chains two
 * HTTP queries before it opens the inspection screen.
 */
package com.zentario.mobile.view.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.header.DefaultMaterialHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.header.MaterialHeader;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.MultipleListAdapter;
import com.zentario.mobile.bull.BullNewJobActivity;
import com.zentario.mobile.bull.BullXunjianActivity;
import com.zentario.mobile.bull.GongniuAddShopActivity;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.entity.MultipleListmodel;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.PopuWindowUtils;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.weight.EmptyLayout;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.torrimex.model.GongNiuZiChan;
import com.torrimex.utils.AnimViewUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own pull-to-refresh handler, as the callback for the list request, and as a
 * BeauinfoToast listener that receives showToast calls.
 */
public class CreateMultipleListActivity extends BaseActivity implements PtrHandler,
		ResultCallBack<MultipleListmodel>, BeauInfoShareSet.BeauinfoToast {
	// 列表
	@Bind(R.id.listview)
	ListView mListView;
	// 空布局的提示头
	@Bind(R.id.noDataIcom)
	TextView noDataIcom;
	// 头部
	@Bind(R.id.headerbar)
	ZentaRioTitleBar headerbar;

	@Bind(R.id.left_image)
	ImageView backbtn;
	@Bind(R.id.right_text)
	TextView rightplus;
	@Bind(R.id.right_image)
	ImageView rightimg;
	// 下拉刷新框架
	@Bind(R.id.load_more_list_view_ptr_frame)
	PtrFrameLayout mRefreshLayout;
	/**
	 * Count passed in the intent; toutextview shows it until a load replaces it with the real row
	 * count.
	 */
	private String num; // 列表数量
	private EmptyLayout empty_loading;
	private ApprovalEngineImpl engine = new ApprovalEngineImpl();
	// 接口需要传递过来的参数
	private String layoutId;
	private String recordId;
	private String relatedlistId;
	String listTitle; // 列表的标题
	String title1; // 传过来的标签
	private String prefix;
	/**
	 * Replaced in initHeader by the serialized intent extra. Its size chooses the header button:
	 * one entry gives the text button, none hides both buttons, and more gives the image button
	 * with its popup.
	 */
	private List<BeauInfoEntity.ObjMenu> objMenulist=new ArrayList<BeauInfoEntity.ObjMenu>();
	@Bind(R.id.menu_add_icon)
	ImageView menu_add_icon;
	private String name; // 传过来的列表名称
	private MultipleListAdapter mAdapter;
	private PopupWindow mRightMenu;
	/**
	 * The same action string is registered by initReceiver and handed to the web-view callback
	 * proxies, and SyncReceiver reloads the list whenever it is broadcast.
	 */
	private String ACTION="com.zentario.mobile.refresh";
	private SyncReceiver mSyncReceiver;
	/**
	 * Set to the running instance in init.
	 */
	public static CreateMultipleListActivity install;
	@Bind(R.id.textViewCoustom)
	TextView textViewCoustom;
	@Bind(R.id.toutextview)
	TextView toutextview;
	FrameLayout layoutTop;
	TextView toastHintContent;
	private RelativeLayout topLayoutBackg;

	/**
	 * One entry per row of the last successful load, in row order, holding the id's JSON text with
	 * its quotes; itemclick indexes it by list position.
	 */
	private List<String> list = new ArrayList<String>();
	/**
	 * After onSuccess it holds the last row's quoted id; after a bbd or bda click it holds the
	 * clicked row's id with the quotes removed.
	 */
	private String id; //对象id
	private int imagenum; //样式图片
	private int drawableId;  //样式图片
	/**
	 * Read once when the activity is constructed; "en" selects the English button text and the
	 * wider popup offset.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();
	/**
	 * objApiNameId and objApiNameTilte are overwritten by every successful load and passed on when
	 * a generic row opens its detail screen.
	 */
	private String objApiNameId = "";  //关联对象apiname
	private String objApiNameTilte = "";   //关联对象标题
	private BeauInfoEntity mBeauInfo;
	
	/**
	 * Copied from recordId by refreshData, so it stays null until the first request is sent; the
	 * back button passes it on as "web".
	 */
	public String returnid;
	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		layoutTop = (FrameLayout) findViewById(R.id.layoutTop);
		toastHintContent = (TextView) findViewById(R.id.toastHintContent);
		imgDeletess=(ImageView) findViewById(R.id.imgDeletess);
		topLayoutBackg=(RelativeLayout) findViewById(R.id.topLayoutBackg);
		// Registers this activity so that BeauInfoShareSet can deliver showToast calls to it.
		BeauInfoShareSet.getInstance().addBeauinfoToast(this);
		install = this;
		initHeader();
		initAdapter();
		initRefresh();
		initRequestData();
		empty_loading=new EmptyLayout(mContext);
		empty_loading.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ViewUtils.addListViewEmptyView(mContext, mListView, empty_loading);
		empty_loading.empty();
		initReceiver();
	}

	public String mEntityNameID;
	private void initHeader() {
		Intent intent = getIntent();
		title1=intent.getStringExtra("beau.name");
		layoutId = intent.getStringExtra("layoutId");
		recordId = intent.getStringExtra("recordId");//返回的id
		mEntityNameID=intent.getStringExtra("beau.nameid");
		relatedlistId = intent.getStringExtra("relatedlistId");
		listTitle = intent.getStringExtra("listTitle");
		objMenulist=(List<BeauInfoEntity.ObjMenu>) getIntent().getSerializableExtra("objMenulist");
		prefix = intent.getStringExtra("prefix");
		num = intent.getStringExtra("beau.num");
		name = intent.getStringExtra("name");
		headerbar.setTitle(intent.getStringExtra("name"));
		imagenum = intent.getIntExtra("imagenum", 0);
		textViewCoustom.setText("全部" + intent.getStringExtra("name"));
		toutextview.setText(num);
		// Finishes the existing BeauInfoActivity through its static reference and starts a new one
		// keyed by returnid and mEntityNameID, so going back opens a freshly loaded detail screen.
		backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BeauInfoActivity.inatance.finish();
				Intent intent=new Intent(CreateMultipleListActivity.this, BeauInfoActivity.class);
				intent.putExtra("web", returnid);
				intent.putExtra("beau.nameid", mEntityNameID);
				finish();
				Log.d("comeback", CreateMultipleListActivity.this.toString()+"详情列表里面的横向布局其中一个退出");
				startActivity(intent);
			}
		});
		// For the ocr and opt prefixes the method stops here, leaving the new button and the title
		// icon unconfigured.
		if (shouldInterP()) {
			return;
		}
		if (objMenulist.size() == 1) { // 当新建按钮只有一个时候
			
			Log.d("istrue", intent.getStringExtra("name")+title1);			 
				
				if ("en".equals(mEns)) {
					headerbar.setRightText("New");
				} else {
					headerbar.setRightText("新建");
				}
		} else if(objMenulist.size() == 0){
			rightplus.setVisibility(View.GONE);
			rightimg.setVisibility(View.GONE);
			
		}else { // 当新建按钮有多个的时候的时候
			headerbar.setRightImageResource(R.drawable.object_add);
		}
		
		//市场活动管理页面没有新建
		if (intent.getStringExtra("name").equals("市场活动成员")&&title1.equals("市场活动")){
			headerbar.setRightText("");
		}
		
		if (intent.getStringExtra("name").equals("市场活动历史")){
			headerbar.setRightText("");
		}

		
		// Builds a drawable field name from imagenum, for example 3 gives cloudtab5_1, and reads
		// its static id by reflection. If no such field exists the stack trace is printed and the
		// layout's default icon stays.
		if (imagenum != 0) {
			try {
				Field f = R.drawable.class.getField(
						"cloudtab" + (imagenum + 2) + "_1");
				int resId = f.getInt(f.getName());
				menu_add_icon.setImageResource(resId);
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	@OnClick(R.id.imgDeletes)
	public void imgDeletess() {
		layoutTop.setVisibility(View.GONE);
	}
	
	ProgressDialog dialog2;
	private boolean isname=false;
	private String nameValue="";
	ImageView imgDeletess;

	/**
	 * List的点击事件
	 */
	@OnItemClick(R.id.listview)
	public void itemclick(AdapterView<?> parent, View v, int position, long itemId) {
		Log.d("nagetiaozhuan", prefix +"对象标识"+recordId+relatedlistId);
		Log.d("nagetiaozhuan", objApiNameId + "走了么1");
		if (prefix.equals("bbd")){
			Intent intent = new Intent(mContext, BeauInfoActivity.class);
			
			// 去掉id两端的引号
			String rawId = list.get(position);
			this.id=rawId.substring(1, rawId.length() - 1);
			intent.putExtra("web", id);
			startActivity(intent);

		}else if (prefix.equals("bda")){
			Log.d("name", "备注及附件  "+name);
			Intent intent = new Intent(mContext, CloudWebViewActivity.class);
			intent.putExtra("tag", "beizhu");
			intent.putExtra( "tags", "zentario");
			Log.d("nagetiaozhuan", id + "走了么2\t");
			String rawId = list.get(position);
			this.id=rawId.substring(1, rawId.length() - 1);
			Log.d("zhuanmenbiaoshi", id + "走了1么");
			intent.putExtra(
						"extra.url",
						UrlManager.getManager().getTaskOrScheduleDetailUrl1(
								this.id));
			Log.d("zhuanmenbiaoshi", id + "走了1么1");

				// Three MonitorParam rules built from URL fragments are chained onto a proxy for
				// the schedule refresh action, together with the home monitor, and handed to the
				// web view as its callback.
				WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=delete"}, 1, new String[]{"taskcondition=today", "m=list&objid=task", "eventcondition=today"}, true, 1);
				WebSyncDefaultProxy.MonitorParam param2 = new WebSyncDefaultProxy.MonitorParam(
						new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 2);
				WebSyncDefaultProxy.MonitorParam param4 = new WebSyncDefaultProxy.MonitorParam(new String[]{"taskcondition=today","eventcondition=today"},1,new String[]{"taskcondition=today","eventcondition=today"},true,1);
				param4.isCallBack = false;
				intent.putExtra("callback",
						WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule")
								.addMonitorParam(param).addMonitorParam(param2).addMonitorParam(param4).addHomeMonitor());
				startActivity(intent);
		}else {
			// Outside ocr and opt, the current detail screen is finished before a new detail
			// screen is started.
			if (!shouldInterP()) {
				BeauInfoActivity.inatance.finish();
			}
			Intent intent = new Intent(mContext, BeauInfoActivity.class);
			if(!TextUtils.isEmpty(objApiNameTilte)){
				intent.putExtra("beau.name", objApiNameTilte);  //对象标题
			}else{
				intent.putExtra("beau.name", "");  //对象标题
			}
			Object item = mAdapter.getItem(position);
			// onSuccess ends every row string with the record id after the last ';', so
			// "Phone/:123;a1b" yields beau.id a1b.
			String[] split = item.toString().split(";");
			for (int i = 0; i < split.length; i++) {
				Log.d("textxxx", "内容"+split[i]);
			}
			intent.putExtra("beau.id", split[split.length-1]);
			// For ocr and opt the intent is filled in but the method returns without starting it.
			if (shouldInterP()) {
				return;
			}
			
			// The fixed prefix codes map to known API names; any other prefix falls back to the
			// related object id from the last response, or to an empty string.
			if (StringUtils.equalsIgnoreCase(prefix,"001")) { // 客户

				intent.putExtra("beau.nameid", "account");
			} else if (StringUtils.equalsIgnoreCase(prefix,"002")) { // 机会
				intent.putExtra("beau.nameid", "opportunity");
			} else if (StringUtils.equalsIgnoreCase(prefix,"003")) { // 联系人
				intent.putExtra("beau.nameid", "contact");

			} else if (StringUtils.equalsIgnoreCase(prefix,"004")) { // 潜在客户
				intent.putExtra("beau.nameid", "lead");
			}else if (StringUtils.equalsIgnoreCase(prefix,"bda")) { // 附件
				intent.putExtra("beau.nameid", "attachement");
			} else {
				if(!TextUtils.isEmpty(objApiNameId)){   //关联对象的apiname
					intent.putExtra("beau.nameid", objApiNameId);
				}else{
					intent.putExtra("beau.nameid", "");
				}
				
			}
			Log.d("nagetiaozhuan", objApiNameId+ "走了么3\t");
			startActivity(intent);
		}
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.create_multiple_list_layout;
	}

	/**
	 * Configures pull-to-refresh: the spinner shows for at least 1000 ms, this activity decides
	 * when a pull may start, and a material header is added with 10 dp top and 5 dp bottom
	 * padding. A resistance of 5 makes the header follow the finger more slowly than the drag.
	 */
	protected void initRefresh() {
		mRefreshLayout.setLoadingMinTime(1000);
		mRefreshLayout.setPtrHandler(this);
		MaterialHeader header = new DefaultMaterialHeader(this);

		// 为Header设置Resouce
		header.setColorSchemeColors(getResources().getIntArray(R.array.google_colors));
		PtrFrameLayout.LayoutParams lp = new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT,
				PtrFrameLayout.LayoutParams.WRAP_CONTENT);
		header.setLayoutParams(lp);
		header.setPadding(0, DensityUtils.dpToPixel(mContext, 10), 0, DensityUtils.dpToPixel(mContext, 5));
		header.setPtrFrameLayout(mRefreshLayout);
		mRefreshLayout.setHeaderView(header);
		mRefreshLayout.addPtrUIHandler(header);
		mRefreshLayout.setResistance(5.0f);
	}

	private void initRequestData() {
		// Waits 150 ms and then triggers the refresh animation, which calls onRefreshBegin and
		// from there refreshData.
		mRefreshLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				mRefreshLayout.autoRefresh(true);
			}
		}, 150);
	}

	private void initAdapter() {
		// The adapter flag is the inverse of shouldInterP, so prefix must already be set by
		// initHeader.
		mAdapter = new MultipleListAdapter(mContext,!shouldInterP());
		mListView.setAdapter(mAdapter);
	}

	/**
	 * Sends the three ids from the intent. beginProgress is paired with the completeProgress call
	 * in both result callbacks.
	 */
	private void refreshData() {
		JsonObject json = new JsonObject();
		json.addProperty("layoutId", layoutId);
		json.addProperty("recordId", recordId);
		json.addProperty("relatedlistId", relatedlistId);
		headerbar.beginProgress();
		returnid = recordId;
		engine.GetMultipleRequest(json, this);
	}

	@Override
	public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
		// Tests mListView rather than the content argument, so a pull starts only when the list is
		// scrolled to its top.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
	}

	@Override
	public void onRefreshBegin(final PtrFrameLayout frame) {
		refreshData();
	}

	@Override
	public void onFailure(ErrorInfo error) {
		headerbar.completeProgress();
		mRefreshLayout.refreshComplete();
		Toast.makeText(this, error.getErrorMessage(), Toast.LENGTH_LONG).show();

	}

	@Override
	public void onSuccess(MultipleListmodel result) {
		headerbar.completeProgress();
		mRefreshLayout.refreshComplete();
		List<StringBuffer> listres = new ArrayList<StringBuffer>();
		List<StringBuffer> listname = new ArrayList<StringBuffer>();
		List<JsonObject> reldate = result.getRelationData();
		List<JsonObject> title = result.getRelationFieldList();
		objApiNameId=result.relationObjId;  //关联对象id
		objApiNameTilte=result.relationObjLabel;  //关联对象标题
		// For ocr, the server's columns are replaced with three fixed ones in the order isdefault,
		// contactname, rolename.
		if (StringUtils.equals("ocr", prefix)) {
				title = new ArrayList<JsonObject>();
				JsonObject roleColumn=new JsonObject();
				roleColumn.addProperty("name", "rolename");
				roleColumn.addProperty("label", "角色");
				roleColumn.addProperty("type", "S");
				JsonObject nameColumn=new JsonObject();
				nameColumn.addProperty("name", "contactname");
				nameColumn.addProperty("label", "名称");
				nameColumn.addProperty("type", "S");
				JsonObject isDefaultColumn=new JsonObject();
				isDefaultColumn.addProperty("name", "isdefault");
				isDefaultColumn.addProperty("label", "主要负责人");
				isDefaultColumn.addProperty("type", "S");
				title.add(isDefaultColumn);
				title.add(nameColumn);
				title.add(roleColumn);
		
		}
		// Clearing list keeps its indexes aligned with the rows rebuilt below.
		if(list.size()>0){
			list.clear();
		}
		for (JsonObject json : reldate) {
			StringBuffer result2 = new StringBuffer();
			StringBuffer buffer = new StringBuffer();
			if(title.size()>0){
				for (JsonObject jsontitle : title) {
					String label = jsontitle.get("label").getAsString();
					String key = jsontitle.get("name").getAsString();
					// isname is decided per column, but this code only ever tells the adapter
					// true, so once a name column is seen the adapter keeps that setting.
					if("name".equals(key)){
						isname=true;
						mAdapter.setIsname(isname);
					}else{
						isname=false;
						
					}
					  // Columns of type Y, M or R take their text from the key with "ccname"
					  // appended, so owner is read as ownerccname.
					  if (isTypeC(jsontitle.get("type").getAsString())) {
	                      key += "ccname";

	                  }
					try {
						// A key missing from the row makes json.get return null, and the resulting
						// exception is caught, so that column is skipped for that row.
						boolean jsonNull = json.get(key).isJsonNull();
						if(StringUtils.equals("ocr", prefix)){
							// For ocr, the values "1" and "0" are written as yes or no text
							// instead of the raw value.
							if(StringUtils.equals("1", json.get(key).getAsString())){// 0=否,1=是
								String flag=label+"/:"+"是";
								buffer.append(flag + ";");
								continue;
							}else if(StringUtils.equals("0", json.get(key).getAsString())){
								String flag=label+"/:"+"否";
								buffer.append(flag + ";");
								continue;
							}
						}
						if (!isname) {
							buffer.append(label + "/:"
								+ (jsonNull ? " " : json.get(key).getAsString()) + ";");
						} else {
							nameValue=jsonNull ? " " : json.get(key).getAsString();
							result2.append(nameValue);
						}
					} catch (Exception e) {
					}
				}
			}
			// toString keeps the JSON quotes, which is why itemclick strips them again from the
			// entries in list.
			String id2 = json.get("id").toString();
			id = id2;
			list.add(id);
			Log.d("value", " sacfds"+id);
			// With segments present the row becomes, for example, "Phone/:123;a1b". Without any
			// segment it falls back to "name;id", and if that lookup fails the row may be left
			// empty.
			if (buffer.length() > 0) {
				listres.add(buffer.append(json.get("id").getAsString()));
			} else {
				try {
					buffer.append(json.get("name").getAsString() + ";");
					buffer.append(json.get("id").getAsString());
				} catch (Exception e) {
					e.printStackTrace();
				}

				listres.add(buffer);
			}
			// Only rows that had a name column are added here, so listname can be shorter than
			// listres.
			if (result2.length() > 0) {
				listname.add(result2);
			}

		}
		
		if (listres.size() < 1) {
			empty_loading.empty();
			toutextview.setText("0");
			noDataIcom.setVisibility(View.VISIBLE);
		} else {
			toutextview.setText(listres.size() + "");
			noDataIcom.setVisibility(View.GONE);

		}
		// Names and the icon id are set before changeData, so the adapter has them when it takes
		// the new rows.
		mAdapter.setname(listname);
		mAdapter.setId(imagenum);
		mAdapter.changeData(listres);

	}

	@Override
	public void showToast(String str) {
		if (!"".equals(str)) {
			if ("保存成功".equals(str)) {
				topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
				topLayoutBackg.setVisibility(View.GONE);
				toastHintContent.setText(getString(R.string.save_success));
				layoutTop.setVisibility(View.VISIBLE);
				new AnimViewUtils().appearToast(topLayoutBackg);
			}

		}

	}

	private final String[] types = {
            "Y",
            "M",
            "R"
    };

    /**
     * Case-insensitive check against types, used to choose the ccname key variant.
     */
    private boolean isTypeC(String type) {
        for (String t : types) {
            if (StringUtils.equalsIgnoreCase(t, type)) {
                return true;
            }
        }
        return false;

    }
    
    /**
     * True only for the ocr and opt prefixes, which skip the new-button setup, invert the adapter
     * flag and stop generic item clicks from opening a screen.
     */
    private boolean shouldInterP() {
        if (StringUtils.equals("ocr", prefix) || StringUtils.equals("opt", prefix)) {
            return true;
        }
        return false;
        
    }
	
	public class MyItem {
		public List<SubItem> mlist;
		public class SubItem {
			public String title;
			public String value;
		}
	}
	
	
	/**
	 * 新建按钮 
	 */
	@OnClick(R.id.right_text)
	public void clicktext() {
	    Log.d("---title1", title1+"--");
	    Log.d("---recordId", recordId+"--");
	    Log.d("---listTitle", listTitle+"--");
		if ("门店".equals(name)) {
			Intent intent = new Intent(mContext,
					GongniuAddShopActivity.class);
			if("经销商".equals(title1)){
				intent.putExtra("id", recordId);
				intent.putExtra("title", title1);
				intent.putExtra("name", listTitle);
			}
			startActivity(intent);
			
		}else if("工作记录".equals(name)){
			Intent intent = new Intent(mContext,
					BullNewJobActivity.class);
			if("经销商".equals(title1)||"门店".equals(title1)){
				intent.putExtra("id", recordId);
				intent.putExtra("title", title1);
				intent.putExtra("name", listTitle);
			}
			startActivity(intent);
		}else if("营销资产管理记录".equals(name)){
		    Log.d("---gongniu", recordId);
		    Log.d("---title", title1);
		    Log.d("---name", listTitle);
		    requestNumNo(listTitle);	
		}else {
			// This branch takes entry 0, which matches the single-entry case where the text button
			// is shown.
			BeauInfoEntity.ObjMenu objMenu = objMenulist.get(0);
			Intent intent = new Intent(mContext, CloudWebViewActivity.class);
			String url = UrlManager.getManager().addReturnUrl(
					UrlManager.getManager().getUrlByRoot(
							objMenu.relationUrl));
			intent.putExtra("extra.url", url);
			Log.d("---URL",UrlManager.getManager().addReturnUrl(
					UrlManager.getManager().getUrlByRoot(
							objMenu.relationUrl))+"---");
			WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(
					new String[]{"m=save", "m=query", "type=remark"}, 1, new String[]{"/WeiXin_index.action", "m=query"}, true, 2);
			intent.putExtra("callback",
					WebSyncDefaultProxy.creatDefaultProxy(ACTION).addMonitorParam(param).addHomeMonitor());
			intent.putExtra("from", "beauinfo");
			startActivity(intent);

		}
		
		
		
	}
	
	@OnClick(R.id.right_image)
	public void clicknew() {
		showRightPopu();
	}

	/**
	 * Captures the row index when the popup is built and re-checks it against objMenulist before
	 * use. The popup is dismissed before the entry's URL is opened in the web view with the ACTION
	 * callback.
	 */
	private class MyMenuClick implements View.OnClickListener {
		private int mPosition;

		public MyMenuClick(int position) {
			mPosition = position;
		}

		@Override
		public void onClick(View v) {
			if (mPosition < objMenulist.size()) {
				PopuWindowUtils.dissmiss(mRightMenu);
				BeauInfoEntity.ObjMenu objMenu = (objMenulist).get(mPosition);
				Intent intent = new Intent(mContext,
						CloudWebViewActivity.class);
				String url = UrlManager.getManager()
						.addReturnUrl(UrlManager.getManager().getUrlByRoot(objMenu.relationUrl));
				intent.putExtra("extra.url", url);
				Log.d("objmenuclick", objMenu.relationUrl+"路径");
				WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(
						new String[]{"m=save", "m=query", "type=remark"}, 1, new String[]{"/WeiXin_index.action", "m=query"}, true, 2);
				
				intent.putExtra("callback",
						WebSyncDefaultProxy.creatDefaultProxy(ACTION).addMonitorParam(param).addHomeMonitor());
				intent.putExtra("from", "beauinfo");
				startActivity(intent);

			}
		}
	}

	/**
	 * Does nothing when there are no menu entries. Otherwise it closes any popup still open and
	 * builds a fresh one with one row per entry, hiding the divider on the last row.
	 */
	private void showRightPopu() {
		if (null == objMenulist || ListUtils.isEmpty(objMenulist)) {
			return;
		}
		PopuWindowUtils.dissmiss(mRightMenu);
		View view = View.inflate(mContext, R.layout.layout_popu_container,
				null);
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.pop_holder);
		int realSize = objMenulist.size()<=3?objMenulist.size():4;
		for (int i = 0; i < objMenulist.size(); i++) {
			View v = View.inflate(mContext, R.layout.layout_pop_item, null);
			ImageView iv = (ImageView) v.findViewById(R.id.pop_item_image);
			iv.setVisibility(View.VISIBLE);
			TextView tv = (TextView) v.findViewById(R.id.pop_item_text);
			ImageView ivLine = (ImageView) v.findViewById(R.id.item_line);
			if(i==objMenulist.size()-1){
				ivLine.setVisibility(View.GONE);
			}
			int mh = ViewUtils.getViewMeasuredHeight(v);
			// i is always below size, so rows from index 4 on are hidden; six entries leave rows 0
			// to 3 visible.
			if(i>3&&i!=objMenulist.size()+2){
				v.setVisibility(View.GONE);
			}
			BeauInfoEntity.ObjMenu objMenu = (objMenulist).get(i);
			// The icon is chosen from the entry's relation name, checking the Chinese label or the
			// English word; other entries keep the layout's default image.
			if ("新建备注".equals(objMenu.relationName) || objMenu.relationName.contains("Note")) {
				iv.setImageResource(R.drawable.newone);
			} else if ("添加附件".equals(objMenu.relationName) || objMenu.relationName.contains("Add")) {
				iv.setImageResource(R.drawable.newtwo);
			}
			tv.setText(objMenu.relationName);
			tv.setTextColor(Color.BLACK);
			Log.d("objmenu", objMenu.relationName+"新建？");
			v.setOnClickListener(new MyMenuClick(i));
			ll.addView(v);
		}

		mRightMenu = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mRightMenu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mRightMenu.setFocusable(true);
		// The popup opens below rightimg, shifted left by one of two fixed offsets chosen by
		// language.
		if("en".equals(mEns)){
			mRightMenu.showAsDropDown(rightimg, -390, 0);
		}else{
			mRightMenu.showAsDropDown(rightimg, -305, 0);
	
		}
		
		
	}

	/**
	 * Registered on mContext; onDestroy unregisters it from the same context.
	 */
	private void initReceiver() {
		mSyncReceiver = new SyncReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION);
		mContext.registerReceiver(mSyncReceiver, filter);
	}

	@Override
	public void onDestroy() {
		if (mSyncReceiver != null) {
			mContext.unregisterReceiver(mSyncReceiver);
		}
		EventEngine.uregister(this);
		super.onDestroy();
	}

	private class SyncReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			initRequestData();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		initRequestData();
		if ("保存成功".equals(RunTimeManager.getInstance().getUserName())) {
			topLayoutBackg.setVisibility(View.GONE);
			toastHintContent.setText(getString(R.string.save_success));
			layoutTop.setVisibility(View.VISIBLE);
			new AnimViewUtils().appearToast(topLayoutBackg);
		}
	}
	
	public String tfdz;
	public String name1;
	public String ssmendian;

	/**
	 * First step of the asset flow. It shows dialog2 and POSTs a cquery on yxzc filtered by name,
	 * where Name is listTitle from clicktext. An empty result dismisses the dialog and shows a
	 * toast; otherwise the first row's fields are stored and requestNum runs with the parsed data.
	 */
	public void requestNumNo(final String Name) {
		    dialog2 = new ProgressDialog(this);
		    dialog2.show();
		    HttpUtils httpUtils = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addBodyParameter("binding", RunTimeManager.getInstance()
					.getServerBinding());
			params.addBodyParameter("serviceName", "cquery");
			params.addBodyParameter("objectApiName", "yxzc");
			params.addBodyParameter("expressions", "name=\'"+Name+"\'");
			Log.d("列表值url-------------------------", UrlManager
					.getInterfaceUrl()
					+ "?serviceName=getLookupValue&objectId="
					+ "2016360343BD7B2SQ2PO" + "&pageSize=" + 1 + "&keyword=");
			httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(),
					params, new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.d("列表值接口失败-------------------------", msg);
							Toast.makeText(CreateMultipleListActivity.this, "资产出错", Toast.LENGTH_SHORT).show();
							dialog2.dismiss();

						}

						@Override
						public void onSuccess(ResponseInfo<String> result) {
							Log.d("列表值接口成功-------------------------", result.result);
							Gson gson=new Gson();
							// The whole response body is parsed into GongNiuZiChan, and its data
							// list carries the matching rows.
							GongNiuZiChan gongNiuData=gson.fromJson(result.result.toString(), GongNiuZiChan.class);
							if(gongNiuData.data.size()<=0){
							dialog2.dismiss();
							Toast.makeText(CreateMultipleListActivity.this, "该资产编码不存在", Toast.LENGTH_SHORT).show();	
							}else{
								gongNiuData.data.get(0);
								ssmendian=gongNiuData.data.get(0).ssmendianccname;
								tfdz=gongNiuData.data.get(0).tfdz;
								name1=gongNiuData.data.get(0).name;
								zcmc=gongNiuData.data.get(0).zcmc;
								zclx=gongNiuData.data.get(0).zclx;
								requestNum(Name, gongNiuData);
							}
							}
						});
		}
	
		
		
		
		/**
		 * Second step, run with the same name under cqueryWithRoleRight; dialog2 from the first
		 * step is dismissed in both callbacks. No rows, or a blank ssjxsccname, shows a toast and
		 * finishes this screen. Otherwise the inspection screen receives the first row of the
		 * earlier result plus ssjxs from this one, and this screen finishes.
		 */
		public void requestNum(String Name,final GongNiuZiChan gongniudata) {
		    HttpUtils httpUtils = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addBodyParameter("binding", RunTimeManager.getInstance()
					.getServerBinding());
			params.addBodyParameter("serviceName", "cqueryWithRoleRight");
			params.addBodyParameter("objectApiName", "yxzc");
			params.addBodyParameter("expressions", "name=\'"+Name+"\'");
			Log.d("列表值url-------------------------", UrlManager
					.getInterfaceUrl()
					+ "?serviceName=getLookupValue&objectId="
					+ "2016360343BD7B2SQ2PO" + "&pageSize=" + 1 + "&keyword=");
			Log.d("request", UrlManager
					.getInterfaceUrl()+"serviceName=cqueryWithRoleRight"+"objectApiName=yxzc"+"expressions=name=\'"+Name+"\'");
			httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(),
					params, new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.d("列表值接口失败-------------------------", msg);
							dialog2.dismiss();

						}

						@Override
						public void onSuccess(ResponseInfo<String> result) {
							dialog2.dismiss();
							Log.d("列表值接口成功-------------------------", result.result);
							Gson gson=new Gson();
							GongNiuZiChan gongNiuData=gson.fromJson(result.result.toString(), GongNiuZiChan.class);
							if(gongNiuData.data.size()<=0){
							Toast.makeText(CreateMultipleListActivity.this, "该资产无需巡检", Toast.LENGTH_SHORT).show();
							finish();
							}else{
								if(gongNiuData.data.get(0).ssjxsccname==null||"".equals(gongNiuData.data.get(0).ssjxsccname)){
									Toast.makeText(CreateMultipleListActivity.this, "该资产无需巡检", Toast.LENGTH_SHORT).show();
									finish();									
								}else{
									Intent intent=new Intent(CreateMultipleListActivity.this,BullXunjianActivity.class);
									Bundle bundle=new Bundle();
									bundle.putSerializable("gongniudata", gongniudata.data.get(0));
									intent.putExtras(bundle);
									intent.putExtra("ssjxs", gongNiuData.data.get(0).ssjxsccname);
									startActivity(intent);
									finish();
								}
							}
							}
						});
		}	
		
		/**
		 * zclx and zcmc are filled from the first row of requestNumNo's result.
		 */
		public String zclx;
		public String zcmc;
}
