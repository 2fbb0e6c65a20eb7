package com.zentario.cloudframe.model;

import java.io.Serializable;
import java.util.List;

/**
 * 菜单分组（getAppAndTabList 的 data 元素，可放进 Intent）：state 为 "1" 时默认展开
 */
public class MenuModel implements Serializable {
    public String id;
    public String label;
    public String state;
    public List<MenuTabModel> tab;
    /**
     * 本地标记，不来自服务器
     */
    public boolean isshuaxin;
}
