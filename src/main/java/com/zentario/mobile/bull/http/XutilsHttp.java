package com.zentario.mobile.bull.http;

import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;

import org.apache.http.Header;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 图片上传：serviceName、data、binding 与图片（part "file1"）一起提交到 distributor.action
 */
public class XutilsHttp {

    public interface CommonCallback {
        /**
         * @param jsonObject the "data" object of a successful reply
         */
        void result(JSONObject jsonObject);

        void error();
    }

    public XutilsHttp(Context context) {
    }

    public void postImg(String serviceName, String data, String path, final CommonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("serviceName", serviceName);
        params.put("data", data);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        try {
            params.put("file1", new File(path), "image/jpeg");
        } catch (FileNotFoundException e) {
            callback.error();
            return;
        }
        AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                JSONObject result = response.optJSONObject("data");
                if (response.optBoolean("result") && "1".equals(response.optString("returnCode")) && result != null) {
                    callback.result(result);
                } else {
                    callback.error();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.error();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.error();
            }
        });
    }
}
