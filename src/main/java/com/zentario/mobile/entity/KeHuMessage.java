package com.zentario.mobile.entity;

import java.util.List;

/**
 * KeHuParser 的解析结果（客户分页）
 */
public class KeHuMessage {

    private boolean result;
    private String returncode;
    private String returnInfo;
    private int totalCount;
    private int pageNUM;
    private int pageSize;
    private int pageCount;
    private boolean haspre;
    private boolean hasnext;
    private List<CustomerEntity> list;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setPageNUM(int pageNUM) {
        this.pageNUM = pageNUM;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setHaspre(boolean haspre) {
        this.haspre = haspre;
    }

    public void setHasnext(boolean hasnext) {
        this.hasnext = hasnext;
    }

    public List<CustomerEntity> getList() {
        return list;
    }

    public void setList(List<CustomerEntity> list) {
        this.list = list;
    }
}
