package com.torrimex.bean;

/**
 * 查询得到的客户列表条目
 */
public class QueryCustomListBean {

    public static class CustomData {

        public static class Custom {
            public String name;
        }
    }
}
