/*
 * Fetches shop and assets lists by passing the caller's parameter map to a Retrofit API interface
 * that ApiUtil builds. Each query gets the API object through ApiInstance, keeps it in the api
 * field and returns that API's Observable.
 */
package com.zentario.mobile.view.aduit.model.impl;

import com.zentario.mobile.basebean.BaseListEntity;
import com.zentario.mobile.util.ApiUtil;
import com.zentario.mobile.view.aduit.api.AduitNearByApi;
import com.zentario.mobile.view.aduit.bean.assetsBean;
import com.zentario.mobile.view.aduit.bean.shopBean;
import com.zentario.mobile.view.aduit.model.IAduitNearByModel;

import java.util.Map;

import rx.Observable;

public class AduitNearByModel implements IAduitNearByModel {

    private AduitNearByApi api;

    public AduitNearByApi ApiInstance() {
        // This method does not store what it creates; the query methods assign its result to api,
        // so after the first query every later call reuses that object.
        return null != api ? api : ApiUtil.getInstance().createRetrofitApi(AduitNearByApi.class);
    }


    @Override
    public Observable<BaseListEntity<shopBean>> inquireShopData(Map<String, String> params) {
        api = ApiInstance();
        return api.inquireShopData(params);
    }

    @Override
    public Observable<BaseListEntity<assetsBean>> inquireAssetsData(Map<String, String> params) {
        api = ApiInstance();
        return api.inquireAssetsData(params);
    }
}
