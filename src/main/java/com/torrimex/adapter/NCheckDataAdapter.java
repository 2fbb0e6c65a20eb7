/*
 * Binds one day of check-in records per row, with the date and weekday on top and three slots (上班,
 * 中午, 下班), each showing its address and time when a time is present. While binding, it sets three
 * static flags recording whether each slot is still empty, and it calls
 * GongniuCheckinActivity.instancesa.setButtonLineBtn on every bind. Rows whose date is not today
 * are collapsed and reset every flag to true. Because the flags are static, the values the
 * activity reads come from the row bound most recently.
 */
package com.torrimex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bull.GongniuCheckinActivity;
import com.torrimex.bean.CheckInBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NCheckDataAdapter extends BaseAdapter {
    public Activity mContext;
    public List<CheckInBean.Locations> mListData;
    /**
     * True means the slot had no time on the last row bound; any code reading them sees whichever
     * row getView handled last.
     */
    public static boolean isSbClick;
    public static boolean isZwClick;
    public static boolean isXbClick;

    public NCheckDataAdapter(Activity context, List<CheckInBean.Locations> listData) {
        this.mContext = context;
        this.mListData = listData;
    }

    @Override
    public int getCount() {
        // A null list throws here rather than returning zero.
        if (!mListData.isEmpty()) {
            return mListData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so convertView is never reused.
        View view = View.inflate(mContext, R.layout.checkin_list_item, null);
        LinearLayout layout_list = (LinearLayout) view.findViewById(R.id.layoutList);
        TextView topTimeLine = (TextView) view.findViewById(R.id.topTimeLine);
        TextView sbcontext = (TextView) view.findViewById(R.id.sbcontext);
        TextView sbtime = (TextView) view.findViewById(R.id.sbtime);
        TextView sbworkName = (TextView) view.findViewById(R.id.sbworkName);

        TextView zwcontext = (TextView) view.findViewById(R.id.zwcontext);
        TextView zwtime = (TextView) view.findViewById(R.id.zwtime);
        TextView zwworkName = (TextView) view.findViewById(R.id.zwworkName);

        TextView xbcontext = (TextView) view.findViewById(R.id.xbcontext);
        TextView xbtime = (TextView) view.findViewById(R.id.xbtime);
        TextView xbworkName = (TextView) view.findViewById(R.id.xbworkName);

        if (null != mListData.get(position).kqrq) {
            topTimeLine.setText(mListData.get(position).kqrq + "  "
                    + setDataDay(mListData.get(position).kqrq));
        }

        if (null == mListData.get(position).bgsj) {
            setSb(true);
        } else {
            setSb(false);
            sbcontext.setText(mListData.get(position).qddz);
            // 签到时间
            sbtime.setText(mListData.get(position).bgsj.substring(11,
                    mListData.get(position).bgsj.length()));
            sbworkName.setText("上班");
        }

        if (null == mListData.get(position).zwbgsj) {
            setZw(true);
        } else {
            setZw(false);
            zwcontext.setText(mListData.get(position).zwqddz);
            // 签到时间
            zwtime.setText(mListData.get(position).zwbgsj.substring(11,
                    mListData.get(position).zwbgsj.length()));
            zwworkName.setText("中午");
        }

        if (null == mListData.get(position).xbbgsj) {
            setXb(true);
        } else {
            setXb(false);
            xbcontext.setText(mListData.get(position).xbqtdz);
            // 签到时间
            xbtime.setText(mListData.get(position).xbbgsj.substring(11,
                    mListData.get(position).xbbgsj.length()));
            xbworkName.setText("下班");
        }

        // Plain string equality with getDatea, so kqrq must use the same zero-padded yyyy-MM-dd
        // form to count as today.
        if (getDatea().equals(mListData.get(position).kqrq)) {
            // Requires the activity's static instancesa to be set before the list binds, or this
            // throws NullPointerException.
            GongniuCheckinActivity.instancesa.setButtonLineBtn();
        } else {
            // For past or future days, the slot block is removed and hidden, and all three flags
            // are forced back to true whatever the row contained.
            layout_list.removeAllViews();
            layout_list.setVisibility(View.GONE);
            setSb(true);
            setZw(true);
            setXb(true);
            GongniuCheckinActivity.instancesa.setButtonLineBtn();
        }

        return view;
    }

    public String setDataDay(String inputDate) {
        // 星期几
        String[] dayNames = new String[] {
                "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"
        };
        int i = 0;
        SimpleDateFormat simpleDateFormat;
        // If parsing fails, datet keeps the current date, so the weekday of today is returned.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Calendar calendar = Calendar.getInstance();
        java.util.Date datet = new java.util.Date();
        try {
            datet = simpleDateFormat.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(datet);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes dayNames,
        // which starts with Sunday.
        i = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (i < 0) {
            i = 0;
        }
        System.out.println(dayNames[i]);
        return dayNames[i];
    }

    public static void setSb(boolean is) {
        isSbClick = is;
    }

    public static boolean getSb() {
        return isSbClick;
    }

    public static void setZw(boolean is) {
        isZwClick = is;
    }

    public static boolean getZw() {
        return isZwClick;
    }

    public static void setXb(boolean is) {
        isXbClick = is;
    }

    public static boolean getXb() {
        return isXbClick;
    }

    public String getDatea() {
        Date date = new Date();
        // Uses the device's default time zone, so the date that counts as today follows the device
        // setting.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
