/*
 * Renders one attendance history row: a date, then the time and location for sign-in (getQdsj,
 * getQdwz) and for sign-out (getQtsj, getQtwz). convert chooses English or Chinese labels from the
 * language held in mEns. A missing value is shown as a single space, and its icon is hidden.
 * isnull decides what counts as missing, while the titles use StringUtils.isNotBlank.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.AttendanceEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.litesuits.android.log.Log;

public class AttendanceListAdapter extends CommonAdapter<AttendanceEntity> {
    /**
     * Read once when the adapter is created, so a later language change is not picked up by this
     * instance.
     */
    public String mEns = RunTimeManager.getInstance().getlanguage();

    @Bind(R.id.attendance_timeImg)
    ImageView attendanceTimeImg;
    @Bind(R.id.attendance_locationImg)
    ImageView attendanceLocationImg;

    @Bind(R.id.attendance_qt_timeImg)
    ImageView attendanceQtTimeImg;
    @Bind(R.id.attendance_qt_locationImg)
    ImageView attendanceQtLocationImg;

    public AttendanceListAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder helper, AttendanceEntity item) {
        // True when mEns is a suffix of "en". For example, "en" selects English and "zh" selects
        // Chinese.
        if ("en".endsWith(mEns)) {
            helper.setText(R.id.attendance_now, isnull(item.getRq()) ? "undated" : item.getRq());
            Log.d("kaitoude", "标签是：/" + (!isnull(item.getRq()) ? "xxx" : "暂无日期") + "/");
            // The title reads "Did not sign in" only when both the time and the location are
            // blank. Either one present gives "Sign in".
            helper.setText(R.id.attendance_title, ((!StringUtils.isNotBlank(item.getQdsj()) && !StringUtils.isNotBlank(item.getQdwz())) ? "Did not sign in" : "Sign in"));
            Log.d("histroy", item.getQdsj() + "11" + "  " + item.getQdwz() + "22" + "  " + item.getQtsj() + "33" + "  " + item.getQtwz());
            // A single space keeps the TextView from showing a stale value on a recycled row.
            helper.setText(R.id.attendance_time, isnull(item.getQdsj()) ? " " : item.getQdsj());

            helper.setText(R.id.attendance_location, isnull(item.getQdwz()) ? " " : item.getQdwz());
            helper.setText(R.id.attendance_qt_title, ((!StringUtils.isNotBlank(item.getQtsj()) && !StringUtils.isNotBlank(item.getQtwz())) ? "Did not sign back" : "Sign out"));
        } else {
            helper.setText(R.id.attendance_now, isnull(item.getRq()) ? "无日期" : item.getRq());
            Log.d("kaitoude", "标签是：/" + (!isnull(item.getRq()) ? "xxx" : "暂无日期") + "/");
            helper.setText(R.id.attendance_title, ((!StringUtils.isNotBlank(item.getQdsj()) && !StringUtils.isNotBlank(item.getQdwz())) ? "未签到" : "签到"));

            helper.setText(R.id.attendance_time, isnull(item.getQdsj()) ? " " : item.getQdsj());


            // The two sign-in icons follow whether getQdsj is missing, which is judged by isnull.
            if (isnull(item.getQdsj())) {
                helper.setVisibility(R.id.attendance_timeImg, View.INVISIBLE);
                helper.setVisibility(R.id.attendance_locationImg, View.INVISIBLE);
            } else {
                helper.setVisibility(R.id.attendance_timeImg, View.VISIBLE);
                helper.setVisibility(R.id.attendance_locationImg, View.VISIBLE);
            }
            helper.setText(R.id.attendance_location, isnull(item.getQdwz()) ? " " : item.getQdwz());
            helper.setText(R.id.attendance_qt_title, ((!StringUtils.isNotBlank(item.getQtsj()) && !StringUtils.isNotBlank(item.getQtwz())) ? "未签退" : "签退"));
        }

        // The sign-out time, its icons and its location are set the same way for both languages.
        helper.setText(R.id.attendance_qt_time, isnull(item.getQtsj()) ? " " : item.getQtsj());
        if (isnull(item.getQtsj())) {
            helper.setVisibility(R.id.attendance_qt_timeImg, View.INVISIBLE);
            helper.setVisibility(R.id.attendance_qt_locationImg, View.INVISIBLE);
        } else {
            helper.setVisibility(R.id.attendance_qt_timeImg, View.VISIBLE);
            helper.setVisibility(R.id.attendance_qt_locationImg, View.VISIBLE);
        }

        helper.setText(R.id.attendance_qt_location, isnull(item.getQtwz()) ? " " : item.getQtwz());
    }

    public boolean isnull(String s) {
        // Treats null, "" and the literal text "null" as missing. A whitespace-only string is not
        // missing here.
        return "null".equals(s) || s == null || "".equals(s);
    }

    @Override
    public int getLayoutId() {
        return R.layout.attendance_item_history;
    }

}
