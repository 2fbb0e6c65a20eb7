package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.db.ApprovalDB;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.mymodel.moredata;
import com.zentario.mobile.view.mymodel.my;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.listview.ZentaRioListView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torrimex.view.activity.ApprovalPendingActivity;

import java.util.List;

/**
 * 待审批列表（getmangeAllAppRequest，每页 15 条），点一条进入 ApprovalPendingActivity。
 * 审批处理完后，处理页面通过 instance 关掉本页并带 "taskfinish" 或失败标记重新打开它。
 */
public class TaskManagementActivty extends BaseActivity implements ZentaRioListView.OnRefreshOrLoadMoreListener,
        ZentaRioTitleBar.OnTitleBarClickListener, AdapterView.OnItemClickListener {

    public static TaskManagementActivty instance;

    private ZentaRioTitleBar headerbar;
    private ZentaRioListView mListView;
    private TextView emptyView;
    private CommonAdapter<my> mAdapter;
    private ApprovalEngineImpl engine = new ApprovalEngineImpl();
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_management;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        instance = this;
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        mListView = (ZentaRioListView) findViewById(R.id.listview1);
        emptyView = (TextView) findViewById(R.id.task_empty);
        headerbar.setOnTitleBarClickListener(this);
        mAdapter = new CommonAdapter<my>(mContext) {
            @Override
            public void convert(ViewHolder holder, my item) {
                holder.setText(R.id.task_item_name, item.objname);
                holder.setText(R.id.task_item_type, item.objtype);
                String time = item.actdate != null && item.actdate.length() > 10 ? item.actdate.substring(0, 10) : item.actdate;
                holder.setText(R.id.task_item_owner, item.ownername + " · " + time);
            }

            @Override
            public int getLayoutId() {
                return R.layout.task_management_item;
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnRefreshOrLoadMoreListener(this);
        showResult(getIntent());
        mListView.requestRefresh();
    }

    /**
     * 处理页面回到列表时带的结果；从推送进入时清掉待审批通知
     */
    private void showResult(Intent intent) {
        if (intent.hasExtra("chongxinshibai") || intent.hasExtra("chongxin")) {
            showToast("处理失败，请重试");
        } else if (intent.hasExtra("taskfinish") || intent.hasExtra("zhuangtai")) {
            showToast("处理成功");
        }
        if ("approval".equals(intent.getStringExtra("MyPushMessageReceiver"))) {
            NotificationUtils.clearNotification(this, 2002);
            try {
                new ApprovalDB(this, UserManager.getManager().getUser().userId + "chat").deleteApprovalAll();
            } catch (Exception e) {
                Tools.handle(e);
            }
            sendBroadcast(new Intent("daishenpi_num"));
        }
    }

    private void requestData() {
        headerbar.beginProgress();
        engine.GetManagementTask_z(RunTimeManager.getInstance().getUserId(), page, new ResultCallBack<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                headerbar.completeProgress();
                moredata result = new Gson().fromJson(data, moredata.class);
                List<my> list = result.jsonList;
                boolean first = mListView.refreshLoadMoreUI(ListUtils.isEmpty(list), false, page == 1, null);
                int allpage = 0;
                try {
                    allpage = Integer.parseInt(result.jsonObject.allpage);
                } catch (Exception e) {
                    // 没有分页信息时按本页是否为空判断
                }
                if (first) {
                    mAdapter.changeData(list);
                } else if (list != null) {
                    mAdapter.addData(list);
                }
                if (allpage > 0 && page >= allpage) {
                    mListView.handlerLoadMoreFinish(mAdapter.getCount() == 0, false);
                }
                emptyView.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                headerbar.completeProgress();
                mListView.refreshLoadMoreUI(true, true, page == 1, error.getErrorMessage());
                if (page > 1) {
                    page--;
                }
                showToast(error.getErrorMessage());
            }
        });
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        page = 1;
        requestData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        page++;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof my)) {
            return;
        }
        my model = (my) item;
        Intent intent = new Intent(mContext, ApprovalPendingActivity.class);
        intent.putExtra("extra", model);
        intent.putExtra("zhaiyao", model.zhaiyao);
        startActivity(intent);
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
