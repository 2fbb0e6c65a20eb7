package com.torrimex.bean;

/**
 * 一条事件或任务
 */
public class Datas {

    private String subject;
    private String time;
    private String remark;
    private String is_task;
    private String is_completed;

    public String getSubject() {
        return subject;
    }

    public String getTime() {
        return time;
    }

    public String getRemark() {
        return remark;
    }

    public String getIs_task() {
        return is_task;
    }

    public String getIs_completed() {
        return is_completed;
    }
}
