package com.zentario.mobile.entity.beau;

import java.util.List;

/**
 * 关注我的人或我关注的人（getFollowUsers），data 的条数即人数
 */
public class IsFollowmem {

    public List<followitem> data;

    public static class followitem {
    }
}
