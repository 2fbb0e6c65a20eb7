/*
 * Implements IBeauEngine by turning list, filter, detail, tab and relation queries into
 * EventRequest objects that BaseEngine sends; each result is delivered to the BeauEventList event
 * attached to its request. The two list searches share the searchByViewIdNew server method and
 * build their form through addParams, which drops empty values, while the other methods put their
 * parameters directly. getBeauRelatDynamic is the only GET, reading a JSON file under
 * UrlManager.MOCK_URL.
 */
package com.zentario.mobile.dao.impl;

import android.text.TextUtils;

import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.cloudframe.net.async.EventRequest;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.dao.IBeauEngine;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.beau.BeauInfoTabEntity;
import com.zentario.mobile.entity.beau.BeauListEntity;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.entity.beau.BeauRelationFollowEntity;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.UrlManager;
import com.litesuits.android.log.Log;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class BeanEngineImpl extends BaseEngine implements IBeauEngine{
    @Override
    public void serachBeauList( String objectId,String viewId, int page, String sord,boolean isup, String keyword, String expression, final BeauEventList.BeauListEvent event) {
        EventRequest<List<BeauListEntity>> req=new EventRequest<List<BeauListEntity>>(){};
        req.setEvent(event);
        RequestParams params=new RequestParams();
        addParams(params,"viewId",viewId);
        Log.d("viewId",viewId+"dsf");
        addParams(params,"pageNUM",String.valueOf(page));
        addParams(params,"pageSize",String.valueOf(15));
        addParams(params,"sort",sord);
        addParams(params,"dir",isup?"ASC":"DESC");
        addParams(params,"viewId",viewId);
        addParams(params,"expression",expression);
        addParams(params,"keyword",keyword);
        addParams(params,"objectId",objectId);
        sendPost(params,"searchByViewIdNew",req);
    }

    @Override
    public void serachBeauListBaobiao(String objectId, String viewId, int page, String sord, boolean isup, String keyword, String expression, int pageSize, final BeauEventList.BeauListEvent event) {
        EventRequest<List<BeauListEntity>> req=new EventRequest<List<BeauListEntity>>(){};
        req.setEvent(event);
        RequestParams params=new RequestParams();
        addParams(params,"viewId",viewId);
        Log.d("viewId",viewId+"dsf");
        addParams(params,"pageNUM",String.valueOf(page));
        addParams(params,"pageSize",pageSize+"");
        addParams(params,"sort","rlastmod");
        addParams(params,"dir",isup?"asc":"desc");
        addParams(params,"viewId",viewId);
        addParams(params,"expression",expression);
        addParams(params,"keyword",keyword);
        addParams(params,"objectId",objectId);
        sendPost(params,"searchByViewIdNew",req);

    }
    /**
     * Skips null or empty values through TextUtils.isEmpty, so optional filters are left out of
     * the form instead of being sent blank.
     */
    private final void addParams(RequestParams params,String name,String value){
        if(params==null){
            params=new RequestParams();
        }
        if(!TextUtils.isEmpty(value)){
            params.add(name,value);
        }
    }
    @Override
    public void getFilter(String objectId,final BeauEventList.BeauListFilterEvent event) {
        EventRequest<BeauListFilterEntity> req=new EventRequest<BeauListFilterEntity>(){};
        req.setEvent(event);
        RequestParams params=new RequestParams();
        params.put("objectId", objectId);
        sendPost(params,"getQueryConditionsNew",req);
    }

    @Override
    public void getBeauInfo(String recordId, String objectId,String jsondata, final BeauEventList.BeauInfoEvent event) {
        EventRequest<BeauInfoEntity> req=new EventRequest<BeauInfoEntity>(){};
        req.setEvent(event);
        RequestParams params=new RequestParams();
        params.put("recordId", recordId);
        params.put("data", jsondata);
        sendPost(params, "getDetailHeader", req);
    }

    @Override
    public void getBeauTabInfo(String objectId,String jsondata, final BeauEventList.BeauInfoTabEvent event) {
        EventRequest<BeauInfoTabEntity> req=new EventRequest<BeauInfoTabEntity>(){};
        req.setEvent(event);
        RequestParams params=new RequestParams();
        params.put("objectId", objectId);
        params.put("prefix", jsondata);
        sendPost(params, "getTabDisplayInfo", req);
    }

    @Override
    public void getBeauInfoXG(String recordId, String jsondata, final BeauEventList.BeauInfoEventnew eventnew) {
        EventRequest<BeauInfoEntity> req=new EventRequest<BeauInfoEntity>(){};
        req.setEvent(eventnew);
        RequestParams params=new RequestParams();
        params.put("recordId", recordId);
        sendPost(params,"getDetailRelatedItems",req);
    }

    @Override
    public void getBeauRelatDynamic(String reco, final BeauEventList.DynamicListEvent event) {
        // Raw EventRequest type here; the list type comes only from the anonymous subclass, and
        // the data is a GET of a static JSON file.
        EventRequest req=new EventRequest<List<DynamicModel>>(){};
        req.setEvent(event);
        sendGet(UrlManager.MOCK_URL+"beaudynamic.json",req);
    }

    @Override
    public void getBeauRelatFollows(Object p, final BeauEventList.RelateionFollowListEvent event) {
        EventRequest<BeauRelationFollowEntity> req=new EventRequest<BeauRelationFollowEntity>(){};
        req.setEvent(event);
        sendPost(p,req,"getRelationDataByRelationId",true);
    }
}
