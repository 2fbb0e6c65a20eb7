/*
 * Drives the attendance home screen: it loads today's check-in and check-out record through
 * AttendancePresenter and shows it, and lets the user pick inner or field attendance from a popup.
 * A check-in, check-out or locate tap records the pending operation in mCurrentOpsIndex. It then
 * gets a fix through LocationManager and mListener unless one is already cached, and shows the
 * address in a confirm dialog. On confirmation, check() applies the server-supplied location rules
 * before sending the request. Results arrive in the onEventMainThread handlers, which toast,
 * reload or finish the activity; all user text switches between English and Chinese on mEns.
 */
package com.zentario.mobile.view.attendance;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.AttendanceEntity;
import com.zentario.mobile.event.AttendanceEventList;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.presenter.AttendancePresenter;
import com.zentario.mobile.util.PopuWindowUtils;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.weight.DialogUtils;
import com.zentario.mobile.widget.fancybuttons.FancyButton;

/**
 * 考勤首页界面
 *
 */
public class AttendanceMainFragment extends BaseFragment {
    /**
     * Operation codes kept in mCurrentOpsIndex; the first two are also passed unchanged to the
     * presenter as the ops argument of check.
     */
    private static final int OPS_CHECK_LOGIN = 1;
    private static final int OPS_CHECK_LOGINOUT = 2;
    private static final int OPS_LOC = 3;

    /**
     * Attendance type codes; checkToNet sends the selected one as the string "1" or "2".
     */
    private static final int TYPE_INNER = 1;
    private static final int TYPE_OUTTER = 2;

    /**
     * Kept so that the next showWindow call can dismiss a popup that is still showing.
     */
    private PopupWindow attendanceType;
    @Bind(R.id.attendance_timeImg)
    ImageView attendance_timeImg;
    @Bind(R.id.attendance_locationImg)
    ImageView attendance_locationImg;
    @Bind(R.id.attendance_qt_timeImg)
    ImageView attendance_qt_timeImg;
    @Bind(R.id.attendance_qt_locationImg)
    ImageView attendance_qt_locationImg;
    @Bind(R.id.indexselect)
    RelativeLayout indexselect;
    @Bind(R.id.textView1)
    TextView title;//当前考勤类型
    @Bind(R.id.attendance_title)
    TextView attendance_title;//是否有签到
    @Bind(R.id.attendance_time)
    TextView attendance_time;//签到时间
    @Bind(R.id.attendance_location)
    TextView attendance_location;//签到位置
    @Bind(R.id.attendance_qt_title)
    TextView attendance_qt_title;//是否有签退
    @Bind(R.id.attendance_qt_time)
    TextView attendance_qt_time;//签退时间
    @Bind(R.id.attendance_qt_location)
    TextView attendance_qt_location;//签退位置
    @Bind(R.id.attendance_now)
    TextView attendance_now;//实时时间
    @Bind(R.id.attendance_qd_check)
    FancyButton btn_checkIn;//签到按钮

    @Bind(R.id.attendance_qd_check_)
    ImageView attendance_qd_check_;//签到
    @Bind(R.id.attendance_qd_out_)
    ImageView attendance_qd_out_;//签退按钮
    @Bind(R.id.attendance_qd_location_)
    ImageView attendance_qd_location_;//实时定位按钮
    /**
     * Read once when the fragment is constructed; "en" selects English strings and any other value
     * selects Chinese.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    /**
     * 当前选中考勤类型
     */
    private int attendanceTypeIndex = TYPE_INNER;

    /**
     * 最后一次定位
     */
    private BDLocation lastDBLocation;
    /**
     * Stays -1 until the first check-in, check-out or locate tap; onLocalFinish opens no dialog
     * for -1.
     */
    private int mCurrentOpsIndex = -1;
    /**
     * Null until an AttendanceHomeEvent succeeds; check() refuses to run while it or its checkloc
     * is null.
     */
    private AttendancePresenter.AttendanceHomeEntity mHomeEntity;
    private AttendancePresenter mAttendancePresenter = new AttendancePresenter();
    /**
     * Records whether startLocal showed the waiting dialog, so onLocalFinish dismisses it only in
     * that case.
     */
    private boolean shouldShowWaiting = false;

    @Override
    public int getLayoutId() {
        return R.layout.attendance_main;
    }

    @Override
    protected boolean hasEventLife() {
        return true;
    }

    @Override
    public void init() {
        // The waiting dialog shown here is dismissed in the AttendanceHomeEvent handler on both
        // success and error.
        super.init();
        initView();
        showWainting();
        refreshHome();
    }

    public void initView() {
        // The check-in and check-out controls are images, so the language is applied by swapping
        // their drawables.
        if ("en".equals(mEns)) {
            attendance_qd_check_.setImageResource(R.drawable.aaqian_dao_en);
            attendance_qd_out_.setImageResource(R.drawable.aaqian_tui_en);
        } else {
            attendance_qd_check_.setImageResource(R.drawable.aaqian_dao);
            attendance_qd_out_.setImageResource(R.drawable.aaqian_tui);
        }
    }

    /**
     * All four icons, including the check-out ones, follow only the check-in time text: when it is
     * empty they are all hidden, otherwise they are all shown.
     */
    private void setShowOrHint() {
        String timeText = attendance_time.getText().toString();
        String locationText = attendance_location.getText().toString();
        String timeTextQT = attendance_qt_time.getText().toString();
        String locationTextQT = attendance_qt_location.getText().toString();
        if (timeText == null || timeText.isEmpty()) {
            attendance_timeImg.setVisibility(View.GONE);
            attendance_locationImg.setVisibility(View.GONE);
            attendance_qt_timeImg.setVisibility(View.GONE);
            attendance_qt_locationImg.setVisibility(View.GONE);
        } else {
            attendance_timeImg.setVisibility(View.VISIBLE);
            attendance_locationImg.setVisibility(View.VISIBLE);
            attendance_qt_timeImg.setVisibility(View.VISIBLE);
            attendance_qt_locationImg.setVisibility(View.VISIBLE);
        }
    }

    private void refreshHome() {
        mAttendancePresenter.queryHome();
    }

    @OnClick(R.id.indexselect)
    public void onClickIndex() {
        showWindow();
    }

    @OnClick(R.id.attendance_qd_check_)
    public void onClickCheckIn() {
        // lastDBLocation is only ever assigned a successful fix, so once one exists, check-in and
        // check-out reuse it without locating again.
        mCurrentOpsIndex = OPS_CHECK_LOGIN;
        if (lastDBLocation == null) {
            startLocal(true);
        } else {
            showCheckInResult();
        }
    }

    @OnClick(R.id.attendance_qd_out_)
    public void onClickOut() {
        mCurrentOpsIndex = OPS_CHECK_LOGINOUT;
        if (lastDBLocation == null) {
            startLocal(true);
        } else {
            showCheckOutResult();
        }
    }

    @OnClick(R.id.attendance_qd_location_)
    public void onClickLoc() {
        // The locate button always requests a new fix, and that fix replaces the cached one later
        // check-ins use.
        mCurrentOpsIndex = OPS_LOC;
        startLocal(true);
    }

    /**
     * The toast text is built from pieces: in English, "sign" + "To" + "success" gives
     * "signTosuccess"; in Chinese the pieces give 签到成功. On error the server message is appended in
     * parentheses.
     */
    public void onEventMainThread(AttendanceEventList.CheckResultEvent event) {
        String ops;
        String mqian;
        String mhou;
        String mshibai;
        String mchenggong;
        if ("en".equals(mEns)) {
            ops = "sign";
            mqian="To";
            mhou="Retreat";
            mshibai="failure";
            mchenggong="success";
        } else {
            ops = "签";
            mqian="到";
            mhou="退";
            mshibai="失败";
            mchenggong="成功";
        }

        // Uses whatever mCurrentOpsIndex holds when the event arrives; any value other than
        // OPS_CHECK_LOGIN, OPS_LOC included, gets the check-out wording.
        if (mCurrentOpsIndex == OPS_CHECK_LOGIN) {
            ops += mqian;
        } else {
            ops += mhou;
        }
        dismissWainting();
        if (event.isError()) {
            showToast(ops + mshibai + "(" + event.getMessage() + ")");
        } else {
            showToast(ops + mchenggong);
            // A successful check reloads the home record so the texts show the new entry; this
            // reload shows no waiting dialog.
            refreshHome();
        }
    }

    public void onEventMainThread(AttendanceEventList.AttendanceHomeEvent event) {
        dismissWainting();
        if (event.isError()) {
            if ("en".equals(mEns)){
                showToast("initialization failed。。。");
            }else{
                showToast("初始化失败。。。");
            }
            // Without mHomeEntity no check can proceed, so a load failure closes the hosting
            // activity.
            getActivity().finish();
        } else {
            mHomeEntity = event.getData();
            fillUI();
        }
    }

    private boolean hasCheckInToday() {
        return mHomeEntity != null && mHomeEntity.todaycheck != null && StringUtils.isNotBlank(mHomeEntity.todaycheck.qdsj);
    }

    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return super.getLayoutInflater(savedInstanceState);
    }

    /**
     * When todaycheck is missing the method returns before touching any view, leaving the previous
     * texts in place.
     */
    private void fillUI() {
        if (mHomeEntity == null || mHomeEntity.todaycheck == null) {
            return;
        }
        AttendanceEntity mTodayEntity = mHomeEntity.todaycheck;
        ViewUtils.setText(attendance_now, mTodayEntity.rq);
        String yiQian = "已签到";
        String Qmian = "未签到";
        String mTimeNow = "已签退";
        String mTimeNext = "未签退";
        if ("en".equals(mEns)) {
            yiQian = "Sign in";
            Qmian = "Not sign in";
            mTimeNow = "Sign out";
            mTimeNext = "Not checked out";
        } else {
            yiQian = "已签到";
            Qmian = "未签到";
            mTimeNow = "已签退";
            mTimeNext = "未签退";
        }
        // The titles use hasCheckIn and hasCheckOut, which also accept coordinates alone. A record
        // with qdzb set but a blank qdsj therefore reads as checked in, with an empty time and
        // hidden icons.
        ViewUtils.setText(attendance_title, hasCheckIn() ? yiQian : Qmian);
        ViewUtils.setText(attendance_time, mTodayEntity.qdsj);
        ViewUtils.setText(attendance_location, mTodayEntity.qdwz);
        ViewUtils.setText(attendance_qt_title, hasCheckOut() ? mTimeNow : mTimeNext);
        ViewUtils.setText(attendance_qt_time, mTodayEntity.qtsj);
        ViewUtils.setText(attendance_qt_location, mTodayEntity.qtwz);
        setShowOrHint();

    }

    /**
     * True when either the check-in time or the check-in coordinates are non-blank; hasCheckOut
     * below applies the same test to the check-out fields.
     */
    private boolean hasCheckIn() {
        return mHomeEntity != null && mHomeEntity.todaycheck != null && (!StringUtils.isBlank(mHomeEntity.todaycheck.qdsj) || !StringUtils.isBlank(mHomeEntity.todaycheck.qdzb));
    }

    private boolean hasCheckOut() {
        return mHomeEntity != null && mHomeEntity.todaycheck != null && (!StringUtils.isBlank(mHomeEntity.todaycheck.qtsj) || !StringUtils.isBlank(mHomeEntity.todaycheck.qtzb));
    }

    /**
     * 签到/签退
     *
     * @param ops
     */
    private void check(int ops) {
        // Every refusal branch below dismisses the waiting dialog before its toast. Branches that
        // reach checkToNet leave it showing for the CheckResultEvent handler to dismiss.
        showWainting();
        if (lastDBLocation == null) {
            dismissWainting();
            String mxin="请重新定位...";
            if ("en".equals(mEns)) {
                mxin="Please reposition...";
            } else {
                mxin="请重新定位...";
            }
            showToast(mxin);
            return;
        }

        if (mHomeEntity == null || mHomeEntity.checkloc == null) {
            dismissWainting();
            String mgg="参数错误...";
            if ("en".equals(mEns)) {
                mgg="Parameter error...";
            } else {
                mgg="参数错误...";
            }
            showToast(mgg);
            return;
        }

        // 1 means no location restriction, 2 allows field attendance only, and 3 means a center
        // point is configured; see getUserAttTypeNumber.
        int userAttTypeNumber = getUserAttTypeNumber();

        if (userAttTypeNumber == 1) {
            checkToNet(ops);
        } else if (userAttTypeNumber == 2) {
            //外勤
            if (attendanceTypeIndex == TYPE_INNER) {
                dismissWainting();
                String mggs = "对不起,当前只允许你签到外勤...";
                if ("en".equals(mEns)) {
                    mggs = "Sorry, the current only allows you to sign in the field...";
                } else {
                    mggs = "对不起,当前只允许你签到外勤...";
                }
                showToast(mggs);
                return;
            } else {
                checkToNet(ops);
            }
        } else if (userAttTypeNumber == 3) {
            // With a center point, checkloc.type 2 enforces the radius for both attendance types.
            // Type 1 enforces it only for inner attendance and sends field attendance without a
            // distance test. Any other type sends nothing.
            if (2 == mHomeEntity.checkloc.type) {
                //指定中心点增加范围
                if (isInCenter()) {
                    checkToNet(ops);
                }
            } else if (1 == mHomeEntity.checkloc.type) {
                if (attendanceTypeIndex == TYPE_INNER) {
                    if (isInCenter()) {
                        checkToNet(ops);
                    }
                } else {
                    checkToNet(ops);
                }
            } else {
                dismissWainting();
            }
        }

    }

    private boolean isInCenter() {
        // A non-positive deviation is replaced by 200 metres and written back into mHomeEntity, so
        // the default stays until the next home load replaces the entity.
        if (mHomeEntity.checkloc.deviation <= 0) {
            mHomeEntity.checkloc.deviation = 200;
        }

        int distanceBetweenCenter = distanceBetweenCenter();
        // The radius is inclusive: with deviation 200, a distance of 200 passes, while 250 is
        // refused with the toast ending in 250.
        if (mHomeEntity.checkloc.deviation < distanceBetweenCenter) {
            dismissWainting();
            String msgss = "不允许签到,相差:";
            if ("en".equals(mEns)) {
                msgss = "Not allowed to sign, the difference:";
            } else {
                msgss = "不允许签到,相差:";
            }
            showToast(msgss +String.valueOf(distanceBetweenCenter));
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取当前点跟中心点距离
     */
    private int distanceBetweenCenter() {
        // Returns -1 without a fix or without a positive center. Inside check(), isInCenter is
        // reached only when both are present. The distance is truncated to whole metres, so 199.8
        // becomes 199.
        if (lastDBLocation == null || mHomeEntity.checkloc.lat <= 0 || mHomeEntity.checkloc.lon <= 0)
            return -1;
        double distance = DistanceUtil.getDistance(new LatLng(lastDBLocation.getLatitude(), lastDBLocation.getLongitude()),
                new LatLng(mHomeEntity.checkloc.lat, mHomeEntity.checkloc.lon));
        return (int) distance;
    }

    private void checkToNet(int ops) {
        // The coordinates go as strings, longitude before latitude, followed by the type code, the
        // address and the ops code. The address is requested with false here, while the confirm
        // dialog uses true.
        String addr = LocationManager.getDetailAddr(lastDBLocation, false);
        mAttendancePresenter.check(String.valueOf(lastDBLocation.getLongitude()), String.valueOf(lastDBLocation.getLatitude()),
                String.valueOf(attendanceTypeIndex), addr, ops);
    }

    /**
     * The zero test runs before the negative test. So lat 0 with lon -5 gives 2; lat -1 with lon
     * -1 gives 1; lat 39.9 with lon 116.3 gives 3. The final 0 covers values that match none of
     * the comparisons, such as NaN.
     */
    private int getUserAttTypeNumber() {
        if (mHomeEntity == null || mHomeEntity.checkloc == null) {
            return -1;
        }

        if (mHomeEntity.checkloc.lat == 0 || mHomeEntity.checkloc.lon == 0) {
            //外勤
            return 2;
        }

        if (mHomeEntity.checkloc.lat < 0 || mHomeEntity.checkloc.lon < 0) {
            return 1;
        }

        if (mHomeEntity.checkloc.lat > 0 && mHomeEntity.checkloc.lon > 0) {
            //指定中心点
            return 3;
        }

        return 0;
    }

    /**
     * Matches the condition for type 3 in getUserAttTypeNumber and controls whether the confirm
     * dialog shows a distance line.
     */
    private boolean hasCheckCenter() {
        return mHomeEntity != null && mHomeEntity.checkloc != null && mHomeEntity.checkloc.lat > 0 && mHomeEntity.checkloc.lon > 0;
    }

    //开始定位
    private void startLocal(boolean showWati) {
        shouldShowWaiting = showWati;
        if (showWati) {
            String mlocat = "正在定位,请稍等...";
            if ("en".equals(mEns)) {
                mlocat = "Is positioning, please wait...";
            } else {
                mlocat = "正在定位,请稍等...";
            }
            showDialogTy(mlocat);

        }
        // The listener is registered before the request so that the result reaches mListener,
        // which calls onLocalFinish.
        LocationManager.getInstance().registerListener(mListener);
        LocationManager.getInstance().requestLocal();
    }

    //定位结束
    private void onLocalFinish(boolean success) {
        // Only the dialog startLocal showed is dismissed; a failure toast is shown whether or not
        // there was one.
        if (shouldShowWaiting) {
            dismissWainting();
        }
        if (success == false) {
            String msgs = "定位失败,请重试";
            if ("en".equals(mEns)) {
                msgs = "Location failed, please try again";
            } else {
                msgs = "定位失败,请重试";
            }
            showToast(msgs);
            return;
        }
        // The pending operation picks the dialog. The two check variants lead to check() on
        // confirmation, while OPS_LOC only displays the address.
        switch (mCurrentOpsIndex) {
            case OPS_CHECK_LOGIN:
                //显示签到结果
                showCheckInResult();
                break;
            case OPS_CHECK_LOGINOUT:
                //显示签退结果
                showCheckOutResult();
                break;
            case OPS_LOC:
                //显示定位结果
                showLocResult();
                break;
        }
    }

    /**
     * 显示签到定位结果
     */
    private void showCheckInResult() {
        // Only the positive button leads to check(); cancelling closes the dialog and sends
        // nothing.
        showLocalResult(new DialogUtils.DialogOnClickListener() {
            @Override
            public void onClickPositive(Dialog dialog) {
                dialog.cancel();
                check(OPS_CHECK_LOGIN);
            }

            @Override
            public void onClickNegative(Dialog dialog) {
                dialog.cancel();
            }
        });

    }

    /**
     * 显示签退定位结果
     */
    private void showCheckOutResult() {
        showLocalResult(new DialogUtils.DialogOnClickListener() {
            @Override
            public void onClickPositive(Dialog dialog) {
                dialog.cancel();
                check(OPS_CHECK_LOGINOUT);
            }

            @Override
            public void onClickNegative(Dialog dialog) {
                dialog.cancel();
            }
        });
    }

    /**
     * 显示定位结果
     */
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

    /**
     * 显示定位的结果
     */
    private void showLocalResult(DialogUtils.DialogOnClickListener listener) {
        String address = LocationManager.getDetailAddr(lastDBLocation, true);
        String distance = "";
        // The distance line appears only with a fix and a configured center point, and not for
        // field attendance under checkloc.type 1, where check() skips the radius test.
        if (lastDBLocation != null && hasCheckCenter() && !(attendanceTypeIndex == TYPE_OUTTER && mHomeEntity.checkloc.type == 1)
                ) {
            String mdian = "距离签到点:";
            int distance2 = (int) DistanceUtil.getDistance(new LatLng(lastDBLocation.getLatitude(), lastDBLocation.getLongitude()),
                    new LatLng(mHomeEntity.checkloc.lat, mHomeEntity.checkloc.lon));
            distance = mdian + String.valueOf(distance2) + "m";
        }
        // With an empty address no dialog opens, so a check-in or check-out cannot go ahead from
        // this fix.
        if (TextUtils.isEmpty(address)) {
            return;
        }
        String msg = address + "\n" + distance;
        // Any exception from showWarn is swallowed, leaving no dialog and no message.
        try {
            String qswei="提示";
            if ("en".equals(mEns)) {
                qswei = "prompt";
            } else {
                qswei = "提示";
            }
            DialogUtils.showWarn(mContext, qswei, msg, listener);
        } catch (Exception e) {

        }
    }

    private void showWindow() {
        // Closes a popup left open by an earlier call before a new one replaces the reference.
        PopuWindowUtils.dissmiss(attendanceType);
        View pop = LayoutInflater.from(getActivity()).inflate(R.layout.attendance_type_pop, null);
        RadioGroup rg = (RadioGroup) pop;
        // The popup is half the display width. For example, on a 1080 px display it is 540 px
        // wide.
        int pwidth = getActivity().getWindowManager().getDefaultDisplay().getWidth() / 2;
        attendanceType = new PopupWindow(pop, pwidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        attendanceType.setFocusable(true);
        attendanceType.setOutsideTouchable(true);
        attendanceType.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Centers the popup under indexselect: a 400 px wide indexselect and a 540 px popup give
        // an x offset of 200 - 270 = -70. The popup sits 12 px below.
        int xoff = indexselect.getWidth() / 2 - attendanceType.getWidth() / 2;
        attendanceType.showAsDropDown(indexselect, xoff, 12);
        // The current type is checked before the listener is attached, so this preselection does
        // not run the change handler.
        rg.check(attendanceTypeIndex == TYPE_INNER ? R.id.attendance_type_in : R.id.attendance_type_out);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.attendance_type_in) {
                    attendanceTypeIndex = TYPE_INNER;
                } else {
                    attendanceTypeIndex = TYPE_OUTTER;
                }
                // Choosing a type closes the popup and copies the radio button's label into the
                // title.
                PopuWindowUtils.dissmiss(attendanceType);
                RadioButton r = (RadioButton) group.findViewById(checkedId);
                title.setText(r.getText());

            }
        });
    }

    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null result, loc type 167 or a network, criteria or offline failure type counts
            // as failure. Any other type is accepted as a fix. Location requests are stopped only
            // after a success.
            if (LocationManager.isFailed(bdLocation)) {
                // A null result gets no code toast here, but onLocalFinish(false) still shows the
                // generic failure toast.
                if (bdLocation != null) {
                    if ("en".equals(mEns)) {
                        showToast("Positioning failed, please try again! Error code:" + bdLocation.getLocType());
                    } else {
                        showToast("定位失败，请重试! 错误码:" + bdLocation.getLocType());

                    }
                }
                onLocalFinish(false);
            } else {
                // The fix is cached before onLocalFinish runs, because the dialogs and check()
                // read lastDBLocation.
                lastDBLocation = bdLocation;
                LocationManager.getInstance().stopRequestLocal();
                LocationManager.log(lastDBLocation);
                onLocalFinish(true);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Unregistering stops LocationManager from calling mListener after the fragment is
        // destroyed.
        LocationManager.getInstance().unregisterlistener(mListener);
        super.onDestroy();
    }

    @OnClick(R.id.back)
    public void onclickBack() {
        getActivity().finish();
    }

    @OnClick(R.id.right_text)
    public void onclickRight() {
        startActivity(new Intent(mContext, AttendanceHistoryActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by super, which loads the layout from getLayoutId, so
        // the annotated fields are set before init() uses them.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }
}
