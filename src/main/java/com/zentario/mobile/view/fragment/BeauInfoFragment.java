/*
 * Shows one record's detail screen. It has a header with the record's name, subtitle and icon, a
 * three-page pager (a dynamics list, a web detail page and a related-lists page), and a footer of
 * actions such as call, share, convert, quick record and add activity. init reads the record id
 * and names from the fragment arguments, wires the views, registers broadcast receivers and
 * EventEngine, builds the pager and requests tab info; onResume then calls refreshInfoData to
 * request detail and related data. The onEventMainThread handlers store those results in
 * mBeauInfo1 to mBeauInfo4, fill the header and footer, choose the starting page and reload the
 * related list. The pager's height is set by hand: each page measures its content into length1,
 * length2 or length3, and setHeight applies the value for the page on screen. Many branches depend
 * on the first three characters of mEntityId and on static fields of SaveTemporaryData that other
 * screens also read and write.
 */
package com.zentario.mobile.view.fragment;

import Decoder.BASE64Decoder;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.ui.viewgroup.CustomViewpager;
import com.zentario.cloudframe.ui.viewgroup.LazyViewPager;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BeauInfoAboutAdapter;
import com.zentario.mobile.adapter.DynamicAdapter;
import com.zentario.mobile.adapter.RelevantChatAdatper;
import com.zentario.mobile.adapter.RelevantPopAdapter;
import com.zentario.mobile.bull.ShopAddressActivity;
import com.zentario.mobile.dao.BeauInfoWeiTieDao;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dao.impl.ChatterEngineImpl;
import com.zentario.mobile.dialog.BeauInfoFastRecordDialog;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.beau.BeauInfoTabEntity;
import com.zentario.mobile.entity.chatter.ChatterEventType;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.event.refresh.RefreshEntiityListEvent;
import com.zentario.mobile.manager.CacheManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.presenter.OtherPresenter;
import com.zentario.mobile.util.PopuWindowUtils;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.BeauLitterListActivity;
import com.zentario.mobile.view.activity.CreateMultipleListActivity;
import com.zentario.mobile.view.activity.EditorActivity;
import com.zentario.mobile.view.activity.MapsActivity;
import com.zentario.mobile.view.activity.NewContact;
import com.zentario.mobile.view.activity.NewMoreActivity;
import com.zentario.mobile.view.activity.NewMoreForAssetsActivity;
import com.zentario.mobile.view.activity.NewSelectActivity;
import com.zentario.mobile.view.activity.TaskManagementHistoryActivty;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.base.BaseWebViewFragment;
import com.zentario.mobile.view.dynamic.dynamic.DynamicFragment;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.market.MarketActivityInfoActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.NewWebView;
import com.zentario.mobile.view.web.NewWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.weight.EmptyLayout;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.easemob.chat.EMChat;
import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.torrimex.bean.EventData;
import com.torrimex.model.PostShare;
import com.torrimex.utils.AnimViewUtils;
import com.torrimex.utils.SaveTemporaryData;
import com.zentario.mobile.util.DialogUtils;
import com.torrimex.utils.VoiceMediaManager;
import com.torrimex.view.activity.beautMore.BusinChangeActivity;
import com.torrimex.view.activity.beautMore.ConvertCustomersActivity;
import com.torrimex.view.activity.editpicture.PictureUtils;
import com.torrimex.view.activity.picutils.DrawAct;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the radio-group and title-bar listeners and two BeauInfoShareSet callbacks. initViews
 * registers this instance with BeauInfoShareSet, so share() and changeLei can be triggered from
 * outside the fragment as well as from its own buttons.
 */
public class BeauInfoFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, ZentaRioTitleBar.OnTitleBarClickListener, BeauInfoShareSet.BeauInfoShareDao, BeauInfoShareSet.BeauInfoGenggaiJilu {

    /**
     * The three pager pages, created together in initViewPager. Their positions in the adapter
     * list fix the indexes used throughout the class: 0 is dynamics, 1 is detail, 2 is related.
     * The receivers test them for null before use.
     */
    private MyDynamicFragment mDynamicFragment;
    private AboutFragment aboutEvent;
    private MyDetailWeb mDetailFragment;

    /**
     * Record id, taken from the "web" argument or else from "beau.id". Its first three characters
     * choose the requested field set, the subtitle fields, the footer buttons and the task URL
     * type. Every substring(0, 3) on it needs at least three characters; refreshInfoData is the
     * only place that checks the length first.
     */
    private String mEntityId;
    private String mEntityNameID;
    @Bind(R.id.container)
    LinearLayout mContainer;
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @Bind(R.id.layoutTop)
    FrameLayout layoutTop;
    @Bind(R.id.layoutBack)
    RelativeLayout layoutBack;
    @Bind(R.id.beau_info_edit_web)
    RelativeLayout beau_info_edit_web;

    @Bind(R.id.footer_cooperation_text)
    TextView footer_cooperation_text;

    @Bind(R.id.footer_cooperation_icon)
    ImageView footer_cooperation_icon;

    @Bind(R.id.message_num_tz)
    TextView message_num_tz;
    @Bind(R.id.message_num_99)
    TextView message_num_99;

    /**
     * mBeauInfo1 holds the detail result, that is, the record fields and tab labels. mBeauInfo2
     * and mBeauInfo4 are both set to the same related-data object. mBeauInfo3 holds the tab
     * result, whose defaultTabId chooses the starting page. Each stays null until its event
     * handler runs, so readers check for null.
     */
    private BeauInfoEntity mBeauInfo1;
    private BeauInfoEntity mBeauInfo2;
    private BeauInfoTabEntity mBeauInfo3;
    private BeauInfoEntity mBeauInfo4;

    @Bind(R.id.menu_foot)
    LinearLayout menu_foot;

    @Bind(R.id.toastHintContents)
    TextView toastHintContent;

    @Bind(R.id.imgDeletess)
    ImageView imgDeletess;

    @Bind(R.id.radiogroup)
    RadioGroup radiogroup;
    @Bind(R.id.beau_information)
    LinearLayout beau_information;


    @Bind(R.id.beau_detail)
    TextView beau_detail;

    @Bind(R.id.beau_callll)
    LinearLayout beau_callll;
    @Bind(R.id.beau_fenxiang)
    LinearLayout beau_fenxiang;
    @Bind(R.id.beau_zhuanhuan)
    LinearLayout beau_zhuanhuan;


    @Bind(R.id.gengduo)
    LinearLayout gengduo;
    @Bind(R.id.kuaisujilu)
    LinearLayout kuaisujilu;
    @Bind(R.id.tianjiahuodong)
    LinearLayout tianjiahuodong;

    @Bind(R.id.xiangyingquyu)
    LinearLayout xiangyingquyu;

    private String title;
    private String name;
    @Bind(R.id.beau_name)
    TextView beau_name;

    @Bind(R.id.beau_name_sub)
    TextView beau_name_sub;
    private String shopName;
    private String shopId;
    String listTitleName;
    @Bind(R.id.beau_info_image)
    ImageView beauInfoImage;

    String contexteditold = null;
    String contexteditnew = null;

    /**
     * Close button of the hint bar that changeLei shows; it hides the whole layoutTop frame, not
     * only the animated inner layout.
     */
    @OnClick(R.id.imgDeletess)
    public void imgDeletess() {
        layoutTop.setVisibility(View.GONE);
    }

    @Bind(R.id.beau_info_check_line)
    View checkLine;
    public ViewPager mmViewPager;

    @Bind(R.id.bianji)
    LinearLayout bianji;

    protected WebView mmebView;
    private ImageView[] ivPoints;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the shared quick-action flag before the view is built, so a value left by an
        // earlier screen is not acted on by the "call" check in onResume. The detail handler may
        // set it again for some record types.
        SaveTemporaryData.mSmart = "";
        // Shows the loading dialog at once. The detail and related-data handlers dismiss it when
        // their results are applied.
        this.onShowLoadingDialog();
        initAppear();
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private Handler handler;

    private String mObjId;

    private String mObjName;
    public String ObjId;

    /**
     * These defaults hold only until initHeader. It replaces from, callLog and mShiJian with the
     * argument values, or with empty strings when absent. onClickLeft compares from with "webview"
     * and "newwebview", and mShiJian with "matter".
     */
    public String from = "iss";
    public String callLog = null;
    public String names = null;
    public String mTiles;
    public String mShiJian = "isa";
    public String chatter;
    public String mVoiceTimeLength;

    /**
     * Set to 2 by the edit button, by changeLei and by onResume after a saved web page is
     * reported. MyDetailWeb.onResume reloads the web page whenever the value is 2. Nothing in this
     * class sets it back, so once it is 2 every later resume of the detail page reloads.
     */
    private int refreshState = 0;
    /**
     * Read once, when the fragment is constructed. The value "en" switches fillEventTypes, the
     * right-menu labels and the no-phone toast to English; any other value selects the Chinese
     * literals.
     */
    private String language = RunTimeManager.getInstance().getlanguage();
    public String mVoiceBaseCode;
    public String jsonname;
    private Dialog loadingDialog;

    private List<View> viewPagerList = new ArrayList<View>();//界面列表
    private int mPageSize = 4;
    private boolean mJudge = false;
    private int totalPage;
    private LinearLayout layout;

    public TextView ceshisss;
    public EventData eventData;
    public String mData;
    public String mName;
    public String mUrls;
    public String returnCode;
    public String voiceId;


    private BeauPresenter mBeauPresenter = new BeauPresenter();
    /**
     * Code of the page to open first: "0001" is dynamics, "0002" is detail and "0003" is related,
     * as setItemJudge maps them. Any other code leaves the pager where it is. The tab handler
     * overwrites it with the server's defaultTabId.
     */
    private String checkviewpager = "0001";
    private PopupWindow mRightMenu;
    public boolean isresum = true;
    /**
     * Page index the underline was last animated to. topBarChange animates from this index to the
     * new one and then stores the new one, so it must stay in step with every call that moves the
     * line.
     */
    private int currentIndex = 0;


    @Override
    public void init() {

        initViews();
        initListener();
        initHeightScreen();
        initHeader();
        initEntityMap();
        // Undone by EventEngine.uregister in onDestroy. The onEventMainThread methods of this
        // class are the handlers for detail, related, tab, follow, share and message-count events.
        EventEngine.register(this);
        initContainer();
        registerDynamicRefreshReceiver();
        radiogroup.setOnCheckedChangeListener(this);
        initViewPager();
        initReceiver();
        initChatterEventTypes();
        // The reply is handled by the BeauInfoTabEvent handler, which picks the starting page
        // through setItemJudge.
        mBeauPresenter.getBeauTabInfo(mEntityId, mEntityNameID);

    }

    /**
     * One third of the screen width, the width of one tab's underline segment. widthPixels / 3 is
     * integer division done before the value is widened to float: a 1080-pixel screen gives 360,
     * and a 1081-pixel screen also gives 360.
     */
    private float lineWidth;
    public int length1;
    public int length2;
    public int length3;
    public String mType = "amr";
    /**
     * Durations in milliseconds for the fade animations built in initAppear: 3000 ms for three of
     * them and 3300 ms for disappearAnimator2.
     */
    public int ts = 3000;
    public int ats = 3300;
    public boolean Booappear = true;


    //淡入淡出动画
    public void initAppear() {
//        设置图片存在的地方
        String paths = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
        File file = new File(paths, "su.jpg");
//        如果路径不存在
        if (!file.exists()) {
//        创建路径
            file.mkdirs();
        }
//        淡入
        appearAnimator = new AlphaAnimation(0.0f, 1.0f);
        appearAnimator.setDuration(ts);
        appearAnimator2 = new AlphaAnimation(0.0f, 1.0f);
        appearAnimator2.setDuration(ts);
//		消失
        disappearAnimator = new AlphaAnimation(1.0f, 0.0f);
        disappearAnimator.setDuration(ts);
        disappearAnimator2 = new AlphaAnimation(1.0f, 0.0f);
        disappearAnimator2.setDuration(ats);
    }


    private AlphaAnimation appearAnimator;
    private AlphaAnimation appearAnimator2;
    private AlphaAnimation disappearAnimator;
    private AlphaAnimation disappearAnimator2;

    public boolean isCall = false;
    public boolean isPermission = false;
    /**
     * Read from the "isAssets" argument in initViews. When true, the more button opens
     * NewMoreForAssetsActivity and also passes listTitle.
     */
    public boolean isAssets = false;

    public void initViews() {
        // A no-argument Handler binds to the looper of the calling thread, which is the main
        // thread during init. setHeight and JsCallAndriod post through it, so it must exist before
        // the setHeight call below.
        handler = new Handler();
        // Registers this fragment as the BeauInfoShareDao for share() and as the
        // BeauInfoGenggaiJilu for changeLei.
        BeauInfoShareSet.getInstance().addBeauInfoShare(this);//分享的接口
        BeauInfoShareSet.getInstance().addBeauInfoChange(this);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        lineWidth = dm.widthPixels / 3;
        // Quick-record dialog, created once here and shown by the kuaisujilu button.
        dialog = new BeauInfoFastRecordDialog(getActivity(), R.style.DialogLoadingTheme);
        beau_info_edit_web.setVisibility(View.GONE);
        // Initial pager height. setHeight adds 200, so the pager is 800 pixels tall until a page
        // reports its measured content.
        setHeight(600);
        shopName = getArguments().getString("beau.name", "");
        // Same lookup order as mEntityId in initHeader: "web" first, then "beau.id" when "web" is
        // empty.
        shopId = getArguments().getString("web", "");
        if ("".equals(shopId)) {
            shopId = getArguments().getString("beau.id", "");
        }
        // When the "beau.name" argument equals this fixed literal, the footer gets a different
        // text and icon. The edit button then opens ShopAddressActivity instead of the web editor.
        if ("门店".equals(shopName)) {
            footer_cooperation_text.setText("门店位置上传");
            footer_cooperation_icon.setImageResource(R.drawable.find_location_pressed);
        }
        isAssets = getArguments().getBoolean("isAssets", false);
    }

    public void initListener() {
        //添加活动透传
        xiangyingquyu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isdibu = false;
                return false;
            }
        });
        // Quick record first moves to the dynamics page. It then shows the dialog and hands it the
        // detail result and the id; mBeauInfo1 is still null if the detail reply has not come yet.
        // mBeauInfoTui is then set to "No", replacing whatever the detail handler stored.
        kuaisujilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRadioBtnb();
                dialog.show();
                dialog.setdata(mBeauInfo1, mEntityId);
                SaveTemporaryData.mBeauInfoTui = "No";
            }
        });
        // Add activity moves to the dynamics page and opens NewSelectActivity. It passes the type
        // list from fillEventTypes as the "Leftlist" Serializable, along with the id, the object
        // name id and jsonname. jsonname is the record name from the detail result and is null
        // until that arrives.
        tianjiahuodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRadioBtnb();
                if (mViewPager.getCurrentItem() != 0) {
                    mViewPager.setCurrentItem(0);
                    topBarChange(0);
                }
                List<String> Ltypes = fillEventTypes();
                Intent intent = new Intent(mContext, NewSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Leftlist", (java.io.Serializable) Ltypes);
                bundle.putString("mEntityId", mEntityId);
                bundle.putString("mEntityNameID", mEntityNameID);
                bundle.putString("jsonname", jsonname);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // Edit opens the shop-address screen for the fixed shop name; otherwise it opens the web
        // editor. Setting refreshState to 2 makes the detail page reload on its next resume. The
        // callback proxy is created with "com.zentario.mobile.refresh", the same action
        // initReceiver registers SyncReceiver for. The proxy is told to watch "m=save" and
        // "m=edit" URLs and the home action.
        bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("门店".equals(shopName)) {
                    Intent intent = new Intent(mContext, ShopAddressActivity.class);
                    intent.putExtra("id", shopId);
                    startActivity(intent);
                    return;
                }
                refreshState = 2;
                Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                WebSyncDefaultProxy.MonitorParam param1 = new WebSyncDefaultProxy.MonitorParam(
                        new String[]{"m=save", "m=edit"}, 1, new String[]{"/WeiXin_index.action"},
                        true, 2);
                intent.putExtra("callback", WebSyncDefaultProxy
                        .creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(param1).addHomeMonitor());
                // The case-insensitive "attachement" object name id selects the alternate edit URL
                // from getEntityDetailEditUrl1; every other object name uses
                // getEntityDetailEditUrl.
                if (StringUtils.equalsIgnoreCase(mEntityNameID, "attachement")) {
                    intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager
                            .getManager().getEntityDetailEditUrl1(mEntityId)));
                    startActivity(intent);
                } else {
                    intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager
                            .getManager().getEntityDetailEditUrl(mEntityId)));
                    startActivity(intent);
                }
            }
        });

        // Share moves to the detail page (index 1) and calls setShare. setShare asks the server
        // for share permission before any share dialog appears.
        beau_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRadioBtna();
                if (mViewPager.getCurrentItem() != 1) {
                    mViewPager.setCurrentItem(1);
                    topBarChange(1);
                }

                if (mmebView != null) {
                    setShare();
                } else {
                    setShare();
                }

            }
        });
        // More passes every identifying field the next screen needs. The three serialized lists
        // are added only when the matching result has arrived, so the target screen must allow
        // them to be missing.
        gengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                Intent intent;
                if (isAssets) {
                    intent = new Intent(mContext, NewMoreForAssetsActivity.class);
                    bundle.putString("listTitle", listTitleName);
                } else {
                    intent = new Intent(mContext, NewMoreActivity.class);
                }
                bundle.putString("mPersionName", mPersionName);
                bundle.putString("mPersionNameIds", mPersionNameIds);
                bundle.putString("mPname", mPname);
                bundle.putString("mObjId", mObjId);
                bundle.putString("mObjName", mObjName);
                bundle.putString("mEntityId", mEntityId);
                bundle.putString("mEntityNameID", mEntityNameID);
                bundle.putBoolean("beau.ismefollow", isMeFollow);
                bundle.putString("mShiJian", mShiJian);
                bundle.putString("from", from);
                bundle.putString("jsonname", jsonname);
                if (mBeauInfo2 != null) {
                    bundle.putSerializable("mBeauInfo.relationCreateUrl", (Serializable) mBeauInfo2.relationCreateUrl);
                }
                if (mBeauInfo4 != null) {
                    bundle.putSerializable("mBeauInfo.recordIdButton", (Serializable) mBeauInfo4.recordIdButton);
                }
                if (mBeauInfo1 != null) {
                    bundle.putSerializable("mBeauInfo.tabLabel", (Serializable) mBeauInfo1.tabLabel);
                }
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void share() {
        setRadioBtna();
        if (mViewPager.getCurrentItem() != 1) {
            mViewPager.setCurrentItem(1);
            topBarChange(1);
        }

        if (mmebView != null) {
            setShare();
        } else {
            setShare();
        }
    }

    @Override
    public void changeLei(String leixing) {
        if (!"".equals(leixing) && !"保存成功".equals(leixing)) {

                refreshState = 2;
                layoutTop.setVisibility(View.VISIBLE);
                layoutBack.setVisibility(View.GONE);
                toastHintContent.setText(leixing);
                AnimViewUtils animViewUtils = new AnimViewUtils();
                animViewUtils.appearToast(layoutBack);

        }
    }

    private int editHeight = 0;
    private int pingmuHeight = 0;
    private int jianpanHeight = 0;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /*****
     * 初始化屏幕的大小
     *****/
    public void initHeightScreen() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;


    }

    /**
     * Maps a three-character id prefix to the list of field names requested for such records. The
     * keys are "001", "002", "003", "004", "006" and "007", plus "other", which refreshInfoData
     * uses when no prefix matches.
     */
    private Map<String, String[]> mEntityTypes;

    /**
     * 需要不同相关的列表
     */
    private void initEntityMap() {
        // Each array comes from a string-array resource. For example, "003" maps to the array from
        // entity_type_contact and "001" to the array from entity_type_account.
        mEntityTypes = new HashMap<String, String[]>();
        String[] contact = mContext.getResources().getStringArray(
                R.array.entity_type_contact);
        String[] oppotunity = mContext.getResources().getStringArray(
                R.array.entity_type_opportunity);
        String[] lead = mContext.getResources().getStringArray(
                R.array.entity_type_lead);
        String[] account = mContext.getResources().getStringArray(
                R.array.entity_type_account);
        // 市场
        String[] shichang = mContext.getResources().getStringArray(
                R.array.entity_type_shichang);
        // 合同
        String[] hetong = mContext.getResources().getStringArray(
                R.array.entity_type_hetong);
        String[] other = mContext.getResources().getStringArray(
                R.array.entity_type_other);
        mEntityTypes.put("003", contact);
        mEntityTypes.put("002", oppotunity);
        mEntityTypes.put("004", lead);
        mEntityTypes.put("001", account);
        mEntityTypes.put("other", other);
        mEntityTypes.put("006", shichang);
        mEntityTypes.put("007", hetong);
        for (int i = 0; i < contact.length; i++) {

            Log.d("sbdata1", contact[i]);
        }
    }

    private String OwnerId;
    private String OwnerName;

    /**
     * 设置头标题
     */
    private void initHeader() {
        // The title starts as the "beau.name" argument. The detail handler later replaces it with
        // the first tab label's name.
        title = getArguments().getString("beau.name", "");
        mObjId = getArguments().getString("OBJID");
        mObjName = getArguments().getString("OBJNAME");

        mTiles = title;
        Log.d("sampleuser", mTiles);
        mEntityId = getArguments().getString("web", "");
        if ("".equals(mEntityId)) {
            mEntityId = getArguments().getString("beau.id", "");
        }
        try {
            from = getArguments().getString("from", "");
            callLog = getArguments().getString("callLog", "");
            mShiJian = getArguments().getString("matters", "");
            String mWhere = mShiJian;
        } catch (Exception e) {
        }
        chatter = getArguments().getString("chatter", "");
        mEntityNameID = getArguments().getString("beau.nameid", "");
        names = getArguments().getString("beau.name", "");
        ImageID = getArguments().getString("beau.imageid", "");
        isMeFollow = getArguments().getBoolean("beau.ismefollow", false);
        headerbar.setTitle(title);
        headerbar.setOnTitleBarClickListener(this);
        // Bell icon on the right of the title bar; onClickRight posts a MenuToggleEventR when it
        // is tapped.
        headerbar.setRightImageResource(R.drawable.lingdang);

        //这里添加了拨打电话后直接记录录音
        if (callLog != null && callLog.length() != 0 && callLog.equals("addphone")) {
            String readyTimelong = getArguments().getString("startTime", "");
            String readyendTime = getArguments().getString("endTime", "");
            String realTimes = "";
            // getString can throw when the fragment is not attached; the catch then uses the bare
            // record name as the activity text.
            try {
                realTimes = names + getString(R.string.beau_info_fragment_phone);
                AppContext.relevantName = names;

            } catch (Exception e) {
                realTimes = names;
                e.printStackTrace();
            }
            String receverName = names;
            Intent intent = new Intent(getActivity(), EditorActivity.class);
            intent.putExtra("urlId", mEntityId);
            intent.putExtra("key", "1");//判断typeLayout是否显示、判断是否是录音跳转的
            intent.putExtra("CustomerActivity", realTimes);//录音
            intent.putExtra("reuevantType", getString(R.string.beau_info_fragment_phone_activity));
            intent.putExtra("name", names);
            intent.putExtra("startTime", readyTimelong);
            intent.putExtra("endTime", readyendTime);
            intent.putExtra("from", "calllog");
            startActivity(intent);
        }

        // Uses the icon id from the arguments. If that id is empty, the detail handler tries again
        // with the record's tabstyle field.
        setImage(ImageID);
    }

    private String ImageID;

    /**
     * Rows shown by AboutFragment. Only fillRelation sets it, copying mBeauInfo2.relationList. The
     * item click uses the clicked position as an index into this list, so the list must match what
     * the adapter shows.
     */
    private List<BeauInfoEntity.ObjRelation> relationList;

    /**
     * 设置ViewPager
     */
    private void initViewPager() {
        // The order of fragmentList fixes the page indexes: 0 is dynamics, 1 is detail and 2 is
        // related. requestData uses mEntityId, so initHeader must already have run.
        mDynamicFragment = new MyDynamicFragment();
        aboutEvent = new AboutFragment();
        mDetailFragment = new MyDetailWeb();
        mDynamicFragment.requestData();

        final List<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(mDynamicFragment);
        fragmentList.add(mDetailFragment);
        fragmentList.add(aboutEvent);
        // Keeps the underline, the radio buttons and the pager height in step when the user
        // swipes. Page 0 uses length2, page 1 uses length3 and page 2 uses length1; each holds
        // that page's last measured content height. Checking the radio button also runs
        // onCheckedChanged, which sets the pager to the index it already shows.
        mViewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                if (index == 0) {
                    topBarChange(0);
                    RadioButton beau_genzong = (RadioButton) findViewById(R.id.beau_genzong);
                    beau_genzong.setChecked(true);
                    setHeight(length2);
                }
                if (index == 1) {
                    topBarChange(1);
                    RadioButton beau_detail = (RadioButton) findViewById(R.id.beau_detail);
                    beau_detail.setChecked(true);
                    setHeight(length3);
                }
                if (index == 2) {

                    RadioButton beau_about = (RadioButton) findViewById(R.id.beau_about);
                    topBarChange(2);
                    beau_about.setChecked(true);
                    setHeight(length1);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // The adapter is built only once and uses the activity's fragment manager. If this method
        // ran again, the existing adapter would be kept.
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new RelevantChatAdatper(getActivity().getSupportFragmentManager(), fragmentList);
            mViewPager.setAdapter(viewPagerAdapter);
            mViewPager.hasSetTouchMode = true;
            mViewPager.setOffscreenPageLimit(2);
        }

    }

    private RelevantChatAdatper viewPagerAdapter;

    /**
     * Finds the icon by reflection: the drawable field is named ImageID followed by "_88", so an
     * id "abc" looks up R.drawable.abc_88. When no such field exists, the exception is printed and
     * the image is left as it was; a null id looks up "null_88". The argument passed to getInt is
     * ignored because the field is static.
     */
    private void setImage(String ImageID) {

        Field field = null;
        try {
            field = R.drawable.class.getField(ImageID + "_88");
            int Drable_id = 0;
            Drable_id = field.getInt(field.getName());
            //如果资源id发生改变，需要回收位图
            beauInfoImage.setImageBitmap(null);
            beauInfoImage.setBackgroundResource(Drable_id);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    private MyReceiver mDynamicRefreshReceiver;
    private SyncReceiver mSyncReceiver;

    /**
     * Both actions are handled by MyReceiver. The receiver is registered on mContext and
     * unregistered from the same context in onDestroy.
     */
    private void registerDynamicRefreshReceiver() {
        mDynamicRefreshReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("index_shuaxin");
        filter.addAction("record_changed_shuaxin");
        mContext.registerReceiver(mDynamicRefreshReceiver, filter);
    }


    boolean isdibu = false;

    /**
     * Reloads the dynamics list only while that fragment is resumed. This means a broadcast sent
     * while the page is off screen is dropped, not queued.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("index_shuaxin")
                    || action.equals("record_changed_shuaxin")) {
                if (mDynamicFragment != null && mDynamicFragment.isResumed()) {
                    mDynamicFragment.onRefreshData();
                }
            }

        }

    }

    /**
     * Handles the sync and refresh actions by reloading the web detail page and the dynamics list.
     * The setHeight call here uses the previous length3, because WebView.reload works
     * asynchronously; JsCallAndriod applies the new height when the page finishes.
     */
    private class SyncReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mDetailFragment != null) {
                mDetailFragment.refreshWeb();
                setHeight(length3);
            }
            if (mDynamicFragment != null) {
                mDynamicFragment.onRefreshData();
            }
        }

    }

    /**
     * Activity types from the server. The cached copy is used first and replaced by the fetched
     * list; the cache is read again if the fetch fails. The value can be null or empty, in which
     * case fillEventTypes uses fixed defaults.
     */
    private List<ChatterEventType> mTypes;

    /**
     * 初始化事动态
     */
    private void initChatterEventTypes() {
        mTypes = CacheManager.getInstance().getEventTypes();
        refreshEventTypes();
    }

    /**
     * 刷新事件类型
     */
    private void refreshEventTypes() {
        // A successful fetch also updates the shared cache, so the next screen starts from the
        // newer list.
        new ChatterEngineImpl().getChatterEventTypes(new ResultCallBack<List<ChatterEventType>>() {

            @Override
            public void onSuccess(List<ChatterEventType> result) {
                mTypes = result;
                CacheManager.getInstance().cacheEventTypes(result);
            }

            @Override
            public void onFailure(ErrorInfo e) {
                mTypes = CacheManager.getInstance().getEventTypes();
            }
        });
    }

    /**
     * Builds the list of activity types for the selectors. English mode uses each type's
     * codevalue; any other language uses its key, and blank values are skipped. With no server
     * types, a fixed list of seven defaults is used instead. In every case a check-in entry is
     * added when mEntityId contains "001", "004" or "003" anywhere, and a task entry is always
     * added last. For example, any id containing "003" gets the check-in entry whether or not that
     * text is at the start.
     */
    private List<String> fillEventTypes() {
        if ("en".equals(language)) {
            List<String> Leftlist = new ArrayList<String>();
            if (ListUtils.isEmpty(mTypes)) {
                Leftlist.add("Report the record");
                Leftlist.add("To discuss posts");
                Leftlist.add("Sign in to visit");
                Leftlist.add("Record the phone");
                Leftlist.add("Record SMS");
                Leftlist.add("Record mail");
                Leftlist.add("Write a note");
                if (mEntityId.contains("001") || mEntityId.contains("004") || mEntityId.contains("003")) {
                    Leftlist.add("Check in");
                }
                Leftlist.add("task");


                return Leftlist;
            }

            for (ChatterEventType type : mTypes) {
                if (StringUtils.isBlank(type.codevalue)) {
                    continue;
                }
                Leftlist.add(type.codevalue);
            }
            for (int i = 0; i < Leftlist.size(); i++) {
                Log.d("liyyy", Leftlist.get(i));
            }
            //打卡
            if (mEntityId.contains("001") || mEntityId.contains("004") || mEntityId.contains("003")) {
                Leftlist.add("Check in");
            }

            Leftlist.add("task");
            return Leftlist;

        } else {
            // The Chinese branch ends with the same two literals that the click handler in
            // showPopu compares against to open the map and task screens.
            List<String> Leftlist = new ArrayList<String>();
            if (ListUtils.isEmpty(mTypes)) {
                Leftlist.add("汇报记录");
                Leftlist.add("发讨论帖");
                Leftlist.add("签到拜访");
                Leftlist.add("记录电话");
                Leftlist.add("记录短信");
                Leftlist.add("记录邮件");
                Leftlist.add("写个备注");
                if (mEntityId.contains("001") || mEntityId.contains("004") || mEntityId.contains("003")) {
                    Leftlist.add("签到");
                }
                Leftlist.add("任务");

                return Leftlist;
            }
            for (ChatterEventType type : mTypes) {
                if (StringUtils.isBlank(type.key)) {
                    continue;
                }
                Leftlist.add(type.key);
            }
            for (int i = 0; i < Leftlist.size(); i++) {
                Log.d("liyyy", Leftlist.get(i));
            }
            //打卡
            if (mEntityId.contains("001") || mEntityId.contains("004") || mEntityId.contains("003")) {
                Leftlist.add("签到");
            }
            Leftlist.add("任务");
            return Leftlist;
        }


    }

    public BeauInfoFastRecordDialog dialog;
    private PopupWindow popupWindow;
    /**
     * Starts from the "beau.ismefollow" argument. followEntity sends the current value to the
     * server, and the RefreshEntiityListEvent handler flips it after a successful change.
     */
    private boolean isMeFollow = false;
    private String atname;
    private String requestKey = "other";

    /**
     * The popup is two fifths of the screen wide. It is half the screen tall when there are eight
     * or more types, otherwise a third. On a 1080 by 1920 screen that gives 432 pixels wide and
     * 960 or 640 pixels tall.
     */
    protected void showPopu() {
        Log.d("mEntityId", "数据是" + mEntityId + atname);
        PopuWindowUtils.dissmiss(popupWindow);
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.relevant_pop, null);
        ListView lv = (ListView) view.findViewById(R.id.relevant_popup);
        lv.setScrollbarFadingEnabled(true);//弹窗滑动时有滑动条
        List<String> data = fillEventTypes();
        final RelevantPopAdapter adapter2 = new RelevantPopAdapter(mContext, data);
        lv.setAdapter(adapter2);
        if (data.size() != 0 && data.size() >= 8) {
            popupWindow = new PopupWindow(view, AppContext.getInstance().screenW * 2 / 5, AppContext.getInstance().screenH / 2 - 0);
        } else {
            popupWindow = new PopupWindow(view, AppContext.getInstance().screenW * 2 / 5, AppContext.getInstance().screenH / 3);
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // On older Android versions, setting a background drawable is what lets outside touches
        // dismiss a PopupWindow.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private String relevantName;
            private String reuevantType;
            private String key;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                String type = adapter2.getItem(position);
                if ("签到".equals(type)) {
                    Intent intent = new Intent(mContext, MapsActivity.class);
                    intent.putExtra("beauinfo", "beau");
                    intent.putExtra("name", type);
                    intent.putExtra("id", mEntityId);
                    startActivity(intent);
                } else if ("任务".equals(type)) {
                    String typeLayout = mEntityId;
                    String relevantUrl;

                    if (StringUtils.equalsIgnoreCase(mEntityNameID, "lead")
                            || StringUtils.equalsIgnoreCase(mEntityNameID, "contact")) {
                        whoid = mEntityId;
                        whoobj = mEntityId.substring(0, 3);
                        relevantUrl = UrlManager.getNewTaskOrSchedule_x(true, whoid, whoobj);
                    } else {
                        relateid = mEntityId;
                        relateobj = mEntityId.substring(0, 3);
                        relevantUrl = UrlManager.getNewTaskOrSchedule_y(true, relateid, relateobj);
                    }
                    Log.d("request", "新建任务的" + relevantUrl);
                    WebSyncDefaultProxy.MonitorParam param1 = new WebSyncDefaultProxy.MonitorParam(
                            new String[]{"m=save"}, 1, new String[]{"m=query"},
                            true, 2);
                    Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                    intent.putExtra("callback", WebSyncDefaultProxy
                            .creatDefaultProxy("com.zentario.mobile.refresh.schedule").addMonitorParam(param1).addHomeMonitor());
                    intent.putExtra("extra.url", relevantUrl);
                    startActivity(intent);
                } else {
                    // Other types open the record editor. The activity text is the type followed
                    // by the record name in corner brackets, such as type【N】 for a record named N.
                    // If the detail result is missing, the exception is caught and the bare type
                    // is used.
                    try {
                        JsonObject jsonObject = mBeauInfo1.recordInformationList.get(0);
                        relevantName = type + "【" + GsonUtil.getStringByJson("name", jsonObject) + "】";
                        AppContext.relevantName = GsonUtil.getStringByJson("name", jsonObject);
                    } catch (Exception e) {
                        relevantName = type;
                        e.printStackTrace();
                    }
                    reuevantType = type;
                    key = "1";
                    Intent intent = new Intent(mContext, EditorActivity.class);
                    intent.putExtra("urlId", mEntityId);
                    intent.putExtra("key", key);
                    intent.putExtra("CustomerActivity", relevantName);//录音
                    intent.putExtra("reuevantType", reuevantType);
                    intent.putExtra("name", type);
                    intent.putExtra("from", "web");
                    startActivity(intent);
                }

            }
        });
    }

    @Bind(R.id.viewpager)
    CustomViewpager mViewPager;

    /**
     * 刷新界面数据
     */
    private void refreshInfoData() {
        if (mEntityId == null || mEntityId.length() < 3) {
            return;
        }
        for (Map.Entry<String, String[]> entry : mEntityTypes.entrySet()) {
            if (StringUtils.equalsIgnoreCase(mEntityId.substring(0, 3),
                    entry.getKey())) {
                requestKey = entry.getKey();
            }
        }
        String[] keysName = mEntityTypes.get(requestKey);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < keysName.length; i++) {
            builder.append(keysName[i].trim());
            builder.append(",");
        }
        // Starts the title-bar progress indicator; each event handler calls completeProgress when
        // its result arrives.
        headerbar.beginProgress();
        Log.d("zoulejici", "走了几次");
        mBeauPresenter.getBeauInfo(mEntityId, mEntityNameID, builder.toString()
                .substring(0, builder.length() - 1));

        // Related data is requested separately, so the related-data and detail handlers can run in
        // either order.
        mBeauPresenter.getBeauInfoXG(mEntityId, mEntityNameID);
        Log.d("sbdata", builder.toString());
    }

    public String mPersionNameIds;
    public String mPname;
    public String mPersionName;
    public String mJiLuName;


    /**
     * Handles the detail result. On error it shows a toast and closes the activity. It reads the
     * first record with get(0), so the result must hold at least one record and one tab label when
     * no error is reported.
     */
    public void onEventMainThread(BeauEventList.BeauInfoEvent event) {
        headerbar.completeProgress();
        if (event.isError()) {
            Toast.makeText(mContext, "获取详情失败", Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        }
        mBeauInfo1 = event.getData();

        JsonObject jsonObject = mBeauInfo1.recordInformationList.get(0);
        ViewUtils.setText(beau_name, GsonUtil.getStringByJson("name",
                jsonObject));

        // 快速记录 是否显示打电话
        mIsShow = GsonUtil.getStringByJson("isconvert", jsonObject);

        OwnerName = GsonUtil.getStringByJson("owneridccname",jsonObject);

        OwnerId = GsonUtil.getStringByJson("ownerid",jsonObject);

        if (ImageID == null || TextUtils.isEmpty(ImageID)) {
            String imageId = GsonUtil.getStringByJson("tabstyle", jsonObject);
            if (imageId != null && !TextUtils.isEmpty(imageId)) {
                setImage(imageId);
            }

        }

        // Stores the call hint for other screens: "true" becomes "hintCall", while "" and "false"
        // become "showCall". Any other value, including null, leaves the previous value.
        if ("true".equals(mIsShow)) {
            SaveTemporaryData.mBeauInfoTui = "hintCall";
        } else if ("".equals(mIsShow)) {
            SaveTemporaryData.mBeauInfoTui = "showCall";
        } else if ("false".equals(mIsShow)) {
            SaveTemporaryData.mBeauInfoTui = "showCall";
        }


        mPersionName = GsonUtil.getStringByJson("name", jsonObject);
        listTitleName = GsonUtil.getStringByJson("name", jsonObject);
        mPersionNameIds = GsonUtil.getStringByJson("id", jsonObject);

        Log.d("sampleuser", GsonUtil.getStringByJson("name", jsonObject));
        mJiLuName = GsonUtil.getStringByJson("name", jsonObject);
        name = GsonUtil.getStringByJson("name", jsonObject);
        // Picks the subtitle fields and footer buttons by the id prefix. "003" and "001" show the
        // call button and hide share. "004" chooses between convert and call from isconvert and is
        // the only branch that sets isCalling to true. "002", "006", "007" and unmatched prefixes
        // show share.
        List<MapKeyObj> dataTemp = new ArrayList<MapKeyObj>();
        dataTemp.clear();
        if (mEntityId.substring(0, 3).equals("003")) {
            dataTemp.add(new MapKeyObj("email", ""));
            dataTemp.add(new MapKeyObj("khmcccname", ""));
            dataTemp.add(new MapKeyObj("owneridccname", ""));
            beau_callll.setVisibility(View.VISIBLE);
            isCall = true;
            SaveTemporaryData.isCalling = false;
            beau_fenxiang.setVisibility(View.GONE);
        } else if (mEntityId.substring(0, 3).equals("002")) {
            dataTemp.add(new MapKeyObj("khmcccname", ""));
            dataTemp.add(new MapKeyObj("jsrq", ""));
            dataTemp.add(new MapKeyObj("jine", ""));
            beau_callll.setVisibility(View.GONE);
            isCall = false;
            SaveTemporaryData.isCalling = false;
            beau_fenxiang.setVisibility(View.VISIBLE);
        } else if (mEntityId.substring(0, 3).equals("004")) {
            dataTemp.add(new MapKeyObj("company", ""));
            dataTemp.add(new MapKeyObj("zhiwu", ""));
            dataTemp.add(new MapKeyObj("dianhua", ""));
            beau_zhuanhuan.setVisibility(View.VISIBLE);
            beau_callll.setVisibility(View.GONE);

            // 快速记录 是否显示打电话
            if ("true".equals(mIsShow)) {
                beau_zhuanhuan.setVisibility(View.GONE);
                beau_callll.setVisibility(View.VISIBLE);
                SaveTemporaryData.mBeauInfoTui = "hintCall";
            } else if ("".equals(mIsShow)) {
                SaveTemporaryData.mBeauInfoTui = "showCall";
                beau_zhuanhuan.setVisibility(View.VISIBLE);
                beau_callll.setVisibility(View.GONE);
                SaveTemporaryData.mSmart = "add";
            } else if ("false".equals(mIsShow)) {
                SaveTemporaryData.mBeauInfoTui = "showCall";
                beau_zhuanhuan.setVisibility(View.VISIBLE);
                beau_callll.setVisibility(View.GONE);
                SaveTemporaryData.mSmart = "add";
            }

            isCall = true;
            SaveTemporaryData.isCalling = true;
            beau_fenxiang.setVisibility(View.GONE);
        } else if (mEntityId.substring(0, 3).equals("001")) {
            dataTemp.add(new MapKeyObj("dianhua", ""));
            // For "001" records the second subtitle field is kddz when it has a value, otherwise
            // fhdz.
            if (GsonUtil.getStringByJson("kddz", jsonObject) != null &&
                    !"".equals(GsonUtil.getStringByJson("kddz", jsonObject))) {
                dataTemp.add(new MapKeyObj("kddz", ""));
            } else {
                dataTemp.add(new MapKeyObj("fhdz", ""));
            }
            beau_callll.setVisibility(View.VISIBLE);
            isCall = true;
            SaveTemporaryData.isCalling = false;
            beau_fenxiang.setVisibility(View.GONE);
        } else if (mEntityId.substring(0, 3).equals("006")) {
            dataTemp.add(new MapKeyObj("leixing", ""));
            dataTemp.add(new MapKeyObj("zhuangtai", ""));
            dataTemp.add(new MapKeyObj("ksrq", ""));
            beau_callll.setVisibility(View.GONE);
            isCall = true;
            SaveTemporaryData.isCalling = false;
            beau_fenxiang.setVisibility(View.VISIBLE);
        } else if (mEntityId.substring(0, 3).equals("007")) {
            dataTemp.add(new MapKeyObj("khmcccname", ""));
            dataTemp.add(new MapKeyObj("zhuangtai", ""));
            dataTemp.add(new MapKeyObj("htksrq", ""));
            beau_callll.setVisibility(View.GONE);
            isCall = true;
            SaveTemporaryData.isCalling = false;
            beau_fenxiang.setVisibility(View.VISIBLE);
        } else {
            dataTemp.add(new MapKeyObj("owneridccname", ""));
            beau_callll.setVisibility(View.GONE);
            isCall = false;
            SaveTemporaryData.isCalling = false;
            beau_fenxiang.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < dataTemp.size(); i++) {
            MapKeyObj obj = dataTemp.get(i);
            // The chained assignment leaves mPname holding the last field's value. For a "002"
            // record, for example, that is the value of "jine".
            obj.value = mPname = GsonUtil.getStringByJson(obj.key, jsonObject);
            Log.d("---value", obj.value + "---");
        }
        StringBuilder subtitle = new StringBuilder();
        // Joins the non-empty values with " · ". The separator goes after a value only when that
        // value is not in the last position. Values "A", "", "C" give "A · C", while "A", "B", ""
        // give "A · B · ".
        for (int i = 0; i < dataTemp.size(); i++) {
            MapKeyObj obj = dataTemp.get(i);
            Log.d("---cejiscna", obj.key + ":::" + obj.value);
            if (!TextUtils.isEmpty(obj.value)) {
                subtitle.append(obj.value);
                if (i != dataTemp.size() - 1) {
                    subtitle.append(" · ");
                }
            }
        }
        // An empty subtitle leaves whatever text the view already had.
        if (!TextUtils.isEmpty(subtitle.toString())) {
            ViewUtils.setText(beau_name_sub, subtitle.toString());
        }

        List<BeauInfoEntity.TabLabel> tab = mBeauInfo1.tabLabel;
        // The first tab label supplies both the header title and ObjId. ObjId is what the share
        // buttons pass as "mEntityNameID".
        title = tab.get(0).tabName;
        ObjId = tab.get(0).id;
        headerbar.setTitle(title);

        jsonname = GsonUtil.getStringByJson("name", mBeauInfo1.recordInformationList.get(0));
        onDismissLoadingDialog();
    }

    public String mIsShow;

    /**
     * 加载相关更多
     *
     * @param event
     */
    public void onEventMainThread(BeauEventList.BeauInfoEventnew event) {
        headerbar.completeProgress();
        if (event.isError()) {
            Toast.makeText(mContext, "获取详情失败", Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        }
        mBeauInfo2 = event.getData();
        mBeauInfo4 = event.getData();


        fillDetails(true);
        onDismissLoadingDialog();
    }

    /**
     * 加载tab数据
     *
     * @param event
     */
    public void onEventMainThread(BeauEventList.BeauInfoTabEvent event) {
        headerbar.completeProgress();
        if (event.isError()) {
            return;
        }

        mBeauInfo3 = event.getData();

        checkviewpager = mBeauInfo3.defaultTabId;

        if (callLog != null && callLog.length() != 0 && callLog.equals("addphone")) {
            checkviewpager = "0001";
        }

        setItemJudge();

    }

    /**
     * Maps the tab code to its page switch. Codes other than the three listed do nothing, and a
     * null code throws on equals.
     */
    private void setItemJudge() {
        if (checkviewpager.equals("0001")) {
            setRadioBtnb();
        }
        if (checkviewpager.equals("0002")) {
            setRadioBtna();
        }
        if (checkviewpager.equals("0003")) {
            setRadioBtnc();
        }
    }


    /**
     * 设置Detail页面
     */
    private void fillDetails(boolean refreshFragment) {
        if (mBeauInfo4 == null) {
            return;
        }
        if (!ListUtils.isEmpty(mBeauInfo4.recordIdButton)) {
            fillRelation();
        }

        if (mBeauInfo2 == null) {
            return;
        }
        if (!ListUtils.isEmpty(mBeauInfo2.relationList)) {
            fillRelation();
        }
    }

    /**
     * （关系）相关更新
     */
    private void fillRelation() {
        if (mBeauInfo2 == null || ListUtils.isEmpty(mBeauInfo2.relationList)) {
            return;
        }
        relationList = mBeauInfo2.relationList;
        aboutEvent.loadview();


    }

    @OnClick(R.id.beau_callll)
    public void clickPhone() {
        callPhone();
    }

    /**
     * Convert needs the related data, because it passes the button list. The record title goes as
     * "oppName"; the owner name and id come from the detail result.
     */
    @OnClick(R.id.beau_zhuanhuan)
    public void zhuanhuan() {

        if (mBeauInfo4 == null) {
            return;
        }

        Intent toCustomer = new Intent(mContext, ConvertCustomersActivity.class);
        Bundle bButton = new Bundle();
        bButton.putSerializable("mBeauInfo.recordIdButton", (Serializable) mBeauInfo4.recordIdButton);
        bButton.putString("mEntityNameID",mEntityNameID);
        bButton.putString("mEntityId",mEntityId);
        bButton.putString("oppName",title);
        toCustomer.putExtra("OwnerName",OwnerName);
        toCustomer.putExtra("OwnerId",OwnerId);

        toCustomer.putExtras(bButton);
        startActivity(toCustomer);

    }

    /**
     * Returns true when the detail data is missing or incomplete: no result, no first record, or
     * no tab labels. callPhone treats true as "no phone data". The log line runs only when a first
     * record exists.
     */
    private boolean hasBeauInfoData() {
        if (mBeauInfo1 != null && !ListUtils.isEmpty(mBeauInfo1.recordInformationList)
                && mBeauInfo1.recordInformationList.get(0) != null) {
            Log.d("hasBeauInfoData", mBeauInfo1.recordInformationList.get(0).toString());
        }
        return mBeauInfo1 == null
                || ListUtils.isEmpty(mBeauInfo1.recordInformationList ) || mBeauInfo1.recordInformationList.get(0) == null
                || ListUtils.isEmpty(mBeauInfo1.tabLabel );
    }

    /**
     * Unregisters both receivers from the same context they were registered on, and leaves
     * EventEngine. The voice player is released after the base class has been destroyed.
     */
    @Override
    public void onDestroy() {

        if (mDynamicRefreshReceiver != null) {
            mContext.unregisterReceiver(mDynamicRefreshReceiver);
        }

        if (mSyncReceiver != null) {
            mContext.unregisterReceiver(mSyncReceiver);
        }
        EventEngine.uregister(this);
        super.onDestroy();

        VoiceMediaManager.release();
    }

    @Override
    public int getLayoutId() {
        return R.layout.beau_info_layout;
    }

    private LinearLayout.LayoutParams layoutParams;

    /**
     * Each radio button moves the pager to its page. The edit web container is hidden and the
     * footer shown on every change.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        beau_info_edit_web.setVisibility(View.GONE);
        menu_foot.setVisibility(View.VISIBLE);
        switch (checkedId) {
            case R.id.beau_about:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.beau_detail:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.beau_genzong:
                mViewPager.setCurrentItem(0);
                break;
            default:
                break;
        }

    }

    /**
     * Moves the underline with a 300 ms translate animation. For example, with lineWidth 360,
     * going from page 0 to page 2 animates from 0 to 720 pixels. setFillAfter keeps the line at
     * the end position, and the next animation starts from currentIndex times lineWidth.
     */
    private void topBarChange(int position) {
        float deviationX = lineWidth * currentIndex;
        float toX = lineWidth * position;

        Animation animation = new TranslateAnimation(deviationX, toX, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(300);
        checkLine.startAnimation(animation);

        currentIndex = position;
    }


    /**
     * Back behaviour depends on how the screen was opened. The two from values close a static
     * web-view instance and reopen it, which needs that instance to be non-null. They also set
     * mShiJian to "p", so the "matter" branch below runs only when neither matched. Any non-empty
     * callLog returns to the main screen with CLEAR_TOP, and the activity is always finished.
     */
    @Override
    public void onClickLeft(View v) {
        if ("webview".equals(from)) {
            NewWebViewActivity.instance.finish();

            Intent intent = new Intent(mContext, NewWebViewActivity.class);
            intent.putExtra("MyPushMessageReceiver", "event");
            mShiJian = "p";
            startActivity(intent);
        } else if ("newwebview".equals(from)) {
            NewWebView.instance.finish();

            AppContext.urlString = UrlManager.getRootUrl()
                    + "/wx_taskquery.action?m=mywork";
            Intent intent = new Intent(mContext, NewWebView.class);
            mShiJian = "p";
            startActivity(intent);
        }
        if ("matter".equals(mShiJian)) {
            NewWebViewActivity.instance.finish();
            Intent intent2 = new Intent(mContext, NewWebViewActivity.class);
            intent2.putExtra("MyPushMessageReceiver", "task");
            from = "o";
            startActivity(intent2);

        }
        if (callLog != null && callLog.length() != 0) {
            Intent intent1 = new Intent(mContext, MainUIActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
        }

        getActivity().finish();
    }

    @Override
    public void onClickRight(View v) {
        EventEngine.post(new MenuToggleEventR(false, true));
    }

    /**
     * Called with autoDismiss true while the menu is showing, it expands the menu in place: every
     * item but the last becomes visible, the last (more operations) is hidden, and the height is
     * the sum of the item heights capped at half the screen. Otherwise it builds a new menu under
     * the title bar's right icon. Nothing happens before the related data has arrived.
     */
    private void showRightPopu(boolean autoDismiss) {
        if (mBeauInfo2 == null) {
            return;
        }
        if (autoDismiss && mRightMenu != null && mRightMenu.isShowing()) {
            View contentView = mRightMenu.getContentView();
            LinearLayout pop_holder = (LinearLayout) contentView
                    .findViewById(R.id.pop_holder);
            int count = pop_holder.getChildCount();
            int maxHeight = 0;
            for (int i = 0; i < count; i++) {
                View child = pop_holder.getChildAt(i);
                child.setVisibility(i < count - 1 ? View.VISIBLE : View.GONE);
                maxHeight += ViewUtils.getViewMeasuredHeight(child);
            }
            mRightMenu.update(AppContext.screenW * 2 / 5,
                    Math.min(maxHeight, AppContext.screenH / 2));
        } else {
            PopuWindowUtils.dissmiss(mRightMenu);
            View contentView = View.inflate(mContext,
                    R.layout.layout_popu_container, null);
            TextView textShareBtn = (TextView) contentView
                    .findViewById(R.id.textShareBtn);
            // The share entry moves to the dynamics page (index 0) before asking for share
            // permission, unlike the footer share button, which moves to the detail page.
            textShareBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setRadioBtnb();
                    if (mViewPager.getCurrentItem() != 0) {
                        mViewPager.setCurrentItem(0);
                        topBarChange(0);
                    }

                    if (mmebView != null) {
                        PopuWindowUtils.dissmiss(mRightMenu);
                        setShare();

                    } else {
                        setShare();
                    }
                    PopuWindowUtils.dissmiss(mRightMenu);
                }
            });
            LinearLayout pop_holder = (LinearLayout) contentView
                    .findViewById(R.id.pop_holder);
            // There is one item per create entry, followed by three fixed items: follow or
            // unfollow, delete, and more operations. Their positions are size, size + 1 and size +
            // 2, and MyMenuClick relies on the same layout.
            for (int i = 0; i < ListUtils.getSize(mBeauInfo2.relationCreateUrl) + 3; i++) {
                String RemoveConcern = "";
                String Concern = "";
                String RemoveData = "";
                String MoreOperations = "";
                if ("en".equals(language)) {
                    RemoveConcern = "unsubscribe";
                    Concern = "Attention record";
                    RemoveData = "Delete Record";
                    MoreOperations = "More operations";
                } else {
                    RemoveConcern = "取消关注";
                    Concern = "关注记录";
                    RemoveData = "删除记录";
                    MoreOperations = "更多操作";

                }
                View item_view = View.inflate(mContext,
                        R.layout.layout_pop_item, null);

                ImageView pop_item_image = (ImageView) item_view
                        .findViewById(R.id.pop_item_image);
                pop_item_image.setVisibility(View.GONE);
                TextView pop_item_text = (TextView) item_view
                        .findViewById(R.id.pop_item_text);

                ImageView item_line = (ImageView) item_view
                        .findViewById(R.id.item_line);
                if (i < ListUtils.getSize(mBeauInfo2.relationCreateUrl)) {
                    pop_item_image.setImageResource(R.drawable.entity_right_menu);
                    BeauInfoEntity.ObjMenu menu = mBeauInfo2.relationCreateUrl
                            .get(i);
                    pop_item_text.setText(menu.relationName);
                    Log.d("popwindows", menu.relationName);
                } else if (i == ListUtils
                        .getSize(mBeauInfo2.relationCreateUrl)) {
                    pop_item_image.setImageResource(R.drawable.entity_right_menu);
                    pop_item_text.setText(isMeFollow ? RemoveConcern : Concern);
                } else if (i == ListUtils
                        .getSize(mBeauInfo2.relationCreateUrl) + 1) {
                    pop_item_image.setImageResource(R.drawable.entity_right_menu);
                    pop_item_text.setText(RemoveData);
                } else if (i == ListUtils
                        .getSize(mBeauInfo2.relationCreateUrl) + 2) {
                    pop_item_image.setImageResource(R.drawable.entity_right_menu);
                    pop_item_text.setText(MoreOperations);
                }

                int measuredHeight = ViewUtils
                        .getViewMeasuredHeight(item_view);
                // With fewer than four create entries, the more item is hidden and every other
                // item is shown. Otherwise only positions 0 to 3 and the more item stay visible.
                // For example, six entries give nine items; positions 4 to 7 are hidden and
                // position 8 (more) shows, and expanding later reverses that.
                if (ListUtils.getSize(mBeauInfo2.relationCreateUrl) < 4) {
                    if (i == ListUtils.getSize(mBeauInfo2.relationCreateUrl) + 2) {
                        item_view.setVisibility(View.GONE);
                    }
                } else {
                    if (i > 3) {
                        if (i != ListUtils.getSize(mBeauInfo2.relationCreateUrl) + 2) {
                            item_view.setVisibility(View.GONE);
                        }
                    }
                }

                item_view.setOnClickListener(new MyMenuClick(i));
                pop_holder.addView(item_view);
            }
            // The height wraps its content, the background is fully transparent, and the menu is
            // anchored below the title bar's right area.
            mRightMenu = new PopupWindow(contentView,
                    AppContext.screenW * 2 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            mRightMenu.setBackgroundDrawable(new ColorDrawable(0));
            mRightMenu.setFocusable(true);
            mRightMenu.showAsDropDown(headerbar.getRightLayout());

        }
    }

    /**
     * Maps a menu position back to its action using the same layout as the builder. Create entries
     * whose relationUrl equals one fixed literal open the market activity screen with the record's
     * name and id. Other create entries open the URL resolved against the server root, in the web
     * view.
     */
    private class MyMenuClick implements View.OnClickListener {
        private int mPosition;

        public MyMenuClick(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            if (mPosition < ListUtils.getSize(mBeauInfo2.relationCreateUrl)) {
                PopuWindowUtils.dissmiss(mRightMenu);
                BeauInfoEntity.ObjMenu menu = mBeauInfo2.relationCreateUrl
                        .get(mPosition);
                if (StringUtils.equals(menu.relationUrl, "www.campaign.com")) {
                    String stringByJson = GsonUtil.getStringByJson("name", mBeauInfo2.recordInformationList.get(0));
                    Log.d("popwindows", stringByJson + "www.campaign.com");
                    Intent intent = new Intent(mContext, MarketActivityInfoActivity.class);
                    intent.putExtra("extra.name", stringByJson);
                    intent.putExtra("extra.id", mEntityId);
                    startActivity(intent);


                } else {
                    Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                    Log.d("popwindows", "CloudWebViewActivity跳转小網頁");
                    intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getUrlByRoot(menu.relationUrl)));

                    // The proxy watches save, query and remark URLs and broadcasts the action that
                    // SyncReceiver refreshes on.
                    WebSyncDefaultProxy.MonitorParam param1 = new WebSyncDefaultProxy.MonitorParam(
                            new String[]{"m=save", "m=query", "type=remark"}, 1, new String[]{"/WeiXin_index.action", "m=query"},
                            true, 2);
                    intent.putExtra("callback", WebSyncDefaultProxy
                            .creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(param1).addHomeMonitor());

                    startActivity(intent);
                }
            } else if (mPosition == ListUtils
                    .getSize(mBeauInfo2.relationCreateUrl)) {
                Log.d("popwindows", "跟随或者取消跟随");
                PopuWindowUtils.dissmiss(mRightMenu);
                followEntity();
            } else if (mPosition == ListUtils
                    .getSize(mBeauInfo2.relationCreateUrl) + 1) {
                Log.d("shanchu", "删除");
                Log.d("popwindows", "删除");
                PopuWindowUtils.dissmiss(mRightMenu);
            } else if (mPosition == ListUtils
                    .getSize(mBeauInfo2.relationCreateUrl) + 2) {
                Log.d("popwindows", "展開更多");
                // The more item does not dismiss the menu: showRightPopu(true) finds it showing
                // and expands it in place.
                showRightPopu(true);
            }
        }
    }

    /**
     * Starts the same web editor as the bianji button, but without the fixed shop-name branch and
     * without setting refreshState.
     */
    @OnClick(R.id.beau_edit)
    public void clickEdit() {
        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        WebSyncDefaultProxy.MonitorParam param1 = new WebSyncDefaultProxy.MonitorParam(
                new String[]{"m=save", "m=edit"}, 1, new String[]{"/WeiXin_index.action"},
                true, 2);
        intent.putExtra("callback", WebSyncDefaultProxy
                .creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(param1).addHomeMonitor());
        if (StringUtils.equalsIgnoreCase(mEntityNameID, "attachement")) {
            intent.putExtra("extra.url", UrlManager
                    .getManager().addReturnUrl(UrlManager.getManager()
                            .getEntityDetailEditUrl1(mEntityId)));
            startActivity(intent);
        } else {
            intent.putExtra("extra.url", UrlManager
                    .getManager()
                    .addReturnUrl(
                            UrlManager.getManager().getEntityDetailEditUrl(
                                    mEntityId)));
            startActivity(intent);
        }
    }

    /**
     * Both actions reach SyncReceiver, which reloads both the web page and the dynamics list.
     */
    private void initReceiver() {
        mSyncReceiver = new SyncReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zentario.mobile.syncWeb");
        filter.addAction("com.zentario.mobile.refresh");
        mContext.registerReceiver(mSyncReceiver, filter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // RunTimeManager's flag can skip exactly one refresh: when it is false, this resume does
        // no reload and sets the flag back to true, so the next resume reloads.
        isresum = RunTimeManager.getInstance().getIsrem();
        if (isresum) {
            refreshInfoData();
        } else {
            RunTimeManager.getInstance().setIsrem(true);
        }
        //重新打开界面时重启暂停的播放
        VoiceMediaManager.resume();
        //快速拨打电话
        if ("call".equals(SaveTemporaryData.mSmart)) {
            callPhone();
        }
        // A save reported through the shared saveWebView field makes the detail page reload on its
        // next resume; the field is cleared so the reload is requested only once.
        if ("\u4fdd\u5b58\u6210\u529f".equals(SaveTemporaryData.saveWebView)) {
            refreshState = 2;
            SaveTemporaryData.saveWebView = "";
        }

        MessageSetNCL();
    }

    /**
     * Chooses the phone field by the first tab label's objectapiname. Account uses dianhua.
     * Contact tries shouji, then dianhua, then qtdh. Anything else tries phone, then dianhua. A
     * blank result shows a toast in the current language instead of dialing.
     */
    public void callPhone() {

        if (hasBeauInfoData()) {
            Toast.makeText(mContext, getString(R.string.beau_info_fragment_no_phone),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        JsonObject jsonObject = mBeauInfo1.recordInformationList.get(0);
        List<BeauInfoEntity.TabLabel> tab = mBeauInfo1.tabLabel;
        Log.d("tabLabel", mBeauInfo1.tabLabel.get(0).objectapiname);
        String phoneNum;
        if ("Account".equals(tab.get(0).objectapiname)) {
            // 账户
            phoneNum = GsonUtil.getStringByJson("dianhua", jsonObject);

        } else if ("Contact".equals(tab.get(0).objectapiname)) {
            // 联系人
            phoneNum = GsonUtil.getStringByJson("shouji", jsonObject);
            if (!StringUtils.isNotBlank(phoneNum)) {
                phoneNum = GsonUtil.getStringByJson("dianhua", jsonObject);
            }
            if (!StringUtils.isNotBlank(phoneNum)) {
                phoneNum = GsonUtil.getStringByJson("qtdh", jsonObject);
            }
        } else {
            phoneNum = GsonUtil.getStringByJson("phone", jsonObject);
            if (!StringUtils.isNotBlank(phoneNum)) {
                phoneNum = GsonUtil.getStringByJson("dianhua", jsonObject);
            }
        }
        if (StringUtils.isNotBlank(phoneNum)) {
            SystemUtils.sendCall(mContext, phoneNum);
        } else {
            if ("en".equals(language)) {
                Toast.makeText(mContext, "No incoming telephone data",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "未录入电话数据", Toast.LENGTH_SHORT).show();
            }

        }
        SaveTemporaryData.mSmart = "";
    }


    /**
     * Builds a full-width dialog for the share sheet. Setting y to the display height places it at
     * the bottom of the window, and a touch outside it cancels it.
     */
    private void showDialog(boolean mIsShare) {

        View view = getActivity().getLayoutInflater().inflate(R.layout.sharepop, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.transparentFrameWindowStyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);

        dialog.setCanceledOnTouchOutside(true);
        setShareListener(mIsShare, view, dialog);
        dialog.show();
    }

    /**
     * 分享item的监听
     */
    public void setShareListener(final boolean mIsShare, View view, final Dialog dialog) {

        if (!createFile()) {
            return;
        }


        TextView btnQq = (TextView) view.findViewById(R.id.btnQq);
        TextView btnqZone = (TextView) view.findViewById(R.id.btnqZone);
        TextView btnWeixin = (TextView) view.findViewById(R.id.btnWeixin);
        TextView btnWeixinQuan = (TextView) view.findViewById(R.id.btnWeixinQuan);
        TextView btnSina = (TextView) view.findViewById(R.id.btnSina);

        if (mIsShare) {
            btnQq.setVisibility(View.VISIBLE);
            btnqZone.setVisibility(View.VISIBLE);
            btnWeixin.setVisibility(View.VISIBLE);
            btnWeixinQuan.setVisibility(View.VISIBLE);
            btnSina.setVisibility(View.VISIBLE);

        } else {

            btnQq.setVisibility(View.GONE);
            btnqZone.setVisibility(View.GONE);
            btnWeixin.setVisibility(View.GONE);
            btnWeixinQuan.setVisibility(View.GONE);
            btnSina.setVisibility(View.GONE);
        }
        btnQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureUtils.webviewContent2Png(getActivity(), mmebView);

                Intent intent = new Intent(getActivity(), DrawAct.class);
                intent.putExtra("share", "qq");
                intent.putExtra("Objame", title);
                intent.putExtra("mEntityId",mEntityId);
                intent.putExtra("mEntityNameID",ObjId);
                intent.putExtra("mJiLuName",mJiLuName);
                // This target starts only when isQQClientAvailable finds its package installed;
                // otherwise a toast is shown instead.
                if(isQQClientAvailable(mContext)){
                    startActivity(intent);
                }
                else{
                    Toast.makeText(mContext, "您没有安装QQ，请您下载QQ进行分享", Toast.LENGTH_SHORT).show();

                }
                dialog.dismiss();
            }
        });
        btnqZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureUtils.webviewContent2Png(getActivity(), mmebView);
                Intent intent = new Intent();
                intent.setClass(getActivity(), DrawAct.class);
                intent.putExtra("share", "zone");
                intent.putExtra("Objame", title);
                intent.putExtra("mEntityId",mEntityId);
                intent.putExtra("mEntityNameID",ObjId);
                intent.putExtra("mJiLuName",mJiLuName);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        btnWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureUtils.webviewContent2Png(getActivity(), mmebView);
                Intent intent = new Intent();
                intent.setClass(getActivity(), DrawAct.class);
                intent.putExtra("share", "wechat");
                intent.putExtra("Objame", title);
                intent.putExtra("mEntityId",mEntityId);
                intent.putExtra("mEntityNameID",ObjId);
                intent.putExtra("mJiLuName",mJiLuName);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        btnWeixinQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureUtils.webviewContent2Png(getActivity(), mmebView);
                Intent intent = new Intent();
                intent.setClass(getActivity(), DrawAct.class);
                intent.putExtra("share", "pengyouquan");
                intent.putExtra("Objame", title);
                intent.putExtra("mEntityId",mEntityId);
                intent.putExtra("mEntityNameID",ObjId);
                intent.putExtra("mJiLuName",mJiLuName);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        btnSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureUtils.webviewContent2Png(getActivity(), mmebView);
                Intent intent = new Intent();
                intent.setClass(getActivity(), DrawAct.class);
                intent.putExtra("share", "sina");
                intent.putExtra("Objame",title);
                intent.putExtra("mEntityId",mEntityId);
                intent.putExtra("mEntityNameID",ObjId);
                intent.putExtra("mJiLuName",mJiLuName);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        TextView btnCopyUrl = (TextView) view.findViewById(R.id.btnYunXin);
        btnCopyUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureUtils.webviewContent2Png(getActivity(), mmebView);
                Intent intent = new Intent();
                intent.setClass(getActivity(), DrawAct.class);
                intent.putExtra("share", "yunxin");
                intent.putExtra("pName", mTiles + " :" + mPersionName);
                intent.putExtra("Objame", title);
                intent.putExtra("mEntityId",mEntityId);
                intent.putExtra("mEntityNameID",ObjId);
                intent.putExtra("mJiLuName",mJiLuName);
                // The in-app target adds "pName" as the list title and the person name. It starts
                // only while the EMChat client reports a logged-in session.
                if(EMChat.getInstance().isLoggedIn()){
                    startActivity(intent);
                }else{
                    Toast.makeText(mContext, "没有开通此服务，无法分享", Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * 切换到相关列表页
     */
    public void setRadioBtnc() {
        RadioButton beau_about = (RadioButton) findViewById(R.id.beau_about);
        mViewPager.setCurrentItem(2);
        topBarChange(2);
        beau_about.setChecked(true);
        setHeight(length1);


    }

    /**
     * 切换到动态页
     */
    public void setRadioBtnb() {

        mViewPager.setCurrentItem(0);
        topBarChange(0);
        RadioButton beau_genzong = (RadioButton) findViewById(R.id.beau_genzong);
        beau_genzong.setChecked(true);
        setHeight(length2);
    }

    /**
     * 切换到详情页
     */
    public void setRadioBtna() {
        mViewPager.setCurrentItem(1);
        topBarChange(1);
        RadioButton beau_detail = (RadioButton) findViewById(R.id.beau_detail);
        beau_detail.setChecked(true);
        setHeight(length3);
    }


    /**
     * Posts the server binding and a fixed serviceName to the interface URL. The "isshare" flag is
     * read from the "data" object, and optBoolean gives false when it is absent. A failed request
     * or a reply that cannot be parsed is only logged, so no dialog appears.
     */
    private void setShare() {
        //判断是否能分享
        HttpUtils httpUtils = new HttpUtils();
        final RequestParams firstParams = new RequestParams();
        firstParams.addBodyParameter("binding", RunTimeManager
                .getInstance().getServerBinding());
        firstParams.addBodyParameter("serviceName", "getSharePermission");
        Log.d("request----", "分享权限 url   "+ UrlManager.getInterfaceUrl()
                + "?serviceName=getSharePermission");
        // 发送请求
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), firstParams,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Log.d("request----", "分享权限Failure。。。"
                                + arg1);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String result2 = arg0.result;

                        Log.d("request----", "分享权限Success:     " + result2);
                        try {
                            JSONObject jsonObject = new JSONObject(result2);

                            JSONObject jsonObject2 = jsonObject
                                    .getJSONObject("data");
                            boolean isShare = jsonObject2.optBoolean("isshare");

                            showDialog(isShare);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Requires mounted external storage and creates the "example" folder when missing. photoFile
     * only points at the image path; the file itself is not created here.
     */
    private boolean createFile() {

        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(getActivity(), "SD卡不可用", Toast.LENGTH_SHORT).show();
            return false;
        }
        String result;
        String path = Environment.getExternalStorageDirectory().getPath()
                + "/example/";

        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }

        result = path + "sampleuser.jpg";
        photoFile = new File(result);
        return true;
    }

    private File photoFile;

    String whoid = "";
    String whoobj = "";
    String relateid = "";
    String relateobj = "";
    int first = 1;

    /*****
     * 获取文件大小
     ********/
    public int getLeng(String path) {
        int leng = 1111;
        File file = new File(path);
        long size = 1111;
        if (file.exists() && file.isFile()) {
            size = file.length();
        }
        leng = (int) size;
        return leng;
    }

    /*****
     * 文件转换成base64字符串
     *****/
    public String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return android.util.Base64.encodeToString(buffer, android.util.Base64.DEFAULT);
    }

    /*****
     * 将base64字符转换成文件
     **********/

    public static void decoderBase64File(String base64Code, File pFile) throws Exception {
        byte[] buffer = new BASE64Decoder().decodeBuffer(base64Code);
        FileOutputStream out = new FileOutputStream(pFile);
        out.write(buffer);
        out.close();
    }

    /**
     * 检测是否安装QQ客户端
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /*
        * 加载框
        */
    public void onShowLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = DialogUtils.createLoadingDialog(mContext,
                getResources().getString(R.string.waiting_hint));
        loadingDialog.show();
    }

    public void onDismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 关联更多的关注
     *
     */
    private void followEntity() {
        OtherPresenter otherPresenter = new OtherPresenter();
        otherPresenter.followRecord(mEntityId, isMeFollow, new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                //取反
                final boolean follow = !isMeFollow;
                Toast.makeText(mContext, follow ? "关注成功" : "取消关注成功", Toast.LENGTH_SHORT).show();

                RefreshEntiityListEvent event = new RefreshEntiityListEvent();
                event.setOk(true);
                String[] values = new String[2];
                values[0] = mEntityId;
                values[1] = String.valueOf(follow);
                event.setData(values);
                EventEngine.post(event);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                String errorMessage = error.getErrorMessage();
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Flips the follow flag for every successful event; the event's data is not checked.
     */
    public void onEventMainThread(RefreshEntiityListEvent listEvent) {
        if (!listEvent.isOk())
            return;
        //取反
        isMeFollow = !isMeFollow;
    }

    /**
     * A share request from elsewhere moves to the dynamics page and asks for share permission, the
     * same as the menu's share entry.
     */
    public void onEventMainThread(PostShare share) {

        if (share.isshare) {
            setRadioBtnb();
            if (mViewPager.getCurrentItem() != 0) {
                mViewPager.setCurrentItem(0);
                topBarChange(0);
            }

            if (mmebView != null) {
                setShare();

            } else {
                setShare();
            }

        }
    }

    //设置ViewPager高度
    public void setHeight(final int height) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height + 200);
                mViewPager.setLayoutParams(layoutParams);
            }
        });
    }

    //消息数角标
    private void MessageSetNCL() {
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText("" + messageNx);
        if (messageNx > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (messageNx > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    public void onEventMainThread(MessageNumX messageNum) {
        message_num_tz.setText("" + messageNum.messageNumX);
        if (messageNum.messageNumX > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (messageNum.messageNumX > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    private void initContainer() {
    }

    /**
     * Hides the info header when the first visible row index grows and shows it again when the
     * index shrinks. It compares against the index from the previous call.
     */
    class testscroll implements android.widget.AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (firstVisibleItem > lastVisiblItemPosition) {//ListView向下滑
                layoutscroll = (LinearLayout) findViewById(R.id.beau_information);
                layoutscroll.setVisibility(View.GONE);
            } else if (firstVisibleItem < lastVisiblItemPosition) {//ListView向上滑动
                layoutscroll = (LinearLayout) findViewById(R.id.beau_information);
                layoutscroll.setVisibility(View.VISIBLE);

            }
            lastVisiblItemPosition = firstVisibleItem;
        }
    }

    int lastVisiblItemPosition = 0;
    LinearLayout layoutscroll = null;

    /**
     * Key and value pair for the subtitle: the key names a JSON field and the value is filled from
     * the detail record.
     */
    private static class MapKeyObj {
        public String key;
        public String value;

        public MapKeyObj(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }


    /**
     * Dynamics list for this record. Pull-to-refresh is disabled, and reloads come from the WeiTie
     * callback, the receivers and onResume. Items are measured into length2 so the outer pager can
     * be sized to the list.
     */
    public class MyDynamicFragment extends DynamicFragment {

        @Override
        public void init() {
            BeauInfoWeiTieDao.getInstance().addBeauInfoweiTie(new BeauInfoWeiTieDao.BeauInfoWeiTie() {
                @Override
                public void WeiTieSuccess() {
                    requestData();
                }
            });
            mRefreshLayout.setEnabled(false);//禁止头部刷新
            initLoadMore();
            mListView.setBackgroundColor(Color.parseColor("#57F2F8F8"));
            mAdapter = new DynamicAdapter(mContext);
            mListView.setAdapter(mAdapter);
            mAdapter.setOnItemtListener(this);
            // The empty view is created and attached only once, even if init runs again.
            if (empty_loading == null) {
                empty_loading = new EmptyLayout(mContext);
                empty_loading.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                ViewUtils.addListViewEmptyView(mContext, mListView, empty_loading);
            }
        }

        @Override
        public int getLayoutId() {
            return super.getLayoutId();
        }

        private EmptyLayout empty_loading;

        @Override
        protected void onRequestFinish(boolean pageIsEmpty) {
            mLoadMoreLayout.loadMoreFinish(false, true);
        }

        @Override
        protected void initRequestData() {

        }

        @Override
        public String getQueryType() {
            return "";
        }

        /**
         * Sends "index_shuaxin" while this page is on screen. MyReceiver answers by calling
         * onRefreshData on this fragment, so each resume on page 0 reloads the list.
         */
        @Override
        public void onResume() {
            super.onResume();
            if (mViewPager.getCurrentItem() == 0) {
                Intent intent = new Intent("index_shuaxin");
                mContext.sendBroadcast(intent);
            }
        }

        @Override
        public void requestData() {
            mControl.getDynamicsAboutRecord(currentPage, mEntityId);
        }

        /**
         * 加载列表
         */
        public void onEventMainThread(BeauEventList.DynamicListEvent event) {
            if (((event.isError() && isFromRefresh()) || (ListUtils.isEmpty((List) event.getData()) && isFromRefresh()))) {
                length2 = 600;
                empty_loading.empty();
                if (mAdapter != null) {
                    mAdapter.clear();
                }
                return;
            }
            if (isFromRefresh()) {
                mAdapter.changeData((List) event.getData());
            } else {
                mAdapter.addData((List) event.getData());
            }
            if (event.getData().size() > 0) {
                if (mAdapter != null) {
                    length2 = 0;
                    for (int i = 0; i < mAdapter.getCount(); i++) {
                        View listItem = mAdapter.getView(i, null, mListView);
                        listItem.measure(0, 0);
                        length2 += listItem.getMeasuredHeight() + mListView.getDividerHeight();
                    }
                }
            }
            //点击调整之后调整跟踪里面listview的高度
            length2 = length2 + 200;
            // The height is applied only while the dynamics page is showing; otherwise
            // onPageSelected applies the stored length2 later.
            if (mViewPager.getCurrentItem() == 0) {
                setHeight(length2);
            }

        }
    }

    /**
     * 关联更多页面
     */
    public class AboutFragment extends Fragment {

        private ListView aboutlistView;
        private EmptyLayout empty_loading;
        private BeauInfoAboutAdapter aboutadapter;


        @Override
        public void onResume() {
            super.onResume();
            loadview();

        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

            View view = View.inflate(getActivity(), R.layout.beau_info_about_fragment,
                    null);
            aboutlistView = (ListView) view.findViewById(R.id.beau_info_about_listview);
            // The empty view starts in its loading state; loadview switches it to empty when no
            // list is available.
            empty_loading = new EmptyLayout(mContext);
            empty_loading.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            empty_loading.loading();
            ViewUtils.addListViewEmptyView(mContext, aboutlistView, empty_loading);
            aboutadapter = new BeauInfoAboutAdapter(getActivity());
            aboutlistView.setAdapter(aboutadapter);
            aboutlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                    final BeauInfoEntity.ObjRelation mx = relationList.get(i);
                    String prefix = mx.prefix;
                    if (StringUtils.equals("bde", prefix)){
                        Intent intent = new Intent(mContext, BeauLitterListActivity.class);

                        intent.putExtra("name", mx.relationName);
                        intent.putExtra("layoutId", mx.layoutId);
                        intent.putExtra("recordId", mEntityId);
                        intent.putExtra("relatedlistId", mx.relatedlistId);
                        startActivity(intent);
                    }
                    else if (StringUtils.equals("abe", prefix)){
                        Intent intent = new Intent(mContext, TaskManagementHistoryActivty.class);
                        intent.putExtra("relatedId",mEntityId);
                        intent.putExtra("title",mx.relationName);
                        startActivity(intent);
                    }
                    else if (StringUtils.equals("opt", prefix)){
                        // 转移商机
                        Intent intent = new Intent(mContext, BusinChangeActivity.class);
                        intent.putExtra("mPersionName", mPersionName);
                        intent.putExtra("layoutId", mx.layoutId);
                        intent.putExtra("recordId", mEntityId);
                        intent.putExtra("relatedlistId", mx.relatedlistId);
                        intent.putExtra("prefix", mx.prefix);
                        startActivity(intent);
                    }
                    else if (StringUtils.equals("ocr", prefix)){
                        Intent intent = new Intent(mContext, NewContact.class);
                        intent.putExtra("layoutId", mx.layoutId);
                        intent.putExtra("recordId", mEntityId);
                        intent.putExtra("relatedlistId", mx.relatedlistId);
                        startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(mContext, CreateMultipleListActivity.class);
                        intent.putExtra("name", mx.relationName);
                        intent.putExtra("listTitle", listTitleName);
                        intent.putExtra("beau.name", title);
                        intent.putExtra("beau.nameid", mEntityNameID);
                        intent.putExtra("layoutId", mx.layoutId);
                        intent.putExtra("recordId", mEntityId);
                        intent.putExtra("relatedlistId", mx.relatedlistId);
                        intent.putExtra("prefix", mx.prefix);
                        intent.putExtra("beau.ismefollow", isMeFollow);
                        intent.putExtra("beau.num", mx.relationSize);
                        intent.putExtra("imagenum", i);
                        //带着动态需要的相关更多
                        List<BeauInfoEntity.ObjMenu> lists = new ArrayList<>();


                        // Only create menus belonging to the clicked relation are passed on; with
                        // no related data the list is sent empty.
                        if (mBeauInfo2 != null) {
                            for (int u = 0; u < mBeauInfo2.relationCreateUrl.size(); u++) {
                                BeauInfoEntity.ObjMenu objMenu1 = mBeauInfo2.relationCreateUrl.get(u);
                                Log.d("ObjMenu", objMenu1.relatedlistId + "shenme" + " " + mx.relatedlistId + "zhege");
                                if (mx.relatedlistId.equals(objMenu1.relatedlistId)) {
                                    lists.add(objMenu1);
                                }
                            }
                        }
                        intent.putExtra("objMenulist", (Serializable) lists);
                        startActivity(intent);


                    }
                }
            });
            return view;
        }

        /**
         * Replaces the adapter's rows with relationList and sums their measured heights into
         * length1. Unlike the dynamics list, no divider height or extra 200 is added here. Without
         * a list or adapter, length1 becomes 600 and the empty view shows. The height is applied
         * only while the related page is showing.
         */
        public void loadview() {

            if (relationList != null && aboutadapter != null) {
                aboutadapter.clear();
                aboutadapter.notifyDataSetChanged();
                aboutadapter.addData(relationList);
                length1 = 0;
                for (int i = 0; i < aboutadapter.getCount(); i++) {
                    View listItem = aboutadapter.getView(i, null, aboutlistView);
                    listItem.measure(0, 0);
                    length1 += listItem.getMeasuredHeight();
                }

            } else {
                length1 = 600;
                empty_loading.empty();
            }


            if (mViewPager.getCurrentItem() == 2) {
                setHeight(length1);
            }

        }
    }


    /**
     * 详情页面
     */
    public class MyDetailWeb extends BaseWebViewFragment {

        private EmptyLayout empty_loading;
        int biaoshi = 1;

        @Override
        public void init() {
            empty_loading = (EmptyLayout) findViewById(R.id.emptylayout);
            super.init();

        }

        @Override
        protected void onPreInitWebView() {
            // The URL is stored in both the outer mUrls and the base class's mUrl; the
            // "attachement" object name id chooses the alternate URL builder.
            if (StringUtils.equalsIgnoreCase(mEntityNameID, "attachement")) {
                BeauInfoFragment.this.mUrls = UrlManager.getManager()
                        .getEntityDetailNoHeaderUrl1(mEntityId);
                mUrl = UrlManager.getManager()
                        .getEntityDetailNoHeaderUrl1(mEntityId);
            } else {

                BeauInfoFragment.this.mUrls = UrlManager.getManager()
                        .getEntityDetailNoHeaderUrl(mEntityId);

                mUrl = UrlManager.getManager()
                        .getEntityDetailNoHeaderUrl(mEntityId);
            }

        }

        @Override
        protected void startProgressDialog() {

            empty_loading.setVisibility(View.VISIBLE);
            empty_loading.loading();
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {


                    super.onPageFinished(view, url);

                }
            });
            // Exposes this fragment to page scripts as "JsInterface". Only methods marked with
            // @JavascriptInterface can be called from the page.
            mWebView.addJavascriptInterface(this, "JsInterface");
            mWebView.setWebViewClient(new WebViewClient() {
                //页面加载完成后
                @Override
                public void onPageFinished(WebView view, String url) {
                    // After each load, a script passes the document's scrollHeight to
                    // JsCallAndriod to announce that content is ready.
                    mWebView.loadUrl("javascript:window.JsInterface.JsCallAndriod(document.documentElement.scrollHeight+'');");


                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    if (url.endsWith("m=detail") || url.endsWith("m=detail4Native")) {

                        // Cuts the record id out of the link. It starts just after the first '='
                        // and ends one character before the matched suffix, which drops the
                        // separator in front of it. For "…?id=ABC&m=detail", start points past
                        // "id=", end points at '&', and recordId is "ABC". The first '=' in the URL
                        // must come before the suffix, or substring throws.
                        int start = url.indexOf("=") + 1;
                        int end = 0;
                        if (url.endsWith("m=detail")) {
                            end = url.indexOf("m=detail") - 1;
                        }
                        if (url.endsWith("m=detail4Native")) {
                            end = url.indexOf("m=detail4Native") - 1;
                        }
                        String recordId = url.substring(start, end);
                        // recordId为取出来的id

                        Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                        // The id goes in the "web" extra, which initHeader reads before "beau.id".
                        intent.putExtra("web", recordId);
                        startActivity(intent);
                        return true;

                    }
                    // Links not handled above are loaded by the WebView itself.
                    return false;
                }
            });
        }


        /**
         * JavaScript bridge calls arrive off the main thread, so the work is posted to the
         * Handler. The data argument is not used; the height comes from the WebView itself.
         * length3 is always stored but applied only while the detail page is showing.
         */
        @JavascriptInterface
        public void JsCallAndriod(String data) {
            handler.post(new Runnable() {
                @Override
                public void run() {

                    length3 = mWebView.getHeight();
                    System.out.print("viewpager选中的item是mViewPager.getCurrentItem()" + length3);
                    if (mViewPager != null && mViewPager.getCurrentItem() == 1) {
                        length3 = mWebView.getHeight();
                        setHeight(length3);
                    }


                }
            });
        }

        /**
         * Called when loading ends. It shows the page again and publishes the WebView as mmebView,
         * which the share buttons render to an image.
         */
        @Override
        protected void stopProgressDialog() {

            empty_loading.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mWebView.getHeight();
            mmebView = mWebView;

        }

        /**
         * Hides the WebView and reloads it; stopProgressDialog is the method here that makes it
         * visible again. Exceptions from the reload are swallowed.
         */
        public void refreshWeb() {
            biaoshi += 1;
            try {
                mWebView.setVisibility(View.GONE);
                mWebView.reload();
            } catch (Exception e) {

            }
        }

        /**
         * Reloads on resume after an edit or save has set refreshState to 2, and on every resume
         * when the screen was opened with a call log.
         */
        @Override
        public void onResume() {
            super.onResume();
            if (refreshState == 2) {
                refreshWeb();

            }

            if (callLog != null && callLog.length() != 0) {
                refreshWeb();
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.beau_info_detail;
        }
    }

}
