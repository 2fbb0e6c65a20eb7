/*
 * Shows one pending approval item and lets the user approve, reject or reassign it. The item comes
 * in as a serialized intent extra and is copied into one Bundle shared by the digest and detail
 * fragments of a two-page ViewPager. Its workItemid goes out with the approval requests. Approve
 * and reject either open a dialog activity or post straight to the server, chosen by the isbeizhu
 * flag. After a post, the task list activity is started and this screen closes, partly through the
 * "finish" broadcast it listens for. A right sliding menu and an event-bus badge show the message
 * count.
 */
package com.torrimex.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.view.activity.TaskManagementActivty;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.view.mymodel.ParseJson;
import com.zentario.mobile.view.mymodel.my;
import com.zentario.mobile.view.mymodel.mydaishenpi;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrimex.adapter.FragmentAdapter;
import com.torrimex.view.fragment.DetailFragment;
import com.torrimex.view.fragment.DigestFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApprovalPendingActivity extends FragmentActivity implements View.OnClickListener,IEventLife{
	/**
	 * Page indicator dots, one per ViewPager page, in page order.
	 */
	private List<View> mPoint;
	private LinearLayout btnRatify;
	private LinearLayout btnRefuse;
	private LinearLayout btnAllocation;
	public static ApprovalPendingActivity instance;
	private TextView message_num_tz;
	private TextView message_num_99;
	private RelativeLayout relingdang;
	private ImageView btnRatifyimage;
	private ImageView btnRefuseiamge;
	private ImageView btnAllocationimage;
	private ListView mTimeLine;
	private ViewPager pprovalViewpager;
	private ImageView id_tab_line_iv;
	private TextView textViewApproval;
	private TextView textViewDetail;
	private int screenWidth;
	/**
	 * Index of the selected page; onPageScrolled reads it to choose the indicator formula.
	 */
	private int currentIndex;
	private FragmentAdapter mFragmentAdapter;
	private List<Fragment> mFragmentList = new ArrayList<Fragment>();
	private Button mSelectorPerson;
	private TextView title;
	private ImageView mBack;
	private DigestFragment mDigestFragment;
	private DetailFragment mDetailFragment;
	/**
	 * Page whose dot is highlighted, so onPageSelected can switch that dot back off.
	 */
	private int oldPosition = 0;
	private TextView approvalname;
	private TextView ownertime;
	private SlidingMenu menu_R;
	/**
	 * Approval item being shown; read from the intent once, or replaced by initTongzhi.
	 */
	private my model = null;
	private String objecttype;
	private String relatedId;
	private String actorId;
	private String recordId;
	private String ownername;
	private String ownerid;
	CallLogLoadingDialog callLogLoadingDialog;
	private ApprovalEngineImpl engine = new ApprovalEngineImpl();
	/**
	 * The init calls must keep this order. initView finds the views and grabs the tab-line params
	 * that initScreen and initData use. initData then uses the title and dots found there.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.approval_pending_activity);
		instance = this;
		callLogLoadingDialog = new CallLogLoadingDialog(this);
		initBoardCase();
		initView();
		initScreen();
		initData();
		initListener();
		initMenu();
		register();
	}
	
	/**
	 * Listens for the "finish" action, which setDataNetWork broadcasts after a submission. That
	 * closes this screen and any other screen registered for it.
	 */
	public void initBoardCase(){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("finish");
		registerReceiver(broadcastReceiver, intentFilter);
		
	}
	
	//  广播在这里
	public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		 
		   @Override
		   public void onReceive(Context context, Intent intent) {
		    // The receiver is removed here before finish(); onDestroy removes it if it is still registered.
		    // After one "finish" broadcast it no longer listens.
		    unregisterReceiver(this);////////这里千万不能忘
		    // A "finish" sent by this activity's own setDataNetWork also lands here, so onDestroy
		    // can find the receiver already gone.
		    ApprovalPendingActivity.this.finish();
		   }
		  }; 
	
	/**
	 * onClick swaps each action button to its pressed image before opening another activity;
	 * returning here puts all three back to default.
	 */
	protected void onResume() {
		super.onResume();
		btnRatifyimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_pizhun_default));
		btnRefuseiamge.setImageDrawable(getResources().getDrawable(R.drawable.appro_jujue_default));
		btnAllocationimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_chongxin_default));
	}
	public void initView() {
		pprovalViewpager = (ViewPager) findViewById(R.id.pprovalViewpager);
		textViewApproval = (TextView) findViewById(R.id.textViewApproval);
		textViewDetail = (TextView) findViewById(R.id.textViewDetail);
		id_tab_line_iv = (ImageView) findViewById(R.id.id_tab_line_iv);
		btnRatify = (LinearLayout) findViewById(R.id.btnRatify);
		btnRefuse = (LinearLayout) findViewById(R.id.btnRefuse);
		btnAllocation = (LinearLayout) findViewById(R.id.btnAllocation);
		btnRatifyimage = (ImageView) findViewById(R.id.pz_iv);
		btnRefuseiamge = (ImageView) findViewById(R.id.jujue_iv);
		btnAllocationimage = (ImageView) findViewById(R.id.cx_iv);
		message_num_tz = (TextView) findViewById(R.id.message_num_tz);
		message_num_99 = (TextView) findViewById(R.id.message_num_99);
		relingdang = (RelativeLayout) findViewById(R.id.relingdang);
		// Kept as a field so onPageScrolled can move the tab underline by changing its left
		// margin.
		lp = (android.widget.LinearLayout.LayoutParams) id_tab_line_iv
				.getLayoutParams();


		title = (TextView) findViewById(R.id.bar_title_text);
		mBack = (ImageView) findViewById(R.id.bar_back);

		mPoint = new ArrayList<View>();
		mPoint.add(findViewById(R.id.pointView1));
		mPoint.add(findViewById(R.id.pointView2));
		
		mTimeLine = (ListView) findViewById(R.id.vertical_timeline);
		
		approvalname = (TextView) findViewById(R.id.textViewshenpiname);
		ownertime = (TextView) findViewById(R.id.shenpi_own_time);
	}
	/**
	 * Layout params of the tab underline, set once in initView.
	 */
	android.widget.LinearLayout.LayoutParams lp;

	public void initData() {
		// The intent extra is read only when no model exists yet, so a model set by initTongzhi
		// before calling initData is kept.
		if(model==null)
		{
			model = (my) getIntent().getSerializableExtra("extra");
		}
		String zhaiyao = getIntent().getStringExtra("zhaiyao");
		title.setText("待审批");

		Log.d("----", "22222");
		mDigestFragment = new DigestFragment();
		mDetailFragment = new DetailFragment();
		mFragmentList.add(mDigestFragment);
		mFragmentList.add(mDetailFragment);

		mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),
				mFragmentList);
		pprovalViewpager.setAdapter(mFragmentAdapter);
		pprovalViewpager.setCurrentItem(0);
		mPoint.get(0).setBackgroundResource(
				R.drawable.approval_paager_origin_add);
		objecttype =model.objtype;
		relatedId = model.objid;
		actorId = model.actorid;
		ownername = model.ownername;
		ownerid = model.ownerid;
		approvalname.setText(model.objname);
		// substring(0, 10) needs actdate to be at least 10 characters and non-null; otherwise the
		// exception is only logged and the owner/time line stays unset.
		try{
			ownertime.setText(model.ownername+" · " + model.actdate.substring(0, 10));
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Both fragments get the same Bundle, so they see the same item fields and digest.
		Bundle bundle=new Bundle();
		bundle.putString("objecttype", objecttype);
		bundle.putString("relatedId", relatedId);
		bundle.putString("actorid",actorId);
		bundle.putString("ownername",ownername);
		bundle.putString("ownerid",ownerid);
		bundle.putString("personName",model.actor);
		bundle.putString("sendTime", model.actdate);
		bundle.putString("name", model.objname);
		
		//若有摘要，则使摘要换行
		//若无摘要，则显示“无摘要”
		if (!"".equals(zhaiyao)&&zhaiyao!=null) {
			// For example, a digest of " a&nbsp;b " is trimmed and becomes "a", newline, "b".
			bundle.putString("gigest",zhaiyao.trim().replace("&nbsp;", "\n"));
		} else {
			bundle.putString("gigest","无摘要");
		}
		
		mDigestFragment.setArguments(bundle);
		mDetailFragment.setArguments(bundle);
		
		// Selecting a page moves the highlighted dot; scrolling slides the underline under the tab
		// being dragged toward.
		pprovalViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageSelected(int index) {
				resetTextView();
				mPoint.get(oldPosition).setBackgroundResource(
						R.drawable.approval_paager_origin);
				mPoint.get(index).setBackgroundResource(
						R.drawable.approval_paager_origin_add);
				currentIndex = index;
				oldPosition = index;
				Log.e("=======================", (index) + "");

			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {

				Log.e("offset:", arg1 + "");

				// With screenWidth 1080, currentIndex 0 and offset 0.5, the margin is 0.5*540 + 0
				// = 270, halfway to the second tab.
				if (currentIndex == 0 && arg0 == 0) {
					lp.leftMargin = (int) (arg1 * (screenWidth * 1.0 / 2) + currentIndex
							* (screenWidth / 2));

				} else if (currentIndex == 1 && arg0 == 0) {
					// Dragging back from page 1 at offset 0.5 gives -(0.5)*540 + 540 = 270, so the
					// underline retreats smoothly. Other cases leave the margin as it was.
					lp.leftMargin = (int) (-(1 - arg1)
							* (screenWidth * 1.0 / 2) + currentIndex
							* (screenWidth / 2));

				}
				id_tab_line_iv.setLayoutParams(lp);

			}

			public void onPageScrollStateChanged(int arg0) {

			}
		});

	}
	public void initListener() {
		textViewApproval.setOnClickListener(this);
		textViewDetail.setOnClickListener(this);
		mBack.setOnClickListener(this);
		btnRatify.setOnClickListener(this);
		btnRefuse.setOnClickListener(this);
		btnAllocation.setOnClickListener(this);
		relingdang.setOnClickListener(this);
	}
	//该流程是否需要备注
	String isbeizhu = "true";
	/**
	 * Approve and reject open a dialog while isbeizhu equals "true". A null or any other value
	 * posts directly, with no comment screen.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {

		case R.id.bar_back:
			finish();
			break;
		//审批通过	
		case R.id.btnRatify:
			btnRatifyimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_pizhun_press));
			if("true".equals(isbeizhu)){
				//当标识位为true时，显示dialog
				intent = new Intent(this,ApproveActivityDialog.class);
				intent.putExtra("weizhi","xiangqing");
				// The dialog gets the work item id so it can submit the decision itself.
				intent.putExtra("workItemId",model.workItemid);
				intent.putExtra("isRequired", isbeizhu);
				startActivity(intent);
			}else{
				//当标识位为false时，不显示dialog，直接提交
				setDataNetWork("doApproved");
			}
			break;
			
		//审批拒绝	
		case R.id.btnRefuse:
			btnRefuseiamge.setImageDrawable(getResources().getDrawable(R.drawable.appro_jujue_press));
			if("true".equals(isbeizhu)){
				//当标识位为true时，显示dialog
				intent = new Intent(this,RefuseActivityDialog.class);
				intent.putExtra("weizhi","xiangqing");
				intent.putExtra("isRequired", isbeizhu);
				intent.putExtra("workItemId",model.workItemid);
				startActivity(intent);
			}else{
				//当标识位为false时，不显示dialog，直接提交
				setDataNetWork("doRejected");
			}
			break;
			
		//审批重新分配
		case R.id.btnAllocation:
			// Reassignment always opens MyApproval, whatever the flag, and passes the current
			// actor's name along.
			btnAllocationimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_chongxin_press));
			intent = new Intent(this,MyApproval.class);
			intent.putExtra("weizhi","xiangqing");
			intent.putExtra("isRequired", isbeizhu);
			intent.putExtra("workItemId",model.workItemid);
			intent.putExtra("personname", model.actor);
			startActivity(intent);
			break;

		case R.id.relingdang:
			// The menu is set to TOUCHMODE_NONE, so this click is how it gets opened.
			menu_R.showMenu();
			break;
		case R.id.textViewApproval:
			pprovalViewpager.setCurrentItem(0);
			break;
		case R.id.textViewDetail:
			pprovalViewpager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
	/** * 重置tab文字的颜色 */
	private void resetTextView() {
		// Sets both tab labels back to black before a page change; no selected color is set here.
		textViewApproval.setTextColor(Color.BLACK);
		textViewDetail.setTextColor(Color.BLACK);
	}

	/**
	 * 设置屏幕大小
	 */
	public void initScreen() {
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// The underline is half the screen wide, matching the two tabs.
		screenWidth = dm.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) id_tab_line_iv
				.getLayoutParams();
		lp.width = screenWidth / 2;
		id_tab_line_iv.setLayoutParams(lp);
	}
	
	//判断该流程是否需要备注
	public void requestbeizhu(String workItemId){
			// Asks the server whether this work item needs a comment. Only the response changes
			// isbeizhu; on failure it keeps its value, which starts as "true".
			HttpUtils httpUtils = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addBodyParameter("binding",RunTimeManager.getInstance().getServerBinding());
			params.addBodyParameter("serviceName","isRequired");
			params.addBodyParameter("ids",workItemId);
			httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					String result = responseInfo.result;
					Gson gson = new Gson();
					mydaishenpi daishenpi = gson.fromJson(responseInfo.result, mydaishenpi.class);
					// A response value other than "true" makes later approve or reject clicks post
					// without a dialog.
					isbeizhu = daishenpi.data.isRequired;
				}
				@Override
				public void onFailure(HttpException e, String s) {
				}
			});
			
		
	}
	
	
	//接收消息
			public void onEventMainThread(MessageNumX mx) {
				// The count is always written, then visibility picks the badge. For example, 5
				// shows "5", 150 shows the 99 badge, and 0 or less hides both.
				message_num_tz.setText(mx.messageNumX + "");
				if (mx.messageNumX > 0) {
					message_num_tz.setVisibility(View.VISIBLE);
					message_num_99.setVisibility(View.INVISIBLE);
					if (mx.messageNumX > 99) {
						message_num_tz.setVisibility(View.INVISIBLE);
						message_num_99.setVisibility(View.VISIBLE);
					}
				} else {
					message_num_tz.setVisibility(View.INVISIBLE);
					message_num_99.setVisibility(View.INVISIBLE);
				}
			}
			
			/**
			 * Draws the same badge from the count stored in RunTimeManager rather than from an
			 * event.
			 */
			private void MessageSetNCL() {
				long messageNx = RunTimeManager.getInstance().getMessageNx();
				message_num_tz.setText(messageNx + "");										
				if (messageNx > 0) {
					message_num_tz.setVisibility(View.VISIBLE);
					if (messageNx > 99) {
						message_num_tz.setVisibility(View.INVISIBLE);
						message_num_99.setVisibility(View.VISIBLE);
						
					}
					
				} else {
					message_num_tz.setVisibility(View.INVISIBLE);
					message_num_99.setVisibility(View.INVISIBLE);
					
				}
			}
			/**
			 * Fills the right menu frame with MenuRightFragment and attaches a right-side
			 * SlidingMenu over the activity content.
			 */
			private void initMenu(){
				Fragment rightFragment = new MenuRightFragment();
				getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, rightFragment).commit();
				menu_R = new SlidingMenu(this);
				menu_R.setMode(SlidingMenu.RIGHT);
				// 设置触摸屏幕的模式
				menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
				menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
				menu_R.setOffsetFadeDegree(0.4f);

				menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
				// 为侧滑菜单设置布局
				View menuView = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
				menu_R.setMenu(menuView);
			}
			/**
			 * The request is sent first, then the "处理中..." loading dialog is shown; both callbacks
			 * in pizhun dismiss it.
			 */
			public void zidong (String actiontype){
				pizhun(actiontype);
				callLogLoadingDialog.show();
				callLogLoadingDialog.settext("处理中...");
			}
			
			/**
			 * 审批同意，校验及审批流执行
			 */
			public void pizhun(String actiontype) {
				// Posts the ajaxProcessMassThread service for this work item with the given action
				// type, as the logged-in user.
				HttpUtils httpUtils = new HttpUtils();
				 RequestParams params = new RequestParams();
				 params.addBodyParameter("userId",
				 UserManager.getManager().getUser().userId);
				 params.addBodyParameter("binding",
				 RunTimeManager.getInstance().getServerBinding());
				 params.addBodyParameter("serviceName",
				 "ajaxProcessMassThread");
				 params.addBodyParameter("workItemId",model.workItemid);  
				 params.addBodyParameter("actionType",actiontype);
				 // Comments and fprId go out empty, so this path never sends a user comment.
				 params.addBodyParameter("comments","");
				 params.addBodyParameter("fprId","");
				 Log.d("hahahha",UrlManager.getInterfaceUrl()+params);
				 httpUtils.send(HttpRequest.HttpMethod.POST,
				 UrlManager.getInterfaceUrl(), params, new
				 RequestCallBack<String>() {
				 @Override
				 public void onSuccess(ResponseInfo<String> responseInfo) {
					 String result = responseInfo.result;
					 callLogLoadingDialog.dismiss();
					 Intent i = new Intent(ApprovalPendingActivity.this,
					 TaskManagementActivty.class);
					 // On success both the existing task list and this screen are closed by their
					 // static instances. Then a fresh task list is started with a taskfinish
					 // extra.
					 TaskManagementActivty.instance.finish();
					 ApprovalPendingActivity.instance.finish();
					 i.putExtra("taskfinish","taskfinish");
					 startActivity(i);
					 
					 } 
				 
				 @Override 
				 public void onFailure(HttpException e, String s) {
					 callLogLoadingDialog.dismiss();
					 Intent i = new Intent(ApprovalPendingActivity.this,
					 TaskManagementActivty.class);
					 // On failure a new task list is started with the chongxin extra, and this
					 // screen stays open.
					 i.putExtra("chongxin","chongxinshibai");
					 startActivity(i);
				 }
				 });
			}
			
			
			/**
			 * Registration is what lets onEventMainThread receive MessageNumX events; unRegister
			 * in onDestroy undoes it.
			 */
			@Override
			public void register() {
				EventEngine.register(this); 
				
			}

			@Override
			public void unRegister() {
				EventEngine.uregister(this);
				
			}
			
			@Override
			protected void onDestroy() {
				super.onDestroy();
				unRegister();
				// Either the "finish" broadcast or onDestroy removes the receiver, so the second
				// removal must not crash.
				try {
					unregisterReceiver(broadcastReceiver);
				} catch (IllegalArgumentException e) {
					// Already removed in onReceive.
				}
			}
			
			public void initTongzhi(String  objtype )
			{
				// Loads managed tasks for the current user and shows the first one. resultList
				// needs a group with at least one entry.
				engine.GetManagementTask_z(RunTimeManager.getInstance().getUserId(), 1,
						objtype, new ResultCallBack<JsonObject>() {
							@Override
							public void onSuccess(JsonObject jsonObject) {
								JsonObject zymap = (JsonObject) jsonObject.get("zymap");
								Log.d("getfield","解析下一步");
								Gson gson = new Gson();
								ParseJson parseJson = gson.fromJson(jsonObject, ParseJson.class);
								List<ParseJson.Zu> zulist = new ArrayList<ParseJson.Zu>();
								zulist = parseJson.resultList;
								// The first entry of the first group becomes the model; initData
								// then rebuilds the fragments and labels from it.
								model = zulist.get(0).data.get(0);
								initData();
							}

							@Override
							public void onFailure(ErrorInfo errorInfo) {
								// On failure the current model and views are left unchanged.
								Toast.makeText(ApprovalPendingActivity.this,
										R.string.qingqiushibai, Toast.LENGTH_SHORT).show();
							}
						});
			}
			
			/**
			 * Posts the given service name, such as doApproved or doRejected, with a JSON body
			 * built by createJson.
			 */
			public void setDataNetWork(String serviceName){
				HttpUtils httpUtils = new HttpUtils();
				 RequestParams params = new RequestParams();
				 params.addBodyParameter("binding",RunTimeManager.getInstance().getServerBinding());
				 params.addBodyParameter("serviceName",serviceName);
				 params.addBodyParameter("data",createJson());
				 httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException e, String s) {
						// Even on failure the task list is started, with the chongxinshibai extra,
						// and every screen listening for "finish" is closed.
						Intent i = new Intent(ApprovalPendingActivity.this,TaskManagementActivty.class);
						i.putExtra("chongxinshibai","chongxin");
						startActivity(i);
						//发送finish广播，关闭已注册的界面
						sendBroadcast(new Intent().setAction("finish"));   
		                finish();
					}
					
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						//通知待办任务列表
						sendBroadcast(new Intent().setAction("taskfinish"));
						// The taskfinish broadcast above reaches listeners before the old task
						// list and this screen are closed and a fresh list is started.
						Intent i = new Intent(ApprovalPendingActivity.this,TaskManagementActivty.class);
						TaskManagementActivty.instance.finish();
						// The static instance may be missing or already finishing, so a failure
						// here is only logged and the later finish() still runs.
						try{
							ApprovalPendingActivity.instance.finish();
						}catch(Exception e){
							e.printStackTrace();
						}
						i.putExtra("taskfinish","xiangqingpizhun");
						startActivity(i);
						//发送finish广播，关闭已注册的界面
						sendBroadcast(new Intent().setAction("finish"));   
		                finish();
					}
				});
				
			}
			
			
			
			//生成json格式的数据
			public String  createJson(){
				JSONObject jsonObject= new JSONObject();
				try {
					// For example, workItemid "42" gives {"workItemId":"42"}. A null id leaves no
					// mapping, so the result is "{}".
					jsonObject.put("workItemId", model.workItemid);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return jsonObject.toString();
			}
}
