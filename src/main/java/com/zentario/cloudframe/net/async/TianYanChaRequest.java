package com.zentario.cloudframe.net.async;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.util.LogUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 天眼查企业搜索：返回内容不是统一的 {result, returnCode} 格式，原文放进事件交给界面解析
 */
public class TianYanChaRequest extends TextHttpResponseHandler {

    /**
     * 天眼查搜索接口地址（可改为其他地址）
     */
    public static String SEARCH_URL = "https://open.api.tianyancha.com/services/v3/newopen/search.json";

    private DataEvent<String> mEvent;

    public void setEvent(DataEvent<String> event) {
        this.mEvent = event;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (mEvent == null) {
            return;
        }
        mEvent.setOk(true);
        mEvent.setData(responseString);
        EventEngine.post(mEvent);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (throwable != null) {
            LogUtils.e("net", "天眼查请求失败:" + throwable.getMessage());
        }
        if (mEvent == null) {
            return;
        }
        mEvent.setOk(false);
        mEvent.setMessage("天眼查请求失败");
        EventEngine.post(mEvent);
    }
}
