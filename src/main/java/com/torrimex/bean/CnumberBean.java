package com.torrimex.bean;

import java.util.List;

/**
 * 群组、成员等数量查询结果，data 的条数即数量
 */
public class CnumberBean {

    public List<NumberData> data;

    public static class NumberData {
        public String content;
        public String createdate;
    }
}
