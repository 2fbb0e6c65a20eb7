/*
 * Lists market activities with pull-to-refresh, paging and a keyword search. init registers for
 * events, installs this fragment as the list's refresh and load-more listener, and starts a
 * refresh. requestData sends the current page and the search text to MarketActivityPresenter. The
 * MarketEventListEvent reply either replaces or extends the adapter's data, and tapping a row
 * opens MarketActivityInfoActivity for that activity.
 */
package com.zentario.mobile.view.market;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.MarketActivityListAdapter;
import com.zentario.mobile.entity.market.MarketActivityEntity;
import com.zentario.mobile.event.MarketActivityEventList;
import com.zentario.mobile.presenter.MarketActivityPresenter;
import com.zentario.mobile.view.main.fragment.BaseListFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.listview.ZentaRioListView;

import java.util.List;

/**
 * 市场活动列表
 */
public class MarketActivityListFragment extends BaseListFragment implements IEventLife,
        ZentaRioListView.OnRefreshOrLoadMoreListener, AdapterView.OnItemClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener {

    @Bind(R.id.listview1)
    ZentaRioListView mListView;

    @Bind(R.id.et_search_content)
    EditText mSearchContent;

    @Bind(R.id.headerbar)
    protected ZentaRioTitleBar headerbar;

    @Bind(R.id.ll_searchparent)
    LinearLayout ll_searchparent;

    private MarketActivityPresenter mMarketPresenter = new MarketActivityPresenter();


    @Override
    public int getLayoutId() {
        return R.layout.marketactivity_list_frag;
    }

    private MarketActivityListAdapter mAdapter;

    @Override
    public void init() {
        // Registration precedes the first refresh so the fragment is already listening when the
        // list reply is posted.
        register();
        initHeader();

        mListView.setOnRefreshOrLoadMoreListener(this);
        mListView.requestRefresh();

        initEditText();
    }

    private void initHeader() {
        headerbar.setOnTitleBarClickListener(MarketActivityListFragment.this);
        // The title is fixed Chinese text and is not switched by language as the detail screen's
        // strings are.
        headerbar.setTitle("市场活动");
    }

    private void initEditText() {
        mSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action behaves like the search button and returning true
                // consumes it; any other action is left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    clickSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.bt_search)
    public void clickSearch() {
        ((InputMethodManager) (mContext.getSystemService(mContext.INPUT_METHOD_SERVICE)))
                .hideSoftInputFromWindow(mSearchContent.getWindowToken(), 0);
        // requestData reads the search box on every call, so a refresh after editing the box
        // queries with the new text.
        mListView.requestRefresh();
    }

    @Override
    public void requestData() {
        // The list event handler stops this progress whether or not the reply is an error.
        headerbar.beginProgress();
        // currentPage comes from BaseListFragment, and an empty search box sends an empty keyword.
        mMarketPresenter.queryMarketActivityList(currentPage, mSearchContent.getText().toString());
    }

    public void onEventMainThread(MarketActivityEventList.MarketEventListEvent event) {
        headerbar.completeProgress();
        // refreshLoadMoreUI is told whether the page is empty, whether it failed, whether it came
        // from a refresh, and the message. Its result chooses between replacing the data (true)
        // and appending it (false).
        boolean success = mListView.refreshLoadMoreUI(ListUtils.isEmpty(event.getData()), event.isError(), isFromRefresh(), event.getMessage());
        // The adapter and the item click listener are set up together on the first reply, so
        // onItemClick always has an adapter to read from.
        if (mAdapter == null) {
            mAdapter = new MarketActivityListAdapter(mContext);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
        }
        if (success) {
            mAdapter.changeData(event.getData());
        } else {
            mAdapter.addData(event.getData());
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
    public void onDestroy() {
        // Unregisters before the parent's teardown so no list reply reaches a destroyed fragment.
        unRegister();
        super.onDestroy();
    }

    private void enterInfo(MarketActivityEntity t) {
        // "extra.name" and "extra.id" are the keys MarketActivityInfoFragment reads from its
        // arguments, which its activity fills from these extras.
        Intent intent = new Intent(mContext, MarketActivityInfoActivity.class);
        intent.putExtra("extra.name", t.getName());
        intent.putExtra("extra.id", t.getId());
        startActivity(intent);
    }


    @Override
    public void onClickLeft(View leftView) {
        getActivity().finish();
    }

    @Override
    public void onClickRight(View rightView) {

    }


    /**
     * Pull-to-refresh and load-more hand off to the BaseListFragment helpers onRefreshData and
     * onLoadMoreData.
     */
    @Override
    public void onRefresh(PtrFrameLayout frame) {
        onRefreshData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        onLoadMoreData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MarketActivityEntity t = mAdapter.getItem(position);
        enterInfo(t);
    }
}
