package com.zentario.mobile.entity;

import java.util.List;

/**
 * LeadParser 的解析结果
 */
public class LeadMessage {

    private boolean result;
    private String returnCode;
    private String returnInfo;
    private List<LeadEntity> list;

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

    public List<LeadEntity> getList() {
        return list;
    }

    public void setList(List<LeadEntity> list) {
        this.list = list;
    }
}
