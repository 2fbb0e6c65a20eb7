/*
 * Older loopj text handler that parses the whole response into mClass with Gson. It reads the
 * result as a BaseNetModel to check result and returnCode, then reports the outcome by filling the
 * given DataEvent and posting it through EventEngine. Transport failures, empty bodies, parse
 * errors and server-reported failures each become an ErrorInfo with a fixed or server-supplied
 * message. A binding error code posts an AgainLoginEvent instead.
 */
package com.zentario.cloudframe.net.async;

import android.text.TextUtils;

import com.zentario.cloudframe.bus.AgainLoginEvent;
import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.net.ServerStatusCode;
import com.zentario.cloudframe.net.model.BaseNetModel;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.litesuits.android.log.Log;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * Gson 解析 Response网络请求
 */
@Deprecated
public class GsonHttpResponseHandler<T> extends TextHttpResponseHandler implements ResultCallBack<T>, ServerStatusCode {
    public static final String TAG = "netWork";

    protected final Class<T> mClass;
    protected final DataEvent<T> mEvent;

    /**
     * dataEvent must not be null, because both result callbacks write to it without a check.
     */
    public GsonHttpResponseHandler(Class<T> clazz, DataEvent<T> dataEvent) {
        mClass = clazz;
        mEvent = dataEvent;
    }

    @Override
    public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString, Throwable throwable) {
        // Every transport failure becomes code 10005 whatever its HTTP status; the status and body
        // are not passed on.
        if (throwable != null && StringUtils.isNotBlank(throwable.getMessage())) {
            LogUtils.e("net", throwable.getMessage());
        }
        ErrorInfo errorInfo = new ErrorInfo(10005, "服务器连接出错，请检查网络!");
        onFailure(errorInfo);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        LogUtils.d("net", "请求:" + this.getRequestURI() + "::");
        Log.d("sdfcsdnfc","zdscfzxd"+responseString);
        if (TextUtils.isEmpty(responseString)) {
            onFailure(new ErrorInfo(10002, "返回数据为空！"));
            return;
        }
        LogUtils.d("net", "网络请求数据" + responseString);
        try {
            Gson gson = new Gson();
            T data = gson.fromJson(responseString, mClass);
            // mClass must extend BaseNetModel, or this cast throws and the generic catch reports
            // code 10003; a body reading null parses to null and ends up there too.
            BaseNetModel model = (BaseNetModel) data;
            int returnCode = NumberUtils.toInt(model.returnCode, -1000);
            // Success needs result true and a returnCode equal to SUCCESS_OK (1). For example,
            // result true with returnCode "-2" equals ERROT_BINDING and goes to onLoginInvalid,
            // while "0" reports returnInfo or a generic message.
            if (!model.result || returnCode != SUCCESS_OK) {
                if(returnCode == ERROT_BINDING){
                    onLoginInvalid();
                }else{
                onFailure(new ErrorInfo(returnCode, StringUtils.isNotBlank(model.returnInfo) ? model.returnInfo : "操作失败..."));}
                return;
            }
            onSuccess(data);
        } catch (JsonSyntaxException e) {
            onFailure(new ErrorInfo(10003, "解析失败"));
            return;
        } catch (Exception e) {
            Log.d("---e",e.toString());
            onFailure(new ErrorInfo(10003, "数据加载出现问题"));
            return;
        }
    }

    @Override
    public void onSuccess(T data) {
        mEvent.setOk(true);
        mEvent.setData(data);
        EventEngine.post(mEvent);
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        mEvent.setOk(false);
        mEvent.setMessage(errorInfo.getErrorMessage());

        EventEngine.post(mEvent);
    }

    /**
     * Only AgainLoginEvent is posted; mEvent is not, so its subscribers receive no result for this
     * request.
     */
    public void onLoginInvalid() {
        EventEngine.post(new AgainLoginEvent());
    }
}
