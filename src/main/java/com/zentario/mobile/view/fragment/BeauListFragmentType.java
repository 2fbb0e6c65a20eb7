/*
 * Shows a paged, searchable list of records for one object type. It offers saved views (tabs),
 * filter, sort and create actions, and a bottom toolbar that slides away while the finger scrolls
 * down. Fragment arguments set the object id, name and create URL. The first refresh asks
 * BeauPresenter for the object's filter definition, and only when BeauListFilterEvent has stored
 * mFilter can requestData build a FilterCondition and request a page. Results come back as
 * event-bus onEventMainThread callbacks that fill BeauListAdapterType and rewrite the record-count
 * line. The search box, tab popup, filter panel, sort result and broadcast receiver all reload
 * through mListView.requestRefresh.
 */
package com.zentario.mobile.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.model.Jxmedel;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.NearByUtil;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BeauFilterChildAdapter;
import com.zentario.mobile.adapter.BeauFilterParentAdapter;
import com.zentario.mobile.adapter.BeauListAdapterType;
import com.zentario.mobile.adapter.BeauShiTuAdapter;
import com.zentario.mobile.bull.BullNewJobActivity;
import com.zentario.mobile.bull.GongniuAddShopActivity;
import com.zentario.mobile.dao.CallLogDao;
import com.zentario.mobile.dao.impl.CallLogDaoImpl;
import com.zentario.mobile.dialog.CreatePopwindow;
import com.zentario.mobile.entity.JurisdictionEntity;
import com.zentario.mobile.entity.beau.BeauListEntity;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.event.refresh.RefreshEntiityListEvent;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.presenter.OtherPresenter;
import com.zentario.mobile.util.CenterDialog;
import com.zentario.mobile.util.PopuWindowUtils;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.BeauListActivity;
import com.zentario.mobile.view.activity.BeauSortActivity;
import com.zentario.mobile.view.activity.RecordtypeActivity;
import com.zentario.mobile.view.main.fragment.BaseListFragment;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.weight.viewgroup.SoftKeyboardHandledLinearLayout;
import com.zentario.mobile.widget.listview.ZentaRioListView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrimex.utils.AnimViewUtils;
import com.nineoldandroids.animation.Animator;
import com.zbar.lib.CaptureActivity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens for row actions from the adapter, keyboard visibility from the root layout, refresh and
 * load-more from the list view, the permission dialog's buttons, and the quick-create popup's
 * choices.
 */
public class BeauListFragmentType extends BaseListFragment implements
        BeauListAdapterType.onItemMenuClickListener,
        BeauListAdapterType.OnClickItem,
        SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener, ZentaRioListView.OnRefreshOrLoadMoreListener, CenterDialog.OnCenterItemClickListener, CreatePopwindow.CreatPop {
    @Bind(R.id.toastHintContent)
    TextView toastHintContent;
    @Bind(R.id.topLayoutBackg)
    RelativeLayout topLayoutBackg;
    @Bind(R.id.imgDeletes)
    ImageView imgDeletes;
    @Bind(R.id.layoutTop)
    FrameLayout layoutTop;
    @Bind(R.id.testsss)
    ZentaRioListView mListView;
    @Bind(R.id.layoutHeight)
    LinearLayout layoutHeight;
    @Bind(R.id.container1)
    RelativeLayout rlButtom;
    @Bind(R.id.topLineLayout)
    LinearLayout topLineLayout;
    @Bind(R.id.et_search_content)
    EditText mSearchContent;
    @Bind(R.id.ll_searchparent)
    LinearLayout ll_searchparent;//搜索停在顶部
    @Bind(R.id.no_result_layout_beaulist)
    LinearLayout noResultLayout;
    @Bind(R.id.container)
    SoftKeyboardHandledLinearLayout container;
    @Bind(R.id.tv_hight)
    TextView tv_hight;
    @Bind(R.id.btnLayoutSearch)
    RelativeLayout btnLayoutSearch;
    @Bind(R.id.right_lingdang)
    ImageView right_lingdang;
    @Bind(R.id.menu_add_icon)
    ImageView menu_add_icon;
    @Bind(R.id.textViewCoustom)
    TextView textViewCoustom;
    @Bind(R.id.toutextview)
    TextView toutextview;
    @Bind(R.id.sx_iv)
    ImageView sx_iv;
    @Bind(R.id.paixu_iv)
    ImageView paixu_iv;
    @Bind(R.id.create_iv)
    ImageView create_iv;
    @Bind(R.id.popdingwei)
    TextView popdingwei;
    @Bind(R.id.message_num_tz)
    TextView message_num_tz;//消息数量；
    @Bind(R.id.message_num_99)
    TextView message_num_99;//消息数量；
//筛选
    @Bind(R.id.bean_search_lv_parent)
    ListView mFilterParentListView;
    @Bind(R.id.bean_search_lv_china)
    ListView mFilterChildListView;
    @Bind(R.id.beau_filter_view_container)
    RelativeLayout beau_filter_view_container;
    @Bind(R.id.beau_filter_view_container_sub)
    LinearLayout beau_filter_view_container_sub;

    /**
     * Null until the first BeauListEvent that carries data arrives. Later refreshes replace it
     * with a new adapter unless isUp is false.
     */
    private BeauListAdapterType mAdapter;
    /**
     * Read once when the fragment is constructed. "en" selects the English labels throughout, and
     * any other value selects the Chinese ones.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Checked at the start of showShiTuView and showShiTuViewx, and reset to false by the tab
     * popup's dismiss listener.
     */
    private boolean isShowShiTuView;
    /**
     * True while the list is showing and the tab popup is closed. clickMore flips it, and choosing
     * a tab sets it back to true.
     */
    private boolean mIs = true;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    /**
     * True until the first filter definition arrives. While it is true, a refresh fetches the
     * filter definition instead of list data.
     */
    private boolean isFristRequest = true;
    private String mEntityId;//objecid
    private String ImageID;//左上角图标
    private String callLog;
    private String drlxrurl;
    protected String username, usernumber;
    private String folderId;
    private BeauListFilterEntity mFilter;
    /**
     * Reused for every page request and created in init, so requestData and clickSort depend on
     * init having run.
     */
    private BeauPresenter.FilterCondition mFilterCondition = null;
    /**
     * Holds one entry per search_filter group with the chosen child index, or -1 for none.
     * requestData turns each entry that is not -1 into a filterFileds pair.
     */
    private int[] mFilterSelectArray;
    private ContentResolver contentResolver;
    private String uri_raw = "content://com.android.contacts/raw_contacts";
    private String uri_phone = "content://com.android.contacts/data/phones";
    private Cursor phone;
    private Cursor cursor;
    private CenterDialog centerDialog;
    private CreatePopwindow popwindow;
    private PopupWindow mSearchView, mCreatepop;
    private SyncReceiver mSyncReceiver;
    /**
     * Create URL taken from the arguments. Whether it contains obj=003 or obj=004 decides the
     * create flow, the prefix that setHttp sends and the wording of the save banner.
     */
    private String mNewUrl;
    private boolean scrollFlag = false;// 标记是否滑动
    private int lastVisibleItemPosition = 1;// 标记上次滑动位置

    private String CallName;//来电弹框传入名称
    /**
     * Tab list for the report object. It holds a local recent-report entry at index 0 followed by
     * every entry of mFilter.search_view, and requestData indexes it with the same position as the
     * popup.
     */
    private List<BeauListFilterEntity.SearchView> listSerch;
    public boolean isUp = true;

    /*** 电话和姓名申请读写权限*/
    private boolean lxrqx;//客户权限
    private boolean cjlxrqx;//客户权限
    private CallLogDao callLogDao;
    /**
     * Record types loaded by setHttp. They are handed to RecordtypeActivity when at least two
     * exist.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    /**
     * Stays 0 until setHttp's response has been parsed, so a create action taken before then
     * follows the single-type path.
     */
    private int jilusize;//记录判断选择何种方式新建
    /**
     * Created by getJurisdiction and filled by the DAO. setCreate then passes this same object
     * straight to the JurisdictionEvent handler.
     */
    private BeauEventList.JurisdictionEvent event;
    /**
     * Attached in init to the list's load-more scroll events. It drives the toolbar and the isUp
     * flag that onEventMainThread uses to decide whether to rebuild the adapter.
     */
    private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // When scrolling stops, the toolbar is always shown. A finger drag closes any open row
            // menu and turns on direction tracking in onScroll. A fling turns tracking off, so
            // onScroll keeps showing the toolbar.
            switch (scrollState) {
                // 当不滚动时
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    scrollFlag = false;
                    showToolbar();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    if (mAdapter != null) {
                        mAdapter.resetMenu();
                    }
                    scrollFlag = true;
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    scrollFlag = false;

                    break;

            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            //向上滚动显示底部栏，向下滚动隐藏底部栏
            if (scrollFlag) {
                // Compares the current first visible row with the one stored last time. If it is
                // not greater, the scroll counts as upward, except on page 1, where every tracked
                // scroll hides the toolbar. Equal positions return before anything is stored.
                // Example on page 2 with a stored 5: a first row of 3 shows the toolbar and stores
                // 3, while 7 hides it and stores 7.
                if (firstVisibleItem <= lastVisibleItemPosition && currentPage != 1) {
                    if (firstVisibleItem >= lastVisibleItemPosition) {
                        return;
                    }
                    //向上滚动
                    isUp = true;
                    showToolbar();
                } else {
                    //向下滚动
                    isUp = false;
                    hideToolbar();
                }
                lastVisibleItemPosition = firstVisibleItem;
                Log.i("TAG", "lastVisibleItemPosition" + lastVisibleItemPosition);
            } else {
                showToolbar();
            }

        }
    };
    private String mEntityName = "对象列表";
    /**
     * Index of the selected entry in the tab popup's adapter, or -1 for none. For report the index
     * includes the extra entry at 0, so it is one higher than the matching search_view index.
     */
    private int mShiTuSelectPos = -1;
    /**
     * Stays 1 until requestData first runs with tabs available. That first request sends no
     * viewId.
     */
    int firstenter = 1;
    /**
     * Display name of the sort field returned by BeauSortActivity. Null means the count line uses
     * the default creation-time label.
     */
    String NameZh = null;
    /**
     * Ids of every row received since the last pull-to-refresh, across all pages, in arrival
     * order. enterInfo passes the list to the detail screen, and onRefresh clears it.
     */
    List<String> list = new ArrayList<>();

    /**
     * Static so that setToastStr can queue a banner message before this fragment resumes. "mA" is
     * the marker for no pending message, and onResume shows any other value once before resetting
     * it.
     */
    public static String mToastStr;
    /**
     * Total record count from the latest Jxmedel event. The count line divides it into pages of
     * 15.
     */
    public int totalCount = 0;
    /**
     * Needs the bound views, so it runs after onCreateView. The order matters: initHeader must
     * fill mEntityId, mEntityName and mNewUrl before the checks, setHttp and showShiTuView use
     * them, and mFilterCondition must exist before any reload reaches requestData.
     */
    @Override
    public void init() {
        com.litesuits.android.log.Log.d("onClickEdit","进入列表页面");
        // Registers every onEventMainThread overload in this class. onDestroy unregisters them.
        EventEngine.register(this);
        initHeader();
        Log.i("TAG", "bingding");
        mFilterCondition = new BeauPresenter.FilterCondition();
        mListView.getLoadMore().setOnScrollListener(mScrollListener);
        mListView.setOnRefreshOrLoadMoreListener(this);
        // The dialog warns about missing contact access. OnCenterItemClick reacts only to its
        // confirm button.
        centerDialog = new CenterDialog(mContext, R.layout.dialog_layout, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
        popwindow = new CreatePopwindow(mContext);
        popwindow.setOnCreatPopListener(this);
        centerDialog.setOnCenterItemClickListener(this);

        /**
         * 点击电话弹框中进行跳转过来
         *
         */
        if (CallName != null && CallName.length() != 0) {
            // A prefilled caller name becomes the keyword of the first request, because
            // requestData reads the search box text.
            mSearchContent.setText(CallName);
        } else {
            if ("en".equals(mEns)) {
                mSearchContent.setHint("Search  " + mEntityName.toLowerCase());
            } else {
                mSearchContent.setHint("搜索  " + mEntityName);
            }
        }
        // Because isFristRequest is still true, this refresh leads through onRefresh to a
        // filter-definition request rather than a list request.
        mListView.requestRefresh();
        if ("en".equals(mEns)) {
            textViewCoustom.setText("Recent " + mEntityName);
        } else {
            textViewCoustom.setText("最近" + mEntityName);
        }
        // The report object runs without the bottom toolbar, and showToolbar never brings it back
        // for report.
        if (mEntityId.equals("report")) {
            rlButtom.setVisibility(View.GONE);//隐藏底部选项卡
        }
        container.setOnSoftKeyboardVisibilityChangeListener(this);
        initReceiver();
        initEdit();
        setHttp();
        // Must exist before showShiTuView, which runs next and clears and refills this list for
        // report.
        listSerch = new ArrayList<>();
        right_lingdang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventEngine.post(new MenuToggleEventR(true, true));
            }
        });
        // While mFilter is still null, this only issues another filter request instead of showing
        // the popup.
        showShiTuView();//选项卡视图
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = super.onCreateView(inflater,container,savedInstanceState);
        ButterKnife.bind(this,mRootView);
        return mRootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Resets the static marker before the base setup, so any message queued before this
        // instance was created is dropped. Only messages set later are shown in onResume.
        mToastStr = "mA";
        super.onCreate(savedInstanceState);
    }
    /**
     * On every resume this restores the create and sort icons, forgets the quick-create popup,
     * shows a save banner when a runtime flag asks for one, and refreshes the unread badge.
     */
    @Override
    public void onResume() {
        super.onResume();
        create_iv.setBackgroundResource(R.drawable.create);
        paixu_iv.setBackgroundResource(R.drawable.ico_beau_sort);
        String userName = RunTimeManager.getInstance().getUserName();
        mCreatepop = null;
        // Each of these three runtime markers shows the same save banner, then overwrites the
        // marker with "xxx" so the banner appears only once.
        if ("xunjian".equals(RunTimeManager.getInstance().getgongniu())) {
            topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
            toastHintContent.setText(getString(R.string.save_success));
            layoutTop.setVisibility(View.VISIBLE);
            topLayoutBackg.setVisibility(View.GONE);
            AnimViewUtils animViewUtils = new AnimViewUtils();
            animViewUtils.appearToast(topLayoutBackg);
            RunTimeManager.getInstance().setGongniu("xxx");
        } else if ("jilu".equals(RunTimeManager.getInstance().getgongniu())) {//记录新建
            topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
            toastHintContent.setText(getString(R.string.save_success));
            layoutTop.setVisibility(View.VISIBLE);
            topLayoutBackg.setVisibility(View.GONE);
            AnimViewUtils animViewUtils = new AnimViewUtils();
            animViewUtils.appearToast(topLayoutBackg);
            RunTimeManager.getInstance().setGongniu("xxx");
        } else if ("gnmd".equals(RunTimeManager.getInstance().getgongniu())) {//公牛门店
            topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
            toastHintContent.setText(getString(R.string.save_success));
            layoutTop.setVisibility(View.VISIBLE);
            topLayoutBackg.setVisibility(View.GONE);
            AnimViewUtils animViewUtils = new AnimViewUtils();
            animViewUtils.appearToast(topLayoutBackg);
            RunTimeManager.getInstance().setGongniu("xxx");
        }
        // Set after a save elsewhere. The search box is cleared and requestData runs at once with
        // the current page number. The flag is reset in both branches, so the banner shows once.
        if (RunTimeManager.getInstance().getIsBaocun()) {
            mSearchContent.setText("");
            requestData();
            // getUserName must not return null here, because isEmpty is called on it directly.
            if (!userName.isEmpty()) {//有名字为客户或者联系人
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                // The saved name is shown with the label of obj=003 or obj=004; other objects get
                // the plain save message.
                if (mNewUrl.contains("obj=003"))
                    toastHintContent.setText(getString(R.string.lianxirens) + "\"" + userName + "\"" + getString(R.string.yibaocun));
                else if (mNewUrl.contains("obj=004"))
                    toastHintContent.setText(getString(R.string.qianzaikehus) + "\"" + userName + "\"" + getString(R.string.yibaocun));
                else
                    toastHintContent.setText(getString(R.string.save_success));
                layoutTop.setVisibility(View.VISIBLE);
                topLayoutBackg.setVisibility(View.GONE);
                AnimViewUtils animViewUtils = new AnimViewUtils();
                animViewUtils.appearToast(topLayoutBackg);
                RunTimeManager.getInstance().setIsbaocun(false);
            } else {
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                toastHintContent.setText(getString(R.string.save_success));
                layoutTop.setVisibility(View.VISIBLE);
                topLayoutBackg.setVisibility(View.GONE);
                AnimViewUtils animViewUtils = new AnimViewUtils();
                animViewUtils.appearToast(topLayoutBackg);
                RunTimeManager.getInstance().setIsbaocun(false);
            }
        }
        // Shows a message queued through setToastStr and then restores the "mA" marker.
        if (!"mA".equals(mToastStr)) {
            setToast();
            mToastStr = "mA";
        }
        MessageSetNCL();
    }
    public static void setToastStr(String toastStr) {
        mToastStr = toastStr;
    }
    /**
     * Reuses whatever banner background was set last, because only the text changes here.
     */
    public void setToast() {
        toastHintContent.setText(mToastStr);
        layoutTop.setVisibility(View.VISIBLE);
        topLayoutBackg.setVisibility(View.GONE);
        AnimViewUtils animViewUtils = new AnimViewUtils();
        animViewUtils.appearToast(topLayoutBackg);
    }

    /**
     * Only the keyboard's search action triggers a search and is consumed. Other actions return
     * false, so the default editor handling still runs.
     */
    private void initEdit() {
        mSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager manager = ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    clickSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Callers must supply arguments, because mEntityId and mNewUrl are used later without null
     * checks. Missing keys fall back to the defaults shown.
     */
    private void initHeader() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mEntityName = bundle.getString("extra.name", "对象列表");
            mEntityId = bundle.getString("extra.id", "");
            mNewUrl = bundle.getString("extra.url", "");
            ImageID = bundle.getString("imageId", "");
            callLog = bundle.getString("callLog", "");
            CallName = bundle.getString("CallName", "");
            com.litesuits.android.log.Log.d("---mEntityName", mEntityName);
        }

        TextView titleView = (TextView) findViewById(R.id.header_title);
        titleView.setText(mEntityName);
        try {//选择左边的标
            com.litesuits.android.log.Log.d("ceshirenwu",ImageID+"::");
            // Looks up the drawable named ImageID plus "_1" by reflection. For example, ImageID
            // "abc" looks for R.drawable.abc_1. getInt ignores its argument for a static field. If
            // no such field exists, the exception is printed and the icon keeps its layout image.
            Field field = R.drawable.class.getField(ImageID + "_1");
            int item_intent = field.getInt(field.getName());
            menu_add_icon.setImageBitmap(null);
            menu_add_icon.setBackgroundResource(item_intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Hides the keyboard and asks the list to refresh. The keyword is not captured here;
     * requestData reads it from the search box when the request is built.
     */
    public void clickSearch() {
        InputMethodManager manager = ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(mSearchContent.getWindowToken(), 0);
        mListView.requestRefresh();
    }
    private void requestFilter() {
        mBeauPresenter.getBeanFilter(mEntityId);
    }
    /**
     * Each click first calls the activity's close(). The method then toggles between the tab popup
     * and the list. mIs flips even when showShiTuView returns early without tab data, so the next
     * click takes the closing branch.
     */
    @OnClick(R.id.btnLayoutSearch)
    public void clickMore() {
       ((BeauListActivity) getActivity()).close();
        if (mIs) {
            showShiTuView();
            // The down arrow marks the open popup and the up arrow the visible list. setBounds is
            // needed because setCompoundDrawables draws nothing without bounds.
            Drawable nav_up = getResources().getDrawable(R.drawable.listviewdown);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            textViewCoustom.setCompoundDrawables(null, null, nav_up, null);
            mListView.setVisibility(View.GONE);
            mIs = false;
        } else {
            Drawable nav_up = getResources().getDrawable(R.drawable.listviewup);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            textViewCoustom.setCompoundDrawables(null, null, nav_up, null);
            PopuWindowUtils.dissmiss(mSearchView);
            mListView.setVisibility(View.VISIBLE);
            mIs = true;
        }
    }
    @OnClick(R.id.back)
    public void clickback() {
        getActivity().finish();
        com.litesuits.android.log.Log.d("comeback", getActivity().toString());
    }
    /**
     * Rebuilds the tab popup on every call from mFilter.search_view. When that data is missing, it
     * requests the filter definition instead and returns.
     */
    private void showShiTuView() {
        if (isShowShiTuView) {
            return;
        }
        if (!hasShiTuViewData()) {
            requestFilter();
            return;
        }

        PopuWindowUtils.dissmiss(mSearchView);

        View shitu = View.inflate(mContext, R.layout.beau_search_shitu, null);
        ListView listView = (ListView) shitu.findViewById(R.id.listview2);
        BeauShiTuAdapter adapter = new BeauShiTuAdapter(mContext);
        listView.setAdapter(adapter);
        // For report, a local recent-report entry is put in front of the server tabs. That is why
        // tab positions for report are one higher than their search_view index.
        if (mEntityId.equals("report")) {
            BeauListFilterEntity.SearchView searchView = new BeauListFilterEntity.SearchView();
            searchView.label = getString(R.string.zuijinbaobiao);
            listSerch.clear();
            listSerch.add(searchView);
            listSerch.addAll(mFilter.search_view);
            adapter.changeData(listSerch);
        } else {
            adapter.changeData(mFilter.search_view);

        }
        adapter.setSelectItem(mShiTuSelectPos);
        adapter.setmOnSelectItemListener(new BeauShiTuAdapter.OnSelectItemListener() {
            @Override
            public void onSelectItem(int pos, BeauListFilterEntity.SearchView searchView) {
                mShiTuSelectPos = pos;
                folderId = searchView.id;
                isUp = true;//滚动
                mListView.requestRefresh();
                textViewCoustom.setText(searchView.label);
                mIs = true;
                mListView.setVisibility(View.VISIBLE);
                PopuWindowUtils.dissmiss(mSearchView);
                Drawable nav_up = getResources().getDrawable(R.drawable.listviewup);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                textViewCoustom.setCompoundDrawables(null, null, nav_up, null);
            }
        });
        ViewUtils.getTotalHeightofListView(listView);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;// 屏幕宽度
        int screenHeight = dm.heightPixels;// 屏幕高度
        mSearchView = new PopupWindow(shitu, screenWidth, -1);
        // The popup spans the screen width, and its height is the screen minus layoutHeight and
        // the status bar. For example, a 1920-pixel screen with a 150-pixel layoutHeight and a
        // 60-pixel status bar gives 1710. layoutHeight must already be laid out, or its height
        // reads 0.
        mSearchView = new PopupWindow(shitu, screenWidth, (screenHeight - layoutHeight.getHeight() - getStatusBarHeight()));
        mSearchView.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Left non-focusable, so key events such as back still go to the activity rather than to
        // the popup.
        mSearchView.setFocusable(false);
        mSearchView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowShiTuView = false;
            }
        });

        // From API 24 the popup is placed with window coordinates just below btnLayoutSearch.
        // Earlier versions anchor it as a drop-down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            btnLayoutSearch.getLocationInWindow(location);
            mSearchView.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + btnLayoutSearch.getHeight());
        } else {
            mSearchView.showAsDropDown(btnLayoutSearch);
        }
    }
    /**
     * 选项卡偏移修改
     */
    private void showShiTuViewx() {
        if (isShowShiTuView) {
            return;
        }
        if (!hasShiTuViewData()) {
            requestFilter();
            return;
        }
        showPopWindow();
    }

    public void showPopWindow() {

    }
    /**
     * Closes the tab popup, then builds the request from the current page, the chosen filter
     * children, the selected tab, the object id and the search text, and sends it. Nothing is sent
     * until mFilter has arrived. filterFileds is cleared after sending and rebuilt from
     * mFilterSelectArray on the next call, so filter choices persist only through that array.
     */
    @Override
    public void requestData() {
        com.litesuits.android.log.Log.d("shifouyunxing", "走到了");
        PopuWindowUtils.dissmiss(mSearchView);
        if (mFilter == null) {
            return;
        }
        mFilterCondition.pageNum = currentPage;
        if (mFilter.search_filter != null) {
            for (int i = 0; i < mFilter.search_filter.size(); i++) {
                BeauListFilterEntity.SearchFilter parent = mFilter.search_filter.get(i);
                // Example: with two filter groups and mFilterSelectArray [-1, 2], only the second
                // group's name is sent, mapped to the id of its third value.
                if (mFilterSelectArray[i] != -1) {
                    BeauListFilterEntity.SearchFilter.FilterChild child = parent.values.get(mFilterSelectArray[i]);
                    mFilterCondition.filterFileds.put(parent.name, child.id);
                }
            }
        }
        if (!ListUtils.isEmpty(mFilter.search_view)) {
            // The very first request sends no viewId. Later requests take the tab at
            // mShiTuSelectPos, which for "report" counts the extra entry at position 0 so that it
            // matches the adapter built in showShiTuView. An out-of-range position is swallowed,
            // and viewId then keeps its previous value.
            if (firstenter != 1) {
                try {
                    BeauListFilterEntity.SearchView searchView = null;
                    if (mEntityId.equals("report")) {
                        searchView = mShiTuSelectPos > 0 ? mFilter.search_view.get(mShiTuSelectPos - 1) : listSerch.get(mShiTuSelectPos);
                    } else {
                        searchView = mFilter.search_view.get(mShiTuSelectPos);
                    }
                    mFilterCondition.viewId = searchView.id;
                    com.litesuits.android.log.Log.d("SearchView", searchView.name);
                } catch (Exception e) {

                }
            }
            firstenter = 2;
        }
        // The keyword is the search box text, so an empty box sends an empty string.
        mFilterCondition.objectId = mEntityId;
        mFilterCondition.keyword = mSearchContent.getText().toString();
        mBeauPresenter.getBeanList(mFilterCondition);
        mFilterCondition.filterFileds.clear();//每次选完后进行撤销选择;
    }
    /**
     * The highlighted filter icon is reset by hideSortOrFilter, including when showFilterView
     * closes a panel that is already open.
     */
    @OnClick(R.id.beau_bottom_filter)
    public void clickFilter() {
        sx_iv.setBackgroundResource(R.drawable.sx_true_iv);
        showFilterView();
    }
    /**
     * Chooses a create flow. Two fixed object ids and one entity name open dedicated screens and
     * return. URLs holding obj=003 or obj=004 go through a permission check and the quick-create
     * popup. Every other object opens the web create page directly.
     */
    @OnClick(R.id.beau_bottom_create)
    public void setCreate() {
        if ("2017E7E0A946CFB0pu1v".equals(mEntityId)) {
            startActivity(new Intent(getActivity(), BullNewJobActivity.class));
            return;
        }
        //添加跳转
        if ("2017DE04D47827EaSIOo".equals(mEntityId)) {
            Intent intent = new Intent(getActivity(), CaptureActivity.class);//扫描二维码
            intent.putExtra("tag", "gongniu");
            startActivity(intent);
            return;
        }
        if (mEntityName.equals("门店")) {//如果是门店，跳转到新增门店页面
            startActivity(new Intent(getActivity(), GongniuAddShopActivity.class));
            return;
        }
        // In the popup flow the icon rotates; startPropertyAnim00 turns it back when the popup
        // closes. Otherwise the icon swaps to its pressed image, which onResume restores.
        if (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004")) {
            NearByUtil.startPropertyAnim45(create_iv);
        } else {
            create_iv.setBackgroundResource(R.drawable.create_true_iv);
        }
        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
        intent.putExtra("daoruurl", mNewUrl);
        WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
        // The callback proxy names the refresh broadcast that SyncReceiver listens for, so saving
        // on the web page can reload this list.
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monitorParam).addHomeMonitor());
        //获取客户新建权限;
        //获取联系人新建权限;
        if (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004")) {
            // A second tap while the quick-create popup is open closes it and rotates the icon
            // back. Otherwise getJurisdiction fills event, and the handler is called directly with
            // it so it can open the popup or show a refusal banner.
            if (mCreatepop != null) {//快建气泡弹框已显示时关闭
                mCreatepop.dismiss();
                NearByUtil.startPropertyAnim00(create_iv);
                mCreatepop = null;
            } else {
                getJurisdiction();
                onEventMainThread(event);
            }
        } else {
            startActivity(intent);
        }
    }
    /**
     * Works only when sort fields exist. It passes the current sort field and direction so
     * BeauSortActivity can preselect them, and expects the result under request code 1001.
     */
    @OnClick(R.id.beau_bottom_sort)
    public void clickSort() {
        if (!hasSortViewData()) {
            showNoFilterToast();
            return;
        }
        paixu_iv.setBackgroundResource(R.drawable.paixu_true_iv);
        Intent intent = new Intent(mContext, BeauSortActivity.class);
        intent.putExtra("sort.filter", (Serializable) mFilter.search_sort);
        intent.putExtra("sort.name", mFilterCondition.sortFiled);
        intent.putExtra("sort.asc", mFilterCondition.sorModel);
        intent.putExtra("sort.title", mEntityName);
        intent.putExtra("sort.nameid", mEntityId);
        startActivityForResult(intent, 1001);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        com.litesuits.android.log.Log.d("webfanhui", "webfanhui");
        // 666 is the contact picker started in creatOne.
        if (resultCode==Activity.RESULT_OK&&(mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004"))&& requestCode == 666) {
            ContentResolver reContentResolverol = getActivity().getContentResolver();
            Uri contactData = data.getData();
            cursor = getActivity().getContentResolver().query(contactData, null, null, null, null);
            if (cursor == null) return;
            cursor.moveToFirst();
            username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)).replaceAll(" ", "");
            String contactID = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            cursor.close();
            phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactID, null, null);
            usernumber = "";
            while (phone.moveToNext()) {
                usernumber = (phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))).replaceAll(" ", "");
            }
            phone.close();
            // An 11-character number is sent as shouji when mEntityId is "003" and as phone
            // otherwise. Any other length is sent as dianhua. Example: "123 4567 8901" becomes
            // 12345678901, which has 11 characters.
            if (usernumber.length() == 11) {//按照号码进行筛选
                drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" + Uri.encode(username) + (mEntityId.equals("003") ? "&shouji=" : "&phone=") + Uri.encode(usernumber);
            } else {
                drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" + Uri.encode(username) + "&dianhua=" + Uri.encode(usernumber);

            }

            Intent intent = new Intent(mContext, CloudWebViewActivity.class);
            intent.putExtra("extra.url", drlxrurl);
            intent.putExtra("daoruurl", mNewUrl);
            WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monitorParam).addHomeMonitor());
            startActivity(intent);
        }
        // For a sort result, the method stores the field, its display name and the direction,
        // clears every filter selection, and reloads. isUp is forced true so that the result
        // replaces the adapter rather than updating it.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {

            mFilterCondition.sortFiled = data.getStringExtra("sort.name");
            NameZh = data.getStringExtra("sort.namezh");
            mFilterCondition.sorModel = data.getBooleanExtra("sort.asc", true);
            if (mFilterSelectArray != null) {
                for (int i = 0; i < mFilterSelectArray.length; i++) {
                    mFilterSelectArray[i] = -1;
                }
            }
            isUp = true;//滚动
            mListView.requestRefresh();
            hideSortOrFilter();
        }
    }

    /**
     * Called by onRefresh. Until the first filter definition has arrived, a pull-to-refresh
     * fetches that definition; after that, it reloads the data through the base class.
     */
    private void refresh() {
        if (isFristRequest) {
            requestFilter();
        } else {
            onRefreshData();
        }
    }
    public boolean iscontinue(String e, String Id) {
        if (e.equals(Id)) return true;
        return false;
    }
    /**
     * Handles one page of list data. On error it ends the refresh or load-more indicator and
     * stops. Otherwise it records the row ids, updates the load-more state, replaces the adapter
     * data on refresh or appends it on load-more, and rewrites the count line.
     */
    public void onEventMainThread(BeauEventList.BeauListEvent event) {
        noResultLayout.setVisibility(View.GONE);
        if (event.isError() && isFromRefresh()) {
        } else if (ListUtils.isEmpty(event.getData()) && isFromRefresh()) {
        }
        if (event.isError()) {
            if (isFromRefresh()) {
                mListView.refreshComplete();
                mListView.handlerLoadMoreFinish(true, false);
            } else {
                mListView.handlerLoadMoreError(1002, event.getMessage());
            }
            return;
        }
        // Ids are collected before the empty check, and only for a result without an error.
        for (int i = 0; i < event.getData().size(); i++) {
            list.add(event.getData().get(i).getId());//记录各条目的Id，用于详情页的上下条切换
        }

        if (ListUtils.isEmpty(event.getData())) {
            onRequestFinish(true, 0);
            return;
        }
        onRequestFinish(false, event.getData().size());

        if (ListUtils.isEmpty(event.getData()) && !isFromRefresh()) {
            return;
        }
        // A new adapter replaces the old one unless isUp is false, which happens after a tracked
        // downward scroll. In that case the existing adapter is only notified, and isUp is reset
        // before the data is added.
        if (mAdapter == null) {
            mAdapter = new BeauListAdapterType(mContext, mEntityId);
            mAdapter.setOnItemMenuClickListener(BeauListFragmentType.this);
            mListView.setAdapter(mAdapter);
            mAdapter.setmOnClickItem(BeauListFragmentType.this);
        } else {
            if (!isUp) {
                mAdapter.notifyDataSetChanged();
                isUp = true;//滚动
            } else {
                mAdapter = new BeauListAdapterType(mContext, mEntityId);
                mAdapter.setOnItemMenuClickListener(BeauListFragmentType.this);
                mListView.setAdapter(mAdapter);
                mAdapter.setmOnClickItem(BeauListFragmentType.this);
            }
        }
        if (isFromRefresh()) {
            com.litesuits.android.log.Log.d("zoudaolenali", "開始匹配+BeauListEvent");
            mAdapter.changeData(event.getData());
        } else {
            com.litesuits.android.log.Log.d("zoudaolenali", "開始匹配+BeauListEvent");
            mAdapter.addData(event.getData());
        }
        // pageNum is the number of full 15-row pages in totalCount. While the current page is
        // within that count and there are more than 15 records, the line shows a lower bound: page
        // 2 of 40 records gives pageNum 2 and "30+". When the current page is beyond pageNum, the
        // exact total is shown. With 15 or fewer records and the page in range, the line shows
        // this page's row count.
        int pageNum = totalCount / 15;

        String queue = "";
        // Only the Chinese labels use NameZh. The English labels always describe sorting by last
        // created.
        if (NameZh != null) {
            //排序的方式
            if ("en".equals(mEns)) {
                queue = "  sortord  " + NameZh;
            } else {
                queue = "  排序方式  " + NameZh;
            }
        } else {
            queue = " 排序方式: 创建时间";
        }
        if (pageNum >= currentPage && currentPage >= 1) {
            if (15 < totalCount) {//超过一页，显示为已加载条数+
                if ("en".equals(mEns)) {
                    toutextview.setText((currentPage * 15) + "+items,sorted by last created");
                } else {
                    toutextview.setText((currentPage * 15) + "+条记录" + queue);

                }
            } else {
                if (event.getData().size() != 0) {
                    if ("en".equals(mEns)) {
                        if (totalCount != 1) {
                            toutextview.setText(event.getData().size() + "items" + ",sorted by last created");
                        } else {
                            toutextview.setText(event.getData().size() + "item" + ",sorted by last created");
                        }
                    } else {
                        toutextview.setText(event.getData().size() + "条记录" + queue);

                    }
                } else {
                    if ("en".equals(mEns)) {
                        toutextview.setText("0item" + ",sorted by last created");
                    } else {
                        toutextview.setText("0条记录" + queue);
                    }
                }
            }
        } else {
            if ("en".equals(mEns)) {
                if (totalCount != 1) {
                    toutextview.setText(totalCount + "items" + ",sorted by last created");
                } else {
                    toutextview.setText(totalCount + "item" + ",sorted by last created");
                }
            } else {
                toutextview.setText(totalCount + "条记录" + queue);
            }
        }
    }

    //修改关注的数据
    public void onEventMainThread(RefreshEntiityListEvent event) {
        if (!event.isOk()) {
            return;
        }

        // data[0] is a record id and data[1] a boolean string. Only the first matching row is
        // updated. mAdapter must already exist when this event arrives.
        String[] data = event.getData();

        for (BeauListEntity entity : mAdapter.getData()) {
            if (StringUtils.equals(entity.getId(), data[0])) {
                entity.ismefollow = Boolean.valueOf(data[1]);
                break;
            }
        }
        com.litesuits.android.log.Log.d("zoudaolenali", "開始匹配+RefreshEntiityListEvent");

        mAdapter.notifyDataSetChanged();
    }

    /**
     * On error the method shows the empty layout and the message. On success it stores the
     * definition, resets the filter choices and the default tab, and starts the first list load
     * only on the first arrival.
     */
    public void onEventMainThread(BeauEventList.BeauListFilterEvent event) {
        if (event.isError()) {
            mListView.refreshComplete();
            noResultLayout.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, event.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        } else {
            noResultLayout.setVisibility(View.GONE);
            mFilter = event.getData();
            com.litesuits.android.log.Log.d("zoudaolenali", "開始匹配+BeauListFilterEvent");

            refreshFilterData();
            if (isFristRequest) {
                isFristRequest = false;
                onRefreshData();
            }
        }
    }

    /**
     * Resets every filter selection to -1 and selects the tab flagged with isdefault "-1"; if
     * several are flagged, the last one wins. For report the position is shifted by one for the
     * extra entry. When search_filter is empty, mFilterSelectArray keeps its earlier value.
     */
    private void refreshFilterData() {
        if (mFilter == null) {
            return;
        }
        if (!ListUtils.isEmpty(mFilter.search_filter)) {//筛选列表
            mFilterSelectArray = new int[mFilter.search_filter.size()];
            for (int i = 0; i < mFilterSelectArray.length; i++) {
                mFilterSelectArray[i] = -1;
            }
        }
        if (!ListUtils.isEmpty(mFilter.search_view)) {//选项卡视图
            for (int i = 0; i < mFilter.search_view.size(); i++) {
                if (TextUtils.equals(mFilter.search_view.get(i).isdefault, "-1")) {
                    mShiTuSelectPos = mEntityId.equals("report") ? i + 1 : i;
                }
            }
        }

    }
    /**
     * A page of fewer than 15 rows ends load-more, and a full page of 15 keeps it enabled. For
     * example, 14 rows pass false and 15 rows pass true as the second argument. Only a refresh can
     * show the no-result layout.
     */
    private void onRequestFinish(boolean isEmpty, int size) {
        if (isFromRefresh()) {
            mListView.refreshComplete();
            mListView.isfirst();
            if (isEmpty) {
                noResultLayout.setVisibility(View.VISIBLE);
            }
            if (size < 15) {
                mListView.handlerLoadMoreFinish(false, false);
            } else {
                mListView.handlerLoadMoreFinish(false, true);
            }

        } else {
            mListView.refreshComplete();
            if (size < 15) {
                mListView.handlerLoadMoreFinish(false, false);
            } else {
                mListView.handlerLoadMoreFinish(false, true);
            }
        }
    }

    /**
     * Does nothing for report. For other objects it closes the tab popup, then slides the toolbar
     * in only if it is hidden and the keyboard is not showing.
     */
    private void showToolbar() {
        if (mEntityId.equals("report")) {
        } else {
            PopuWindowUtils.dissmiss(mSearchView);
            if (rlButtom.getVisibility() == View.GONE && !container.isKeyboardShown()) {
                rlButtom.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInUp).duration(400).playOn(rlButtom);
            }
        }
    }
    /**
     * The toolbar becomes GONE only when the 300 ms animation ends, so calls made during the
     * animation find it still visible and start the animation again.
     */
    private void hideToolbar() {
        if (rlButtom.getVisibility() == View.VISIBLE) {
            YoYo.with(Techniques.SlideOutDown).duration(300).withListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator arg0) {
                }
                @Override
                public void onAnimationRepeat(Animator animation) {
                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    rlButtom.setVisibility(View.GONE);
                }
                @Override
                public void onAnimationCancel(Animator animation) {
                }
            }).playOn(rlButtom);
        }
    }
    /**
     * Tapping the area around the panel closes it but keeps the current selections.
     */
    @OnClick(R.id.beau_filter_view_container)
    public void clickFilterContainer() {
        hideSortOrFilter();
    }

    private void hideSortOrFilter() {
        sx_iv.setBackgroundResource(R.drawable.ico_beau_filter);
        beau_filter_view_container.setVisibility(View.GONE);
    }

    /**
     * Toggles the filter panel. Parent groups fill one list, and the children of the first group
     * are shown at first. Cancel clears every selection, while accept keeps them and reloads.
     */
    private void showFilterView() {
        if (!hasFilterViewData()) {
            showNoFilterToast();
            return;
        }
        if (beau_filter_view_container.getVisibility() == View.VISIBLE) {
            hideSortOrFilter();
            return;
        }
        BeauFilterParentAdapter mAdapter = new BeauFilterParentAdapter(mContext);
        mFilterParentListView.setAdapter(mAdapter);
        mAdapter.changeData(mFilter.search_filter);
        showChildFilter(mFilter.search_filter.get(0), 0, mFilterChildListView);
        mAdapter.setmOnIteSelectListener(new BeauFilterParentAdapter.OnItemSelectListener() {
            @Override
            public void onSelect(BeauListFilterEntity.SearchFilter parent, int pos) {
                showChildFilter(parent, pos, mFilterChildListView);
            }
        });
        beau_filter_view_container.setVisibility(View.VISIBLE);
        beau_filter_view_container.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mFilterSelectArray.length; i++) {
                    mFilterSelectArray[i] = -1;
                }
                hideSortOrFilter();
            }
        });
        beau_filter_view_container.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSortOrFilter();
                mListView.requestRefresh();
            }
        });
    }
    /**
     * The child adapter highlights the index stored for this group, or nothing when that index is
     * -1.
     */
    private void showChildFilter(BeauListFilterEntity.SearchFilter parent, final int posParent, ListView listView) {

        BeauFilterChildAdapter mAdapterChild = new BeauFilterChildAdapter(mContext);

        listView.setAdapter(mAdapterChild);
        mAdapterChild.setSelectItem(mFilterSelectArray[posParent]);
        mAdapterChild.changeData(parent.values);

        mAdapterChild.setmOnSelectItemListener(new BeauFilterChildAdapter.OnSelectItemListener() {
            @Override
            public void onSelectItem(int pos, BeauListFilterEntity.SearchFilter.FilterChild filterChild) {

                // Picking a child clears every group first, so only one group can hold a selection
                // at a time. For example, with three groups, picking index 1 in group 2 leaves
                // [-1, -1, 1].
                mFilterSelectArray = new int[mFilterSelectArray.length];
                for (int i = 0; i < mFilterSelectArray.length; i++) {
                    mFilterSelectArray[i] = -1;
                }
                mFilterSelectArray[posParent] = pos;
                for (int i = 0; i < mFilterSelectArray.length; i++) {
                    com.litesuits.android.log.Log.d("zikongjian1", "选择了" + pos + " " + posParent + "数组：" + mFilterSelectArray[i]);

                }
            }
        });
    }
    /**
     * Undoes the event-bus registration and the receiver registration made in init.
     */
    @Override
    public void onDestroy() {
        EventEngine.uregister(this);
        if (mSyncReceiver != null) {
            mContext.unregisterReceiver(mSyncReceiver);
        }
        super.onDestroy();
    }
    /**
     * Picks the number field by object id: shouji for contact, dianhua for account, and phone for
     * everything else.
     */
    @Override
    public void onClickPhone(int pos, BeauListEntity entity) {
        com.litesuits.android.log.Log.d("daodichubuchulai",  "最后一步" +entity.getDianhua()+"sdfnsdjfvbsdjkj"+mEntityId);
        if ("contact".equals(mEntityId)){//说明是联系人实体
            SystemUtils.sendCall(mContext, entity.getShouji());
        }else if ("account".equals(mEntityId)){//客户
            SystemUtils.sendCall(mContext, entity.getDianhua());
        }else{
            SystemUtils.sendCall(mContext, entity.getPhone());
        }


    }

    @Override
    public void onClickChatter(int pos, BeauListEntity entity) {
        enterInfo(entity, true);
    }

    @Override
    public void onClickEdit(int pos, BeauListEntity entity) {
        com.litesuits.android.log.Log.d("onClickEdit","这是跳转");
        // Opens the record's edit page in the web view. Its callback proxy also uses the refresh
        // action that SyncReceiver handles.
        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl(entity.getId())));
        WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"/WeiXin_index.action"}, true, 2);
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monitorParam).addHomeMonitor());
        startActivity(intent);
    }

    /**
     * The toast wording reads entity.ismefollow before it changes. On success the row at pos is
     * flipped in the adapter and redrawn. On failure nothing is changed.
     */
    @Override
    public void onClickFollow(final int pos, final BeauListEntity entity) {
        new OtherPresenter().followRecord(entity.getId(), false, new RequestListener() {
            @Override
            public void onSuccess(Object object) {
                if ("en".equals(mEns)) {
                    if (entity.ismefollow) {
                        Toast.makeText(mContext, "Cancel follow success~~", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Follow success~~", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (entity.ismefollow) {
                        Toast.makeText(mContext, "取消追随成功~~", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "追随成功~~", Toast.LENGTH_SHORT).show();
                    }
                }
                if (mAdapter != null) {
                    boolean wasFollowing = mAdapter.getItem(pos).ismefollow;
                    mAdapter.getItem(pos).ismefollow = !wasFollowing;
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if ("en".equals(mEns)) {
                    if (entity.ismefollow) {
                        Toast.makeText(mContext, "Cancel follow the failure~~", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Follow the failure~~", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (entity.ismefollow) {
                        Toast.makeText(mContext, "取消追随失败~~", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "追随失败~~", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
    @Override
    public void onClickItem(int pos, BeauListEntity entity) {
        enterInfo(entity, false);
    }
    /**
     * Passes the object's name, id and icon together with the record. The collected id list goes
     * along for previous and next navigation; the cast holds because list is created as an
     * ArrayList.
     */
    private void enterInfo(BeauListEntity entity, boolean isChatter) {
        for (int i = 0; i < list.size(); i++) {
            com.litesuits.android.log.Log.d("fasongshuju", "id是::" +list.get(i) + mEntityName);
        }
        Intent intent = new Intent(mContext, BeauInfoActivity.class);
        intent.putExtra("beau.name", mEntityName);
        intent.putExtra("beau.nameid", mEntityId);
        intent.putExtra("beau.imageid", ImageID);
        intent.putExtra("beau.ismefollow", entity.ismefollow);
        if (isChatter) {
            intent.putExtra("chatter", "chatter");
        }
        intent.putExtra("beau.id", entity.getId());
        intent.putExtra("OBJID", entity.getOwnerid());
        intent.putExtra("OBJNAME", entity.getOwneridccname());
        // A non-empty callLog argument marks the detail screen with "addphone".
        if (callLog != null && callLog.length() != 0) {
            intent.putExtra("callLog", "addphone");
        }
        com.litesuits.android.log.Log.d("---jxs", entity.getDyjxs()+"---");
        intent.putStringArrayListExtra("befnex", (ArrayList<String>) list);//传递上下一个的条目对象
        intent.putExtra("beau.edit", isChatter);
        if (mEntityName.equals("营销资产")) {//进入营销资产详情界面
            intent.putExtra("isAssets", true);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.zhuanchang, 0);
    }
    private boolean hasFilter() {
        return mFilter != null;
    }
    private boolean hasShiTuViewData() {
        return hasFilter() && !ListUtils.isEmpty(mFilter.search_view);
    }
    private void showNoFilterToast() {
        if ("en".equals(mEns)) {
            Toast.makeText(mContext, " The current object does not set the filter field, go to the search layout - tab layout settings。", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(mContext, " 当前对象没有设置筛选字段，请到搜索布局-》选项卡布局设置。", Toast.LENGTH_LONG).show();
        }
    }
    private boolean hasFilterViewData() {
        return hasFilter() && !ListUtils.isEmpty(mFilter.search_filter);
    }
    private boolean hasSortViewData() {
        return hasFilter() && !ListUtils.isEmpty(mFilter.search_sort);
    }
    public void clickBack(View v) {
        getActivity().finish();
    }
    @Override
    public void onSoftKeyboardShow() {
        rlButtom.setVisibility(View.GONE);
    }
    /**
     * The toolbar comes back only when the window's whole softInputMode value equals 2. In every
     * case the tab popup is closed.
     */
    @Override
    public void onSoftKeyboardHide() {
        InputMethodManager im = ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE));

        if (getActivity().getWindow().getAttributes().softInputMode
                == 2) { // 隐藏键盘
            rlButtom.setVisibility(View.VISIBLE);
        }
        PopuWindowUtils.dissmiss(mSearchView);

    }
    /**
     * Any of the three actions triggers a reload. The refresh action is the one named in the web
     * callbacks built in this class.
     */
    private void initReceiver() {
        mSyncReceiver = new SyncReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zentario.mobile.syncWeb");
        intentFilter.addAction("com.zentario.mobile.refresh");
        intentFilter.addAction("com.zentario.mobile.delete");

        mContext.registerReceiver(mSyncReceiver, intentFilter);
    }
    @Override
    public int getLayoutId() {
        return R.layout.beau_list_frag_type;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    @OnClick(R.id.imgDeletes)
    public void onClick() {
        layoutTop.setVisibility(View.GONE);
    }
    /**
     * Only the confirm button acts. It opens the system settings screen and finishes the activity.
     */
    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.dialog_sure:
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                getActivity().finish();
                break;
        }
    }
    /**
     * selectData sets lxrqx when no contact row can be read, and the settings dialog is then shown
     * instead. Otherwise, fewer than two record types start the contact picker with result code
     * 666, and two or more open RecordtypeActivity with the drlxr marker.
     */
    @Override
    public void creatOne() {
        this.selectData();
        if (lxrqx) {//没有通讯录权限弹框提示
            centerDialog.show();
        } else {
            Intent intent = new Intent(mContext, CloudWebViewActivity.class);
            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
            intent.putExtra("daoruurl", mNewUrl);
            WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monitorParam).addHomeMonitor());
            if (jilusize < 2) {
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                Intent intent1 = new Intent(Intent.ACTION_PICK, uri);
                startActivityForResult(intent1, 666);
            } else {
                Intent intent1 = new Intent(mContext, RecordtypeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("JLLX", (Serializable) DataBean_x);
                bundle.putString("mEntityId", mEntityId);
                bundle.putString("drlxr", "drlxr");
                bundle.putString("MURL", mNewUrl);
                intent1.putExtras(bundle);
                startActivity(intent1);
            }

        }
    }

    /**
     * Makes the same record-type split without importing a contact. Fewer than two types open the
     * web create page directly.
     */
    @Override
    public void creatTow() {
        if (jilusize < 2) {
            Intent intent = new Intent(mContext, CloudWebViewActivity.class);
            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
            intent.putExtra("daoruurl", mNewUrl);
            WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monitorParam).addHomeMonitor());

            startActivity(intent);
        } else {
            Intent intent1 = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("mEntityId", mEntityId);
            bundle.putString("MURL", mNewUrl);
            intent1.putExtras(bundle);
            startActivity(intent1);

        }

    }
    @Override
    public void ondismiss() {
        NearByUtil.startPropertyAnim00(create_iv);
    }
    /**
     * Every broadcast received reloads the list, whatever its action.
     */
    private class SyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            mListView.requestRefresh();
        }
    }
    /**
     * Clears the collected ids so the detail screen's navigation matches the reloaded rows.
     */
    @Override
    public void onRefresh(PtrFrameLayout frame) {
        list.clear();
        refresh();

    }

    /**
     * Advances the page before requesting, because requestData reads currentPage.
     */
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        currentPage++;
        requestData();

    }
    //获取记录的总数
    public void onEventMainThread(Jxmedel jxmedel) {
        totalCount = jxmedel.getTotalCount();
    }
    /**
     * Reads the platform's status_bar_height dimension and returns 0 when that resource is
     * missing.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void setHttp() {
        /**
         * 该方法为访问网络获取所有记录类型集合。
         * */

        HttpUtils httpUtils = new HttpUtils();
        // A prefix is added only for obj=003 or obj=004 URLs. Both checks run, so a URL containing
        // both strings sends both values.
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());//用户凭证参数 (必填)
        params.addBodyParameter("serviceName", "getObjRecordTypeList");//访问接口的名称(必填)
        if (mNewUrl.contains("obj=003")) {
            params.addBodyParameter("prefix", "003");
        }
        if (mNewUrl.contains("obj=004")) {
            params.addBodyParameter("prefix", "004");
        }
        com.litesuits.android.log.Log.d("列表值url-------------------------", UrlManager.getInterfaceUrl() +
                "?serviceName=getLookupValue&objectId=2016360343BD7B2SQ2PO&pageSize=1&keyword=");
        httpUtils.send(HttpRequest.HttpMethod.POST,
                UrlManager.getInterfaceUrl(),
                params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        com.litesuits.android.log.Log.d("列表值接口失败-------------------------", s);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        com.litesuits.android.log.Log.d("列表值接口成功-------------------------", responseInfo.result);
                        // jilusize is assigned before DataBean_x inside the try block. A response
                        // without a data list throws on size(), which leaves both unchanged.
                        BeauRecordTypeEntity beauConditionEntity = new Gson().fromJson(responseInfo.result.toString(), BeauRecordTypeEntity.class);
                        Log.i("TAG", "aaaaaaaaa" + beauConditionEntity);
                        try {
                            jilusize = beauConditionEntity.getData().size();
                            //记录类型名称的获取

                            DataBean_x = beauConditionEntity.getData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


    }
    /**
     * The quick-create popup spans the toolbar's width and the display height minus the toolbar,
     * anchored to the list.
     */
    private void createpop() {
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight() - rlButtom.getHeight();
        popwindow.showPopupWindow(mListView, rlButtom.getWidth(), height);
    }
    /**
     * 查询手机通讯录联系人信息，用于判断是否有通讯录权限。
     * <p>
     * 查询步骤：
     * 1.根据 uri_raw 拿到第一个联系人的 _id 和姓名；
     * 2.在根据 uri_phone 加上 raw_contact_id 条件，获取电话号码。
     */
    private List<Map<String, String>> selectData() {
        List<Map<String, String>> contactList;

        contactList = new ArrayList<>();
        contentResolver = getActivity().getContentResolver();

        Cursor cursor;
        cursor = contentResolver.query(Uri.parse(uri_raw),
                new String[]{"_id", "display_name"}, null, null, null);

        // Reads only the first raw contact. If the query returns null or no rows, lxrqx becomes
        // true, which creatOne treats as no contact access, so an empty address book behaves the
        // same way.
        if (cursor != null && cursor.moveToNext()) {
            Map<String, String> map = new HashMap<>();

            String name;
            String contact_id = cursor.getString(0);
            name = cursor.getString(1);

            map.put("_id", contact_id);
            map.put("display_Name", name);

            //使用上面的 contact_id 作为查询条件，添加到 uri_phone
            Cursor cursorPhone = contentResolver.query(Uri.parse(uri_phone),
                    new String[]{"data1"}, "raw_contact_id=?", new String[]{contact_id}, null);

            //准备遍历电话信息，（一个联系人可能有多个电话）
            StringBuffer buffer = new StringBuffer();
            // Joins all numbers of that contact, each followed by a newline.
            while (cursorPhone != null && cursorPhone.moveToNext()) {
                String num = cursorPhone.getString(0);
                buffer.append(num + "\n");
            }
            if (cursorPhone != null) {
                cursorPhone.close();
            }
            map.put("data1", buffer.toString());
            contactList.add(map);
        } else {
            lxrqx = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return contactList;
    }
    /**
     * Uses a fresh event on every call. The object prefix is chosen from the create URL.
     */
    private void getJurisdiction() {
        callLogDao = new CallLogDaoImpl();
        event = new BeauEventList.JurisdictionEvent();
        if (mNewUrl.contains("obj=003"))
            callLogDao.getJurisdiction("003", event);
        if (mNewUrl.contains("obj=004"))
            callLogDao.getJurisdiction("004", event);
    }

    /**
     * Acts only when query access is granted. If add is also granted, the quick-create popup
     * opens. Otherwise a red banner shows an object-specific message and the create icon rotates
     * back. When query access is denied, nothing happens.
     */
    public void onEventMainThread(BeauEventList.JurisdictionEvent event) {
        if (event.isError()) {
            return;
        }
        JurisdictionEntity entity = event.getData();
        if (entity.query) {
            if (entity.add) {
                createpop();
            } else {
                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
                if (mNewUrl.contains("obj=003"))
                    toastHintContent.setText(getString(R.string.call_log_dialog_record_call_no));
                if (mNewUrl.contains("obj=004"))
                    toastHintContent.setText(getString(R.string.creat_qianzai_custom_no));
                layoutTop.setVisibility(View.VISIBLE);
                topLayoutBackg.setVisibility(View.GONE);
                AnimViewUtils animViewUtils = new AnimViewUtils();
                animViewUtils.appearToast(topLayoutBackg);
                NearByUtil.startPropertyAnim00(create_iv);
            }
        }

    }

    /**
     * A count above 99 swaps the number for the message_num_99 view, and zero or less hides both.
     * MessageSetNCL applies the same rule to the stored count on resume.
     */
    public void onEventMainThread(MessageNumX messageNumX) {
        message_num_tz.setText(messageNumX.messageNumX + "");
        if (messageNumX.messageNumX > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (messageNumX.messageNumX > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }
    private void MessageSetNCL() {
        long MessageNx = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText(MessageNx + "");
        if (MessageNx > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (MessageNx > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }
}
