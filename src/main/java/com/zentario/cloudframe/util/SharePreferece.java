package com.zentario.cloudframe.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 以名字保存一组键值（每个名字一个 SharedPreferences 文件），值保留 Boolean/Integer/Long/Float/String 类型
 */
public class SharePreferece {

    private final Context mContext;

    public SharePreferece(Context context) {
        mContext = context;
    }

    /**
     * 用 values 整体替换 name 下保存的内容
     */
    public void SaveShare(String name, Map<String, ?> values) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.clear();
        for (Map.Entry<String, ?> e : values.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Boolean) {
                editor.putBoolean(e.getKey(), (Boolean) v);
            } else if (v instanceof Integer) {
                editor.putInt(e.getKey(), (Integer) v);
            } else if (v instanceof Long) {
                editor.putLong(e.getKey(), (Long) v);
            } else if (v instanceof Float) {
                editor.putFloat(e.getKey(), (Float) v);
            } else if (v != null) {
                editor.putString(e.getKey(), v.toString());
            }
        }
        editor.commit();
    }

    /**
     * 没有保存过时返回空 Map
     */
    public Map<String, Object> getShare(String name) {
        return new HashMap<String, Object>(mContext.getSharedPreferences(name, Context.MODE_PRIVATE).getAll());
    }
}
