/*
 * Wraps a list of cowerentity records in data, with a plain getter and setter.
 */
package com.zentario.mobile.view.mymodel;

import java.util.List;

public class newcowerEntity {
    public List<cowerentity> data;

    public List<cowerentity> getData() {
        return data;
    }

    public void setData(List<cowerentity> data) {
        this.data = data;
    }
}
