package com.zentario.mobile.basebean;

import java.util.List;

/**
 * 列表查询的返回：{result, returnInfo, data:[...]}
 */
public class BaseListEntity<T> {

    private boolean result;
    private String returnInfo;
    private List<T> data;

    public boolean isResult() {
        return result;
    }

    public String getReturnInfo() {
        return returnInfo;
    }

    public List<T> getData() {
        return data;
    }
}
