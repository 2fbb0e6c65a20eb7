package com.zentario.mobile.entity.beau;

/**
 * 同事关系检查（checkUserColleagueRole）结果，colleagueRsult 为 "true" 或 "false"
 */
public class RelatedRole {

    public RoleData data;

    public static class RoleData {
        public String colleagueRsult;
    }
}
