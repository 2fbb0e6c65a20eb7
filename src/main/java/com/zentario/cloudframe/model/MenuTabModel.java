package com.zentario.cloudframe.model;

import java.io.Serializable;

/**
 * 菜单项（MenuModel.tab 的元素）。服务器给出 id、tab_name、tabName、url、tab_style、objId；
 * imageId 由 MenuManager 按 url 填充，其余为搜索历史使用的本地字段
 */
public class MenuTabModel implements Serializable {
    public String id;
    public String tab_name;
    public String tabName;
    public String url;
    public String tab_style;
    public String tabStyle;
    public String objId;
    public String imageId;
    public String prefix;
    public String search_name;
    public String search_name1;
    public String search_nameID;
    public boolean isduixiang;
}
