/*
 * Shows the current user's attendance records for one month as a calendar grid, with the selected
 * day's clock-ins below it. initView derives yearSelect and monthSelect from today, and initdata
 * creates the presenter and queries that month through ApiGetData. The presenter answers through
 * inquireGongniuCheckHistoryList, which rebuilds the day cells, attaches each record to its day
 * and shows today's details. Picking a new month re-runs the query, and tapping a cell calls
 * showCheckDetail for that position. showDialog toggles the loading dialog on the presenter's
 * request.
 */
package com.zentario.mobile.bull;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.mobile.R;
import com.zentario.mobile.basebean.BaseListEntity;
import com.zentario.mobile.bull.adapter.AdapterDate;
import com.zentario.mobile.bull.adapter.AdapterWeek;
import com.zentario.mobile.bull.bean.CheckAdapterkBean;
import com.zentario.mobile.bull.bean.CheckinHistoryBean;
import com.zentario.mobile.bull.listener.OnSignedSuccess;
import com.zentario.mobile.bull.model.impl.GongniuCheckHistoryNewModel;
import com.zentario.mobile.bull.presenter.impl.GongniuCheckHistoryNewPresenter;
import com.zentario.mobile.bull.view.IGongniuCheckHistoryNewView;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.DateUtil;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.InnerGridView;
import com.torrimex.utils.UtilsShowDialog;
import com.torrimex.view.datedialog.DateTimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.kymjs.kjframe.ui.ViewInject;

public class GongniuCheckinHistoryNewActivity extends BaseActivity implements IGongniuCheckHistoryNewView {


    @Bind(R.id.textUser)
    TextView textUser;
    @Bind(R.id.tvYear)
    TextView tvYear;
    @Bind(R.id.gvWeek)
    InnerGridView gvWeek;
    @Bind(R.id.gvDate)
    InnerGridView gvDate;
    @Bind(R.id.sbworkName)
    TextView sbworkName;
    @Bind(R.id.sbtime)
    TextView sbtime;
    @Bind(R.id.sbcontext)
    TextView sbcontext;
    @Bind(R.id.am_ll)
    RelativeLayout amLl;
    @Bind(R.id.zwworkName)
    TextView zwworkName;
    @Bind(R.id.zwtime)
    TextView zwtime;
    @Bind(R.id.zwcontext)
    TextView zwcontext;
    @Bind(R.id.noon_ll)
    RelativeLayout noonLl;
    @Bind(R.id.xbworkName)
    TextView xbworkName;
    @Bind(R.id.xbtime)
    TextView xbtime;
    @Bind(R.id.xbcontext)
    TextView xbcontext;
    @Bind(R.id.pm_ll)
    RelativeLayout pmLl;

    private UtilsShowDialog showDialog;
    /**
     * Holds one entry per grid cell (leading blanks with day 0, then days 1 to month end) and is
     * shared by the grid adapter and showCheckDetail.
     */
    private ArrayList<CheckAdapterkBean> checkAdapterkBeans = new ArrayList<>();
    private AdapterDate adapterDate;
    private GongniuCheckHistoryNewPresenter presenter;
    /**
     * yearSelect and monthSelect are the month on screen, with the month 1-based (1 to 12). Every
     * query and every grid rebuild reads them.
     */
    int yearSelect;
    int monthSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind the fields before initView uses them, and initView must set
        // yearSelect and monthSelect before initdata queries with them.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initdata();
    }


    /**
     * 初始化数据；
     */
    private void initdata() {
        // The presenter has to exist before ApiGetData, which calls it directly.
        presenter = new GongniuCheckHistoryNewPresenter(this, new GongniuCheckHistoryNewModel());
        ApiGetData(yearSelect, monthSelect);
    }

    /**
     * 初始化view；
     */
    public void initView() {
        showDialog = new UtilsShowDialog(this);
        Date date = new Date();
        // The "yyyy-M" pattern writes month seven as "7" rather than "07"; splitting on "-" then
        // yields the year and month as separate integers.
        SimpleDateFormat sb = new SimpleDateFormat("yyyy-M");
        String format = sb.format(date);
        tvYear.setText(format);
        yearSelect = Integer.valueOf(format.split("-")[0]);
        monthSelect = Integer.valueOf(format.split("-")[1]);
        gvWeek.setAdapter(new AdapterWeek(this));
        textUser.setText(R.string.kaoqinlishi);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gongniu_checkin_new_history;
    }

    /**
     * 调用api；
     */
    private void ApiGetData(int year, int month) {
        // The request queries kqxx rows whose owner is the current user and whose kqrq, formatted
        // as yyyy-MM-dd, falls between the month's first and last day. The comparison is on
        // zero-padded date strings, so string order matches date order.
        Map<String, String> map = new HashMap<>();
        map.put("serviceName", "cquery");
        map.put("objectApiName", "kqxx");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("expressions", "ownerid='"+ RunTimeManager.getInstance().getUserId()
                + "'AND to_char(kqrq,'yyyy-MM-dd') >='" + DateUtil.getFirstDay(year, month)
                + "'AND to_char(kqrq,'yyyy-MM-dd') <= '" + DateUtil.getLastDay(year, month) + "'");

        Log.e("getFirstDay",DateUtil.getFirstDay(year, month));
        Log.e("getLastDay",DateUtil.getLastDay(year, month));

        // The result does not come back here; the presenter delivers it to
        // inquireGongniuCheckHistoryList.
        presenter.inquireGongniuCheckHistoryList(map);
    }


    @OnClick({R.id.btnImgBack, R.id.tvYear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnImgBack:
                finish();
                break;
            case R.id.tvYear:
                DateTimeUtil dateTimeUtil = new DateTimeUtil();
                DateTimeUtil.initSelectTimePopuwindow_m(mContext, tvYear, false);
                dateTimeUtil.setOnCallBackListener(new DateTimeUtil.onCallBackListener() {
                    @Override
                    public void onTimeSelect(String date) {
                        tvYear.setText(date);
                        yearSelect = Integer.valueOf(date.split("-")[0]);
                        monthSelect = Integer.valueOf(date.split("-")[1]);
                        ApiGetData(yearSelect,monthSelect);
                    }
                });

                break;
        }
    }

    @Override
    public void inquireGongniuCheckHistoryList(BaseListEntity<CheckinHistoryBean> listEntity) {

        // The list is non-empty only after an earlier successful response, which also created
        // adapterDate, so the adapter is never null here.
        if (checkAdapterkBeans.size() > 0) {
            checkAdapterkBeans.clear();
            adapterDate.notifyDataSetChanged();
        }


        if (listEntity.isResult()) {
            int maxDay = DateUtil.getMaxDay(yearSelect, monthSelect);

            // firstDayOfMonth - 1 blank cells with day 0 shift day 1 under its weekday column; if
            // the value is 4, three blanks come first.
            int firstDayOfMonth = DateUtil.getFirstDayOfMonth(yearSelect, monthSelect);
            //用0补齐；
            for (int i = 0; i < firstDayOfMonth - 1; i++) {

                CheckAdapterkBean checkAdapterkBean = new CheckAdapterkBean();
                checkAdapterkBean.setDays(0);
                checkAdapterkBeans.add(checkAdapterkBean);
            }

            // After the padding, cells carry days 1 to maxDay; for a 30-day month that adds 30
            // cells.
            for (int i = 0; i < maxDay; i++) {

                CheckAdapterkBean checkAdapterkBean = new CheckAdapterkBean();
                checkAdapterkBean.setDays(i + 1);
                checkAdapterkBeans.add(checkAdapterkBean);
            }


            for (int i = 0; i < listEntity.getData().size(); i++) {
                for (int j = 0; j < checkAdapterkBeans.size(); j++) {

                    // Characters 8 and 9 of kqrq are the day in a yyyy-MM-dd prefix, so "05"
                    // becomes 5 and lands on the cell for day 5. If two records share a day, the
                    // later one overwrites the earlier.
                    if (Integer.valueOf(listEntity.getData().get(i).getKqrq().substring(8, 10)) == checkAdapterkBeans.get(j).getDays()) {
                        checkAdapterkBeans.get(j).setCheckinHistoryBean(listEntity.getData().get(i));
                    }
                }
            }

            // A new adapter is built for each response over the same list, with the month passed
            // in.
            adapterDate = new AdapterDate(checkAdapterkBeans, yearSelect, monthSelect, this);
            gvDate.setAdapter(adapterDate);

            adapterDate.setOnSignedSuccess(new OnSignedSuccess() {
                @Override
                public void OnSignedSuccess(int position) {
                    showCheckDetail(false, position);
                }
            });
            // The first display ignores the position and looks for today's cell instead.
            showCheckDetail(true, 0);
        } else {
            // On failure the list has already been cleared, so the grid shows no cells and the
            // server's message is shown as a toast.
            ViewInject.toast(listEntity.getReturnInfo());
        }
    }

    /**
     * 展示签到详情；
     *
     * @param firstSelect 是否首次展示 true:首次；false:点击操作；
     * @param position    操作的日期pos；
     */
    private void showCheckDetail(boolean firstSelect, int position) {
        // clearData runs in both branches, so a period row is visible only if the chosen record
        // has a time for it.
        if (firstSelect) {
            clearData();
            //首次展示；
            for (int i = 0; i < checkAdapterkBeans.size(); i++) {
                // Only cells whose day equals DateUtil's current day for the selected month and
                // that carry a record are shown; otherwise the detail area stays empty.
                if (checkAdapterkBeans.get(i).getDays() == DateUtil.getCurrentDay(yearSelect, monthSelect) && checkAdapterkBeans.get(i).getCheckinHistoryBean() != null) {
                    if (checkAdapterkBeans.get(i).getCheckinHistoryBean().getBgsj() != null) {

                        amLl.setVisibility(View.VISIBLE);
                        sbworkName.setText("上班");
                        // substring(11) drops the date part, so a value shaped like yyyy-MM-dd
                        // HH:mm:ss shows as HH:mm:ss.
                        sbtime.setText(checkAdapterkBeans.get(i).getCheckinHistoryBean().getBgsj().substring(11,checkAdapterkBeans.get(i).getCheckinHistoryBean().getBgsj().length()));
                        sbcontext.setText(checkAdapterkBeans.get(i).getCheckinHistoryBean().getQddz());

                    }
                    if (checkAdapterkBeans.get(i).getCheckinHistoryBean().getZwbgsj() != null) {
                        noonLl.setVisibility(View.VISIBLE);
                        zwworkName.setText("中午");
                        zwtime.setText(checkAdapterkBeans.get(i).getCheckinHistoryBean().getZwbgsj().substring(11,checkAdapterkBeans.get(i).getCheckinHistoryBean().getZwbgsj().length()));
                        zwcontext.setText(checkAdapterkBeans.get(i).getCheckinHistoryBean().getZwqddz());
                    }
                    if (checkAdapterkBeans.get(i).getCheckinHistoryBean().getXbbgsj() != null) {
                        pmLl.setVisibility(View.VISIBLE);
                        xbworkName.setText("下班");
                        xbtime.setText(checkAdapterkBeans.get(i).getCheckinHistoryBean().getXbbgsj().substring(11,checkAdapterkBeans.get(i).getCheckinHistoryBean().getXbbgsj().length()));
                        xbcontext.setText(checkAdapterkBeans.get(i).getCheckinHistoryBean().getXbqtdz());
                    }
                }
            }

        } else {
            clearData();
            //数据点击；
            if (checkAdapterkBeans.get(position).getCheckinHistoryBean() != null) {
                if (checkAdapterkBeans.get(position).getCheckinHistoryBean().getBgsj() != null) {
                    amLl.setVisibility(View.VISIBLE);
                    sbworkName.setText("上班");
                    sbtime.setText(checkAdapterkBeans.get(position).getCheckinHistoryBean().getBgsj().substring(11,checkAdapterkBeans.get(position).getCheckinHistoryBean().getBgsj().length()));
                    sbcontext.setText(checkAdapterkBeans.get(position).getCheckinHistoryBean().getQddz());
                }
                //中午
                if (checkAdapterkBeans.get(position).getCheckinHistoryBean().getZwbgsj() != null) {
                    noonLl.setVisibility(View.VISIBLE);
                    zwworkName.setText("中午");
                    zwtime.setText(checkAdapterkBeans.get(position).getCheckinHistoryBean().getZwbgsj().substring(11,checkAdapterkBeans.get(position).getCheckinHistoryBean().getZwbgsj().length()));
                    zwcontext.setText(checkAdapterkBeans.get(position).getCheckinHistoryBean().getZwqddz());
                }
                //下班
                if (checkAdapterkBeans.get(position).getCheckinHistoryBean().getXbbgsj() != null) {
                    pmLl.setVisibility(View.VISIBLE);
                    xbworkName.setText("下班");
                    xbtime.setText(checkAdapterkBeans.get(position).getCheckinHistoryBean().getXbbgsj().substring(11,checkAdapterkBeans.get(position).getCheckinHistoryBean().getXbbgsj().length()));
                    xbcontext.setText(checkAdapterkBeans.get(position).getCheckinHistoryBean().getXbqtdz());
                }
            }
        }
    }

    /**
     * Hides all three period rows and blanks their texts so that no earlier selection remains
     * visible.
     */
    private void clearData() {
        amLl.setVisibility(View.GONE);
        noonLl.setVisibility(View.GONE);
        pmLl.setVisibility(View.GONE);

        sbworkName.setText("");
        sbtime.setText("");
        sbcontext.setText("");

        zwworkName.setText("");
        zwtime.setText("");
        zwcontext.setText("");

        xbworkName.setText("");
        xbtime.setText("");
        xbcontext.setText("");
    }

    @Override
    public void showDialog(boolean isDiss) {
        // isDiss true shows the loading dialog and false dismisses it.
        if (isDiss) {
            showDialog.onShowLoadingDialog("正在加载...");
        } else {
            showDialog.onDismissLoadingDialog();
        }
    }
}
