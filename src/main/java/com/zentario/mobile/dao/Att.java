/*
 * Sends one EventTaskEntity and reports the outcome through the given RequestListener.
 */
package com.zentario.mobile.dao;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.entity.EventTaskEntity;

public interface Att {
    void sendEvent(EventTaskEntity task, RequestListener listener);
}
