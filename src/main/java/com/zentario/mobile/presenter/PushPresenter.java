/*
 * Builds push-registration and cancel requests for the current user and sends them to a PushEngine
 * along with the event it should report on. Registration fills every field it sets from the user
 * held by UserManager, apart from the given channel id.
 */
package com.zentario.mobile.presenter;

import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.model.param.PushRegisterParam;
import com.zentario.mobile.dao.PushEngine;
import com.zentario.mobile.dao.impl.PushEngineImpl;
import com.zentario.mobile.manager.UserManager;

public class PushPresenter extends BasePresenter{

    private PushEngine engine;

    public PushPresenter() {
        engine = new PushEngineImpl();
    }

    public void registerBind(String channelId){
        EventList.PushRegisterEvent event = new EventList.PushRegisterEvent();
        PushRegisterParam param = new PushRegisterParam();
        // The user id fills both ccuserId and deviceUserId, and the orgId fills both orgId and
        // groupTags.
        param.ccuserId = UserManager.getManager().getUser().userId;
        param.channelId = channelId;
        param.deviceUserId = UserManager.getManager().getUser().userId;
        param.deviceType = "3";
        param.orgId = UserManager.getManager().getUser().orgId;
        param.groupTags = UserManager.getManager().getUser().orgId;
        engine.registerPush(param,event);
    }

    public void cancleBind(){
        EventList.PushCancleEvent event = new EventList.PushCancleEvent();
        // Cancelling sends no parameters from here; only the event is passed.
        engine.cancelDSN(event);
    }
}
