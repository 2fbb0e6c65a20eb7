package com.zentario.mobile.entity;

import java.util.List;

/**
 * MyChatterParser 的解析结果
 */
public class MyChatterMessage {

    private boolean result;
    private String returnCode;
    private String returnInfo;
    private List<MyChatter> list;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public List<MyChatter> getList() {
        return list;
    }

    public void setList(List<MyChatter> list) {
        this.list = list;
    }
}
