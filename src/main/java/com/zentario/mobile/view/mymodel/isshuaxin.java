/*
 * Holds one nullable Boolean flag, so it can also be unset.
 */
package com.zentario.mobile.view.mymodel;

public class isshuaxin {
    public Boolean isshua;
}
