package com.torrimex.model;

import java.util.List;

/**
 * 客户列表查询结果
 */
public class NconvertClient {

    public List<Custom> data;

    public static class Custom {
        public String id;
        public String name;
        public String phone;
        public String createdate;
    }
}
