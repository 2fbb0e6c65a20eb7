/*
 * Declares push registration and cancellation, both reporting through EventList events, plus
 * sendDNS, which returns a String.
 */
package com.zentario.mobile.dao;

import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.model.param.PushRegisterParam;

public interface PushEngine {
public void registerPush(PushRegisterParam param,EventList.PushRegisterEvent evnet);
public String sendDNS(String DNS);
public void cancelDSN(EventList.PushCancleEvent evnet);
}
