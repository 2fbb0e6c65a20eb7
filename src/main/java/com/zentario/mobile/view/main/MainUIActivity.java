package com.zentario.mobile.view.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.net.model.MenuPopj;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.AppManager;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.MenuAdapter;
import com.zentario.mobile.adapter.MyMenuAdapter;
import com.zentario.mobile.bull.GongniuCheckinActivity;
import com.zentario.mobile.dao.CallLogDao;
import com.zentario.mobile.dao.impl.CallLogDaoImpl;
import com.zentario.mobile.dao.impl.PushEngineImpl;
import com.zentario.mobile.db.ApprovalDB;
import com.zentario.mobile.db.ChatMessageDB;
import com.zentario.mobile.db.DraftBoxDB;
import com.zentario.mobile.db.EventDB;
import com.zentario.mobile.db.MessageDB;
import com.zentario.mobile.db.PushSaveMessageDB;
import com.zentario.mobile.db.TaskDB;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.entity.JurisdictionEntity;
import com.zentario.mobile.entity.ModuleMessage;
import com.zentario.mobile.entity.PushSaveMessage;
import com.zentario.mobile.entity.Qxbeau;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.im.IMHelper;
import com.zentario.mobile.im.utils.PreferenceManager;
import com.zentario.mobile.manager.CacheManager;
import com.zentario.mobile.manager.ZentaRioPushManager;
import com.zentario.mobile.manager.ConfigManager;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.manager.MenuManager;
import com.zentario.mobile.manager.OrmManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.messagecent.BeauTongzhi;
import com.zentario.mobile.messagecent.TongzhiImpl;
import com.zentario.mobile.presenter.MainUIPresenter;
import com.zentario.mobile.presenter.PushPresenter;
import com.zentario.mobile.presenter.UserPresenter;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.service.BindingService;
import com.zentario.mobile.service.DingWeiService;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.FileUtil;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.view.activity.CallLogActivity;
import com.zentario.mobile.view.activity.MapsActivity;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.activity.SelectPictureActivity;
import com.zentario.mobile.view.activity.TaskManagementActivty;
import com.zentario.mobile.view.aduit.AduitNearByMapActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.base.SlidingRightAdapter;
import com.zentario.mobile.view.dynamic.SendTimeLineActivity;
import com.zentario.mobile.view.dynamic.dynamic.DynamicMainFragment;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.view.main.fragment.MainMessageFragment;
import com.zentario.mobile.view.main.fragment.MainUIFragment;
import com.zentario.mobile.view.main.fragment.NewCoworkerListFragment;
import com.zentario.mobile.view.main.fragment.Newmainmefragments;
import com.zentario.mobile.view.main.fragment.SettingFragment;
import com.zentario.mobile.view.nearby.NearByMapActivity;
import com.zentario.mobile.view.schedule.ScheduleMainActivity;
import com.zentario.mobile.view.web.NewWebView;
import com.zentario.mobile.view.web.NewWebViewActivity;
import com.zentario.mobile.weight.DialogUtilsZhuXiao;
import com.zentario.mobile.weight.MyExpandableListView;
import com.dk.view.drop.CoverManager;
import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.torrimex.utils.BadgeUtil;
import com.torrimex.utils.SaveTemporaryData;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
public class MainUIActivity extends BaseActivity implements
		ExpandableListView.OnChildClickListener, IEventLife, OnClickListener,
		EMEventListener, PtrHandler{

	MyExpandableListView module_list;

	private TextView tvUserName, tvCompanyName, qiandaotext;
	public Bitmap photo;
	public static Bitmap imgphoto;
	public static MainUIActivity instance;
	private Context context;
	private static MenuModel ccMenu;
	private LinearLayout qiandaolla, renwu, shijian, zhuye, xiaoxi, me,
			aboutPersion, mean_dai, sm_sousuo_kuang, menuri, callLog, contaxt,
			fujin,footer_cooperation_container, jihe,shichang,meyindao;
	private RelativeLayout shouyeyindao, tongshiyindao;
	private RelativeLayout yuntieyindao; // 关于云贴的引导
	private TextView messagenum, drop, drop99;
	private TextView zhuye_text, xiaoxi_Text;
	private TextView menu_index_name, phototext, contaxt_text,footer_cooperation_text;// 存储图片按钮
	private TextView me_Text;
	private ImageView photoimag,footer_cooperation_icon; // 存储图片
	private ImageView menuUserLogo, zhuye_img, xiaoxi_image, me_image, contaxt_image; // 菜单页面用户图标
	private List<Fragment> fragments = new ArrayList<Fragment>();
	ToastUtil toast;
	private ImageView index_image, locationImg;
	private int currentTab = -1;
	private long num;
	private SlidingMenu menu;
	private LinearLayout menuSetting, menuHome;
	public LinearLayout menu_foot;
	private WebView webview;
	private String mEn = RunTimeManager.getInstance().getlanguage();
	private String picPath;
	private MenuAdapter adapter;
	private ArrayList<ModuleMessage> list;
	private int mGroupPosition = -101;
	private int mChildPosition = -102;
	public SlidingRightAdapter tzadapter_x;
	public PtrClassicFrameLayout xlsx_x_bsr;
	public ListView xmListview;

	int expandFlag = -100;
	private int sign = -1;
	private MyMenuAdapter mMenuAdapter;
	private int mFrom, mActivityFrom;
	private String qxyuntie;
	private CallLogDao callLogDao;
	private ApprovalDB approvalDb;
	private MyMessageReceiver receiver;
	private MainUIPresenter mPresenter = new MainUIPresenter();
	private UserPresenter userPresenter = new UserPresenter();
	private TongzhiImpl tongzhiImpl = new TongzhiImpl();
	private int jurisdiction = 1;
	private String tongshiShow = RunTimeManager.getInstance().getTongshi();
	private BeauEventList.BeauTongzhiEvent event;
	private List<PushSaveMessage> messsageList = new ArrayList<PushSaveMessage>();

	private boolean tongshiydao = true;
	private boolean meydao = true;
	private boolean yuntieydao = true;
	private boolean shouyeydao = true;
	SharedPreferences yindaoShare;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// 引导页是否需要显示
		yindaoShare = getSharedPreferences("NearByYinDao", MODE_PRIVATE);
		shouyeydao = yindaoShare.getBoolean("shouyeydao", true);
		tongshiydao = yindaoShare.getBoolean("tongshiydao", true);
		meydao = yindaoShare.getBoolean("meydao", true);
		yuntieydao = yindaoShare.getBoolean("yuntieydao", true);
		shouyeyindao = (RelativeLayout) findViewById(R.id.shouyeyindao);
		if (shouyeydao) {
			shouyeyindao.setVisibility(View.VISIBLE);
		} else {
			shouyeyindao.setVisibility(View.GONE);
		}
		shouyeyindao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = yindaoShare.edit();
				editor.putBoolean("shouyeydao", false);
				editor.commit();
				shouyeydao = false;
				shouyeyindao.setVisibility(View.GONE);
			}
		});
		tongshiyindao = (RelativeLayout) findViewById(R.id.tongshiyindao);
		tongshiyindao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = yindaoShare.edit();
				editor.putBoolean("tongshiydao", false);
				editor.commit();
				tongshiydao = false;
				tongshiyindao.setVisibility(View.GONE);
			}
		});
		meyindao = (LinearLayout) findViewById(R.id.yindaomainme);
		meyindao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = yindaoShare.edit();
				editor.putBoolean("meydao", false);
				editor.commit();
				meydao = false;
				meyindao.setVisibility(View.GONE);
			}
		});
		yuntieyindao = (RelativeLayout) findViewById(R.id.yuntieyindao);
		yuntieyindao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = yindaoShare.edit();
				editor.putBoolean("yuntieydao", false);
				editor.commit();
				yuntieydao = false;
				yuntieyindao.setVisibility(View.GONE);
			}
		});
		instance = this;
		toast = new ToastUtil(getApplicationContext());
		initMessage();
		register();
		setHttp();
		mActivityFrom = getIntent().getIntExtra("activity.from", -1);
		mFrom = getIntent().getIntExtra("froms", -1);
		getJurisdiction();
		try {
			initCoverManager();
		} catch (Exception e) {
		}
		try {
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			setMessageNum();
			initPushAndLocat();
		} catch (Exception e) {
			Tools.handle(e);
		}

		try {
			isFenxiang();
			initPage();
			addListener();
			tvUserName.setText(UserManager.getManager().getUser().userName);
			Log.d("tvUserName", UserManager.getManager().getUser().userName
					+ "  " + UserManager.getManager().getUser().orgName);
			tvCompanyName.setText(UserManager.getManager().getUser().orgName);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 微信扫描登录时执行该方法
		if (mActivityFrom == 2) {
			loginWebView();
		}
		// 登录环信
		loginIM();
		UserManager.getManager().saveFrist(false);// 修改程序不是第一次运行

		CApplication.mPushAgent.register(new IUmengRegisterCallback() {

			@Override
			public void onSuccess(String deviceToken) {
				CApplication.tokens = deviceToken;
				if (UserManager.getManager().isLogin()) {
					CApplication.isTokenPush = false;
					PushPresenter pushPresenter = new PushPresenter();
					pushPresenter.registerBind(CApplication.tokens);
				}
			}

			@Override
			public void onFailure(String s, String s1) {
			}
		});

		// 升级
		initUpdate();
		initRequestDataTz();
		initRefreshTz();
		initMessageNum();
	}

	// 获取呼叫中心权限
	private void getJurisdiction() {
		callLogDao = new CallLogDaoImpl();
		BeauEventList.JurisdictionEvent event = new BeauEventList.JurisdictionEvent();
		callLogDao.getJurisdiction("003", event);
	}

	public void onEventMainThread(BeauEventList.JurisdictionEvent event) {
		if (event.isError()) {
			return;
		}
		JurisdictionEntity entity = event.getData();
		if (entity.query) {
			if (entity.add) {
				jurisdiction = 1; // 所有权限
			} else {
				jurisdiction = 2;// 查询
			}
		} else {
			// 不显示按钮
			jurisdiction = 3;
		}
		if (jurisdiction == 3) {
			callLog.setVisibility(View.GONE);
		}
	}

	// 升级
	private void initUpdate() {

		UmengUpdateAgent.setUpdateOnlyWifi(false);
		// 去掉差分更新
		UmengUpdateAgent.setDeltaUpdate(false);

		UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {

			@Override
			public void onClick(int status) {
				if (status == 6) {
					AppManager.getInstance().AppExitOld();
					AppManager.getInstance().AppExit();
				}
			}
		});
		UmengUpdateAgent.update(MainUIActivity.this);

	}

	public void onEventMainThread(EventList.UpdateUserEvent event) {
		String msg;
		if (event.isOk()) {
			msg = "更换头像" + "成功";
		} else {
			msg = "更换头像" + "失败";
		}

		// 本地更新头像
		imgphoto = ImageUtils.toRoundBitmap(UserManager.getManager().getLogo());
		menuUserLogo.setImageBitmap(imgphoto);

		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

	private void fillUser() {
		tvCompanyName.setText(UserManager.getManager().getUser().orgName);
		String userId = UserManager.getManager().getUser().userId;
		String urlStr = UrlTools.getTopImage(userId);
		UserUtils.setLogoRound_z(urlStr, menuUserLogo,
				UserUtils.getBackGroudColorByUserIdHash(userId, mContext),
				UserUtils.getNickRowName(UserManager.getManager().getUser().userName),
				mContext);
	}

	public void onEventMainThread(MenuToggleEvent event) {
		if (menu == null)
			return;
		if (event.isToggle) {
			menu.showSecondaryMenu();

			initRequestDataTz();
			boolean open = event.open;

		} else {
			menu.toggle();
			// 消息页面切换到菜单时候展开当前选中的项
			module_list.expandGroup(slidingtag);
		}
	}

	/**
	 * 消息提示
	 */
	public void onEventMainThread(MessageNumX event) {
		setChatMessageNum();// 消息
		refreshMessageTz();// 消息推送通知
	}

	private void initCoverManager() {
		CoverManager.getInstance().init(this);
		CoverManager.getInstance().setMaxDragDistance(150);
		CoverManager.getInstance().setExplosionTime(150);
	}

	private void isFenxiang() {
		if (AppContext.isFenXiang) {
			startActivity(new Intent(this, SendTimeLineActivity.class));
		}
	}

	private void addListener() {
		qiandaotext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(MainUIActivity.this,
						GongniuCheckinActivity.class);
				startActivity(mIntent);
				menu.toggle();

			}
		});
		qiandaolla.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(MainUIActivity.this,
						GongniuCheckinActivity.class);
				startActivity(mIntent);
			}
		});

		callLog.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				menu.toggle();
				Intent intent = new Intent(MainUIActivity.this,
						CallLogActivity.class);
				intent.putExtra("jurisdiction", jurisdiction);
				startActivity(intent);
			}
		});
		renwu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainUIActivity.this,
						NewWebViewActivity.class);
				intent.putExtra("MyPushMessageReceiver", "task");
				startActivity(intent);
			}
		});
		shijian.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainUIActivity.this,
						NewWebViewActivity.class);
				intent.putExtra("MyPushMessageReceiver", "event");
				startActivity(intent);
			}
		});

		shichang.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				menu.toggle();
				Intent intent = new Intent(MainUIActivity.this,
						NewWebView.class);
				AppContext.urlString = "http://appstore.vendor.example";
				startActivity(intent);
			}
		});

		fujin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				menu.toggle();
				Intent intent = new Intent(MainUIActivity.this,
						NearByMapActivity.class);
				startActivity(intent);
			}
		});

		jihe.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (RunTimeManager.getInstance().getProfileId().equals("aaa2018895D59EFXHtAk") || RunTimeManager.getInstance().getProfileId().equals("aaa202077AB493FrpD5U")) {
					menu.toggle();
					Intent intent = new Intent(MainUIActivity.this,
							AduitNearByMapActivity.class);
					startActivity(intent);
				}else {
					Toast.makeText(mContext, R.string.qxtx, Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		// 我待审批
		mean_dai.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String url1 = UrlManager.getRootUrl()
						+ "/WeiXin_getmangeAllAppRequest.action";
				AppContext.urlString = url1;

				Intent intent = new Intent(mContext, TaskManagementActivty.class);
				intent.putExtra("MyPushMessageReceiver", "approval");
				startActivity(intent);
			}
		});
		// 搜索
		sm_sousuo_kuang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, SearchActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("sort.filter",
						(Serializable) menusend);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
		// 我的日程
		menuri.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ScheduleMainActivity.class);
				startActivity(intent);
			}
		});

		// 设置头像
		photoimag.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainUIActivity.this,
						SelectPictureActivity.class);

				startActivityForResult(i, 70);

			}
		});

		locationImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainUIActivity.this, MapsActivity.class);
				startActivity(i);
				menu.toggle();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Log.d("activityresultcode", resultCode + "  " + requestCode + "");

		if (resultCode == RESULT_OK && requestCode == 70) {

			picPath = data.getStringExtra("photo_path");
			startPhotoZoom(Uri.fromFile(new File(picPath)));
		} else if (resultCode == RESULT_OK && requestCode == 3) {
			menuUserLogo.setImageBitmap(null);
			if (data != null) {

				Bundle extras = data.getExtras();
				if (extras != null) {
					photo = extras.getParcelable("data");
					imgphoto = ImageUtils.toRoundBitmap(photo);
					menuUserLogo.setImageBitmap(imgphoto);
					UserManager.getManager().saveLogo(photo);
					userPresenter
							.UpdateLogo(photo, UserManager.getManager().getUser());
				}
			} else {

				photo = ImageUtils.loadBitmap(ImageUtils.readSdcard(picPath), 100, 100);
				imgphoto = ImageUtils.toRoundBitmap(photo);
				menuUserLogo.setImageBitmap(imgphoto);
				userPresenter
						.UpdateLogo(photo, UserManager.getManager().getUser());
			}
		}

	}

	private void initMenu() {
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT_RIGHT);
		menu.setTouchModeAbove(2);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setOffsetFadeDegree(0.4f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		View view = LayoutInflater.from(this).inflate(R.layout.menu_item_new,
				null);
		menu.setMenu(view);
		View view2 = LayoutInflater.from(this).inflate(
				R.layout.activity_base_sliding_right, null);
		menu.setSecondaryMenu(view2);
		mean_dai = (LinearLayout) findViewById(R.id.mean_dai);//待审批
		fujin = (LinearLayout) findViewById(R.id.fujin);//附近
		jihe = (LinearLayout) findViewById(R.id.jihe);//集合
		menuri = (LinearLayout) findViewById(R.id.menu_ri);
		sm_sousuo_kuang = (LinearLayout) findViewById(R.id.sm_sousuo_kuang);
		menuUserLogo = (ImageView) view.findViewById(R.id.userimg);
		aboutPersion = (LinearLayout) view.findViewById(R.id.userinfo);
		intentAbout();
		tvUserName = (TextView) view.findViewById(R.id.name);
		tvCompanyName = (TextView) view.findViewById(R.id.menu_gongsi);
		phototext = (TextView) view.findViewById(R.id.phototext);
		qiandaolla = (LinearLayout) findViewById(R.id.qiandaoll);
		callLog = (LinearLayout) findViewById(R.id.call_log);
		renwu = (LinearLayout) findViewById(R.id.menu_renwu);
		shijian = (LinearLayout) findViewById(R.id.menu_shijian);
		shichang = (LinearLayout) findViewById(R.id.menu_shichang);
		shichang.setVisibility(View.GONE);
		phototext.setOnClickListener(this);
		qiandaotext = (TextView) view.findViewById(R.id.qiandaotext);
		tvCompanyName = (TextView) view.findViewById(R.id.menu_gongsi);
		photoimag = (ImageView) view.findViewById(R.id.titleimag);
		locationImg = (ImageView) view.findViewById(R.id.locationImg);
		menuHome = (LinearLayout) view.findViewById(R.id.shouye_menu);
		menuHome.setOnClickListener(this);
		menuSetting = (LinearLayout) view.findViewById(R.id.shezhi_menu);
		menuSetting.setOnClickListener(this);
		module_list = (MyExpandableListView) view
				.findViewById(R.id.module_list);
		menu_index_name = (TextView) view.findViewById(R.id.menu_index_name);

		xlsx_x_bsr = (PtrClassicFrameLayout) view2
				.findViewById(R.id.xlsx_x_bsr);
		xmListview = (ListView) view2.findViewById(R.id.messagee_lv_x);

		if (jurisdiction == 3) {
			callLog.setVisibility(View.GONE);
		}

		fillUser();
		requestFromCache();
		requestFromNet();

	}

	private void requestFromCache() {
		List<MenuModel> menus = CacheManager.getInstance().getMenu();
		if (!ListUtils.isEmpty(menus)) {
			fillMenu(false, menus);
		}
	}

	private void requestFromNet() {
		mPresenter.getMenus();
	}

	private ExpandableListView.OnGroupClickListener groupListener = new ExpandableListView.OnGroupClickListener() {
		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {

			if (sign == -1) {
				// 展开被选的group
				module_list.expandGroup(groupPosition);
				// 设置被选中的group置為当前选中group
				sign = groupPosition;
			} else if (sign == groupPosition) {
				module_list.collapseGroup(sign);
				sign = -1;
			} else {
				module_list.expandGroup(groupPosition);
				sign = groupPosition;
			}
			return true;
		}
	};

	private void initPage() {
		fragments.add(new MainUIFragment());
		fragments.add(new MainMessageFragment());
		fragments.add(new DynamicMainFragment());
		fragments.add(new NewCoworkerListFragment());
		fragments.add(new Newmainmefragments());
		fragments.add(new SettingFragment());
		getSupportFragmentManager().beginTransaction()
				.add(R.id.frame, fragments.get(2)).commit();

		zhuye = (LinearLayout) findViewById(R.id.chat_zhuye);
		contaxt = (LinearLayout) findViewById(R.id.chat_contaxt);
		if ("true".equals(tongshiShow)) {
			contaxt.setVisibility(View.VISIBLE);

		} else {
			contaxt.setVisibility(View.GONE);
		}

		xiaoxi = (LinearLayout) findViewById(R.id.chat_xiaoxi);
		footer_cooperation_container = (LinearLayout) findViewById(R.id.footer_cooperation_container);
		me = (LinearLayout) findViewById(R.id.chat_me);
		menu_foot = (LinearLayout) findViewById(R.id.menu_foot);
		index_image = (ImageView) findViewById(R.id.index_image);
		footer_cooperation_icon = (ImageView) findViewById(R.id.footer_cooperation_icon);
		contaxt_image = (ImageView) findViewById(R.id.contaxt_image);
		xiaoxi_image = (ImageView) findViewById(R.id.xiaoxi_image);
		me_image = (ImageView) findViewById(R.id.me_image);
		drop = (TextView) findViewById(R.id.drop);
		drop99 = (TextView) findViewById(R.id.drop99);
		zhuye_text = (TextView) findViewById(R.id.index_text);
		xiaoxi_Text = (TextView) findViewById(R.id.xiaoxi_Text);
		me_Text = (TextView) findViewById(R.id.me_Text);
		contaxt_text = (TextView) findViewById(R.id.contaxt_text);
		footer_cooperation_text = (TextView) findViewById(R.id.footer_cooperation_text);
		xiaoxi.setVisibility(View.GONE);

		if (RunTimeManager.getInstance().getOrgId().toString()
				.equals("cc2016082668512dceVM")) {
			footer_cooperation_container.setVisibility(View.GONE);// 底部隐藏云贴
			contaxt.setVisibility(View.GONE);// 底部隐藏同事
		}

		if (RunTimeManager.getInstance().getOrgId().toString()
				.equals("cc201506240qbuYv624")) {
			footer_cooperation_container.setVisibility(View.GONE);// 底部隐藏云贴
			contaxt.setVisibility(View.GONE);// 底部隐藏同事
		}
		
		// 3.addListener
		zhuye.setOnClickListener(new MyOnClickListener(0));
		xiaoxi.setOnClickListener(new MyOnClickListener(1));
		footer_cooperation_container.setOnClickListener(new MyOnClickListener(2));
		contaxt.setOnClickListener(new MyOnClickListener(3));
		me.setOnClickListener(new MyOnClickListener(4));
		index_image.setOnClickListener(new MyOnClickListener(0));
		xiaoxi_image.setOnClickListener(new MyOnClickListener(1));
		footer_cooperation_icon.setOnClickListener(new MyOnClickListener(2));
		contaxt_image.setOnClickListener(new MyOnClickListener(3));
		me_image.setOnClickListener(new MyOnClickListener(4));
		zhuye_text.setOnClickListener(new MyOnClickListener(0));
		xiaoxi_Text.setOnClickListener(new MyOnClickListener(1));
		footer_cooperation_text.setOnClickListener(new MyOnClickListener(2));
		contaxt_text.setOnClickListener(new MyOnClickListener(3));
		me_Text.setOnClickListener(new MyOnClickListener(4));
		// 4默认
		setSelect(0);
		tabSelect(0);
		receiver = new MyMessageReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("MESSAGE_DAISHENPI");
		intentFilter.addAction("MESSAGE_DAIBANRENWU");
		intentFilter.addAction("message_richeng_event");
		intentFilter.addAction("message_chat");
		intentFilter.addAction("MESSAGE_SYSTEM");
		intentFilter.addAction("update_user_icon");
		intentFilter.addAction("MESSAGE_SYSTEM_NUM");
		intentFilter.addAction("task_num");
		intentFilter.addAction("daishenpi_num");
		intentFilter.addAction("caogao_num");
		intentFilter.addAction("event_num");
		intentFilter.addAction("chat_num");
		intentFilter.addAction("open_file");
		intentFilter.addAction("web_to_menu");
		intentFilter.addAction("getweixinlogin");
		registerReceiver(receiver, intentFilter);
		try {
			setMessageNum();
			setChatMessageNum();
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	private void setMessageNum() throws DbException {

		MessageDB messageDB = new MessageDB(mContext, UserManager.getManager()
				.getUser().userId + "message");
		DraftBoxDB draftBoxDB = new DraftBoxDB(mContext, UserManager
				.getManager().getUser().userId + "box.db");

		TaskDB taskDB = new TaskDB(mContext, UserManager.getManager().getUser().userId
				+ "chat");

		ApprovalDB approvalDB = new ApprovalDB(mContext, UserManager
				.getManager().getUser().userId + "chat");
		EventDB eventDB = new EventDB(mContext, UserManager.getManager()
				.getUser().userId + "chat");
		ChatMessageDB chatMessageDB = new ChatMessageDB(mContext, UserManager
				.getManager().getUser().userId + "chat");

		long messageNumber = messageDB.getNewMessageNum();
		long draftBoxNumber = draftBoxDB.getNewDraftBoxNum();
		long taskNumber = taskDB.getNewTaskNum();
		long approvalNumber = approvalDB.getNewApprovalNum();
		long eventNumber = eventDB.getNewEventNum();
		long chatMessageNumber = chatMessageDB.getNewChatMessageNum();
		AppContext.dspnum = (int) approvalNumber;
		AppContext.rwnum = (int) taskNumber;
		AppContext.mesnum = (int) messageNumber;
		AppContext.eventnum = (int) eventNumber;
		AppContext.atnum = (int) chatMessageNumber;
		num = messageNumber + draftBoxNumber + taskNumber + approvalNumber
				+ eventNumber + chatMessageNumber;

	}

	private void setChatMessageNum() {

		int messageNumber = EMChatManager.getInstance().getUnreadMsgsCount();
		int messageNumber_zhixin = EMChatManager.getInstance()
				.getUnreadMsgsCount();

		if (messageNumber_zhixin > 0) {
			drop.setVisibility(View.VISIBLE);
			if (messageNumber > 99) {
				drop.setVisibility(View.GONE);
				drop99.setVisibility(View.VISIBLE);
				BadgeUtil.setBadgeCount(getApplicationContext(), 99);
			} else {
				drop99.setVisibility(View.GONE);
				drop.setVisibility(View.VISIBLE);
				drop.setText("" + messageNumber_zhixin);

				BadgeUtil.setBadgeCount(getApplicationContext(),
						messageNumber);
			}
		} else {
			drop99.setVisibility(View.GONE);
			drop.setVisibility(View.GONE);
			BadgeUtil.resetBadgeCount(getApplicationContext());
		}
	}

	public class MyOnClickListener implements OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			if (index == 2 && yuntieydao) {
				yuntieyindao.setVisibility(View.VISIBLE);

			} else {
                yuntieyindao.setVisibility(View.GONE);
			}

			if (index == 3 && tongshiydao) {
				tongshiyindao.setVisibility(View.VISIBLE);

			} else {
				tongshiyindao.setVisibility(View.GONE);
			}

			if (index == 4 && meydao) {
				meyindao.setVisibility(View.VISIBLE);

			} else {
				meyindao.setVisibility(View.GONE);
			}

			tabSelect(index);

		}

	}

	public void tabSelect(int paramInt) {
		// 再次点击选中的tab
		if (currentTab == paramInt)
			return;
		setSelect(paramInt);
		Fragment f = fragments.get(paramInt);
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		if (currentTab < 0) {
			currentTab = 0;
		}
		fragments.get(currentTab).onPause();

		if (f.isAdded()) {
			f.onResume();
		} else {
			ft.add(R.id.frame, f);
		}
		ft.commit();
		showTab(paramInt);

	}

	/**
	 * 显示切换的指定序号页面
	 *
	 * @param idx
	 */
	@SuppressLint("Recycle")
	private void showTab(int idx) {
		for (int i = 0; i < fragments.size(); i++) {

			Fragment fragment = fragments.get(i);
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.setCustomAnimations(R.anim.frag_slide_in_left,R.anim.frag_slide_out_right);
			getSupportFragmentManager().beginTransaction().addToBackStack(null);
			if (idx == i) {

				ft.show(fragment);
			} else {
				ft.hide(fragment);
			}
			ft.commit();
		}

		currentTab = idx; // 更新目标tab为当前tab
		invalidateOptionsMenu(); // 刷新菜单
	}

	/***
	 * 更改设置属性
	 *
	 * @param i
	 */
	public void setSelect(int i) {
		switch (i) {
		case 0:
			xiaoxi_Text.setTextColor(getResources().getColor(
					R.color.hui));
			xiaoxi_image.setImageResource(R.drawable.chater_index_message_transp);
			me_Text.setTextColor(getResources().getColor(
					R.color.hui));
			me_image.setImageResource(R.drawable.chatter_index_aboutme_transp);
			footer_cooperation_icon.setImageResource(R.drawable.footer_tab_cooperation_nor);
			footer_cooperation_text.setTextColor(getResources().getColor(
					R.color.hui));
			contaxt_text.setTextColor(getResources().getColor(
					R.color.hui));
			contaxt_image.setImageResource(R.drawable.chatter_index_tongshi_transp);
			zhuye_text.setTextColor(getResources().getColor(R.color.bottom_text_color_p));
			index_image.setImageResource(R.drawable.chatter_index_zhuye);
			break;
		case 1:
			zhuye_text.setTextColor(getResources().getColor(R.color.hui));
			index_image.setImageResource(R.drawable.chatter_index_zhuye_transp);
			me_Text.setTextColor(getResources().getColor(R.color.hui));
			me_image.setImageResource(R.drawable.chatter_index_aboutme_transp);
			footer_cooperation_icon.setImageResource(R.drawable.footer_tab_cooperation_nor);
			footer_cooperation_text.setTextColor(getResources().getColor(
					R.color.hui));
			contaxt_text.setTextColor(getResources().getColor(R.color.hui));
			contaxt_image.setImageResource(R.drawable.chatter_index_tongshi_transp);
			xiaoxi_Text.setTextColor(getResources().getColor(R.color.bottom_text_color_p));
			xiaoxi_image.setImageResource(R.drawable.chater_index_message);
			break;
		case 2:
			zhuye_text.setTextColor(getResources().getColor(R.color.hui));
			index_image.setImageResource(R.drawable.chatter_index_zhuye_transp);
			me_Text.setTextColor(getResources().getColor(R.color.hui));
			me_image.setImageResource(R.drawable.chatter_index_aboutme_transp);
			contaxt_text.setTextColor(getResources().getColor(R.color.hui));
			contaxt_image.setImageResource(R.drawable.chatter_index_tongshi_transp);
			xiaoxi_Text.setTextColor(getResources().getColor(R.color.hui));
			xiaoxi_image.setImageResource(R.drawable.chater_index_message_transp);
			footer_cooperation_icon.setImageResource(R.drawable.footer_tab_cooperation_hover);
			footer_cooperation_text.setTextColor(getResources().getColor(
					R.color.bottom_text_color_p));
			break;
		case 3:
			zhuye_text.setTextColor(getResources().getColor(R.color.hui));
			index_image.setImageResource(R.drawable.chatter_index_zhuye_transp);
			xiaoxi_Text.setTextColor(getResources().getColor(R.color.hui));
			xiaoxi_image.setImageResource(R.drawable.chater_index_message_transp);
			footer_cooperation_icon.setImageResource(R.drawable.footer_tab_cooperation_nor);
			footer_cooperation_text.setTextColor(getResources().getColor(
					R.color.hui));
			me_Text.setTextColor(getResources().getColor(R.color.hui));
			me_image.setImageResource(R.drawable.chatter_index_aboutme_transp);
			contaxt_text.setTextColor(getResources().getColor(R.color.bottom_text_color_p));
			contaxt_image.setImageResource(R.drawable.chatter_index_tongshi);
			break;
		case 4:
			zhuye_text.setTextColor(getResources().getColor(R.color.hui));
			index_image.setImageResource(R.drawable.chatter_index_zhuye_transp);
			xiaoxi_Text.setTextColor(getResources().getColor(R.color.hui));
			xiaoxi_image.setImageResource(R.drawable.chater_index_message_transp);
			footer_cooperation_icon.setImageResource(R.drawable.footer_tab_cooperation_nor);
			footer_cooperation_text.setTextColor(getResources().getColor(
					R.color.hui));
			contaxt_text.setTextColor(getResources().getColor(R.color.hui));
			contaxt_image.setImageResource(R.drawable.chatter_index_tongshi_transp);
			me_Text.setTextColor(getResources()
					.getColor(R.color.bottom_text_color_p));
			me_image.setImageResource(R.drawable.chatter_index_aboutme);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		DialogUtils.Exit(mContext);
	}

	public void initPushAndLocat() {
		// 1.检测设置文件
		ConfigManager configManager = ConfigManager.getInstance();
		// 2.启动服务
		boolean allowLocat = configManager.isAllowLocation();
		Log.d("kaiqidingweifuwu", "shifoukaiqi:" + allowLocat);
		if (allowLocat) {
			Intent ls = new Intent(this, DingWeiService.class);
			this.stopService(ls);
			this.startService(ls);
		}

		// 友盟开启推送
		boolean isAllowPush = configManager.isAllowPush();
		if (isAllowPush) {
			ZentaRioPushManager.getInstance().resumePushWork();
		} else {
			ZentaRioPushManager.getInstance().stopPushWork();
		}

		Intent bindingService = new Intent(this, BindingService.class);
		startService(bindingService);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		Log.d("celajianting","侧拉监听" + groupPosition + childPosition);
		menuHome.setSelected(false);
		menuSetting.setSelected(false);
		menu_foot.setVisibility(View.VISIBLE);
		AppContext.iscomeMenu = true;//添加这个标志为主页菜单跳转。
		// 通过group 获得对应的child集合
		MenuModel groupMenu = mMenuAdapter.getGroup(groupPosition);
		MenuTabModel tabMenu = mMenuAdapter.getChild(groupPosition,
				childPosition);
		AppContext.indexUrl = UrlManager.getRootUrl()
				+ UrlTools.getModuleUrl(groupMenu.id, groupMenu.label);

		String url = UrlManager.getRootUrl()
				+ UrlTools.getTabsUrl(tabMenu, groupMenu);
		AppContext.urlString = url;
		menuHome.setSelected(true);
		menuSetting.setSelected(false);
		module_list.setItemChecked(mGroupPosition + mChildPosition + 1, false);
		mGroupPosition = -1;
		MenuManager.getInstance().enterMenuDetailOrList(tabMenu, this);
		return true;
	}

	int slidingtag = 0;
	List<MenuModel> menusend = null;

	public void onEventMainThread(EventList.MenuFillEvent event) {
		Log.d("celajianting", "主页数据传递回来");
		if (event.isError()) {
			Log.d("slidingceshi1", "主页数据返回错误");
			return;
		}
		menusend = new ArrayList<MenuModel>();
		MenuPopj menuPopj = event.getData();
		List<MenuModel> menus = menuPopj.data;
		int size = menus.size();
		if (size > 0 && menus.get(0).tab != null && menus.get(0).tab.size() > 1) {
			Log.d("zhuyedaya", "主页数据：" + size + menus.get(0).tab.get(1).imageId);
		}
		MenuManager.getInstance().filterMenus(menus);

		for (int i = 0; i < menus.size(); i++) {
		}
		CacheManager.getInstance().cacheMenu(menus);
		menusend = menus;
		Log.d("slidingceshi", "数据加载全部" + menus.size());
		fillMenu(true, menus);
	}

	private void fillMenu(boolean fromnetwork, List<MenuModel> menus) {
		if (ListUtils.isEmpty(menus)) {
			return;
		}

		ccMenu = menus.get(0);

		int selectedIndex = 0;
		for (int i = 0; i < menus.size(); i++) {
			MenuModel menuModel = menus.get(i);
			if (StringUtils.equals(menuModel.state, "1")) {
				ccMenu = menuModel;
				slidingtag = i;
				selectedIndex = i;
			}
		}
		if (fromnetwork || mMenuAdapter == null) {
			mMenuAdapter = new MyMenuAdapter(menus, this);
		}
		module_list.setAdapter(mMenuAdapter);
		module_list.setGroupIndicator(null);
		module_list.setOnChildClickListener(this);
		module_list.setOnGroupClickListener(groupListener);

		module_list.expandGroup(selectedIndex);

		Fragment f = null;
		try {
			f = fragments.get(0);
		} catch (Exception e1) {
		}

		if (f != null && f instanceof MainUIFragment && f.isResumed() && fromnetwork) {
			MainUIFragment mainfra = (MainUIFragment) f;
			ccMenu.isshuaxin = true;
			mainfra.initData();
		}
	}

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
		EventEngine.uregister(this);
		if (instance == this) {
			instance = null;
		}
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			Tools.handle(e);
		}
		super.onDestroy();
		try {
			if (RunTimeManager.getInstance().isTestModel()) {
				AppManager.getInstance().clearTestModel();
			}
		} catch (Exception e) {
			Tools.handle(e);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shezhi_menu:// 选择关联设置页面
			Log.d("shezhi_menu", "点击了设置");
			menu_foot.setVisibility(View.GONE);
			// 首页界面跳转使用过的缓存
			SharedPreferences preferences = getSharedPreferences("jump", MODE_PRIVATE);
			SharedPreferences.Editor edprferences = preferences.edit();
			edprferences.clear();
			edprferences.putString("lyjs", "nObacks");
			edprferences.commit();
			tabSelect(5);
			menuHome.setSelected(false);
			menuSetting.setSelected(true);
			int position = 0;
			for (int i = 0; i < mGroupPosition; i++) {
				if (module_list.isGroupExpanded(i)) {
					position = position + mMenuAdapter.getChildrenCount(i);
				}
			}
			module_list.setItemChecked(mGroupPosition + mChildPosition
					+ position + 1, false);
			Log.d("clicked1", "选择了：" + mGroupPosition + mChildPosition);
			menu.toggle();
			mGroupPosition = -1;

			break;
		case R.id.shouye_menu:// 选择了首页，同时跳转至首页
			tabSelect(0);
			menu_foot.setVisibility(View.VISIBLE);
			menu.toggle();
			menuHome.setSelected(true);
			menuSetting.setSelected(false);
			int position1 = 0;
			for (int i = 0; i < mGroupPosition; i++) {
				if (module_list.isGroupExpanded(i)) {
					position1 = position1 + mMenuAdapter.getChildrenCount(i);
				}
			}
			module_list.setItemChecked(mGroupPosition + mChildPosition
					+ position1 + 1, false);
			Log.d("clicked", "选择了：" + mGroupPosition + mChildPosition);
			mGroupPosition = -1;
			break;

		case R.id.phototext:
			showSelectImg();

			break;
		default:
			break;
		}
	}

	// 加载微信扫描登录
	private void loginWebView() {
		webview = (WebView) findViewById(R.id.loginwebview);
		WebSettings setting = webview.getSettings();
		setting.setAllowFileAccess(true);
		setting.setJavaScriptEnabled(true);

		webview.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (URLUtil.isNetworkUrl(url)) {
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				int index = url.indexOf(";");
				String newurl;
				if (index != -1) {
					newurl = url.substring(0, index);
				} else {
					newurl = url;
				}

				if (newurl.equals(UrlTools.weixinUrl + UrlTools.loginWeb)
						|| newurl.equals(UrlTools.weixinUrl + "/main.action")
						|| newurl.equals(UrlTools.weixinUrl
								+ "/WeiXin_index.action")) {
					AppContext.islogining = true;
				}
				super.onPageFinished(view, url);
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}

		});

		webview.loadUrl(UrlManager.getBindingUrl()
				+ RunTimeManager.getInstance().getServerBinding());
	}

	// 加载图片
	private void showSelectImg() {
		Intent i = new Intent(MainUIActivity.this,
				SelectPictureActivity.class);

		startActivityForResult(i, 70);

	}

	private void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1); // 裁剪框比例
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150); // 输出图片大小
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3); // 裁剪图片

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (CApplication.isTokenPush && UserManager.getManager().isLogin()) {
			if (!TextUtils.isEmpty(CApplication.tokens)) {
				PushEngineImpl pushEngineImpl = new PushEngineImpl();
				CApplication.isTokenPush = false;
				PushPresenter pushPresenter = new PushPresenter();
				pushPresenter.registerBind(CApplication.tokens);
			}
		}

		// 首页界面跳转使用过的缓存
				SharedPreferences preferences = getSharedPreferences("jump", MODE_PRIVATE);
				SharedPreferences.Editor edprferences = preferences.edit();
				edprferences.clear();
				edprferences.putString("lyjs", "nObacks");
				edprferences.commit();

		try {
			setMessageNum();// 设置消息数量
			setChatMessageNum();// 设置环信消息数量

		} catch (Exception dbe) {

		}
		EMChatManager.getInstance().registerEventListener(this,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage,
						EMNotifierEvent.Event.EventOfflineMessage,
						EMNotifierEvent.Event.EventConversationListChanged });
	}

	@Override
	protected void onStop() {
		EMChatManager.getInstance().unregisterEventListener(this);
		setChatMessageNum();

		super.onStop();

	}

	@Override
	public void onEvent(EMNotifierEvent event) {

		switch (event.getEvent()) {
		case EventNewMessage:

			EMMessage message = (EMMessage) event.getData();
			IMHelper.getInstance().getNotifier().onNewMsg(message);
			toast.setTextNoImage(getString(R.string.yunxinmessage))
					.Short(getApplicationContext(), "").show(30,
							getApplicationContext());
			break;

		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				setChatMessageNum();
				refreshMessage();
			}
		});
	}

	private void refreshMessage() {

		if (currentTab == 3) {

			NewCoworkerListFragment fragment = (NewCoworkerListFragment) fragments
					.get(3);
			fragment.Imsets();
		}
	}

	private void refreshMessageTz() {

		switch (currentTab) {
		case 0:
			MainUIFragment mainUIFragment = (MainUIFragment) fragments.get(0);
			mainUIFragment.MessageSetNCL();
			break;
		case 1:
			MainMessageFragment fragment1 = (MainMessageFragment) fragments
					.get(1);
			fragment1.MessageSetNCL();

			break;

		case 2:
			DynamicMainFragment fragment22 = (DynamicMainFragment) fragments
					.get(2);
			fragment22.MessageSetNCL();

			break;
		case 3:
			NewCoworkerListFragment fragment2 = (NewCoworkerListFragment) fragments
					.get(3);
			fragment2.Imsets();
			break;
		case 4:
			Newmainmefragments fragment4 = (Newmainmefragments) fragments
					.get(4);
			fragment4.MessageSetNCL();

			break;

		default:
			break;
		}
	}

	private void loginIM() {// 登录IM

		UserModel mUserModel = UserManager.getManager().getUser();
		final String hxName = ContactsManager.getInstance().encodeHXuserName(
				mUserModel.userId);
		LogUtils.d("imchat", "登录帐号:" + hxName);
		if (IMHelper.getInstance().isLoggedIn()
				&& StringUtils.equals(IMHelper.getInstance()
						.getCurrentUsernName(), hxName)) {// 已经登录过了
			LogUtils.d("imchat", "已经登录了。。");
			loadIMData();
		} else {// 还从来没有登陆过
			PreferenceManager.getInstance().removeCurrentUserInfo();

			EMChatManager.getInstance().login(hxName, "IM_PASSWORD_PLACEHOLDER",
					new EMCallBack() {

						@Override
						public void onSuccess() {
							LogUtils.d("imchat", "登录成功。。");
							IMHelper.getInstance().setCurrentUserName(hxName);
							IMHelper.getInstance()
									.registerGroupAndContactListener();
							loadIMData();
						}

						@Override
						public void onProgress(int i, String s) {
						}

						@Override
						public void onError(int i, String s) {
						}
					});
		}
	}

	private void loadIMData() {
		LogUtils.d("imchat", "开始loading。。");
		EMGroupManager.getInstance().loadAllGroups();
		EMChatManager.getInstance().loadAllConversations();

		long contaxtNum = OrmManager.getManager().getOrm()
				.queryCount(CoworkerEntity.class);
		if (contaxtNum < 5) { // 如果联系人小于5个，则认为没有同步过通讯录
			ContactsManager.getInstance().syncContactes();
		}
	}

	public static MenuModel getCCMenuItems() {
		return ccMenu;
	}

	public List<MenuModel> getSendmenus() {
		return menusend;
	}

	public void showClearLogin(final Context context) {
		String shuti = null;
		String nrong = null;
		if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
			shuti = "Log Out";
			nrong = "Are you sure you want to log out?";
		} else {
			shuti = "注销账户";
			nrong = "亲！确认注销吗？";
		}

		DialogUtilsZhuXiao.showWarn(mContext, shuti, nrong,
				new DialogUtilsZhuXiao.DialogOnClickListeners() {
					@Override
					public void onClickPositive(final android.app.Dialog dialog) {

						IMHelper.getInstance().logout(false, new EMCallBack() {

							@Override
							public void onSuccess() {
								MainUIActivity.this.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										loginOut();

									}
								});

							}

							@Override
							public void onProgress(int i, String s) {
							}

							@Override
							public void onError(int i, String s) {
								dialog.cancel();
							}
						});

					}

					@Override
					public void onClickNegative(final Dialog dialog) {
						dialog.cancel();
					}
				});

	}

	/**
	 * 注销到登录页面
	 */
	private void loginOut() {

		CacheManager.getInstance().clear(); // 清除数据库任务中数据

		UserManager.getManager().clearUser();

		RunTimeManager.getInstance().clearUserCache();

		ContactsManager.getInstance().clearContactCache();

		AsyncClient.getInstance().clear(mContext);

		UserManager.getManager().savezhuxiao(true);

		Intent loginIntent = new Intent(mContext, LoginNewActivity.class);
		loginIntent.putExtra("page.index", 5);
		mContext.startActivity(loginIntent);
		AppManager.getInstance().AppExit();
	}

	// 获取传过来的值
	public int setInt() {
		return mFrom;
	}

	public void showCallPhone(final Context context) {
		String shuti = null;
		String nrong = null;
		if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
			shuti = "Telephone";
			nrong = "Dear！ Make sure you dial the number ?";
		} else {
			shuti = "电话";
			nrong = "亲！确认拨打电话？";
		}

		com.zentario.mobile.weight.DialogUtils.showWarn(mContext,
				shuti, nrong,
				new com.zentario.mobile.weight.DialogUtils.DialogOnClickListener() {
					@Override
					public void onClickPositive(final android.app.Dialog dialog) {

						Intent intent = new Intent(Intent.ACTION_CALL);
						Uri data = Uri.parse("tel:" + "4001234567");
						intent.setData(data);
						startActivity(intent);
					}

					@Override
					public void onClickNegative(final Dialog dialog) {
						dialog.cancel();
					}
				});

	}

	/**
	 * 云贴权限设置，需要服务器接口数据控制
	 */
	public void setHttp() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("binding", RunTimeManager
				.getInstance().getServerBinding());
		requestParams.addBodyParameter("serviceName", "getChatterSetup");

		Log.d("列表值url-------------------------", UrlManager.getInterfaceUrl()
				+ "?binding=" + "***"
				+ "&serviceName=getLookupValue" + "&objectId=" + "2016360343BD7B2SQ2PO"
				+ "&pageSize=" + "1" + "&keyword=");
		httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(),
				requestParams, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException e, String s) {

						Log.d("列表值接口失败-------------------------", s);

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						Log.d("列表值接口成功-------------------------",
								responseInfo.result);

						Gson gson = new Gson();
						String json = responseInfo.result;
						Qxbeau qxbeau = null;
						qxbeau = gson.fromJson(json.toString(), Qxbeau.class);
						qxyuntie = qxbeau.getData().getChattersetup();
						android.util.Log.i("TAG", "aaaaaaaaa" + qxbeau);
						if ("false".equals(qxyuntie)) {
							footer_cooperation_container.setVisibility(View.GONE);
						} else {
							footer_cooperation_container.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	private void intentAbout() {
		aboutPersion.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				menu.toggle(false);
				Intent intent = new Intent(MainUIActivity.this,
						Myinformation.class);
				SaveTemporaryData.mSmart = "";
				intent.putExtra("userId",
						RunTimeManager.getInstance().getUserId());
				intent.putExtra("isme", "shouye");
				intent.putExtra("name", UserManager.getManager().getUser().userName);
				startActivity(intent);
			}
		});
	}

	private void initRequestDataTz() {
		xlsx_x_bsr.postDelayed(new Runnable() {

			@Override
			public void run() {
				xlsx_x_bsr.autoRefresh(true);
			}
		}, 150);
	}

	private void initRefreshTz() {
		xlsx_x_bsr.setLoadingMinTime(1000);
		xlsx_x_bsr.setPtrHandler(this);
		PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
		header.setbg();
		xlsx_x_bsr.setHeaderView(header);
		xlsx_x_bsr.addPtrUIHandler(header);
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
			View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame,
				xmListview, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		initMessage();

	}

	private void initMessage() {
		event = new BeauEventList.BeauTongzhiEvent();
		tongzhiImpl.tongzhiDate(event);
	}

	public void onEventMainThread(BeauEventList.BeauTongzhiEvent event) {
		if (event.isError()) {
			xlsx_x_bsr.refreshComplete();
			return;
		}

		List<BeauTongzhi> list = event.getData();
		tzadapter_x = new SlidingRightAdapter(list, mContext);
		xmListview.setAdapter(tzadapter_x);
		xlsx_x_bsr.refreshComplete();
		long unreadCount = 0;
		for (int i = 0; i < list.size(); i++) {
			String status = list.get(i).status;
			if ("0".equals(status)) {
				unreadCount += 1;
			}
		}
		RunTimeManager.getInstance();
		RunTimeManager.setMessageNx(unreadCount);
		EventEngine.post(new MessageNumX(unreadCount));

	}

	private void initMessageNum() {
		try {
			PushSaveMessageDB pushSaveMessageDB = new PushSaveMessageDB(
					this, UserManager.getManager().getUser().userId
							+ "pushsavemessage");
			boolean isExit = pushSaveMessageDB.isExit();
			if (isExit) {
				pushSaveMessageDB.getNewPushSaveMessageNum();

			}

		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不保存页面状态
	}

	@Override
	public int getLayoutId() {
		return R.layout.act_main;
	}

	class MyMessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				String action = intent.getAction();

				// 接收到推送请求消息后,需要更新消息列表
				if (action.equals("MESSAGE_SYSTEM")
						|| action.equals("message_chat")
						|| action.equals("MESSAGE_DAISHENPI")
						|| action.equals("MESSAGE_DAIBANRENWU")
						|| action.equals("message_richeng_event")
						|| action.equals("task_num")
						|| action.equals("event_num")
						|| action.equals("caogao_num")
						|| action.equals("daishenpi_num")
						|| action.equals("chat_num")
						|| action.equals("MESSAGE_SYSTEM_NUM")) {
					try {
						setMessageNum();
						setChatMessageNum();
					} catch (DbException e) {
						e.printStackTrace();
					}
				} else if (action.equals("SHEBEI_ZHUCE")) {
					// 设备注册，此处不处理
				}
				// 更新用户头像
				else if (action.equals("update_user_icon")) {
					menuUserLogo.setImageBitmap(AppContext.topicon);
				}
				// 附件保存后打开
				else if (action.equals("open_file")) {
					FileUtil.openFile(context, new File(AppContext.filePath));
				}
				else if(action.equals("getweixinlogin")){
					//微信扫码登录成功，此处不处理
				}
				// web跳转到首页
				else if (action.equals("web_to_menu")) {
					tabSelect(0);
					menu_foot.setVisibility(View.VISIBLE);
					menuHome.setSelected(true);
					menuSetting.setSelected(false);
					module_list.setItemChecked(mGroupPosition + mChildPosition
							+ 1, false);
					mGroupPosition = -1;

				}

			} catch (Exception e) {
				Tools.handle(e);
			}

		}
	}


}
