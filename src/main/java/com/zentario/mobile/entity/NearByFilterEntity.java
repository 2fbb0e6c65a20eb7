package com.zentario.mobile.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 附近筛选的一级条件及其二级条件
 */
public class NearByFilterEntity implements Serializable {

    public String onename;
    public List<TwoOb> twolist;

    public NearByFilterEntity(String onename, List<TwoOb> twolist) {
        this.onename = onename;
        this.twolist = twolist;
    }
}
