package com.zentario.cloudframe.bus;

/**
 * 携带数据的事件
 */
public interface IDataEvent<T> extends IEvent {
    void setData(T data);
}
