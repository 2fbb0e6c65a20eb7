/*
 * Shows a small dialog for choosing the picture source for business card recognition: tapping take
 * photo opens CameraActivity, and tapping pick photo opens a system chooser for an image. A
 * chooser result (request 9) is decoded at half size. A portrait picture is turned by 270 degrees
 * and saved as a JPEG under CameraActivity.path, while any other picture is used as it is. The
 * file path then goes to RecogOpera. onCreate registers this activity with ReturnData, and
 * callData hands the recognized fields, with the extras read in onCreate, to NameCordKingActivity.
 * Request 1 scales a picture to 1280x960 for BucardRunner, and request 8 passes a result bundle
 * straight to BucardRunner.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import checkauto.camera.com.BucardRunner;
import checkauto.camera.com.CameraActivity;
import checkauto.camera.com.ImageChooser;
import checkauto.camera.com.RecogOpera;
import checkauto.camera.com.util.CheckPermission;
import checkauto.camera.com.util.PermissionActivity;
import checkauto.camera.com.util.ReturnData;
import checkauto.camera.com.util.Utils;

import com.zentario.mobile.R;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图片添加到名片识别
 */
public class SelectPictureNamecordActivity extends BaseActivity
        implements View.OnClickListener, ReturnData.CallData {
    private LinearLayout dialogLayout;
    private TextView takePhotoBtn;
    private TextView pickPhotoBtn;
    private Button cancelBtn;
    /**
     * Sent as the "devcode" extra to CameraActivity and as an argument to PermissionActivity.
     */
    private String devcode = "YOUR_DEVCODE";
    /**
     * Set from the chooser result. The request 1 branch reuses it, or fills it from getLatestImage
     * when it is still null.
     */
    private String selectPath;
    private CheckPermission checkPermission;// 权限检查
   /**
    * Read from the starting intent and passed on unchanged in callData.
    */
   private String codes;
   /**
    * zoomin and zoomout are animation resource ids looked up by name. getIdentifier gives 0 when a
    * name is not found, and overridePendingTransition then plays no animation.
    */
   int zoomin;
   int zoomout;
   /**
    * Like contastqx, this defaults to true when the starting intent lacks the extra.
    */
   private  boolean kehuqx; //客户添加权限
   private  boolean contastqx; //联系人添加权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An exception while finding a view or setting a listener skips the rest of this block, so
        // later buttons stay without listeners. The extras, animations and callback below are
        // still set up.
        try {
            dialogLayout = (LinearLayout) findViewById(R.id.dialog_layout);
            dialogLayout.setOnClickListener(this);

            takePhotoBtn = (TextView) findViewById(R.id.btn_take_photo);
            takePhotoBtn.setOnClickListener(this);
            pickPhotoBtn = (TextView) findViewById(R.id.btn_pick_photo);
            pickPhotoBtn.setOnClickListener(this);;
            cancelBtn = (Button) findViewById(R.id.btn_cancel);
            cancelBtn.setOnClickListener(this);
        } catch (Exception e) {
            Tools.handle(e);
        }
      codes=getIntent().getStringExtra("codes");
      kehuqx=getIntent().getBooleanExtra("kehuqx",true);
      contastqx=getIntent().getBooleanExtra("contastqx",true);
        zoomin = getResources().getIdentifier("zoomin", "anim", getPackageName());
        zoomout = getResources().getIdentifier("zoomout", "anim", getPackageName());
        // Makes this activity the CallData held by ReturnData.getDefault(); callData below is the
        // receiving method.
        ReturnData.getDefault().setCallData(this);
        checkPermission = new CheckPermission(this);
    }

    /**
     * Layout whose views onCreate looks up by id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.add_pic_layout;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_layout:// 点击空白处返回
                finish();
                break;
            case R.id.btn_take_photo:// 拍照
                goCream(true);
                break;
            case R.id.btn_pick_photo:// 相册
                goPhoto();
                break;
            // Cancel falls through to default, so a click from any other view id also closes the
            // dialog.
            case R.id.btn_cancel:
            default:
                finish();
                break;
        }
    }



    /**
     * 拍照
     */
    private void goCream(Boolean b) {
        // From API 23 on, a true result from permissionSet routes the request through
        // PermissionActivity with request code 0. Its call differs from the one in goPhoto only in
        // the fifth argument (true here, false there).
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (checkPermission.permissionSet(ImageChooser.PERMISSION)) {
                PermissionActivity.startActivityForResult(SelectPictureNamecordActivity.this, 0,
                        devcode, true, true, ImageChooser.PERMISSION);
            } else {
                Intent intent = new Intent();
                intent.setClass(this, CameraActivity.class);
                intent.putExtra("devcode", devcode);
                // The only caller passes true.
                intent.putExtra("autocamera", b);

                startActivity(intent);
                overridePendingTransition(zoomin, zoomout);
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(this, CameraActivity.class);
            intent.putExtra("devcode", devcode);
            intent.putExtra("autocamera", b);

            startActivity(intent);
            overridePendingTransition(zoomin, zoomout);
        }

        // Runs on every path, so the dialog closes as soon as the camera or permission screen
        // opens.
        finish();
    }


    /**
     * 相册获取图片
     */
    private void goPhoto() {// Intent.createChooser 打开选择图片
        // Same permission split as goCream. This method does not finish, because the chooser
        // result must come back to this activity's onActivityResult.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (checkPermission.permissionSet(ImageChooser.PERMISSION)) {

                PermissionActivity.startActivityForResult(SelectPictureNamecordActivity.this, 0, devcode, true, false, ImageChooser.PERMISSION);
            } else {

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");

                // Request code 9 routes the picked image to the first branch of onActivityResult.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 9);
                overridePendingTransition(zoomin, zoomout);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");

            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 9);
            overridePendingTransition(zoomin, zoomout);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 9 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // Turns the returned content URI into a file path, which decodeFile needs.
            String path = Utils.getPath(getApplicationContext(), uri);

            //相册图片识别
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = false;
            // Halves width and height, so a 4000x3000 file decodes as 2000x1500 with a quarter of
            // the pixels.
            option.inSampleSize = 2;// 缩放比

            Bitmap bitmap = null;
            String file_path = null;
            selectPath = path;
            bitmap = BitmapFactory.decodeFile(selectPath, option);
            // A failed decode or a name ending in ".png" goes to the toast below. The check is
            // case-sensitive, so ".PNG" passes.
            if (bitmap != null && !selectPath.endsWith(".png")) {

                // Portrait case: a decoded 1500x2000 picture becomes 2000x1500 after the rotation.
                // Landscape and square pictures skip the rotation, and their original full-size
                // file is used.
                if (bitmap.getWidth() < bitmap.getHeight()) { //宽<高
                    Matrix matrix = new Matrix();//旋转图片 动作
                    matrix.postRotate(270);

                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                    // Creates the output folder on first use.
                    File file = new File(CameraActivity.path);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    file_path = CameraActivity.path + Utils.pictureName() + ".jpg";
                    // 保存文件

                    BufferedOutputStream bos = null;
                    try {
                        // A write failure clears file_path, so recognition is skipped.
                        bos = new BufferedOutputStream(new FileOutputStream(file_path));
                        // A false return from compress counts as a write failure, the same as an
                        // exception.
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos)) {
                            throw new IOException("compress failed");
                        }
                        bos.flush();
                    } catch (Exception e) {
                        file_path = null;
                    } finally {
                        if (bos != null) {
                            try {
                                bos.close();
                            } catch (IOException e) {
                                file_path = null;
                            }
                        }
                    }

                } else {
                    file_path = selectPath;
                }

                // The decoded bitmap is only needed to write the rotated copy; recognition reads
                // the file, so the memory is freed here.
                if ((bitmap == null) || (bitmap.isRecycled())) {// 判断释放
                } else {
                    bitmap.recycle();
                    System.gc();
                    bitmap = null;
                }
                // Reached when writing or closing the rotated copy failed.
                if (file_path == null) {
                    Toast.makeText(getApplicationContext(), "图片损坏或格式不正确!",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the file path is given; the other arguments are null and 0.
                new RecogOpera(1, this).startActivityRecog(null, null, 0, 0, file_path);
            } else {
                Toast.makeText(getApplicationContext(), "图片损坏或格式不正确!",
                        Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // When selectPath already holds a chooser pick, exists stays true without checking the
            // file. Only a path taken from getLatestImage is checked.
            boolean exists = true;
            if (selectPath == null) {
                selectPath = getLatestImage();
                File f = selectPath == null ? null : new File(selectPath);
                exists = f != null && f.exists();
            }

            if (exists) {
                // The scaled copy is kept with the card pictures, so the picture at selectPath stays
                // as it was.
                File file = new File(CameraActivity.path + Utils.pictureName() + ".jpg");
                // Creates the folder for the copy.
                file.getParentFile().mkdirs();
                Bitmap yasuoBitmap = BitmapFactory.decodeFile(selectPath);
                int w = 1280;
                int h = 960;

                // Scales to exactly 1280x960 whatever the source shape, so a 3000x4000 portrait
                // picture is stretched.
                yasuoBitmap = Bitmap.createScaledBitmap(yasuoBitmap, w, h, true); //缩放到 1280*960

                BufferedOutputStream bos = null;
                try {
                    // Writes the scaled JPEG at quality 75 to the copy, then opens BucardRunner on
                    // the copy.
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    yasuoBitmap.compress(Bitmap.CompressFormat.JPEG, 75, bos);
                } catch (FileNotFoundException e) {
                    // Only FileNotFoundException is caught. After it, BucardRunner still opens
                    // with the copy's path.
                    e.printStackTrace();
                } finally {
                    if (bos != null) {
                        try {
                            bos.flush();
                            bos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                Intent intent = new Intent(this, BucardRunner.class);
                intent.putExtra("path", file.getPath());
                startActivity(intent);
                overridePendingTransition(zoomin, zoomout);
            }
        }

        // Checked on its own rather than as an else, but the request codes are distinct, so at
        // most one branch runs. The "GetRecogResult" bundle is forwarded as "RecogValue", and this
        // activity closes.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            Bundle bundle = data.getBundleExtra("GetRecogResult");
            Intent intent = new Intent(this, BucardRunner.class);
            intent.putExtra("RecogValue", bundle);
            startActivity(intent);
            finish();
            overridePendingTransition(zoomin, zoomout);
        }
    }

    /**
     * Called only for touches that no child view consumed, such as taps outside the buttons; each
     * of them closes the dialog.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }

    /**
     * 获取最新的图片
     */
    protected String getLatestImage() {
        String latestImage = null;
        String[] items = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA};
        // Sorting by _ID descending puts the row with the highest id first. managedQuery leaves
        // the cursor's lifecycle to the activity, so it is not closed here.
        Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, items, null, null, MediaStore.Images.ImageColumns._ID + " desc");
        // Returns null when the cursor is null or has no rows; otherwise returns the DATA path of
        // the first row.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int dataColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            cursor.moveToFirst();
            if (!cursor.isAfterLast())
                latestImage = cursor.getString(dataColumn);
        }
        return latestImage;
    }

    /**
     * 识别结果回调，跳转名片信息页
     */
    @Override
    public void callData(ArrayList<HashMap<String, String>> RecogList, String imagepath) {

        // Packs the recognition list, image path, codes and both permission flags into one bundle
        // under "DATA". This activity is not finished here.
        Intent intent = new Intent(this, NameCordKingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", RecogList);
        bundle.putString("codes",codes);
        bundle.putString("imagepath", imagepath);
        bundle.putBoolean("kehuqx",kehuqx);
        bundle.putBoolean("contastqx",contastqx);
        intent.putExtra("DATA", bundle);
        startActivity(intent);
    }
}
