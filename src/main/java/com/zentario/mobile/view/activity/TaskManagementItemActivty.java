/*
 * Shows one pending approval task, read from the serialized "task" intent extra, and lets the user
 * open its history, reassign it or go to its approval page. onCreate wires the listeners, fills
 * the text views from the model and then registers a receiver. The two buttons open the web
 * activity with URLs built from the task's work item id and object id. When a broadcast with the
 * sync action arrives, the activity sets RESULT_OK and finishes.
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
import android.widget.TextView;

import butterknife.Bind;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.approval.TaskManagementModel;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;

public class TaskManagementItemActivty extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.bar_back)
    ImageView back;
    @Bind(R.id.bar_title_text)
    TextView title;
    @Bind(R.id.bar_button_plus)
    ImageView imgplus;

    @Bind(R.id.mgt_approval_titlename)
    TextView titlename;
    @Bind(R.id.mgt_approval_type)
    TextView approval_type;
    @Bind(R.id.mgt_sponsor_man)
    TextView sponsor;
    @Bind(R.id.mgt_approval_content)
    TextView content;
    @Bind(R.id.mgt_sponsor_time)
    TextView sponsor_time;
    @Bind(R.id.again_allocation)
    LinearLayout allocation;
    @Bind(R.id.going_approval)
    LinearLayout approval;
    @Bind(R.id.mgt_approval_lay)
    LinearLayout approval_lay_type;

    private TaskManagementModel model = null;
    private String ACTION="com.zentario.mobile.syncWeb";


    @Override
    public int getLayoutId() {
        return R.layout.management_approval_desc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound view fields are used right after super.onCreate returns, so they must already
        // be bound at that point.
        super.onCreate(savedInstanceState);
        back.setOnClickListener(this);
        title.setText("待审批");
        imgplus.setVisibility(View.GONE);
        approval_lay_type.setOnClickListener(this);
        allocation.setOnClickListener(this);
        approval.setOnClickListener(this);
        initdata();
        initReceiver();
    }


    public void initdata() {
        // The model is read from the intent only when it is not already set, so a second call
        // keeps the same task.
        if (model == null) {
            model = (TaskManagementModel) getIntent().getSerializableExtra("task");
        }
        titlename.setText(model.getObjtype());
        approval_type.setText("待审批");
        sponsor.setText(model.getActor());
        // Object type and name are joined with no separator, so "Leave" and "Request" show as
        // "LeaveRequest".
        content.setText(model.getObjtype() + model.getObjname());
        sponsor_time.setText(model.getActdate());
    }

    public void initReceiver(){
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(ACTION);
        // Registered here from onCreate and unregistered in onDestroy; the web proxies in onClick
        // are created with this same action string.
        this.registerReceiver(receiver, intentFilter);
    }

    BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
           if(intent.getAction().equals(ACTION)){
               // The screen that started this one learns that the web action completed before it
               // closes.
               TaskManagementItemActivty.this.setResult(RESULT_OK,null);
                finish();
           }
        }
    };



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
                // Unlike the history screen's buttons, which use the loaded history's id and the
                // intent's relatedId, these take both ids straight from the task model.
                intent2.putExtra("extra.url", UrlManager.getManager().getReallocate(model.getWorkItemid(),model.getObjid()));
                //再分配
                WebSyncDefaultProxy.MonitorParam param1 = new WebSyncDefaultProxy.MonitorParam(new String[]{"WeiXin_reassignWorkitem.action"}, 1,
                        new String[]{"WeiXin_index.action"}, true, 3);
                intent2.putExtra("callback",WebSyncDefaultProxy.creatDefaultProxy(ACTION).addMonitorParam(param1).addHomeMonitor());
                startActivity(intent2);
                break;
            case R.id.going_approval:
                Intent intent3=new Intent(mContext, CloudWebViewActivity.class);
                intent3.putExtra("extra.url", UrlManager.getManager().getGoApproval(model.getWorkItemid(),model.getObjid()));
                //进入审批
                WebSyncDefaultProxy.MonitorParam param2 = new WebSyncDefaultProxy.MonitorParam(new String[]{"/WeiXin_processApproval.action","allocationSp.action" }, 1,
                        new String[]{"WeiXin_index.action"}, true, 3);
                intent3.putExtra("callback",WebSyncDefaultProxy.creatDefaultProxy(ACTION).addMonitorParam(param2).addHomeMonitor());
                startActivity(intent3);
                break;
            case R.id.mgt_approval_lay:
                Intent intent = new Intent(this, TaskManagementHistoryActivty.class);
                // The history screen shows its reassign and approve buttons only when objecttype
                // is non-null and its loaded history yields a work item id, so a task without an
                // object type gets a history view without those buttons.
                intent.putExtra("objecttype", model.getObjtype());
                intent.putExtra("relatedId", model.getObjid());
                intent.putExtra("title", "审批");
                startActivity(intent);
                break;
        }
    }


}
