/*
 * Shows the user's coworkers in a list with pull-to-refresh, automatic paged load-more, a
 * name/pinyin search box and per-row follow toggling. On init, contacts cached in the database are
 * shown first, and then page currentPage is requested through ContactsPresenter. The reply arrives
 * as a CoworkerListEvent on onEventMainThread, which only fires while the fragment is registered
 * between onResume and onStop. Each received page is saved to the database and then either
 * replaces or extends mContactes and the adapter, depending on isFromRefresh. The search filter
 * always works from mContactes, never from the adapter's current contents.
 */
package com.zentario.mobile.view.main.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreHandler;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreListViewContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.header.DefaultMaterialHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.header.MaterialHeader;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.CoworkerListAdapter;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.entity.OperateFollowRelation;
import com.zentario.mobile.event.CoworkerEventList;
import com.zentario.mobile.im.ui.GroupsActivity;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.presenter.ContactsPresenter;
import com.zentario.mobile.presenter.OtherPresenter;
import com.zentario.mobile.util.CharacterParser;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.activity.NewUserInfoActivity;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.weight.EmptyLayout;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the refresh, load-more, event-life, row-button, item-click and title-bar callbacks
 * itself, so every list interaction is handled in this class.
 */
public class CoworkerListFragment extends BaseListFragment implements PtrHandler, LoadMoreHandler,
        IEventLife, CoworkerListAdapter.OnItemFnClickListener, AdapterView.OnItemClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener {
    @Bind(R.id.headerbar)
    protected ZentaRioTitleBar headerbar;
    @Bind(R.id.listview)
    protected ListView mListView;
    @Bind(R.id.load_more_list_view_ptr_frame)
    protected PtrFrameLayout mRefreshLayout;
    @Bind(R.id.load_more_list_view_container)
    protected LoadMoreListViewContainer mLoadMoreLayout;
    @Bind(R.id.filter_edit)
    protected ClearEditText mClearEditText;


    protected CoworkerListAdapter mAdapter;
    EmptyLayout empty_loading;

    OperateFollowRelation op;
    /**
     * Read once when the fragment is constructed. Only the exact value "en" selects the English
     * toasts.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * 同事列表请求
     */
    protected ContactsPresenter mContactPresenter = new ContactsPresenter();
    /**
     * 联系人
     */
    protected List<CoworkerEntity> mContactes = new ArrayList<>();

    /**
     * 转换为拼音工具
     */
    protected CharacterParser characterParser;

    @Bind(R.id.sousuo_hint)
    protected TextView sousuo_hint;

    @Override
    public int getLayoutId() {
        return R.layout.contact_list;
    }

    @Override
    public void init() {
        super.init();
        initView();
        initHeader();
        initRefresh();// 初始化下拉刷新内容
        initLoadMore();// 初始化加载更多
        // Cached data goes on screen before the network request, so the list is not blank while
        // loading.
        initRequestData();// 初始化请求数据
        initFilter();

    }

    /**
     * 初始化页面布局
     */
    private void initView() {
        Button allbtn = (Button) findViewById(R.id.allbtn);
        // The button is hidden but still keeps its sidebar-toggle listener.
        allbtn.setVisibility(View.GONE);
        allbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 打开或关闭侧边栏
                EventEngine.post(new MenuToggleEvent(false, false));
            }
        });

        Button left_image111 = (Button) findViewById(R.id.left_image111);
        left_image111.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 关闭当前页面
                getActivity().finish();
            }
        });

        TextView groupTextView = (TextView) findViewById(R.id.groupTextView);
        groupTextView.setVisibility(View.GONE);
        groupTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(getActivity(),
                        GroupsActivity.class));
            }
        });
        TextView bar_title_text = (TextView) findViewById(R.id.bar_title_text);
        bar_title_text
                .setText(getActivity().getResources().getString(R.string.guznhutongshis));

    }

    private void initHeader() {
        headerbar.setOnTitleBarClickListener(this);
        //页面没有数据的显示
        empty_loading = new EmptyLayout(mContext);
        empty_loading.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The empty layout is the list's empty view, so it shows whenever the adapter has no rows.
        ViewUtils.addListViewEmptyView(mContext, mListView, empty_loading);
        empty_loading.empty();
    }

    /**
     * 实例化搜索(根据姓名和拼音)
     */
    private void initFilter() {
        characterParser = CharacterParser.getInstance();
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Filters on every keystroke. The search hint is visible only while the box is
                // empty.
                filterData(s.toString()); // 根据输入框输入值的改变来过滤搜索

                if (s.length() > 0) {
                    sousuo_hint.setVisibility(View.GONE);

                } else {
                    sousuo_hint.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 过滤搜索
     */
    private void filterData(String paramString) {
        List<CoworkerEntity> filterDateList = new ArrayList<>();

        // An empty query restores every contact in mContactes.
        if (TextUtils.isEmpty(paramString)) {
            filterDateList.addAll(mContactes);
        } else {
            filterDateList.clear();
            for (CoworkerEntity l : mContactes) {
                String str = l.getName();
                if (str == null) {
                    continue;
                }
                // The query is lowercased but the name is not. Example: "An" becomes "an"; "Joan"
                // matches by the first test, while "Anna" can match only through the pinyin prefix
                // test.
                if ((str.indexOf(paramString.toString().toLowerCase()) != -1)
                        || (characterParser.getSelling(str)
                        .startsWith(paramString.toString().toLowerCase())))
                    filterDateList.add(l);
            }
        }
        if (mAdapter != null) {
            // Nothing happens until the adapter exists. The footer state then follows whether the
            // filtered result is empty.
            onRequestFinish(ListUtils.isEmpty(filterDateList));
            mAdapter.changeData(filterDateList);
        }
    }

    /**
     * 初始化下拉刷新
     */
    protected void initRefresh() {
        // Keeps the refresh spinner visible for at least 1000 ms.
        mRefreshLayout.setLoadingMinTime(1000);
        mRefreshLayout.setPtrHandler(this);
        // header
        final MaterialHeader header = new DefaultMaterialHeader(getActivity());
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(
                new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dpToPixel(mContext, 10), 0, DensityUtils.dpToPixel(mContext, 5));
        //PtrFrameLayout
        header.setPtrFrameLayout(mRefreshLayout);
        //刷新控件 PtrFrameLayout
        mRefreshLayout.setHeaderView(header);
        //更新状态 header
        mRefreshLayout.addPtrUIHandler(header);
    }

    /**
     * Called by EventEngine on the main thread with the result of a ContactsPresenter request.
     */
    public void onEventMainThread(CoworkerEventList.CoworkerListEvent event) {
        headerbar.completeProgress();
        if (event.isError()) {//失败
            // A failed refresh ends the refresh and marks the footer as empty with no more pages.
            // A failed load-more undoes the page increment from onLoadMore, so the next attempt
            // asks for the same page: if page 3 fails, currentPage goes back to 2 and the retry
            // requests 3 again.
            if (isFromRefresh()) {
                mRefreshLayout.refreshComplete();
                mLoadMoreLayout.loadMoreFinish(true, false);
            } else {
                currentPage--;
                mLoadMoreLayout.loadMoreError(1002, event.getMessage());
            }
            Toast.makeText(mContext, event.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Each received page is saved to the database before it is displayed.
        ContactsManager.getInstance().saveContactesToDB((List) event.getData());
        //true 没有数据
        onRequestFinish(ListUtils.isEmpty((List) event.getData()));

        refreshData((List) event.getData());

    }

    /**
     * 刷新list数据
     *
     * @param list
     */
    protected void refreshData(List<CoworkerEntity> list) {
        // The adapter is created lazily on the first data, whether that comes from the cache or
        // the network.
        if (mAdapter == null) {
            mAdapter = new CoworkerListAdapter(mContext);
            mAdapter.setOnItemFnClickListener(this);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
        }
        // A refresh replaces both the full list and the adapter rows. Load-more appends to both,
        // so the filter still sees every page.
        if (isFromRefresh()) {//刷新
            mContactes.clear();
            mContactes.addAll(list);
            mAdapter.changeData(list);
        } else {//加载更多
            mContactes.addAll(list);
            mAdapter.addData(list);
        }
    }

    /**
     * 请求完成
     */
    protected void onRequestFinish(boolean empty) {
        if (isFromRefresh()) {
            mRefreshLayout.refreshComplete();
            // On refresh, an empty result marks the list empty with no more pages, and a non-empty
            // result allows more. On load-more, the list is never marked empty; it only stops when
            // a page comes back empty.
            mLoadMoreLayout.loadMoreFinish(empty, !empty);
        } else
            mLoadMoreLayout.loadMoreFinish(false, !empty);
    }

    /**
     * 请求加载更多
     */
    protected void initLoadMore() {
        // Load-more fires automatically as the list nears its end, and it does so through
        // onLoadMore.
        mLoadMoreLayout.setAutoLoadMore(true);
        mLoadMoreLayout.setOffsetSize(3);
        mLoadMoreLayout.useDefaultHeader();
        mLoadMoreLayout.setLoadMoreHandler(this);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The page number advances before the request. The error branch of onEventMainThread
        // undoes this.
        currentPage++;
        requestData();
    }

    /**
     * 初始化请求数据
     */
    protected void initRequestData() {
        List<CoworkerEntity> data = ContactsManager.getInstance().getContactesFromDB();
        // With a non-empty cache, the header progress is stopped at once. The network request is
        // sent in every case.
        if (!ListUtils.isEmpty(data)) {
            refreshData(data);
            headerbar.completeProgress();
        }
        requestData();
    }

    @Override
    public void requestData() {
        // The progress started here is completed in onEventMainThread, on both success and error.
        headerbar.beginProgress();
        mContactPresenter.getContactList(currentPage);
    }


    /*刷新*/
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
    }

    /**
     * 刷新*
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        onRefreshData();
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
    public void onResume() {
        super.onResume();
        // Results are received only between onResume and onStop. An event posted outside that
        // window is not delivered to this fragment.
        register();
    }

    @Override
    public void onStop() {
        unRegister();
        super.onStop();
    }


    /**
     * 关注，点击事件
     */
    @Override
    public void onClickAtt(final int pos, final CoworkerEntity entity) {
        // The old status is captured before the request. On success the clicked entity is set to
        // its opposite, and the toast gets a "Cancel" (取消) prefix when unfollowing.
        final boolean oldFollowStatus = entity.isIsmefollow();
        new OtherPresenter().followPeople(entity.getId(), oldFollowStatus, new RequestListener() {
            @Override
            public void onSuccess(Object obj) {
                // The toast says "Cancel"/"取消 … success" when the previous state was followed,
                // matching the unfollow that was just performed.
                if ("en".equals(mEns)) {
                    Toast.makeText(mContext, (oldFollowStatus ? "Cancel" : "") + "Concerned about success~~", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, (oldFollowStatus ? "取消" : "") + "关注成功~~", Toast.LENGTH_SHORT).show();
                }
                //更新关注状态
                entity.setIsmefollow(!oldFollowStatus);
                // The adapter is told to redraw so the row picks up the flipped follow state.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(ErrorInfo error) {
                if ("en".equals(mEns)) {
                    Toast.makeText(mContext, "operation failed~~", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "操作失败~~", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * 点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        Intent intent = new Intent(getActivity(), NewUserInfoActivity.class);
        // The list position is mapped to the adapter's item, whose id is passed to the user info
        // page as "userId".
        intent.putExtra("userId", mAdapter.getItem(pos).getId());
        mContext.startActivity(intent);
    }

    @Override
    public void onClickLeft(View view) {
        // Does the same as the hidden allbtn: toggles the side menu.
        EventEngine.post(new MenuToggleEvent(false, false));
    }

    @Override
    public void onClickRight(View view) {
        // The title bar's right button opens the group list, the same target as the hidden
        // groupTextView.
        startActivity(new Intent(getActivity(),
                GroupsActivity.class));
    }
}
