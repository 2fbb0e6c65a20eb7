/*
 * Retrofit endpoint that posts the map as form fields to the same /distributor.action path. The
 * reply is emitted through an RxJava Observable as a BaseListEntity of MarketBean.
 */
package com.zentario.mobile.bull.api;

import com.zentario.mobile.basebean.BaseListEntity;
import com.zentario.mobile.bull.bean.MarketBean;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public interface MarketApi {

    @POST("/distributor.action")
    @FormUrlEncoded
    Observable<BaseListEntity<MarketBean>> inquireMarketList(@FieldMap Map<String, String> map);

}
