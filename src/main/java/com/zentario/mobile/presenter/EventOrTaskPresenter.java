/*
 * Sends an event or task record through the engine and, in the chained variant, follows it with a
 * feed post tied to the new record. sendEventAndInsertTimeLine registers this presenter on
 * EventEngine, sends the record, reads the new id from the response, then posts with or without
 * images through a new DynamicControl. The SendDynamicEvent from that post arrives in
 * onEventMainThread. That method unregisters and republishes the outcome as a SendEventEvent, so
 * callers wait for a SendEventEvent whether the failure came from the record or the post.
 */
package com.zentario.mobile.presenter;

import android.text.TextUtils;

import com.zentario.cloudframe.bus.DynamicEventList;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.dao.Att;
import com.zentario.mobile.dao.impl.EventTaskEngineImpl;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.EventTaskEntity;
import com.zentario.mobile.entity.addmicropost.AddMicroPostDMany;
import com.zentario.mobile.entity.addmicropost.AddMicroPostF;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.event.EventTaskEventList;
import com.google.gson.JsonObject;
import com.litesuits.android.log.Log;

import java.util.List;

/**
 * 任务分控制器
 */

public class EventOrTaskPresenter extends BasePresenter {
    private Att mEventTaskEngine;

    public EventOrTaskPresenter() {
        mEventTaskEngine = new EventTaskEngineImpl();
    }

    /**
     * Plain send: the caller's listener gets the raw result, and no feed post follows.
     */
    public void sendEvent(EventTaskEntity event, RequestListener listener) {
        mEventTaskEngine.sendEvent(event, listener);
    }

    /**
     * 发表任务并插入微博--给详情插入动态
     *
     * @param event
     * @param loc
     * @param imgs
     */
    public void sendEventAndInsertTimeLine(final EventTaskEntity event, final MapLocation loc, final List<AddImageInfo> imgs) {
        // Registers before sending so that onEventMainThread receives the SendDynamicEvent from
        // the follow-up post. If sendEvent fails or its response cannot be read, no dynamic is
        // posted, so the registration is dropped there.
        EventEngine.register(this);
        mEventTaskEngine.sendEvent(event, new RequestListener() {
            @Override
            public void onSuccess(Object object) {
                // Expects {"data":{"ids":[{"id":...}]}} and takes the first id. Any other shape
                // unregisters and posts a failed result event.
                String id;
                try {
                    id = ((JsonObject) object).get("data").getAsJsonObject().get("ids").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();//ids下的id
                } catch (RuntimeException e) {
                    EventEngine.uregister(EventOrTaskPresenter.this);
                    sendEventResultEvent_z(false, e.getMessage());
                    return;
                }
                Log.d("task", id + "id");

                Log.d("onsuccess", ":::" + object);
                // ListUtils.isEmpty picks the photo or text post. Both pass the new record id so
                // the post links back to it.
                if (!ListUtils.isEmpty(imgs)) {
                    sendImagesDynamic(imgs, event, loc, id);
                    Log.d("task", "有图片的");
                } else {
                    sendCommonDynamic(event, loc, id);
                    Log.d("task", "没有图片的");
                }

            }

            @Override
            public void onFailure(ErrorInfo error) {
                EventEngine.uregister(EventOrTaskPresenter.this);
                sendEventResultEvent_z(false, error.getErrorMessage());
            }
        });
    }


    /**
     * Reports a failure in the send step, carrying its error message to subscribers.
     */
    private void sendEventResultEvent_z(boolean ok, String message) {
        Log.d("qiandao", "签到失败填数据");
        EventTaskEventList.SendEventEvent event = new EventTaskEventList.SendEventEvent();
        event.setOk(ok);
        event.setMessage(message);
        EventEngine.post(event);
    }

    /**
     * Reports the combined outcome after the post. No message is set, so subscribers see only the
     * ok flag.
     */
    private void sendEventResultEvent(boolean ok) {
        EventTaskEventList.SendEventEvent event = new EventTaskEventList.SendEventEvent();
        event.setOk(ok);
        EventEngine.post(event);
    }

    /**
     * Unregisters before reporting, so a later SendDynamicEvent does not produce a second result.
     */
    public void onEventMainThread(DynamicEventList.SendDynamicEvent event) {
        EventEngine.uregister(this);
        sendEventResultEvent(event.isOk());
    }


    /**
     * 发表无图片的动态
     *
     * @param et 任务对象
     * @param lc 地图定位对象
     */
    private void sendCommonDynamic(EventTaskEntity et, MapLocation lc, String id) {
        DynamicEventList.SendDynamicEvent sendDynamicEvent = new DynamicEventList.SendDynamicEvent();

        // A missing entity or empty id posts a failed SendDynamicEvent directly. While this
        // presenter is still registered, onEventMainThread turns that into a failed
        // SendEventEvent.
        if (et == null || TextUtils.isEmpty(id)) {
            sendDynamicEvent.setOk(false);
            sendDynamicEvent.setMessage("参数错误...");
            EventEngine.post(sendDynamicEvent);
            return;
        }
        AddMicroPostF params = new AddMicroPostF();
        if (lc != null) {
            params.setLatitude(lc.getLatitude());
            params.setLongitude(lc.getLongitude());
            params.setAddress(lc.getAddress());
            Log.d("maplocat", lc.getLatitude() + lc.getLongitude() + lc.getAddress());
        }
        params.setTargetType("record");
        // The post targets the who id when present, otherwise the related id.
        params.setTargetId(TextUtils.isEmpty(et.getWhoid()) ? et.getRelateid() : et.getWhoid());
        Log.d("task", et.getRelateid() + et.getWhoid());
        params.setTaskIdOrEventId(id);
        params.setBody(et.getRemark());
        // A new DynamicControl is made for each post and reads the current language when it is
        // constructed.
        new DynamicControl().sendCommonDynamic(params, "addMicroPostF");
    }

    /**
     * 发表有图片的动态
     *
     * @param images 图片对象
     * @param et 任务对象
     * @param lc 地图定位对象
     */
    private void sendImagesDynamic(List<AddImageInfo> images, EventTaskEntity et, MapLocation lc, String id) {
        AddMicroPostDMany info = new AddMicroPostDMany();
        if (lc != null) {
            info.setLatitude(lc.getLatitude());
            info.setLongitude(lc.getLongitude());
            info.setAddress(lc.getAddress());
        }
        info.setBody(et.getRemark());
        info.setTargetId(TextUtils.isEmpty(et.getWhoid()) ? et.getRelateid() : et.getWhoid());
        info.setTaskIdOrEventId(id);
        info.setTargetType("record");
        // Sets the shared AppContext.ADDMICROPOST field to the many-image method name before
        // posting; the text path leaves it alone.
        AppContext.ADDMICROPOST = "addMicroPostDMany";
        new DynamicControl().sendPhotoDynamic(images, info);
    }


}
