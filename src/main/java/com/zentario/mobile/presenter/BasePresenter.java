package com.zentario.mobile.presenter;

import com.zentario.cloudframe.bus.BaseEvent;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ServerStatusCode;
import com.zentario.cloudframe.util.ConnectivityUtils;
import com.zentario.mobile.AppContext;

/**
 * 各 Presenter 的基类
 */
public class BasePresenter {

    /**
     * 无网络时把事件置为失败（1102）并直接发出
     *
     * @return true 表示无网络，调用方不再发请求
     */
    protected boolean checkNoNet(BaseEvent event) {
        if (ConnectivityUtils.hasNoInternet(AppContext.getInstance())) {
            event.setOk(false);
            event.setStatusCode(ServerStatusCode.NET_NO_NETWORK);
            event.setMessage(ErrorInfo.get(ServerStatusCode.NET_NO_NETWORK).getErrorMessage());
            EventEngine.post(event);
            return true;
        }
        return false;
    }
}
