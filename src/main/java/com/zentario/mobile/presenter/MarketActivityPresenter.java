/*
 * Passes the market-activity screen's requests to a MarketActivityEngine and turns each result
 * into a MarketActivityEventList event posted on EventEngine. The list and detail queries hand
 * their event to the engine to fill in. The phone check rejects a bad number locally before any
 * request is sent. The two check-in methods wrap the engine's RequestListener result into an event
 * themselves, copying the error message on failure.
 */
package com.zentario.mobile.presenter;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.dao.MarketActivityEngine;
import com.zentario.mobile.dao.impl.MarketActivityEngineImpl;
import com.zentario.mobile.event.MarketActivityEventList;
import com.zentario.mobile.util.VerificateUtils;
import com.litesuits.android.log.Log;

public class MarketActivityPresenter extends BasePresenter {
    private MarketActivityEngine mEngine;

    public MarketActivityPresenter() {
        mEngine = new MarketActivityEngineImpl();
    }

    public void queryMarketActivityList(int pageIndex, String searchKey) {
        MarketActivityEventList.MarketEventListEvent event = new MarketActivityEventList.MarketEventListEvent();
        // No local validation: pageIndex and searchKey go straight to the engine along with the
        // event it must post.
        mEngine.getMarketList(pageIndex, searchKey, event);
    }

    public void queryMarketActivityInfo(String eventId) {
        MarketActivityEventList.MarketEventInfoEvent event = new MarketActivityEventList.MarketEventInfoEvent();
        // Uses the getMarketList overload that takes a single eventId, and gets the detail event
        // type.
        mEngine.getMarketList(eventId, event);
    }

    public void valPhoneNumber(String phoneNumber, String xdescription) {
        MarketActivityEventList.MarketCheckPhoneNumberEvent event = new MarketActivityEventList.MarketCheckPhoneNumberEvent();

        // A number that fails VerificateUtils.isMobile is rejected here, and the failure event is
        // posted without any engine call.
        if (!VerificateUtils.isMobile(phoneNumber)) {
            event.setOk(false);
            event.setMessage("手机号码不正确!");

            Log.d("phoneerror", "手机号码不正确");
            EventEngine.post(event);
            Log.d("phoneerror", "已经发送");
            return;
        }
        Log.d("phoneerror2", "手机号码出发");
        mEngine.valPhoneNumber(phoneNumber, xdescription, event);
    }


    public void checkByQrcode(String eventId, String phone, String xdescription) {
        // Declared final so the listener below can set and post the same event instance.
        final MarketActivityEventList.MarketCheckResultEvent event = new MarketActivityEventList.MarketCheckResultEvent();
        mEngine.checkByQrCode(eventId, phone, xdescription, new RequestListener() {
            @Override
            public void onSuccess(Object o) {
                Log.d("issuccess", "成功");

                event.setOk(true);
                EventEngine.post(event);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.d("issuccess", "失败");

                event.setOk(false);
                // The failure event carries the server's message from ErrorInfo, so the screen can
                // show it as given.
                event.setMessage(errorInfo.getErrorMessage());
                EventEngine.post(event);
            }
        });
    }

    public void checkByPhone(String phoneNumber, String eventId) {
        final MarketActivityEventList.MarketCheckByPhoneEvent event = new MarketActivityEventList.MarketCheckByPhoneEvent();
        // Same listener-to-event pattern as checkByQrcode, but with a MarketCheckByPhoneEvent and
        // no logging.
        mEngine.checkByPhone(phoneNumber, eventId, new RequestListener() {
            @Override
            public void onSuccess(Object o) {
                event.setOk(true);
                EventEngine.post(event);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                event.setOk(false);
                event.setMessage(errorInfo.getErrorMessage());
                EventEngine.post(event);
            }
        });
    }
}
