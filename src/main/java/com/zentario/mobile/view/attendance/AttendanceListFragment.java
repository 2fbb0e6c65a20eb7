/*
 * Shows a paged list of attendance history with pull-to-refresh and load-more. init wires the
 * title bar and list listeners and asks the list to refresh. requestData starts the title bar
 * progress and asks the presenter for currentPage. The result comes back as an AttendanceListEvent
 * on the main thread. That handler stops the progress, lets the list view settle its
 * refresh/load-more state, and then either replaces the adapter's data or appends to it.
 */
package com.zentario.mobile.view.attendance;

import android.view.View;

import butterknife.Bind;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.AttendanceListAdapter;
import com.zentario.mobile.entity.AttendanceEntity;
import com.zentario.mobile.event.AttendanceEventList;
import com.zentario.mobile.presenter.AttendancePresenter;
import com.zentario.mobile.view.main.fragment.BaseListFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.listview.ZentaRioListView;

import java.util.List;

public class AttendanceListFragment extends BaseListFragment implements ZentaRioListView.OnRefreshOrLoadMoreListener,
        ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * The presenter is created along with the fragment; its answers arrive only as bus events
     * handled in onEventMainThread.
     */
    private AttendancePresenter mAttendancePresenter = new AttendancePresenter();
    protected CommonAdapter<AttendanceEntity> mAdapter;

    @Bind(R.id.listview1)
    ZentaRioListView mListView;
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    @Override
    public int getLayoutId() {
        return R.layout.attendance_list_frag;
    }

    @Override
    protected boolean hasEventLife() {
        return true;
    }

    @Override
    public void init() {
        super.init();
        // The listeners are set before requestRefresh, so the refresh the list starts reaches this
        // fragment's onRefresh.
        headerbar.setOnTitleBarClickListener(this);
        mListView.setOnRefreshOrLoadMoreListener(this);
        mListView.requestRefresh();
        headerbar.setImage();
    }

    @Override
    public void requestData() {
        headerbar.beginProgress();
        // currentPage comes from BaseListFragment; the page size and the numbering are left to the
        // presenter.
        mAttendancePresenter.queryHistory(currentPage);
    }

    public void onEventMainThread(AttendanceEventList.AttendanceListEvent event) {
        headerbar.completeProgress();
        // The list view receives whether the page was empty, whether it failed, whether a
        // pull-down started it, and the message; its return value decides between replacing and
        // appending below.
        boolean isFirstPage = mListView.refreshLoadMoreUI(ListUtils.isEmpty((List) event.getData()), event.isError(), isFromRefresh(), event.getMessage());
        // The adapter is created lazily on the first result, so every later page reuses the same
        // adapter and list binding.
        if (mAdapter == null) {
            mAdapter = new AttendanceListAdapter(mContext);
            mListView.setAdapter(mAdapter);
        }
        if (isFirstPage) {
            // The first page replaces the whole list; any other page is added after the rows
            // already shown.
            mAdapter.changeData((List) event.getData());
        } else {
            mAdapter.addData((List) event.getData());
        }
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        onRefreshData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        onLoadMoreData();
    }

    /**
     * The right title bar button has no action on this screen.
     */
    @Override
    public void onClickRight(View v) {

    }

    @Override
    public void onClickLeft(View v) {
        // The left title bar button closes the activity that hosts this fragment.
        getActivity().finish();
    }
}
