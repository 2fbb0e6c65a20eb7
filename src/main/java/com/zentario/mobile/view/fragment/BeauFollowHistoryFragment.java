/*
 * Shows a follow-history list for one record inside a pull-to-refresh frame under a title bar.
 * init registers the fragment on EventEngine, installs an empty-state placeholder, reads the
 * record ids from the arguments, sets up the refresh header and then schedules an automatic
 * refresh. onRefreshBegin hands off to the base class's onRefreshData, and requestData asks
 * BeauPresenter for the relation follows using the stored ids. Results come back as a
 * RelateionFollowListEvent on onEventMainThread, which stops the spinners and fills the adapter.
 * onDestroy unregisters from the bus before the base teardown.
 */
package com.zentario.mobile.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.header.DefaultMaterialHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.header.MaterialHeader;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BeauRelationFollowAdapter;
import com.zentario.mobile.entity.beau.BeauRelationFollowEntity;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.main.fragment.BaseListFragment;
import com.zentario.mobile.weight.EmptyLayout;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class BeauFollowHistoryFragment extends BaseListFragment implements IEventLife,
		PtrHandler, ZentaRioTitleBar.OnTitleBarClickListener {

	/**
	 * Placeholder built in code rather than bound; each result event first hides it and switches
	 * it to its empty state on an error or missing data.
	 */
	EmptyLayout empty_loading;
	private BeauPresenter mBeauPresenter = new BeauPresenter();
	private BeauRelationFollowAdapter mAdapter;
	@Bind(R.id.listview)
	ListView mListView;
	@Bind(R.id.headerbar)
	ZentaRioTitleBar headerbar;
	/**
	 * Request keys read in initHeader; they stay null when the fragment has no arguments, and
	 * become empty strings when a key is absent.
	 */
	private String layoutId;
	private String recoredId;
	private String relatedlistId;
	@Bind(R.id.load_more_list_view_ptr_frame)
	PtrFrameLayout mRefreshLayout;

	@Override
	public void init() {
		register();
		empty_loading = new EmptyLayout(mContext);
		empty_loading.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		ViewUtils.addListViewEmptyView(mContext, mListView, empty_loading);
		initHeader();
		initRefresh();
		// Must come last: the delayed refresh relies on the PtrHandler set by initRefresh and on
		// the ids read by initHeader.
		initRequestData();
	}

	private void initHeader() {
		Bundle arguments = getArguments();
		if (null != arguments) {
			layoutId = arguments.getString("layoutId", "");
			recoredId = arguments.getString("recordId", "");
			relatedlistId = arguments.getString("relatedlistId", "");
			// Falls back to a fixed default title when no name argument is given.
			headerbar.setTitle(arguments.getString("name", "字段跟踪"));
		}
		headerbar.setOnTitleBarClickListener(this);
	}

	protected void initRefresh() {
		mRefreshLayout.setLoadingMinTime(1000);
		mRefreshLayout.setPtrHandler(this);
		MaterialHeader header = new DefaultMaterialHeader(getActivity());
		header.setColorSchemeColors(getResources().getIntArray(
				R.array.google_colors));
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT,
				PtrFrameLayout.LayoutParams.WRAP_CONTENT));
		header.setPadding(0, DensityUtils.dpToPixel(mContext, 10), 0,
				DensityUtils.dpToPixel(mContext, 5));
		header.setPtrFrameLayout(mRefreshLayout);
		mRefreshLayout.setHeaderView(header);
		mRefreshLayout.addPtrUIHandler(header);
		mRefreshLayout.setResistance(5);
	}

	private void initRequestData() {
		// Posting with a 150 ms delay defers the first load until after init has returned.
		mRefreshLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				mRefreshLayout.autoRefresh(true);
			}
		}, 150);
	}

	/**
	 * Runs for each result event on the main thread. The adapter is created once, on the first
	 * event, and receives rows only when the event carries data, so a failed load leaves earlier
	 * rows in place.
	 */
	public void onEventMainThread(BeauEventList.RelateionFollowListEvent event) {
		mRefreshLayout.refreshComplete();
		empty_loading.hide();
		headerbar.completeProgress();
		if (event.isError() || event.getData() == null) {
			empty_loading.empty();
		}
		if (mAdapter == null) {
			mAdapter = new BeauRelationFollowAdapter(mContext);
			mListView.setAdapter(mAdapter);
		}
		if (event.getData() != null) {
			mAdapter.changeData(event.getData().relationData);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.beau_relation_history;
	}

	@Override
	public void requestData() {
		mBeauPresenter.getBeauRelationFollows(layoutId,recoredId,relatedlistId);
	}

	@Override
	public void onDestroy() {
		unRegister();
		super.onDestroy();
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
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
			View header) {
		// Pull-down is allowed only when mListView, not the frame's own content view, is scrolled
		// to its top.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView,
				header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		onRefreshData();
	}

	@Override
	public void onClickLeft(View view) {
		// The left title-bar button closes the hosting activity; the right button does nothing.
		getActivity().finish();
	}

	@Override
	public void onClickRight(View view) {
	}
}
