/*
 * Posts a single event record to the insert service for the Event object; the listener receives
 * the JSON response.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.async.JsonObjectRequest;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.dao.Att;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.entity.EventTaskEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.loopj.android.http.RequestParams;

public class EventTaskEngineImpl extends BaseEngine implements Att{

    public void sendEvent(EventTaskEntity eti, RequestListener rl) {

        // The entity goes into a one-element array so that Object2Json yields a JSON array, the
        // same bracketed form the data parameter carries in the other insert calls.
        EventTaskEntity[] eteArray = new EventTaskEntity[1];

        eteArray[0] = eti;
        RequestParams params = new RequestParams();
        params.put("serviceName", "insert");
        params.put("objectApiName", "Event");
        params.put("data", GsonUtil.Object2Json(eteArray));
        params.put("binding", RunTimeManager.getInstance().getServerBinding());

        JsonObjectRequest p = new JsonObjectRequest();
        p.setRequestListener(rl);
        sendPost(UrlManager.getInterfaceUrl(),params,p);
    }

}
