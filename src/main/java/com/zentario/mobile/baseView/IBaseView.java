/*
 * Contract for a view that can show or hide a dialog on request.
 */
package com.zentario.mobile.baseView;

public interface IBaseView {

    void showDialog(boolean isShow);
}
