package com.zentario.mobile.entity;

import java.util.List;

/**
 * ContactParser 的解析结果
 */
public class ContactMessage {

    private boolean result;
    private String returnCode;
    private String returnInfo;
    private List<ContactEntity> list;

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

    public List<ContactEntity> getList() {
        return list;
    }

    public void setList(List<ContactEntity> list) {
        this.list = list;
    }
}
