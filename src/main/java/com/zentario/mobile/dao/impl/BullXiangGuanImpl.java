/*
 * Sends three lookup queries through BaseEngine, each as an EventRequest whose parsed list goes to
 * the supplied BeauEventList event. BullgetJxs and BullgetMenD send the same form fields,
 * objectApiName, expressions, fields and isAddDelete, and differ only in the server method,
 * cqueryWithRoleRight versus cquery. BullgetGzlx posts a single data value to getPickListValue and
 * parses the reply as a list of BullGzlxEntity.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.net.async.EventRequest;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.dao.BullXiangGuanDao;
import com.zentario.mobile.entity.BullGzlxEntity;
import com.zentario.mobile.entity.BullJxsNewJob;
import com.zentario.mobile.event.BeauEventList;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class BullXiangGuanImpl extends BaseEngine implements BullXiangGuanDao {
    @Override
    public void BullgetJxs(String objectApiName, String jxs, String fields, final BeauEventList.BullJxsEvent event) {
        EventRequest<List<BullJxsNewJob>> req=new EventRequest<List<BullJxsNewJob>>(){};
        req.setEvent(event);
        RequestParams params=new RequestParams();
        params.put("objectApiName",objectApiName);
        // The jxs argument is sent as the expressions filter, just as dian is in BullgetMenD.
        params.put("expressions",jxs);
        params.put("fields",fields);
        // isAddDelete is put as a boolean, fixed to false in both query methods.
        params.put("isAddDelete",  false);
        sendPost(params,"cqueryWithRoleRight",req);
    }

    @Override
    public void BullgetMenD(String objectApiName, String dian, String fields, final BeauEventList.BullMenDianEvent event) {
        EventRequest<List<BullJxsNewJob>> req=new EventRequest<List<BullJxsNewJob>>(){};
        req.setEvent(event);
        RequestParams params=new RequestParams();
        params.put("objectApiName",objectApiName);
        params.put("expressions",dian);
        params.put("fields",fields);
        params.put("isAddDelete",  false);
        sendPost(params,"cquery",req);
    }

    @Override
    public void BullgetGzlx(String da, final BeauEventList.BullGzlxEvent event) {
        EventRequest<List<BullGzlxEntity>> req=new EventRequest<List<BullGzlxEntity>>(){};
        req.setEvent(event);
        RequestParams params=new RequestParams();
        params.put("data",da);
        sendPost(params,"getPickListValue",req);
    }


}
