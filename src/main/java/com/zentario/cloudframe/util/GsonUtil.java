package com.zentario.cloudframe.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 转换工具
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String Object2Json(Object object) {
        return GSON.toJson(object);
    }

    public static <T> String List2Json(List<T> list) {
        return GSON.toJson(list);
    }

    public static <T> T json2Bean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * type 为 List 的完整类型，如 new TypeToken&lt;List&lt;X&gt;&gt;(){}.getType()；json 为空串时返回 null
     */
    public static <T> List<T> json2List(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> List<T> getList(String json, Type type) {
        return json2List(json, type);
    }

    /**
     * 通过 JSON 把一个对象转成字段同名的另一个类
     */
    public static <T> T covertBean(Object object, Class<T> clazz) {
        return GSON.fromJson(GSON.toJson(object), clazz);
    }

    /**
     * 取 key 的文字值：没有该 key 或值为 null 时返回 null，对象和数组返回其 JSON 文本
     */
    public static String getStringByJson(String key, JsonObject json) {
        JsonElement element = json.get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
