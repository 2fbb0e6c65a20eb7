package com.zentario.mobile.entity;

/**
 * 赞或取消赞微贴（praiseFeed）
 */
public class PraiseFeed {

    private String feedId;
    //1 赞 -1 取消
    private String likeOrDislike;

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setLikeOrDislike(String likeOrDislike) {
        this.likeOrDislike = likeOrDislike;
    }
}
