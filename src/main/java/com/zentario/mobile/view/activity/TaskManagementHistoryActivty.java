/*
 * Shows the approval history of one related object as a vertical timeline, loaded through a
 * pull-to-refresh frame, and offers reassign and go-to-approval buttons that open web pages. init
 * wires the listeners, schedules an automatic refresh and then reads the intent extras. The
 * refresh asks the approval engine for relatedId's history, and this activity receives the answer
 * as its own callback in onSuccess or onFailure. onSuccess also picks the work item id that both
 * buttons put into their URLs, and a broadcast on the sync action closes the screen.
 */
package com.zentario.mobile.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.ui.viewgroup.HorizontalListView;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.TmVerticalTimelineAdapter;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.entity.approval.TaskApprovalHistoryModel;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;

import java.util.ArrayList;
import java.util.List;

public class TaskManagementHistoryActivty extends BaseActivity implements View.OnClickListener ,ResultCallBack<List<TaskApprovalHistoryModel>> {

    @Bind(R.id.bar_back)
    ImageView back;
    @Bind(R.id.bar_title_text)
    TextView title;
    @Bind(R.id.bar_button_plus)
    ImageView imgplus;
    @Bind(R.id.mat_approvaltitle)
    TextView approvaltitle;
    @Bind(R.id.horizontal_timeline)
    HorizontalListView horizontal;
    @Bind(R.id.vertical_timeline)
    ListView vertical;
    @Bind(R.id.task_statuslist_loadmore)
    PtrClassicFrameLayout mptrframe;
    @Bind(R.id.again_allocation)
    LinearLayout allocation;
    @Bind(R.id.going_approval)
    LinearLayout approval;
    /**
     * Object type from the intent; when it is null the header label is hidden and the two action
     * buttons stay hidden after every load.
     */
    private String objecttype;
    private TmVerticalTimelineAdapter vadapter;
    private ApprovalEngineImpl engine = new ApprovalEngineImpl();
    /**
     * historyList and instanceList are replaced by fresh lists at the start of each refresh, so a
     * second pull does not append the same records again.
     */
    private ArrayList<TaskApprovalHistoryModel> historyList;
    private ArrayList<TaskApprovalHistoryModel.Instancehis> instanceList;
    private String relatedId,titlestr;

    /**
     * Set only in onSuccess, from the first history entry; onSuccess shows the buttons that read
     * it only when it found a non-empty id.
     */
    private String workItemId;

    @Override
    public int getLayoutId() {
        return R.layout.management_approval_typehistory;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        back.setOnClickListener(this);
        imgplus.setVisibility(View.GONE);
        // initframe runs before intidata, but the automatic refresh it schedules is posted 150 ms
        // later, so relatedId has been read from the intent by the time refreshData uses it.
        initframe();
        initadapter();
        intidata();
        allocation.setOnClickListener(this);
        approval.setOnClickListener(this);
        initReceiver();
    }

    public void intidata() {
        Intent intent = getIntent();
        objecttype = intent.getStringExtra("objecttype");
        relatedId = intent.getStringExtra("relatedId");
        titlestr = intent.getStringExtra("title");
        if (objecttype == null) {
            approvaltitle.setVisibility(View.GONE);
        } else {
            approvaltitle.setText(objecttype);
        }
        title.setText(titlestr);
    }

    private String ACTION="com.zentario.mobile.syncWeb";

    public void initReceiver(){
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(ACTION);
        this.registerReceiver(receiver, intentFilter);
    }

    BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(ACTION)){
                finish();
            }
        }
    };

    public void initframe() {
        mptrframe.setLastUpdateTimeRelateObject(this);
        mptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Checks the timeline list rather than the content argument, so whether a pull may
                // start a refresh depends on the list itself.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout,vertical,header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        mptrframe.setLoadingMinTime(1000);
        mptrframe.setDurationToClose(200);
        mptrframe.setDurationToCloseHeader(1000);
        mptrframe.setResistance(1.7f);
        mptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        mptrframe.setPullToRefresh(false);
        mptrframe.setKeepHeaderWhenRefresh(true);
        mptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                mptrframe.autoRefresh();
            }
        }, 150);
    }

    public void initadapter() {
        vadapter = new TmVerticalTimelineAdapter(this);
        vertical.setAdapter(vadapter);
    }

    public void refreshData() {
        historyList = new ArrayList<>();
        instanceList=new ArrayList<>();
        // The activity is its own callback: the result arrives in onSuccess or onFailure, and both
        // call refreshComplete so the refresh header closes either way.
        engine.getApprovalHistory(relatedId, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bar_back:
                finish();
                break;
            case R.id.again_allocation:
                Intent intent2=new Intent(mContext, CloudWebViewActivity.class);
                intent2.putExtra("extra.url", UrlManager.getManager().getReallocate(workItemId,relatedId));
                //再分配
            WebSyncDefaultProxy.MonitorParam param1 = new WebSyncDefaultProxy.MonitorParam(new String[]{"WeiXin_reassignWorkitem.action"}, 1,
                            new String[]{"WeiXin_index.action"}, true, 3);
                    // The proxy is created with ACTION, the same string the receiver listens for,
                    // and is extended with the monitor parameters and a home monitor before going
                    // to the web activity as the callback extra.
                    intent2.putExtra("callback",WebSyncDefaultProxy.creatDefaultProxy(ACTION).addMonitorParam(param1).addHomeMonitor());
                startActivity(intent2);
                break;
            case R.id.going_approval:
                Intent intent3=new Intent(mContext, CloudWebViewActivity.class);
                intent3.putExtra("extra.url", UrlManager.getManager().getGoApproval(workItemId,relatedId));
                //进入审批
                WebSyncDefaultProxy.MonitorParam param2 = new WebSyncDefaultProxy.MonitorParam(new String[]{"/WeiXin_processApproval.action","allocationSp.action" }, 1,
                        new String[]{"WeiXin_index.action"}, true, 3);
                intent3.putExtra("callback",WebSyncDefaultProxy.creatDefaultProxy(ACTION).addMonitorParam(param2).addHomeMonitor());
                startActivity(intent3);
                break;
        }
    }

    @Override
    public void onFailure(ErrorInfo e) {
        // Shows a "loading failed, please retry" message and closes the refresh header; the
        // adapter is not changed here.
        Toast.makeText(this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
        mptrframe.refreshComplete();
    }

    @Override
    public void onSuccess(List<TaskApprovalHistoryModel> models) {
        // Flattens every model's instance history into one list in model order; for example, two
        // models with 2 and 3 entries give five timeline rows, with the first model's entries
        // first.
        for (TaskApprovalHistoryModel m : models) {
            historyList.add(m);
        }
        for (int i = 0; i < historyList.size(); i++) {
            for (int j=0;j<historyList.get(i).getInstancehis().size();j++){
                instanceList.add(historyList.get(i).getInstancehis().get( j));
            }
        }
        vadapter.changeData(instanceList);
        boolean id=true;
        // The id comes only from the first instance of the first model, preferring workitemId and
        // falling back to workItemId when that is empty. If the first is "" and the second is
        // "w7", workItemId becomes "w7"; if both are empty, or there is no such instance, id
        // becomes false.
        if(historyList.size()>0&&historyList.get(0).getInstancehis().size()>0){
            workItemId = historyList.get(0).getInstancehis().get(0).workitemId;
            String workItemId2=historyList.get(0).getInstancehis().get(0).workItemId;
            if(StringUtils.isEmpty(workItemId)){
                if(StringUtils.isEmpty(workItemId2)){
                    id=false;
                }else {
                    workItemId = workItemId2;
                }
            }
        }else {
            id=false;
        }
        // Both buttons are shown only when an id was found and the intent carried an object type;
        // otherwise both are hidden.
        if(id&&objecttype!=null){
            allocation.setVisibility(View.VISIBLE);
            approval.setVisibility(View.VISIBLE);
        }else {
            allocation.setVisibility(View.GONE);
            approval.setVisibility(View.GONE);
        }
        mptrframe.refreshComplete();
    }
}
