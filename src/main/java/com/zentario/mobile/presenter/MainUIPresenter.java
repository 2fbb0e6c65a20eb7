package com.zentario.mobile.presenter;

import com.zentario.cloudframe.bus.EventList;
import com.zentario.mobile.dao.UserEngine;
import com.zentario.mobile.dao.impl.UserEngineImpl;

/**
 * 主界面：服务器菜单（应用及其标签页），结果以 MenuFillEvent 发出
 */
public class MainUIPresenter extends BasePresenter {

    private UserEngine mEngine = new UserEngineImpl();

    public void getMenus() {
        mEngine.getModules(new EventList.MenuFillEvent());
    }
}
