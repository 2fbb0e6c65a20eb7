package com.zentario.cloudframe.bus;

/**
 * mData is null until setData is called; subclasses only fix T.
 */
public class DataEvent<T> extends BaseEvent implements IDataEvent<T> {
    private T mData;

    public void setData(T iData) {
        this.mData = iData;
    }

    public T getData() {
        return mData;
    }

}
