package com.torrimex.bean;

import java.util.List;

/**
 * 查找、选项列表结果
 */
public class NewTaskBean {

    public boolean result;
    public List<mDlist> data;

    public static class mDlist {
        public String id;
        public String name;
        public String objid;
        public String codekey;
        public String codevalue;
        public String labelname;
    }
}
