/*
 * Records an attendance entry backed by a photo. The camera opens at once, and the captured image
 * is stamped with the user name, time and address, then saved as a 312x416 JPEG. Pressing submit
 * requests a location fix. A good fix builds a one-element JSON array for the kind named in
 * mDingwei and hands the photo list to the uploader. The uploaded image URL comes back as a
 * BullKaoQInEvent, which splices the URL into the JSON and POSTs it as an insert or an update. The
 * activity finishes after any HTTP success.
 */
package com.zentario.mobile.bull;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.zentario.mobile.util.AppUtil;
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
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GongniuPhotoActivity extends Activity implements IEventLife {
    /**
     * Request code passed to the camera intent. onActivityResult handles only results carrying
     * this code.
     */
    private static final int TAKE_PHOTO_1 = 5001;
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
    @Bind(R.id.et_bz)
    EditText et_bz;

    private ImageLoadingListener animateFirstListener = new Util.AnimateFirstDisplayListener();
    private DynamicControl upimage = new DynamicControl();
    /**
     * Holds the watermarked photo paths plus any paths merged from AppContext.selectPhotos. This
     * list is what sendLoca uploads, and its first entry is what imgPhoto shows.
     */
    private List<AddImageInfo> imageArray = new ArrayList<AddImageInfo>();
    /**
     * Guards the automatic camera launch in init, which clears it before calling takePhoto.
     */
    public boolean isCreame = true;
    /**
     * Set only when the camera returns RESULT_OK. sendLoca refuses to upload while it is false.
     */
    public boolean isSelectors = false;
    public AddImageInfo imageInfo;
    /**
     * Arrives as an intent extra. setJsonString, setNoonData or setOffWorkData then replaces it
     * with a JSON array string, and sendDataHttp splices the image field into it.
     */
    public String mChange;
    /**
     * Selects the record kind. The values "上班", "中午" and "下班" pick the matching JSON builder and
     * image field. "定位" sends nothing and only shows the location dialog.
     */
    public String mDingwei;
    public String imagename;
    public String imageUrl;

    CallLogLoadingDialog callLogLoadingDialogx;

    public SharedPreferences settings;
    public SharedPreferences.Editor editor;

    private AttendancePresenter.AttendanceHomeEntity mHomeEntity;

    private AttendancePresenter mAttendancePresenter = new AttendancePresenter();

    /**
     * When all three flags are true, the request is an insert without an id. Otherwise it is an
     * update carrying the id stored under "kqid".
     */
    public boolean boolSb;
    public boolean boolZw;
    public boolean boolXb;

    /**
     * Filled by onEventMainThread and consumed by sendDataHttp. Each holds one JSON key/value pair
     * that ends with a comma.
     */
    String xbImageString;
    String zwImageString;
    String sbImageString;

    private UtilsShowDialog showDialog;

    /**
     * A value of "en" switches toasts and dialogs to English; any other value keeps the Chinese
     * text.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gongniu_photo);
        // Views must be bound before init, because init writes to tvAddress, tvType and tvTime.
        ButterKnife.bind(this);

        register();
        init();
    }

    public void init() {
        showDialog = new UtilsShowDialog(this);

        // Successful inserts store the returned record id here under "ID". The JSON builders read
        // "kqid" from the same file.
        settings = getSharedPreferences("mIds", MODE_PRIVATE);
        editor = settings.edit();

        addr = getIntent().getStringExtra("addr");
        tvAddress.setText(addr);

        mDingwei = getIntent().getStringExtra("mDingwei");
        tvType.setText(mDingwei);

        mChange = getIntent().getStringExtra("mChange");
        boolSb = getIntent().getBooleanExtra("boolSb", false);
        boolZw = getIntent().getBooleanExtra("boolZw", false);
        boolXb = getIntent().getBooleanExtra("boolXb", false);


        // The on-screen time is fixed when the screen opens. The JSON builders take a fresh
        // timestamp at submit time.
        tvTime.setText(getDateTime());
        if (isCreame) {
            isCreame = false;
            takePhoto(TAKE_PHOTO_1);

        }
    }

    /**
     * Submit disables itself until a location failure or an HTTP failure turns it back on.
     */
    @OnClick({R.id.mBtnBack, R.id.btnSubmit, R.id.imgPhoto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBtnBack:

                finish();
                break;
            case R.id.btnSubmit:

                // Starts the chain location fix → checkToNet → JSON builder → sendLoca → upload →
                // event → sendDataHttp.
                startLocal(true);
                btnSubmit.setClickable(false);

                break;
            case R.id.imgPhoto:

                // Tapping the photo has no action.
                break;
        }
    }

    /**
     * Uploads imageArray through DynamicControl. The resulting image URL arrives later as a
     * BullKaoQInEvent.
     */
    public void sendLoca() {
        // 判断照片是否选择
        if (isSelectors) {
            showDialog.onShowLoadingDialog("正在提交数据...");
            showDialog.setCancelable(false);
            Log.d("---提交", "正在提交数据");
            upimage.sendPhotoKaoqin(imageArray);

        } else {
            Toast.makeText(GongniuPhotoActivity.this, "照片不能为空，请您拍照", Toast.LENGTH_SHORT).show();
        }

    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns str with str2 inserted at index i. For example, "[{\"a\":1}]" with "\"sbzp\":\"u\","
     * at index 2 gives "[{\"sbzp\":\"u\",\"a\":1}]".
     */
    public String InsertString(String str, String str2, int i) {
        StringBuffer sb = new StringBuffer(str); // 定义一个StringBuffer对象

        sb.insert(i, str2); // 向StringBuffer对象中插入字符串
        String s = sb.toString(); // 转换为String类型

        return s;
    }

    /**
     * Posts the attendance record as form fields to the interface URL. The success handler parses
     * the reply only for inserts, and every success ends by dismissing the dialog and finishing.
     */
    public void sendDataHttp() {
        Log.d("---网络请求", "网络请求");
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();

        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());

        if (boolSb && boolZw && boolXb) {
            params.addBodyParameter("serviceName", "insert");
        } else {
            params.addBodyParameter("serviceName", "update");
        }

        params.addBodyParameter("objectApiName", "kqxx");

        Log.d("---mChange", mChange);

        // Index 2 falls just after "[{" in the one-object array built by the JSON builders. The
        // inserted pair's trailing comma keeps the object valid.
        if ("上班".equals(mDingwei)) {
            mChange = InsertString(mChange, sbImageString, 2);

        } else if ("中午".equals(mDingwei)) {
            mChange = InsertString(mChange, zwImageString, 2);

        } else if ("下班".equals(mDingwei)) {
            mChange = InsertString(mChange, xbImageString, 2);
        }

        // The record keys are prefixed per kind (plain, "zw", "xb"), and the image key differs the
        // same way ("sbzp", "zwzp", "xbzp").
        params.addBodyParameter("data", mChange);

        if (boolSb && boolZw && boolXb) {
            Log.d("---url", UrlManager.getInterfaceUrl() + "?data=" + mChange + "&objectApiName=kqxx&serviceName=" + "insert");
        } else {
            Log.d("---url", UrlManager.getInterfaceUrl() + "?data=" + mChange + "&objectApiName=kqxx&serviceName=" + "update");
        }

        http.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {

                // Failure re-enables submit, so the user can retry without leaving the screen.
                showDialog.onDismissLoadingDialog();
                btnSubmit.setClickable(true);

                Log.d("request上班上传数据接口失败-------------------------", msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.d("---上传数据", responseInfo.result);

                // Only an insert reply is parsed. An update reply is logged, then the code falls
                // through to dismiss and finish.
                if (boolSb && boolZw && boolXb) {
                    try {
                        JSONObject json = new JSONObject(responseInfo.result);
                        String str = json.getString("result");
                        String returnInfo = json.getString("returnInfo");

                        // The server reports success as the string "true" in "result". Any other
                        // value shows returnInfo as a toast.
                        if (str.equals("true")) {
                            Gson gson = new Gson();
                            NCheckIdBean info = gson.fromJson(responseInfo.result, NCheckIdBean.class);

                            // If the reply lists no ids, there is nothing to store, so the
                            // activity closes at once.
                            if (info.data.ids.isEmpty() || info.data.ids.size() == 0) {
                                showDialog.onDismissLoadingDialog();
                                finish();
                                return;
                            }

                            String string = info.data.ids.get(0).id;

                            // Only the first returned id is kept. commit writes it synchronously
                            // before the activity finishes.
                            editor.putString("ID", string);
                            editor.commit();

                        } else {

                            String tishi = returnInfo;

                            // Keeps only the text after the first full-width colon. For example,
                            // "Error：busy" becomes "busy", while text without that colon is shown
                            // whole.
                            int i = tishi.indexOf("：");

                            if (i != -1) {
                                tishi = tishi.substring(i + 1, tishi.length());
                            }

                            Toast.makeText(GongniuPhotoActivity.this, tishi, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // A malformed reply or missing key lands here. It shows a generic toast
                        // and still reaches dismiss and finish.
                        e.printStackTrace();
                        Toast.makeText(GongniuPhotoActivity.this, "签到出错", Toast.LENGTH_SHORT).show();
                    }
                }

                showDialog.onDismissLoadingDialog();

                finish();

            }
        });
    }

    /**
     * The camera writes the full-size image to /ZentaRio/photo/<imagename>, with no extension, on
     * external storage.
     */
    public void takePhoto(int requestCode) {
        // Without mounted external storage, no camera intent is sent and only a toast appears.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The time-based name has no extension. The watermarked copy later adds ".jpg", so the
            // raw capture and the stamped file sit side by side.
            imagename = Tools.getTimeName(System.currentTimeMillis());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(dir, imagename);
            filePaths = Environment.getExternalStorageDirectory() + "/ZentaRio/photo/";
            String filePath = filePaths + "/" + imagename;
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, AppUtil.getFileProviderAuthority(this), new File(filePath));
            } else {
                uri = Uri.fromFile(file);
            }
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, requestCode);
        } else {
            Tools.showInfo(this, "请插入SD卡");
        }
    }

    String filePaths;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only camera results for TAKE_PHOTO_1 are handled. Other request codes pass straight to
        // the superclass.
        if (requestCode == TAKE_PHOTO_1) {
            if (resultCode == RESULT_OK) {
                isSelectors = true;
                ContentValues values = null;
                File file = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + imagename);
                String picPath = Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + imagename;
                try {
                    values = new ContentValues();
                    // Registers the raw capture with MediaStore as a JPEG under its absolute path.
                    // The returned URI is then queried for its DATA column.
                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

                    getAbsoluteImagePathx(getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
                    imageInfo = new AddImageInfo();
                    // shuiyin reads the raw capture, draws the watermark, and writes and returns
                    // the path of imagename + ".jpg".
                    imageInfo.setImagePath(shuiyin(picPath));
                    // This second shuiyin call redraws and rewrites the same ".jpg" file and
                    // returns the same path.
                    imageUrl = shuiyin(picPath);

                    imageArray.add(imageInfo);

                    setPhotos();

                } catch (Exception e) {
                    // Any failure while registering or stamping is passed to Tools.handle.
                    // isSelectors stays true even so.
                    Tools.handle(e);
                }


            } else {
                // Cancelling the camera closes the screen, so no record can be submitted without a
                // photo.
                this.finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public Uri geturi(Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=?").append(")");
                Cursor cur = cr.query(MediaStore.Images.
                                Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                if (index != 0) {
                    Uri contentUri = Uri.parse("content://media/external/images/media/" + index);
                    if (contentUri != null) {
                        uri = contentUri;
                    }
                }
            }
        }
        return uri;
    }



    /**
     * Returns the DATA column of the first row the given URI yields. managedQuery ties the
     * cursor's lifetime to this activity.
     */
    public String getAbsoluteImagePathx(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, proj, null, null, null);

        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

        cursor.moveToFirst();

        return cursor.getString(column_index);
    }

    /**
     * Draws four text blocks with the same left offset (20) and fixed bottom offsets: the user
     * name at 240, the time at 170, an empty string at 95, and the address at 100/30 or at 30. It
     * then saves a scaled JPEG copy and returns its path.
     */
    private String shuiyin(String path) {
        Bitmap bmp = ImageUtil.getDiskBitmap(path);

        String userName = "By" + UserManager.getManager().getUser().userName;
        String time = Tools.getTime2(System.currentTimeMillis());

        String address = tvAddress.getText().toString();

        bmp = ImageUtil.drawTextToLeftBottom(GongniuPhotoActivity.this, bmp, userName, 100, Color.WHITE, 20, 240);
        bmp = ImageUtil.drawTextToLeftBottom(GongniuPhotoActivity.this, bmp, time, 100, Color.WHITE, 20, 170);

        bmp = ImageUtil.drawTextToLeftBottom(GongniuPhotoActivity.this, bmp, "", 40, Color.WHITE, 20, 95);

        // An address is split into two lines after its 20th character. For example, a 35-character
        // address draws characters 0–19 at offset 100 and characters 20–34 at offset 30.
        if (address.length() > 20) {
            String addressFirstLine = address.substring(0, 20);
            String addressSecondLine = address.substring(20, address.length());

            bmp = ImageUtil.drawTextToLeftBottom(GongniuPhotoActivity.this, bmp, addressFirstLine, 100, Color.WHITE, 20, 100);
            bmp = ImageUtil.drawTextToLeftBottom(GongniuPhotoActivity.this, bmp, addressSecondLine, 100, Color.WHITE, 20, 30);

        } else {
            bmp = ImageUtil.drawTextToLeftBottom(GongniuPhotoActivity.this, bmp, address, 100, Color.WHITE, 20, 30);
        }

        savePhotoToSDCard(Environment.getExternalStorageDirectory() + "/ZentaRio/photo", imagename + ".jpg", bmp);
        String picPath = Environment.getExternalStorageDirectory() + "/ZentaRio/photo" + "/" + imagename + ".jpg";

        return picPath;
    }

    /**
     * Appends paths from the shared AppContext.selectPhotos list, skipping any already in
     * imageArray, and shows the first entry in imgPhoto. It empties the shared list so the same
     * paths are not merged twice.
     */
    private void setPhotos() {
        List<String> photos = AppContext.selectPhotos;
        for (String s : photos) {
            if (AddImageInfo.containsPath(imageArray, s)) {// 过滤重复添加的图片
                continue;
            }

            AddImageInfo info = new AddImageInfo();
            info.setImagePath(s);
            imageArray.add(info);
        }

        // onActivityResult adds the captured photo just before calling this method, so index 0
        // exists and is the first capture of this screen.
        AddImageInfo info = imageArray.get(0);

        photos.clear();
        ImageLoader.getInstance().displayImage("file://" + info.getImagePath(), imgPhoto, Constants.IM_IMAGE_OPTIONS, animateFirstListener);

        photos.clear();
    }

    /**
     * The bitmap is scaled to 312x416 before the storage check, so the stored JPEG always has that
     * size. Write errors are swallowed and the method returns normally.
     */
    public void savePhotoToSDCard(String path, String photoName, Bitmap bitmap) {
        Bitmap s = bitmap;
        Log.d("---w", bitmap.getWidth());

        s = zoomImg(s, 312, 416);

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File photoDir = new File(path);
                if (!photoDir.exists()) {
                    photoDir.mkdirs();
                }
                File photoFile = new File(path, photoName);
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(photoFile);
                    // The stream is flushed and closed here only when compression succeeds. The
                    // finally block closes it in every case.
                    if (s != null && s.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }
                } catch (Exception e) {
                } finally {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e) {
                    }
                }

            }
        }
    }

    /**
     * 缩图
     */

    private static Bitmap small(Bitmap bitmap, float size) {
        Matrix matrix = new Matrix();

        float sc = size;// 缩放比例

        matrix.postScale(sc, sc); //长和宽放大缩小的比例

        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        return resizeBmp;
    }

    /**
     * The output is always newWidth x newHeight. A 3000x4000 photo scales by 0.104 on both axes to
     * 312x416. A 4000x3000 photo scales by 0.078 and 0.139, so it is scaled unequally on each
     * axis.
     */
    public Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    /**
     * The first decode reads only the bounds. The second decodes pixels, subsampled to about
     * 960x1600.
     */
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // 计算压缩比例
        options.inSampleSize = calculateInSampleSize(options, 960, 1600);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Returns 1 when the image already fits. Otherwise it returns the smaller of the rounded
     * height and width ratios.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原始图片的高宽
        final int[] cellSize = new int[]{options.outHeight, options.outWidth};

        // 初始化压缩比例为1
        int inSampleSize = 1;

        // 判断图片的高宽是否大于目标的高宽
        // 若是大于，则进行计算缩放比例
        if (cellSize[0] > reqHeight || cellSize[1] > reqWidth) {
            // 计算出实际高宽和目标高宽的比率
            final int heightRatio = Math.round((float) cellSize[0] / (float) reqHeight);
            final int widthRatio = Math.round((float) cellSize[1] / (float) reqWidth);
            //选择高宽中最小的比率作为inSampleSize的值，这样可以保证最终图片的高宽一定大于等于目标的高宽
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    @Override
    public void register() {
        // Registration lets EventEngine deliver BullKaoQInEvent to onEventMainThread. It happens
        // in onCreate, before any upload can start.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    protected void onDestroy() {

        // Removes the location listener so a late fix cannot call back into a destroyed activity.
        LocationManager.getInstance().unregisterlistener(mListener);

        super.onDestroy();
        unRegister();
    }

    // 处理返回较的数据
    public void onEventMainThread(BullKaoQInEvent event) {
        String imgurl = event.imgurl;
        sbImageString = "\"sbzp\":\"" + imgurl + "\",";
        zwImageString = "\"zwzp\":\"" + imgurl + "\",";
        xbImageString = "\"xbzp\":\"" + imgurl + "\",";
        sendDataHttp();
    }

    //获取当前的时间
    public String getDateTimes() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //可以方便地修改日期格式
        String nowtime = dateFormat.format(now);
        return nowtime;
    }


    private boolean shouldShowWaiting = false;

    /**
     * The loading dialog is created only when showWaiting is true. onLocalFinish checks the same
     * flag before dismissing it.
     */
    private void startLocal(boolean showWaiting) {
        shouldShowWaiting = showWaiting;
        if (showWaiting) {
            if ("en".equals(mEns)) {
                showDialogTy("Is positioning, please wait...");
            } else {
                showDialogTy("正在定位,请稍等...");
            }
        }
        // The listener must be registered before requesting, or the fix could arrive with no one
        // to receive it.
        LocationManager.getInstance().registerListener(mListener);
        LocationManager.getInstance().requestLocal();
    }


    /**
     * Starts as the intent's "addr" extra and is replaced by checkToNet with the address of the
     * latest fix.
     */
    String addr = "";
    private BDLocation lastDBLocation;

    /**
     * Full timestamp used for the record time fields and the on-screen time.
     */
    public String getDateTime() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //可以方便地修改日期格式
        String nowtime = dateFormat.format(now);
        return nowtime;
    }

    /**
     * Date only, sent as "kqrq" in every record kind.
     */
    public String getDatea() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String nowtime = dateFormat.format(now);
        return nowtime;
    }

    /**
     * Builds the "中午" record with "zw"-prefixed keys. lastDBLocation must already hold a fix,
     * which checkToNet guarantees.
     */
    public void setNoonData() {
        JSONObject job = new JSONObject();

        try {
            job.put("zwbgsj", getDateTime());
            // The coordinates are sent as "longitude,latitude", in that order.
            job.put("zwqdzb", String.valueOf(lastDBLocation.getLongitude()) + "," + String.valueOf(lastDBLocation.getLatitude()));
            job.put("zwqddz", addr);
            job.put("kqrq", getDatea());
            job.put("kqlx", "中午");
            job.put("zwbz", et_bz.getText().toString());

            if (!boolSb || !boolZw || !boolXb) {
                // If "kqid" is absent, the id sent is a single space.
                job.put("id", settings.getString("kqid", " "));
            }

            String recordJson = job.toString();

            mChange = "[" + recordJson.toString() + "]";

            System.out.println(mChange);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendLoca();
    }

    /**
     * Builds the "上班" record. Apart from its unprefixed keys, it follows setNoonData step for
     * step.
     */
    public void setJsonString() {
        JSONObject j = new JSONObject();

        try {
            j.put("bgsj", getDateTime());
            j.put("qdzb", String.valueOf(lastDBLocation.getLongitude()) + "," + String.valueOf(lastDBLocation.getLatitude()));
            j.put("qddz", addr);
            j.put("kqrq", getDatea());
            j.put("kqlx", "上班");
            j.put("bgbz", et_bz.getText().toString());

            if (!boolSb || !boolZw || !boolXb) {
                j.put("id", settings.getString("kqid", " "));
            }

            String t = j.toString();

            mChange = "[" + t.toString() + "]";

            System.out.println(mChange);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendLoca();

    }

    /**
     * Builds the "下班" record with "xb"-prefixed keys, in the same shape as the other two builders.
     */
    public void setOffWorkData() {
        Log.d("---下班", "下班");

        JSONObject job = new JSONObject();

        try {
            job.put("xbbgsj", getDateTime());
            job.put("xbqtzb", String.valueOf(lastDBLocation.getLongitude()) + "," + String.valueOf(lastDBLocation.getLatitude()));
            job.put("xbqtdz", addr);
            job.put("kqrq", getDatea());
            job.put("kqlx", "下班");
            job.put("xbbz", et_bz.getText().toString());

            if (!boolSb || !boolZw || !boolXb) {
                job.put("id", settings.getString("kqid", " "));
            }

            String recordJson = job.toString();

            mChange = "[" + recordJson.toString() + "]";

            System.out.println(mChange);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendLoca();

    }

    /**
     * Sent to the presenter as "1", and compared against 2 when deciding whether to show the
     * distance.
     */
    private int attendanceTypeIndex = 1;

    /**
     * Runs on each fix while registered. Every branch either stops requests or reports through
     * onLocalFinish.
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (!LocationManager.isFailed(location)) {
                // A latitude equal to Double.MIN_VALUE (shown as "4.9E-324") is treated as no real
                // fix. This path re-enables submit and closes the dialog without calling
                // onLocalFinish.
                if ("4.9E-324".equals(String.valueOf(location.getLatitude()))) {
                    if ("en".equals(mEns)) {
                        showToast("The location failed. Check that the location permission is open");
                    } else {
                        showToast("定位失败，请查看位置权限是否打开");
                    }
                    LocationManager.getInstance().stopRequestLocal();
                    btnSubmit.setClickable(true);
                    if (callLogLoadingDialogx != null) {
                        callLogLoadingDialogx.dismiss();
                        callLogLoadingDialogx = null;
                    }

                } else {

                    // The fix is stored before onLocalFinish, because checkToNet and the JSON
                    // builders read lastDBLocation.
                    lastDBLocation = location;
                    LocationManager.getInstance().stopRequestLocal();
                    LocationManager.log(lastDBLocation);
                    onLocalFinish(true);
                }
            } else {
                // A null location or an error-type fix re-enables submit and reports failure
                // through onLocalFinish.
                btnSubmit.setClickable(true);
                // The error code is shown only when a location object exists. A null fix gets only
                // the generic toast from onLocalFinish.
                if (location != null) {
                    if ("en".equals(mEns)) {
                        showToast("Positioning failed, please try again! Error code:" + location.getLocType());
                    } else {
                        showToast("定位失败，请重试! 错误码:" + location.getLocType());
                    }
                }
                onLocalFinish(false);
            }
        }
    };

    /**
     * An empty address stops here: no presenter check and no record is sent, and submit stays
     * disabled. inOrOut is passed unchanged to the presenter.
     */
    private void checkToNet(int inOrOut) {
        addr = LocationManager.getDetailAddr(lastDBLocation, false);

        if ("".equals(addr)) {
            Toast.makeText(this, "定位地址获取失败，请重试！", Toast.LENGTH_SHORT).show();
        } else {
            Log.d("---1234", addr);
            mAttendancePresenter.check(String.valueOf(lastDBLocation.getLongitude()), String.valueOf(lastDBLocation.getLatitude()), String.valueOf(attendanceTypeIndex), addr, inOrOut);

            // For "定位", only the presenter check runs, and the result dialog from showLocResult is
            // the sole output.
            if (!"定位".equals(mDingwei)) {
                if ("上班".equals(mDingwei)) {// 上班
                    Log.d("---上班", "上班");
                    setJsonString();

                } else if ("中午".equals(mDingwei)) {// 中午
                    Log.d("---中午", "中午");
                    setNoonData();

                } else if ("下班".equals(mDingwei)) {// 下班
                    setOffWorkData();
                }

                isCreame = false;

            }
        }
    }

    /**
     * Null and empty texts are ignored.
     */
    protected void showToast(String text) {
        if (text == null) return;
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(GongniuPhotoActivity.this, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The waiting dialog is dismissed, and the result dialog attempted, whether or not the fix
     * succeeded. Only success continues to checkToNet.
     */
    private void onLocalFinish(boolean hasSuccess) {
        if (shouldShowWaiting) {
            dismissWainting();
        }
        if (!hasSuccess) {
            if ("en".equals(mEns)) {
                showToast("Location failed, please try again");
            } else {
                showToast("定位失败,请重试");
            }
            return;
        }
        Log.d("---定位结束", "定位结束");
        checkToNet(1);
    }


    /**
     * Besides closing the dialog, this also triggers the location result dialog, which appears
     * only for "定位".
     */
    protected void dismissWainting() {
        if (callLogLoadingDialogx != null) {
            callLogLoadingDialogx.dismiss();
            callLogLoadingDialogx = null;
        }

        showLocResult();
    }

    private void showLocResult() {
        showLocalResult(new DialogUtils.DialogOnClickListener() {
            @Override
            public void onClickPositive(Dialog dlg) {
                dlg.cancel();
            }

            @Override
            public void onClickNegative(Dialog dlg) {
                dlg.cancel();
            }
        });
    }

    /**
     * Overwrites callLogLoadingDialogx, so only the latest dialog is reachable for dismissal.
     */
    protected void showDialogTy(String tishi) {
        callLogLoadingDialogx = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        callLogLoadingDialogx.show();
        callLogLoadingDialogx.settext(tishi);
    }

    /**
     * Shows the same location dialog as showLocResult, with handlers that only cancel it.
     */
    private void showCheckInResult() {
        showLocalResult(new DialogUtils.DialogOnClickListener() {
            @Override
            public void onClickPositive(Dialog dlg) {
                dlg.cancel();
            }

            @Override
            public void onClickNegative(Dialog dlg) {
                dlg.cancel();
            }
        });

    }

    /**
     * The distance line is added only when a fix and a valid check center both exist. The dialog
     * is skipped when the detailed address is empty, and shown only in "定位" mode.
     */
    private void showLocalResult(DialogUtils.DialogOnClickListener listener) {
        String adds = LocationManager.getDetailAddr(lastDBLocation, true);

        String distStr = "";

        if (lastDBLocation != null && hasCheckCenter()) {
            // The distance is omitted only when attendanceTypeIndex is 2 and the check location's
            // type is 1.
            if (attendanceTypeIndex != 2 || mHomeEntity.checkloc.type != 1) {
                double dist = DistanceUtil.getDistance(
                        new LatLng(lastDBLocation.getLatitude(), lastDBLocation.getLongitude()),
                        new LatLng(mHomeEntity.checkloc.lat, mHomeEntity.checkloc.lon));

                // The distance is truncated to whole metres; for example, 152.8 is shown as
                // "152m".
                distStr = "距离签到点:" + String.valueOf((int) dist) + "m";
            }
        }

        if (TextUtils.isEmpty(adds)) {
            return;
        }

        String info = adds + "\n" + distStr;

        if ("定位".equals(mDingwei)) {
            if ("en".equals(mEns)) {
                DialogUtils.showWarnGongniu(this, "prompt", "position" + info, listener);
            } else {
                DialogUtils.showWarnGongniu(this, "提示", "位置：" + info, listener);
            }
        }

    }

    private boolean hasCheckCenter() {
        // A center counts only when both coordinates are strictly positive. A point with zero or
        // negative latitude or longitude is treated as absent.
        return mHomeEntity != null && mHomeEntity.checkloc != null && mHomeEntity.checkloc.lat > 0.0 && mHomeEntity.checkloc.lon > 0.0;
    }

}
