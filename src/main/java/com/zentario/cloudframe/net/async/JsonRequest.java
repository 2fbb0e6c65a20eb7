/*
 * Turns a raw HTTP text response into either a Gson JsonObject for handleSuccess or an ErrorInfo
 * for handleFailure, both of which subclasses supply. onSuccess rejects an empty body and parses
 * the rest. Before it judges the return code, it posts side events on the default EventBus: a
 * Jxmedel with totalCount, a Jxmedel with url and result, and a list of name/value Jxmedel built
 * from memberinfo. Only result true together with returnCode 1 counts as success, and onFailure
 * maps transport errors to ErrorInfo codes.
 */
package com.zentario.cloudframe.net.async;

import android.text.TextUtils;

import com.zentario.cloudframe.model.Jxmedel;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ServerStatusCode;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.litesuits.android.log.Log;
import com.loopj.android.http.TextHttpResponseHandler;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public abstract class JsonRequest extends TextHttpResponseHandler implements ServerStatusCode {

    /**
     * 返回数据结果节点 return result
     */
    private static final String NODE_RESULT = "result";
    /**
     * 返回码
     */
    private static final String NODE_RESULTCODE = "returnCode";

    /**
     * 返回描述
     */
    private static final String NODE_RETURNINFO = "returnInfo";

    /**
     * 动态条数
     */
    private static final String totalCounttag = "totalCount";

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // 返回内容为空
        if (TextUtils.isEmpty(responseString)) {
            // An empty or null body never reaches parsing and fails with code 1101.
            handleFailure(ErrorInfo.get(1101));
            return;
        }

        // 使用自定义的日志输出工具类LogUtils打印网络请求返回的数据
        LogUtils.d("responseString", "网络请求数据" + responseString);
        Log.d("responseString", "网络请求数据" + responseString);

        // 使用Google的Gson库解析
        JsonParser parser = new JsonParser();
        JsonObject resultJson = null;
        JsonElement memberinfo = null;
        JsonElement url = null;

        // 返回码相关的3个变量
        boolean result;
        int resultcode;
        String returnInfo;

        try {

            JSONObject obj = null;

            // Parsing with org.json first means malformed text throws here and falls to the
            // generic catch, which gives code 1001; the Gson tree from the next line is used for
            // the optional nodes below.
            obj = new JSONObject(responseString);
            resultJson = parser.parse(responseString).getAsJsonObject();

            // The opt reads do not throw: a missing result reads false and a missing returnInfo
            // reads empty. The returnCode text goes through NumberUtils.toInt with -1000 as its
            // second argument, so a non-numeric code does not match 1.
            result = obj.optBoolean(NODE_RESULT);
            resultcode = NumberUtils.toInt(obj.optString(NODE_RESULTCODE), -1000);
            returnInfo = obj.optString(NODE_RETURNINFO);

            memberinfo = resultJson.get("memberinfo");

            //解析动态条数
            try {
                // A missing totalCount makes get return null and this line throw, and the empty
                // catch then skips the event, so the count is posted only when the node is
                // present.
                int k = NumberUtils.toInt(resultJson.get(totalCounttag).getAsString(), 0);
                Jxmedel totalCount = new Jxmedel();
                totalCount.setTotalCount(k);
                EventBus.getDefault().post(totalCount);
            } catch (Exception e) {
            }

                    //先解析外层的url
                    try {
                        url = resultJson.get("url");
                        // toString gives the JSON text, so a string url keeps its quotes: "abcd"
                        // has length 6 and is posted, while "abc" has length 5 and is not. A
                        // missing url throws here and is only logged.
                        if (url.toString().length() > 5) {
                            Jxmedel eventModel = new Jxmedel();
                            eventModel.setResult(result);
                            eventModel.setUrl(url.toString());
                            EventBus.getDefault().post(eventModel);
                            Log.d("urlresult", "url" + url.toString() + "result" + result);
                            Log.d("url", "直接走了url不为空" + url + "  cfz" + memberinfo);
                        }
                    } catch (Exception e) {
                        Log.d("urlresult", "解析url错误");
                    }

            // A JSON null memberinfo prints as null rather than empty, so it takes the else
            // branch, and getAsJsonArray then throws into the catch, which swallows it.
            if (memberinfo == null || "".equals(memberinfo.toString().trim())) {
                Log.d("memberinfo", "safd" + memberinfo);
            } else {
                try {
                    Log.d("memberinfo", "直接走了meme不为空" + ("".equals(memberinfo)) + (memberinfo == null) + memberinfo.toString());
                    memberinfo = resultJson.get("memberinfo");

                    Log.d("getfield", "解析下一步");
                    // A non-array memberinfo, or an element without name or value, throws, and the
                    // catch drops the whole list, so the list is posted complete or not at all.
                    JsonArray jsonArray = memberinfo.getAsJsonArray();

                    List<Jxmedel> path = new ArrayList<>();

                    for (int i = 0; i < jsonArray.size(); i++) {

                        // name and value are JSON text as well, so string entries keep their
                        // quotes.
                        String name = jsonArray.get(i).getAsJsonObject().get("name").toString();

                        String value = jsonArray.get(i).getAsJsonObject().get("value").toString();


                        Log.d("jsonArrayfield","meme"+memberinfo+"name"+name+"  value"+value);

                        Jxmedel eventModel = new Jxmedel();
                        eventModel.setName(name);
                        eventModel.setValue(value);
                        path.add(eventModel);

                        Log.d("jsonArrayfield", "成功获取");

                    }

                    // These events go out before the return code is checked, so subscribers
                    // receive them even when the request is then reported as failed.
                    EventBus.getDefault().post(path);
                    Log.d("jsonArrayfield", "成功发送");

                } catch (Exception e) {
                    Log.d("meme3", "木有meme失败" + memberinfo);
                }
            }

        } catch (JsonSyntaxException e) {
            // A parse problem outside the inner try blocks ends in code 1001, whatever the
            // exception type, and handleSuccess is not called.
            handleFailure(ErrorInfo.get(1001));
            return;
        } catch (NullPointerException e) {
            handleFailure(ErrorInfo.get(1001));
            return;
        } catch (Exception e) {
            handleFailure(ErrorInfo.get(1001));
            return;
        }

        //判断返回结果，返回码为1表示成功
        if (result && resultcode == 1) {
            Log.d("zoudaolenali", "接口請求成功並且發送"+responseString);
            handleSuccess(resultJson, responseString);
        } else {
            Log.d("zoudaolenali", "result" + result);
            handleFailure(ErrorInfo.get(resultcode, returnInfo));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (throwable != null && StringUtils.isNotBlank(throwable.getMessage())) {
            LogUtils.e("net", throwable.getMessage());
        }

        // Only status -2002 with a throwable carries an error code in the message, and a numeric
        // message such as 42 maps through ErrorInfo.get. Text that does not convert gives -100,
        // and that case, like every other status, falls back to 1101.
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
     * 处理错误的返回处理 需要UI改写
     */
    public abstract void handleFailure(ErrorInfo errorinfo);

    /**
     * 处理返回的内容,具体解析由继承类去做
     */
    public abstract void handleSuccess(JsonObject json, String responseString);
}
