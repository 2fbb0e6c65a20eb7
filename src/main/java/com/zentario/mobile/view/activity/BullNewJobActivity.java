/*
 * Screen for creating a work record from a dealer, a store, a work type, a free-text description,
 * start and end times, the located address and up to two photos. At startup it subscribes to the
 * event bus, requests a location fix and asks the DAO for dealers and work types. The
 * onEventMainThread handlers receive those replies and store lists and flags that onClick later
 * reads to open BullListDialog; the dialog's change callbacks write the chosen names and ids back
 * into the screen. Saving checks the fields, sets isSave and requests a fresh fix, and the
 * location listener then builds the field map and sends the latest photo from each slot through
 * DynamicControl. The SendDynamicEvent reply closes the screen or reports the error.
 */
package com.zentario.mobile.view.activity;

import android.content.ContentResolver;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zentario.cloudframe.bus.DynamicEventList;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.BullXiangGuanDao;
import com.zentario.mobile.dao.impl.BullXiangGuanImpl;
import com.zentario.mobile.dialog.BullListDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.BullGzlxEntity;
import com.zentario.mobile.entity.BullJxsNewJob;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.ImageUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.photo.Constants;
import com.zentario.mobile.util.photo.Util;
import com.zentario.mobile.view.base.BaseActivity;
import com.torrimex.view.datedialog.DateTimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for every bound control, as the event-bus subscriber through
 * register/unRegister, and as the BullListDialog callback that receives picked dealers, stores and
 * work types.
 */
public class BullNewJobActivity extends BaseActivity implements View.OnClickListener,IEventLife,BullListDialog.ChangeListener {
    @Bind(R.id.newjob_back)
    ImageView newjobBack;
    @Bind(R.id.newjob_save)
    Button newjobSave;
    @Bind(R.id.jxs_bull)
    TextView jxsBull;
    @Bind(R.id.md_bull)
    TextView mdBull;
    @Bind(R.id.bull_job_type)
    TextView bullJobType;
    @Bind(R.id.image1_bull)
    ImageView image1Bull;
    @Bind(R.id.image2_bull)
    ImageView image2Bull;
    @Bind(R.id.qkms_bull)
    EditText qkmsBull;
    @Bind(R.id.bull_address_tv)
    TextView bullAddressTv;
    @Bind(R.id.bull_address_layout)
    LinearLayout bullAddressLayout;
    @Bind(R.id.start_time)
    Button starttime;
    @Bind(R.id.end_time)
    Button endtime;
    /**
     * Queries made through this DAO return no value; their results arrive later as bus events
     * handled by the onEventMainThread methods.
     */
    private BullXiangGuanDao bullDao;
    private List<BullJxsNewJob> listMenD;
    private List<BullJxsNewJob> listJxs;
    private BullListDialog changeDialog;
    private MakeTureDialog makeTureDialog;
    /**
     * Set true by a valid save click. The next successful location fix builds the map and uploads;
     * a failed fix sets it false again so no upload happens.
     */
    private boolean isSave ;
    /**
     * Photos taken for the first slot (image1Bull). sendDate uses only the last entry.
     */
    private List<AddImageInfo> imageArray = new ArrayList<AddImageInfo>();
    /**
     * Photos taken for the second slot (image2Bull). sendDate uses only the last entry.
     */
    private List<AddImageInfo> imageArray2 = new ArrayList<AddImageInfo>();
    /**
     * Emptied and refilled on every send with at most one photo per slot.
     */
    private List<AddImageInfo> imageArrayAll = new ArrayList<AddImageInfo>();
    /**
     * Request codes passed to the camera and matched in onActivityResult to decide which slot the
     * new photo joins.
     */
    private static final int TAKE_PHOTO_1 = 5001;
    private static final int TAKE_PHOTO_2 = 5002;
    /**
     * Base file name of the current capture. takePhoto sets it, and onActivityResult and shuiyin
     * read it later, so each capture must finish before the next one starts.
     */
    private String imagename;
    /**
     * Read once when the activity is constructed. Exactly "en" selects the English messages; any
     * other value selects the Chinese ones.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private List<BullGzlxEntity> listGzjl;
    private ImageLoadingListener animateFirstListener = new Util.AnimateFirstDisplayListener();
    private DynamicControl dynamicControl = new DynamicControl();//动态模块控制类
    /**
     * Set by the dealer and work-type replies; onClick uses them to open the picker or show a
     * "nothing available" dialog.
     */
    private boolean haveJxs = false;
    private boolean haveGzlx = false;
    private String isxunjian = "notye";
    private Map<String, String> jsonlist;
    private String mDatime;
    public MapLocation currentLoc = new MapLocation();
    /**
     * Set on each good fix as "longitude,latitude", for example "121.47,31.23", and sent under the
     * key wwzb.
     */
    private String zuobiao;
    /**
     * Id of the picked dealer. It filters the store query and is sent under the key jxs.
     */
    private String jxsId;
    private String mdid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * register runs before initdata, so the subscription exists when the dealer and work-type
     * replies are delivered. The DAO and both dialogs are created first because the handlers and
     * onClick use them.
     */
    public void init(Bundle savedInstanceState){
        super.init(savedInstanceState);
        bullDao = new BullXiangGuanImpl();
        listJxs = new ArrayList<BullJxsNewJob>();
        listMenD = new ArrayList<BullJxsNewJob>();
        changeDialog = new BullListDialog(this, R.style.DialogLoadingTheme,this);
        makeTureDialog = new MakeTureDialog(this, R.style.DialogLoadingTheme);
        register();
        initLocation();
        initLister();
        initdata();
        setTimeStr();
    }

    /**
     * Requests the dealer list from object Account with fields khmc,name, and the values of field
     * gzlx on object gzjl. The answers arrive as BullJxsEvent and BullGzlxEvent.
     */
    private void initdata() {
        BeauEventList.BullJxsEvent event = new BeauEventList.BullJxsEvent();
        bullDao.BullgetJxs("Account","","khmc,name",event);
        BeauEventList.BullGzlxEvent event1 = new BeauEventList.BullGzlxEvent();
        bullDao.BullgetGzlx("{\"objectApiName\":\"gzjl\",\"fieldApi\":\"gzlx\",\"recordType\":\"\"}",event1);
    }

    /**
     * Every clickable control sends its click to onClick. The address layout and the description
     * field get no listener.
     */
    private void initLister() {
        newjobBack.setOnClickListener(this);
        newjobSave.setOnClickListener(this);
        jxsBull.setOnClickListener(this);
        mdBull.setOnClickListener(this);
        bullJobType.setOnClickListener(this);
        image1Bull.setOnClickListener(this);
        image2Bull.setOnClickListener(this);
        starttime.setOnClickListener(this);
        endtime.setOnClickListener(this);
    }

    /**
     * A null or empty list sets haveJxs false, so a dealer click shows "no suitable dealer"
     * instead of an empty picker.
     */
    public void onEventMainThread(BeauEventList.BullJxsEvent event) {
        listJxs = event.getData();
        if (listJxs != null && listJxs.size() != 0){
            haveJxs = true;
        }else {
            haveJxs = false;
        }

    }
    /**
     * Unlike dealers and work types, stores are fetched on each store click, so this reply opens
     * the picker itself.
     */
    public void onEventMainThread(BeauEventList.BullMenDianEvent event) {
        listMenD = event.getData();
        if (listMenD != null && listMenD.size() != 0) {
                changeDialog.show();
                changeDialog.setDataMD(listMenD);
        }else {
            makeTureDialog.show();
            makeTureDialog.setTitle("没有适合的门店");
        }
    }
    public void onEventMainThread(BeauEventList.BullGzlxEvent event){
        listGzjl = event.getData();
        if (listGzjl != null && listGzjl.size() != 0){
            haveGzlx = true;
        }else {
            haveGzlx = false;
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
    //定位
    private void initLocation() {
        // Runs at startup, where the first fix fills the address shown and used in photo
        // watermarks, and again on each save, where the fix triggers the upload.
        LocationManager.getInstance().registerListener(mListener);
        LocationManager.getInstance().requestLocal();
    }
    // 经緯度
    private BDLocation lastDBLocation;


    /**
     * Stops location updates after each valid fix, so one save request produces at most one
     * upload.
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null fix is ignored. A server, network, criteria or offline failure fix shows its
            // error code, ends a pending save and leaves zuobiao and the address unchanged.
            if (!LocationManager.isFailed(bdLocation)) {
                //纬度为 4.9E-324 时定位无效，提示检查位置权限
                if ("4.9E-324".equals(String.valueOf(bdLocation.getLatitude()))){
                    if ("en".equals(mEns)) {
                        showToast("The location failed. Check that the location permission is open");
                    } else {
                        showToast("定位失败，请查看位置权限是否打开");
                    }
                    LocationManager.getInstance().stopRequestLocal();
                    isSave = false;
                    dismissWainting();
                    return;
                }
                lastDBLocation = bdLocation;
                LocationManager.getInstance().stopRequestLocal();
                LocationManager.log(lastDBLocation);
                // The address text and zuobiao must be updated before mapList runs, because the
                // map reads both; the upload then uses the position just received.
                refreshTvAddress();
                 zuobiao = bdLocation.getLongitude()+","+bdLocation.getLatitude();
                if (isSave){
                    dismissWainting();
                    mapList();
                    sendDate();
                }

            }else if (bdLocation != null) {
                if ("en".equals(mEns)) {
                    showToast("Location failed, please try again!:"+bdLocation.getLocType());
                } else {
                    showToast("定位失败，请重试!" + " 错误码:"+bdLocation.getLocType());
                }
                if (isSave) {
                    isSave = false;
                    dismissWainting();
                }
            }
        }
    };

    //泡泡排序
    public static void bubbleSort(int[] a) {

        // Sorts in ascending order in place; after pass i the i+1 largest values sit at the end.
        // Example [3,1,2]: pass 0 swaps to [1,3,2] and then [1,2,3], and pass 1 finds nothing to
        // swap. Arrays of length 0 or 1 are left as they are.
        int length = a.length;
        int temp;
        for (int i = 0; i < length - 1; i++) {
            for (int j = 0; j < length - 1 - i; j++) {
                if (a[j] > a[j + 1]) {
                    temp = a[j];
                    a[j] = a[j + 1];
                    a[j + 1] = temp;
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.newjob_back:
                finish();
                break;
            case R.id.newjob_save:
                // Both a work type and a dealer are always required. Because the dealer was
                // already checked, the third test in effect also requires a store when the type is
                // 网点拜访.
                if (TextUtils.isEmpty(bullJobType.getText().toString())){
                    Toast.makeText(this,"工作类型不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }  if (TextUtils.isEmpty(jxsBull.getText().toString())){
                    Toast.makeText(this,"请选择经销商",Toast.LENGTH_SHORT).show();
                    return;
                }  if ("网点拜访".equals(bullJobType.getText().toString()) && (TextUtils.isEmpty(jxsBull.getText().toString())||TextUtils.isEmpty(mdBull.getText().toString()))){
                    Toast.makeText(this,"请至少选择一个经销商或门店",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The upload is not sent here. The location listener sends it when the fresh fix
                // arrives, and the waiting dialog stays up until then.
                isSave = true;
                showWainting("正在定位");
                initLocation();
                break;
            case R.id.jxs_bull://给经销商赋值
                if (haveJxs){
                    changeDialog.show();
                    changeDialog.setDataJXS(listJxs);
                }else {
                    makeTureDialog.show();
                    makeTureDialog.setTitle("没有适合的经销商");
                }

                break;
            case R.id.md_bull://给门店赋值
                BeauEventList.BullMenDianEvent event = new BeauEventList.BullMenDianEvent();
                // Filters stores by the chosen dealer id. With dealer id 42 the filter is
                // dyjxs='42'; with no dealer picked yet, jxsId is null and the filter reads
                // dyjxs='null'.
                bullDao.BullgetMenD("mendian","dyjxs='"+jxsId+"'","name,dzzb",event);
                break;
            case R.id.bull_job_type://工作类型
                if (haveGzlx){
                    changeDialog.show();
                    changeDialog.setDataGZJL(listGzjl);
                }else {
                    makeTureDialog.show();
                    makeTureDialog.setTitle("无工作类型");
                }

                break;
            case R.id.image1_bull:     //照片
                takePhoto(TAKE_PHOTO_1);

                break;
            case R.id.image2_bull:     //照片
                takePhoto(TAKE_PHOTO_2);

                break;
            case R.id.start_time:
                // The popup writes the chosen time back into the button's text, which mapList
                // later reads as the start or end time.
                DateTimeUtil.initSelectTimePopuwindow(mContext,starttime,false);
                break;
            case R.id.end_time:
                DateTimeUtil.initSelectTimePopuwindow(mContext,endtime,false);
                break;
        }
    }
    //设置开始时间和结束时间
    public void setTimeStr(){
        // Example: at 14:37:12, minutes and seconds are set to zero, giving 14:00:00. Adding one
        // hour gives a start of 15:00:00, and one more hour gives an end of 16:00:00. So the end
        // is always one hour after the start.
        Calendar curDate = Calendar.getInstance();
        int hour = curDate.get(Calendar.HOUR);
        //设置秒和分钟为0
        curDate.set(Calendar.MINUTE,0);
        curDate.set(Calendar.SECOND,0);
        //加一个小时为开始时间
        curDate.add(Calendar.HOUR,1);
        String stringtime = DateUtils.dateToString(curDate.getTime(), "yyyy-MM-dd HH:mm:ss");
        starttime.setText(stringtime);

        //加两个小时为结束时间
        curDate.add(Calendar.HOUR,1);
        String stringend = DateUtils.dateToString(curDate.getTime(), "yyyy-MM-dd HH:mm:ss");
        endtime.setText(stringend);
    }
    @Override
    protected void onDestroy() {
        // Removes the location listener and the bus subscription, so fixes and replies that arrive
        // after the screen closes no longer reach it.
        LocationManager.getInstance().unregisterlistener(mListener);
        unRegister();
        super.onDestroy();
    }

    /**
     * Before the first fix the placeholder text stays in place, and that text is what watermarks
     * and the dd field would contain.
     */
    private void refreshTvAddress() {
        if (lastDBLocation != null) {
            bullAddressTv.setText(LocationManager.getDetailAddr(lastDBLocation, false));
        } else {
            if ("en".equals(mEns)) {
                bullAddressTv.setText("Is positioning.....");
            } else {
                bullAddressTv.setText("正在定位.....");
            }
        }
    }

    public int getLayoutId() {
        return R.layout.activity_bull_new_job;
    }

    /**
     * The dialog gives the display name and the id. The name is shown, and the id is kept for the
     * store query and the upload map.
     */
    @Override
    public void changeJxs(String text,String id) {
        jxsBull.setText(text);
        this.jxsId = id;
    }

    @Override
    public void changeMd(String text,String id) {
        mdBull.setText(text);
        mdid = id;
    }

    @Override
    public void changeGzlx(String text) {
        bullJobType.setText(text);
    }

    //将获取的数据进行map集合
    private void mapList(){
        // czsj and sj both take the start-time text. jxs and md take the picked ids, so md is null
        // when no store was chosen.
        jsonlist = new HashMap<>();
        jsonlist.put("jxs",jxsId);
        jsonlist.put("md",mdid);
        jsonlist.put("qkms",qkmsBull.getText().toString() );
        jsonlist.put("gzlx",bullJobType.getText().toString() );
        jsonlist.put("czsj",starttime.getText().toString() );
        jsonlist.put("wwzb",zuobiao);
        jsonlist.put("dd",bullAddressTv.getText().toString() );
        jsonlist.put("sj",starttime.getText().toString() );
        jsonlist.put("jssj",endtime.getText().toString() );
        System.out.println(jsonlist );

    }
    //发布动态
    private void sendDate() {
        if ("en".equals(mEns)) {
            showWainting("Uploading image...");
        } else {
            showWainting("正在上传图片...");
        }
        // Only the newest photo of each slot is sent, so one upload carries one or two images.
        // With no photo in either slot the upload stops and the waiting dialog is dismissed.
        imageArrayAll.clear();
        if (imageArray.size() > 0) {


            imageArrayAll.add(imageArray.get(imageArray.size() - 1));
        }
        if (imageArray2.size() > 0){
            imageArrayAll.add(imageArray2.get(imageArray2.size() - 1));
        }
        if (imageArrayAll.size() < 1){
            Toast.makeText(this,"图片数量不能少于1",Toast.LENGTH_SHORT).show();
            dismissWainting();
            return;
        }
        dynamicControl.sendPhotoBull(imageArrayAll,jsonlist,isxunjian);
    }
    /*
  发布照片回调
 */
    public void onEventMainThread(DynamicEventList.SendDynamicEvent event) {
        // Code 10006 opens BindActivity and code 10007 shows a no-network notice; in both cases
        // the screen stays open. Any other error with a message also keeps the screen open, while
        // an error without a message shows a failure notice and closes it.
        dismissWainting();
        if (event.isError()) {
            if (event.getStatusCode() == 10006) {
                Intent intent = new Intent(mContext, BindActivity.class);
                mContext.startActivity(intent);
            } else if (event.getStatusCode() == 10007) {
                if ("en".equals(mEns)) {
                    Tools.showInfo(mContext, "No network yet...");
                } else {
                    Tools.showInfo(mContext, "暂无网络...");
                }
            } else {
                if (event.getMessage() != null) {
                    String str = event.getMessage();
                   // Shows only the text after the first full-width colon. For "错误：名称重复" it shows
                   // "名称重复"; if there is no such colon, indexOf gives -1, the start becomes 0, and
                   // the whole message is shown.
                   String substring = str.substring(str.indexOf("：")+1,str.length());
                    Toast.makeText(mContext,substring,Toast.LENGTH_LONG).show();
                } else {
                    if ("en".equals(mEns)) {
                        Tools.showInfo(mContext, "Posted  failure");
                    } else {
                        Tools.showInfo(mContext, "发布失败");
                    }
                    finish();
                }
            }
            return;
        }
        // Marks the result in RunTimeManager before closing, so the previous screen can read it.
        RunTimeManager.getInstance().setGongniu("jilu");
        finish();//返回上一页面
    }
    //选择相机拍摄照片
    public void takePhoto(int cameraId) {

        // The camera writes straight to external storage under ZentaRio/photo, named with the
        // current time. Without mounted storage only a notice is shown and the camera does not
        // start.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) { // 首先判断sd卡是否存在；
            File file = new File(Environment.getExternalStorageDirectory()+ "/ZentaRio/photo/");
            if ( !file.exists()) {
                file.mkdirs();
            }
            imagename = Tools.getTimeName(System.currentTimeMillis());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = Uri.fromFile(new File(file, imagename));
            intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, cameraId);
        } else {
            Tools.showInfo(mContext, "请插入SD卡");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The raw capture is added to the MediaStore and resolved to the path the MediaStore gives
        // it. That path is watermarked, and the resulting JPEG path joins the slot chosen by the
        // request code.
        if (requestCode == TAKE_PHOTO_1) {   //获得照相返回结果
            File file = new File(Environment.getExternalStorageDirectory()
                    + "/ZentaRio/photo/" + imagename);
            try {
                ContentResolver cr = getContentResolver();
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(cr,
                        file.getAbsolutePath(), null, null));
                String absoluteImagePathx = getAbsoluteImagePathx(uri);
                AddImageInfo info = new AddImageInfo();
                info.setImagePath(shuiyin(absoluteImagePathx));
                imageArray.add(info);
                setPhotos();
            } catch (FileNotFoundException e) {
                Tools.handle(e);
            }
        }else   if (requestCode == TAKE_PHOTO_2) {   //获得照相返回结果
            File file = new File(Environment.getExternalStorageDirectory()
                    + "/ZentaRio/photo/" + imagename);
            try {
                ContentResolver cr = getContentResolver();
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(cr,
                        file.getAbsolutePath(), null, null));
                String absoluteImagePathx = getAbsoluteImagePathx(uri);
                shuiyin(absoluteImagePathx);
                AddImageInfo info = new AddImageInfo();
                info.setImagePath(shuiyin(absoluteImagePathx));
                imageArray2.add(info);
                setPhotos2();
            } catch (FileNotFoundException e) {
                Tools.handle(e);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Draws the user name, the current time and the address text onto the photo, saves it as
     * imagename plus ".jpg" in the photo folder and returns that path. The raw capture file, which
     * has no extension, stays as it is.
     */
    private String shuiyin(String imagePath) {
        Bitmap bitmap = ImageUtil.getDiskBitmap(imagePath);// 读取原始的图片
        String userName = "By" + UserManager.getManager().getUser().userName;// 水印
        String times = Tools.getTime2(System.currentTimeMillis());  // 时间戳
        String positionaly = bullAddressTv.getText().toString();// 水印
        // Each call draws onto the bitmap returned by the previous call, so the text layers build
        // up on one image.
        Bitmap newBit1 = ImageUtil.drawTextToLeftBottom(this, bitmap, userName, 100, Color.WHITE, 20, 130);
        Bitmap newBit2 = ImageUtil.drawTextToLeftBottom(this, newBit1, times, 100, Color.WHITE, 20, 100);
        Bitmap newBit3 = ImageUtil.drawTextToLeftBottom(this, newBit2, "", 40, Color.WHITE, 20, 85);
        Bitmap bitmap1;
        // Addresses longer than 20 characters are split into two lines. A 26-character address
        // puts characters 0–19 on the first line and the last 6 on the second; 20 characters or
        // fewer stay on one line.
        if (positionaly.length() > 20){
            String shuiying = positionaly.substring(0,20);
            String addressSecondLine = positionaly.substring(20,positionaly.length());
            Bitmap newBit4 = ImageUtil.drawTextToLeftBottom(this, newBit3,shuiying, 100, Color.WHITE, 20, 70);
            bitmap1 = ImageUtil.drawTextToLeftBottom(this, newBit4, addressSecondLine, 100, Color.WHITE, 20, 40);
        }else{
            bitmap1 = ImageUtil.drawTextToLeftBottom(this, newBit3, positionaly, 100, Color.WHITE, 20, 30);
        }
        savePhotoToSDCard(
                Environment.getExternalStorageDirectory() + "/ZentaRio/photo",
                imagename + ".jpg", bitmap1);
        String imagePaths = Environment.getExternalStorageDirectory()
                + "/ZentaRio/photo/" + imagename + ".jpg";
        return imagePaths;
    }
    /**
     * Queries the MediaStore row for the inserted image and reads its DATA column, which holds the
     * file path. It takes the first row.
     */
    public String getAbsoluteImagePathx(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
    private void setPhotos2() {

        List<String> selectPhotos = AppContext.selectPhotos;
        // The limit counts photos already in the slot, which includes the capture just added, plus
        // the shared AppContext.selectPhotos. For example, 8 in the slot plus 2 selected makes 10,
        // so the selection is discarded and nothing is added.
        if (imageArray2.size() + selectPhotos.size() > 9) {
            selectPhotos.clear();
            if ("en".equals(mEns)) {
                Tools.showInfo(mContext, "Add up to 9 images");
            } else {
                Tools.showInfo(mContext, "最多添加9张图片");
            }
            return;
        }
        for (String photoPath : selectPhotos) {
            if (AddImageInfo.containsPath(imageArray2, photoPath)) {
                continue;
            }
            AddImageInfo info = new AddImageInfo();
            info.setImagePath(photoPath);
            imageArray2.add(info);
        }
        // The preview always shows the latest photo, which is also the only photo sendDate takes
        // from this slot.
        AddImageInfo info = imageArray2.get(imageArray2.size() - 1);
        ImageLoader.getInstance().displayImage("file://" + info.getImagePath(), image2Bull, Constants.IM_IMAGE_OPTIONS, animateFirstListener);
        selectPhotos.clear();



    }

    /**
     * Does for the first slot what setPhotos2 does for the second, using imageArray and
     * image1Bull.
     */
    private void setPhotos() {

        List<String> selectPhotos = AppContext.selectPhotos;
        if (imageArray.size() + selectPhotos.size() > 9) {
            selectPhotos.clear();
            if ("en".equals(mEns)) {
                Tools.showInfo(mContext, "Add up to 9 images");
            } else {
                Tools.showInfo(mContext, "最多添加9张图片");
            }
            return;
        }
        for (String photoPath : selectPhotos) {
            if (AddImageInfo.containsPath(imageArray, photoPath)) {
                continue;
            }
            AddImageInfo info = new AddImageInfo();
            info.setImagePath(photoPath);
            imageArray.add(info);
        }
        // The preview shows the newest entry, which is also the only one from this slot that
        // sendDate sends.
        AddImageInfo info = imageArray.get(imageArray.size() - 1);
        ImageLoader.getInstance().displayImage("file://" + info.getImagePath(), image1Bull, Constants.IM_IMAGE_OPTIONS, animateFirstListener);
        selectPhotos.clear();



    }
    /**
     * Writes the bitmap as a JPEG only when external storage is mounted, creating the folder
     * first. With a null bitmap the file is still opened but nothing is written to it.
     */
    @SuppressWarnings("resource")
    public void savePhotoToSDCard(String path, String photoName,
                                  Bitmap photoBitmap) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String sdcard = Environment.getExternalStorageState();
            if (sdcard.equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File photoFile = new File(path, photoName);
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(photoFile);
                    if (photoBitmap != null) {
                        // Uses quality 100, so the watermarked copy is compressed as little as
                        // JPEG allows.
                        if (photoBitmap.compress(Bitmap.CompressFormat.JPEG,
                                100, fileOutputStream)) {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        }
                    }
                } catch (Exception e) {

                } finally {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e2) {
                    }
                }
            }
        }
    }
}
