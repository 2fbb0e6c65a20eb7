package com.zentario.mobile.entity;

import java.util.List;

/**
 * UserParser 的解析结果，returnCode 为数字
 */
public class UserMessage {

    private boolean result;
    private int returnCode;
    private String returnInfo;
    private List<User> list;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public List<User> getList() {
        return list;
    }

    public void setList(List<User> list) {
        this.list = list;
    }
}
