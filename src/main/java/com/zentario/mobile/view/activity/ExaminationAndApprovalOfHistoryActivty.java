/*
 * Shows the approval history of one related item in a pull-to-refresh list. onCreate reads the
 * "relatedId" extra, attaches an adapter to the list and sets up a material-style refresh header.
 * Each pull calls refreshData, which sends relatedId to the approval engine with this activity as
 * the callback. onSuccess and onFailure both stop the title-bar progress and the refresh
 * animation, then hand approvallist to the adapter; only onSuccess replaces its contents.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.header.DefaultMaterialHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.header.MaterialHeader;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ExaminationApprovalAdapter;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.entity.approval.ApprovalModel;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The activity is its own refresh handler, click listener and network callback, so all three flows
 * share approvallist and adapter.
 */
public class ExaminationAndApprovalOfHistoryActivty extends BaseActivity implements PtrHandler,View.OnClickListener, ResultCallBack<List<ApprovalModel>> {

    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @Bind(R.id.left_image)
    ImageView backbtn;
    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.reback_request)
    LinearLayout reback;
    @Bind(R.id.again_allocation)
    LinearLayout allocation;
    @Bind(R.id.going_approval)
    LinearLayout approval;
    @Bind(R.id.load_more_list_view_ptr_frame)
    PtrFrameLayout mRefreshLayout;
    /**
     * Holds the rows from the last successful response and is kept across failures, so a failure
     * can hand the previous rows to the adapter again.
     */
    private ArrayList<ApprovalModel> approvallist = new ArrayList<ApprovalModel>();
    private ExaminationApprovalAdapter adapter;

    private ApprovalEngineImpl engine = new ApprovalEngineImpl();
    /**
     * Set from the launching intent in initHeader and null when that extra is missing.
     */
    private String relatedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound fields are used right after this call, so they must already be set when it
        // returns.
        super.onCreate(savedInstanceState);
        backbtn.setOnClickListener(this);
        initHeader();
        initadapter();
        initRefresh();

    }


    private void initHeader(){
        relatedId = getIntent().getStringExtra("relatedId");
        headerbar.setTitle("审批历史");

    }

    private void initadapter(){
         adapter = new ExaminationApprovalAdapter(this);
        mListView.setAdapter(adapter);
    }


    protected void initRefresh() {
        // Keeps the refresh indicator up for at least 1000 ms, even when the response arrives
        // sooner.
        mRefreshLayout.setLoadingMinTime(1000);
        mRefreshLayout.setPtrHandler(this);
        MaterialHeader header = new DefaultMaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT,
                PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Gives 10 dp of top padding and 5 dp of bottom padding, converted to pixels for the
        // screen's density.
        header.setPadding(0, DensityUtils.dpToPixel(mContext, 10), 0,
                DensityUtils.dpToPixel(mContext, 5));
        // The header is both the view that is shown and a UI handler, so it gets the pull and
        // refresh state changes it animates.
        header.setPtrFrameLayout(mRefreshLayout);
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.addPtrUIHandler(header);
        mRefreshLayout.setResistance(5);// 阻尼

    }


    private void refreshData(){
        JsonObject jo = new JsonObject();
        jo.addProperty("relatedId",relatedId);
        // Progress started here is ended in onSuccess or onFailure, whichever one the engine
        // calls.
        headerbar.beginProgress();
        engine.getApprovalHistoryList(jo,this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.left_image:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks mListView rather than the content view that was passed in, so a pull starts a
        // refresh only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame,mListView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.examination_approval;
    }

    @Override
    public void onSuccess(List<ApprovalModel> s) {
        headerbar.completeProgress();
        mRefreshLayout.refreshComplete();
        // Each response replaces the rows in approvallist, and the adapter is given the whole list.
        approvallist.clear();
        Iterator it = s.iterator();
        while(it.hasNext()){
            approvallist.add((ApprovalModel) it.next());
        }

        adapter.changeData(approvallist);
    }

    @Override
    public void onFailure(ErrorInfo info) {
        headerbar.completeProgress();
        mRefreshLayout.refreshComplete();
        Toast.makeText(this,"获取数据失败！",Toast.LENGTH_LONG).show();
        // Hands over the unchanged list, so the rows from the last success stay shown, or none if
        // no request has succeeded.
        adapter.changeData(approvallist);
    }
}
