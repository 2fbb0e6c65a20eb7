package com.zentario.cloudframe.model.param;

/**
 * 收藏动态（favoriteFeed）参数：favoriteOrUnfavorite 为 "1" 收藏，"-1" 取消
 */
public class FavoriteParam {
    public String feedId;
    public String favoriteOrUnfavorite;
}
