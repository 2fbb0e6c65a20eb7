package com.torrimex.bean;

import java.util.List;

/**
 * 记录的相关列表
 */
public class RelatedListBean {

    public RelatedData data;

    public static class RelatedData {
        public List<mRelatedList> relatedlist;

        public static class mRelatedList {
            public String fieldId;
        }
    }
}
