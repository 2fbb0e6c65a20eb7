/*
 * Shows a swipeable calendar grid inside a ViewFlipper. The grid holds either one week of seven
 * cells or a month of 42 cells, in six rows of seven. Each page change builds a fresh GridView and
 * CalendarAdapter over the shared dayNumber array. It adds the grid as the flipper's second child,
 * moves to it and removes the first child, so the flipper keeps one page. Horizontal flings move
 * by a week or a month, and vertical flings switch between week and month style. Cell views come
 * from an OnCalendarChangeListener, taps go to an OnDayItemSelectListener, and page and style
 * changes go to an OnLocationChangeListener.
 */
package com.zentario.mobile.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ViewFlipper;

import com.zentario.mobile.R;
import com.zentario.mobile.util.DateUtils;
import com.litesuits.android.log.Log;

import java.util.Calendar;
import java.util.Date;

public class SwipeCalendarView extends ViewGroup {
    // 控件属性
    private ViewFlipper mFlipper;// view filpper
    private GridView mGridView;// day container
    /**
     * Column count for every grid; both the week and the month filling assume seven cells per row.
     */
    private int mColNum = 7;

    private OnCalendarChangeListener mOnGetItemViewListener;
    private OnDayItemSelectListener mOnDayItemSelectListener;

    // 周、月UI变化监听接口
    private OnLocationChangeListener mOnLocationChangeListener;
    private OnAdapterChange mOnAdapterChange;

    // 月显示控件当前想对应bai的位置,默认为当前时间
    public Date mCurrentShowDate = new Date();
    private Date mSelectDate = new Date();
    private int mTouchSlop;
    // 当前显示的日期数据
    private Date dayNumber[];
    /**
     * Decides the date filling, the paging step and the measured height.
     */
    private Style mStyle = Style.MONTH;
    public BaseAdapter mAdapter;
    /**
     * One detector serves every grid built by addGridView, since each grid forwards its touches
     * here.
     */
    private GestureDetector mGestureDetector = new GestureDetector(
            new MyGestureListener());
    public boolean isshowmonth=false;

    public SwipeCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration.get(getContext());
        mTouchSlop = ViewConfiguration.getTouchSlop();
    }

    public SwipeCalendarView(Context context) {
        this(context, null);
    }

    public SwipeCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only stores the selection; nothing is redrawn and no listener is called.
     */
    public void SelectData(Date date) {
        mSelectDate = date;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The flipper and the first page are created only here, so the show and paging methods
        // need the view to have been inflated first.
        initViews();
    }

    public Date getmSelectDate() {
        return mSelectDate;
    }

    // 初始化
    private void initViews() {
        initFlipper();
        if (mStyle == Style.WEEK)
            showWeekUI(mCurrentShowDate);
        else
            showMonthUI(mCurrentShowDate);
    }

    /**
     * 更新日期源
     *
     * @param datetime
     */
    private void refreshDateArray(Date datetime) {
        if (mStyle == Style.WEEK) {
            getDaysByWeek(datetime);
        } else {

            getDaysByMonth(datetime);
        }
    }

    /*
     * 获取next 或者previous date
     */
    private void getNextOrPreDate(Date datetime, int index) {
        if (mStyle == Style.WEEK) {
            Calendar c = Calendar.getInstance();
            c.setTime(datetime);
            // Week step: seven days per index, so -1 goes back exactly one week.
            c.add(Calendar.DATE, index * 7);
            mCurrentShowDate = c.getTime();
        } else {
            Calendar c = Calendar.getInstance();
            c.setTime(datetime);
            // Calendar.add keeps the day of month but clamps it, so the 31st moved forward one
            // month lands on the 30th of a 30-day month.
            c.add(Calendar.MONTH, index);
            mCurrentShowDate = c.getTime();
        }
    }

    /*
     * 加载下一个view 使用动画效果
     */
    public void showNext() {
        // 获取日期
        getNextOrPreDate(mCurrentShowDate, 1);
        // 处理日期
        refreshDateArray(mCurrentShowDate);
        // 添加gridivew container
        addGridView();
        mAdapter = new CalendarAdapter(getContext());
        mGridView.setAdapter(mAdapter);
        // 刷新视图
        mFlipper.addView(mGridView, 1);
        mFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(),
                R.anim.push_left_in));
        mFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(),
                R.anim.push_left_out));
        mFlipper.showNext();
        mFlipper.removeViewAt(0);
        if (mOnLocationChangeListener != null) {
            mOnLocationChangeListener.onNext(mCurrentShowDate);
        }

    }

    /*
     * 显示前一个view 使用动画效果
     */
    public void showPrevious() {
        // 获取日期
        getNextOrPreDate(mCurrentShowDate, -1);
        // 处理
        refreshDateArray(mCurrentShowDate);
        // Building the adapter before the grid is harmless here, because the adapter depends only
        // on dayNumber, which is already refreshed.
        mAdapter = new CalendarAdapter(getContext());
        // 添加控件
        addGridView();
        mGridView.setAdapter(mAdapter);
        // 刷新视图
        mFlipper.addView(mGridView, 1);
        mFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(),
                R.anim.push_right_in));
        mFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(),
                R.anim.push_right_out));
        mFlipper.showPrevious();
        mFlipper.removeViewAt(0);
        if (mOnLocationChangeListener != null) {
            mOnLocationChangeListener.onPrevious(mCurrentShowDate);
        }
    }

    public OnLocationChangeListener getOnLocationChangeListener() {
        return mOnLocationChangeListener;
    }

    public void setOnLocationChangeListener(
            OnLocationChangeListener onLocationChangeListener) {
        mOnLocationChangeListener = onLocationChangeListener;
    }

    // 获取当前日期。
    public Date getmCurrentUIDate() {
        return mCurrentShowDate;
    }

    /*
     * 设置当前日期
     */
    public void setmCurrentUIDate(Date currentDate) {
        // Changes only the anchor; the grid keeps its cells until a show or paging method refills
        // them.
        mCurrentShowDate = currentDate;
    }

    /**
     * 显示周控件ui，传入一个Date来决定到底显示哪一周
     */
    public void showWeekUI(Date datetime) {
        mStyle = Style.WEEK;
        getDaysByWeek(datetime);
        // 添加UI
        addGridView();
        // 设置adapter
        mAdapter = new CalendarAdapter(getContext());
        mGridView.setAdapter(mAdapter);
        // 刷新视图
        if (mFlipper.getChildCount() == 0) {
            mFlipper.addView(mGridView, 0);
            addView(mFlipper);
        } else {
            mFlipper.addView(mGridView, 1);
            mFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(),
                    R.anim.push_set_bottom_in));
            // Only the incoming week page slides in from the bottom; the outgoing page leaves with
            // no animation.
            mFlipper.setOutAnimation(null);
            mFlipper.showNext();
            mFlipper.removeViewAt(0);
        }
        // onStyleChange fires on every call, even when the style was already week.
        if (mOnLocationChangeListener != null) {
            mOnLocationChangeListener.onStyleChange(mStyle);
        }
    }

    /**
     * 显示月控件ui,传入一个Date来决定到底显示哪一月
     */
    public void showMonthUI(Date datetime) {
        isshowmonth=true;
        mStyle = Style.MONTH;
        getDaysByMonth(datetime);
        // 添加UI
        addGridView();
        // 设置adapter
        mAdapter = new CalendarAdapter(getContext());
        mGridView.setAdapter(mAdapter);
        // 刷新视图
        if (mFlipper.getChildCount() == 0) {
            mFlipper.addView(mGridView, 0);
            addView(mFlipper);
        } else {
            mFlipper.addView(mGridView, 1);
            // WEEK转MONTH无缩放动画
            mFlipper.setInAnimation(null);
            mFlipper.setOutAnimation(null);
            mFlipper.showNext();
            mFlipper.removeViewAt(0);
        }
        if (mOnLocationChangeListener != null) {
            mOnLocationChangeListener.onStyleChange(mStyle);
        }
    }

    /**
     * 初始化Flipper控件
     */
    private void initFlipper() {
        mFlipper = new ViewFlipper(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        mFlipper.setLayoutParams(params);
        mFlipper.setPadding(0, 0, 0, 0);
        mFlipper.removeAllViews();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The flipper spans this view's full width at the height onMeasure gave it; child
        // coordinates are relative to this view, so l and t are not added.
        mFlipper.layout(0, 0, r - l, mFlipper.getMeasuredHeight());
    }

    /**
     * 初始化日历数据视图
     */
    private void addGridView() {

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        mGridView = new GridView(getContext());
        mGridView.setNumColumns(mColNum);
        mGridView.setGravity(Gravity.CENTER_VERTICAL);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridView.setVerticalSpacing(1);
        mGridView.setHorizontalSpacing(1);
        mGridView.setLayoutParams(params);

        // 设置手势监听,主要为了截取左右触屏事件
        mGridView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches the detector does not consume return false, so the grid still handles
                // them for its own item clicks.
                return mGestureDetector.onTouchEvent(event);
            }
        });

        // 设置item点击回调
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Only days in the same month as the shown date react, so in month style the
                // leading and trailing days of neighbouring months do nothing, and in week style
                // days across a month edge are ignored as well.
                if (DateUtils.isSameMonth(dayNumber[position], mCurrentShowDate)) {
                    // Without a select listener, a tap changes neither the selection nor the shown
                    // date.
                    if (mOnDayItemSelectListener != null) {
                        mSelectDate = dayNumber[position];
                        mCurrentShowDate = mSelectDate;
                        // Goes through the overridden notifyDataSetChanged, so the change
                        // listener's hook runs before the grid redraws to show the new selection.
                        mAdapter.notifyDataSetChanged();
                        if (mOnDayItemSelectListener != null)
                            mOnDayItemSelectListener.OnItemSelected(position,
                                    mSelectDate);
                    }
                }
            }
        });
    }

    /**
     * 得到某年某月的某天
     */
    private Date getDate(Date date, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Keeps the year, month and time of day from date; under the default lenient Calendar, a
        // day past the month's end rolls into the next month.
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return cal.getTime();
    }

    /**
     * 得到所在周的周日到周六
     *
     * @param datetime
     */
    private void getDaysByWeek(Date datetime) {
        dayNumber = new Date[7];
        // 从所在周的周日开始
        Calendar cal = Calendar.getInstance();
        cal.setTime(datetime);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so moving back by value-1 days reaches
        // Sunday; a Thursday is 5, so the calendar moves back 4 days.
        cal.add(Calendar.DATE, 1 - cal.get(Calendar.DAY_OF_WEEK));

        Date[] dates = new Date[7];
        dates[0] = cal.getTime();

        for (int i = 1; i < dates.length; i++) {
            cal.add(Calendar.DATE, 1);
            dates[i] = cal.getTime();
        }

        for (int j = 0; j < dayNumber.length; j++) {
            dayNumber[j] = dates[j];
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 计算控件的宽和高
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int height = 0;
        // Cells are square: one row of width/7 in week style, six rows in month style. A width of
        // 1080 gives 154 px for a week or 924 px for a month.
        if (mStyle == Style.WEEK) {
            height = widthSize / 7;
        } else {
            height = 6 * (widthSize / 7);
        }

        setMeasuredDimension(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // The flipper is measured exactly to the full width and this height, which onLayout then
        // reads back.
        mFlipper.measure(MeasureSpec.makeMeasureSpec(widthSize,
                        MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height,
                        MeasureSpec.EXACTLY)
        );
    }

    /**
     * 得到某月显示的42天，包括上月末和下月初的日期
     *
     * @param datetime
     */
    private void getDaysByMonth(Date datetime) {
        dayNumber = new Date[42];

        Calendar cal = Calendar.getInstance();
        cal.setTime(datetime);
        int month = cal.get(Calendar.MONTH);// 从0开始

        int currentMonthDayNum = getMonthDays(datetime, 0);
        int preDayNum = getMonthDays(datetime, -1);

        // 当前1.。本月。。。。n
        cal.set(Calendar.DAY_OF_MONTH, 1);// 把日期设置为当月第一天
        // The weekday of the 1st, with Sunday=1, so firstday-1 leading cells come from the
        // previous month.
        int firstday = cal.get(Calendar.DAY_OF_WEEK);

        // 本月第一天之前的处理
        cal.add(Calendar.MONTH, -1);

        // Writes the last firstday-1 days of the previous month into cells 0 onward. With a
        // Wednesday first (4) and a 30-day previous month, i runs from 27 to 29 and writes days
        // 28, 29 and 30 into cells 0, 1 and 2. A Sunday first makes no iterations.
        for (int i = preDayNum - firstday + 1; i < preDayNum; i++) {
            cal.set(Calendar.DAY_OF_MONTH, i+1);
            dayNumber[i - preDayNum + firstday - 1] = cal.getTime();
        }

        // 本月
        cal.setTime(datetime);
        int index = firstday - 1;
        // Day i goes to cell i+firstday-2; in the Wednesday example, days 1 to 31 fill cells 3 to
        // 33 and index ends at 34, the first free cell.
        for (int i = 1; i <= currentMonthDayNum; i++) {
            cal.set(Calendar.DAY_OF_MONTH, i);
            dayNumber[i + firstday - 2] = cal.getTime();
            index++;
        }

        // ///下月
        cal.add(Calendar.MONTH, 1);
        // Fills the remaining 42-(firstday-1+days) cells with days 1 onward; the Wednesday example
        // leaves 8 cells, which get days 1 to 8.
        for (int i = 0; (i + firstday + currentMonthDayNum - 1) < 42; i++) {
            cal.set(Calendar.DAY_OF_MONTH, i + 1);
            dayNumber[index + i] = cal.getTime();
        }
    }

    /**
     * 得到某年某月的天数
     *
     * @param datetime
     * @param j
     * @return
     */
    public int getMonthDays(Date datetime, int j) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(datetime);
        cal.add(Calendar.MONTH, j);// 加减月份
        // getActualMaximum accounts for leap years; with j = -1 from a March in a leap year, it
        // returns 29.
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);// 动态得到某月天数
    }

    /**
     * 设置默认的Adapter
     */
    public class CalendarAdapter extends BaseAdapter {
        private Context context;

        public CalendarAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // 7 or 42, depending on which fill ran last.
            return dayNumber.length;
        }

        @Override
        public Date getItem(int position) {
            return dayNumber[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Date day = getItem(position);
            // Cell views come wholly from the change listener; the adapter builds none of its own.
            if (mOnGetItemViewListener != null)
                return mOnGetItemViewListener.getView(position, convertView, day);

            return null;
        }

        @Override
        public void notifyDataSetChanged() {
            if (mOnGetItemViewListener != null) {
                // The listener hook runs first, so whatever it updates is in place before super
                // tells the grid to redraw.
                mOnGetItemViewListener.onNotifyDataChanged();
            }
            super.notifyDataSetChanged();
        }
    }

    /**
     * 手势监听
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            // A positive distanceX means the finger moved left; a positive distanceY means it
            // moved up.
            float distanceX = e1.getX() - e2.getX();
            float distanceY = e1.getY() - e2.getY();

            // X轴滑动
            if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                // A horizontal fling needs more than three touch slops, so a slop of 8 px needs
                // over 24 px; a vertical fling needs only one slop.
                if (distanceX > 3 * mTouchSlop) {
                    showNext();
                    return true;
                }
                if (distanceX < -3 * mTouchSlop) {
                    showPrevious();
                    return true;
                }
            } else {
                // 上滑
                if (distanceY > mTouchSlop) {
                    // An upward fling collapses the view to the week containing the shown date.
                    showWeekUI(mCurrentShowDate);
                    return true;
                }
                // 下滑
                if (distanceY < -mTouchSlop) {
                    Log.d("showmonth","szdsz" + mCurrentShowDate);
                    // A downward fling expands the view to the month of the shown date.
                    showMonthUI(mCurrentShowDate);
                    return true;
                }
            }

            // Flings below the thresholds are not consumed.
            return false;
        }
    }

    /**
     * UI接口
     */
    public interface onUIChange {

    }

    /**
     * 位置改变监听接口 切换view等ui操作
     */
    public interface OnLocationChangeListener {
        void onStyleChange(Style s);

        /**
         * 切换到前一个view后回调
         *
         * @param location
         */
        void onPrevious(Date location);

        /**
         * 切换到下一个view后回调
         *
         * @param location
         */
        void onNext(Date location);
    }

    public static enum Style {
        WEEK, MONTH
    }

    public interface OnDayItemSelectListener {
        /**
         * Receives the grid position and date of a tapped day in the shown month, after the
         * selection and the shown date have been updated.
         */
        void OnItemSelected(int position, Date selectedDay);
    }

    /**
     * 数据源变化时使用，否则无法显示变化
     */
    public interface OnCalendarChangeListener {
        /**
         * Called from CalendarAdapter.notifyDataSetChanged before the grid is told to redraw.
         */
        void onNotifyDataChanged();

        /**
         * Must return the cell view for the date at position; the adapter hands it to the grid
         * unchanged.
         */
        View getView(int position, View convertView, Date date);
    }

    public interface OnAdapterChange {
        /**
         * 创建Adapter
         */
        CalendarAdapter onCreateAdapter();

    }

    public void setOnCalendarChangeListener(OnCalendarChangeListener listener) {
        mOnGetItemViewListener = listener;
    }

    public void setOnDayItemSelectListener(
            OnDayItemSelectListener onDayItemSelectListener) {
        this.mOnDayItemSelectListener = onDayItemSelectListener;
    }

    /**
     * 获取当前显示的天数列表
     */
    public Date[] getCurrentDayNum() {
        // Returns the live array, which is replaced on every page or style change.
        return dayNumber;
    }
}
