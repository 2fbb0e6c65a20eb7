package com.torrimex.model;

import java.util.List;

/**
 * getRecentItems 结果（最近访问）
 */
public class SearchhestroyResultEntity {

    public List<Item> data;

    public static class Item {
        public String prefix;
        public String label;
        public String recordname;
        public String recordid;
    }
}
