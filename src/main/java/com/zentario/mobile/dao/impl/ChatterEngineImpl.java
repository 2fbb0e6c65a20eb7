package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.net.async.BeanRequest;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.entity.chatter.ChatterEventType;

import java.util.List;

/**
 * 微贴（chatter）相关
 */
public class ChatterEngineImpl extends BaseEngine {

    /**
     * 活动记录类型（汇报记录、发讨论帖……）：key 为中文名，codevalue 为英文名
     */
    public void getChatterEventTypes(ResultCallBack<List<ChatterEventType>> result) {
        BeanRequest<List<ChatterEventType>> request = new BeanRequest<List<ChatterEventType>>() {
        };
        request.setResultListener(result);
        sendPost(null, "getChatterEventType", request);
    }
}
