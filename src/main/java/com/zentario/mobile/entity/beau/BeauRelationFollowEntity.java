package com.zentario.mobile.entity.beau;

import java.util.List;

/**
 * 记录的跟进历史
 */
public class BeauRelationFollowEntity {

    public List<RelateData> relationData;

    public static class RelateData {
        public String date;
        public String user;
        public String operate;
    }
}
