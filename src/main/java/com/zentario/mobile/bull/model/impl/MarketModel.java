package com.zentario.mobile.bull.model.impl;

import com.zentario.mobile.basebean.BaseListEntity;
import com.zentario.mobile.bull.api.MarketApi;
import com.zentario.mobile.bull.bean.MarketBean;
import com.zentario.mobile.util.ApiUtil;

import java.util.Map;

import rx.Observable;

/**
 * 经销商所属市场查询
 */
public class MarketModel {

    private MarketApi api;

    public MarketApi ApiInstance() {
        return null != api ? api : ApiUtil.getInstance().createRetrofitApi(MarketApi.class);
    }

    public Observable<BaseListEntity<MarketBean>> inquireMarketList(Map<String, String> params) {
        api = ApiInstance();
        return api.inquireMarketList(params);
    }
}
