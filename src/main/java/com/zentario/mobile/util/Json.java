package com.zentario.mobile.util;

import com.google.gson.Gson;

/**
 * JSON 转换（Gson）
 */
public class Json {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static Object toObject(String json, Class<?> cls) {
        return GSON.fromJson(json, cls);
    }
}
