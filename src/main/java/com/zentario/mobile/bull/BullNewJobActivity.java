/*
 * Runs a form screen that collects a job type, optional jxs and md selections, a description,
 * start and end times and photos for four image slots, then uploads them with the current
 * location. Lookup lists arrive later as EventEngine events and set flags that decide whether the
 * picker dialogs open, and BullListDialog reports choices through changeJxs, changeMd and
 * changeGzlx. Pressing save validates the fields, sets isSave and requests a location fix; the
 * location listener then stores the coordinates and address and, while isSave is set, calls
 * mapList and then sendDate. Photos come from takePhoto or a gallery pick and go through
 * onActivityResult into the slot lists. The upload outcome returns as a SendDynamicEvent, and
 * success closes the screen.
 */
package com.zentario.mobile.bull;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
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
import com.zentario.mobile.bull.bean.ShopBean;
import com.zentario.mobile.bull.utils.DiaUtils;
import com.zentario.mobile.bull.utils.ImgSmallUtils;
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
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.AppUtil;
import com.zentario.mobile.util.ImageUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.photo.Constants;
import com.zentario.mobile.util.photo.Util;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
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

import org.json.JSONObject;

//新建工作
public class BullNewJobActivity extends BaseActivity implements View.OnClickListener, IEventLife, BullListDialog.ChangeListener {
    /**
     * The views below are assigned by BullNewJobActivity$$ViewBinder when ButterKnife.bind runs in
     * onCreate, and they are null before that.
     */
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
    @Bind(R.id.image3_bull)
    ImageView image3Bull;
    @Bind(R.id.image4_bull)
    ImageView image4Bull;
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
    @Bind(R.id.ll_jxs_md)
    LinearLayout ll_jxs_md;
    /**
     * sendDate uploads the photos and field map through this object, and the outcome comes back as
     * the DynamicEventList.SendDynamicEvent handled further down.
     */
    private DynamicControl dynamicControl = new DynamicControl();
    /**
     * Upload fields, rebuilt from scratch by mapList just before sendDate reads them. This stays
     * null until the first save reaches the location callback.
     */
    private Map<String, String> jsonlist;
    /**
     * Slot lists for image1Bull to image4Bull in order. Camera and gallery results clear a slot
     * before adding to it, and sendDate only uploads element 0 of each slot.
     */
    private List<AddImageInfo> imageArray = new ArrayList<AddImageInfo>();//  图片数据源
    private List<AddImageInfo> imageArray2 = new ArrayList<AddImageInfo>();//  图片数据源
    private List<AddImageInfo> imageArray3 = new ArrayList<AddImageInfo>();//  图片数据源
    private List<AddImageInfo> imageArray4 = new ArrayList<AddImageInfo>();//  图片数据源
    /**
     * Scratch list that sendDate rebuilds from the first entry of each non-empty slot, in slot
     * order.
     */
    private List<AddImageInfo> imageArrayAll = new ArrayList<AddImageInfo>();//  图片数据源
    /**
     * Base file name of the latest camera shot. takePhoto sets it, and onActivityResult and
     * shuiyin rebuild the same path from it, so a second takePhoto before the first result arrives
     * points both at the newer name.
     */
    private String imagename;
    /**
     * True when the pending result comes from the camera and false when it comes from the gallery
     * picker. onClick sets it just before starting the request, and onActivityResult reads it to
     * choose the branch.
     */
    boolean isTp;
    String filePaths;
    private BullXiangGuanDao bullDao;
    private ImageLoadingListener animateFirstListener = new Util.AnimateFirstDisplayListener();
    private List<BullJxsNewJob> listJxs;
    private List<BullJxsNewJob> listMenD;
    private List<BullGzlxEntity> listGzjl;
    /**
     * Set by the lookup event handlers. onClick opens a picker only when the matching flag is
     * true, so a tap before the event arrives shows the empty-list notice instead.
     */
    private boolean haveJxs = false;
    private boolean haveGzlx = false;
    /**
     * Passed unchanged as the third argument of sendPhotoBull; nothing in this class reassigns it.
     */
    private String isxunjian = "notye";
    private BullListDialog changeDialog;
    private MakeTureDialog makeTureDialog;
    // 当前地址
    public MapLocation currentLoc = new MapLocation();
    /**
     * True while a save is waiting for a location fix. The location listener builds and sends the
     * upload only while it is set, and clears it on a failed fix.
     */
    private boolean isSave = false;
    /**
     * Written by the location listener as longitude, a comma, then latitude; for example,
     * longitude 121.47 and latitude 31.23 give "121.47,31.23". mapList stores it under wwzb.
     */
    private String zuobiao;
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        bullDao = new BullXiangGuanImpl();
        listJxs = new ArrayList<>();
        listMenD = new ArrayList<>();
        changeDialog = new BullListDialog(BullNewJobActivity.this, R.style.DialogLoadingTheme, this);
        makeTureDialog = new MakeTureDialog(BullNewJobActivity.this, R.style.DialogLoadingTheme);

        // register runs before initdata because initdata fires the lookup requests whose results
        // come back as events to this object. The DAO and both dialogs are created first because
        // the event handlers use them.
        register();
        // Asks for a fix at once so the address text can be filled before any save; each save
        // calls initLocation again.
        initLocation();
        initLister();
        initdata();
        // Pre-fills the start time with now and the end time with one hour later.
        setTimeStr();
    }

    /**
     * Fires the jxs and job type lookups and applies the launching intent's extras. The lookup
     * results arrive later in the BullJxsEvent and BullGzlxEvent handlers, not as return values.
     */
    private void initdata() {
        BeauEventList.BullJxsEvent event = new BeauEventList.BullJxsEvent();
        bullDao.BullgetJxs("Account", "", "khmc,name", event);


        BeauEventList.BullGzlxEvent event2 = new BeauEventList.BullGzlxEvent();
        // The request body is a JSON string naming object gzjl and field gzlx, with an empty
        // recordType.
        bullDao.BullgetGzlx("{\"objectApiName\":\"gzjl\",\"fieldApi\":\"gzlx\",\"recordType\":\"\"}", event2);
        // A title of "经销商" makes the name and id extras preselect the jxs field. A title of "门店"
        // makes them preselect the md field, and getJxs then fetches the matching jxs from the
        // server. Any other or missing title leaves both fields empty.
        if ("经销商".equals(getIntent().getStringExtra("title"))) {
            jxsBull.setText(getIntent().getStringExtra("name"));
            jxsId = getIntent().getStringExtra("id");
            Log.d("---",getIntent().getStringExtra("name")+getIntent().getStringExtra("id")+"--");
        }
        if ("门店".equals(getIntent().getStringExtra("title"))) {
            mdBull.setText(getIntent().getStringExtra("name"));
            mdid=getIntent().getStringExtra("id");
            getJxs();
            Log.d("---",getIntent().getStringExtra("name")+getIntent().getStringExtra("id")+"--");
        }
    }

    /**
     * Routes every tappable view to onClick. qkmsBull, bullAddressTv and both layouts get no
     * listener.
     */
    private void initLister() {
        newjobBack.setOnClickListener(this);
        newjobSave.setOnClickListener(this);
        jxsBull.setOnClickListener(this);
        mdBull.setOnClickListener(this);
        bullJobType.setOnClickListener(this);
        image1Bull.setOnClickListener(this);
        image2Bull.setOnClickListener(this);
        image3Bull.setOnClickListener(this);
        image4Bull.setOnClickListener(this);
        starttime.setOnClickListener(this);
        endtime.setOnClickListener(this);
    }

    /**
     * Caches the jxs list. A null or empty list clears haveJxs, so tapping jxs_bull shows the
     * notice instead of the picker.
     */
    public void onEventMainThread(BeauEventList.BullJxsEvent event) {
        List<BullJxsNewJob> obj = event.getData();
        listJxs = obj;
        if (listJxs != null && listJxs.size() != 0) {
            haveJxs = true;
        } else {
            haveJxs = false;
        }

    }

    /**
     * Answers the request fired by tapping md_bull. A non-empty list opens the picker and fills it
     * through setDataMD; otherwise a notice dialog is shown.
     */
    public void onEventMainThread(BeauEventList.BullMenDianEvent event) {
        List<BullJxsNewJob> obj = event.getData();
        listMenD = obj;
        if (listMenD != null && listMenD.size() != 0) {
            changeDialog.show();
            changeDialog.setDataMD(listMenD);
        } else {
            makeTureDialog.show();
            makeTureDialog.setTitle("没有适合的门店");
        }

    }

    /**
     * Same pattern as the jxs handler, for the job type list behind bullJobType.
     */
    public void onEventMainThread(BeauEventList.BullGzlxEvent event) {
        List<BullGzlxEntity> obj = event.getData();
        listGzjl = obj;
        if (listGzjl != null && listGzjl.size() != 0) {
            haveGzlx = true;
        } else {
            haveGzlx = false;
        }

    }

    /**
     * Subscribes this object's onEventMainThread methods to EventEngine; onDestroy undoes this
     * through unRegister.
     */
    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    private String mDatime;
    /**
     * Language code read once when the activity is created. "en" selects the English messages, and
     * any other value selects the Chinese ones.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    /**
     * 开启定位
     */
    private void initLocation() {
        // Registers mListener and asks for a new fix. The result arrives asynchronously in
        // onReceiveLocation.
        LocationManager.getInstance().registerListener(mListener);
        LocationManager.getInstance().requestLocal();
    }

    // 定位结果返回
    private BDLocationListener mListener = new BDLocationListener() {
        // A single listener serves every request. initLocation registers it and onDestroy removes
        // it.
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A failed fix cancels any pending save so the waiting dialog does not stay up. The
            // request is not stopped on this path, and a null location gets no toast.
            if (LocationManager.isFailed(location)) {
                if (isSave) {
                    isSave = false;
                    dismissWainting();
                }
                if (location != null) {
                    if ("en".equals(mEns)) {
                        showToast("Location failed, please try again!:" + location.getLocType());
                    } else {
                        showToast("定位失败，请重试! 错误码:" + location.getLocType());
                    }
                }
            } else {
                // A latitude whose text is "4.9E-324", the string form of Double.MIN_VALUE, is
                // handled as a failure. The user is told to check the location permission,
                // requests stop, any pending save is cancelled, and nothing is stored.
                if ("4.9E-324".equals(String.valueOf(location.getLatitude()))) {
                    if ("en".equals(mEns)) {
                        showToast("The location failed. Check that the location permission is open");
                    } else {
                        showToast("定位失败，请查看位置权限是否打开");
                    }
                    LocationManager.getInstance().stopRequestLocal();
                    if (isSave) {
                        isSave = false;
                        dismissWainting();
                    }
                    return;
                }
                // Keeps the fix for refreshTvAddress and stops updates, so a later fix needs
                // another initLocation call.
                lastDBLocation = location;
                LocationManager.getInstance().stopRequestLocal();

                LocationManager.log(lastDBLocation);
                // The address text is refreshed before mapList runs because mapList uploads
                // bullAddressTv's text as dd. Reversing the order would upload the previous
                // address.
                refreshTvAddress();
                //保存坐标
                zuobiao = lastDBLocation.getLongitude() + "," + lastDBLocation.getLatitude();
                // Only a pending save continues past this point. mapList must run before sendDate
                // because sendDate passes jsonlist to the upload.
                if (isSave) {
                    dismissWainting();
                    mapList();
                    sendDate();
                }
            }
        }

    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields through the generated BullNewJobActivity$$ViewBinder after
        // super.onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * Sorts arr ascending in place by swapping neighbours. After pass i the largest i+1 values sit
     * at the end, so the inner bound shrinks by one each pass. For {3, 1, 2}, pass 0 gives {1, 3,
     * 2} and then {1, 2, 3}, and pass 1 makes no swap. Arrays of length 0 or 1 skip both loops.
     */
    public static void bubbleSort(int[] arr) {//冒泡排序  
        int temp;
        int len = arr.length;
        for (int i = 0; i < len - 1; i++) {
            for (int j = 0; j < len - 1 - i; j++) {
                if (arr[j] > arr[j + 1]) {
                    temp = arr[j];
                    arr[j] = arr[j + 1];
                    arr[j + 1] = temp;
                }
            }
        }
    }

    /**
     * Ids of the chosen jxs and md entries, set from intent extras, picker callbacks or getJxs,
     * and sent by mapList. jxsId also filters the md lookup.
     */
    private String jxsId;
    private String mdid;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.newjob_back:
                finish();
                break;
            case R.id.newjob_save://保存
                if (TextUtils.isEmpty(bullJobType.getText().toString())) {
                    Toast.makeText(this, "工作类型不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Validation order: the job type must be set first. Any type other than
                    // "工作日报", "工作记录" and "非固定线" also needs a jxs, and "门店拜访" needs an md as well.
                    // Every type needs a description. When all checks pass, the upload starts from
                    // the location callback rather than here.
                    if (!"工作日报".equals(bullJobType.getText().toString()) && !"工作记录".equals(bullJobType.getText().toString())&&!"非固定线".equals(bullJobType.getText().toString())) {
                        if (TextUtils.isEmpty(jxsBull.getText().toString())) {
                            Toast.makeText(this, "请选择经销商", Toast.LENGTH_SHORT).show();
                        } else if ("门店拜访".equals(bullJobType.getText().toString())) {
                            if (TextUtils.isEmpty(mdBull.getText().toString())) {
                                Toast.makeText(this, "请选择门店", Toast.LENGTH_SHORT).show();
                            } else if ("".equals(qkmsBull.getText().toString())) {
                                Toast.makeText(this, "情况描述不能为空", Toast.LENGTH_SHORT).show();
                            } else {
                                // The waiting dialog stays up until the location callback
                                // dismisses it, either on failure or just before the upload
                                // starts.
                                isSave = true;
                                showWainting("正在定位");
                                initLocation();
                            }
                        } else if ("".equals(qkmsBull.getText().toString())) {
                            Toast.makeText(this, "情况描述不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            isSave = true;
                            showWainting("正在定位");
                            initLocation();
                        }
                    } else {
                        if ("".equals(qkmsBull.getText().toString())) {
                            Toast.makeText(this, "情况描述不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            isSave = true;
                            showWainting("正在定位");
                            initLocation();
                        }
                    }
                }
                break;
            case R.id.jxs_bull:
                if (haveJxs) {
                    changeDialog.show();
                    changeDialog.setDataJXS(listJxs);
                } else {
                    makeTureDialog.show();
                    makeTureDialog.setTitle("没有适合的经销商");
                }
                break;
            case R.id.md_bull:
                BeauEventList.BullMenDianEvent event = new BeauEventList.BullMenDianEvent();
                // The filter dyjxs='<jxsId>' is built by concatenation, so the md list depends on
                // the jxs chosen first. With no jxs chosen, jxsId is null and the text reads
                // dyjxs='null'. The result returns through the BullMenDianEvent handler.
                bullDao.BullgetMenD("mendian", "dyjxs=" + "'" + jxsId + "'", "name,dzzb", event);
                break;
            case R.id.bull_job_type:
                if (haveGzlx) {
                    changeDialog.show();
                    changeDialog.setDataGZJL(listGzjl);
                } else {
                    makeTureDialog.show();
                    makeTureDialog.setTitle("无工作类型");
                }
                break;
            case R.id.image1_bull:
                // For "门店拜访" and "非固定线" the slot can only be filled from the camera. Other types
                // offer a choice: position 1 opens the gallery and any other position opens the
                // camera. isTp records which was used, and the request code names the slot for
                // onActivityResult.
                if ("门店拜访".equals(bullJobType.getText().toString()) || "非固定线".equals(bullJobType.getText().toString())) {
                    isTp = true;
                    takePhoto(TAKE_PHOTO_1);
                } else {
                    DiaUtils.cameraPick(this, new DiaUtils.Res2() {
                        @Override
                        public void res(int position) {
                            if (position == 1) {
                                isTp = false;
                                Intent it = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                it.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(it, TAKE_PHOTO_1);
                            } else {
                                isTp = true;
                                takePhoto(TAKE_PHOTO_1);
                            }
                        }
                    });
                }
                break;
            case R.id.image2_bull:
                // Same choice as for image1Bull; request code TAKE_PHOTO_2 routes the result to
                // imageArray2.
                if ("门店拜访".equals(bullJobType.getText().toString()) || "非固定线".equals(bullJobType.getText().toString())) {
                    isTp = true;
                    takePhoto(TAKE_PHOTO_2);
                } else {
                    DiaUtils.cameraPick(this, new DiaUtils.Res2() {
                        @Override
                        public void res(int position) {
                            if (position == 1) {
                                isTp = false;
                                Intent it = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                it.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(it, TAKE_PHOTO_2);
                            } else {
                                isTp = true;
                                takePhoto(TAKE_PHOTO_2);
                            }
                        }
                    });
                }
                break;
            case R.id.image3_bull:
                // Same choice as for image1Bull; request code TAKE_PHOTO_3 routes the result to
                // imageArray3.
                if ("门店拜访".equals(bullJobType.getText().toString()) || "非固定线".equals(bullJobType.getText().toString())) {
                    isTp = true;
                    takePhoto(TAKE_PHOTO_3);
                } else {
                    DiaUtils.cameraPick(this, new DiaUtils.Res2() {
                        @Override
                        public void res(int position) {
                            if (position == 1) {
                                isTp = false;
                                Intent it = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                it.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(it, TAKE_PHOTO_3);
                            } else {
                                isTp = true;
                                takePhoto(TAKE_PHOTO_3);
                            }
                        }
                    });
                }
                break;
            case R.id.image4_bull:
                // Same choice as for image1Bull; request code TAKE_PHOTO_4 routes the result to
                // imageArray4.
                if ("门店拜访".equals(bullJobType.getText().toString()) || "非固定线".equals(bullJobType.getText().toString())) {
                    isTp = true;
                    takePhoto(TAKE_PHOTO_4);
                } else {
                    DiaUtils.cameraPick(this, new DiaUtils.Res2() {
                        @Override
                        public void res(int position) {
                            if (position == 1) {
                                isTp = false;
                                Intent it = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                it.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(it, TAKE_PHOTO_4);
                            } else {
                                isTp = true;
                                takePhoto(TAKE_PHOTO_4);
                            }
                        }
                    });
                }
                break;

            case R.id.start_time:
                // For "非固定线" the start time cannot be changed and keeps the value from setTimeStr.
                // The end time stays editable for every type.
                if ("非固定线".equals(bullJobType.getText().toString())) {
                } else {
                    DateTimeUtil.initSelectTimePopuwindow(mContext, starttime, false);
                }
                break;
            case R.id.end_time:
                DateTimeUtil.initSelectTimePopuwindow(mContext, endtime, false);
                break;
        }
    }

    /**
     * 初始化时 显示当前时间
     */

    public void setTimeStr() {
        // Fills both buttons in yyyy-MM-dd HH:mm:ss form. Because Calendar.add carries over, a
        // start of 23:30:00 gives an end of 00:30:00 on the following day.
        Calendar curr = Calendar.getInstance();
        int nianStr = curr.get(Calendar.HOUR);
        starttime.setText(DateUtils.dateToString(curr.getTime(), "yyyy-MM-dd HH:mm:ss"));
        curr.add(Calendar.HOUR, 1);
        endtime.setText(DateUtils.dateToString(curr.getTime(), "yyyy-MM-dd HH:mm:ss"));
    }
    @Override
    protected void onDestroy() {
        // Removes the location listener and the event subscription before the activity goes away,
        // so late callbacks no longer reach it.
        LocationManager.getInstance().unregisterlistener(mListener);
        unRegister();
        super.onDestroy();
    }

    // 定位结果
    private BDLocation lastDBLocation;

    /**
     * 更新定位面板详细地址
     */
    private void refreshTvAddress() {
        // Shows the detailed address of the last fix, or a placeholder when there is none. This
        // text is uploaded as dd and drawn onto photos by shuiyin.
        if (lastDBLocation != null) {
            String locAddress = LocationManager.getDetailAddr(lastDBLocation, false);
            bullAddressTv.setText(locAddress);
        } else {
            if ("en".equals(mEns)) {
                bullAddressTv.setText("Is positioning.....");
            } else {
                bullAddressTv.setText("正在定位.....");
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bull_new_job;
    }

    /**
     * Called by BullListDialog when an entry is picked. Both changeJxs and changeMd store the
     * display text and the id that mapList sends.
     */
    @Override
    public void changeJxs(String str, String id) {
        jxsBull.setText(str);
        jxsId = id;
    }

    @Override
    public void changeMd(String str, String id) {
        mdBull.setText(str);
        this.mdid = id;
    }

    @Override
    public void changeGzlx(String str) {
        // Switching to "门店拜访" empties all four slots and restores the placeholder images, so an
        // image chosen under another type is not kept. That type only allows camera shots.
        if ("门店拜访".equals(str)) {
            imageArray.clear();
            imageArray2.clear();
            imageArray3.clear();
            imageArray4.clear();
            image1Bull.setImageResource(R.drawable.bullimagebg);
            image2Bull.setImageResource(R.drawable.bullimagebg);
            image3Bull.setImageResource(R.drawable.bullimagebg);
            image4Bull.setImageResource(R.drawable.bullimagebg);
        }
        bullJobType.setText(str);
        // Hides the jxs/md row for the same three types that skip the jxs check in onClick and the
        // jxs and md keys in mapList. All three lists must stay in step.
        if ("工作日报".equals(str) || "工作记录".equals(str)||"非固定线".equals(str)) {
            ll_jxs_md.setVisibility(View.GONE);
        } else {
            ll_jxs_md.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Builds the upload fields from the current views. czsj and sj both take the start time. wwzb
     * takes zuobiao, so this must run after the location callback has set it.
     */
    private void mapList() {
        jsonlist = new HashMap<>();
        // jxs and md are left out for the three types without a jxs/md row. For other types the
        // ids are put as they stand, and mdid can still be null when no md was chosen.
        if (!"工作日报".equals(bullJobType.getText().toString()) && !"工作记录".equals(bullJobType.getText().toString())&&!"非固定线".equals(bullJobType.getText().toString())) {
            jsonlist.put("jxs", jxsId);
            jsonlist.put("md", mdid);
        }
        jsonlist.put("qkms", qkmsBull.getText().toString());
        jsonlist.put("gzlx", bullJobType.getText().toString());
        jsonlist.put("czsj", starttime.getText().toString());
        jsonlist.put("wwzb", zuobiao);
        jsonlist.put("dd", bullAddressTv.getText().toString());//地点
        jsonlist.put("sj", starttime.getText().toString());//开始
        jsonlist.put("jssj", endtime.getText().toString());//结束
        System.out.println(jsonlist);
    }

    /**
     * 调用接口
     */
    private void sendDate() {
        // Collects one image per filled slot and starts the upload. If slots 1 and 3 are filled
        // and 2 and 4 are empty, the list holds two entries with slot 1 first.
        if ("en".equals(mEns)) {
            showWainting("Uploading image...");
        } else {
            showWainting("正在上传图片...");
        }
        imageArrayAll.clear();
        if (imageArray.size() > 0) {
            imageArrayAll.add(imageArray.get(0));
        }
        if (imageArray2.size() > 0) {
            imageArrayAll.add(imageArray2.get(0));
        }
        if (imageArray3.size() > 0) {
            imageArrayAll.add(imageArray3.get(0));
        }
        if (imageArray4.size() > 0) {
            imageArrayAll.add(imageArray4.get(0));
        }
        // With no image in any slot, the user gets a toast, the waiting dialog closes and nothing
        // is sent.
        if (imageArrayAll.size() < 1) {
            Toast.makeText(this, "图片数量不能少于1", Toast.LENGTH_SHORT).show();
            dismissWainting();
            return;
        }
        Log.d("---imageArrayAll", imageArrayAll.size() + "-");
        // 调用图片上传方法
        dynamicControl.sendPhotoBull(imageArrayAll, jsonlist, isxunjian);
    }

    /**
     * 发布返回的结果
     *
     * @param sendDynamicEvent
     */
    public void onEventMainThread(DynamicEventList.SendDynamicEvent sendDynamicEvent) {
        // Closes the waiting dialog opened by sendDate, then branches on the outcome. Error code
        // 10006 opens BindActivity and 10007 shows the no-network message. Success calls
        // setGongniu("jilu") and finishes.
        dismissWainting();
        if (sendDynamicEvent.isError()) {
            if (sendDynamicEvent.getStatusCode() == 10006) {


                Intent intent = new Intent(mContext, BindActivity.class);
                mContext.startActivity(intent);

            } else if (sendDynamicEvent.getStatusCode() == 10007) {
                if ("en".equals(mEns)) {
                    Tools.showInfo(mContext, "No network yet...");
                } else {
                    Tools.showInfo(mContext, "暂无网络...");
                }
            } else {
                if (sendDynamicEvent.getMessage() != null) {
                    String str = sendDynamicEvent.getMessage();
                    // indexOf returns -1 when the message has no full-width colon, so substring(0)
                    // shows the whole text. "code：detail" shows "detail".
                    int i = str.indexOf("：");
                    Toast.makeText(mContext, str.substring(i + 1, str.length()), Toast.LENGTH_LONG).show();
                } else {
                    if ("en".equals(mEns)) {
                        Tools.showInfo(mContext, "Posted  failure");
                    } else {
                        Tools.showInfo(mContext, "发布失败");
                    }

                    // Only the branch without a message closes the screen. After a message toast
                    // the user stays on the form and can save again.
                    finish();
                }
            }
        } else {
            RunTimeManager.getInstance().setGongniu("jilu");

            finish();
        }
    }

    /**
     * 获取拍照功能
     */
    public void takePhoto(int KEY) {
        // Needs mounted external storage; otherwise only a message is shown. The camera app writes
        // to ZentaRio/photo/<imagename>.jpg under external storage. On Android N and later that
        // file is shared through FileProvider with the app's authority, and below N as a plain
        // file Uri.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File vFile = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/");
            if (!vFile.exists()) {
                vFile.mkdirs();
            }
            // Each shot gets a new time-based name. onActivityResult rebuilds the same path from
            // this field, so it must still hold this value when the result arrives.
            imagename = Tools.getTimeName(System.currentTimeMillis());
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(vFile, imagename + ".jpg");
            filePaths = Environment.getExternalStorageDirectory()
                    + "/ZentaRio/photo/";

            String fileName = filePaths + "/" + imagename + ".jpg";
            Uri path = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                path = FileProvider.getUriForFile(this,
                        AppUtil.getFileProviderAuthority(BullNewJobActivity.this),
                        new File(fileName));
            } else {
                path = Uri.fromFile(file);
            }
            // 指定照片保存路径（SD卡）
            openCameraIntent.putExtra("orientation", 0);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, path);
            // KEY is the slot's TAKE_PHOTO_n code, which comes back as requestCode in
            // onActivityResult.
            startActivityForResult(openCameraIntent, KEY);
        } else {
            Tools.showInfo(mContext, "请插入SD卡");
        }
    }

    /**
     * Codes 5001 to 5004 identify slots 1 to 4 for both camera and gallery requests.
     */
    private static final int TAKE_PHOTO_1 = 5001; // 拍照
    private static final int TAKE_PHOTO_2 = 5002;//拍照
    private static final int TAKE_PHOTO_3 = 5003;//拍照
    private static final int TAKE_PHOTO_4 = 5004;//拍照

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results leave the slot as it was. super is still called afterwards.
        if (resultCode == RESULT_OK) {
            // The camera output path; it is read only in the isTp branches.
            File file = new File(Environment.getExternalStorageDirectory()
                    + "/ZentaRio/photo/" + imagename + ".jpg");
            switch (requestCode) {
                case TAKE_PHOTO_1:
                    // Camera branch: the captured file is inserted into MediaStore, its stored
                    // path is resolved, and shuiyin watermarks it. The watermarked path then
                    // becomes the slot's only entry and is displayed. A FileNotFoundException from
                    // insertImage goes to Tools.handle and leaves the slot unchanged.
                    if (isTp) {
                        try {
                            Uri uri = null;
                            String filePaths = file.getAbsolutePath();
                            String path = MediaStore.Images.Media.insertImage(getContentResolver(),
                                    filePaths, "IMG" + Calendar.getInstance().getTime(), null);
                            uri = Uri.parse(path);
                            String absoluteImagePathx = getAbsoluteImagePathx(uri);
                            // 更新数据源
                            AddImageInfo addImageInfo = new AddImageInfo();
                            absoluteImagePathx = shuiyin(absoluteImagePathx);
                            addImageInfo.setImagePath(absoluteImagePathx);
                            imageArray.clear();
                            imageArray.add(addImageInfo);
                            ImageLoader.getInstance().displayImage("file://" + addImageInfo.getImagePath(), image1Bull, Constants.IM_IMAGE_OPTIONS,
                                    animateFirstListener);
                        } catch (FileNotFoundException e) {
                            Tools.handle(e);
                        }
                    } else {
                        // Gallery branch: pickRes compresses the chosen image into slot 1.
                        pickRes(1, data);
                    }
                    break;
                case TAKE_PHOTO_2:
                    // Same steps as slot 1, for imageArray2 and image2Bull.
                    if (isTp) {
                        try {
                            Uri uri = null;
                            String filePaths = file.getAbsolutePath();
                            String path = MediaStore.Images.Media.insertImage(getContentResolver(),
                                    filePaths, "IMG" + Calendar.getInstance().getTime(), null);
                            uri = Uri.parse(path);
                            String absoluteImagePathx = getAbsoluteImagePathx(uri);
                            // 更新数据源
                            AddImageInfo addImageInfo = new AddImageInfo();
                            absoluteImagePathx = shuiyin(absoluteImagePathx);
                            addImageInfo.setImagePath(absoluteImagePathx);
                            imageArray2.clear();
                            imageArray2.add(addImageInfo);
                            ImageLoader.getInstance().displayImage("file://" + addImageInfo.getImagePath(), image2Bull, Constants.IM_IMAGE_OPTIONS,
                                    animateFirstListener);
                        } catch (FileNotFoundException e) {
                            Tools.handle(e);
                        }
                    } else {
                        pickRes(2, data);
                    }
                    break;
                case TAKE_PHOTO_3:
                    if (isTp) {
                        try {
                            Uri uri = null;
                            String filePaths = file.getAbsolutePath();
                            String path = MediaStore.Images.Media.insertImage(getContentResolver(),
                                    filePaths, "IMG" + Calendar.getInstance().getTime(), null);
                            uri = Uri.parse(path);
                            String absoluteImagePathx = getAbsoluteImagePathx(uri);
                            // 更新数据源
                            AddImageInfo addImageInfo = new AddImageInfo();
                            absoluteImagePathx = shuiyin(absoluteImagePathx);
                            addImageInfo.setImagePath(absoluteImagePathx);
                            imageArray3.clear();
                            imageArray3.add(addImageInfo);
                            ImageLoader.getInstance().displayImage("file://" + addImageInfo.getImagePath(), image3Bull, Constants.IM_IMAGE_OPTIONS,
                                    animateFirstListener);
                        } catch (FileNotFoundException e) {
                            Tools.handle(e);
                        }
                    } else {
                        pickRes(3, data);
                    }
                    break;
                case TAKE_PHOTO_4:
                    if (isTp) {
                        try {
                            Uri uri = null;
                            String filePaths = file.getAbsolutePath();
                            String path = MediaStore.Images.Media.insertImage(getContentResolver(),
                                    filePaths, "IMG" + Calendar.getInstance().getTime(), null);
                            uri = Uri.parse(path);
                            String absoluteImagePathx = getAbsoluteImagePathx(uri);
                            // 更新数据源
                            AddImageInfo addImageInfo = new AddImageInfo();
                            absoluteImagePathx = shuiyin(absoluteImagePathx);
                            addImageInfo.setImagePath(absoluteImagePathx);
                            imageArray4.clear();
                            imageArray4.add(addImageInfo);
                            ImageLoader.getInstance().displayImage("file://" + addImageInfo.getImagePath(), image4Bull, Constants.IM_IMAGE_OPTIONS,
                                    animateFirstListener);
                        } catch (FileNotFoundException e) {
                            Tools.handle(e);
                        }
                    } else {
                        pickRes(4, data);

                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 给图片加水印（用户、时间、地址）并保存
    private String shuiyin(String absoluteImagePathx) {
        // Draws text onto the image at the given path. Each call layers on the previous bitmap:
        // "By" plus the user name, the time from Tools.getTime2, an empty string, and the address
        // from bullAddressTv. The result is saved as ZentaRio/photo/<imagename>.jpg, overwriting
        // the camera's output file, and that path is returned instead of the MediaStore path
        // passed in.
        Bitmap currentBitmap = ImageUtil.getDiskBitmap(absoluteImagePathx);
        String by="By"+UserManager.getManager().getUser().userName;
        String time2 = Tools.getTime2(System.currentTimeMillis());
        // Uses whatever the address view shows at this moment.
        String address = bullAddressTv.getText().toString();
        Bitmap imgsy1 = ImageUtil.drawTextToLeftBottom(this, currentBitmap, by, 60, 0xffffffff, 20, 240);
        Bitmap imgsy2 = ImageUtil.drawTextToLeftBottom(this, imgsy1, time2, 60, 0xffffffff, 20, 170);
        Bitmap imgsy4= ImageUtil.drawTextToLeftBottom(this, imgsy2, "", 60, 0xffffffff, 20, 95);
        Bitmap watermark;
        // Addresses over 20 characters are drawn as two lines; a 26-character address becomes its
        // first 20 characters and its last 6.
        if (address.length() > 20) {
            String addressFirstLine = address.substring(0, 20);
            String addressSecondLine = address.substring(20, address.length());
            watermark = ImageUtil.drawTextToLeftBottom(this, imgsy4, addressFirstLine, 60, 0xffffffff, 20, 100);
            watermark = ImageUtil.drawTextToLeftBottom(this, watermark, addressSecondLine, 60, 0xffffffff, 20, 30);
        } else {
            watermark = ImageUtil.drawTextToLeftBottom(this, imgsy4, address, 60, 0xffffffff, 20, 30);
        }
        String album = Environment.getExternalStorageDirectory() + "/ZentaRio/photo";
        // savePhotoToSDCard writes the watermarked bitmap as JPEG at quality 25.
        savePhotoToSDCard(album, imagename+".jpg", watermark);
         absoluteImagePathx = Environment.getExternalStorageDirectory()
                + "/ZentaRio/photo/" + imagename + ".jpg";
        return absoluteImagePathx;
    }

    // 划取图片内容
    private void pickRes(int i, Intent data) {
        // Resolves the picked image's file path through the DATA column, compresses it with
        // ImgSmallUtils into the fixed file img_s<i>.jpg, and makes that file the slot's only
        // entry and its displayed bitmap. The file name depends only on the slot, so picking again
        // for the same slot overwrites the earlier file. Values of i outside 1 to 4 do nothing
        // after the query.
        String imagePath;
        Uri uri = geturi(data);
        String[] proj = {MediaStore.Images.Media.DATA};
        // Reads the first row's DATA value and closes the cursor right after.
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        int column_index = cursor.getColumnIndex(proj[0]);
        cursor.moveToFirst();
        imagePath = cursor.getString(column_index);
        cursor.close();
        String smallImagePath = "";

        int r = 50;
        String msg = "";
        switch (i) {
            case 1:
                smallImagePath = ImgSmallUtils.compressImage(this, imagePath, Environment
                        .getExternalStorageDirectory()
                        + "/ZentaRio/photo/img_s1.jpg", r, msg);
                // 更新数据源
                AddImageInfo addImageInfo = new AddImageInfo();
                addImageInfo.setImagePath(smallImagePath);
                imageArray.clear();
                imageArray.add(addImageInfo);
                // 设置数据源
                Bitmap image = BitmapFactory.decodeFile(smallImagePath);
                image1Bull.setImageBitmap(image);
                break;
            case 2:
                smallImagePath = ImgSmallUtils.compressImage(this, imagePath, Environment
                        .getExternalStorageDirectory()
                        + "/ZentaRio/photo/img_s2.jpg", r, msg);
                // 更新数据源
                AddImageInfo addImageInfo2 = new AddImageInfo();
                addImageInfo2.setImagePath(smallImagePath);
                imageArray2.clear();
                imageArray2.add(addImageInfo2);
                // 设置数据源
                Bitmap image2 = BitmapFactory.decodeFile(smallImagePath);
                image2Bull.setImageBitmap(image2);
                break;
            case 3:
                smallImagePath = ImgSmallUtils.compressImage(this, imagePath, Environment
                        .getExternalStorageDirectory()
                        + "/ZentaRio/photo/img_s3.jpg", r, msg);
                // 更新数据源
                AddImageInfo addImageInfo3 = new AddImageInfo();
                addImageInfo3.setImagePath(smallImagePath);
                imageArray3.clear();
                imageArray3.add(addImageInfo3);
                // 设置数据源
                Bitmap image3 = BitmapFactory.decodeFile(smallImagePath);
                image3Bull.setImageBitmap(image3);
                break;

            case 4:
                smallImagePath = ImgSmallUtils.compressImage(this, imagePath, Environment
                        .getExternalStorageDirectory()
                        + "/ZentaRio/photo/img_s4.jpg", r, msg);
                // 更新数据源
                AddImageInfo addImageInfo4 = new AddImageInfo();
                addImageInfo4.setImagePath(smallImagePath);
                imageArray4.clear();
                imageArray4.add(addImageInfo4);
                // 设置数据源
                Bitmap image4 = BitmapFactory.decodeFile(smallImagePath);
                image4Bull.setImageBitmap(image4);
                break;

            default:
                break;
        }

    }

    /**
     * Turns a file-scheme image Uri into a MediaStore content Uri when the file is indexed. Other
     * schemes, non-image types and unindexed files return the Intent's Uri unchanged. The loop
     * keeps the _ID of the last matching row, and an id of 0 counts as not found; an id of 42
     * gives the media/external/images/media/42 content Uri.
     */
    public Uri geturi(android.content.Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {

                // The path is decoded first so escaped characters such as spaces match the stored
                // DATA value.
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                int dataIdx = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    index = cur.getInt(index);
                    dataIdx = index;
                }
                cur.close();
                if (dataIdx != 0) {
                    uri = Uri.parse("content://media/external/images/media/" + index);
                    return uri;
                }

            }
        }
        return uri;
    }

    //获取图片地址
    public String getAbsoluteImagePathx(Uri contentUri) {
        // Reads the DATA column of the first row for contentUri. managedQuery leaves closing the
        // cursor to the activity. This method is used on the Uri that insertImage returns.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }


    /**
     * Appends the shared AppContext.selectPhotos selection to slot 2, capped at 9 in total. With 1
     * image already held, a selection of 9 makes 10 and is discarded with a message, while a
     * selection of 8 is accepted. The shared selection is cleared in both outcomes, and on
     * acceptance the slot's first entry is shown in image2Bull.
     */
    private void setPhotos2() {
        List<String> photos = AppContext.selectPhotos;
        if (imageArray2.size() + photos.size() > 9) {
            photos.clear();
            if ("en".equals(mEns)) {
                Tools.showInfo(mContext, "Add up to 9 images");
            } else {
                Tools.showInfo(mContext, "最多添加9张图片");
            }
            return;
        } else {
            for (String photoPath : photos) {
                if (imageArray2.contains(photoPath)) {
                    continue;
                } else {
                    AddImageInfo addImageInfo2 = new AddImageInfo();
                    addImageInfo2.setImagePath(photoPath);

                    imageArray2.add(addImageInfo2);
                }
            }
        }

        AddImageInfo addImageInfo2 = imageArray2.get(0);

        ImageLoader.getInstance().displayImage("file://" + addImageInfo2.getImagePath(), image2Bull, Constants.IM_IMAGE_OPTIONS,
                animateFirstListener);

        photos.clear();
    }

    /**
     * 保存图片到SD卡
     * @param path 目录
     * @param photoName 文件名
     * @param photoBitmap 图片
     */
    public void savePhotoToSDCard(String path, String photoName, Bitmap photoBitmap) {
        // Writes photoBitmap as a JPEG at quality 25 to path/photoName, creating the directory
        // first; nothing happens when external storage is not mounted. Exceptions are caught and
        // ignored, so the caller gets no result either way. The stream is opened before the null
        // check, so a null bitmap leaves an empty file.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File photoFile = new File(path, photoName); //在指定路径下创建文件
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(photoFile);
                    if (photoBitmap != null) {
                        if (photoBitmap.compress(Bitmap.CompressFormat.JPEG, 25, fileOutputStream)) {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        }
                    }
                } catch (Exception e) {
                } finally {
                    // The stream is closed again here. A second close on a FileOutputStream has no
                    // effect, and a null stream or close error lands in the ignored catch.
                    try {
                        fileOutputStream.close();
                    } catch (Exception ex) {
                    }
                }
            }
        }

    }
    /**
     * 获取经销商
     */
    private void getJxs() {
        // Looks up the md record for mdid with a cquery POST that carries the server binding,
        // object mendian and the expression id='<mdid>'. It fills the jxs text and jxsId from the
        // first ShopBean's dyjxsccname and dyjxs. Replies are used only when result is the string
        // "true" and data holds a non-empty list.
        String expression="id='"+mdid+"'";
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        String binding = RunTimeManager.getInstance().getServerBinding();
        params.addBodyParameter("binding", binding);
        params.addBodyParameter("serviceName", "cquery");
        params.addBodyParameter("objectApiName", "mendian");
        params.addBodyParameter("expressions", expression);
        String path = UrlManager.getInterfaceUrl();
        HttpRequest.HttpMethod method = HttpRequest.HttpMethod.POST;
        httpUtils.send(method, path, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                com.litesuits.android.log.Log.d("---res",arg0.result);
                try {
                    // getString throws when result, returnInfo or data is missing, so such a reply
                    // ends in the catch and changes nothing.
                    JSONObject object = new JSONObject(arg0.result);
                    String result = object.getString("result");
                    String ret = object.getString("returnInfo");
                    String data = object.getString("data");

                    if (result.equals("true")) {
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic List<ShopBean> type, so Gson builds
                        // ShopBean objects rather than maps.
                        List<ShopBean> list = gson.fromJson(data,new TypeToken<List<ShopBean>>(){}.getType());
                        if (list.size()>0){
                            jxsBull.setText(list.get(0).getDyjxsccname());
                            jxsId = list.get(0).getDyjxs();
                            Log.d("---jxsId", jxsId + "--");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }
        });
    }
}
