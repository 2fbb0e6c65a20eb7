package com.zentario.cloudframe.bus;

/**
 * 需要接收事件的界面实现：register 时注册到 EventEngine，unRegister 时取消
 */
public interface IEventLife {
    void register();

    void unRegister();
}
