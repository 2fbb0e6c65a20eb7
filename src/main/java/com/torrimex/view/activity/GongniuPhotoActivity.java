/*
 * Takes one camera photo for an attendance check, stamps it with the user name, time and address,
 * and submits it. onCreate binds views, registers on EventEngine and reads the check type,
 * address, data string and three flags from the intent. The first onResume opens the camera, and
 * onActivityResult watermarks the picture and queues it in imageArray. Submit passes imageArray to
 * DynamicControl; a later BullKaoQInEvent carrying an image URL makes sendDataHttp splice that URL
 * into the data string and post it as an insert or update. A Baidu location listener feeds
 * onLocalFinish and checkToNet, which show the position and build check data.
 */
package com.torrimex.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zentario.cloudframe.bus.BullKaoQInEvent;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.AttendancePresenter;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.ImageUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.photo.Constants;
import com.zentario.mobile.util.photo.Util;
import com.zentario.mobile.weight.DialogUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.torrimex.bean.NCheckIdBean;
import com.torrimex.utils.UtilsShowDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类作用描述 公牛照相的签到/签退
 */
public class GongniuPhotoActivity extends Activity implements IEventLife {

    @Bind(R.id.mBtnBack)
    Button mBtnBack;
    @Bind(R.id.btnSubmit)
    TextView btnSubmit;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.imgPhoto)
    ImageView imgPhoto;

    /**
     * Passed to ImageLoader in setPhotos as the display listener for imgPhoto.
     */
    private ImageLoadingListener animateFirstListener = new Util.AnimateFirstDisplayListener();
    private static final int TAKE_PHOTO_1 = 5001;//拍照请求码
    /**
     * Receives imageArray on submit; sendDataHttp does not run straight after this call but only
     * once a BullKaoQInEvent is received.
     */
    private DynamicControl upimage = new DynamicControl();
    /**
     * Photos to submit; setPhotos reads index 0, and it runs only right after onActivityResult has
     * appended the watermarked photo.
     */
    private List<AddImageInfo> imageArray = new ArrayList<>();
    public boolean isCreame = true; // 启动拍照界面
    public boolean isSelectors = false;// 是否已拍照
    public AddImageInfo imageInfo;
    public String imageUrl;
    public String imagename;
    /**
     * Preferences file "mIds"; key "ID" holds the record id saved after an insert and read back by
     * the set...Data methods for updates.
     */
    public SharedPreferences settings;
    public SharedPreferences.Editor editor;
    /**
     * Check type from the intent: "上班", "中午" or "下班" pick which photo field and data are sent,
     * while "定位" limits the location flow to showing the position.
     */
    public String mDingwei;
    /**
     * JSON data string from the intent; sendDataHttp inserts a photo field at index 2, so it must
     * hold at least two characters, such as "[{" before the first field.
     */
    public String mChange;
    private UtilsShowDialog showDialog;
    /**
     * When all three are true, sendDataHttp creates a new record and stores its id; when any is
     * false, it updates the record whose id is in "mIds".
     */
    public boolean boolSb, boolZw, boolXb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gongniu_photo);
        // Views are bound before init, which writes to tvAddress, tvType and tvTime.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventMainThread can receive
        // BullKaoQInEvent while the screen exists.
        this.register();
        init();

    }

    CallLogLoadingDialog callLogLoadingDialogx;
    /**
     * JSON fragments built in onEventMainThread, each ending with a comma so it can be spliced in
     * ahead of the data string's existing first field.
     */
    String sbImageString, zwImageString, xbImageString;

    public void init() {
        showDialog = new UtilsShowDialog(GongniuPhotoActivity.this);
        settings = getSharedPreferences("mIds", Context.MODE_PRIVATE);
        editor = settings.edit();
        // Shown now and read back from tvAddress by the watermark; checkToNet later overwrites
        // addr with the located address.
        addr = getIntent().getStringExtra("addr");
        tvAddress.setText(addr);

        mDingwei = getIntent().getStringExtra("mDingwei");
        tvType.setText(mDingwei);

        mChange = getIntent().getStringExtra("mChange");

        boolSb = getIntent().getBooleanExtra("boolSb", false);
        boolZw = getIntent().getBooleanExtra("boolZw", false);
        boolXb = getIntent().getBooleanExtra("boolXb", false);

        // The time is taken once when the screen opens; the watermark takes its own timestamp when
        // the photo comes back.
        tvTime.setText(getDateTime());

    }


    @OnClick({R.id.btnSubmit, R.id.mBtnBack, R.id.imgPhoto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // isSelectors becomes true only in onActivityResult after the camera returns
                // RESULT_OK.
                if (!isSelectors) {
                    Toast.makeText(GongniuPhotoActivity.this, "照片不能为空，请您拍照", Toast.LENGTH_SHORT).show();
                } else {
                    // The loading dialog stays up until the request in sendDataHttp succeeds or
                    // fails.
                    showDialog.onShowLoadingDialog("正在提交数据...");
                    upimage.sendPhotoKaoqin(imageArray);
                }
                break;

            case R.id.mBtnBack:
                finish();
                break;

            // Tapping the photo is wired but does nothing.
            case R.id.imgPhoto:
                break;
        }
    }

    /**
     * Same upload as the submit button but without the loading dialog; each set...Data method ends
     * by calling it.
     */
    public void sendLoca() {
        if (isSelectors) {
            upimage.sendPhotoKaoqin(imageArray);
        } else {
            Toast.makeText(GongniuPhotoActivity.this, "照片不能为空，请您拍照", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        // The flag stops a loop: coming back from the camera triggers onResume again, and by then
        // it is false, so the camera opens only on the first resume.
        if (isCreame) {
            isCreame = false;
            takePhoto(TAKE_PHOTO_1);
        }
        super.onResume();
    }

    /**
     * Returns pString with pInsertStr placed at index pNum. For example, "[{\"a\":1}]" with
     * "\"sbzp\":\"u\"," at 2 gives "[{\"sbzp\":\"u\",\"a\":1}]". A pNum beyond the length throws
     * StringIndexOutOfBoundsException, and a null pInsertStr inserts the text "null".
     */
    public String InsertString(String pString, String pInsertStr, int pNum) {

        StringBuffer sb = new StringBuffer(pString);
        sb.insert(pNum, pInsertStr);//插入字符串
        return sb.toString();
    }

    /* 上传考勤数据接口 */
    public void sendDataHttp() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        // Insert when all three flags are set, otherwise update; onSuccess branches on the same
        // test.
        if (boolSb && boolZw && boolXb) {
            params.addBodyParameter("serviceName", "insert");

        } else {
            params.addBodyParameter("serviceName", "update");
        }
        params.addBodyParameter("objectApiName", "kqxx");
        // Only the fragment matching the check type is spliced in, and for any other mDingwei the
        // string is sent unchanged. mChange is reassigned, so a second call would splice a second
        // fragment into the already changed string.
        if ("上班".equals(mDingwei)) {
            mChange = InsertString(mChange, sbImageString, 2);
        } else if ("中午".equals(mDingwei)) {
            mChange = InsertString(mChange, zwImageString, 2);
        } else if ("下班".equals(mDingwei)) {
            mChange = InsertString(mChange, xbImageString, 2);
        }
        params.addBodyParameter("data", mChange);
        // Both callbacks dismiss the dialog opened by the submit button; on failure the screen
        // stays open.
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                showDialog.onDismissLoadingDialog();
                Log.d("request上班上传数据接口失败-------------------------", arg1);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                Log.d("request上班上传数据接口成功-------------------------", arg0.result);
                // On an insert, the first returned id is stored under "ID" in "mIds", where the
                // update payloads read it back. If no ids come back, nothing is stored, and the
                // dialog is still dismissed and the screen closes.
                if (boolSb && boolZw && boolXb) {

                    Gson gson = new Gson();
                    NCheckIdBean qandaanontity = gson.fromJson(arg0.result, NCheckIdBean.class);
                    if (qandaanontity.data.ids.isEmpty() || qandaanontity.data.ids.size() == 0) {
                        showDialog.onDismissLoadingDialog();
                        finish();
                        return;
                    } else {
                        String ids = qandaanontity.data.ids.get(0).id;
                        editor.putString("ID", ids);
                        editor.commit();
                    }
                }
                showDialog.onDismissLoadingDialog();
                finish();
            }
        });
    }

    // 启动相机拍照，照片以时间命名
    public void takePhoto(int requestId) {
        // The camera needs external storage. Without it a message is shown, and because onResume
        // has already cleared isCreame, the camera is not opened again on later resumes.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File path = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/");
            if (!path.exists()) {
                path.mkdirs();
            }
            // Kept in a field because onActivityResult and shuiyin rebuild the file paths from it;
            // the camera file itself has no extension.
            imagename = Tools.getTimeName(System.currentTimeMillis());
            Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file_avadar = new File(path, imagename);
            Uri imageUri = Uri.fromFile(file_avadar);
            it.putExtra("orientation", 0);
            // With EXTRA_OUTPUT the camera writes the full picture to this file, so
            // onActivityResult reads the file rather than the returned Intent.
            it.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(it, requestId);
        } else {
            Tools.showInfo(this, "请插入SD卡");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs only when the camera returns a picture, and marks a photo as taken.
        if (requestCode == TAKE_PHOTO_1 && resultCode == RESULT_OK) {
            // Set before the try, so it stays true even when the file cannot be inserted and the
            // catch runs.
            isSelectors = true;
            Uri imageUri = null;
            try {
                String photoDir = Environment.getExternalStorageDirectory()
                        + "/ZentaRio/photo/";
                File cameraFile = new File(photoDir + imagename);
                String iamgeretruenpath = cameraFile.getAbsolutePath();
                // Copies the picture into the media store and returns its content URI string,
                // which getAbsoluteImagePathx turns back into a file path; insertImage throws
                // FileNotFoundException when the file is missing.
                String tempFile = MediaStore.Images.Media.insertImage(
                        this.getContentResolver(), iamgeretruenpath, null, null);
                imageUri = Uri.parse(tempFile);
                String path = getAbsoluteImagePathx(imageUri);
                imageInfo = new AddImageInfo();
                // shuiyin is called twice with the same path; each call redraws and rewrites the
                // same imagename + ".jpg" file and returns that path.
                imageInfo.setImagePath(shuiyin(path));
                imageUrl = shuiyin(path);
                imageArray.add(imageInfo);
                setPhotos();
            } catch (FileNotFoundException e) {
                Tools.handle(e);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Queries the content URI for its DATA column and returns the first row's file path; it
     * assumes the query returns at least one row.
     */
    public String getAbsoluteImagePathx(Uri uri) {
        String imagePath;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        int actual_image_column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        imagePath = cursor.getString(actual_image_column_index);
        return imagePath;
    }

    // 加水印
    private String shuiyin(String path) {
        // Lines are drawn bottom-left one after another, each on the result of the previous draw:
        // "By" plus the user name, the current time, an empty line, then the address.
        Bitmap bitmap = ImageUtil.getDiskBitmap(path);
        Bitmap mNewbBmp = null;
        String model = "By" + UserManager.getManager().getUser().userName;//名字
        String date = Tools.getTime2(System.currentTimeMillis());
        String address = tvAddress.getText().toString();
        mNewbBmp = ImageUtil.drawTextToLeftBottom(this, bitmap, model,
                100, Color.WHITE, 20, 130);
        mNewbBmp = ImageUtil.drawTextToLeftBottom(this, mNewbBmp, date, 100,
                Color.WHITE, 20, 100);
        mNewbBmp = ImageUtil.drawTextToLeftBottom(this, mNewbBmp, "", 40,
                Color.WHITE, 20, 85);


        // An address longer than 20 characters is split into two lines. A 26-character address
        // puts characters 0 to 19 on one line and the remaining 6 on the next; 20 or fewer stay on
        // one line.
        if (address.length() > 20) {
            String upadd = address.substring(0, 20);
            mNewbBmp = ImageUtil.drawTextToLeftBottom(this, mNewbBmp, upadd, 100, Color.WHITE, 20, 70);
            address = address.substring(20, address.length());
            mNewbBmp = ImageUtil.drawTextToLeftBottom(this, mNewbBmp, address, 100, Color.WHITE, 20, 40);
        } else {
            mNewbBmp = ImageUtil.drawTextToLeftBottom(this, mNewbBmp, address, 100, Color.WHITE, 20, 30);
        }
        // The result is written beside the raw camera file with ".jpg" added; the returned path is
        // built the same way whether or not the save succeeded.
        savePhotoToSDCard(Environment.getExternalStorageDirectory()
                + "/ZentaRio/photo", imagename + ".jpg", mNewbBmp);
        return Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + imagename + ".jpg";
    }

    private void setPhotos() {
        // AppContext.selectPhotos is shared. Paths not already in imageArray are appended, then
        // the list is cleared so they are not added again.
        List<String> paths = AppContext.selectPhotos;
        for (String absolutePath : paths) {
            if (AddImageInfo.containsPath(imageArray, absolutePath))
                continue;
            AddImageInfo addImageInfo = new AddImageInfo();
            addImageInfo.setImagePath(absolutePath);
            imageArray.add(addImageInfo);
        }

        AddImageInfo addImageInfo = imageArray.get(0);
        paths.clear();
        // Shows the first queued photo, which is the watermarked camera image when imageArray was
        // empty before the capture.
        ImageLoader.getInstance().displayImage("file://" + addImageInfo.getImagePath(), imgPhoto, Constants.IM_IMAGE_OPTIONS, animateFirstListener);
        paths.clear();
    }

    // 保存能过拍照的照片
    public void savePhotoToSDCard(String path, String photoName,
                                  Bitmap photoBitmap) {
        // Does nothing when storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File photoFile = new File(path, photoName);// 在指定的文件夹中创建文件

                FileOutputStream fileOutputStream = null;
                try {
                    // Opening the stream creates or truncates the file, so a null bitmap or a
                    // failed compress leaves an empty or partial file; all exceptions are
                    // swallowed.
                    fileOutputStream = new FileOutputStream(photoFile);
                    if (photoBitmap != null) {
                        if (photoBitmap.compress(
                                Bitmap.CompressFormat.JPEG, 100,
                                fileOutputStream)) {
                            fileOutputStream.flush();
                            fileOutputStream.close();

                        }
                    }
                } catch (Exception e) {
                } finally {

                    try {
                        // Runs again after a successful compress. If the stream was never opened,
                        // the NullPointerException from close is caught here.
                        fileOutputStream.close();
                    } catch (Exception e) {
                    }
                }

            }
        }
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * Location callback registered in startLocal and unregistered in onDestroy.
     */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Location type 167 and the other error types are treated the same as a null
            // location. Either way onLocalFinish(false) shows the retry toast.
            if (LocationManager.isFailed(location)) {
                if (location != null) {
                    if ("en".equals(mEns)) {
                        showToast("Positioning failed, please try again! Error code:" + location.getLocType());
                    } else {
                        showToast("定位失败，请重试! 错误码:" + location.getLocType());
                    }
                }
                onLocalFinish(false);
                return;
            }
            // Kept for checkToNet, the set...Data methods and the result dialog, which all read
            // its coordinates; stopping requests makes this a single fix.
            lastDBLocation = location;
            LocationManager.getInstance().stopRequestLocal();
            LocationManager.log(lastDBLocation);
            onLocalFinish(true);
        }
    };

    private BDLocation lastDBLocation;

    @Override
    protected void onDestroy() {
        // Removes the location listener and the event bus registration so neither calls back into
        // a destroyed activity.
        LocationManager.getInstance().unregisterlistener(mListener);
        super.onDestroy();
        unRegister();
    }

    /**
     * Each fragment becomes a JSON member such as "sbzp":"<url>" with a trailing comma;
     * sendDataHttp picks one by mDingwei and sends it.
     */
    public void onEventMainThread(BullKaoQInEvent event) {//网络图片
        String imgurl = event.imgurl;
        sbImageString = "\"sbzp\":" + "\"" + imgurl + "\",";
        zwImageString = "\"zwzp\":" + "\"" + imgurl + "\",";
        xbImageString = "\"xbzp\":" + "\"" + imgurl + "\",";

        sendDataHttp();
    }

    //获取时间
    public String getDateTimes() {
        // Gives the same yyyy-MM-dd HH:mm:ss text as getDateTime.
        String dateTime = "";
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateTime = sdf.format(dt);
        return dateTime;
    }

    // 开始定位
    private boolean shouldShowWaiting = false;
    /**
     * Read when the activity is created; "en" selects English messages, and any other value
     * selects Chinese.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    private void startLocal(boolean showWaitDialog) {
        // Remembers whether a wait dialog was opened, so onLocalFinish dismisses only when one was
        // requested.
        this.shouldShowWaiting = showWaitDialog;
        if (showWaitDialog) {
            if ("en".equals(mEns)) {
                showDialogTy("Is positioning, please wait...");
            } else {
                showDialogTy("正在定位,请稍等...");
            }
        }
        LocationManager.getInstance().registerListener(mListener);
        LocationManager.getInstance().requestLocal();
    }

    /**
     * Formatted as yyyy-MM-dd HH:mm:ss in the device's default time zone.
     */
    public String getDateTime() {
        String dateTime = "";
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateTime = sdf.format(dt);
        return dateTime;
    }

    /**
     * Date only, sent as kqrq in the check data.
     */
    public String getDatea() {
        String date = "";
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        date = sdf.format(dt);
        return date;
    }

    /**
     * Set from the intent in init and replaced by checkToNet.
     */
    String addr = "";

    public void setNoonData() {//中午入参
        JSONObject jb = new JSONObject();
        try {
            jb.put("zwbgsj", getDateTime());
            // Coordinates are sent as "longitude,latitude". lastDBLocation must be set, which
            // holds because checkToNet runs only after a successful fix.
            jb.put("zwqdzb", String.valueOf(lastDBLocation.getLongitude()) + "," + String.valueOf(lastDBLocation.getLatitude()));
            jb.put("zwqddz", addr);
            jb.put("kqrq", getDatea());
            // The id from "mIds" is included whenever any flag is false, matching the update case
            // in sendDataHttp; a missing key yields a single space.
            if (!boolSb || !boolZw || !boolXb) {
                jb.put("id", settings.getString("ID", " "));
            }
            // The array string is only printed; sendLoca then runs whether or not a JSONException
            // occurred.
            String str = "[" + jb.toString() + "]";
            System.out.println(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendLoca();
    }

    /**
     * Same shape as setNoonData, with the keys bgsj, qdzb and qddz.
     */
    public void setJsonString() {//上班入参
        JSONObject jb = new JSONObject();
        try {
            jb.put("bgsj", getDateTime());
            jb.put("qdzb", String.valueOf(lastDBLocation.getLongitude()) + "," + String.valueOf(lastDBLocation.getLatitude()));
            jb.put("qddz", addr);
            jb.put("kqrq", getDatea());
            if (!boolSb || !boolZw || !boolXb) {
                jb.put("id", settings.getString("ID", " "));
            }
            String str = "[" + jb.toString() + "]";
            System.out.println(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendLoca();
    }

    /**
     * Same shape as setNoonData, with the keys xbbgsj, xbqtzb and xbqtdz.
     */
    public void setOffWorkData() {//下班入参
        JSONObject jb = new JSONObject();
        try {
            jb.put("xbbgsj", getDateTime());
            jb.put("xbqtzb", String.valueOf(lastDBLocation.getLongitude()) + "," + String.valueOf(lastDBLocation.getLatitude()));
            jb.put("xbqtdz", addr);
            jb.put("kqrq", getDatea());
            if (!boolSb || !boolZw || !boolXb) {
                jb.put("id", settings.getString("ID", " "));
            }
            String str = "[" + jb.toString() + "]";
            System.out.println(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendLoca();
    }

    private void checkToNet(int locType) {
        // addr is replaced with the located address, which the set...Data methods then send.
        addr = LocationManager.getDetailAddr(lastDBLocation, false);

        // attendanceTypeIndex is passed as a string, "1" at its starting value, and locType is 1
        // when called from onLocalFinish.
        mAttendancePresenter.check(String.valueOf(lastDBLocation.getLongitude()), String.valueOf(lastDBLocation.getLatitude()), String.valueOf(attendanceTypeIndex), addr, locType);
        // For "定位" only the presenter check runs; any other value also builds check data and
        // uploads.
        if (!"定位".equals(mDingwei)) {
            if ("上班".equals(mDingwei)) {
                setJsonString();
            } else if ("中午".equals(mDingwei)) {
                setNoonData();
            } else if ("下班".equals(mDingwei)) {
                setOffWorkData();
            }
            isCreame = false;
        }
    }

    protected void showToast(String msg) {
        // TextUtils.isEmpty already covers null as well as the empty string.
        if (msg == null || TextUtils.isEmpty(msg))
            return;
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void onLocalFinish(boolean success) {
        // Dismissing the wait dialog also triggers showLocResult, so the position dialog appears
        // only when a wait dialog was requested.
        if (this.shouldShowWaiting) {
            dismissWainting();
        }
        if (!success) {
            if ("en".equals(mEns)) {
                showToast("Location failed, please try again");
            } else {
                showToast("定位失败,请重试");
            }
            return;
        }
        // Reached only after the listener stored a non-null location.
        this.checkToNet(1);
    }

    protected void dismissWainting() {
        if (callLogLoadingDialogx != null) {
            callLogLoadingDialogx.dismiss();
            // Nulled so that a second call skips dismiss.
            callLogLoadingDialogx = null;
        }
        showLocResult();
    }

    private void showLocResult() {
        showLocalResult(new DialogUtils.DialogOnClickListener() {
            @Override
            public void onClickPositive(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void onClickNegative(Dialog dialog) {
                dialog.cancel();
            }
        });
    }

    /**
     * Replaces any dialog reference already held; dismissWainting closes only the latest one.
     */
    protected void showDialogTy(String msg) {
        callLogLoadingDialogx = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        callLogLoadingDialogx.show();
        callLogLoadingDialogx.settext(msg);
    }

    /**
     * Builds the same dialog as showLocResult; both listeners just cancel it.
     */
    private void showCheckInResult() {
        showLocalResult(new DialogUtils.DialogOnClickListener() {
            @Override
            public void onClickPositive(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void onClickNegative(Dialog dialog) {
                dialog.cancel();
            }
        });
    }

    private void showLocalResult(DialogUtils.DialogOnClickListener listener) {
        // The address is fetched before lastDBLocation is checked; an empty address ends the
        // method with no dialog.
        String address = LocationManager.getDetailAddr(lastDBLocation, true);

        String distanceText = "";
        if (lastDBLocation != null) {
            if (hasCheckCenter()) {
                // The distance is skipped only when attendanceTypeIndex is 2 and the center's type
                // is 1. It is truncated to whole metres, so 152.8 becomes "152m".
                if (attendanceTypeIndex != 2 || mHomeEntity.checkloc.type != 1) {//显示与签到点的距离
                    distanceText = "距离签到点:" + String.valueOf((int) DistanceUtil.getDistance(new LatLng(lastDBLocation.getLatitude(), lastDBLocation.getLongitude()), new LatLng(mHomeEntity.checkloc.lat, mHomeEntity.checkloc.lon))) + "m";
                }
            }
        }
        if (TextUtils.isEmpty(address))
            return;
        String msg = address + "\n" + distanceText;
        // The dialog appears only in "定位" mode; other modes build the message and drop it.
        if ("定位".equals(mDingwei)) {

            if ("en".equals(mEns)) {
                DialogUtils.showWarnGongniu(this, "prompt", "position" + msg, listener);
            } else {
                DialogUtils.showWarnGongniu(this, "提示", "位置：" + msg, listener);
            }
        }

    }

    private AttendancePresenter.AttendanceHomeEntity mHomeEntity;
    private AttendancePresenter mAttendancePresenter = new AttendancePresenter();
    /**
     * Starts at 1; checkToNet sends it and showLocalResult tests it.
     */
    private int attendanceTypeIndex = 1;

    /**
     * A center counts only when both coordinates are above zero, so a zero or negative coordinate
     * means no center and no distance line.
     */
    private boolean hasCheckCenter() {
        return mHomeEntity != null && mHomeEntity.checkloc != null
                && mHomeEntity.checkloc.lat > 0 && mHomeEntity.checkloc.lon > 0;
    }

}
