package com.zentario.cloudframe.plugin;

import com.zentario.cloudframe.CApplication;

/**
 * 提示文字统一从应用资源中取
 */
public class MessageManager {

    private static MessageManager instance;

    public synchronized static MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    public String getString(int resId) {
        return CApplication.getApp().getString(resId);
    }
}
