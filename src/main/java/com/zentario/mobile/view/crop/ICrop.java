/*
 * Constants for the picture flow: request codes, plus the result extra's key and its two values.
 */
package com.zentario.mobile.view.crop;

public interface ICrop {
    int REQUEST_MODEL = 1001;
    int TAKE_CAMERA = 101;
    int PICK_PICTURE = 102;
    int SELECT_PIC_BY_TACK_PHOTO = 1;
    int SELECT_PIC_BY_PICK_PHOTO = 2;
    String PIC_OB_MODEL = "pic.type";
}
