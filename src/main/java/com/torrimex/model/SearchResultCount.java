package com.torrimex.model;

/**
 * searchRecordCount 结果
 */
public class SearchResultCount {

    public CountData data;

    public static class CountData {
        public String prefix;
        public String count;
    }
}
