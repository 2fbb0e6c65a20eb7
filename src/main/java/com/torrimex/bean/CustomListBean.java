package com.torrimex.bean;

/**
 * 客户列表条目
 */
public class CustomListBean {

    public static class CustomData {

        public static class Custom {
            public String name;
        }
    }
}
