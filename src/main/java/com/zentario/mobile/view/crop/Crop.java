package com.zentario.mobile.view.crop;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * Starts the system image crop (action com.android.camera.action.CROP) for a picture and reads
 * its result. The result comes back to onActivityResult with request code REQUEST_CROP; result code
 * 404 means the crop failed (see getError).
 */
public class Crop {

    public static final int REQUEST_CROP = 6709;

    private static final String EXTRA_ERROR = "error";

    private Intent cropIntent;

    public Crop(Uri source) {
        cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(source, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /**
     * Where the cropped picture is written.
     */
    public Crop output(Uri output) {
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        cropIntent.putExtra("outputFormat", "PNG");
        return this;
    }

    /**
     * 1:1 裁剪
     */
    public Crop asSquare() {
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        return this;
    }

    public void start(Fragment fragment) {
        fragment.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    /**
     * The cropped picture: the output extra of the result, else its data.
     */
    public static Uri getOutput(Intent result) {
        Uri output = result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        return output != null ? output : result.getData();
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
