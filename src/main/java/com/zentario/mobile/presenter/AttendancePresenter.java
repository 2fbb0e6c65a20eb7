/*
 * Turns attendance actions from the screen into requests on an AttendanceEngine and reports
 * results through EventEngine events. check picks a path from the type code, sends the
 * coordinates, address and remark, and posts one CheckResultEvent whose ok flag and message come
 * from the request callback. queryHistory and queryHome give a fresh event object to the engine,
 * and this class posts nothing for them. The nested AttendanceHomeEntity holds the home payload: a
 * check location with deviation and type, plus today's record.
 */
package com.zentario.mobile.presenter;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.dao.AttendanceEngine;
import com.zentario.mobile.dao.impl.AttendanceEngineImpl;
import com.zentario.mobile.entity.AttendanceEntity;
import com.zentario.mobile.event.AttendanceEventList;

public class AttendancePresenter extends BasePresenter {
    private AttendanceEngine mAttendanceEngine = new AttendanceEngineImpl();

    /**
     * 执行签到
     *
     * @param lat     x坐标
     * @param lon     y坐标
     * @param address 地址
     * @param remark  备注
     * @param type    1 签到 2 签退
     */
    public void check(String lat, String lon, String address, String remark, int type) {
        // Any type other than 1 or 2 leaves url empty, and the request is still sent with it.
        String url = "";
        // Declared final so both callbacks can fill and post this same event instance.
        final AttendanceEventList.CheckResultEvent event = new AttendanceEventList.CheckResultEvent();
        if (type == 1) {
            url = "checkin";
        } else if (type == 2) {
            url = "checkout";
        }
        mAttendanceEngine.attendance(url, lat, lon, address, remark, new RequestListener() {
            @Override
            public void onSuccess(Object result) {
                event.setOk(true);
                EventEngine.post(event);
            }

            @Override
            public void onFailure(ErrorInfo info) {
                event.setOk(false);
                // Only the failure path sets a message, taken from ErrorInfo; on success the event
                // carries just the ok flag.
                event.setMessage(info.getErrorMessage());
                EventEngine.post(event);
            }
        });
    }

    public void queryHistory(int page) {
        AttendanceEventList.AttendanceListEvent event = new AttendanceEventList.AttendanceListEvent();
        // The event is handed to the engine for the result; nothing is posted from this method.
        mAttendanceEngine.getAttendanceHistory(page, event);
    }

    public void queryHome() {
        AttendanceEventList.AttendanceHomeEvent event = new AttendanceEventList.AttendanceHomeEvent();
        mAttendanceEngine.getAttendanceHome(event);
    }


    /**
     * Not static, so an instance needs an enclosing AttendancePresenter; it only holds data for
     * the home query.
     */
    public class AttendanceHomeEntity {

        public CheckLoc checkloc;
        public AttendanceEntity todaycheck;

        public class CheckLoc {
            public double lat;
            public double lon;
            public int deviation;
            public int type;
        }

    }

}
