package com.zentario.cloudframe.model;

/**
 * 返回结构外层附带的信息（totalCount、url、memberinfo 的 name/value），由 JsonRequest 通过 EventBus 发出
 */
public class Jxmedel {
    private String name;
    private String value;
    private String url = "";
    /**
     * 只有 url 事件设置结果；只带 totalCount 的事件视为成功
     */
    private boolean result = true;
    private int totalCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
