/*
 * Holds a paged user-info query with a feed sort order and the isReturnChatter flag.
 */
package com.zentario.cloudframe.model.param;

/**
 * UserInfo 请求参数
 */
@Deprecated
public class UserInfoParam {

    public String userId;
    public int skip;
    public int limit;
    public String feedSort;
    public boolean isReturnChatter;
}
