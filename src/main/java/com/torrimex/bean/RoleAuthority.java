package com.torrimex.bean;

import java.util.List;

/**
 * 联系人所属客户及可选角色
 */
public class RoleAuthority {

    public RoleData data;

    public static class RoleData {
        public String accountName;
        public List<Roles> roles;
    }

    public static class Roles {
        public String id;
        public String value;
    }
}
