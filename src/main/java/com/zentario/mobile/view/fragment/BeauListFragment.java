/*
 * Shows a pageable, pull-to-refresh list of records for one object type, with a search box, a
 * view-picker pop-up, a two-level filter panel and a separate sort screen. The first refresh asks
 * the presenter for the filter setup; the filter event stores it in mFilter, resets selection
 * state, then hands off to onRefreshData. requestData builds a FilterCondition from the page,
 * chosen filter values, chosen view, object id and keyword, and results come back on the event
 * bus, where the adapter's data is replaced on refresh or extended on load-more. Sort results,
 * filter acceptance, search and sync broadcasts all re-enter this cycle through requestRefresh.
 */
package com.zentario.mobile.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BeauFilterChildAdapter;
import com.zentario.mobile.adapter.BeauFilterParentAdapter;
import com.zentario.mobile.adapter.BeauListAdapter;
import com.zentario.mobile.adapter.BeauShiTuAdapter;
import com.zentario.mobile.entity.beau.BeauListEntity;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.event.refresh.RefreshEntiityListEvent;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.presenter.OtherPresenter;
import com.zentario.mobile.util.PopuWindowUtils;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.BeauSortActivity;
import com.zentario.mobile.view.main.fragment.BaseListFragment;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.weight.viewgroup.SoftKeyboardHandledLinearLayout;
import com.zentario.mobile.widget.listview.ZentaRioListView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.litesuits.android.log.Log;
import com.nineoldandroids.animation.Animator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the event-bus life hooks, the adapter's item-menu and item-click callbacks, keyboard
 * visibility changes and the list's refresh and load-more callbacks, so all of them land on this
 * one fragment.
 */
public class BeauListFragment extends BaseListFragment implements
        IEventLife, BeauListAdapter.onItemMenuClickListener, BeauListAdapter.OnClickItem, SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener, ZentaRioListView.OnRefreshOrLoadMoreListener {

    @Bind(R.id.testsss)
    ZentaRioListView mListView;

    @Bind(R.id.container1)
    RelativeLayout rlButtom;

    /**
     * Read once when the fragment is built; the value "en" picks English for the header button and
     * toasts, any other value picks Chinese.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    @Bind(R.id.et_search_content)
    EditText mSearchContent;
    @Bind(R.id.ll_searchparent)
    LinearLayout ll_searchparent;
    /**
     * Holds the view-picker pop-up currently shown, if any; it is rebuilt on each showShiTuView
     * and dismissed on upward scroll, keyboard hide and each requestData.
     */
    private PopupWindow mSearchView;

    @Bind(R.id.container)
    SoftKeyboardHandledLinearLayout container;
    @Bind(R.id.bean_search_lv_parent)
    ListView mFilterParentListView;
    @Bind(R.id.bean_search_lv_china)
    ListView mFilterChildListView;
    /**
     * One slot per search_filter group, each holding the index of the chosen value or -1 for none.
     * It is allocated only when a filter setup with a non-empty search_filter arrives, so it is
     * null before that.
     */
    private int[] mFilterSelectArray;

    private BeauListAdapter mAdapter;
    private String mEntityId;
    private String mNewUrl;

    private Context context;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    /**
     * Stays true until the first filter setup arrives without error; while true, refresh fetches
     * the setup instead of data.
     */
    private boolean isFristRequest = true;
    /**
     * Created in init and reused by every request: filterFileds is rebuilt each time, while
     * sortFiled, sorModel and viewId keep their last values.
     */
    private BeauPresenter.FilterCondition mFilterCondition;

    @Bind(R.id.beau_filter_view_container)
    RelativeLayout beau_filter_view_container;
    @Bind(R.id.beau_filter_view_container_sub)
    LinearLayout beau_filter_view_container_sub;

    /**
     * Only a touch scroll sets this, so flings and scrolls that settle do not move the toolbar.
     */
    private boolean scrollFlag = false;// 标记是否滑动
    /**
     * Compared with the new first visible row to tell scroll direction.
     */
    private int lastVisibleItemPosition = 0;
    private String mEntityName = "对象列表";
    private BeauListFilterEntity mFilter;
    /**
     * Index into search_view for the chosen view; -1 means none. Set from the default view in
     * refreshFilterData or from a pick in the pop-up.
     */
    private int mShiTuSelectPos = -1;
    private boolean isShowShiTuView;

    private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case SCROLL_STATE_TOUCH_SCROLL:
                    // 触摸后滚动
                    if (mAdapter != null) {
                        // Starting a drag resets the adapter's item-menu state before the rows
                        // move.
                        mAdapter.resetMenu();
                    }
                    scrollFlag = true;
                    break;
                case SCROLL_STATE_IDLE:
                    // 停止滚动
                    scrollFlag = false;
                    break;
                case SCROLL_STATE_FLING:
                    scrollFlag = false;
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (scrollFlag) {
                // Example: the first visible row moves 3 to 5 and the toolbar hides, then 5 to 4
                // and it shows, with 4 saved each time. While currentPage is 1 any movement hides
                // it, whichever the direction.
                if (firstVisibleItem > lastVisibleItemPosition || currentPage == 1) {
                    // 向下滑動，在第一页也不需要工具条
                    hideToolbar();
                } else if (firstVisibleItem < lastVisibleItemPosition) {
                    // 向上滑动
                    showToolbar();
                } else {
                    // An unchanged row returns early, so the saved position is left as it was.
                    return;
                }
                // 更新位置
                lastVisibleItemPosition = firstVisibleItem;
            }

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.beau_list_frag;
    }

    @Override
    public void init() {
        Log.d("onClickEdit", "进入列表页面");
        register();
        initHeader();
        mFilterCondition = new BeauPresenter.FilterCondition();
        // The scroll listener sits on the list's load-more part, the part that reports row
        // positions here.
        mListView.getLoadMore().setOnScrollListener(mScrollListener);
        mListView.setOnRefreshOrLoadMoreListener(this);
        // The refresh started here comes back through onRefresh; on the first pass refresh()
        // fetches the filter setup rather than data.
        mListView.requestRefresh();


        // Focusing or tapping the search box opens the view picker; showShiTuView does nothing
        // while its flag is set.
        mSearchContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showShiTuView();
                }
            }
        });
        mSearchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShiTuView();
            }
        });

        // Keyboard show and hide events toggle the bottom toolbar and close the pop-up.
        container.setOnSoftKeyboardVisibilityChangeListener(this);

        // 将监控数据和刷新的广播，注册到系统广播
        initReceiver();
        initEdit();

    }

    /**
     * 绑定edittext监听
     */
    private void initEdit() {
        // Only the keyboard's search action is handled: it hides the keyboard, runs clickSearch
        // and returns true to consume it. Other actions return false and keep default handling.
        mSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    clickSearch();
                    return true;
                }
                return false;
            }
        });


    }

    /**
     * Without arguments the name keeps its default and the id and new-record url stay null; with
     * arguments, missing keys give the default name and empty strings.
     */
    private void initHeader() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mEntityName = bundle.getString("extra.name", "对象列表");
            mEntityId = bundle.getString("extra.id", "");
            mNewUrl = bundle.getString("extra.url", "");
        }
        ((TextView) findViewById(R.id.header_title)).setText(mEntityName);
        // Only the header button's label depends on the language; the title always comes from the
        // arguments.
        if ("en".equals(mEns)) {
            ((TextView) findViewById(R.id.header_right)).setText("New");
        } else {
            ((TextView) findViewById(R.id.header_right)).setText("新建");
        }
    }

    @OnClick(R.id.search)
    public void clickSearch() {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchContent.getWindowToken(), 0);
        mListView.requestRefresh();
    }

    /**
     * The result arrives later as a BeauListFilterEvent on the bus.
     */
    private void requestFilter() {
        mBeauPresenter.getBeanFilter(mEntityId);
    }

    @OnClick(R.id.back)
    public void clickback() {
        // The activity is finished first; the log line still reads it afterward.
        getActivity().finish();
        Log.d("comeback", getActivity().toString());
    }

    /**
     * Without view data it shows a toast and asks for the filter setup again, so a later tap can
     * succeed once the setup arrives.
     */
    private void showShiTuView() {
        if (isShowShiTuView) {
            return;
        }
        if (!hasShiTuViewData()) {
            showNoFilterToast();
            requestFilter();
            return;
        }

        // Any previous pop-up is dismissed first so that only one is ever on screen.
        PopuWindowUtils.dissmiss(mSearchView);
        final View inflate = View.inflate(mContext, R.layout.beau_search_shitu, null);
        final ListView listView = (ListView) inflate.findViewById(R.id.listview2);
        BeauShiTuAdapter adapter = new BeauShiTuAdapter(mContext);
        listView.setAdapter(adapter);
        adapter.changeData(mFilter.search_view);
        adapter.setSelectItem(mShiTuSelectPos);
        adapter.setmOnSelectItemListener(new BeauShiTuAdapter.OnSelectItemListener() {
            @Override
            public void onSelectItem(int position, BeauListFilterEntity.SearchView child) {
                mShiTuSelectPos = position;
                // Picking a view stores its index, which requestData turns into viewId, and the
                // refresh it starts also dismisses the pop-up.
                mListView.requestRefresh();
                PopuWindowUtils.dissmiss(mSearchView);
            }
        });
        // Height is the list's full height capped at half the screen; for example a 1920-pixel
        // screen and a 1200-pixel list give 960. Width matches the search bar.
        int actualHeight = ViewUtils.getTotalHeightofListView(listView);
        int min = Math.min(AppContext.screenH / 2, actualHeight);
        mSearchView = new PopupWindow(inflate, ll_searchparent.getWidth(), min);
        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
        mSearchView.setBackgroundDrawable(new ColorDrawable(0));
        // A non-focusable pop-up leaves input focus and the keyboard with the search box.
        mSearchView.setFocusable(false);
        mSearchView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowShiTuView = false;
            }
        });
        mSearchView.showAsDropDown(ll_searchparent);

    }


    @Override
    public void requestData() {
        Log.d("shifouyunxing", "走到了");
        PopuWindowUtils.dissmiss(mSearchView);
        if (mFilter == null) {
            return;
        }

        Log.d("mFilterSelectArray2", (mFilter.search_filter != null) + "::" +
                (!ListUtils.isEmpty(mFilter.search_view)));

        // The page comes from the base class: onLoadMore raises it before calling here, and the
        // error path lowers it again.
        mFilterCondition.pageNum = currentPage;
        if (mFilter.search_filter != null) {
            // Each group with a chosen value adds name to value id; for example a group whose slot
            // holds 2 puts its name mapped to values[2].id.
            for (int i = 0; i < mFilter.search_filter.size(); i++) {
                BeauListFilterEntity.SearchFilter searchFilter = mFilter.search_filter.get(i);
                int selectPosition = mFilterSelectArray[i];
                if (selectPosition != -1) {
                    BeauListFilterEntity.SearchFilter.FilterChild filterChild = searchFilter.values.get(selectPosition);
                    mFilterCondition.filterFileds.put(searchFilter.name, filterChild.id);
                }
            }
        }

        // 第一次请求不带视图
        if (!ListUtils.isEmpty(mFilter.search_view)) {
            // After the first pass the chosen view's id is sent. An index out of range, such as
            // -1, throws inside the try, and viewId keeps its previous value. The counter changes
            // only when search_view has entries.
            if (firstenter != 1) {
                try {
                    BeauListFilterEntity.SearchView searchview = mFilter.search_view.get(mShiTuSelectPos);
                    mFilterCondition.viewId = searchview.id;
                    Log.d("SearchView", searchview.name);
                } catch (Exception e) {
                }
            }
            firstenter = 2;
        }
        // The keyword is read from the text box on every request, so typing takes effect only on
        // the next refresh or load-more.
        mFilterCondition.objectId = mEntityId;
        mFilterCondition.keyword = mSearchContent.getText().toString();
        mBeauPresenter.getBeanList(mFilterCondition);
        // Cleared right after the call, so the next request rebuilds the map only from the current
        // selections.
        mFilterCondition.filterFileds.clear();
    }

    @OnClick(R.id.beau_bottom_filter)
    public void clickFilter() {
        showFilterView();
    }

    @OnClick(R.id.beau_bottom_sort)
    public void clickSort() {
        // Sorting needs a non-empty search_sort in the filter setup.
        if (!hasSortViewData()) {
            showNoFilterToast();
            return;
        }

        Intent intent = new Intent(mContext, BeauSortActivity.class);
        // The current sort field and direction go along so the sort screen can show them; the pick
        // comes back in onActivityResult under request code 1001.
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
        Log.d("webfanhui", "webfanhui");
        // Only a confirmed result for request 1001 is used; the direction defaults to true when
        // the extra is missing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                mFilterCondition.sortFiled = data.getStringExtra("sort.name");
                mFilterCondition.sorModel = data.getBooleanExtra("sort.asc", true);


                // A new sort clears every filter selection, so the refreshed list is sorted with
                // no filters applied.
                if (mFilterSelectArray != null) {
                    for (int i = 0; i < mFilterSelectArray.length; i++) {
                        mFilterSelectArray[i] = -1;
                    }
                }

                mListView.requestRefresh();
                hideSortOrFilter();

            }
        }
    }

    /**
     * Before the first filter setup arrives this fetches it, and the filter event then calls
     * onRefreshData; after that a refresh only reloads data.
     */
    private void refresh() {
        if (isFristRequest) {
            requestFilter();
        } else {
            // 只进行刷新
            onRefreshData();
        }
    }

    /**
     * Ids of every loaded record in load order; cleared on pull-refresh, added to on each
     * successful page, and handed to the detail screen.
     */
    List<String> list = new ArrayList<>();
    /**
     * True only when a equals b; a must not be null.
     */
    public boolean iscontinue(String a, String b) {
        if (a.equals(b)) {
            return true;

        } else {
            return false;

        }
    }

    /**
     * 1 until the first request made while search_view has entries, then 2; the first such request
     * is sent without a view.
     */
    int firstenter = 1;

    public void onEventMainThread(BeauEventList.BeauListEvent accountListEvent) {
        if (accountListEvent.isError() && isFromRefresh()) {

        } else if (ListUtils.isEmpty(accountListEvent.getData()) && isFromRefresh()) {

        }

        // On refresh failure the spinner stops and load-more is ended with flags (true, false). On
        // load-more failure the page is lowered again so a retry asks for the same page, and error
        // code 1002 is shown with the message.
        if (accountListEvent.isError()) {
            if (isFromRefresh()) {
                mListView.refreshComplete();
                mListView.handlerLoadMoreFinish(true, false);
            } else {
                currentPage--;
                mListView.handlerLoadMoreError(1002, accountListEvent.getMessage());
            }
            return;
        } else {
            // Ids are recorded before the adapter update, so the detail screen sees every loaded
            // row.
            for (int i = 0; i < accountListEvent.getData().size(); i++) {
                list.add(accountListEvent.getData().get(i).getId());
            }
            onRequestFinish(ListUtils.isEmpty(accountListEvent.getData()));
            // The adapter is created on the first successful result and kept afterward.
            if (mAdapter == null) {
                mAdapter = new BeauListAdapter(mContext, mEntityId);
                mAdapter.setOnItemMenuClickListener(this);
                mListView.setAdapter(mAdapter);
                mAdapter.setmOnClickItem(this);
            }
            // A refresh replaces the rows and a load-more appends them.
            if (isFromRefresh()) {
                Log.d("zoudaolenali", "開始匹配+BeauListEvent");
                mAdapter.changeData(accountListEvent.getData());
            } else {
                Log.d("zoudaolenali", "開始匹配+BeauListEvent");
                mAdapter.addData(accountListEvent.getData());
            }
        }
    }

    /**
     * data[0] is a record id and data[1] its follow state as text; Boolean.valueOf gives true only
     * for "true", ignoring case, and only the first matching row changes. mAdapter must already
     * exist when this event arrives.
     */
    public void onEventMainThread(RefreshEntiityListEvent refreshEntiityListEvent) {
        if (!refreshEntiityListEvent.isOk()) {
            return;
        }

        String[] data = refreshEntiityListEvent.getData();
        for (BeauListEntity entity : mAdapter.getData()) {
            if (StringUtils.equals(entity.getId(), data[0])) {
                entity.ismefollow = Boolean.valueOf(data[1]);
                break;
            }
        }
        Log.d("zoudaolenali", "開始匹配+RefreshEntiityListEvent");
        mAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(BeauEventList.BeauListFilterEvent filterEvent) {

        // On error isFristRequest stays true, so the next refresh asks for the filter setup again.
        if (filterEvent.isError()) {
            mListView.refreshComplete();
            Toast.makeText(mContext, filterEvent.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        // Every successful setup replaces mFilter and resets the selections through
        // refreshFilterData.
        mFilter = filterEvent.getData();
        Log.d("zoudaolenali", "開始匹配+BeauListFilterEvent");
        refreshFilterData();

        // Only the first successful setup starts a data load; later ones just reset selections.
        if (isFristRequest) {
            isFristRequest = false;
            onRefreshData();
        }
    }

    /**
     * Fills every group's slot with -1 and picks as default view the last entry whose isdefault is
     * "-1", since the loop never breaks. With an empty search_filter the old array is kept; with
     * no default view the old index is kept.
     */
    private void refreshFilterData() {
        if (mFilter == null) {
            return;
        }
        if (!ListUtils.isEmpty(mFilter.search_filter)) {

            mFilterSelectArray = new int[mFilter.search_filter.size()];
            for (int i = 0; i < mFilterSelectArray.length; i++) {
                mFilterSelectArray[i] = -1;
            }
        }

        if (!ListUtils.isEmpty(mFilter.search_view)) {
            for (int i = 0; i < mFilter.search_view.size(); i++) {
                if (TextUtils.equals(mFilter.search_view.get(i).isdefault, "-1")) {
                    mShiTuSelectPos = i;
                }
            }
        }
    }


    /**
     * After a refresh the flags are (isEmpty, !isEmpty); after a load-more the first flag is
     * always false. For example, an empty extra page gives (false, false).
     */
    private void onRequestFinish(boolean isEmpty) {
        if (isFromRefresh()) {
            mListView.refreshComplete();
            mListView.handlerLoadMoreFinish(isEmpty, !isEmpty);
        } else {
            mListView.refreshComplete();
            mListView.handlerLoadMoreFinish(false, !isEmpty);
        }
    }

    /**
     * The toolbar slides in over 500 ms, only when it is hidden and the keyboard is not showing.
     */
    private void showToolbar() {
        PopuWindowUtils.dissmiss(mSearchView);
        if (rlButtom.getVisibility() == View.GONE && !container.isKeyboardShown()) {
            rlButtom.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.SlideInUp)
                    .duration(500)
                    .playOn(rlButtom);
        }

    }

    /**
     * Visibility becomes GONE only when the 300 ms slide ends, so during the slide it still reads
     * VISIBLE and another call restarts the animation.
     */
    private void hideToolbar() {
        if (rlButtom.getVisibility() == View.VISIBLE) {
            YoYo.with(Techniques.SlideOutDown).duration(300).withListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    rlButtom.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).playOn(rlButtom);
        }


    }

    @OnClick(R.id.beau_filter_view_container)
    public void clickFilterContainer() {
        hideSortOrFilter();
    }

    /**
     * Only hides the panel; selections and the list are left as they are.
     */
    private void hideSortOrFilter() {
        beau_filter_view_container.setVisibility(View.GONE);
    }

    /**
     * Opening again while the panel is visible closes it. Each opening builds fresh adapters and
     * shows the first group's values.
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


        final BeauFilterParentAdapter filterAdapter = new BeauFilterParentAdapter(mContext);
        mFilterParentListView.setAdapter(filterAdapter);
        filterAdapter.changeData(mFilter.search_filter);
        showChildFilter(mFilter.search_filter.get(0), 0, mFilterChildListView);

        filterAdapter.setmOnIteSelectListener(new BeauFilterParentAdapter.OnItemSelectListener() {
            @Override
            public void onSelect(BeauListFilterEntity.SearchFilter searchFilter, int parentPosition) {
                showChildFilter(searchFilter, parentPosition, mFilterChildListView);
            }
        });
        beau_filter_view_container.setVisibility(View.VISIBLE);

        // Cancel clears all selections and closes without reloading; accept closes and refreshes
        // with the selections as they stand.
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
     * The child list starts with the group's stored choice marked. A pick replaces the whole array
     * with fresh -1 slots and sets only this group, so at most one group holds a choice; for
     * example three groups and value 2 in group 1 give [-1, 2, -1].
     */
    private void showChildFilter(BeauListFilterEntity.SearchFilter searchFilter, final int parentPosition, ListView condition) {
        final BeauFilterChildAdapter childAdapter = new BeauFilterChildAdapter(mContext);
        condition.setAdapter(childAdapter);
        childAdapter.setSelectItem(mFilterSelectArray[parentPosition]);
        childAdapter.changeData(searchFilter.values);
        childAdapter.setmOnSelectItemListener(new BeauFilterChildAdapter.OnSelectItemListener() {
            @Override
            public void onSelectItem(int position, BeauListFilterEntity.SearchFilter.FilterChild child) {

                mFilterSelectArray = new int[mFilterSelectArray.length];

                for (int i = 0; i < mFilterSelectArray.length; i++) {
                    mFilterSelectArray[i] = -1;
                }

                mFilterSelectArray[parentPosition] = position;

                for (int i = 0; i < mFilterSelectArray.length; i++) {
                    int anInt = mFilterSelectArray[i];
                    Log.d("zikongjian1", "选择了" + position +
                            " " + parentPosition + "数组：" + anInt);
                }
            }
        });
    }


    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        // Paired with register in init; onDestroy calls it so the bus stops delivering to this
        // fragment.
        EventEngine.uregister(this);
    }

    /**
     * Both the bus and the broadcast receiver are released before the base class tears down.
     */
    @Override
    public void onDestroy() {
        unRegister();
        if (mSyncReceiver != null) {
            mContext.unregisterReceiver(mSyncReceiver);
        }
        super.onDestroy();
    }

    /**
     * The object id picks the number: "contact" calls getShouji, "account" calls getDianhua, any
     * other value calls getPhone.
     */
    @Override
    public void onClickPhone(int position, BeauListEntity beauListEntity) {
        Log.d("daodichubuchulai", "最后一步" + beauListEntity.getDianhua() + "sdfnsdjfvbsdjkj" + mEntityId);
        if ("contact".equals(mEntityId)) {
            SystemUtils.sendCall(mContext, beauListEntity.getShouji());

        } else if("account".equals(mEntityId)){
            SystemUtils.sendCall(mContext, beauListEntity.getDianhua());
        }else {
            SystemUtils.sendCall(mContext, beauListEntity.getPhone());
        }

    }

    @Override
    public void onClickChatter(int position, BeauListEntity beauListEntity) {
        enterInfo(beauListEntity, true);
    }

    /**
     * Opens the record's edit page in the web screen, with the return url added and the monitor
     * settings attached as the "callback" extra.
     */
    @Override
    public void onClickEdit(int position, BeauListEntity beauListEntity) {
        Log.d("onClickEdit", "这是跳转");
        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl(beauListEntity.getId())));
        WebSyncDefaultProxy.MonitorParam mp = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"/WeiXin_index.action"}, true, 2);
        // "com.zentario.mobile.refresh" is one of the actions SyncReceiver listens for.
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(mp).addHomeMonitor());
        startActivity(intent);
    }

    @Override
    public void onClickFollow(final int pos, final BeauListEntity t) {

        // The toast text follows the record's follow state before the change. Only success flips
        // ismefollow on the adapter row at pos and redraws; failure leaves the row as it was.
        new OtherPresenter().followRecord(t.getId(), false, new RequestListener() {
            @Override
            public void onSuccess(Object requestCode) {
                if ("en".equals(mEns)) {
                    if (t.ismefollow) {
                        Toast.makeText(mContext, "Cancel follow success~~", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Follow success~~", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (t.ismefollow) {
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
                    if (t.ismefollow) {
                        Toast.makeText(mContext, "Cancel follow the failure~~", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Follow the failure~~", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (t.ismefollow) {
                        Toast.makeText(mContext, "取消追随失败~~", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "追随失败~~", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


    }

    @Override
    public void onClickItem(int position, BeauListEntity t) {

        enterInfo(t, false);
    }

    /**
     * Passes the object name and id, the record's id and follow state, the edit flag and the
     * loaded-id list, then plays a custom enter animation.
     */
    private void enterInfo(BeauListEntity beauListEntity, boolean isEdit) {
        for (int i = 0; i < list.size(); i++) {
            Log.d("fasongshuju", "id是::" + list.get(i));
        }
        Intent intent = new Intent(mContext, BeauInfoActivity.class);
        intent.putExtra("beau.name", mEntityName);
        intent.putExtra("beau.nameid", mEntityId);
        intent.putExtra("beau.ismefollow", beauListEntity.ismefollow);
        intent.putExtra("beau.id", beauListEntity.getId());
        // The cast holds because list is created as an ArrayList.
        intent.putStringArrayListExtra("befnex", (ArrayList<String>)list);
        intent.putExtra("beau.edit", isEdit);
        Log.d("nagetiaozhuan","現在正在調試的"+mEntityName+mEntityId+beauListEntity.ismefollow+isEdit);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.zhuanchang, 0);
    }

    private boolean hasFilter() {
        return mFilter != null;
    }

    /**
     * View, filter and sort checks all need a filter setup plus a non-empty list of the matching
     * kind.
     */
    private boolean hasShiTuViewData() {
        return hasFilter() && !ListUtils.isEmpty(mFilter.search_view);
    }

    /**
     * Shared by the view picker, the filter panel and sort whenever their data is missing.
     */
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

    /**
     * With the keyboard up the bottom toolbar is hidden so it does not cover the search box.
     */
    @Override
    public void onSoftKeyboardShow() {
        rlButtom.setVisibility(View.GONE);
    }

    @Override
    public void onSoftKeyboardHide() {

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        // softInputMode also carries adjust flags, so this equality holds only when the window's
        // mode is exactly the hidden state; in any other mode the toolbar stays hidden until a
        // scroll shows it. The pop-up is dismissed in every case.
        int softInputMode = getActivity().getWindow().getAttributes().softInputMode;
        if (softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            rlButtom.setVisibility(View.VISIBLE);
        }
        PopuWindowUtils.dissmiss(mSearchView);
    }

    /**
     * Opens the new-record url from the fragment arguments in the web screen, with its own monitor
     * settings and the same refresh proxy as editing.
     */
    @OnClick(R.id.header_right)
    public void clickNew() {
        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
        WebSyncDefaultProxy.MonitorParam mp = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(mp).addHomeMonitor());
        startActivity(intent);
    }

    private SyncReceiver mSyncReceiver;

    /**
     * Each of the three actions triggers a list refresh. Registered in init and released in
     * onDestroy.
     */
    private void initReceiver() {
        mSyncReceiver = new SyncReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zentario.mobile.syncWeb");
        intentFilter.addAction("com.zentario.mobile.refresh");
        intentFilter.addAction("com.zentario.mobile.delete");
        mContext.registerReceiver(mSyncReceiver, intentFilter);
    }

    private class SyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            mListView.requestRefresh();
        }
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        list.clear();
        refresh();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        currentPage++;
        requestData();
    }
}
