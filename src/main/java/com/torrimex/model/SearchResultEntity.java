package com.torrimex.model;

import java.util.List;

/**
 * globalSearch 结果：每个对象一组，list 为该对象下的记录
 */
public class SearchResultEntity {

    public List<Group> data;

    public static class Group {
        public String prefix;
        public String tlabel;
        public String style;
        public List<SearchMoreItem> list;
    }
}
