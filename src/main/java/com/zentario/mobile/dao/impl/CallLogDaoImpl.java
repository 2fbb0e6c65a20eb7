/*
 * Builds requests for several server services and passes them to the inherited BaseEngine send
 * methods. No method returns data; results reach the caller through the event object attached to
 * each request. Four methods fill RequestParams and post them under a service name. getTianYanCha
 * instead issues a GET to a URL, headers and params all supplied by the caller.
 */
package com.zentario.mobile.dao.impl;

import android.content.Context;

import com.zentario.cloudframe.net.async.EventRequest;
import com.zentario.cloudframe.net.async.TianYanChaRequest;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.dao.CallLogDao;
import com.zentario.mobile.entity.CallLogMatchEntity;
import com.zentario.mobile.entity.JurisdictionEntity;
import com.zentario.mobile.entity.MoreJurisdictionEntity;
import com.zentario.mobile.entity.map.NearByMapInfo;
import com.zentario.mobile.event.BeauEventList;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;

public class CallLogDaoImpl extends BaseEngine implements CallLogDao{

    @Override
    public void CallLogMatch(String objectApiName, String expressions, String fields, final BeauEventList.CallLogMatchEvent event) {
        // The empty braces make an anonymous subclass, so the full type argument
        // List<CallLogMatchEntity> stays in the class's generic superclass signature at runtime
        // instead of being erased. Every EventRequest in this file is built the same way.
        EventRequest<List<CallLogMatchEntity>> t = new EventRequest<List<CallLogMatchEntity>>() {};
        t.setEvent(event);
        RequestParams params = new RequestParams();
        params.put("objectApiName", objectApiName);
        params.put("expressions", expressions);
        params.put("fields", fields);
        // Sent as the boolean false on every call; only the other three values come from the
        // caller.
        params.put("isAddDelete",false);
        sendPost(params, "cquery", t);
    }

    @Override
    public void getJurisdiction(String prefix, final BeauEventList.JurisdictionEvent event) {
        EventRequest<JurisdictionEntity> t = new EventRequest<JurisdictionEntity>() {};
        t.setEvent(event);
        RequestParams params = new RequestParams();
        params.put("prefix",prefix);
        sendPost(params, "getObjectPermissionByPrefix", t);
    }

    @Override
    public void getMoreJurisdiction(String prefixs, final BeauEventList.MoreJurisdictionEvent event) {
        EventRequest<List<MoreJurisdictionEntity>> t = new EventRequest<List<MoreJurisdictionEntity>>() {};
        t.setEvent(event);
        RequestParams params = new RequestParams();
        params.put("prefixs",prefixs);
        sendPost(params, "getObjectPermissionByPrefixs", t);
    }

    @Override
    public void getTianYanCha(Context context, String url, Header[] header, RequestParams params, final BeauEventList.NearByTianYanChaEvent event) {
        // This method builds no service name or params. It uses a dedicated TianYanChaRequest in
        // place of a typed EventRequest and forwards the caller's URL, headers and params as they
        // are.
        TianYanChaRequest t = new TianYanChaRequest();
        t.setEvent(event);
        sendGetHeader(context, url, header, params, t);
    }



    @Override
    public void getNearbyObjects(String prefix,String latitude,String langitude,String distance, final BeauEventList.NearByObjectEvent event) {
        EventRequest<NearByMapInfo> t = new EventRequest<NearByMapInfo>() {};
        t.setEvent(event);
        RequestParams params = new RequestParams();
        params.put("prefix", prefix);
        params.put("latitude", latitude);
        params.put("langitude", langitude);
        params.put("distance", distance);
        sendPost(params, "getNearbyObject", t);
    }

}
