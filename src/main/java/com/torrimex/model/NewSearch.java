package com.torrimex.model;

/**
 * 搜索页列表的一行：对象（isduixiang 为 true）或历史记录
 */
public class NewSearch {

    public boolean isduixiang;
    //对象
    public String duixiangname;
    public String imageID;
    public String objID;
    public String url;
    //历史记录
    public String lishiname;
    public String lishiTitle;
    public String mEntityId;
    public String prefix;
}
