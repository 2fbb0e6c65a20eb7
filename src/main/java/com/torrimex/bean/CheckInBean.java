package com.torrimex.bean;

import java.util.List;

/**
 * 考勤记录（kqxx）查询结果
 */
public class CheckInBean {

    public List<Locations> data;

    public static class Locations {
        public String id;
        //考勤日期
        public String kqrq;
        //上班签到时间、地址
        public String bgsj;
        public String qddz;
        //中午签到时间、地址
        public String zwbgsj;
        public String zwqddz;
        //下班签退时间、地址
        public String xbbgsj;
        public String xbqtdz;

        public String getId() {
            return id;
        }
    }
}
