package com.zentario.mobile.view.mymodel;

import java.util.List;

/**
 * 待办审批查询结果：resultList 按组给出，每组 data 为待审批记录
 */
public class ParseJson {

    public List<Zu> resultList;

    public static class Zu {
        public List<my> data;
    }
}
