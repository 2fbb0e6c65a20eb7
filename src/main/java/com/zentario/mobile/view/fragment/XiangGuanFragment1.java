/*
 * Fills a refreshable, pageable list with generated text rows. A refresh clears the shared list
 * and resets currentPage to 1. Loading more increments currentPage. Each requestData call appends
 * 20 rows and rebuilds the adapter over the whole list, then onRequestFinish ends the refresh and
 * load-more states.
 */
package com.zentario.mobile.view.fragment;

import butterknife.Bind;

import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BeauListAdapterType;
import com.zentario.mobile.entity.beau.BeauListEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.main.fragment.BaseListFragment;
import com.zentario.mobile.widget.listview.ZentaRioListView;
import com.torrimex.adapter.ListViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class XiangGuanFragment1 extends BaseListFragment implements IEventLife, BeauListAdapterType.onItemMenuClickListener, BeauListAdapterType.OnClickItem, ZentaRioListView.OnRefreshOrLoadMoreListener {
    @Bind(R.id.xiangguanlistview)
    ZentaRioListView mListView;
    ListViewAdapter adapter;
    private String mEns = RunTimeManager.getInstance().getlanguage();//当前语言，用于选择提示文字

    /**
     * Holds the rows of all pages loaded so far; only onRefresh empties it.
     */
    List<String> list = new ArrayList<>();


    @Override
    public void init() {
        // The listener is set before requestRefresh, so a refresh it starts can reach onRefresh.
        mListView.setOnRefreshOrLoadMoreListener(this);
        mListView.requestRefresh();
    }

    @Override
    public void register() {

    }

    @Override
    public void unRegister() {

    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        currentPage++;
        requestData();
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        list.clear();
        currentPage = 1;
        requestData();
    }

    @Override
    public void requestData() {


        // Appends "数据：0" to "数据：19" on every call, so after one refresh and two load-mores the
        // list holds 60 rows.
        for (int i = 0; i < 20; i++) {
            list.add("数据：" + i);
        }
        adapter = new ListViewAdapter(mContext, list);
        mListView.setAdapter(adapter);
        mListView.refreshComplete();
        onRequestFinish(true);
    }

    private void onRequestFinish(boolean success) {
        // After a refresh, currentPage is 1, so handlerLoadMoreFinish(true, false) is called.
        // After one load-more, currentPage is 2, so it gets (false, false).
        if (isFromRefresh()) {
            mListView.refreshComplete();
            mListView.handlerLoadMoreFinish(success, !success);
        } else {
            mListView.refreshComplete();
            mListView.handlerLoadMoreFinish(false, !success);
        }
    }

    @Override
    protected boolean isFromRefresh() {
        // Page 0 or 1 counts as a refresh. currentPage comes from BaseListFragment, and onRefresh
        // resets it to 1.
        return currentPage <= 1;
    }
    @Override
    public int getLayoutId() {
        return R.layout.xiangguanf1;
    }

    @Override
    public void onClickEdit(int position, BeauListEntity entity) {

    }

    @Override
    public void onClickChatter(int position, BeauListEntity entity) {

    }

    @Override
    public void onClickFollow(int position, BeauListEntity entity) {

    }

    @Override
    public void onClickPhone(int position, BeauListEntity entity) {

    }

    @Override
    public void onClickItem(int position, BeauListEntity entity) {

    }
}
