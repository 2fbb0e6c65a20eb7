/*
 * Drives a daily attendance check screen. On create and on each resume it queries the server for
 * today's records of the current user, fills the list, and sets which of the three check buttons
 * are enabled and which icons they show. Pressing a check button or the location button stores a
 * mode in mDingwei and requests a location fix. When the fix succeeds it is submitted through the
 * presenter; for the three check modes a one-record JSON payload is also built and passed to the
 * photo screen. The flags boolSb, boolZw and boolXb from the last query decide between insert and
 * update, and whether the record id is attached.
 */
package com.zentario.mobile.bull;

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

    @Bind(R.id.bar_title_text)
    TextView barTitleText;
    @Bind(R.id.CheckInHistory)
    ImageView CheckInHistory;
    @Bind(R.id.layoutShow)
    LinearLayout layoutShow;
    @Bind(R.id.adkBtn)
    ImageView adkBtn;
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
    /**
     * Loading dialog shown while waiting for a fix; a new one is created on each startLocal and it
     * is nulled once dismissed, so null means no dialog is tracked.
     */
    CallLogLoadingDialog callLogLoadingDialogx;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy only if no
     * newer instance has replaced it.
     */
    public static GongniuCheckinActivity instancesa;
    /**
     * True while the help view is shown; mBtnBack reads it to return to the attendance view
     * instead of finishing.
     */
    private boolean isHelp = false;
    private AttendancePresenter mAttendancePresenter = new AttendancePresenter();
    /**
     * Set in onPause and cleared in onResume; sendDataHttp_ opens no photo screen while it is
     * true.
     */
    boolean isStop = false;
    private DynamicControl upimage = new DynamicControl();
    /**
     * Id of the last record in today's query result; payloads carry it unless all three flags are
     * true.
     */
    String kqId;
    public SharedPreferences settings;
    public SharedPreferences.Editor editor;
    public CheckInBean mSucc;
    public NCheckDataAdapter mAdapter;
    public String mDingwei = "";// 上班，中午，下班，定位
    private BackTrueDialog tureDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because the binder looks up
        // required views in it and throws on any missing one.
        setContentView(R.layout.activity_gongniu_checkin);
        ButterKnife.bind(this);
        // editor is kept for getDataSend, which stores the latest record id under "kqid" in this
        // "mIds" preference file.
        settings = getSharedPreferences("mIds", MODE_PRIVATE);
        editor = settings.edit();
        instancesa = this;
        tureDialog = new BackTrueDialog(GongniuCheckinActivity.this, R.style.DialogLoadingTheme);
        // onResume runs the same query on every return to the screen, including right after this.
        getDataSend();

    }


    @Override
    protected void onPause() {
        // Blocks sendDataHttp_ from starting the photo screen while this activity is not in front.
        isStop = true;
        super.onPause();


    }

    @Override
    protected void onResume() {
        // Re-queries today's records, for example after the photo screen closes, so that the list,
        // buttons and flags follow the server state.
        getDataSend();
        isStop = false;
        super.onResume();
    }


    @OnClick({R.id.CheckInHistory, R.id.adkBtn, R.id.imgBtnLocation, R.id.mBtnBack, R.id.imgBtnGowork, R.id.imgBtnNoon,
            R.id.imgBtnOffwork, R.id.layoutShow, R.id.relativeShow})
    public void onClick(View v) {
        // Each check button and the location button only sets mDingwei and starts a fix with the
        // waiting dialog; the submission itself happens in the location callback.
        switch (v.getId()) {
            case R.id.mBtnBack:
                if (isHelp) {
                    setKaoQinShowView();
                } else {
                    this.finish();
                }
                break;
            //帮助
            case R.id.adkBtn:
                setHelpShowView();
                break;
            case R.id.CheckInHistory:
                startActivity(new Intent(GongniuCheckinActivity.this, GongniuCheckinHistoryNewActivity.class));
                break;
            //上班
            case R.id.imgBtnGowork:
                mDingwei = "上班";
                startLocal(true);
                break;
            case R.id.imgBtnLocation:
                mDingwei = "定位";
                startLocal(true);
                break;
            //中午
            case R.id.imgBtnNoon:
                mDingwei = "中午";
                startLocal(true);
                break;
            //下班
            case R.id.imgBtnOffwork:
                mDingwei = "下班";
                startLocal(true);
                break;
        }
    }


    //帮助
    public void setHelpShowView() {
        // Swaps the attendance area for the help layout and hides the help and history icons;
        // setKaoQinShowView reverses each of these changes.
        isHelp = true;
        adkBtn.setVisibility(View.GONE);
        barTitleText.setText("使用帮助");
        CheckInHistory.setVisibility(View.INVISIBLE);
        relativeShow.setVisibility(View.GONE);
        layoutShow.setVisibility(View.VISIBLE);
    }

    //考勤
    public void setKaoQinShowView() {
        isHelp = false;
        adkBtn.setVisibility(View.VISIBLE);
        barTitleText.setText("考勤");
        CheckInHistory.setVisibility(View.VISIBLE);
        relativeShow.setVisibility(View.VISIBLE);
        layoutShow.setVisibility(View.GONE);
    }

    /**
     * Read once when the instance is constructed; "en" selects the English texts everywhere, and
     * any other value selects Chinese.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    protected void showDialogTy(String string) {
        callLogLoadingDialogx = new CallLogLoadingDialog(GongniuCheckinActivity.this, R.style.DialogLoadingTheme);
        // settext runs after show, so the dialog appears first and then receives its message.
        callLogLoadingDialogx.show();
        callLogLoadingDialogx.settext(string);
    }

    /**
     * Whether the current fix was started with the waiting dialog; onLocalFinish only touches the
     * dialog when it is true.
     */
    private boolean shouldShowWaiting = false;

    /**
     * 定位
     */
    private void startLocal(boolean shouldShowWaiting) {
        this.shouldShowWaiting = shouldShowWaiting;
        if (shouldShowWaiting) {
            if ("en".equals(mEns)) {
                showDialogTy("Is positioning, please wait...");
            } else {
                showDialogTy("正在定位,请稍等...");
            }
        }
        // The listener is registered before the request so that it is in place for the first
        // result; onDestroy removes it again.
        LocationManager.getInstance().registerListener(mListener);
        LocationManager.getInstance().requestLocal();
    }

    /**
     * 定位结果回调通知位置
     */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // On a usable fix the location is stored first, because onLocalFinish and checkToNet
            // read lastDBLocation, and further updates are stopped before submitting.
            if (!LocationManager.isFailed(location)) {
                lastDBLocation = location;
                LocationManager.getInstance().stopRequestLocal();
                LocationManager.log(lastDBLocation);
                onLocalFinish(true);
            } else {
                // A null result gets only the generic toast from onLocalFinish; a non-null failure
                // first shows its location type code as well.
                if (location != null) {
                    if ("en".equals(mEns)) {
                        showToast("Positioning failed, please try again! Error code:" + location.getLocType());
                    } else {
                        showToast("定位失败，请重试! 错误码:" + location.getLocType());
                    }
                }
                onLocalFinish(false);
            }
        }
    };

    /**
     * On success, dismissWainting closes the dialog and also shows the location result. On failure
     * the dialog is closed directly, a toast is shown and nothing is submitted.
     */
    private void onLocalFinish(boolean success) {
        if (shouldShowWaiting) {
            if (success) {
                dismissWainting();
            } else if (callLogLoadingDialogx != null) {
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
        // Reached only after the listener has stored lastDBLocation, which checkToNet dereferences
        // without a null check.
        checkToNet(1);
    }

    private BDLocation lastDBLocation;

    protected void showToast(String msg) {
        // Null or empty messages produce no toast.
        if (msg != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Also called from the home event handler, where showing the result then depends on whatever
     * lastDBLocation and mDingwei hold at that moment.
     */
    protected void dismissWainting() {
        if (callLogLoadingDialogx != null) {
            callLogLoadingDialogx.dismiss();
            callLogLoadingDialogx = null;
        }
        showLocResult();
    }


    @Override
    public void onDestroy() {
        // Removes the listener so that a fix arriving after destruction does not reach this
        // screen.
        LocationManager.getInstance().unregisterlistener(mListener);
        // A newer instance may already have replaced the static handle, in which case it is left
        // alone.
        if (instancesa == this) {
            instancesa = null;
        }
        super.onDestroy();
    }

    private void showLocResult() {
        showLocalResult(new DialogUtils.DialogOnClickListener() {

            @Override
            public void onClickPositive(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void onClickNegative(Dialog dialog) {
                dialog.cancel();
            }
        });
    }

    private void showLocalResult(DialogUtils.DialogOnClickListener listener) {
        // The distance line needs a fix and a check center, and is skipped when the type index is
        // 2 and the center has type 1; otherwise it is empty. Meters are truncated by the int
        // cast, so 57.9 m becomes "距离签到点:57m".
        String address = LocationManager.getDetailAddr(lastDBLocation, true);
        String mDistance =
                lastDBLocation != null && hasCheckCenter()
                        && !(attendanceTypeIndex == 2 && mHomeEntity.checkloc.type == 1) ?
                        "距离签到点:"
                                + (int) DistanceUtil.getDistance(
                                new LatLng(lastDBLocation.getLatitude(), lastDBLocation.getLongitude()),
                                new LatLng(mHomeEntity.checkloc.lat,
                                        mHomeEntity.checkloc.lon)) + "m"
                        : "";
        // Without an address no dialog appears, even in locate mode.
        if (TextUtils.isEmpty(address)) {
            return;
        }
        String message = address + "\n" + mDistance;
        // Only the locate mode shows this dialog; the three check modes go straight on to the
        // payload and the photo screen.
        if (("定位".equals(mDingwei))) {
            if ("en".equals(mEns)) {
                DialogUtils.showWarnGongniu(this, "prompt", "position" + message, listener);
            } else {
                DialogUtils.showWarnGongniu(this, "提示", "位置：" + message, listener);
            }
        }
    }

    /**
     * Zero or negative coordinates count as no center, so a center with a western longitude or a
     * southern latitude is treated as absent.
     */
    private boolean hasCheckCenter() {
        return mHomeEntity != null && mHomeEntity.checkloc != null && mHomeEntity.checkloc.lat > 0
                && mHomeEntity.checkloc.lon > 0;
    }

    /**
     * Sent as the type to the presenter in checkToNet and compared with 2 in the distance rule.
     */
    private int attendanceTypeIndex = 1;// 签到类型
    private AttendancePresenter.AttendanceHomeEntity mHomeEntity;

    /**
     * 初始化
     */
    public void onEventMainThread(AttendanceEventList.AttendanceHomeEvent event) {
        // Handles the home data event on the main thread. The waiting dialog is closed first; an
        // error then finishes the screen, while success keeps the data that supplies the check
        // center for distances.
        dismissWainting();
        if (event.isError()) {
            if ("en".equals(mEns)) {
                showToast("initialization failed。。。");
            } else {
                showToast("初始化失败。。。");
            }
            finish();
            return;
        }
        mHomeEntity = event.getData();
    }

    //考勤提交定位成功
    private void showCheckInResult() {
        showLocalResult(new DialogUtils.DialogOnClickListener() {

            @Override
            public void onClickPositive(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void onClickNegative(Dialog dialog) {
                dialog.cancel();
            }
        });
    }

    String addr = "";

    private void checkToNet(int checkType) {
        //获取地址
        addr = LocationManager.getDetailAddr(lastDBLocation, false);
        // Every mode, including locate, submits the fix through the presenter; checkType arrives
        // as 1 from onLocalFinish, and coordinates are sent as decimal strings.
        mAttendancePresenter.check(String.valueOf(lastDBLocation.getLongitude()),
                String.valueOf(lastDBLocation.getLatitude()),
                String.valueOf(attendanceTypeIndex), addr, checkType);
        // The check modes also build their own payload, and each builder ends in sendDataHttp_.
        if (!("定位".equals(mDingwei))) {
            if (("上班".equals(mDingwei))) {
                setJsonString();//上班
            } else if (("中午".equals(mDingwei))) {
                setNoonData();
            } else if (("下班".equals(mDingwei))) {
                setOffWorkData();
            }
        }
    }

    public void setJsonString() {
        String result = "";
        // Builds one record wrapped in an array, shaped like [{"bgsj":"yyyy-MM-dd
        // HH:mm:ss","qdzb":"lon,lat","qddz":addr,"kqrq":"yyyy-MM-dd"}]; the coordinate pair puts
        // longitude first.
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("bgsj", getDateTime());
            jsonObject.put("qdzb", String.valueOf(lastDBLocation.getLongitude()) + ","
                    + String.valueOf(lastDBLocation.getLatitude()));
            jsonObject.put("qddz", addr);
            jsonObject.put("kqrq", getDatea());
            // The id is added unless all three flags are true, which is the same test that picks
            // update over insert in sendDataHttp_.
            if (!(boolSb) || !(boolZw) || !(boolXb)) {
                jsonObject.put("id", kqId);
            }
            result = "[" + jsonObject.toString() + "]";
            System.out.println(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendDataHttp_(result);

    }

    //跳转拍照页面
    public void sendDataHttp_(String result) {
        // While paused nothing is prepared or launched, so a press made just before leaving the
        // screen is dropped.
        if (isStop) {
            return;
        }
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();


        params.addBodyParameter("binding",
                RunTimeManager.getInstance().getServerBinding());

        // Insert is chosen only when all three flags are true, which is also their default before
        // any query result arrives.
        if ((boolSb) && (boolZw) && (boolXb)) {//如果是真是上班未签到
            params.addBodyParameter("serviceName", "insert");
        } else {//表示今天已经签到过
            params.addBodyParameter("serviceName", "update");
        }

        params.addBodyParameter("objectApiName", "kqxx");

        params.addBodyParameter("data", result);

        // The payload, the three flags, the address and the mode all travel to the photo screen as
        // extras.
        Intent intent = new Intent(GongniuCheckinActivity.this, GongniuPhotoActivity.class);
        intent.putExtra("boolSb", boolSb);
        intent.putExtra("boolZw", boolZw);
        intent.putExtra("boolXb", boolXb);
        intent.putExtra("mChange", result);
        intent.putExtra("addr", addr);
        intent.putExtra("mDingwei", mDingwei);
        startActivity(intent);
    }

    public String getDateTime() {
        Date currentTime = new Date();
        // Device-local date and time, formatted anew on each call; it becomes the time field of
        // each payload.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    public String getDatea() {
        Date currentTime = new Date();
        // Date only; it is used as kqrq both in the payloads and in the query filter.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    //设置中午
    public void setNoonData() {
        // Same shape and id rule as setJsonString, but with the noon keys.
        String result = "";
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("zwbgsj", getDateTime());
            jsonObject.put("zwqdzb", String.valueOf(lastDBLocation.getLongitude()) + ","
                    + String.valueOf(lastDBLocation.getLatitude()));
            jsonObject.put("zwqddz", addr);
            jsonObject.put("kqrq", getDatea());
            if (!(boolSb) || !(boolZw) || !(boolXb)) {
                jsonObject.put("id", kqId);
            }
            result = "[" + jsonObject.toString() + "]";
            System.out.println(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendDataHttp_(result);
    }

    //设置为下班
    public void setOffWorkData() {
        // Same shape and id rule as setJsonString, but with the off-work keys.
        String result = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("xbbgsj", getDateTime());
            jsonObject.put("xbqtzb", String.valueOf(lastDBLocation.getLongitude()) + "," + String.valueOf
                    (lastDBLocation.getLatitude()));
            jsonObject.put("xbqtdz", addr);
            jsonObject.put("kqrq", getDatea());
            if (!(boolSb) || !(boolZw) || !(boolXb)) {
                jsonObject.put("id", kqId);
            }
            result = "[" + jsonObject.toString() + "]";
            System.out.println(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendDataHttp_(result);
    }


    public void getDataSend() {
        String url = UrlManager.getInterfaceUrl();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();

        params.addBodyParameter("binding",
                RunTimeManager.getInstance().getServerBinding());

        params.addBodyParameter("serviceName", "cquery");

        params.addBodyParameter("objectApiName", "kqxx");


        // The filter matches records whose kqrq equals today's device date and whose ownerid is
        // the current user; both values are concatenated into the expression text.
        String expressions = "kqrq=to_date('" + getDatea() + "','yyyy-mm-dd') and ownerid='" + RunTimeManager.getInstance().getUserId() + "'";
        params.addBodyParameter("expressions", "kqrq=to_date('" + getDatea() + "','yyyy-mm-dd') and " +
                "ownerid='" + RunTimeManager.getInstance().getUserId() + "'");
        // 会话凭证不写入日志
        Log.d("request获取三条数据接口url---", url + "?binding=***&serviceName=cquery&objectApiName=kqxx&expressions=" + expressions);

        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.d("request获取三条数据接口成功-------------------------", responseInfo.result);
                Gson gson = new Gson();
                // Gson returns null for an empty body, and the next test treats that the same as
                // an empty list.
                mSucc = gson.fromJson(responseInfo.result, CheckInBean.class);

                if (mSucc == null || mSucc.data == null || mSucc.data.isEmpty()) {//data为空时显示提示
                    tvShowTip.setVisibility(View.VISIBLE);
                } else {
                    tvShowTip.setVisibility(View.GONE);
                    // The last element is taken as today's record. Its id is kept in memory and
                    // persisted under "kqid" with a synchronous commit.
                    kqId = mSucc.data.get(mSucc.data.size() - 1).getId();
                    editor.putString("kqid", kqId);
                    editor.commit();

                    mAdapter = new NCheckDataAdapter(GongniuCheckinActivity.this, mSucc.data);
                    listCheckIn.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();


                    // Buttons and flags are updated only when data is present; with no data they
                    // keep their previous state.
                    setButtonLineBtn();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A failure is only logged, and the list, tip, buttons and flags keep their
                // earlier state.
                Log.d("request获取三条数据接口失败-------------------------", msg);

            }
        });
    }


    /**
     * Each static adapter getter sets its flag and button: true enables the button with one icon,
     * false disables it with another. For example, getSb true and getZw false leave imgBtnGowork
     * enabled and imgBtnNoon disabled, so a later payload carries the id and is sent as update.
     */
    public void setButtonLineBtn() {
        if (NCheckDataAdapter.getSb()) {//是否上班
            imgBtnGowork.setEnabled(true);
            boolSb = true;
            imgBtnGowork.setImageResource(R.drawable.icom_gowork);
        } else {
            imgBtnGowork.setEnabled(false);
            boolSb = false;
            imgBtnGowork.setImageResource(R.drawable.icom_offwork);
        }

        if (NCheckDataAdapter.getZw()) {//是否中午
            imgBtnNoon.setEnabled(true);
            boolZw = true;
            imgBtnNoon.setImageResource(R.drawable.icom_nopress);
        } else {
            imgBtnNoon.setEnabled(false);
            boolZw = false;
            imgBtnNoon.setImageResource(R.drawable.icom_press);
        }

        if (NCheckDataAdapter.getXb()) {//是否下班
            imgBtnOffwork.setEnabled(true);
            boolXb = true;
            imgBtnOffwork.setImageResource(R.drawable.icom_xiapress);
        } else {
            imgBtnOffwork.setEnabled(false);
            boolXb = false;
            imgBtnOffwork.setImageResource(R.drawable.icom_xiayapress);
        }

        // mSucc.data must be non-null here. When it is empty, all buttons are enabled with their
        // default icons, but the flags keep what the getters set.
        if (mSucc.data.isEmpty() || mSucc.data.size() == 0) {//数据为空是
            imgBtnGowork.setEnabled(true);
            imgBtnNoon.setEnabled(true);
            imgBtnOffwork.setEnabled(true);

            imgBtnGowork.setImageResource(R.drawable.icom_gowork);
            imgBtnNoon.setImageResource(R.drawable.icom_nopress);
            imgBtnOffwork.setImageResource(R.drawable.icom_xiapress);
        }
    }

    /**
     * These default to true until setButtonLineBtn runs; the payload builders and sendDataHttp_
     * read them.
     */
    public boolean boolSb = true;//not上班
    public boolean boolZw = true;//not中午
    public boolean boolXb = true;//下班

    @Override
    public void rightBt() {
        // BackTrueDialog callback: it closes the dialog and rebuilds the payload for the current
        // mode, which opens the photo screen unless paused; locate mode does nothing here.
        tureDialog.dismiss();
        if (("上班".equals(mDingwei))) {
            setJsonString();//上班
        } else if (("中午".equals(mDingwei))) {
            setNoonData();
        } else if (("下班".equals(mDingwei))) {
            setOffWorkData();
        }
    }


}
