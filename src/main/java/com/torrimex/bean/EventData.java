package com.torrimex.bean;

import java.util.List;

/**
 * 按日期分组的日程
 */
public class EventData {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }
}
