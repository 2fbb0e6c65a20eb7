package com.torrimex.model;

/**
 * 单个对象内搜索到的一条记录
 */
public class SearchMoreItem {

    public String id;
    public String name;
}
