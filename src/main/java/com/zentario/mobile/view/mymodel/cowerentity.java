package com.zentario.mobile.view.mymodel;

/**
 * 同事列表的一项，pinyin 的首字母用于分组
 */
public class cowerentity {

    public String id;
    public String name;
    public String pinyin;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
