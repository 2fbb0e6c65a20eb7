/*
 * Shows a paged list of report rows for one object, with a keyword search box, a picker popup of
 * saved views and a guide overlay that is shown until it is first tapped. A refresh first needs
 * the filter definition: while isFristRequest is set, refresh() requests the filter, and the
 * filter event handler stores it and calls refresh() again, which then asks for page 1. List pages
 * come back through the BeauListEvent handler, where isRequest decides whether the rows replace
 * the list or are appended, and the count line is rewritten. Picking a view in the popup sets
 * mShiTuSelectPos and folderId and then refreshes. Tapping a row opens a web page for that report.
 */
package com.zentario.mobile.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import butterknife.OnClick;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BaobiaoListAdapter;
import com.zentario.mobile.adapter.BeauShiTuAdapter;
import com.zentario.mobile.entity.beau.BeauListEntity;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.util.PopuWindowUtils;
import com.zentario.mobile.view.base.BaseSlidingRightActivity;
import com.zentario.mobile.view.web.Newwebview1;
import com.zentario.mobile.weight.viewgroup.SoftKeyboardHandledLinearLayout;
import com.zentario.mobile.widget.listview.ZentaRioListView;
import com.litesuits.android.log.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for the list's refresh and load-more callbacks, for row taps,
 * and for keyboard show and hide reported by the container layout. init registers it for each of
 * these and with EventEngine, which the two onEventMainThread handlers depend on.
 */
public class BaobiaoDetailActivity extends BaseSlidingRightActivity implements ZentaRioListView.OnRefreshOrLoadMoreListener, AdapterView.OnItemClickListener, SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener {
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
    LinearLayout ll_searchparent;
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
    @Bind(R.id.back)
    ImageView back;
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
    @Bind(R.id.text_heji_duixiang)
    TextView hejitext;

    @Bind(R.id.message_num_tz)
    TextView message_num_tz;
    @Bind(R.id.message_num_99)
    TextView message_num_99;
    @Bind(R.id.baobiao_yindao_layout)
    RelativeLayout baobiaoYindao;
    @Bind(R.id.near_by_yindao_ob4)
    ImageView baobiaoYindaoBt;
    /**
     * True while the picker is closed, so the next tap on btnLayoutSearch opens it. clickMore
     * flips it, and both the popup's dismiss listener and a selection set it back to true.
     */
    private boolean mIs = true;

    private PopupWindow mSearchView;

    /**
     * One condition object is reused for every list request; requestData overwrites its page,
     * view, object, keyword and page size each time.
     */
    private BeauPresenter.FilterCondition mFilterCondition = null;

    private BaobiaoListAdapter mAdapter;

    private String mEns = RunTimeManager.getInstance().getlanguage();

    private String mEntityName = "对象列表";

    private String mEntityId;

    /**
     * Id of the last view picked in the popup, sent as folderId in the URL that onItemClick opens.
     * It is null until the first pick.
     */
    private String folderId;

    private String mNewUrl;

    /**
     * Holds the filter from the last successful filter event. While it is null, requestData sends
     * nothing and showShiTuView asks for the filter instead of opening.
     */
    private BeauListFilterEntity mFilter;

    private BeauPresenter mBeauPresenter = new BeauPresenter();

    public boolean isUp = true;

    private PopupWindow mCreatepop;

    /**
     * 1-based page number sent with each list request. A refresh resets it to 1, and each
     * load-more adds 1 (taken back when that load-more fails).
     */
    private int postPage = 1;

    private List<BeauListEntity> listbeau = new ArrayList<>();

    public static String mToastStr;//吐司提示

    private String ImageID;
    SharedPreferences yindaoShare;
    private boolean isFirst = true;
    /**
     * Stays set until a filter event succeeds. A failed filter load leaves it set, so the next
     * refresh asks for the filter again rather than for data.
     */
    private boolean isFristRequest = true;
    /**
     * True for a pull-to-refresh and false for a load-more. The list handler uses it to replace or
     * append rows and to choose its error handling.
     */
    private boolean isRequest = false;

    /**
     * init reads bound views at once, so it relies on super.onCreate having set up getLayoutId's
     * layout and bound the fields. initPopup creates the adapter field that showShiTuView fills
     * later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initPopup();
    }

    /**
     * Builds the view picker once, as a full-width popup holding a list backed by
     * BeauShiTuAdapter. The popup is not focusable, so it leaves key and input focus with the
     * window. Its dismiss listener and the adapter's selection listener both restore the list and
     * the up arrow.
     */
    private void initPopup() {
        View view = View.inflate(mContext, R.layout.beau_search_shitu, null);
        ListView listView = (ListView) view.findViewById(R.id.listview2);
        adapter = new BeauShiTuAdapter(mContext);
        listView.setAdapter(adapter);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels;
        // Popup fills the screen below the header. For example, 1920 px screen height - 144 px
        // header - 72 px status bar = 1704 px. The header is not laid out yet here, so
        // showShiTuView sets the height again before each show.
        mSearchView = new PopupWindow(view, screenWidth, screenHeight - layoutHeight.getHeight() - getStatusBarHeight());
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.white));
        mSearchView.setBackgroundDrawable(colorDrawable);
        mSearchView.setFocusable(false);
        mSearchView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BaobiaoDetailActivity.this.isShowShiTuView = false;
                // However the picker closes, the list and the up arrow come back and the next tap
                // opens it again.
                mIs = true;
                mListView.setVisibility(View.VISIBLE);
                Drawable drawable = getResources().getDrawable(R.drawable.listviewup);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textViewCoustom.setCompoundDrawables(null, null, drawable, null);
            }
        });
        adapter.setmOnSelectItemListener(new BeauShiTuAdapter.OnSelectItemListener() {
            @Override
            public void onSelectItem(int postion, BeauListFilterEntity.SearchView serch) {
                mShiTuSelectPos = postion;
                folderId = serch.id;
                isUp = true;
                mListView.requestRefresh();

                textViewCoustom.setText(serch.label);
                mIs = true;
                mListView.setVisibility(View.VISIBLE);
                PopuWindowUtils.dissmiss(mSearchView);
                Drawable drawable = getResources().getDrawable(R.drawable.listviewup);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textViewCoustom.setCompoundDrawables(null, null, drawable, null);
            }
        });
    }

    /**
     * initHeader runs first, so the hint and title show the mEntityName taken from the intent. The
     * guide overlay shows while the stored flag IsFirstBaobiao is true or missing. Tapping it
     * writes false with commit, so it disappears for later launches.
     */
    public void init() {
        EventEngine.register(this);
        initHeader();
        mFilterCondition = new BeauPresenter.FilterCondition();
        mListView.setOnRefreshOrLoadMoreListener(this);
        mListView.setOnItemClickListener(this);
        mAdapter = new BaobiaoListAdapter(mContext);
        mListView.setAdapter(mAdapter);
        if ("en".equals(mEns)) {
            mSearchContent.setHint("Search  " + mEntityName);
        } else {
            mSearchContent.setHint("搜索  " + mEntityName);
        }
        mListView.requestRefresh();
        if ("en".equals(mEns)) {
            textViewCoustom.setText("Recent " + mEntityName);
        } else {
            textViewCoustom.setText("最近" + mEntityName);
        }
        hejitext.setVisibility(View.GONE);
        yindaoShare = getSharedPreferences("NearByYinDao", Activity.MODE_PRIVATE);
        isFirst = yindaoShare.getBoolean("IsFirstBaobiao", true);
        if (isFirst) {
            baobiaoYindao.setVisibility(View.VISIBLE);
        } else {
            baobiaoYindao.setVisibility(View.GONE);
        }
        container.setOnSoftKeyboardVisibilityChangeListener(this);
        rlButtom.setVisibility(View.GONE);
        initEdit();
        listSerch = new ArrayList<>();
        right_lingdang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventEngine.post(new MenuToggleEventR(false, false));
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        baobiaoYindao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = yindaoShare.edit();
                editor.putBoolean("IsFirstBaobiao", false);
                editor.commit();
                baobiaoYindao.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Android also calls this right after onCreate, so the first display requests a refresh here
     * as well as in init. Every return to the screen asks the list to refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mListView.requestRefresh();
    }

    /**
     * Takes the name, object id, url and image id from the intent. The header icon is found by
     * reflection on R.drawable: for imageId "report" it looks up the field report_1 and sets that
     * drawable as the background. getInt ignores its argument for a static field. A missing field
     * is caught, and the icon stays as laid out.
     */
    private void initHeader() {
        Intent intent = getIntent();
        if (intent != null) {
            mEntityName = intent.getStringExtra("extra.name");
            mEntityId = intent.getStringExtra("extra.id");
            mNewUrl = intent.getStringExtra("extra.url");
            ImageID = intent.getStringExtra("imageId");

        }
        //更改标题
        TextView title = (TextView) findViewById(R.id.header_title);
        title.setText(mEntityName);
        try {
            String img = ImageID;
            Field field = R.drawable.class.getField(img + "_1");
            int resId = field.getInt(field.getName());
            menu_add_icon.setImageBitmap(null);
            menu_add_icon.setBackgroundResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initEdit() {
        // Only the keyboard's search action is consumed: it hides the keyboard and refreshes with
        // the typed keyword. Other actions return false and get the default handling.
        mSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);        //强制隐藏键盘
                    clickSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * requestData reads the keyword straight from mSearchContent, so a refresh is enough to apply
     * it.
     */
    public void clickSearch() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchContent.getWindowToken(), 0);        //强制隐藏键盘
        mListView.requestRefresh();
    }

    /**
     * Toggles the picker. With mIs true it calls showShiTuView and turns the arrow down; otherwise
     * it closes the popup, shows the list and turns the arrow up. mIs changes even when
     * showShiTuView only requests the filter and opens nothing.
     */
    @OnClick(R.id.btnLayoutSearch)
    public void clickMore() {
        if (mIs) {
            showShiTuView();
            Drawable drawable = getResources().getDrawable(R.drawable.listviewdown);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textViewCoustom.setCompoundDrawables(null, null, drawable, null);
            mIs = false;
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.listviewup);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textViewCoustom.setCompoundDrawables(null, null, drawable, null);
            PopuWindowUtils.dissmiss(mSearchView);
            mListView.setVisibility(View.VISIBLE);
            mIs = true;
        }

    }

    private boolean isShowShiTuView;
    /**
     * Index into listSerch, where 0 is the recent entry. It is set by a pick in the popup or by
     * the server's default view in refreshFilterData.
     */
    private int mShiTuSelectPos = 0;
    /**
     * Filled only in showShiTuView. Until the picker first opens it stays empty, and requestData
     * falls back to the recent view id.
     */
    private List<BeauListFilterEntity.SearchView> listSerch;
    private BeauShiTuAdapter adapter;

    private void requestFilter() {
        mBeauPresenter.getBeanFilter(mEntityId);
    }

    private boolean hasFilter() {
        return mFilter != null;
    }

    private boolean hasShiTuViewData() {
        return hasFilter() && !ListUtils.isEmpty(mFilter.search_view);
    }

    //获取通知栏高度
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Without view data it only requests the filter and returns, and the filter handler does not
     * reopen the popup. Otherwise it rebuilds listSerch with the recent entry first and the server
     * views after it, so three server views give four rows.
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
        BeauListFilterEntity.SearchView serchView = new BeauListFilterEntity.SearchView();
        serchView.label = getString(R.string.zuijinbaobiao);
        serchView.id = "recentReport";
        listSerch.clear();
        listSerch.add(serchView);
        listSerch.addAll(mFilter.search_view);
        adapter.clear();
        adapter.addData(listSerch);
        adapter.setSelectItem(mShiTuSelectPos);
        mSearchView.setHeight(getResources().getDisplayMetrics().heightPixels - layoutHeight.getHeight() - getStatusBarHeight());
        // Both branches put the popup's top at the button's bottom edge. Below N the popup is
        // anchored as a drop-down; from N it gets an absolute y. For example, a button whose top
        // is 200 px in the window and which is 120 px tall gives y 320.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            btnLayoutSearch.getLocationInWindow(location);
            mSearchView.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + btnLayoutSearch.getHeight());
        } else {
            mSearchView.showAsDropDown(btnLayoutSearch);
        }
        mListView.setVisibility(View.GONE);
    }

    /**
     * On error the refresh indicator stops, the empty view and a toast appear, and mFilter and
     * isFristRequest keep their values. On success the server's default view is applied, and only
     * the first success goes on to the page-1 request.
     */
    public void onEventMainThread(BeauEventList.BeauListFilterEvent event) {
        if (event.isError()) {
            mListView.refreshComplete();
            noResultLayout.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, event.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        mFilter = event.getData();
        refreshFilterData();
        if (isFristRequest) {
            isFristRequest = false;
            refresh();
        }
    }

    private void refreshFilterData() {
        if (mFilter == null) {
            return;
        }
        if (!ListUtils.isEmpty(mFilter.search_view)) {
            for (int i = 0; i < mFilter.search_view.size(); i++) {
                // The view whose isdefault is "-1" becomes the selection. If several match, the
                // last one wins. The index counts within listSerch, one past search_view.
                if (TextUtils.equals(mFilter.search_view.get(i).isdefault, "-1")) mShiTuSelectPos = i + 1;
            }
        }
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        isRequest = true;
        refresh();
    }

    /**
     * postPage is reset only on the data path. The filter path reaches it later, when the filter
     * handler calls refresh again.
     */
    private void refresh() {
        if (isFristRequest) {
            requestFilter();
        } else {
            postPage = 1;
            requestData();
        }
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        isRequest = false;
        // The page is advanced before the request is made. A failed load-more steps it back, so
        // the next load-more asks for the same page again.
        postPage = postPage + 1;
        requestData();
    }

    public void requestData() {
        PopuWindowUtils.dissmiss(mSearchView);
        if (mFilter == null) {
            return;
        }
        mFilterCondition.pageNum = postPage;
        if (ListUtils.isEmpty(listSerch)) {
            mFilterCondition.viewId = "recentReport";
        } else {
            // With mShiTuSelectPos 2, the id of the second server view is sent. An index past the
            // end of listSerch throws, the catch swallows it, and viewId keeps the value from the
            // previous request.
            try {
                BeauListFilterEntity.SearchView serchView = listSerch.get(mShiTuSelectPos);
                mFilterCondition.viewId = serchView.id;
                Log.d("SearchView", serchView.name);
            } catch (Exception e) {
            }
        }
        mFilterCondition.objectId = mEntityId;
        mFilterCondition.keyword = mSearchContent.getText().toString();
        mFilterCondition.number = 15;
        mBeauPresenter.getBeanListBaobiao(mFilterCondition);
        // The shared condition is cleared after the call, so no filter fields carry over into the
        // next request.
        mFilterCondition.filterFileds.clear();
    }

    /**
     * Stops the refresh indicator and passes a second argument matching the 15 rows requestData
     * asks for: false for a page under 15 rows, true for a full page. Only a refresh also calls
     * isfirst and shows the empty view; isEmpty has no effect on a load-more.
     */
    private void onRequestFinish(boolean isEmpty, int size) {
        if (isRequest) {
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

    public void onEventMainThread(BeauEventList.BeauListEvent event) {
        // The empty view is hidden first, and shown again only for a refresh error or an empty
        // refresh.
        noResultLayout.setVisibility(View.GONE);
        if (event.isError()) {
            if (isRequest) {
                //出错
                mListView.refreshComplete();
                mListView.handlerLoadMoreFinish(true, false);
                noResultLayout.setVisibility(View.VISIBLE);
            } else {
                // A load-more failure keeps the loaded rows and reports through the list's error
                // state with code 1002. The page it asked for is asked again on the next load-more.
                postPage = postPage - 1;
                mListView.handlerLoadMoreError(1002, event.getMessage());
            }
            return;
        }
        if (ListUtils.isEmpty(event.getData())) {
            if (isRequest) {
                listbeau.clear();
                mAdapter.clear();
            }
            onRequestFinish(true, 0);
            // mShiTuSelectPos 0, the recent entry, uses the baobiaolisttitlenew string; any other
            // view uses baobiaolisttitle. An empty load-more keeps the loaded rows and shows the
            // adapter total.
            if (mShiTuSelectPos == 0) {
                toutextview.setText(mAdapter.getCount() + getString(R.string.baobiaolisttitlenew));
            } else {
                toutextview.setText(mAdapter.getCount() + getString(R.string.baobiaolisttitle));
            }
            return;
        }
        onRequestFinish(false, event.getData().size());
        if (isRequest) {
            listbeau.clear();
            // A refresh takes the event's list as listbeau, so row positions match the adapter
            // from zero.
            listbeau = event.getData();
            mAdapter.clear();
            mAdapter.addData(event.getData());
        } else {
            // keep the click list in step with the adapter's pages
            listbeau.addAll(event.getData());
            mAdapter.addData(event.getData());
        }
        if (mShiTuSelectPos == 0) {
            // With postPage 2 and 30 rows, 30 / 15 = 2 reaches the page, so the text shows 30+.
            // With 22 rows, 22 / 15 = 1 falls short, so it shows 22. Because of integer division,
            // only full pages get the plus.
            if (mAdapter.getCount() / 15 >= postPage) {
                int pageSize = postPage * 15;
                toutextview.setText(pageSize + "+" + getString(R.string.baobiaolisttitlenew));
            } else {
                int pageSize = mAdapter.getCount();
                toutextview.setText(pageSize + getString(R.string.baobiaolisttitlenew));
            }
        } else {
            if (mAdapter.getCount() / 15 >= postPage) {
                int pageSize = postPage * 15;
                toutextview.setText(pageSize + "+" + getString(R.string.baobiaolisttitle));
            } else {
                int pageSize = mAdapter.getCount();
                toutextview.setText(pageSize + getString(R.string.baobiaolisttitle));
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes listbeau, which holds the same rows as the adapter. The URL carries the
        // row id as reportId, fixed returnId 0 and purview 1, and the folderId of the last pick,
        // joined with "&&".
        BeauListEntity beauListEntity = listbeau.get(position);
        Intent intent = new Intent(this, Newwebview1.class);
        StringBuilder sb = new StringBuilder();
        String url = UrlManager.getRootUrl();
        sb.append(url).append("/weixinlistRunReport.action?");
        sb.append("reportId=" + beauListEntity.getId() + "&&");
        sb.append("returnId=" + "0" + "&&");
        sb.append("purview=" + "1" + "&&");
        sb.append("folderId=" + folderId);
        url = sb.toString();
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void onSoftKeyboardShow() {
        rlButtom.setVisibility(View.GONE);
    }

    /**
     * rlButtom comes back only when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN
     * exactly. The picker is closed in either case.
     */
    @Override
    public void onSoftKeyboardHide() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            rlButtom.setVisibility(View.VISIBLE);
        }
        PopuWindowUtils.dissmiss(mSearchView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.beau_list_frag_type;
    }
}
