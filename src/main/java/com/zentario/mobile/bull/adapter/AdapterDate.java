package com.zentario.mobile.bull.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.bull.bean.CheckAdapterkBean;
import com.zentario.mobile.bull.listener.OnSignedSuccess;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 考勤日历：每格一天(0 为月初补位的空格)。有签到记录的日期标绿，今天加粗，点中的日期标蓝；
 * 点击某天时回调 OnSignedSuccess。
 */
public class AdapterDate extends BaseAdapter {
    private final ArrayList<CheckAdapterkBean> mList;
    private final Context mContext;
    private final int mToday;
    private int mSelected = -1;
    private OnSignedSuccess mOnSignedSuccess;

    public AdapterDate(ArrayList<CheckAdapterkBean> list, int year, int month, Context context) {
        mList = list;
        mContext = context;
        Calendar now = Calendar.getInstance();
        // month is 1-based; today is marked only when the shown month is the current one.
        mToday = now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) + 1 == month
                ? now.get(Calendar.DAY_OF_MONTH) : -1;
    }

    public void setOnSignedSuccess(OnSignedSuccess onSignedSuccess) {
        mOnSignedSuccess = onSignedSuccess;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView cell = convertView == null ? new TextView(mContext) : (TextView) convertView;
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 20, 0, 20);
        CheckAdapterkBean bean = mList.get(position);
        int day = bean.getDays();
        cell.setText(day == 0 ? "" : String.valueOf(day));
        cell.setTypeface(null, day == mToday ? Typeface.BOLD : Typeface.NORMAL);
        cell.setTextColor(bean.getCheckinHistoryBean() != null ? Color.rgb(0, 153, 68) : Color.DKGRAY);
        cell.setBackgroundColor(position == mSelected ? Color.rgb(204, 229, 255) : Color.TRANSPARENT);
        cell.setOnClickListener(day == 0 ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelected = position;
                notifyDataSetChanged();
                if (mOnSignedSuccess != null) {
                    mOnSignedSuccess.OnSignedSuccess(position);
                }
            }
        });
        return cell;
    }
}
