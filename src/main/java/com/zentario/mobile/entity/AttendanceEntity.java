package com.zentario.mobile.entity;

/**
 * 一天的考勤：签到/签退时间、位置及坐标
 */
public class AttendanceEntity {

    //日期
    public String rq;
    //签到时间、位置、坐标
    public String qdsj;
    public String qdwz;
    public String qdzb;
    //签退时间、位置、坐标
    public String qtsj;
    public String qtwz;
    public String qtzb;

    public String getRq() {
        return rq;
    }

    public String getQdsj() {
        return qdsj;
    }

    public String getQdwz() {
        return qdwz;
    }

    public String getQtsj() {
        return qtsj;
    }

    public String getQtwz() {
        return qtwz;
    }
}
