/*
 * Declares two Retrofit form-encoded POST calls, one for nearby assets and one for shops. Each
 * returns an Observable of a BaseListEntity list of the matching bean.
 */
package com.zentario.mobile.view.aduit.api;

import com.zentario.mobile.basebean.BaseListEntity;
import com.zentario.mobile.view.aduit.bean.assetsBean;
import com.zentario.mobile.view.aduit.bean.shopBean;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

/**
 * Both calls post to the same path, so the requests differ only by the params map, whose entries
 * become form fields. No request is made until the Observable is subscribed.
 */
public interface AduitNearByApi {
    /**
     * 资产信息查询
     */
    @FormUrlEncoded
    @POST("/distributor.action")
    Observable<BaseListEntity<assetsBean>> inquireAssetsData(@FieldMap Map<String, String> params);

    /**
     * 门店信息查询
     */
    @FormUrlEncoded
    @POST("/distributor.action")
    Observable<BaseListEntity<shopBean>> inquireShopData(@FieldMap Map<String, String> params);

}
