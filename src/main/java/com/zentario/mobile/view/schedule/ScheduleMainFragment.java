/*
 * Shows a swipeable month or week calendar with the selected day's schedules and tasks listed
 * under it, and lets the user complete items, open them or start new ones. A month's items go into
 * mScheduleListData, first from the cache in init and then from SchedulePresenter, whose result
 * comes back through the ScheduleListEvent handler. Each refill rebuilds schedulesArrays, which
 * holds the days that get a marker, and refilters the list for the selected date. A reload is sent
 * on resume, on the today button, on a swipe into another month and on each SyncReceiver
 * broadcast. init registers the fragment on EventEngine and registers the receiver, and onDestroy
 * undoes both.
 */
package com.zentario.mobile.view.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.NearByUtil;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ScheduleListAdapter;
import com.zentario.mobile.dialog.CreatePopwindow;
import com.zentario.mobile.entity.schedule.ScheduleEntity;
import com.zentario.mobile.event.ScheduleEventList;
import com.zentario.mobile.event.isshow;
import com.zentario.mobile.manager.CacheManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.presenter.SchedulePresenter;
import com.zentario.mobile.util.PopuWindowUtils;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.weight.SwipeCalendarView;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.torrimex.bean.IsWebBean;
import com.torrimex.utils.SaveTemporaryData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ScheduleMainFragment extends BaseFragment implements SwipeCalendarView.OnDayItemSelectListener, ScheduleListAdapter.OnScheduleItemClickListener, ZentaRioTitleBar.OnTitleBarClickListener, CreatePopwindow.CreatPop {
    /**
     * getScheduleList results do not come back from the call; they arrive later as a
     * ScheduleListEvent through EventEngine. completeTask reports through its RequestListener
     * instead.
     */
    private SchedulePresenter mSchedulePresenter = new SchedulePresenter();

    //日历下面的日程
    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.tv2)
    LinearLayout tv2;
    @Bind(R.id.schedule_bottom)
    LinearLayout schedule_bottom;
    @Bind(R.id.schedule_date)
    TextView schedule_date;
    @Bind(R.id.no_schedule)
    LinearLayout no_schedule;
    @Bind(R.id.flipper)
    SwipeCalendarView mSwipeCalendarView;

    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    @Bind(R.id.add_new)
    TextView add_new;//新建事件
    @Bind({R.id.no_image})
    ImageView no_image;


    @Bind(R.id.addBtnImg)
    ImageView addBtnImg;
    @Bind(R.id.schedule_look_other)
    LinearLayout schedule_look_other;
    @Bind(R.id.quanbushijain)
    TextView quanbushijain;
    //新建事件
    @Bind(R.id.layoutFrameClick)
    LinearLayout layoutFrameClick;
    @Bind(R.id.message_num_tz)
    TextView message_num_tz;
    @Bind(R.id.message_num_99)
    TextView message_num_99;

    private PopupWindow mRightMenu;
    // 监听视图页面变化的广播
    private SyncReceiver mSyncReceiver;

    /**
     * Read once, when the fragment is constructed; the value "en" selects English texts in init
     * and showRightNew, and any other value selects the Chinese ones.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();
    private String headerTilte = "我的日程";
    private String mAddheader = "的日程";
    private String mTitle = "日程列表";

    private ScheduleListAdapter scheduleAdapter;
    /**
     * Days of the displayed month that hold at least one item. refreshTaskUI rebuilds it and
     * hasTaskOrScheduleInDay reads it for each calendar cell.
     */
    private List<Date> schedulesArrays;
    /**
     * One month of items, from the cache or from the latest ScheduleListEvent;
     * removefromScheduleList edits it in place after a completion.
     */
    private List<ScheduleEntity> mScheduleListData; // 数据
    /**
     * Taken from the argument "extra.id". Every getScheduleList request passes it, and a non-empty
     * value hides add_new in initHeader.
     */
    private String belongtoid;
    private CreatePopwindow popwindow;

    public Date mCurrentShowDate;//当前需要显示的日

    Date data;

    /**
     * The order matters here. The language texts are set before initHeader builds the title,
     * initSwipe installs the cell renderer before the cache fill redraws the calendar, and the
     * cached month is shown at once while the network request replaces it later.
     */
    @Override
    public void init() {
        EventEngine.register(this);
        popwindow = new CreatePopwindow(getActivity());
        popwindow.setOnCreatPopListener(this);
        if ("en".equals(mEns)) {
            headerTilte = "Schedules";
            mAddheader = "the schedule";
            mTitle = "Schedule list";
        } else {
            headerTilte = "我的日程";
            mAddheader = "的日程";
            mTitle = "日程列表";
        }
        super.init();
        // With no arguments, getArguments() returns null and the exception is swallowed, so tag
        // stays "ta". With arguments but no "tag" key it becomes "tg". Only the value "tag" hides
        // the look-other and new-item controls.
        try {
            tag = getArguments().getString("tag", "tg");
        } catch (Exception e) {
        }
        initHeader();
        initSwipe();
        requestDatafromCache();
        Log.d("daodizaina", "222");

        requestDataformNet();

        initReceiver();
        // 判断是否为0 显示 为空
        if (mListView.getCount() == 0) {
            no_schedule.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);

        }
        //监听滑动
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // istop is true only while row 0 is the first visible row; the isshow handler
                // needs it before it switches back to the month view on a downward swipe.
                if (firstVisibleItem == 0) {
                    Log.d("ListView", "##### 滚动到顶部 #####");
                    istop = true;
                } else {
                    istop = false;
                }
            }
        });

    }

    boolean istop;

    /**
     * Any of the four actions triggers a full reload of the displayed month. The receiver is
     * registered on mContext and must be unregistered there, which onDestroy does.
     */
    private void initReceiver() {
        mSyncReceiver = new SyncReceiver();

        // 初始化filter
        IntentFilter filter = new IntentFilter();
        // 设置filter
        filter.addAction("com.zentario.mobile.refresh.schedule");
        filter.addAction("com.zentario.mobile.refresh");
        filter.addAction("com.zentario.mobile.delete");
        filter.addAction("com.zentario.mobile.syncWeb");
        // 动态注册
        mContext.registerReceiver(mSyncReceiver, filter);
        Log.d("daodizaina", "444222");
    }


    String tag = "ta";


    /**
     * Runs from init and from every onResume, so the title is rebuilt each time. With arguments,
     * it appends mAddheader to "extra.name", or to mTitle when that key is missing.
     */
    private void initHeader() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            belongtoid = bundle.getString("extra.id", "");
            headerTilte = bundle.getString("extra.name", mTitle);
            headerTilte = headerTilte + mAddheader;
        }
        if (tag.equals("tag")) {
            schedule_look_other.setVisibility(View.GONE);
            layoutFrameClick.setVisibility(View.GONE);
        } else {
            schedule_look_other.setVisibility(View.VISIBLE);
            //新建事件
            layoutFrameClick.setVisibility(View.VISIBLE);
        }
        // The label is the seven-character yyyy-MM form; isThisDayInNowDataMonth later reads
        // characters 5 to 7 of it as the month.
        schedule_date.setText(DateUtils.dateToString(new Date(), "yyyy-MM"));
        headerbar.setTitle(headerTilte);
        headerbar.setOnTitleBarClickListener(this);
        Log.d("belongtoid", "belongtoid" + belongtoid);
        // A non-empty belongtoid hides add_new and disables the empty-state view.
        if (!TextUtils.isEmpty(belongtoid)) {
            add_new.setVisibility(View.INVISIBLE);
            findViewById(R.id.no_schedule).setEnabled(false);
        }
    }

    /**
     * 通知控件更新
     *
     * @param event
     */
    public void onEventMainThread(ScheduleEventList.ScheduleListEvent event) {
        // EventEngine calls this on the main thread with each getScheduleList result. The progress
        // indicator stops even on error, and an error leaves the previous list in place.
        headerbar.completeProgress();
        if (event.isError()) {
            return;
        }
        mScheduleListData = event.getData();

        Date currentDate = new Date();
        //更新当前月的数据缓存
        if (com.zentario.mobile.util.DateUtils.isSameMonth(mSwipeCalendarView.getmSelectDate(), currentDate)) {
            CacheManager.getInstance().cacheThisMonthSchedule("schedule.month", mScheduleListData);
        }

        refreshScheduleDataOneDay(mSwipeCalendarView.getmSelectDate());
        refreshCalendarAdapter();
    }

    /**
     * Never returns null: with no data it returns an empty list. Otherwise it keeps the items
     * shoudScheduleInDay accepts for the date and sorts them by ScheduleEntity's natural order.
     */
    private List<ScheduleEntity> getschedulesByDay(Date date) {
        List<ScheduleEntity> schedulesArrayList = new ArrayList<>();
        if (ListUtils.isEmpty(mScheduleListData)) {
            return schedulesArrayList;
        }
        for (ScheduleEntity scheduleEntity : mScheduleListData) {
            if (shoudScheduleInDay(date, scheduleEntity)) {
                schedulesArrayList.add(scheduleEntity);
            }
        }
        Collections.sort(schedulesArrayList);
        return schedulesArrayList;
    }

    /**
     * A task matches only on the day of its expire date. Any other item matches on its start day,
     * on its end day, or when the date lies strictly between start and end. For an event from the
     * 3rd at 09:00 to the 5th at 18:00, the 3rd and 5th match by same day and the 4th matches by
     * falling between. An item without the needed dates never matches.
     */
    private boolean shoudScheduleInDay(Date date, ScheduleEntity scheduleEntity) {
        Calendar currentCal = Calendar.getInstance();
        currentCal.setTime(date);
        if (scheduleEntity.isTask()) {
            Date end = scheduleEntity.getExpiredateForDate();
            if (end == null) {
                return false;
            }

            Calendar endCal = Calendar.getInstance();
            endCal.setTime(end);
            return com.zentario.mobile.util.DateUtils.isSameDay(currentCal, endCal);

        } else {
            //判断日期是否在本日的2段时间内
            Date startTime = scheduleEntity.getBegintimeForDate();
            Date endTime = scheduleEntity.getEndtimeForDate();

            if (startTime == null || endTime == null) {
                return false;
            }

            Calendar startCal = Calendar.getInstance();
            startCal.setTime(startTime);
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(endTime);
            return com.zentario.mobile.util.DateUtils.isSameDay(currentCal, startCal)
                    || com.zentario.mobile.util.DateUtils.isSameDay(currentCal, endCal)
                    || (startCal.before(currentCal) && endCal.after(currentCal));
        }
    }

    private void refreshScheduleDataOneDay(Date date) {
        // The adapter is created on the first call, whether that comes from the cache fill, an
        // event or a tap, so later calls only swap data.
        if (scheduleAdapter == null) {
            scheduleAdapter = new ScheduleListAdapter(mContext);
            scheduleAdapter.setOnScheduleItemClickListener(this);
            mListView.setAdapter(scheduleAdapter);
            mListView.setDivider(new ColorDrawable(0xffd9d9d9));
            mListView.setDividerHeight(1);
        }
        List<ScheduleEntity> list = getschedulesByDay(date);
        // An empty day shows no_schedule and hides both quanbushijain and the list; a non-empty
        // day does the reverse.
        no_schedule.setVisibility(ListUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
        quanbushijain.setVisibility(ListUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
        mListView.setVisibility(ListUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
        scheduleAdapter.changeData(list);
        scheduleAdapter.refreshTimeLine();

    }


    /**
     * This also runs on return from the create and detail screens, so the reload at the end brings
     * in items changed there. Before that, it closes the popup menu and resets the add-button
     * image.
     */
    @Override
    public void onResume() {
        super.onResume();
        PopuWindowUtils.dissmiss(mRightMenu);
        PopuWindowUtils.setImageView(addBtnImg);
        initHeader();
        MessageSetNCL();
        if (scheduleAdapter != null) {
            scheduleAdapter.refreshTimeLine();
        }
        requestDataformNet();
    }

    /**
     * Sets the alpha of the whole host window: 0.5f dims it and 1f restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    private void initSwipe() {
        Log.d("daodizaina", "333");
        // Swiping moves the calendar. When isThisDayInNowDataMonth reports that the month changed,
        // it refetches; otherwise it only redraws the cells.
        mSwipeCalendarView.setOnLocationChangeListener(new SwipeCalendarView.OnLocationChangeListener() {
            @Override
            public void onPrevious(Date date) {
                if (isThisDayInNowDataMonth(date)) {
                    requestDataformNet();
                } else {
                    mSwipeCalendarView.mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNext(Date date) {
                if (isThisDayInNowDataMonth(date)) {
                    requestDataformNet();
                } else {
                    mSwipeCalendarView.mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onStyleChange(SwipeCalendarView.Style style) {

            }
        });

        mSwipeCalendarView.setOnCalendarChangeListener(new SwipeCalendarView.OnCalendarChangeListener() {
            @Override
            public void onNotifyDataChanged() {
            }

            // Reuses the cell view when one is given. Day numbers outside the displayed month are
            // grey, and the iv2 marker shows when schedulesArrays holds the day. The selected date
            // gets the red circle, and today's check runs after it, so today keeps the plain
            // circle even when it is selected.
            @Override
            public View getView(int i, View view, Date date) {
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    view = inflater.inflate(R.layout.calendar_item, null);
                }
                TextView tv1 = (TextView) view.findViewById(R.id.tv1);
                tv1.setTextColor(Color.BLACK);
                if (!com.zentario.mobile.util.DateUtils.isSameMonth(date, mSwipeCalendarView.getmCurrentUIDate())) {
                    tv1.setTextColor(Color.GRAY);
                }
                TextView tv2 = (TextView) view.findViewById(R.id.iv2);

                tv2.setVisibility(hasTaskOrScheduleInDay(date) ? View.VISIBLE : View.GONE);

                ImageView blueImageView = (ImageView) view.findViewById(R.id.iv1);
                SimpleDateFormat dateformat = new SimpleDateFormat("dd");//表示时间格式
                String dayOfMonth = dateformat.format(date);

                SimpleDateFormat dateformats = new SimpleDateFormat("yyyy-MM-dd");//表示时间格式
                String todayText = dateformats.format(new Date());
                String dateText = dateformats.format(date);
                tv1.setText(dayOfMonth);
                //通过view 和 data 绑定数据即可
                if (date.equals(mSwipeCalendarView.getmSelectDate())) {
                    blueImageView.setImageResource(R.drawable.circlered);
                    tv1.setTextColor(Color.WHITE);
                } else {
                    blueImageView.setImageDrawable(null);
                }
                //单独标记今天
                try {
                    Log.d("shijianshezhi", todayText + ":::" + dateText + "///" + date.equals(todayText));
                    // Formatting both dates to yyyy-MM-dd and parsing them back drops the time of
                    // day, so a diff of 0 means the same calendar day.
                    Date d1 = dateformats.parse(todayText);
                    Date d2 = dateformats.parse(dateText);
                    Log.d("shijbijiao", d1 + "::::" + d2);

                    long diff = d1.getTime() - d2.getTime();

                    if (diff == 0) {
                        blueImageView.setImageResource(R.drawable.circle);
                        tv1.setTextColor(Color.WHITE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                return view;
            }
        });
        mSwipeCalendarView.setOnDayItemSelectListener(this);
    }

    /**
     * Returns false before the first refreshTaskUI, so cells drawn before any data show no marker.
     */
    private boolean hasTaskOrScheduleInDay(Date date) {
        if (schedulesArrays == null) {
            return false;
        }
        for (Date date1 : schedulesArrays) {
            if (com.zentario.mobile.util.DateUtils.isSameDay(date1, date)) {
                return true;
            }
        }
        return false;
    }

    // 日历点击时选中的日期
    public String mClickTime = "";
    /**
     * Both strings stay empty until OnItemSelected runs. setIntentTask sends the date-only form
     * and setIntentEvent the form with the time.
     */
    public String mClickTimess = "";

    /**
     * 日历点击回调
     *
     * @param pisition
     * @param date
     */
    @Override
    public void OnItemSelected(int pisition, Date date) {
        // Tapping a day only refilters the list that is already loaded; no request is sent.
        mClickTime = DateUtils.dateToString(date, "yyyy-MM-dd");
        mClickTimess = DateUtils.dateToString(date, "yyyy-MM-dd HH:mm:ss");
        refreshScheduleDataOneDay(date);
    }


    /**
     * Selects today, moves the displayed month to today and redraws the calendar in month layout.
     * It then reloads, because the displayed month may have changed.
     */
    @OnClick(R.id.schedule_today)
    public void clickToday() {
        mSwipeCalendarView.SelectData(new Date());
        mSwipeCalendarView.setmCurrentUIDate(new Date());//把显示的时间跳转到今天
        mSwipeCalendarView.showMonthUI(mSwipeCalendarView.getmSelectDate());
        schedule_date.setText(DateUtils.dateToString(new Date(), "yyyy-MM"));

        refreshScheduleDataOneDay(mSwipeCalendarView.getmSelectDate());
        //请求网络数据
        requestDataformNet();
    }


    /**
     * Opens SubStaffListActivity. This control is hidden when tag is "tag".
     */
    @OnClick(R.id.schedule_look_other)
    public void clickLookOther() {
        startActivity(new Intent(mContext, SubStaffListActivity.class));

    }

    /**
     * Compares only the month characters of the current label with those of dateTemp, and also
     * writes dateTemp's month to the label. For example, a label with month 05 and a date in month
     * 06 returns true and the label becomes month 06. A second call with the same date then
     * returns false.
     */
    private boolean isThisDayInNowDataMonth(Date dateTemp) {
        String sdate = StringUtils.substring(schedule_date.getText().toString().trim(), 5, 7);
        String ndate = DateUtils.dateToString(dateTemp, "yyyy-MM");
        String adate = StringUtils.substring(ndate, 5, 7);
        schedule_date.setText(ndate);
        return !StringUtils.equals(sdate, adate);
    }


    // 底部列表的click 日程和任务的完成状态。
    @Override
    public void OnItemClickHeader(int position, final ScheduleEntity entity) {
        // Shows the waiting dialog and asks the server to complete the item. On success it removes
        // the item locally and refilters without a reload; on failure it shows the server's
        // message.
        createWainting();

        final String iid = entity.id;
        mSchedulePresenter.completeTask(entity.id, new RequestListener() {
            @Override
            public void onSuccess(Object result) {
                dismissWainting();

                Log.d("fanhuishijian", "fanhuishijian");
                refreshCompleteData(iid);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                dismissWainting();
                Toast.makeText(mContext, errorInfo.getErrorMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemScheduleClick(int position, final ScheduleEntity item) {
        // Ids starting with "bef" or "bfa" get their URL from getObjectUrl_z and all others from
        // getObjectUrl. Tasks and other items pass different beau.imageid values.
        Log.d("buzhou", "点击了日程下面的列表");
        SaveTemporaryData.isEventAndTask = true;
        Intent intent = new Intent(mContext, BeauInfoActivity.class);
        intent.putExtra("web", item.id);
        if (item.id.startsWith("bef") || item.id.startsWith("bfa")) {
            intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(item.id));//服务地址+ id
        } else {
            intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(item.id));//服务地址+ id
        }
        if (item.isTask()) {
            intent.putExtra("beau.imageid", "cloudtab4");
        } else {
            intent.putExtra("beau.imageid", "cloudtabtask");
        }
        startActivity(intent);
    }

    /**
     * Works on the data already loaded: the item is removed and the selected day is refiltered,
     * while the calendar markers are not rebuilt.
     */
    private void refreshCompleteData(String id) {
        removefromScheduleList(id);
        Log.d("fanhuishijian", "fanhuishijian11");
        refreshScheduleDataOneDay(mSwipeCalendarView.getmSelectDate());
    }

    /**
     * The id match ignores case and removes only the first match; an absent id or empty data
     * changes nothing.
     */
    private void removefromScheduleList(String id) {
        if (ListUtils.isEmpty(mScheduleListData)) {
            return;
        }
        int pos = -1;
        for (int i = 0; i < mScheduleListData.size(); i++) {
            if (StringUtils.equalsIgnoreCase(mScheduleListData.get(i).id, id)) {
                pos = i;
                break;
            }
        }
        if (pos != -1) {
            mScheduleListData.remove(pos);
        }
    }


    /**
     * refreshTaskUI has to run first, so the cells redrawn by notifyDataSetChanged read the new
     * schedulesArrays.
     */
    private void refreshCalendarAdapter() {
        refreshTaskUI();
        if (mSwipeCalendarView.mAdapter != null) {
            mSwipeCalendarView.mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * For each day that getDateOfMonth returns for the displayed month, it keeps the day when
     * getschedulesByDay finds at least one item; each day scans the whole list.
     */
    private void refreshTaskUI() {
        schedulesArrays = new ArrayList<>();
        schedulesArrays.clear();
        if (ListUtils.isEmpty(mScheduleListData)) {
            return;
        }
        Date[] dates = DateUtils.getDateOfMonth(mSwipeCalendarView.getmCurrentUIDate());
        for (int i = 0; i < dates.length; i++) {
            if (!ListUtils.isEmpty(getschedulesByDay(dates[i]))) {
                schedulesArrays.add(dates[i]);
            }
        }
    }

    /**
     * Fills the list and the markers from the cached month before any network result arrives.
     */
    private void requestDatafromCache() {
        mScheduleListData = CacheManager.getInstance().getThisMonthScheduleByCache("schedule.month");
        refreshScheduleDataOneDay(mSwipeCalendarView.getmSelectDate());
        refreshCalendarAdapter();
    }

    /**
     * Requests the month shown in the calendar, not the selected day's month; the result comes
     * back through the ScheduleListEvent handler.
     */
    public void requestDataformNet() {
        headerbar.beginProgress();
        mSchedulePresenter.getScheduleList(belongtoid, mSwipeCalendarView.getmCurrentUIDate()); // 月份日历  月份
    }

    /**
     * Always requests the current real month, whatever the calendar shows.
     */
    public void requestDataformNet1() {
        headerbar.beginProgress();
        mSchedulePresenter.getScheduleList(belongtoid, new Date());
    }

    /**
     * 当前对应的frag销毁的时候取消订阅事件
     */
    @Override
    public void onDestroy() {
        // Unregistering both means no events or broadcasts reach the destroyed fragment. Setting
        // mSyncReceiver to null makes a repeat call skip the receiver.
        EventEngine.uregister(this);
        if (mSyncReceiver != null) {
            mContext.unregisterReceiver(mSyncReceiver);
            mSyncReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClickLeft(View view) {
        getActivity().finish();
    }

    @Override
    public void onClickRight(View view) {
        EventEngine.post(new MenuToggleEventR(false, false));
    }

    @Override
    public int getLayoutId() {
        return R.layout.schedule_main;
    }


    @OnClick(R.id.add_new)
    public void clickNew() {
        setAddEvent();
    }

    //新建事件的条目
    @OnClick(R.id.layoutFrameClick)
    public void clickNews() {
        // Rotates the add button, then opens the popup; creatOne, creatTow and ondismiss rotate it
        // back.
        NearByUtil.startPropertyAnim45(addBtnImg);
        //显示新建日程和新建任务的连接
        showRightNew();
    }

    //实现接口创建日程
    @Override
    public void creatOne() {
        NearByUtil.startPropertyAnim00(addBtnImg);
        // "sj" leads to the event screens in setCreteHttp; any other type, here "rw", leads to the
        // task screens.
        setCreteHttp("sj");
        PopuWindowUtils.dissmiss(mRightMenu);
    }

    //实现接口创建任务
    @Override
    public void creatTow() {
        NearByUtil.startPropertyAnim00(addBtnImg);
        setCreteHttp("rw");
        PopuWindowUtils.dissmiss(mRightMenu);
    }

    @Override
    public void ondismiss() {
        NearByUtil.startPropertyAnim00(addBtnImg);
    }

    private void showRightNew() {
        String title1 = "";//设置默认值
        String title2 = "";
        if ("en".equals(mEns)) {
            title1 = "New Event";
            title2 = "New Task";
        } else {
            title1 = "新建事件";
            title2 = "新建任务";
        }

        // Positions the popup relative to tv2. x is the bottom bar's width minus 295dp, and y is
        // the display height minus the bar's height. For example, a 1080px bar at density 3 gives
        // 1080 - 885 = 195, and a 1920px display with a 150px bar gives 1770.
        int hite = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        int hs = schedule_bottom.getHeight();
        popwindow.showPopupWindow(tv2, schedule_bottom.getWidth() - SystemUtils.dpToPx(295, getActivity()),
                hite - hs);

        popwindow.setImageAndText(R.drawable.new_task_sh, R.drawable.new_task_rw, title1, title2);
    }

    /**
     * 监听其他fragment同步完成后的通知
     */
    private class SyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any of the registered actions reloads the displayed month, including the one sent by
            // the web page callback from newEvery.
            Log.d("daodizaina", "444" + intent.getAction());
            requestDataformNet();
        }
    }

    // 根据上下滑动切换周视图和月视图
    public void onEventMainThread(isshow isshow) {
        //获取 当前显示的时间
        data = mSwipeCalendarView.getmCurrentUIDate();
        // showTag is true while the month layout is shown. An upward swipe switches to the week
        // layout once. A downward swipe switches back only when the list is scrolled to the top,
        // and each switch flips showTag.
        if (isshow.isshow && showTag) {
            // 上滑
            mSwipeCalendarView.showWeekUI(data);
            showTag ^= true;
        }
        if (!isshow.isshow && istop && !showTag) {
            // 下滑
            Log.d("showmonth", "szdszzzzzz" + data);
            mSwipeCalendarView.showMonthUI(data);
            showTag ^= true;
        }
    }

    private boolean showTag = true;

    /**
     * Posts the binding and serviceName "checkIsApp" to the interface URL. If istask in the
     * response is false, the web create page opens through newEvery; otherwise a native create
     * activity opens. On failure it only logs, so nothing opens.
     */
    public void setCreteHttp(final String type) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();

        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "checkIsApp");

        // The logged URL shows *** in place of the binding value.
        Log.d("判断原生和H5的 url-------------------------", UrlManager.getInterfaceUrl() + "?binding=***&serviceName=getSelectValue");
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Log.d("H5 ? 接口失败-------------------------", arg1);
                    }
                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        Log.d("H5 ? 接口成功-------------------------", arg0.result);
                        IsWebBean isWebBean = new Gson().fromJson(arg0.result, IsWebBean.class);
                        if (isWebBean.data.istask == false) {
                            if ("sj".equals(type)) {
                                setWebEvent();
                            } else {
                                setWebTask();
                            }
                        } else {
                            if ("sj".equals(type)) {
                                setIntentEvent();
                            } else {
                                setIntentTask();
                            }
                        }
                    }
                });
    }

    /**
     * The false argument asks getNewTaskOrSchedule for the event page for the selected date,
     * wrapped by addReturnUrl.
     */
    public void setWebEvent() {
        // 默认的新建界面
        newEvery(UrlManager.getManager().addReturnUrl(
                UrlManager.getManager().getNewTaskOrSchedule(false, mSwipeCalendarView.getmSelectDate())));
    }

    public void newEvery(String url) {
        // The callback carries this monitor setup to CloudWebViewActivity along with the url.
        WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"},
                1, new String[]{"m=query"}, true, 2);
        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        // The callback is created with "com.zentario.mobile.refresh.schedule", one of the actions
        // SyncReceiver listens for.
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule").addMonitorParam(param).addHomeMonitor());

        intent.putExtra("extra.url", url);
        startActivity(intent);
    }

    public void setWebTask() {
        // 默认的新建界面
        newEvery(UrlManager.getManager().addReturnUrl(
                UrlManager.getManager().getNewTaskOrSchedule(true, mSwipeCalendarView.getmSelectDate())));

    }

    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return super.getLayoutInflater(savedInstanceState);

    }

    /**
     * Opens the native event screen with the tapped day including its time. The string stays empty
     * if no day was tapped.
     */
    public void setIntentEvent() {
        Intent newEvent = new Intent(getActivity(), NewEventActivity.class);
        newEvent.putExtra("clickTime", mClickTimess);
        startActivity(newEvent);
    }

    public void setIntentTask() {
        Intent newTask = new Intent(getActivity(), NewTaskActivity.class);
        newTask.putExtra("clickTime", mClickTime);
        startActivity(newTask);
    }

    /**
     * Runs the same checkIsApp request as setCreteHttp, but both outcomes open an event screen,
     * never a task screen.
     */
    public void setAddEvent() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();

        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "checkIsApp");

        Log.d("判断原生和H5的 url-------------------------", UrlManager.getInterfaceUrl() + "?binding=***&serviceName=getSelectValue");
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Log.d("H5 ? 接口失败-------------------------", arg1);
                    }
                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        Log.d("H5 ? 接口成功-------------------------", arg0.result);
                        IsWebBean isWebBean = new Gson().fromJson(arg0.result, IsWebBean.class);
                        if (isWebBean.data.istask == false) {
                            setWebEvent();
                        } else {
                            setIntentEvent();
                        }
                    }
                });
    }


    /**
     * Counts from 1 to 99 show in message_num_tz. Above 99, message_num_99 is shown instead, and
     * zero or less hides both. For example, 5 shows "5", while 120 hides message_num_tz and shows
     * message_num_99.
     */
    public void onEventMainThread(MessageNumX messageNum) {
        message_num_tz.setText(messageNum.messageNumX + "");
        if (messageNum.messageNumX > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (messageNum.messageNumX > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies the same badge rules to the count stored in RunTimeManager, so the badge is set when
     * the fragment resumes, without waiting for a MessageNumX event.
     */
    private void MessageSetNCL() {
        long messageNum = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText("" + messageNum);
        if (messageNum > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (messageNum > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Closes the menu and opens its url in the web view with the same refresh callback that
     * newEvery uses.
     */
    private class MyMenuClick implements View.OnClickListener {
        private String url = "";

        public MyMenuClick(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            Log.d("dianjiwebview", "web点击" + this.url);
            PopuWindowUtils.dissmiss(mRightMenu);
            WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"},
                    1, new String[]{"m=query"}, true, 2);

            Intent intent = new Intent(mContext, CloudWebViewActivity.class);
            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule").addMonitorParam(param).addHomeMonitor());

            intent.putExtra("extra.url", this.url);
            startActivity(intent);
        }
    }
}
