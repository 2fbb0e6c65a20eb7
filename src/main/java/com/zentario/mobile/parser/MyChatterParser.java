/*
 * Maps a chatter reply to a MyChatterMessage holding the status fields and a list of MyChatter
 * objects, one per element of the data array, each built by passing the element's JSON text to
 * Json.toObject.
 */
package com.zentario.mobile.parser;

import com.zentario.mobile.entity.MyChatter;
import com.zentario.mobile.entity.MyChatterMessage;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析chatter
 *
 * @category chatter
 */
public class MyChatterParser {

    /**
     * 获取chatter messgae数据
     */
    public static MyChatterMessage getMyChatter(String content) {
        List<MyChatter> list = new ArrayList<MyChatter>();
        MyChatterMessage message = new MyChatterMessage();
        try {
            JSONObject obj = new JSONObject(content);
            message.setResult(obj.getBoolean("result"));
            message.setReturnInfo(obj.getString("returnInfo"));
            message.setReturnCode(obj.getString("returnCode"));
            JSONArray array = obj.getJSONArray("data");

            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String json = object.toString();
                MyChatter bean = (MyChatter) Json.toObject(json,
                        MyChatter.class);
                list.add(bean);
            }
            message.setList(list);
        } catch (Exception e) {
            Tools.handle(e);
        }
        return message;
    }
}
