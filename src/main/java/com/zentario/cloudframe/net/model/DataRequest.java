package com.zentario.cloudframe.net.model;

/**
 * 返回结构：统一的 {result, returnCode, returnInfo} 加 data 节点
 */
public class DataRequest<T> extends BaseNetModel {
    public T data;
}
