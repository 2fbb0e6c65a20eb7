package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.mobile.entity.CoworkerEntity;

import java.util.List;

/**
 * 选择审批人：按拼音首字母分组的同事列表，与 AtContaxtAdapter 相同
 */
public class ChosePersonAdapter extends AtContaxtAdapter {

    public ChosePersonAdapter(Context context, List<CoworkerEntity> list) {
        super(context, list);
    }
}
