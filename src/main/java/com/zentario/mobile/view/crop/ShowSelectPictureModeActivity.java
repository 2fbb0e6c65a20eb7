/*
 * A chooser screen that returns the user's picture source to whoever started it. init binds the
 * layout's views and sends every click to onClick. Taking a photo or picking from the album each
 * sets RESULT_OK with the PIC_OB_MODEL extra holding SELECT_PIC_BY_TACK_PHOTO or
 * SELECT_PIC_BY_PICK_PHOTO, then closes. Cancel, or a tap on the dialog background, closes without
 * setting a result.
 */
package com.zentario.mobile.view.crop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zentario.mobile.R;
import com.zentario.mobile.view.base.BaseActivity;

public class ShowSelectPictureModeActivity extends BaseActivity implements View.OnClickListener {
    private Button takePhotoBtn, pickPhotoBtn, cancelBtn;
    private LinearLayout dialogLayout;


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        dialogLayout = (LinearLayout) findViewById(R.id.dialog_layout);
        takePhotoBtn = (Button) findViewById(R.id.btn_take_photo);
        pickPhotoBtn = (Button) findViewById(R.id.btn_pick_photo);
        cancelBtn = (Button) findViewById(R.id.btn_cancel);

        // The dialog container listens too, so a tap on it falls to the default branch and
        // dismisses the screen.
        dialogLayout.setOnClickListener(this);
        takePhotoBtn.setOnClickListener(this);
        pickPhotoBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_take_photo:
                takePhoto();
                break;
            case R.id.btn_pick_photo:
                pickPhoto();
                break;
            // Cancel and the dialog layout both land here. Finishing without setResult leaves the
            // caller with RESULT_CANCELED and no data.
            default:
                finish();
                break;
        }

    }

    /**
     * 拍照
     */
    private void takePhoto() {
        Intent intent = new Intent();
        // The caller reads this int under the "pic.type" key; the value 1 means camera and 2 means
        // album.
        intent.putExtra(ICrop.PIC_OB_MODEL, ICrop.SELECT_PIC_BY_TACK_PHOTO);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 从相册选择图片
     */
    private void pickPhoto() {
        Intent intent = new Intent();
        intent.putExtra(ICrop.PIC_OB_MODEL, ICrop.SELECT_PIC_BY_PICK_PHOTO);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_pic_layout;
    }
}
