/*
 * Converts a raw HTTP text response into a Gson JsonObject for the subclass's handleSuccess or an
 * ErrorInfo for its handleFailure, and posts no EventBus events. onSuccess needs result,
 * returnCode and returnInfo to be present and non-null: an empty body gives 1101, and any parse or
 * type problem gives 1001. Success needs result true and returnCode 1; otherwise the server code
 * is reported with a fixed message. onFailure repeats JsonRequest's transport error mapping.
 */
package com.zentario.cloudframe.net.async;

import android.text.TextUtils;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ServerStatusCode;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 请使用{@link JsonRequest}或子类替代
 *
 */
@Deprecated
public abstract class MyJsonHttpResponseHandler extends TextHttpResponseHandler implements ServerStatusCode {

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // 返回内容为空
        if (TextUtils.isEmpty(responseString)) {
            // An empty body fails with 1101 before any parsing.
            handleFailure(new ErrorInfo(1101));
            return;
        }
        // 请求成功并返回数据
        LogUtils.d("net", "网络请求数据" + responseString);

        JsonParser parser = new JsonParser();
        JsonObject json = null;
        int statusCodes;
        boolean response;
        String errmsg;
        try {
            // 解析成Jsobject
            json = parser.parse(responseString).getAsJsonObject();

            // A missing result, returnCode or returnInfo makes get return null, which ends in 1001
            // through the NullPointerException catch; a JSON null one, or a body that is not a JSON
            // object, ends in 1001 the same way.
            response = json.get("result").getAsBoolean();
            // 服务器返回错误码
            statusCodes = NumberUtils.toInt(json.get("returnCode").getAsString(), -1000);
            // 服务器错误描述
            errmsg = json.get("returnInfo").getAsString();
        } catch (JsonSyntaxException e) {
            handleFailure(new ErrorInfo(1001));
            return;
        } catch (NullPointerException e) {
            handleFailure(new ErrorInfo(1001));
            return;
        } catch (IllegalStateException | UnsupportedOperationException e) {
            handleFailure(new ErrorInfo(1001));
            return;
        }

        // 返回码 1 表示成功
        if ((response && statusCodes == 1)) {
            handleSuccess(json, responseString);
        } else
        	handleFailure(new ErrorInfo(statusCodes, "网络通信失败..."));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (throwable != null && StringUtils.isNotBlank(throwable.getMessage())) {
            LogUtils.e("net", throwable.getMessage());
        }

        // Status -2002 with a throwable reads the error code from the message. A message that does
        // not convert gives -100 and, like any other status, maps to 1101.
        if (statusCode == -2002 && throwable != null) {
            int code = NumberUtils.toInt(throwable.getMessage(),-100);
            if(code != -100) {
                handleFailure(ErrorInfo.get(code));
            } else {
                handleFailure(new ErrorInfo(1101));
            }

        } else {
            handleFailure(new ErrorInfo(1101));
        }
    }

    /**
     * 处理返回的内容,具体解析由继承类去做
     */
    public abstract void handleSuccess(JsonObject json, String responseString);

    /**
     * 处理错误的返回处理 需要UI改写
     */
    public abstract void handleFailure(ErrorInfo errorinfo);

}
