package com.zentario.cloudframe.bus;

import de.greenrobot.event.EventBus;

/**
 * 事件总线统一入口，封装 EventBus 默认实例
 */
public class EventEngine {

    /**
     * 注册订阅者；已注册的订阅者不重复注册
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * 取消注册
     */
    public static void uregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * 发送事件
     */
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
