package com.torrimex.bean;

import java.util.List;

/**
 * 查找用户结果
 */
public class CreateGoupPersonBean {

    public List<Custom> data;

    public static class Custom {
        public String id;
        public String name;
    }
}
