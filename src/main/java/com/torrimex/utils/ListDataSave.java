package com.torrimex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentario.cloudframe.model.MenuTabModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单列表保存到 SharedPreferences（JSON）
 */
public class ListDataSave {

    private SharedPreferences preferences;

    public ListDataSave(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public void setDataList(String tag, List<MenuTabModel> dataList) {
        preferences.edit().putString(tag, new Gson().toJson(dataList)).commit();
    }

    /**
     * The saved list, or an empty list when nothing is saved under tag.
     */
    public List<MenuTabModel> getDataList(String tag) {
        String json = preferences.getString(tag, null);
        if (json == null) {
            return new ArrayList<MenuTabModel>();
        }
        return new Gson().fromJson(json, new TypeToken<List<MenuTabModel>>() {
        }.getType());
    }
}
