package com.torrimex.bean;

import java.util.List;

/**
 * 一天的日程：日期及当天的事件/任务
 */
public class Data {

    private String date;
    private List<Datas> datas;

    public String getDate() {
        return date;
    }

    public List<Datas> getDatas() {
        return datas;
    }
}
