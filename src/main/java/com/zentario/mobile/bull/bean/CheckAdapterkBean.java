package com.zentario.mobile.bull.bean;

/**
 * 考勤月历的一格：日期（0 为补位）及当天的考勤记录
 */
public class CheckAdapterkBean {

    private int days;
    private CheckinHistoryBean checkinHistoryBean;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public CheckinHistoryBean getCheckinHistoryBean() {
        return checkinHistoryBean;
    }

    public void setCheckinHistoryBean(CheckinHistoryBean checkinHistoryBean) {
        this.checkinHistoryBean = checkinHistoryBean;
    }
}
