/*
 * Shows the record types passed in the launching Intent, lets the user check one, and opens
 * CloudWebViewActivity on an edit page for the chosen type. onCreate binds views, then calls
 * initData, initView and initListener in that order, because the adapter is built from Intent data
 * before the list uses it. Checked state lives in the adapter's static map from getIsSelected,
 * which both cancelCH and the click handler update.
 */
package com.torrimex.view.activity.beautMore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.torrimex.adapter.NchageRecorderAdapter;
import com.torrimex.utils.SaveTemporaryData;
import com.torrimex.utils.UtilsShowDialog;

import java.util.List;

public class ChangeRecordActivity extends Activity {

    /**
     * Static handle to the newest screen; onDestroy clears it only while it still points to this
     * instance.
     */
    public static ChangeRecordActivity instance = null;
    private UtilsShowDialog showDialog;
    public  NchageRecorderAdapter mAdapter;
    /**
     * Read when the object is built; "en" picks the English loading text, and any other value
     * picks the Chinese text.
     */
    private String mEns=RunTimeManager.getInstance().getlanguage();
    @Bind(R.id.btnCancel)
    Button btnCancel;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.listView)
    ListView listView;
    public List<BeauInfoEntity.ObjChange.TypeChange> mList;
    private boolean mNextEnabled;
    private String mEntityId;
    /**
     * Starts as the Intent's "mType" and becomes the Id of the checked row, which nextStep sends.
     */
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_record);
        instance = this;
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.btnCancel)
    public void btnCancel() {
        this.finish();
    }

    @OnClick(R.id.btnNext)
    public void btnNext() {
        if(mNextEnabled){
            nextStep();
        }
    }

    public void initData() {
        showDialog = new UtilsShowDialog(ChangeRecordActivity.this);
        if ("en".equals(mEns)){
            showDialog.onShowLoadingDialog("loading...");
        }else {
            showDialog.onShowLoadingDialog("正在加载...");
        }
        // This is an unchecked cast. mList.size() is called later, so the caller must supply a
        // "LIST" extra.
        mList = (List<BeauInfoEntity.ObjChange.TypeChange>) getIntent().getSerializableExtra("LIST");
        mEntityId = getIntent().getStringExtra("mEntityId");
        mType = getIntent().getStringExtra("mType");
        mAdapter = new NchageRecorderAdapter(this, mList,mType);
    }

    public void initView() {
        listView.setAdapter(mAdapter);
        showDialog.onDismissLoadingDialog();
    }

    public void initListener() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The checkbox still shows what was drawn before cancelCH cleared the map, because
                // the list is only redrawn at notifyDataSetChanged. Tapping the checked row
                // therefore unchecks it, and any other tap moves the check to that row.
                NchageRecorderAdapter.ViewHolder holder = (NchageRecorderAdapter.ViewHolder) view.getTag();
                // 改变ListView的状态
                // 之前选中的Item再点击，则当前项改为非选中状态，否则当前项改为选中状态，其他项为非选中
                // 先取消之前的选择状态
                cancelCH();
                // 处理当前项状态
                if (holder.checkBox.isChecked()) {
                    NchageRecorderAdapter.getIsSelected().put(position, false);
                    btnNext.setTextColor(Color.rgb(204,204,204));
                    // Unchecking restores the type passed in and turns Next grey and disabled.
                    mType = getIntent().getStringExtra("mType");
                    mNextEnabled=false;
                } else {
                    NchageRecorderAdapter.getIsSelected().put(position, true);
                    btnNext.setTextColor(Color.rgb(0,123,199));
                    mType = mList.get(position).Id;
                    mNextEnabled=true;
                }
                // 刷新listView的显示
                mAdapter.notifyDataSetChanged();
            }
        });
        //在已经选择的Item上面打对钩
        for(int i=0;i<mList.size();i++){
            // Pre-checks the row whose Id matches the incoming type, but leaves Next grey and
            // disabled until a row is tapped. For example, mType "B" with rows A and B checks
            // index 1. mType must be non-null when the list has rows.
            if (mType.equals(mList.get(i).Id)){
                mNextEnabled=true;
                NchageRecorderAdapter.getIsSelected().put(i, true);
                btnNext.setTextColor(Color.rgb(204,204,204));
                mNextEnabled=false;
            }
        }
    }

    //判断是否有被选中，如果有选中的则去掉打钩
    public void cancelCH(){
        for(int i=0;i<mList.size();i++){
            // get(i) is unboxed, so the map needs an entry for each index from 0 to size-1.
            if(NchageRecorderAdapter.getIsSelected().get(i)){
                NchageRecorderAdapter.getIsSelected().put(i,false);
            }
        }
    }

    public void nextStep(){
        String mtype = mType;
        Intent toWebIntent = new Intent(this, CloudWebViewActivity.class);
        // 匹配url时，传入一组url
        WebSyncDefaultProxy.MonitorParam mp1 = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save", "m=edit"}, 1,
                new String[]{"/WeiXin_index.action"}, true, 2);
        toWebIntent.putExtra(
                "callback",
                WebSyncDefaultProxy
                        .creatDefaultProxy("com.zentario.mobile.refresh")
                        .addMonitorParam(mp1)
                        .addHomeMonitor());
        // The static isEventAndTask flag picks the task/event edit URL over the generic one. In
        // both cases the type is appended after the entity id as selectedRecordType, then wrapped
        // by addReturnUrl.
        if (SaveTemporaryData.isEventAndTask){
            toWebIntent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrlTaskEvent(mEntityId+"&selectedRecordType="+mtype)));
        }else{
            toWebIntent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl(mEntityId +"&selectedRecordType="+mtype)));
        }
        startActivity(toWebIntent);
    }

}
