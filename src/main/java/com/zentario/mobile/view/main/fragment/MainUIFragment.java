/*
 * Shows the home page's menu grid and header badges, building the visible tab list from built-in
 * shortcuts, the host MainUIActivity's main menu, a cached ignore list and a per-user saved list.
 * init runs in a fixed order: isfirst reads per-user preferences and initView creates the
 * ListDataSave store before initData builds currentShowList. initData then appends the "add more"
 * tile and routes grid clicks to native screens or to web views via AppContext URLs. Event-bus
 * handlers rebuild the grid, adopt and save a list from the filter screen, or refetch the
 * pending-approval count.
 */
package com.zentario.mobile.view.main.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.RecyGridAdapter;
import com.zentario.mobile.bull.GongniuCheckinActivity;
import com.zentario.mobile.event.refresh.RefreshMainMenuEvent;
import com.zentario.mobile.manager.CacheManager;
import com.zentario.mobile.manager.MenuManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BusinesscardScanningActivity;
import com.zentario.mobile.view.activity.NewMenuFilterActivity;
import com.zentario.mobile.view.activity.TaskManagementActivty;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.MainCustomActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.mymodel.mydaishenpi;
import com.zentario.mobile.view.mymodel.shouyerefrence;
import com.zentario.mobile.view.schedule.ScheduleMainActivity;
import com.zentario.mobile.view.web.NewWebView;
import com.zentario.mobile.view.web.WebViewActivtiy;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.torrimex.model.MainApproNum;
import com.torrimex.utils.ListDataSave;
import com.torrimex.utils.NetStateUtils;
import com.torrimex.utils.SaveTemporaryData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TreeMap;

/** 主界面主页面内容 */
public class MainUIFragment extends BaseFragment implements Serializable {
    private static final MenuTabModel MenuTabModel = null;
    private RecyclerView mGridView;
    private RecyGridAdapter mAdapter;
    private List<MenuTabModel> menuTabsAll;// 菜单中所有的
    private List<MenuModel> menusend;
    private List<MenuTabModel> currentShowList;// 当前展示在主界面主页面的菜单
    private RelativeLayout search_kuang;
    // 保存应用中心
    ListDataSave datasave;
    /**
     * The "add more" tile; initData and the shouyerefrence handler keep it as the last item of
     * currentShowList by comparing objId.
     */
    private MenuTabModel addmore;
    private String language;
    private FrameLayout frameLayout;
    /**
     * Language taken from RunTimeManager when the fragment is constructed; initData compares it
     * with the saved language to decide whether cached tab names must be relabelled.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Written during the first-run filtering loop as the running size of currentShowList.
     */
    private int mCount;
    /**
     * Starts true; isfirst replaces it from the user's preferences and the shouyerefrence handler
     * sets it false, after which initData loads the saved list instead of filtering.
     */
    Boolean isFirstIn = true;
    // 三方模式判断
    public int mF;
    @Bind(R.id.menu_filter)
    ImageView menu_filter;
    @Bind(R.id.backCustomKanBan)
    TextView backCustomKanBan;//客户看板
    @Bind(R.id.message_num_tz)
    TextView message_num_tz;
    @Bind(R.id.message_num_99)
    TextView message_num_99;
    Map<String, Boolean> map = new TreeMap<String, Boolean>();
    String daiNum=null;//待审批数量

    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return super.getLayoutInflater(savedInstanceState);
    }

    // 初始化
    @Override
    public void init() {
        SaveTemporaryData.isEventAndTask = false;
        SaveTemporaryData.detailDyamic = "";
        // The loading indicator shown here is dismissed near the end of initData, after the grid
        // adapter is set.
        showWaintingno();

        isLogin();

        // Must run before initData, which reads the mF, isFirstIn, language and frameLayout values
        // set here.
        isfirst();// 取到sp的存储

        super.init();
        // From here on the onEventMainThread handlers can fire; onDestroy unregisters.
        EventEngine.register(this);

        initView(); // 初始化界面内容
        initData(); // 初始化数据
        initCustom();
    }

    /**
     * The preferences file is named after the current user id, so each user keeps a separate
     * first-run flag and saved language, with "zh" as the default.
     */
    public void isfirst() {
        // 从userpage中取值 判断是三方登录还是xt登录
        mF = ((MainUIActivity) getActivity()).setInt();

        SharedPreferences share = mContext.getSharedPreferences(
                RunTimeManager.getInstance().getUserId(), Activity.MODE_PRIVATE);
        isFirstIn = share.getBoolean(
                "isFirstIn", true);
        language = share.getString("language", "zh");
        frameLayout = (FrameLayout) findViewById(R.id.tishi);
    }

    /**
     * The whole row holding backCustom is shown only when the user has a non-empty appMainPage,
     * and hidden otherwise.
     */
    private void initCustom() {
        View onClick = findViewById(R.id.backCustom);
        ViewGroup layout = (ViewGroup) onClick.getParent();
        String pageid = UserManager.getManager().getUser().appMainPage;
        layout.setVisibility(TextUtils.isEmpty(pageid) ? View.GONE : View.VISIBLE);
    }

    // 加载子布局
    @Override
    public int getLayoutId() {
        return R.layout.main_main;
    }

    // 初始化布局
    private void initView() {
        mGridView = (RecyclerView) findViewById(R.id.gridview);
        search_kuang = (RelativeLayout) findViewById(R.id.sousuo_kuang);

        // 保存应用中心菜单管理
        datasave = new ListDataSave(MainUIFragment.this.mContext,
                "menudata");

        // 设置监听，点击搜索时跳转
        search_kuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(MainUIFragment.this.mContext,
                        SearchActivity.class);

                Bundle bundle = new Bundle();
                // Sends whatever menusend holds when tapped, which initData or onClickMenuFilter
                // last assigned.
                bundle.putSerializable("sort.filter",
                        (Serializable) menusend);
                intent.putExtras(bundle);

                MainUIFragment.this.startActivity(intent);
            }
        });
    }

    /**
     * Rebuilds currentShowList and a new adapter from scratch; it runs from init and again for
     * each RefreshMainMenuEvent.
     */
    public void initData() {
        menuTabsAll = new ArrayList<MenuTabModel>();
        menuTabsAll.clear();
        menusend = new ArrayList<MenuModel>();
        // menusend comes from the host activity; it supplies names for relabelling and is handed
        // to the search and filter screens.
        menusend = ((MainUIActivity) getActivity()).getSendmenus();

        currentShowList = new ArrayList<MenuTabModel>();
        currentShowList.clear();

        // 日程事件添加
        final MenuTabModel tabTask = new MenuTabModel();
        tabTask.id = "task1201";
        tabTask.url = "url:task";
        tabTask.tab_style = "style:task";
        tabTask.tabStyle = "style:task";

        // English labels when the runtime language is "en", Chinese for any other value.
        if ("en".equals(mEns)) {
            tabTask.tabName = "Schedules";
            tabTask.tab_name = "Schedules";
        } else {
            tabTask.tabName = "日程事件";
            tabTask.tab_name = "日程事件";
        }

        tabTask.imageId = "cloudtabtask";
        tabTask.objId = "android:task";

        // cc代办添加
        final MenuTabModel tabAppro = new MenuTabModel();
        tabAppro.id = "approval1201";
        tabAppro.url = "url:approval";
        tabAppro.tab_style = "style:approval";
        tabAppro.tabStyle = "style:approval";
        if ("en".equals(mEns)) {
            tabAppro.tabName = "Approvals";
            tabAppro.tab_name = "Approvals";
        } else {
            tabAppro.tabName = "待审批";
            tabAppro.tab_name = "待审批";
        }
        tabAppro.imageId = "cloudtab_approval";
        tabAppro.objId = "android:approval";

        //扫一扫新增
        final MenuTabModel tabCard = new MenuTabModel();
        tabCard.id = "card1201";
        tabCard.url = "url:card";
        tabCard.tab_style = "style:card";
        tabCard.tabStyle = "style:card";
        tabCard.tabName = getString(R.string.home_saoyisao);
        tabCard.tab_name = getString(R.string.home_saoyisao);
        tabCard.imageId = "cloudtabscancard";
        tabCard.objId = "android:card";

        //销售雷达
        final MenuTabModel tabWeixsld = new MenuTabModel();
        tabWeixsld.id = "weixsld1201";
        tabWeixsld.url = "url:weixsld";
        tabWeixsld.tab_style = "style:weixsld";
        tabWeixsld.tabStyle = "style:weixsld";
        tabWeixsld.tabName = getString(R.string.home_xiaoshou);
        tabWeixsld.tab_name = getString(R.string.home_xiaoshou);
        tabWeixsld.imageId = "cloudtab_weixsld";
        tabWeixsld.objId = "android:weixsld";

        // 应用分类需要更多的添加
        addmore = new MenuTabModel();
        addmore.objId = "android:addmore";
        addmore.tabName = getString(R.string.home_add);
        addmore.tab_name = getString(R.string.home_add);

        //根据三方和xt判断数量
        if(22== mF) {//三方
            backCustomKanBan.setVisibility(View.GONE);
            menuTabsAll.add(tabTask);
            menuTabsAll.add(tabCard);
            menuTabsAll.add(tabWeixsld);
        }else if(11== mF) {//CRM老板版
            backCustomKanBan.setVisibility(View.VISIBLE);
            menuTabsAll.add(tabTask);
            menuTabsAll.add(tabWeixsld);
        }else{//XT
            backCustomKanBan.setVisibility(View.GONE);
            menuTabsAll.add(tabTask);
            menuTabsAll.add(tabAppro);
        }

        // 获取主菜单
        MenuModel menuModel = getMainMenu();
        if (menuModel != null && !ListUtils.isEmpty(menuModel.tab)) {
            menuTabsAll.addAll(menuModel.tab);
        }

        List<MenuTabModel> ignoreMenuTabs = CacheManager.getInstance().getIgnoreMenu();
        // First run keeps each tab of menuTabsAll, in order, that is not in the ignore list; a
        // null or empty ignore list keeps all. Example: menuTabsAll [task, approvals, A, B] with
        // ignore [B] gives [task, approvals, A] and mCount 3.
        if (isFirstIn) {
            /****
             * 第一次登陆
             * 缓存菜单过滤的数组 从中筛选出，不是该数组的菜单，即在菜单过滤界面选中的菜单们
             */
            ListIterator<MenuTabModel> iterator = menuTabsAll.listIterator();
            while (iterator.hasNext()) {
                MenuTabModel next = iterator.next();
                if (ListUtils.isEmpty(ignoreMenuTabs) || !ignoreMenuTabs.contains(next)) {
                    currentShowList.add(next);
                    mCount = currentShowList.size();
                }
            }
        } else {
            /****
             * 非第一次登陆
             * 直接取出缓存的数据
             */
            currentShowList = datasave.getDataList(RunTimeManager
                    .getInstance().getUserId());

            /**
             * 语言发生变化时，保存新语言并更新菜单名称
             */
            if (!language.equals(mEns)) {
                SharedPreferences mSharedPreferences = mContext.getSharedPreferences(
                        RunTimeManager.getInstance().getUserId(), Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putString("language", mEns);
                editor.commit();

                for (int i = 0; i < currentShowList.size(); i++) {
                    if (currentShowList.get(i).id == null) continue;
                    if (menusend != null && menusend.size() != 0) {
                        for (MenuModel menu : menusend) {
                            if (menu.tab != null && menu.tab.size() != 0) {
                                for (MenuTabModel tab : menu.tab) {
                                    if (currentShowList.get(i).id.equals(tab.id)) {
                                        currentShowList.get(i).tab_name = tab.tab_name;
                                    }
                                    if (currentShowList.get(i).id.equals("task1201")) {
                                        currentShowList.get(i).tab_name = tabTask.tab_name;
                                    }
                                    if (currentShowList.get(i).id.equals("approval1201")) {
                                        currentShowList.get(i).tab_name = tabAppro.tab_name;
                                    }
                                    if (currentShowList.get(i).id.equals("card1201")) {
                                        currentShowList.get(i).tab_name = tabCard.tab_name;
                                    }
                                    if (currentShowList.get(i).id.equals("weixsld1201")) {
                                        currentShowList.get(i).tab_name = tabWeixsld.tab_name;
                                    }
                                }
                            }
                        }
                    }
                }

            }

            /****
             * 再次登陆  判断首页的显示与隐藏
             */
            if (currentShowList.size() <= 0) {
                frameLayout.setVisibility(View.VISIBLE);
            } else {
                frameLayout.setVisibility(View.GONE);
            }

        }

        // Appends addmore unless it is already last. Example: a saved [task, A, addmore] stays as
        // is, while [task, A] becomes [task, A, addmore], so repeated loads never stack the tile.
        if (currentShowList.isEmpty()
                || !addmore.objId.equals(currentShowList.get(currentShowList.size() - 1).objId)) {
            currentShowList.add(addmore);
        }

        GsonUtil.Object2Json(currentShowList);

        /***
         * 根据存储的列表初始化适配器 设置点击监听
         ***/
        mAdapter = new RecyGridAdapter(mContext, currentShowList);
        mAdapter.setOnItemClickLitener(new RecyGridAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Set on every tap, before the empty-list check.
                AppContext.iscomeMenu=true;
                try {
                    // 点击菜单时：
                    if (ListUtils.isEmpty(currentShowList)) {
                        return;
                    }
                    MenuTabModel model = currentShowList.get(position);
                    MenuModel main = getMainMenu();
                    Log.d("kaoqinceshi", "id " + (main != null ? main.id : null) + "label  " + (main != null ? main.label : null) + model.objId);
                    // Tabs with a blank objId or one not beginning "android:" are server menus:
                    // one specific objId opens the check-in screen, the rest set the URLs and hand
                    // off to MenuManager.
                    if (!StringUtils.isNotBlank(model.objId) || !model.objId.startsWith("android:")) {
                        // 工时打卡
                        if ("20172C76372FCA6oKQBM".equals(model.objId)) {
                            Intent intentgongshi = new Intent(getActivity(), GongniuCheckinActivity.class);
                            startActivity(intentgongshi);
                            return;
                        }
                        Log.d("clickshanping", "闪屏测试:点击跳转第一步");
                        // indexUrl and urlString are static AppContext fields, so they are set
                        // before the next screen is started.
                        AppContext.indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(main.id, main.label);
                        AppContext.urlString = UrlManager.getRootUrl() + UrlTools.getTabsUrl(model, main);
                        MenuManager.getInstance().enterMenuDetailOrList(model, getActivity());
                    } else {


                        // 添加更多
                        if (model.objId.startsWith("android:addmore")) {
                            onClickMenuFilter();
                        }
                        // 日程事件
                        else if (model.objId.startsWith("android:task")) {
                            Intent intent = new Intent(getActivity(), ScheduleMainActivity.class);
                            startActivity(intent);
                        }
                        // 待审批
                        else if (model.objId.startsWith("android:approval")) {
                            AppContext.indexUrl = UrlManager.getRootUrl()
                                    + UrlTools.getModuleUrl(main.id, main.label);
                            AppContext.urlString = UrlManager.getRootUrl()
                                    + "/WeiXin_getmangeAllAppRequest.action";
                            Intent intent = new Intent(getActivity(), TaskManagementActivty.class);
                            startActivity(intent);
                        }
                        // 扫一扫
                        else if (model.objId.startsWith("android:card")) {
                            Intent intent = new Intent(getActivity(), BusinesscardScanningActivity.class);
                            startActivity(intent);
                        }
                        // 销售雷达
                        else if (model.objId.startsWith("android:weixsld")) {
                            AppContext.indexUrl = UrlManager.getRootUrl()
                                    + UrlTools.getModuleUrl(main.id, main.label);
                            AppContext.urlString = UrlManager.getRootUrl()
                                    + "/weistdashbord.action?m=weixsld";
                            Intent intent = new Intent(getActivity(), WebViewActivtiy.class);
                            startActivity(intent);
                        }else if(model.objId.startsWith("android:mywork")){//我的工作量
                            AppContext.indexUrl = UrlManager.getRootUrl()
                                    + UrlTools.getModuleUrl(main.id, main.label);
                            AppContext.urlString = UrlManager.getRootUrl()
                                    + "/wx_taskquery.action?m=mywork";
                            Intent intent = new Intent(getActivity(), NewWebView.class);
                            startActivity(intent);

                        }else if(model.objId.startsWith("android:newOpp")){//新增商机
                            AppContext.indexUrl = UrlManager.getRootUrl()
                                    + UrlTools.getModuleUrl(main.id, main.label);
                            AppContext.urlString = UrlManager.getRootUrl()
                                    + "/newlead.action?m=newOpp";
                            Intent intent = new Intent(getActivity(), WebViewActivtiy.class);
                            startActivity(intent);

                        }else if(model.objId.startsWith("android:keyProjects")){//重点项目
                            AppContext.indexUrl = UrlManager.getRootUrl()
                                    + UrlTools.getModuleUrl(main.id, main.label);
                            AppContext.urlString = UrlManager.getRootUrl()
                                    + "/opportunity.action?m=keyProjects";
                            Intent intent = new Intent(getActivity(), WebViewActivtiy.class);
                            startActivity(intent);

                        }else if(model.objId.startsWith("android:myyj")){//我的业绩
                            AppContext.indexUrl = UrlManager.getRootUrl()
                                    + UrlTools.getModuleUrl(main.id, main.label);
                            AppContext.urlString = UrlManager.getRootUrl()
                                    + "/salesCloudDashboard.action?m=myyj";
                            Intent intent = new Intent(getActivity(), WebViewActivtiy.class);
                            startActivity(intent);
                        }
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        mGridView.setAdapter(mAdapter);
        // Three columns per row.
        mGridView.setLayoutManager(new GridLayoutManager(mContext, 3));
        //隐藏加载动画
        dismissDialogTy();
        // Clears a set isshuaxin flag on the main menu object; when menuModel is null the catch
        // branch logs instead.
        try {
            boolean isshuaxin = menuModel.isshuaxin;
            if(isshuaxin){
                android.util.Log.d("ondissmiss","传过来了2");
                menuModel.isshuaxin=false;
            }
        }catch (Exception e){
            android.util.Log.d("ondissmiss","传过来了3");
        }

        /*********************************************
         * 判断是XT还是3方模式并跳转*
         ********** 老板版 **********/
        if (11 == mF) {

            if (!MenuManager.getInstance().isEntityMenuTab("/salesCloudDashboard.action?m=query")) {
                AppContext.indexUrl = UrlManager.getRootUrl()
                        + "/WeiXin_getUserTabList.action?appId=ace000001";
                AppContext.urlString = UrlManager.getRootUrl()
                        + "/weisalesCloudDashboard.action?m=query&rtnURL=WeiXinLeshi_index.action&pageType=boss";
                Intent intent = new Intent(getActivity(), WebViewActivtiy.class);
                getActivity().startActivity(intent);
            }
        }

    }

    /**
     * 将json字符串转为List<Object> json格式：[{...}{...}{...}]
     *
     * @param jsonData        json字符串
     * @param clazz           对应类的Class对象
     * @param <T>             泛型
     * @return
     */
    public static <T> List<T> getObjectList(String jsonData, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        try {
            Gson gson = new Gson();
            JsonArray array = new JsonParser().parse(jsonData).getAsJsonArray();
            for (final JsonElement elem : array) {
                list.add(gson.fromJson(elem, clazz));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    @OnClick(R.id.backCustomKanBan)
    public void backCustomKanBan() {
        if (!MenuManager.getInstance().isEntityMenuTab("/salesCloudDashboard.action?m=query")) {
            AppContext.indexUrl = UrlManager.getRootUrl()
                    + "/WeiXin_getUserTabList.action?appId=ace000001";
            AppContext.urlString = UrlManager.getRootUrl()
                    + "/weisalesCloudDashboard.action?m=query&rtnURL=WeiXinLeshi_index.action&pageType=boss";
            Intent intent = new Intent(getActivity(), WebViewActivtiy.class);
            getActivity().startActivity(intent);
        }
    }

    @OnClick(R.id.backCustom)
    public void clickEnterCustom() {
        Intent intent = new Intent(mContext, MainCustomActivity.class);
        intent.putExtra("from.type", 1);//判断是主页
        startActivity(intent);
    }


    /**
     * Refreshes menusend from the host activity, then sends it with the current list, including
     * the "add more" tile, to the filter screen; nothing is read back here, and the grid changes
     * only through the event handlers.
     */
    public void onClickMenuFilter() {
        Log.d("changdushi", "长度+" + menuTabsAll.size() + ":::" + currentShowList.size());
        menusend = ((MainUIActivity) getActivity()).getSendmenus();
        Intent intent = new Intent(mContext, NewMenuFilterActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter",
                (Serializable) menusend);
        bundle.putSerializable("alsotrue",
                (Serializable) currentShowList);
        intent.putExtras(bundle);


        startActivity(intent);
    }

    @OnClick(R.id.chatmes_menubtn)
    public void onClickSlide() {
        EventEngine.post(new MenuToggleEvent(false, false));
    }

    @OnClick(R.id.menu_filter)
    public void onClickRight() {
        EventEngine.post(new MenuToggleEvent(false, true));
    }


    // dialog
    public static Dialog showContext(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_context, null);

        final AlertDialog builder = new AlertDialog.Builder(context)
                .create();
        builder.setCancelable(true);
        builder.setView(layout);

        Button saoyisao = (Button) layout.findViewById(R.id.btnsaoyisao);
        Button saoyisao1 = (Button) layout.findViewById(R.id.btnsaomiao);
        saoyisao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.cancel();
            }
        });
        saoyisao1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        BusinesscardScanningActivity.class);
                context.startActivity(intent);
                builder.cancel();
            }
        });
        builder.show();
        return builder;
    }

    // 刷新首页菜单
    public void onEventMainThread(RefreshMainMenuEvent event) {
        initData();
    }

    // 分类返回页面
    public void onEventMainThread(shouyerefrence prevent) {
        frameLayout = (FrameLayout) findViewById(R.id.tishi);

        currentShowList = new ArrayList<MenuTabModel>();
        currentShowList = prevent.list;
        // Checked before addmore is appended, so the hint shows when the returned list has no
        // tabs.
        if (currentShowList.size() <= 0) {
            frameLayout.setVisibility(View.VISIBLE);
        } else {
            frameLayout.setVisibility(View.GONE);
        }

        if (currentShowList.isEmpty()
                || !addmore.objId.equals(currentShowList.get(currentShowList.size() - 1).objId)) {
            currentShowList.add(addmore);
        }

        mAdapter.changeRecycleData(currentShowList);
        // 保存菜单数据
        datasave.setDataList(RunTimeManager.getInstance()
                .getUserId(), currentShowList);

        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(
                RunTimeManager.getInstance().getUserId(), Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean("isFirstIn", false);
        editor.commit();
        isFirstIn = false;
    }

    /**
     * Reads the main menu from a static accessor on MainUIActivity; the result may be null, which
     * initData checks before adding server tabs.
     */
    public MenuModel getMainMenu() {
        MainUIActivity mContext = (MainUIActivity) getActivity();
        return MainUIActivity.getCCMenuItems();
    }

    @Override
    public void onDestroy() {
        EventEngine.uregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!NetStateUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), R.string.zanwus, Toast.LENGTH_SHORT).show();
        }
        // Each resume sets approNum to 1, refetches the pending-approval count and redraws the
        // message badge.
        CApplication.approNum=1;
        request();
        MessageSetNCL();
    }

    /**
     * A MainApproNum event triggers the same fetch that onResume runs.
     */
    public void onEventMainThread(MainApproNum event) {
           request();
    }

    /**
     * Posts serviceName getApprovalPendingSize with the server binding. Only a response whose
     * result is "true" updates daiNum and RunTimeManager and redraws the grid; failures are only
     * logged, leaving the previous count in place.
     */
    public void request() {
        HttpUtils http = new HttpUtils();
        RequestParams params=new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getApprovalPendingSize");
        http.send(HttpRequest.HttpMethod.POST,UrlManager.getInterfaceUrl(), params,new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.d("-------------------------", "Failure。。。"+msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.d("-------------------------","success。。。"+responseInfo.result);
                Gson gson=new Gson();
                mydaishenpi mydaishenpi = gson.fromJson(responseInfo.result, com.zentario.mobile.view.mymodel.mydaishenpi.class);
                if("true".equals(mydaishenpi.result)){
                    daiNum = mydaishenpi.data.aprvpendingsize;
                    RunTimeManager.setDaiNum(daiNum);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Writes islogin=true to the "islogin" preferences on every init; the local Boolean is not
     * read.
     */
    public void isLogin() {

        Boolean isLogin = false;

        SharedPreferences.Editor  editor = mContext.getSharedPreferences("islogin", Activity.MODE_PRIVATE).edit();
        editor.putBoolean("islogin", true);
        editor.commit();
    }

    /**
     * Example: a count of 0 hides both badges, 5 shows "5" in message_num_tz, and 150 hides that
     * view and shows message_num_99 instead. INVISIBLE keeps each badge's layout space.
     */
    public void MessageSetNCL(){
        RunTimeManager runTimeManager = RunTimeManager.getInstance();
        // 我的消息与待审批
        long messageNx = runTimeManager.getMessageNx();
        message_num_tz.setText(messageNx+"");
        if(messageNx>0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if(messageNx>99){
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        }else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The ViewBinder fills menu_filter, backCustomKanBan and the badge fields here, and
        // onDestroyView clears them, so code that touches those fields needs the view to exist.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.backCustoms)
    public void onClick() {
        Intent intent = new Intent(getActivity(), GongniuCheckinActivity.class);
        getActivity().startActivity(intent);
    }
}
