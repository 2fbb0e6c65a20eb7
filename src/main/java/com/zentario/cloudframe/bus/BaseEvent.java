package com.zentario.cloudframe.bus;

/**
 * 事件基类：成功标记、状态码和提示信息
 */
public class BaseEvent implements IEvent {
    private String message;
    private int statusCode;
    private boolean isOk;

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public void setOk(boolean isOk) {
        this.isOk = isOk;
    }

    @Override
    public boolean isOk() {
        return isOk;
    }

    @Override
    public boolean isError() {
        return !isOk;
    }
}
