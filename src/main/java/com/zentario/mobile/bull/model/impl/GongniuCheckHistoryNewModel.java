package com.zentario.mobile.bull.model.impl;

import com.zentario.mobile.basebean.BaseListEntity;
import com.zentario.mobile.bull.api.GongniuCheckHistoryNewApi;
import com.zentario.mobile.bull.bean.CheckinHistoryBean;
import com.zentario.mobile.util.ApiUtil;

import java.util.Map;

import rx.Observable;

/**
 * 考勤历史（按月）查询
 */
public class GongniuCheckHistoryNewModel {

    private GongniuCheckHistoryNewApi api;

    public GongniuCheckHistoryNewApi ApiInstance() {
        return null != api ? api : ApiUtil.getInstance().createRetrofitApi(GongniuCheckHistoryNewApi.class);
    }

    public Observable<BaseListEntity<CheckinHistoryBean>> inquireGongniuCheckHistoryList(Map<String, String> params) {
        api = ApiInstance();
        return api.inquireGongniuCheckHistoryList(params);
    }
}
