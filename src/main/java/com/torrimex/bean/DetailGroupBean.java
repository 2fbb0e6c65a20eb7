package com.torrimex.bean;

/**
 * 群组详情
 */
public class DetailGroupBean {

    public GroupData data;

    public static class GroupData {
        public String name;
        public String description;
        public String ownerId;
        public String ownerIdccname;
        public String groupType;
        public String membercount;
    }
}
