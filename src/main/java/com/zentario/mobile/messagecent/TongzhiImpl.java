package com.zentario.mobile.messagecent;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.async.EventRequest;
import com.zentario.cloudframe.net.async.JsonObjectRequest;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 通知中心：通知是 notification 对象的记录，按当前用户查询，查看后置为已读（status "1"）。
 */
public class TongzhiImpl extends BaseEngine {

    /**
     * 当前用户的通知，新的在前
     */
    public void tongzhiDate(BeauEventList.BeauTongzhiEvent event) {
        EventRequest<List<BeauTongzhi>> request = new EventRequest<List<BeauTongzhi>>() {
        };
        request.setEvent(event);
        String userId = RunTimeManager.getInstance().getUserId();
        RequestParams params = new RequestParams();
        params.put("objectApiName", "notification");
        params.put("expressions", "userid='" + (userId == null ? "" : userId.replace("'", "''"))
                + "' order by createdate desc");
        sendPost(params, "cquery", request);
    }

    /**
     * 把一条通知置为已读，成功后重新查询通知列表，由 event 发出
     */
    public void tongzhiNum(String id, final BeauEventList.BeauTongzhiEvent event) {
        JsonObject notification = new JsonObject();
        notification.addProperty("id", id);
        notification.addProperty("status", "1");
        JsonArray data = new JsonArray();
        data.add(notification);
        RequestParams params = new RequestParams();
        params.put("objectApiName", "notification");
        params.put("data", data.toString());
        JsonObjectRequest request = new JsonObjectRequest();
        request.setRequestListener(new RequestListener() {
            @Override
            public void onSuccess(Object result) {
                tongzhiDate(event);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                event.setOk(false);
                event.setMessage(error.getErrorMessage());
                EventEngine.post(event);
            }
        });
        sendPost(params, "update", request);
    }
}
