package com.zentario.cloudframe.net;

import android.text.TextUtils;

/**
 * 错误信息：状态码和提示。没有给出提示时按状态码取统一的中文提示
 */
public class ErrorInfo {
    private final int errorCode;
    private final String errorMessage;

    public ErrorInfo(int errorCode) {
        this(errorCode, null);
    }

    public ErrorInfo(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = TextUtils.isEmpty(errorMessage) ? messageOf(errorCode) : errorMessage;
    }

    public static ErrorInfo get(int errorCode) {
        return new ErrorInfo(errorCode);
    }

    public static ErrorInfo get(int errorCode, String errorMessage) {
        return new ErrorInfo(errorCode, errorMessage);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    private static String messageOf(int code) {
        switch (code) {
            case ServerStatusCode.JSON_PARSER:
                return "返回数据为空";
            case ServerStatusCode.JSON_PARSER_ERROR:
                return "数据解析失败";
            case ServerStatusCode.NET_DATA:
                return "网络请求数据为空";
            case ServerStatusCode.NET_DATA_EXCEPTION:
                return "网络请求出错，请稍后重试";
            case ServerStatusCode.NET_NO_NETWORK:
                return "网络不可用，请检查网络";
            case ServerStatusCode.ERROT_BINDING:
                return "登录已失效，请重新登录";
            case ServerStatusCode.ERROR_PARAM_OR_SERVER:
                return "服务器出错或参数错误";
            default:
                return "操作失败(" + code + ")";
        }
    }

    @Override
    public String toString() {
        return errorCode + ":" + errorMessage;
    }
}
