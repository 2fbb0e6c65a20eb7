package com.torrimex.model;

import java.util.List;

/**
 * 查找联系人结果
 */
public class NewcontactLixnxi {

    public List<Custom> data;

    public static class Custom {
        public String id;
        public String contactname;
        public String accountname;
        public String khmc;
    }
}
