package com.zentario.mobile.dao;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.event.AttendanceEventList;

/**
 * 考勤：签到签退、历史记录、首页（考勤点与今日记录）
 */
public interface AttendanceEngine {

    /**
     * 每个调用方按 经度(x)、纬度(y)、考勤类型(1 内勤 / 2 外勤)、地址 的顺序传入
     */
    void attendance(String url, String lon, String lat, String type, String address, RequestListener listener);

    void getAttendanceHistory(int page, AttendanceEventList.AttendanceListEvent event);

    void getAttendanceHome(AttendanceEventList.AttendanceHomeEvent event);
}
