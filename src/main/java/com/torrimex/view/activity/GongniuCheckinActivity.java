/*
 * Runs a daily attendance check-in screen: it loads today's records, takes a location fix and
 * passes a check-in payload to a photo screen. onCreate and onResume both call getDataSend, whose
 * reply fills the list and sets the three slot buttons and the boolSb/boolZw/boolXb flags. A slot
 * or locate click stores its label in mDingwei and calls startLocal. The location listener then
 * saves the fix in lastDBLocation and calls onLocalFinish, which on success calls checkToNet.
 * checkToNet reports through the presenter and, for a slot label, builds that slot's JSON and
 * starts GongniuPhotoActivity with it.
 */
package com.torrimex.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.event.AttendanceEventList;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.presenter.AttendancePresenter;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.weight.DialogUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.torrimex.adapter.NCheckDataAdapter;
import com.torrimex.bean.CheckInBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class GongniuCheckinActivity extends Activity implements BackTrueDialog.BackTrue {

    @Bind(R.id.CheckInHistory)
    ImageView CheckInHistory;
    @Bind(R.id.bar_title_text)
    TextView barTitleText;
    @Bind(R.id.adkBtn)
    ImageView adkBtn;
    @Bind(R.id.layoutShow)
    LinearLayout layoutShow;
    @Bind(R.id.relativeShow)
    RelativeLayout relativeShow;
    @Bind(R.id.listCheckIn)
    ListView listCheckIn;
    @Bind(R.id.tvShowTip)
    TextView tvShowTip;
    @Bind(R.id.imgBtnGowork)
    ImageButton imgBtnGowork;
    @Bind(R.id.imgBtnNoon)
    ImageButton imgBtnNoon;
    @Bind(R.id.imgBtnOffwork)
    ImageButton imgBtnOffwork;

    private BackTrueDialog tureDialog;

    /**
     * True while the help panel is shown. The back button then returns to the main view instead of
     * finishing the activity.
     */
    private boolean isHelp = false;
    /**
     * 考勤展示内容逻辑处理类
     */
    private AttendancePresenter mAttendancePresenter = new AttendancePresenter();
    private DynamicControl upimage = new DynamicControl();

    public SharedPreferences settings;
    public SharedPreferences.Editor editor;
    /**
     * Static handle on the live instance, set in onCreate and cleared in onDestroy.
     */
    public static GongniuCheckinActivity instancesa;

    //点击按钮的名字
    public String mDingwei = "";
    /**
     * Read once when the activity object is built, so a later language change only applies to a
     * new instance. "en" selects English texts, and any other value selects Chinese.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gongniu_checkin);
        // Must run before getDataSend, whose callback writes to the bound list, tip and buttons.
        ButterKnife.bind(this);
        /**存id的缓存*/
        settings = getSharedPreferences("mIds", MODE_PRIVATE);
        editor = settings.edit();
        instancesa = this;
        //初始化确认dialog
        tureDialog = new BackTrueDialog(this, R.style.DialogLoadingTheme);
        //查询有没有数据
        getDataSend();

    }

    /**
     * 点击事件
     *
     * @param v
     */
    @OnClick({R.id.mBtnBack, R.id.CheckInHistory, R.id.imgBtnOffwork, R.id.adkBtn,R.id.imgBtnGowork,
            R.id.imgBtnLocation, R.id.imgBtnNoon, R.id.layoutShow, R.id.relativeShow})
    public void onClick(View v) {
        // Every bound click arrives here and is routed by view id.
        switch (v.getId()) {
            case R.id.mBtnBack:
                if (isHelp) {
                    setKaoQinShowView();
                } else {
                    finish();
                }
                break;
            case R.id.CheckInHistory://考勤历史
                Intent intent = new Intent(this, GongniuCheckinHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.adkBtn://是帮助
                setHelpShowView();
                break;
            case R.id.imgBtnGowork://上班
                // All three slot buttons and the locate button take the same path. The label left
                // in mDingwei later decides what checkToNet builds and whether showLocalResult
                // opens a dialog.
                mDingwei = "上班";
                startLocal(true);
                break;
            case R.id.imgBtnNoon://中午
                mDingwei = "中午";
                startLocal(true);
                break;
            case R.id.imgBtnOffwork://下班
                mDingwei = "下班";
                startLocal(true);
                break;
            case R.id.imgBtnLocation://定位
                mDingwei = "定位";
                startLocal(true);
                break;
            default:
                break;
        }
    }

    /**
     * 设置帮助显示界面
     */
    public void setHelpShowView() {
        // Setting the flag first is what lets the back button undo this panel switch.
        isHelp = true;
        adkBtn.setVisibility(View.GONE);
        barTitleText.setText("使用帮助");
        CheckInHistory.setVisibility(View.INVISIBLE);
        relativeShow.setVisibility(View.GONE);
        layoutShow.setVisibility(View.VISIBLE);
    }

    /**
     * 设置考勤主界面
     */
    public void setKaoQinShowView() {
        isHelp = false;
        adkBtn.setVisibility(View.VISIBLE);
        barTitleText.setText("考勤");
        CheckInHistory.setVisibility(View.VISIBLE);
        relativeShow.setVisibility(View.VISIBLE);
        layoutShow.setVisibility(View.GONE);
    }

    CallLogLoadingDialog callLogLoadingDialogx;

    protected void showDialogTy(String msg) {
        // A new dialog is made on each call, and only the latest one is kept. dismissWainting and
        // onLocalFinish close whichever one is held here.
        callLogLoadingDialogx = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        callLogLoadingDialogx.show();
        callLogLoadingDialogx.settext(msg);
    }

    /**
     * Records whether startLocal opened a wait dialog, so onLocalFinish knows whether it has one
     * to close.
     */
    private boolean shouldShowWaiting = false;


    private void startLocal(boolean showDialog) {
        shouldShowWaiting = showDialog;

        if (showDialog) {
            if ("en".equals(mEns)) {
                showDialogTy("Is positioning, please wait...");
            } else {
                showDialogTy("正在定位,请稍等...");
            }

        }

        // The listener is registered before the request so the reply has somewhere to go. It is
        // only unregistered in onDestroy.
        LocationManager.getInstance().registerListener(mListener);
        LocationManager.getInstance().requestLocal();

    }

    /**
     * 百度定位Listener
     */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix and an error-type fix all count as failure. Only a non-null one has an
            // error code to show, and all then get the generic failure toast as well.
            if (LocationManager.isFailed(location)) {

                if (null != location) {
                    if ("en".equals(mEns)) {
                        showToast("Positioning failed, please try again! Error code:" +
                                location.getLocType());
                    } else {
                        showToast("定位失败，请重试! 错误码:" +
                                location.getLocType());
                    }
                }

                onLocalFinish(false);
            } else {

                // The fix must be stored before onLocalFinish, because checkToNet and
                // showLocalResult read it from this field. Stopping requests here ends the updates
                // after one good fix.
                lastDBLocation = location;
                LocationManager.getInstance().stopRequestLocal();

                LocationManager.log(lastDBLocation);

                onLocalFinish(true);
            }
        }
    };


    /**
     * 考勤数据数据
     */
    private AttendancePresenter.AttendanceHomeEntity mHomeEntity;
    //经纬度
    private BDLocation lastDBLocation;


    /**
     * This is the only consumer of the listener's outcome. A failure shows a toast and sends
     * nothing, while a success goes on to checkToNet.
     */
    private void onLocalFinish(boolean success) {
        if (shouldShowWaiting) {
            // dismissWainting also runs showLocResult, so the position dialog is attempted only on
            // success. It returns early when there is no address.
            if (success) {
                dismissWainting();
            } else if (null != callLogLoadingDialogx) {
                callLogLoadingDialogx.dismiss();
                callLogLoadingDialogx = null;
            }
        }

        if (!success) {
            if ("en".equals(mEns)) {
                showToast("Location failed, please try again");
            } else {
                showToast("定位失败,请重试");
            }
            return;
        }

        // The 1 is passed through unchanged as the presenter's type argument.
        checkToNet(1);
    }


    protected void showToast(String msg) {
        if (null == msg || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Also called from onEventMainThread, so a home-data reply can open the position dialog too,
     * under the same conditions as after a fix.
     */
    protected void dismissWainting() {
        if (null != callLogLoadingDialogx) {
            callLogLoadingDialogx.dismiss();
            callLogLoadingDialogx = null;
        }
        showLocResult();
    }

    @Override
    public void onDestroy() {
        LocationManager.getInstance().unregisterlistener(mListener);
        // The field is cleared only while it still points here, so a newer instance that already
        // replaced it stays reachable.
        if (instancesa == this) {
            instancesa = null;
        }
        super.onDestroy();
    }

    private void showLocResult() {

        showLocalResult(new DialogUtils.DialogOnClickListener() {

            @Override
            public void onClickPositive(Dialog dlg) {
                dlg.cancel();
            }

            @Override
            public void onClickNegative(Dialog dlg) {
                dlg.cancel();
            }
        });
    }

    private void showLocalResult(DialogUtils.DialogOnClickListener listener) {

        // The dialog uses the detailed address (flag true), while the payload uses the flag-false
        // form. The distance is added only with a fix, a check center and, when
        // attendanceTypeIndex is 2, a check location whose type is not 1.
        String address = LocationManager.getDetailAddr(lastDBLocation, true);
        String distanceStr = "";
        //不知道为啥,typr==1的时候也会有,判断一下
        if (null != lastDBLocation
                && hasCheckCenter() && (attendanceTypeIndex != 2 || (mHomeEntity.checkloc.type != 1))) {

            // distance
            double distance = DistanceUtil
                    .getDistance(
                            new LatLng(lastDBLocation.getLatitude(),
                                    lastDBLocation.getLongitude()),
                            new LatLng(mHomeEntity.checkloc.lat, mHomeEntity.checkloc.lon));
            // The distance is truncated, not rounded. For example, 123.7 m becomes "距离签到点:123m".
            distanceStr = "距离签到点:" + String.valueOf((int) distance) + "m";
        }
        // With no address, nothing is shown, even when a distance was computed.
        if (TextUtils.isEmpty(address)) {
            return;
        }

        // Without a distance, the text ends in a newline followed by an empty second line.
        String resultStr = address + "\n" + distanceStr;
        //只有定位按钮才弹出位置提示
        if (("定位").equals(mDingwei)) {
            // Only the locate label opens this dialog, so the slot buttons never show the position
            // here.
            if ("en".equals(mEns)) {
                DialogUtils.showWarnGongniu(this, "prompt", "position" + resultStr, listener);
            } else {
                DialogUtils.showWarnGongniu(this, "提示", "位置：" + resultStr, listener);
            }
        }
    }

    private boolean hasCheckCenter() {
        if (null == mHomeEntity) {
            return false;
        }

        // Both coordinates must be above zero. A center with a zero or negative latitude or
        // longitude counts as absent, and so does a missing home entity.
        return null != mHomeEntity.checkloc && mHomeEntity.checkloc.lat > 0 && mHomeEntity.checkloc.lon > 0;
    }

    /**
     * 考勤首页数据返回
     *
     * @param event
     */
    public void onEventMainThread(AttendanceEventList.AttendanceHomeEvent event) {
        // Closes the wait dialog first. On an error the activity finishes. On success the entity
        // is stored for hasCheckCenter and the distance line.
        dismissWainting();

        if (event.isError()) {
            if ("en".equals(mEns)) {
                showToast("initialization failed。。。");
            } else {
                showToast("初始化失败。。。");
            }

            finish();

        } else {
            mHomeEntity = event.getData();
        }

    }

    // 考勤时间阶段索引
    private int attendanceTypeIndex = 1;

    private void showCheckInResult() {

        // Same as showLocResult: both dialog buttons only cancel the dialog.
        showLocalResult(new DialogUtils.DialogOnClickListener() {

            @Override
            public void onClickPositive(Dialog dlg) {
                dlg.cancel();
            }

            @Override
            public void onClickNegative(Dialog dlg) {
                dlg.cancel();
            }
        });
    }


    //提交签到,再按点击的按钮组装数据
    private void checkToNet(int type) {
        // This needs a non-null lastDBLocation, which holds because the only caller is
        // onLocalFinish(true), reached after the listener stored a fix. addr is kept in a field
        // because the payload builders and the photo intent read it.
        addr = LocationManager.getDetailAddr(lastDBLocation, false);
        mAttendancePresenter.check(String.valueOf(lastDBLocation.getLongitude()),
                String.valueOf(lastDBLocation.getLatitude()), String.valueOf(attendanceTypeIndex),
                addr, type);

        // For the locate label only the presenter call happens. The three slot labels also build
        // and forward their payload.
        if (!"定位".equals(mDingwei)){
            if (("上班").equals(mDingwei)){

                setJsonString();

            }else if(("中午").equals(mDingwei)){

                setNoonData();
            } else if(("下班").equals(mDingwei)){

                setOffWorkData();
            }
        }
    }
    String addr = "";


    /**上班签到数据*/
    public void setJsonString() {
        // Builds a one-element JSON array for the morning slot: the timestamp, "lon,lat", the
        // address and today's date. For example, a longitude of 121.5 and a latitude of 31.2 give
        // qdzb "121.5,31.2". If a JSONException occurs, dataS stays "" and is still forwarded.
        String dataS = "";
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("bgsj", getDateTime());
            jsonobj.put("qdzb", String.valueOf(lastDBLocation.getLongitude()) + "," + String.valueOf(lastDBLocation.getLatitude()));

            jsonobj.put("qddz", addr);
            jsonobj.put("kqrq", getDatea());
            // The id is added whenever any flag is false, that is, after today's query disabled at
            // least one slot. It is read from the mIds preferences under "ID", or a single space
            // when the key is absent.
            if (!boolSb||!boolZw||!boolXb){
                jsonobj.put("id", settings.getString("ID", " "));
            }
            dataS = "[" + jsonobj.toString() + "]";
            System.out.println(dataS);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendDataHttp_(dataS);
    }
    /**
     * 组装请求参数并跳转到拍照页面
     */
    public void sendDataHttp_(String json) {

        new HttpUtils();

        // serviceName is "insert" only when all three flags are true and "update" otherwise, the
        // same condition that decides whether the payloads carry an id.
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        if (boolSb && boolZw && boolXb) {
            params.addBodyParameter("serviceName", "insert");
        } else {
            params.addBodyParameter("serviceName", "update");
        }
        params.addBodyParameter("objectApiName", "kqxx");
        params.addBodyParameter("data", json);
        // The photo screen gets the three flags, the JSON as mChange, the address and the label as
        // extras.
        Intent intent = new Intent(GongniuCheckinActivity.this, GongniuPhotoActivity.class);
        intent.putExtra("boolSb", boolSb);
        intent.putExtra("boolZw", boolZw);
        intent.putExtra("boolXb", boolXb);
        intent.putExtra("mChange",json);
        intent.putExtra("addr",addr);
        intent.putExtra("mDingwei",mDingwei);
        startActivity(intent);
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public String getDateTime() {
        Date date = new Date();
        // The format is yyyy-MM-dd HH:mm:ss in the device's default time zone, with a new
        // formatter on each call.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(date);
    }

    /**
     * 获取当前的日期，年月日
     *
     * @return
     */
    public String getDatea() {
        Date date = new Date();
        // The date-only string serves as kqrq in the payloads and in getDataSend's to_date filter,
        // whose 'yyyy-mm-dd' mask matches it.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        return s.format(date);
    }

    /**
     * 除上班之外的中午
     */
    public void setNoonData() {
        // Same steps as setJsonString, with the noon keys prefixed "zw" and the same id rule.
        String dataS = "";

        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("zwbgsj", getDateTime());
            jsonobj.put("zwqdzb", String.valueOf(lastDBLocation.getLongitude()) + "," + String.valueOf(lastDBLocation.getLatitude()));
            jsonobj.put("zwqddz", addr);
            jsonobj.put("kqrq", getDatea());
            if (!boolSb||!boolZw||!boolXb){
                jsonobj.put("id", settings.getString("ID", " "));
            }
            dataS = "[" + jsonobj.toString() + "]";
            System.out.println(dataS);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendDataHttp_(dataS);
    }

    /**
     * 下班
     */
    public void setOffWorkData() {
        // Same steps as setJsonString, with the off-work key names and the same id rule.
        String dataS = "";

        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("xbbgsj", getDateTime());
            jsonobj.put("xbqtzb", String.valueOf(lastDBLocation.getLongitude()) + "," + String.valueOf(lastDBLocation.getLatitude()));
            jsonobj.put("xbqtdz", addr);
            jsonobj.put("kqrq", getDatea());
            if (!boolSb||!boolZw||!boolXb){
                jsonobj.put("id", settings.getString("ID", " "));
            }
            dataS = "[" + jsonobj.toString() + "]";
            System.out.println(dataS);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendDataHttp_(dataS);
    }


    //历史记录
    public CheckInBean mSucc;
    public NCheckDataAdapter mAdapter;
    /**
     * 获取服务器数据
     */
    public void getDataSend() {
        // POSTs a cquery on kqxx filtered to today's kqrq and the current user id. It runs from
        // both onCreate and onResume, so the first launch sends it twice. A failure only logs,
        // which leaves the list, tip and buttons as they were.
        String url = UrlManager.getInterfaceUrl();

        HttpUtils utils = new HttpUtils();

        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "cquery");
        params.addBodyParameter("objectApiName", "kqxx");
        params.addBodyParameter("expressions", "kqrq=to_date('" + getDatea() + "','yyyy-mm-dd') and ownerid='"
                + RunTimeManager.getInstance().getUserId() + "'");
        // The logged URL shows binding as *** rather than its value.
        Log.d("request获取三条数据接口url---", url + "?binding=***"
                + "&serviceName=cquery&objectApiName=kqxx&expressions=kqrq=to_date('" + getDatea()
                + "','yyyy-mm-dd') and ownerid='" + RunTimeManager.getInstance().getUserId() + "'");
        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(),
                params, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Log.d("request获取三条数据接口失败-------------------------", msg);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        Log.d("request获取三条数据接口成功-------------------------", response.result);


                        Gson gson = new Gson();
                        // Gson returns null for an empty body, so the check below covers a null
                        // bean, a null list and an empty list. In those cases only the tip is
                        // shown, and the buttons and flags are left unchanged.
                        mSucc = gson.fromJson(response.result, CheckInBean.class);

                        //没有数据的时候
                        if(null == mSucc || null == mSucc.data || mSucc.data.isEmpty()||(mSucc.data.size()==0)){
                            tvShowTip.setVisibility(View.VISIBLE);
                        }else{
                            tvShowTip.setVisibility(View.GONE);
                            // Each successful reply gets a new adapter over the returned list.
                            mAdapter = new NCheckDataAdapter(GongniuCheckinActivity.this, mSucc.data);
                            listCheckIn.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                            //添加判断
                            setButtonLineBtn();
                        }

                    }
                });
    }

    public boolean boolSb = true, boolZw = true, boolXb = true;

    /**
     * 设置按钮的可点击与否
     */
    public void setButtonLineBtn(){
        //上班
        if(NCheckDataAdapter.getSb()){
            // For each slot, a true getter enables the button, sets its flag to true and shows one
            // icon, while false disables it, clears the flag and shows the other icon. These flags
            // drive the id and the insert/update choice. For example, if only getSb() is false,
            // the next noon payload carries an id and is sent as "update".
            imgBtnGowork.setEnabled(true);
            boolSb = true;
            imgBtnGowork.setImageResource(R.drawable.icom_gowork);
        }else{
            imgBtnGowork.setEnabled(false);
            boolSb = false;
            imgBtnGowork.setImageResource(R.drawable.icom_offwork);
        }
        //中午
        if(NCheckDataAdapter.getZw()){
            imgBtnNoon.setEnabled(true);
            boolZw = true;
            imgBtnNoon.setImageResource(R.drawable.icom_nopress);
        }else{
            imgBtnNoon.setEnabled(false);
            boolZw = false;
            imgBtnNoon.setImageResource(R.drawable.icom_press);
        }
        //下班
        if(NCheckDataAdapter.getXb()){
            imgBtnOffwork.setEnabled(true);
            boolXb = true;
            imgBtnOffwork.setImageResource(R.drawable.icom_xiapress);
        }else{
            imgBtnOffwork.setEnabled(false);
            boolXb = false;
            imgBtnOffwork.setImageResource(R.drawable.icom_xiayapress);
        }
        //当没有的时候
        if(mSucc.data.isEmpty()||(mSucc.data.size()==0)){
            imgBtnGowork.setEnabled(true);
            imgBtnNoon.setEnabled(true);
            imgBtnOffwork.setEnabled(true);
            imgBtnGowork.setImageResource(R.drawable.icom_gowork);
            imgBtnNoon.setImageResource(R.drawable.icom_nopress);
            imgBtnOffwork.setImageResource(R.drawable.icom_xiapress);
        }

    }

    /**
     * 弹出提示之后，点击确定按钮
     */
    @Override
    public void rightBt() {
        // Rebuilds and forwards the payload for the stored label. The locate label, or an empty
        // one, only dismisses the dialog.
        tureDialog.dismiss();
        if (("上班").equals(mDingwei)) {
            setJsonString();
        } else if (("中午").equals(mDingwei)) {
            setNoonData();
        } else if (("下班").equals(mDingwei)) {
            setOffWorkData();
        }

    }
    
    @Override
    protected void onResume() {
        // Runs each time the activity returns to the foreground, including after the photo screen,
        // so the list and the button states reload.
        getDataSend();
        super.onResume();
    }
 }
