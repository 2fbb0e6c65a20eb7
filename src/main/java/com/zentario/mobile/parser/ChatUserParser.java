/*
 * Turns a server JSON reply into a ChatUserInfo that carries the result flag, return code, return
 * info and a ChatUser. getImageInfo maps the whole data object through Json.toObject, while
 * getUserInfo copies each field by hand, puts empty strings in the absent text fields and rebuilds
 * the avatar bytes from a JSON number array. Both return the same info object even when parsing
 * stops early, so callers get whatever fields were set before the failing key.
 */
package com.zentario.mobile.parser;

import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.ChatUserInfo;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户资料的数据解析
 *
 */
public class ChatUserParser {
    /**
     * 获取用户头像的信息
     *
     * @param data json格式
     */
    public static ChatUserInfo getImageInfo(String data) {
        ChatUserInfo info = new ChatUserInfo();
        try {
            JSONObject object = new JSONObject(data);
            info.setResult(object.getBoolean("result"));
            info.setReturnCode(object.getString("returnCode"));
            info.setReturnInfo(object.getString("returnInfo"));
            // data is read whatever the result flag says, so a failure reply without a data object
            // throws here and leaves the chat user unset.
            JSONObject dat=object.getJSONObject("data");
            String json = dat.toString();
            ChatUser chatuser= (ChatUser) Json.toObject(json, ChatUser.class);
            info.setChatuser(chatuser);
        } catch (JSONException e) {
            Tools.handle(e);
        }
        return info;
    }

    /**
     * 获取详细用户资料，包括用户头像，Json格式
     */
    public static ChatUserInfo getUserInfo(String data) {
        ChatUserInfo info = new ChatUserInfo();
        try {
            JSONObject object = new JSONObject(data);
            info.setResult(object.getBoolean("result"));
            info.setReturnCode(object.getString("returnCode"));
            info.setReturnInfo(object.getString("returnInfo"));
            // Only a successful reply is expected to carry data; otherwise the info holds just the
            // status fields and no chat user.
            if (object.getBoolean("result")){
                JSONObject jsonObject=object.getJSONObject("data");
                ChatUser chatUser =new ChatUser();
                // Every field read with getString below is required: one missing key throws and
                // skips setChatuser, so the info ends up with no user at all.
                chatUser.set_id(jsonObject.getString("_id"));
                if (jsonObject.has("aboutme")){
                    chatUser.setAboutme(jsonObject.getString("aboutme"));
                }else {
                    chatUser.setAboutme("");
                }
                if (jsonObject.has("address")){
                    chatUser.setAddress(jsonObject.getString("address"));
                }else {
                    chatUser.setAddress("");
                }
                chatUser.setCommentednum(jsonObject.getString("commentednum"));
                chatUser.setCreateDate(jsonObject.getString("createDate"));
                chatUser.setEmail(jsonObject.getString("email"));
                chatUser.setFeedandcomnum(jsonObject.getString("feedandcomnum"));
                chatUser.setLastModifyDate(jsonObject.getString("lastModifyDate"));
                chatUser.setMobile(jsonObject.getString("mobile"));
                chatUser.setName(jsonObject.getString("name"));
                chatUser.setPhone(jsonObject.getString("phone"));
                chatUser.setPraisenum(jsonObject.getString("praisenum"));
                chatUser.setTitle(jsonObject.getString("title"));
                chatUser.setUserid(jsonObject.getString("userid"));
                // img is a JSON array of numbers, one per byte; each is narrowed to a byte that
                // keeps its low eight bits, so 200 becomes -56. A missing img leaves the image
                // null rather than an empty array.
                if (jsonObject.has("img")){
                    JSONArray jsonArray=jsonObject.getJSONArray("img");
                    byte[] bytes = new byte[jsonArray.length()];
                    for (int i=0;i<jsonArray.length();i++){
                        bytes[i]= (byte) jsonArray.getInt(i);
                    }
                    chatUser.setImg(bytes);
                } else {
                    chatUser.setImg(null);
                }
                info.setChatuser(chatUser);
            }
        } catch (JSONException e) {
            Tools.handle(e);
        }
        return info;
    }
}
