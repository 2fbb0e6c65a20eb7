package com.torrimex.model;

import java.util.List;

/**
 * objectSearch 结果
 */
public class SearchMoreResultEntity {

    public List<SearchMoreItem> data;
}
