/*
 * Retrofit endpoint that sends each map entry as a form field in a POST to /distributor.action.
 * The reply comes back through an RxJava Observable as a BaseListEntity of CheckinHistoryBean.
 */
package com.zentario.mobile.bull.api;

import com.zentario.mobile.basebean.BaseListEntity;
import com.zentario.mobile.bull.bean.CheckinHistoryBean;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public interface GongniuCheckHistoryNewApi {
    @POST("/distributor.action")
    @FormUrlEncoded
    Observable<BaseListEntity<CheckinHistoryBean>> inquireGongniuCheckHistoryList(@FieldMap Map<String, String> map);
}
