package com.zentario.mobile.entity;

import java.io.Serializable;

/**
 * 附近筛选的二级条件
 */
public class TwoOb implements Serializable {

    public String twoname;

    public TwoOb(String twoname) {
        this.twoname = twoname;
    }
}
