/*
 * Reuses the coworker list screen to show the current user's subordinates. init switches off
 * load-more and sets the header in English or Chinese. requestData asks
 * mContactPresenter.getSubStaffList, and the result comes back as a CoworkerListEvent on the main
 * thread, which fills the list. Tapping a row opens ScheduleMainActivity for that person. That
 * activity hands the intent extras to its fragment as arguments.
 */
package com.zentario.mobile.view.schedule;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.CoworkerListAdapter;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.event.CoworkerEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.view.main.fragment.CoworkerListFragment;

import java.util.List;

public class SubStaffListFragment extends CoworkerListFragment {
    @Override
    public void init() {
        super.init();
        String language = RunTimeManager.getInstance().getlanguage();
        // The subordinate list arrives in one request, so paging is off and onLoadMore only closes
        // the cycle.
        mLoadMoreLayout.setEnabled(false);
        headerbar.setLeftImageResource(R.drawable.fujin_back);
        // Only the exact value "en" selects English; any other value, null included, falls through
        // to Chinese.
        if("en".equals(language)){
            headerbar.setTitle("My subordinates");
            headerbar.setRightText("");
            ((TextView) findViewById(R.id.bar_title_text)).setText("Select Colleague");
        }else {
            headerbar.setTitle("我的下属");
            headerbar.setRightText("");
            ((TextView) findViewById(R.id.bar_title_text)).setText("选择同事");
        }
    }


    @Override
    protected void initRequestData() {
        headerbar.beginProgress();
        requestData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        onRequestFinish(false);
    }

    @Override
    public void requestData() {
        // While the search box holds text, no server request is made and the cycle is closed at
        // once through onRequestFinish(false).
        if (mClearEditText.getText().length() > 0) {
            onRequestFinish(false);
            return;
        }
        headerbar.beginProgress();
        mContactPresenter.getSubStaffList();
    }

    @Override
    public void onEventMainThread(CoworkerEventList.CoworkerListEvent event) {
        // The progress and refresh indicators are stopped before the error check, so they end on
        // both success and failure.
        headerbar.completeProgress();
        mRefreshLayout.refreshComplete();
        if (event.isError()) {
            Toast.makeText(mContext, event.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        refreshData(event.getData());
    }

    @Override
    protected void refreshData(List<CoworkerEntity> contactes) {
        // The adapter is created on the first delivery, and row clicks are routed to onItemClick
        // at that point.
        if (mAdapter == null) {
            mAdapter = new MySubListAdapter(mContext);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
        }
        // A refresh replaces both mContactes and the adapter data; any other delivery appends to
        // both, keeping the two lists in step.
        if (isFromRefresh()) {
            mContactes.clear();
            mContactes.addAll(contactes);
            mAdapter.changeData(contactes);
        } else {
            mContactes.addAll(contactes);
            mAdapter.addData(contactes);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(),ScheduleMainActivity.class);
        CoworkerEntity entity = mAdapter.getItem(position);
        // These extras become ScheduleMainFragment's arguments, because ScheduleMainActivity
        // passes getIntent().getExtras() to it.
        intent.putExtra("extra.id", entity.getId());
        intent.putExtra("tag","tag");
        String name = entity.getName();
        intent.putExtra("extra.name", name);
        startActivity(intent);
    }

    @Override
    public void onClickLeft(View v) {
        getActivity().finish();
    }

    @Override
    public void onClickRight(View v) {
    }

    /**
     * Row adapter that shows an avatar and a name, using the tongshi_list_sub layout.
     */
    private class MySubListAdapter extends CoworkerListAdapter {
        public MySubListAdapter(Context c) {
            super(c);
        }

        @Override
        public void convert(ViewHolder holder, CoworkerEntity entry) {

            // In this layout the view with id contact_item_name is the avatar image, and
            // contact_item_logo receives the name text.
            ImageView imavtar= (ImageView) holder.getView(R.id.contact_item_name);
            String url = UrlTools.getTopImage(entry.getId());
            // Avatar colours cycle by row position; with 7 colours, row 9 takes index 9 % 7 = 2.
            int colorIndex = holder.getPostion() % colors.length;
            UserUtils.setLogoRound(url,imavtar,colors[colorIndex],entry.getNickRowName(),mContext);

            holder.setText(R.id.contact_item_logo,entry.getName());

        }

        @Override
        public int getLayoutId() {
            return R.layout.tongshi_list_sub;
        }
    }

}
