/*
 * Shows a list built from the launching Intent's extras and, when the adapter reports a selection,
 * looks up an asset record by the listTitle extra through two chained server queries. addData
 * reads the extras into fields, hands them to NewMoreForAssetsAdapter and caps the list height
 * after the first layout, and the adapter calls back into CallBack. requestNumNo shows a
 * ProgressDialog and sends a cquery on object yxzc; on a hit it stores five fields of the first
 * record and chains into requestNum, which repeats the lookup with cqueryWithRoleRight and then
 * either opens BullXunjianActivity or shows a toast and finishes. dialog2 is shared by both
 * requests and is released only through hideProgress.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NewMoreForAssetsAdapter;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.torrimex.model.GongNiuZiChan;

import java.util.List;

public class NewMoreForAssetsActivity extends BaseActivity implements NewMoreForAssetsAdapter.CallBackListen {
    NewMoreForAssetsAdapter adapter;
    @Bind(R.id.new_selece_btn)
    Button guanbibtn;
    @Bind(R.id.new_selece_listview)
    ListView mListview;
    /**
     * Filled from Intent extras in addData and passed unchanged to the adapter constructor.
     */
    String mPname, mObjId, mObjName, mEntityId, mEntityNameID, from, Mshijian, jsonname;
    List<BeauInfoEntity.ObjMenu> jsonObject;
    boolean isMeFollow = false;
    List<BeauInfoEntity.ObjChange> mJot;
    public List<BeauInfoEntity.TabLabel> tabLabel;
    @Bind(R.id.new_selece_ll)
    LinearLayout new_selece_ll;
    public String mPersionName;
    public String mPersionNameIds;
    private String listTitle;
    /**
     * Created anew by each requestNumNo call and reset to null by hideProgress.
     */
    ProgressDialog dialog2;
    /**
     * Written in requestNumNo from the first record of the cquery response, before requestNum is
     * called.
     */
    public String ssmendian, tfdz, name1, zcmc, zclx;

    @Override
    public int getLayoutId() {
        return R.layout.new_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // addListener and addData both dereference the @Bind view fields, so those fields must be
        // filled before either runs.
        super.onCreate(savedInstanceState);
        addListener();
        addData();
    }

    /**
     * Activity.onTouchEvent receives only touches that no view consumed, so a tap on an unhandled
     * area clears the RunTimeManager flag and closes the screen, the same as the close button.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RunTimeManager.getInstance().setIsrem(false);
        finish();
        return super.onTouchEvent(event);
    }

    /**
     * Reads every extra into fields before the adapter is built; listTitle is kept in a field
     * because CallBack later passes it to requestNumNo as the asset key.
     */
    private void addData() {
        // 接收数据
        listTitle = getIntent().getExtras().getString("listTitle");
        mPersionName = getIntent().getStringExtra("mPersionName");// 执行人姓名
        mPersionNameIds = getIntent().getStringExtra("mPersionNameIds");// 执行人ID
        mPname = getIntent().getStringExtra("mPname");
        mObjId = getIntent().getStringExtra("mObjId");
        mObjName = getIntent().getStringExtra("mObjName");
        mEntityId = getIntent().getStringExtra("mEntityId");
        mEntityNameID = getIntent().getStringExtra("mEntityNameID");
        // These three casts are unchecked, so the extras must hold serializable lists of the
        // matching BeauInfoEntity element types, or a later element access throws
        // ClassCastException.
        jsonObject = (List<BeauInfoEntity.ObjMenu>) getIntent().getSerializableExtra("mBeauInfo.relationCreateUrl");
        mJot = (List<BeauInfoEntity.ObjChange>) getIntent().getSerializableExtra("mBeauInfo.recordIdButton");
        tabLabel = (List<BeauInfoEntity.TabLabel>) getIntent().getSerializableExtra("mBeauInfo.tabLabel");// 数据
        // Defaults to false when the extra is absent.
        isMeFollow = getIntent().getBooleanExtra("beau.ismefollow", false);
        from = getIntent().getStringExtra("from");
        Mshijian = getIntent().getStringExtra("mShiJian");
        jsonname = getIntent().getStringExtra("jsonname");

        adapter = new NewMoreForAssetsAdapter(mPersionName, mPersionNameIds, mJot, mContext, mEntityId, mEntityNameID, jsonObject, from, isMeFollow,
                Mshijian, jsonname, tabLabel, mPname, mObjId, mObjName);

        // Registering this activity as the listener is what lets the adapter trigger CallBack and
        // start the asset lookup.
        adapter.setListener(this);
        mListview.setAdapter(adapter);
        //重新计算listview高度
        ViewTreeObserver vto2 = mListview.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the height check runs once,
                // after the layout pass that measured the list.
                mListview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int listViewHeight = mListview.getHeight();
                // Heights are in pixels: a list measured at 1800 is reset to a fixed 1500 at full
                // width, while one measured at 900 keeps its own height.
                if (listViewHeight > 1500) {
                    //        只需这里给定统一的控件高度
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1500);
                    mListview.setLayoutParams(layoutParams);
                }
                int listViewWidth = mListview.getWidth();
            }
        });
    }

    private void addListener() {
        guanbibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Clears the RunTimeManager flag before finishing, as the touch handler does.
                RunTimeManager.getInstance().setIsrem(false);
                finish();
            }
        });

    }


    /**
     * 列表项回调
     */
    @Override
    public void CallBack() {
        // The listTitle extra serves as the asset key for the lookup.
        requestNumNo(listTitle);

    }

    /*
    * 请求编码
    * */
    public void requestNumNo(String num) {
        // A new dialog is shown on every call; it is closed only by hideProgress, in the failure
        // callback, in the empty-result branch or in requestNum's callbacks.
        dialog2 = new ProgressDialog(NewMoreForAssetsActivity.this);
        dialog2.show();
        HttpUtils httpUtils = new HttpUtils();
        final String SERVER_URL = UrlManager.getInterfaceUrl();
        final RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "cquery");
        params.addBodyParameter("objectApiName", "yxzc");
        // escapeLiteral doubles each single quote so the key stays inside the quoted literal: a
        // key ab'c becomes name='ab''c'.
        params.addBodyParameter("expressions", "name='" + escapeLiteral(num) + "'");

        // 日志中不输出binding
        String url = SERVER_URL + "?binding=***" + "&serviceName=getLookupValue&objectId=2016360343BD7B2SQ2PO&pageSize=1&keyword=";
        Log.d("列表值url-------------------------", url);
        httpUtils.send(HttpRequest.HttpMethod.POST, SERVER_URL, params, new RequestCallBack<String>() {


            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Log.d("列表值接口失败-------------------------", arg1);
                Toast.makeText(NewMoreForAssetsActivity.this, "资产出错", Toast.LENGTH_SHORT).show();
                hideProgress();
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                Log.d("列表值接口成功-------------------------", info.result);
                Gson gson = new Gson();
                // The response must carry a data list, since size() is called on it directly.
                GongNiuZiChan mData = gson.fromJson(info.result.toString(), GongNiuZiChan.class);
                // Only the first record is used; on a hit its fields are copied, and the same key
                // goes to requestNum together with this whole response, which requestNum later
                // forwards.
                if (mData.data.size() > 0) {
                    mData.data.get(0);
                    //分店名+管理员

                    ssmendian = mData.data.get(0).ssmendianccname;
                    tfdz = mData.data.get(0).tfdz;
                    name1 = mData.data.get(0).name;
                    zcmc = mData.data.get(0).zcmc;
                    zclx = mData.data.get(0).zclx;

                    // The dialog stays open across this call, and requestNum's callbacks close it.
                    requestNum(num, mData);
                } else {
                    // With no record no second request follows, so the dialog is closed here.
                    Toast.makeText(NewMoreForAssetsActivity.this, "该资产编码不存在", Toast.LENGTH_SHORT).show();
                    hideProgress();
                }

            }
        });

    }

    /*
    * 请求数据
    * */
    public void requestNum(String num, GongNiuZiChan mDatax) {
        HttpUtils httpUtils = new HttpUtils();
        final String SERVER_URL = UrlManager.getInterfaceUrl();
        final RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        // Same key and object as requestNumNo, but sent through cqueryWithRoleRight; this result
        // decides whether BullXunjianActivity opens.
        params.addBodyParameter("serviceName", "cqueryWithRoleRight");
        params.addBodyParameter("objectApiName", "yxzc");
        params.addBodyParameter("expressions", "name='" + escapeLiteral(num) + "'");

        // 日志中不输出binding
        String url = SERVER_URL + "?binding=***" + "&serviceName=getLookupValue&objectId=2016360343BD7B2SQ2PO&pageSize=1&keyword=";
        Log.d("列表值url-------------------------", url);
        Log.d("request", SERVER_URL + "serviceName=cqueryWithRoleRight" + "objectApiName=yxzc" + "expressions=name='" + escapeLiteral(num) + "'" + "binding=***");

        httpUtils.send(HttpRequest.HttpMethod.POST, SERVER_URL, params, new RequestCallBack<String>() {


            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Log.d("列表值接口失败-------------------------", arg1);
                // A failure here only closes the dialog; no toast is shown and the activity stays
                // open.
                hideProgress();
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                // The dialog is closed before any finish call, so hideProgress still sees a
                // running activity and dismisses it.
                hideProgress();
                Log.d("列表值接口成功-------------------------", info.result);

                Gson gson = new Gson();
                GongNiuZiChan mData = gson.fromJson(info.result.toString(), GongNiuZiChan.class);
                if (mData.data.size() > 0) {
                    // A record counts only when ssjxsccname is neither null nor empty; otherwise,
                    // as with an empty result, a toast is shown and the activity finishes.
                    if (mData.data.get(0).ssjxsccname != null && !"".equals(mData.data.get(0).ssjxsccname)) {

                        Intent intent = new Intent(NewMoreForAssetsActivity.this, com.zentario.mobile.bull.BullXunjianActivity.class);
                        Bundle bundl = new Bundle();
                        // The record passed on comes from the first cquery response (mDatax),
                        // while ssjxs comes from this role-checked response, so the new screen
                        // gets data from both queries.
                        bundl.putSerializable("gongniudata", mDatax.data.get(0));
                        intent.putExtras(bundl);
                        intent.putExtra("ssjxs", mData.data.get(0).ssjxsccname);
                        startActivity(intent);
                        // Finishing after startActivity removes this screen from the back stack,
                        // so going back from the new screen does not return here.
                        finish();
                    } else {
                        Toast.makeText(NewMoreForAssetsActivity.this, "该资产无需巡检", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    Toast.makeText(NewMoreForAssetsActivity.this, "该资产无需巡检", Toast.LENGTH_SHORT).show();
                    finish();
                }

            }
        });
    }

    private static String escapeLiteral(String value) {
        // Returns null for null input; otherwise each single quote becomes two, so it's turns into
        // it''s.
        return value == null ? null : value.replace("'", "''");
    }

    public void hideProgress() {
        if (dialog2 != null) {
            if (dialog2.isShowing()) {
                // Unwraps the dialog's context with getBaseContext to reach the Activity it was
                // created with; the cast requires getContext to return a ContextWrapper.
                Context context = ((ContextWrapper) dialog2.getContext())
                        .getBaseContext();
                if (context instanceof Activity) {// 非activity的context好像不太适用这个方法。。。
                    // Activity.isDestroyed requires API level 17 or higher.
                    if (((Activity) context).isFinishing()
                            || ((Activity) context).isDestroyed()) {
                        // 如果这个Activity都已经销毁了，还dismiss什么dialog啊，清空引用吧
                        dialog2 = null;
                        return;
                    }
                }
                dialog2.dismiss();
            }
            // Reached whether or not the dialog was showing, so every non-null dialog2 ends up
            // null here and repeated calls do nothing.
            dialog2 = null;
        }

    }
}
