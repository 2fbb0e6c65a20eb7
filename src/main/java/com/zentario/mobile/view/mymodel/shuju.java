/*
 * Holds a single string id in one public field.
 */
package com.zentario.mobile.view.mymodel;

public class shuju {
    public String id;
}
