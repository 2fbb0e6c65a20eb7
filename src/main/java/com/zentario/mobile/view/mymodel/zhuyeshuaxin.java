/*
 * Holds one primitive boolean flag, which is false until set.
 */
package com.zentario.mobile.view.mymodel;

public class zhuyeshuaxin {
    public boolean isshuaxin;
}
