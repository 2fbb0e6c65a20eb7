package com.zentario.mobile.dao;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.event.AttendanceEventList;

/**
 * 考勤：签到签退、历史记录、首页（考勤点与今日记录）
 */
public interface AttendanceEngine {

    void attendance(String url, String lat, String lon, String address, String remark, RequestListener listener);

    void getAttendanceHistory(int page, AttendanceEventList.AttendanceListEvent event);

    void getAttendanceHome(AttendanceEventList.AttendanceHomeEvent event);
}
