package com.zentario.cloudframe.net;

/**
 * 常用状态码工具类 根据返回的Json动态数据的状态码 做统一状态码为全部中文提示不需要硬编码
 */
public interface ServerStatusCode {

    /**
     * Json解析异常
     **/
    int JSON_PARSER_ERROR = 1001;
    /**
     * Json动态数据 返回为null
     **/
    int JSON_PARSER = 1000;
    /**
     * 网络请求数据 返回为null
     **/
    int NET_DATA = 1100;
    /**
     * 网络请求数据 出现异常
     **/
    int NET_DATA_EXCEPTION = 1101;
    /**
     * 网络请求无网络 断网
     **/
    int NET_NO_NETWORK = 1102;
    /**
     * 拦截器拦截
     **/
    int NET_INTERCEPTOR = -2002;
    /**
     * 服务器没找到， 或者参数出错
     **/
    int ERROR_PARAM_OR_SERVER = -1;
    /**
     * 服务器成功返回
     */
    int SUCCESS_OK = 1;

    /**
     * GsonHttpResponseHandler answers this code by posting a login-again event instead of a
     * failure event.
     */
    int ERROT_BINDING = -2;

}
