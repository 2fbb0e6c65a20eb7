package com.zentario.mobile.view.dynamic.relevant;

import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.adapter.DynamicAdapter;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.view.dynamic.dynamic.DynamicFragment;

import java.util.List;

/**
 * 关联页面的第二页：该记录的动态（RelevantActivtiy 的 extra "web" 为记录 id）
 */
public class RelevantChatFragment extends DynamicFragment {

    @Override
    public String getQueryType() {
        return "record";
    }

    @Override
    public void requestData() {
        mControl.getDynamicsAboutRecord(currentPage, getActivity().getIntent().getStringExtra("web"));
    }

    public void onEventMainThread(BeauEventList.DynamicListEvent event) {
        if (event.isError()) {
            if (isFromRefresh()) {
                mRefreshLayout.refreshComplete();
            } else {
                currentPage--;
                mLoadMoreLayout.loadMoreError(1002, event.getMessage());
            }
            return;
        }
        List<DynamicModel> data = event.getData();
        onRequestFinish(ListUtils.isEmpty(data));
        if (mAdapter == null) {
            mAdapter = new DynamicAdapter(mContext);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
            mAdapter.setOnItemtListener(this);
        }
        if (isFromRefresh()) {
            mAdapter.changeData(data);
        } else {
            mAdapter.addData(data);
        }
    }
}
