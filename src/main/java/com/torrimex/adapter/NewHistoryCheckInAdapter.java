/*
 * Shows attendance history one day per row. The header holds the date and its weekday, and the row
 * shows up to three punches: start of work, noon and end of work. Each punch shows its address,
 * the time part of its timestamp and a fixed label. A punch with a null timestamp blanks all three
 * of its views, so a recycled row keeps nothing from another day. setDataDay turns the yyyy-MM-dd
 * date into a weekday name for the header. The list is held by reference, and addData appends to
 * it.
 */
package com.torrimex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.litesuits.android.log.Log;
import com.torrimex.bean.CheckInBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 历史打卡记录列表：每条显示日期、上班、中午、下班的打卡时间和地点
 */

public class NewHistoryCheckInAdapter extends BaseAdapter {

    public List<CheckInBean.Locations> mList;
    public final Context context;
    public String search;

    /**
     * 构造方法  传入相关参数
     */

    public NewHistoryCheckInAdapter(List<CheckInBean.Locations> list, Context context, String str) {
        this.mList = list;

        this.context = context;
        this.search = str;
    }

    /**
     * 刷新该条目数据源的方法
     */
    public void addData(List<CheckInBean.Locations> list) {
        // A null list is replaced with a new empty one before the entries are appended.
        if (mList == null) {
            mList = new ArrayList<CheckInBean.Locations>();
        }
        mList.addAll(list);
        notifyDataSetChanged();
        Log.d("istrue", "过来了");
    }

    @Override
    public int getCount() {
        return mList.size() == 0 ? 0 : mList.size();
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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.checkin_list_item, null);
            viewHolder.topTimeLine = convertView.findViewById(R.id.topTimeLine);
            viewHolder.sbcontent = convertView.findViewById(R.id.sbcontext);
            viewHolder.sbtimes = convertView.findViewById(R.id.sbtime);
            viewHolder.sbworkName = convertView.findViewById(R.id.sbworkName);
            viewHolder.zwcontent = convertView.findViewById(R.id.zwcontext);
            viewHolder.zwtimes = convertView.findViewById(R.id.zwtime);
            viewHolder.zwworkName = convertView.findViewById(R.id.zwworkName);
            viewHolder.xbcontent = convertView.findViewById(R.id.xbcontext);
            viewHolder.xbtimes = convertView.findViewById(R.id.xbtime);
            viewHolder.xbworkName = convertView.findViewById(R.id.xbworkName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //  顶部时间布局
        if (mList.get(position).kqrq != null) {
            // The header is the raw kqrq, two spaces, then the weekday from setDataDay. kqrq must
            // therefore begin with a yyyy-MM-dd date.
            viewHolder.topTimeLine.setText(mList.get(position).kqrq + "  " + setDataDay(mList.get(position).kqrq));
        } else {
            viewHolder.topTimeLine.setText("");
        }
        //上班打卡
        if (mList.get(position).bgsj == null) {
            viewHolder.sbcontent.setText("");
            viewHolder.sbtimes.setText("");
            viewHolder.sbworkName.setText("");
        } else {
            // The start-of-work address comes from qddz. It is shown only when bgsj is non-null.
            viewHolder.sbcontent.setText(mList.get(position).qddz);
            // Keeps characters from index 11 onward. In a yyyy-MM-dd HH:mm:ss timestamp, the date
            // and the space fill indexes 0 to 10, so only HH:mm:ss remains. A string shorter than
            // 11 characters throws.
            viewHolder.sbtimes.setText(mList.get(position).bgsj.substring(11, mList.get(position).bgsj.length()));
            viewHolder.sbworkName.setText("上班");
        }
        //中午打卡
        if (mList.get(position).zwbgsj == null) {
            viewHolder.zwcontent.setText("");
            viewHolder.zwtimes.setText("");
            viewHolder.zwworkName.setText("");
        } else {
            viewHolder.zwcontent.setText(mList.get(position).zwqddz);
            // Same cut as the start-of-work time: index 11 onward of zwbgsj, which keeps the clock
            // time.
            viewHolder.zwtimes.setText(mList.get(position).zwbgsj.substring(11, mList.get(position).zwbgsj.length()));
            viewHolder.zwworkName.setText("中午");
        }
        //下班打卡
        if (mList.get(position).xbbgsj == null) {
            viewHolder.xbcontent.setText("");
            viewHolder.xbtimes.setText("");
            viewHolder.xbworkName.setText("");
        } else {
            // The end-of-work address is read from xbqtdz, paired with the xbbgsj timestamp.
            viewHolder.xbcontent.setText(mList.get(position).xbqtdz);
            viewHolder.xbtimes.setText(mList.get(position).xbbgsj.substring(11, mList.get(position).xbbgsj.length()));
            viewHolder.xbworkName.setText("下班");
        }
        return convertView;
    }

    public class ViewHolder {
        //打卡日期
        TextView topTimeLine;
        //上班打卡  时、地点
        TextView sbtimes;
        TextView sbcontent;
        TextView sbworkName;
        //中午打卡 时、地点
        TextView zwtimes;
        TextView zwcontent;
        TextView zwworkName;
        //下班打卡 时、地点
        TextView xbtimes;
        TextView xbcontent;
        TextView xbworkName;
    }


    /**
     * Parses timess as yyyy-MM-dd and maps Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7
     * for Saturday, onto weekOfDays by subtracting 1. Sunday gives index 0 and Saturday gives 6.
     */
    public String setDataDay(String timess) {
        String[] weekOfDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        // If parsing fails, the stack trace is printed and date keeps the current time. The header
        // then shows today's weekday.
        try {
            date = dateFormat.parse(timess);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        System.out.println(weekOfDays[w]);
        String week = weekOfDays[w];
        return week;
    }
}
