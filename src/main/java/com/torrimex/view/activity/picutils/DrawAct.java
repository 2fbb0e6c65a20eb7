/*
 * Lets the user draw over a photo and then share the result. The photo is read from a fixed path
 * in the external camera folder and shown on a CameraSurfaceView. The user can draw lines, text
 * and shapes in a chosen color and stroke width. Saving writes the drawing as a PNG named by a
 * random UUID. doShare then sends it through the ShareSDK platform named by the "share" extra, or
 * passes it to the in-app conversation list. Shared state sets the call order: onCreate sets
 * photoFile before surfaceChanged decodes it, saveMyBitmap sets mImgname before any share method
 * builds its path, and createJson fills data before setShareHttp posts it.
 */
package com.torrimex.view.activity.picutils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.im.ConversationListActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity listens to its own surface, buttons, both radio groups, a seek bar and the ShareSDK
 * result callbacks, so each handler checks which view or group fired.
 */
public class DrawAct extends Activity implements SurfaceHolder.Callback,
        View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        SeekBar.OnSeekBarChangeListener, PlatformActionListener {
    public static final String PIC_PATH = "file_uri";
    public static final String PIC_ACTION = "action";
    private static final String TAG = "MainActivity";
    private Button btnCancle;
    private Button btnBack;
    private RadioGroup group, colorGroup;
    private LinearLayout layoutLine;
    private Button btnOne, btnTwo, btnThree;
    private Button btnSava;
    private CameraSurfaceView surfaceView;
    private Bitmap bitmap;

    public Intent intent;
    public String Objame;
    /**
     * The "share" extra; doShare and setShareNetwork compare it with qq, zone, wechat, pengyouquan
     * and yunxin, and send any other value to Sina Weibo.
     */
    private String shareTarget;
    /**
     * UUID chosen on each save; every share method rebuilds the image path from it.
     */
    private String mImgname;
    /**
     * Fixed source image set by getCamera; surfaceChanged decodes it and savaToSd overwrites it.
     */
    private File photoFile;
    private String mPname;
    /**
     * mEntityNameID is posted as objectApiName by setShareHttp, while mEntityId and mJiLuName
     * become recordId and recordName in createJson.
     */
    public String mEntityNameID;
    public String mEntityId;
    public String mJiLuName;
    /**
     * JSON text built by createJson and posted by setShareHttp; it is null until createJson has
     * run once.
     */
    public String data;
    public Bundle bundle;
    /**
     * Language code read once when the activity is constructed; "en" selects English toast texts
     * and any other value selects Chinese.
     */
    private String mEns;

    public DrawAct() {
        mEns = RunTimeManager.getInstance().getlanguage();
    }

    // 复制文件
    public static Boolean copyFile(String oldPath, String newPath) {
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            int byteread = 0;
            inStream = new FileInputStream(oldPath); // 读入原文件

            fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[1024];
            while ((byteread = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, byteread);
            }
            inStream.close();
            fs.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(inStream);
            closeQuietly(fs);
        }
        return true;
    }

    /**
     * Accepts null and only prints errors from close, so it can run in a finally block without
     * replacing the caller's result.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    private String getPath(Uri uri) {
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draw_picture);

        intent = getIntent();
        bundle = intent.getExtras();
        shareTarget = bundle.getString("share");
        mPname = bundle.getString("pName");

        mEntityNameID = bundle.getString("mEntityNameID");
        mEntityId = bundle.getString("mEntityId");
        mJiLuName = bundle.getString("mJiLuName");
        Objame = bundle.getString("Objame");

        Log.i(TAG, "onCreate");
        btnCancle = (Button) findViewById(R.id.cancle);
        group = (RadioGroup) findViewById(R.id.group);
        layoutLine = (LinearLayout) findViewById(R.id.layoutLine);
        btnSava = (Button) findViewById(R.id.sava);
        btnOne = (Button) findViewById(R.id.btnOne);
        btnTwo = (Button) findViewById(R.id.btnTwo);
        btnThree = (Button) findViewById(R.id.btnThree);
        colorGroup = (RadioGroup) findViewById(R.id.color);
        surfaceView = (CameraSurfaceView) findViewById(R.id.sv);
        btnBack = (Button) findViewById(R.id.back);

        surfaceView.getHolder().addCallback(this);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        btnThree.setOnClickListener(this);
        btnCancle.setOnClickListener(this);
        btnSava.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        group.setOnCheckedChangeListener(this);
        colorGroup.setOnCheckedChangeListener(this);

        // photoFile must be set here, before the surface reports its size, because surfaceChanged
        // decodes it.
        getCamera();
        // Applies the color that the layout has checked so the pen and the labels start out
        // matching it.
        selectColor(colorGroup.getCheckedRadioButtonId());
    }

    /**
     * Only builds the File for the fixed JPEG path; nothing is opened or checked for existence
     * here.
     */
    private void getCamera() {
        String path = Environment.getExternalStorageDirectory()
                + "/DCIM/Camera/lyj.jpg";
        photoFile = new File(path);
    }

    /**
     * The three width buttons set strokes of 5, 10 and 15, then mark the chosen button blue and
     * the other two black.
     */
    public void onClick(View v) {
        Log.i(TAG, "onClick");
        switch (v.getId()) {
            case R.id.btnOne:
                surfaceView.setStrokeWidths(5);
                btnOne.setBackgroundResource(R.drawable.draw_oval_blue);
                btnTwo.setBackgroundResource(R.drawable.draw_oval_black);
                btnThree.setBackgroundResource(R.drawable.draw_oval_black);
                break;
            case R.id.btnTwo:
                surfaceView.setStrokeWidths(10);
                btnOne.setBackgroundResource(R.drawable.draw_oval_black);
                btnTwo.setBackgroundResource(R.drawable.draw_oval_blue);
                btnThree.setBackgroundResource(R.drawable.draw_oval_black);
                break;
            case R.id.btnThree:
                surfaceView.setStrokeWidths(15);
                btnOne.setBackgroundResource(R.drawable.draw_oval_black);
                btnTwo.setBackgroundResource(R.drawable.draw_oval_black);
                btnThree.setBackgroundResource(R.drawable.draw_oval_blue);
                break;
            case R.id.cancle:
                surfaceView.back();
                break;
            // Saving writes the PNG, then shares it, then closes the screen. doShare runs even
            // when there is no bitmap, and in that case mImgname keeps whatever value it already
            // had.
            case R.id.sava:
                Bitmap bm = surfaceView.getmBitmap();
                if (bm != null) {
                    // A fresh UUID on each save keeps the PNG names distinct, and each share
                    // method rebuilds the same /sdcard/<uuid>.png path from this field.
                    mImgname = UUID.randomUUID().toString();
                    saveMyBitmap(mImgname, bm);

                }
                doShare();
                finish();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void savaToSd(Bitmap bm) {
        // Does nothing until getCamera has set photoFile.
        if (photoFile == null) {
            return;
        }
        FileOutputStream fileOutputStream = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The whole JPEG is built in memory first and then written over photoFile, the same fixed
        // path that surfaceChanged loads from.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        try {
            fileOutputStream = new FileOutputStream(photoFile);
            fileOutputStream.write(baos.toByteArray());
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drawing is enabled as soon as the surface exists; the background bitmap is attached later,
     * in surfaceChanged.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceView.setCanDraw(true);
    }

    /**
     * Runs on every size change but loads the image only while bitmap is still null, so later
     * resizes keep the current drawing.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        Log.i(TAG, "surfaceChanged");
        if (bitmap == null) {
            // The image at photoFile must exist: if it is missing, decodeFile returns null and the
            // copy below throws.
            String path = photoFile.getAbsolutePath();
            Bitmap bmChoosed = getZoomBmpByDecodePath(photoFile.getAbsolutePath(),
                    width, height);
            // decodeFile returns an immutable bitmap, so a mutable ARGB_8888 copy is made for the
            // view to draw on.
            bitmap = bmChoosed.copy(Bitmap.Config.ARGB_8888, true);

            // The view is then resized to the bitmap's own size, so the drawing area matches the
            // picture rather than the surface's first size.
            ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
            layoutParams.height = bitmap.getHeight();
            layoutParams.width = bitmap.getWidth();

            surfaceView.setLayoutParams(layoutParams);

            Log.i(TAG, "bitmap: " + bitmap.getWidth() + "-" + bitmap.getHeight());
            Log.i(TAG, "sv: " + width + "-" + height);

            surfaceView.setmBitmap(bitmap);
            surfaceView.setCanDraw(true);
        }
    }

    /**
     * Decodes in two passes. The first, with inJustDecodeBounds, only fills outWidth and outHeight
     * and leaves mbBitmap null. The second decodes the pixels, downsampled by the computed factor.
     * It returns null when the file cannot be decoded.
     */
    public Bitmap getZoomBmpByDecodePath(String bmPath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap mbBitmap = BitmapFactory.decodeFile(bmPath, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(bmPath, options);
    }

    /**
     * Returns 1 when the image fits both bounds. Otherwise it divides the shorter raw side by the
     * requested size on that same axis and rounds. For a 4000x3000 image and a 1080x1920 request,
     * the width is longer, so 3000/1920 = 1.56 rounds to 2. For a 1200x500 image and a 1000x2000
     * request, 500/2000 = 0.25 rounds to 0, which BitmapFactory treats the same as 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                     int reqHeight) {
        // Raw height and width of image
        final int rawHeight = options.outHeight;
        final int rawWidth = options.outWidth;

        int inSampleSize = 1;

        if (rawHeight > reqHeight || rawWidth > reqWidth) {

            if (rawWidth > rawHeight) {
                inSampleSize = Math.round((float) rawHeight / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) rawWidth / (float) reqWidth);
            }
        }

        return inSampleSize;
    }

    /**
     * Nothing is released here; the bitmap stays attached until onDestroy, so a recreated surface
     * does not decode the image again.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Both radio groups share this listener, so the group argument is compared to tell tool
     * changes from color changes.
     */
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.equals(this.group)) {
            selectPath(checkedId);
        } else if (group.equals(colorGroup)) {
            selectColor(checkedId);
        }
    }

    // Drawing modes passed to CameraSurfaceView.setCurrentDraw:
    // 0 nothing, 1 line, 2 word, 3 rect, 4 circle, 5 oval, 6 arrow
    private void selectPath(int checkedId) {
        // The "nothing" button is looked up on each call so the line and word modes can make it
        // visible.
        RadioButton nothingBtn = (RadioButton) this.group
                .findViewById(R.id.nothing);

        switch (checkedId) {
            // Line mode shows the width row and the color group, and word mode hides both. The
            // shape modes and "nothing" leave visibility as it was.
            case R.id.line:
                layoutLine.setVisibility(View.VISIBLE);
                colorGroup.setVisibility(View.VISIBLE);
                btnCancle.setVisibility(View.VISIBLE);
                nothingBtn.setVisibility(View.VISIBLE);
                surfaceView.setCurrentDraw(1);
                break;
            case R.id.word:
                layoutLine.setVisibility(View.GONE);
                colorGroup.setVisibility(View.GONE);
                btnCancle.setVisibility(View.VISIBLE);
                nothingBtn.setVisibility(View.VISIBLE);
                surfaceView.setCurrentDraw(2);
                break;
            case R.id.nothing:
                surfaceView.setCurrentDraw(0);
                break;
            case R.id.circle:
                surfaceView.setCurrentDraw(4);
                break;
            case R.id.rect:
                surfaceView.setCurrentDraw(3);
                break;
            case R.id.oval:
                surfaceView.setCurrentDraw(5);
                break;
            case R.id.arrow:
                surfaceView.setCurrentDraw(6);
                break;
        }
    }

    /**
     * Red, green and yellow also switch the view back to line drawing, mode 1, while black, blue
     * and white change only the color.
     */
    private void selectColor(int checkedId) {
        int color = Color.BLACK;
        switch (checkedId) {
            case R.id.red:
                color = Color.RED;
                surfaceView.setCurrentDraw(1);
                break;
            case R.id.black:
                color = Color.BLACK;
                break;
            case R.id.green:
                color = Color.GREEN;
                surfaceView.setCurrentDraw(1);
                break;
            case R.id.blue:
                color = Color.BLUE;
                break;
            case R.id.yellow:
                color = Color.YELLOW;
                surfaceView.setCurrentDraw(1);
                break;
            case R.id.white:
                color = Color.WHITE;
                break;
            default:
                // No color chosen: only the labels turn black, the pen keeps its color
                changeOtherColor(color);
                return;
        }
        // 设置画笔颜色
        surfaceView.setColor(color);
        // 改变部分组件的颜色
        changeOtherColor(color);
    }

    /**
     * Recolors only the direct children of colorGroup that are TextViews; RadioButton is a
     * TextView subclass, so the color buttons' own text changes too.
     */
    private void changeOtherColor(int col) {
        for (int i = 0; i < colorGroup.getChildCount(); i++) {
            View v = colorGroup.getChildAt(i);
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setTextColor(col);
            }
        }
    }

    /**
     * Reacts only to the user's own moves; the text size is the progress plus 80, so progress 20
     * gives 100.
     */
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        if (fromUser)
            surfaceView.setTextSize(progress + 80);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Frees the mutable copy made in surfaceChanged and clears the field, so that code in this
     * class does not touch a recycled bitmap.
     */
    @Override
    protected void onDestroy() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }

        super.onDestroy();
    }

    /**
     * Decodes the fixed camera image at full size, or returns null if the file is absent; it does
     * not use photoFile or the drawing.
     */
    public Bitmap getBitmao() {

        String path = Environment.getExternalStorageDirectory()
                + "/DCIM/Camera/lyj.jpg";
        File file = new File(path);
        if (file.exists()) {
            return BitmapFactory.decodeFile(path);
        } else {
            return null;
        }

    }

    /**
     * shareTarget must not be null, since equals is called on it. Every target except yunxin first
     * runs setShareNetwork, which shows a toast and posts the log record before the platform share
     * starts. yunxin only stores preferences and opens the conversation list.
     */
    public void doShare() {
        if (shareTarget.equals("qq")) {
            setShareNetwork();
            QQ();
        } else if (shareTarget.equals("zone")) {
            setShareNetwork();
            QZone();
        } else if (shareTarget.equals("wechat")) {
            setShareNetwork();
            WeChat();
        } else if (shareTarget.equals("pengyouquan")) {
            setShareNetwork();
            WeCircle();
        } else if (shareTarget.equals("yunxin")) {
            YunXin();
        } else {
            setShareNetwork();
            SinaWeibo();
        }
    }

    /**
     * Points ShareSDK at the PNG written by saveMyBitmap and registers this activity for the
     * result callbacks; QZone and SinaWeibo below follow the same steps with their own platform
     * names.
     */
    public void QQ() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImagePath("/sdcard/" + mImgname + ".png");
        Platform platform = ShareSDK.getPlatform(this, QQ.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    public void QZone() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImagePath("/sdcard/" + mImgname + ".png");
        Platform platform = ShareSDK.getPlatform(this, QZone.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    /**
     * The WeChat variants also set the image share type and print whether the client app is
     * installed; the share is attempted either way. The local variable named QZone holds the
     * WeChat platform.
     */
    public void WeChat() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(cn.sharesdk.framework.Platform.SHARE_IMAGE);
        sp.setImagePath("/sdcard/" + mImgname + ".png");
        Platform QZone = ShareSDK.getPlatform(this, Wechat.NAME);
        if (QZone.isClientValid()) {
            System.out.println("安装了微信");
        } else {
            System.out.println("没有安装了微信");
        }
        QZone.setPlatformActionListener(this);
        QZone.share(sp);

    }

    public void WeCircle() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(cn.sharesdk.framework.Platform.SHARE_IMAGE);
        sp.setImagePath("/sdcard/" + mImgname + ".png");
        Platform QZone = ShareSDK.getPlatform(this, WechatMoments.NAME);
        if (QZone.isClientValid()) {
            System.out.println("安装了微信");
        } else {
            System.out.println("没有安装了微信");
        }
        QZone.setPlatformActionListener(this);
        QZone.share(sp);
    }

    public void SinaWeibo() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImagePath("/sdcard/" + mImgname + ".png");
        Platform platform = ShareSDK.getPlatform(this, SinaWeibo.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    /**
     * This callback and the two below choose English or Chinese toast text from mEns.
     */
    public void onCancel(Platform arg0, int arg1) {
        if ("en".equals(mEns)) {
            Toast.makeText(this, "Cancel sharing", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Re-reads Objame and mJiLuName from the bundle and builds a Chinese log text naming the item
     * and the target. createJson stores it before setShareHttp runs, because the post sends the
     * data field. doShare never calls this method for yunxin, so that target cannot reach the last
     * branch from there.
     */
    public void setShareNetwork() {
        if ("en".equals(mEns)) {
            Toast.makeText(DrawAct.this, "sharing success", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(DrawAct.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        String objame = bundle.getString("Objame");
        String jiLuName = bundle.getString("mJiLuName");

        if (shareTarget.equals("qq")) {
            createJson("分享 " + objame + " (" + jiLuName + ") 到QQ");
            setShareHttp();
        } else if (shareTarget.equals("zone")) {
            createJson("分享 " + objame + " (" + jiLuName + ") 到QQ空间");
            setShareHttp();
        } else if (shareTarget.equals("wechat")) {
            createJson("分享 " + objame + " (" + jiLuName + ") 到微信");
            setShareHttp();
        } else if (shareTarget.equals("pengyouquan")) {
            createJson("分享 " + objame + " (" + jiLuName + ") 到朋友圈");
            setShareHttp();
        } else {
            createJson("分享 " + objame + " (" + jiLuName + ") 到新浪微博");
            setShareHttp();
        }
    }

    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
        if ("en".equals(mEns)) {
            Toast.makeText(this, "Share success", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Appends the throwable's string form to the toast text.
     */
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        if ("en".equals(mEns)) {
            Toast.makeText(this, "Share failure" + arg2, Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(this, "分享失败" + arg2, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes bit as a PNG to /sdcard/<bitName>.png. A failure in createNewFile is ignored, since
     * FileOutputStream creates or truncates the file itself. If the stream cannot be opened, the
     * method returns without writing. PNG is lossless, so the quality value 100 has no effect.
     */
    public void saveMyBitmap(String bitName, Bitmap bit) {
        File f = new File("/sdcard/" + bitName + ".png");
        try {
            f.createNewFile();
        } catch (IOException e) {
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        bit.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Hands the share over through the private "data" preferences rather than intent extras.
     * clear() drops every earlier key before the image path, item name, entity fields and user id
     * are stored. commit writes synchronously, so the values are on disk before the conversation
     * list starts.
     */
    public void YunXin() {
        String path = Environment.getExternalStorageDirectory().getPath() + "/"
                + mImgname + ".png";
        SharedPreferences shared = getSharedPreferences("data", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.clear();
        editor.putString("lyj", path);
        editor.putString("lyjs", mPname);
        editor.putString("mmEntityId", mEntityId);
        editor.putString("mmEntityNameID", mEntityNameID);
        editor.putString("mmJiLuName", mJiLuName);
        editor.putString("Objame", Objame);
        editor.putString("moperationId", RunTimeManager.getInstance()
                .getUserId());
        editor.commit();

        Intent intent2 = new Intent();
        intent2.setClass(this, ConversationListActivity.class);
        intent2.putExtra("url", "正在分享");
        startActivity(intent2);
    }

    /**
     * Finds the MediaStore id of cloud.png on external storage by matching the DATA column through
     * a ? placeholder, and the loop keeps the id of the last matching row. An id of 0 means no row
     * matched, and nothing further happens. Otherwise the content URI is stored under "lyj" in the
     * cleared preferences and passed as the "url" extra to the conversation list.
     */
    public void setParseUri() {
        String path1 = Environment.getExternalStorageDirectory().getPath()
                + "/cloud.png";
        Log.d(TAG, "path1 is " + path1);
        if (path1 != null) {
            String photoPath = Uri.decode(path1);
            Log.d(TAG, "path2 is " + photoPath);
            ContentResolver cr = this.getContentResolver();
            StringBuffer buff = new StringBuffer();
            buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
                    .append("?").append(")");
            Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns._ID},
                    buff.toString(), new String[]{photoPath}, null);

            int index = 0;
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                index = cur.getInt(cur
                        .getColumnIndex(MediaStore.Images.ImageColumns._ID));
            }
            cur.close();
            if (index == 0) {
                // do nothing
            } else {
                Uri uri_temp = Uri
                        .parse("content://media/external/images/media/"
                                + index);
                Log.d(TAG, "uri_temp is " + uri_temp);
                if (uri_temp != null) {
                    String urls = uri_temp.toString();

                    SharedPreferences shared = getSharedPreferences("data", MODE_PRIVATE);
                    SharedPreferences.Editor editor = shared.edit();
                    editor.clear();
                    editor.putString("lyj", urls);
                    editor.commit();

                    Intent intent2 = new Intent();
                    intent2.setClass(this, ConversationListActivity.class);
                    intent2.putExtra("url", urls);
                    startActivity(intent2);
                }

            }
        }
    }

    /**
     * Posts the record from createJson to the interface URL as service monitorLog, together with
     * the server binding and mEntityNameID. The request is asynchronous and both callbacks discard
     * the outcome, so the share flow neither waits for it nor reacts to it.
     */
    public void setShareHttp() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance()
                .getServerBinding());
        params.addBodyParameter("objectApiName", mEntityNameID);
        params.addBodyParameter("data", data);
        params.addBodyParameter("serviceName", "monitorLog");
        httpUtils.send(HttpRequest.HttpMethod.POST,
                UrlManager.getInterfaceUrl(), params,
                new RequestCallBack<String>() {
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String string = responseInfo.result;
                    }

                    public void onFailure(HttpException httpException, String s) {
                    }
                });

    }

    /**
     * The share text goes into deletecause, with the fixed tag fenxiangandroid in deleteType. The
     * user id and login name come from RunTimeManager. If a JSONException occurs, data keeps its
     * previous value.
     */
    public void createJson(String name) {
        JSONObject itemObj = new JSONObject();

        try {
            itemObj.put("recordId", mEntityId);

            itemObj.put("recordName", mJiLuName);
            itemObj.put("operationId", RunTimeManager.getInstance().getUserId());
            itemObj.put("loginName", RunTimeManager.getInstance()
                    .getServerloginname());
            itemObj.put("deletecause", name);
            itemObj.put("deleteType", "fenxiangandroid");

            data = itemObj.toString();
            System.out.println(itemObj);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
