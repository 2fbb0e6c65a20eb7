package com.zentario.mobile.entity;

/**
 * 收藏或取消收藏微贴（favoriteFeed）
 */
public class FavoriteFeed {

    private String feedId;
    //1 收藏 -1 取消
    private String favoriteOrUnfavorite;

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setFavoriteOrUnfavorite(String favoriteOrUnfavorite) {
        this.favoriteOrUnfavorite = favoriteOrUnfavorite;
    }
}
