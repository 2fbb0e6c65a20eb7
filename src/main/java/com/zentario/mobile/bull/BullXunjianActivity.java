/*
 * Shows one asset's inspection (巡检) form, takes up to three watermarked photos and a location fix,
 * and submits the record. onCreate reads the asset from the intent, fills the form, starts a
 * location request, and asks for the store list and the market list. The store list arrives as an
 * event and the market list through inquireMarketList. Each photo goes from the camera to a file
 * named by imagename, then to the media store, then through the watermark step, and is uploaded;
 * the returned id lands in img1Id..img3Id. Save only sets isSave and asks for a fix; the location
 * listener then builds jsonlist with mapList and calls sendDate, whose reply arrives as a
 * SendDynamicEvent.
 */
package com.zentario.mobile.bull;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zentario.cloudframe.bus.DynamicEventList;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.mobile.R;
import com.zentario.mobile.basebean.BaseListEntity;
import com.zentario.mobile.bull.bean.MarketBean;
import com.zentario.mobile.bull.http.XutilsHttp;
import com.zentario.mobile.bull.model.impl.MarketModel;
import com.zentario.mobile.bull.presenter.impl.MarketPresenter;
import com.zentario.mobile.bull.view.IMarketView;
import com.zentario.mobile.dao.BullXiangGuanDao;
import com.zentario.mobile.dao.impl.BullXiangGuanImpl;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.BullJxsNewJob;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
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
import com.torrimex.adapter.CommonListAdapter;
import com.torrimex.model.GongNiuData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 巡检
 */

public class BullXunjianActivity extends BaseActivity implements View.OnClickListener, IEventLife, IMarketView {
    private TextView jxs_bull, md_bull, tfdz_bull, zcbm_bull, zcmc_bull, zclx_bull, address_tv, ssscmc_bull_tv, jh_bull_tv;
    private EditText zcsl_bull, qkms_bull;
    private TextView zczt_bull_tv, bull_address_tv;
    private ImageView photo_1, photo_2, photo_3, chatmes_menubtn, zczt_img, ssscmc_img, jh_img;
    private Button save_xunjian;
    private List<AddImageInfo> imageArray = new ArrayList<>();
    private List<AddImageInfo> imageArray2 = new ArrayList<>();
    private List<AddImageInfo> imageArray3 = new ArrayList<>();
    private List<AddImageInfo> imageArrayAll = new ArrayList<>();
    private CommonListAdapter mAdapter;
    private List<String> mListx;
    /**
     * Request codes for startActivityForResult. Each one ties a camera result to one of
     * photo_1..photo_3 and to one of img1Id..img3Id.
     */
    private static final int TAKE_PHOTO_1 = 5001;
    private static final int TAKE_PHOTO_2 = 5002;
    private static final int TAKE_PHOTO_3 = 5003;
    //当前操作的地址
    private BDLocation lastDBLocation;
    private BullXiangGuanDao bullDao;
    private GongNiuData data;
    /**
     * Form payload that mapList builds fresh just before sendDate. It is null until a save first
     * reaches a location fix.
     */
    private Map<String, String> jsonlist;
    /**
     * Set from data.id in onCreate and used as the dyjxs value in the store query.
     */
    private String jxsId;
    private String jxsname;
    /**
     * Holds the name of the store entry whose name equals data.ssmendianccname. It stays null when
     * no entry matches.
     */
    private String mdid;
    private List<BullJxsNewJob> listJxs;
    private List<BullJxsNewJob> listMenD;
    /**
     * Timestamp name of the photo that takePhoto most recently requested. onActivityResult and
     * shuiyin both rebuild the file path from it, so it must not change between the camera launch
     * and its result.
     */
    private String imagename;
    private ImageLoadingListener animateFirstListener = new Util.AnimateFirstDisplayListener();
    private String mChange;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private DynamicControl dynamicControl = new DynamicControl();
    /**
     * Set by getDistance_km. It is true when the floored distance from the fix to the asset's
     * stored coordinate is 500 or more.
     */
    private boolean wubai = false;
    private String filePaths;
    /**
     * Passed unchanged to sendDataBull as its second argument.
     */
    private String isxunjian = "yeah";
    /**
     * Captured once in initdata, so czsj records when the screen opened, not when save was
     * pressed.
     */
    private String operationTime;

    /**
     * True from a save click until the next location result; only while it is true does the
     * listener submit. Every branch of the listener clears it once it is set.
     */
    private boolean isSave = false;

    /**
     * Server ids of the uploaded photos, one per slot; "" means no id yet. sendDate needs at least
     * one non-empty id, and mapList sends only the non-empty ones as xctp1..xctp3.
     */
    String img1Id = "";
    String img2Id = "";
    String img3Id = "";

    private MarketPresenter presenter;
    /**
     * Operator coordinate from the latest fix, as "longitude,latitude", sent as czzb.
     */
    private String caozuozb;

    private LatLng formlatLng;
    /**
     * Asset coordinate parsed from data.tfzb in the location listener.
     */
    private LatLng tolatLng;

    /**
     * Market entries from the market reply with a 非专业市场 entry in front. It stays null until that
     * reply arrives.
     */
    List<MarketBean> marketList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers first so that events answering the queries below reach this activity.
        register();
        bullDao = new BullXiangGuanImpl();
        // initView must run before setDate writes to the views, and initdata must run before
        // anything reads data or jxsname.
        initView();
        initdata();
        // setDate may call finish(), but onCreate still runs to its end, so the location request
        // and both queries are still issued.
        setDate();
        // Requests a fix at once. With isSave false, that result only fills the address label and
        // caozuozb.
        initLocation();
        jxsId = data.id;
        BeauEventList.BullMenDianEvent loadEventList = new BeauEventList.BullMenDianEvent();
        presenter = new MarketPresenter(this,new MarketModel());
        // Asks for mendian rows whose dyjxs equals this asset's id, with the fields name and dzzb.
        // The reply is handled by the onEventMainThread overload that takes a BullMenDianEvent.
        bullDao.BullgetMenD("mendian", "dyjxs='" + jxsId + "'", "name,dzzb", loadEventList);
        ApiGetMarketData();
    }

    private void initLocation() {
        LocationManager.getInstance().registerListener(mListener);
        LocationManager.getInstance().requestLocal();
    }

    /**
     * Queries ssbasc records whose gljxs equals data.ssjxs. marketList, which the market popup
     * reads, is filled by inquireMarketList(BaseListEntity).
     */
    private void ApiGetMarketData(){
        Map<String, String> map = new HashMap<String, String>();
        map.put("serviceName", "cquery");
        map.put("objectApiName", "ssbasc");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("expressions", "gljxs='"+data.ssjxs+"'");
        presenter.inquireMarketList(map);
    }


    /**
     * Scans the returned stores for one whose name equals the asset's store name, keeps that name
     * in mdid and stops at the first match. An empty list returns at once and leaves mdid
     * unchanged.
     */
    public void onEventMainThread(BeauEventList.BullMenDianEvent loadEventList) {
        listMenD = loadEventList.getData();
        if (listMenD.size() == 0) {
            return;
        }
        for (int i = 0; i < listMenD.size(); i++) {
            if (data.ssmendianccname.equals(listMenD.get(i).name)) {
                mdid = listMenD.get(i).name;
                return;
            }
        }
        if (listMenD != null) {
            int mendiansize = listMenD.size();
        }
    }

    /**
     * 提交数据
     */
    private void sendDate() {
        //判断是否有照片，至少带一张吧
        if ("".equals(img1Id)&&"".equals(img2Id)&&"".equals(img3Id)){
            Toast.makeText(this,"请至少传一张图片",Toast.LENGTH_SHORT).show();
        }else {
            // jsonlist must already be built by mapList. An id is set only when its upload
            // callback succeeds, so a photo whose upload has not come back does not count toward
            // the one-photo rule.
            dynamicControl.sendDataBull(jsonlist, isxunjian);

        }
    }

    /**
     * Handles the reply to sendDataBull. Status 10006 opens BindActivity and 10007 shows a
     * no-network notice in the current language. Other errors show the server message, or show
     * 保存失败 and close when there is no message. Success records "xunjian" in RunTimeManager and
     * closes the screen.
     */
    public void onEventMainThread(DynamicEventList.SendDynamicEvent ev) {
        dismissWainting();
        if (ev.isError()) {
            if (ev.getStatusCode() == 10006) {
                Intent intent = new Intent(mContext, BindActivity.class);
                mContext.startActivity(intent);
            } else if (ev.getStatusCode() == 10007) {
                if ("en".equals(mEns)) {
                    Tools.showInfo(mContext, "No network yet...");
                } else {
                    Tools.showInfo(mContext, "暂无网络...");
                }
            } else {
                if (ev.getMessage() != null) {
                    String errorMessage = ev.getMessage();
                    // Keeps the text after the first full-width colon, so "保存失败：数量错误" shows
                    // "数量错误". With no "：", indexOf gives -1, the start becomes 0 and the whole
                    // message is shown. The screen stays open so the user can retry.
                    String errorMess = errorMessage.substring((errorMessage.indexOf("：") + 1), errorMessage.length());
                    Toast.makeText(this, errorMess, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        } else {
            RunTimeManager.getInstance();
            RunTimeManager.setGongniu("xunjian");
            finish();
        }
    }

    /**
     * Copies the asset fields into the form, showing a blank zt as 正常. Any zt other than 正常 or
     * 限期整改 shows a toast and closes the screen.
     */
    private void setDate() {
        jxs_bull.setText(jxsname);
        md_bull.setText(data.ssmendianccname);
        tfdz_bull.setText(data.tfdz);
        zcbm_bull.setText(data.name);
        zcmc_bull.setText(data.zcmc);
        zclx_bull.setText(data.zclx);
        zcsl_bull.setText(data.scsl);
        if (data.zt==null||"".equals(data.zt)){
            zczt_bull_tv.setText("正常");
        }else {
            zczt_bull_tv.setText(data.zt);
        }
        //只有正常或限期整改的资产可以巡检
        if ("正常".equals(data.zt)||"限期整改".equals(data.zt)){
        }else {
            Toast.makeText(this, "该资产"+data.zt+"不可进行此操作", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Reads the asset from the gongniudata extra and the dealer name from the ssjxs extra.
     * onCreate and setDate read data right after this.
     */
    private void initdata() {
        // The pattern puts four spaces between the date part and the time part, and that text is
        // sent as czsj.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");
        //保存系统时间
        operationTime = sdf.format(new Date());
        data = (GongNiuData) getIntent().getSerializableExtra("gongniudata");
        jxsname = getIntent().getStringExtra("ssjxs");
    }

    private void initView() {
        jxs_bull = (TextView) findViewById(R.id.jxs_bull);
        md_bull = (TextView) findViewById(R.id.md_bull);
        tfdz_bull = (TextView) findViewById(R.id.tfdz_bull);
        zcbm_bull = (TextView) findViewById(R.id.zcbm_bull);
        zcmc_bull = (TextView) findViewById(R.id.zcmc_bull);
        zclx_bull = (TextView) findViewById(R.id.zclx_bull);
        // address_tv and bull_address_tv are bound to the same view id, so both refer to one
        // label. The watermark and czdd read it through bull_address_tv.
        address_tv = (TextView) findViewById(R.id.bull_address_tv);
        zczt_bull_tv = (TextView) findViewById(R.id.zczt_bull_tv);
        zcsl_bull = (EditText) findViewById(R.id.zcsl_bull);
        photo_1 = (ImageView) findViewById(R.id.photo_1);
        photo_2 = (ImageView) findViewById(R.id.photo_2);
        photo_3 = (ImageView) findViewById(R.id.photo_3);
        qkms_bull = (EditText) findViewById(R.id.qkms_bull);
        chatmes_menubtn = (ImageView) findViewById(R.id.chatmes_menubtn);
        save_xunjian = (Button) findViewById(R.id.save_xunjian);
        jh_bull_tv = (TextView) findViewById(R.id.jh_bull_tv);
        jh_img = (ImageView) findViewById(R.id.jh_img);
        zczt_img = (ImageView) findViewById(R.id.zczt_img);
        ssscmc_bull_tv = (TextView) findViewById(R.id.ssscmc_bull_tv);
        ssscmc_img = (ImageView) findViewById(R.id.ssscmc_img);
        bull_address_tv = (TextView) findViewById(R.id.bull_address_tv);

        chatmes_menubtn.setOnClickListener(this);
        photo_1.setOnClickListener(this);
        photo_2.setOnClickListener(this);
        photo_3.setOnClickListener(this);
        save_xunjian.setOnClickListener(this);
        zczt_img.setOnClickListener(this);
        zczt_bull_tv.setOnClickListener(this);
        jh_img.setOnClickListener(this);
        jh_bull_tv.setOnClickListener(this);
        ssscmc_bull_tv.setOnClickListener(this);
        ssscmc_img.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //上传图片
        Map<String, String> postMap = new HashMap<String, String>();
        // Upload metadata shared by all three slots; each slot adds imgName below.
        postMap.put("imgType", "jpg");
        postMap.put("imgWidth", "");
        postMap.put("imgHeight", "");
        postMap.put("imgId", "");
        final Gson gson = new Gson();
        final XutilsHttp http = new XutilsHttp(BullXunjianActivity.this);

        // A cancelled or failed capture changes nothing, so the slot keeps its earlier preview and
        // id.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        Uri uriPath = null;
        // Each request code maps to one photo slot. The camera wrote to
        // /ZentaRio/photo/<imagename>.jpg. That file is added to the media store to get a content
        // Uri, mapped back to a file path, watermarked in place, previewed and uploaded. imagename
        // must still hold the name set by the latest takePhoto call.
        if (requestCode == TAKE_PHOTO_1) {
            File photoFile = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + imagename + ".jpg");
            try {
                // insertImage registers the camera file in the media store and returns its content
                // Uri as a string. A missing file throws FileNotFoundException, and the result is
                // dropped.
                uriPath = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), photoFile.getAbsolutePath(), null, null));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            // 添加水印
            String path = shuiyin(getAbsoluteImagePathx(uriPath));
            ImageLoader.getInstance().displayImage("file://" + path, photo_1, Constants.IM_IMAGE_OPTIONS, animateFirstListener);
            postMap.put("imgName", imagename);
            // The upload runs asynchronously. On success img1Id takes the returned imgId; on error
            // or a missing imgId the earlier value stays, so a retake replaces the id only when
            // its upload succeeds.
            http.postImg("uploadImg", gson.toJson(postMap), path, new XutilsHttp.CommonCallback() {
                @Override
                public void result(JSONObject jsonObject) {
                    try {
                        img1Id = jsonObject.getString("imgId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error() {

                }
            });
        } else if (requestCode == TAKE_PHOTO_2) {
            // Same flow as slot 1, shown in photo_2 and writing img2Id.
            File photoFile = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + imagename + ".jpg");
            try {
                uriPath = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), photoFile.getAbsolutePath(), null, null));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            // 添加水印
            String path = shuiyin(getAbsoluteImagePathx(uriPath));
            ImageLoader.getInstance().displayImage("file://" + path, photo_2, Constants.IM_IMAGE_OPTIONS, animateFirstListener);
            postMap.put("imgName", imagename);
            http.postImg("uploadImg", gson.toJson(postMap), path, new XutilsHttp.CommonCallback() {
                @Override
                public void result(JSONObject jsonObject) {
                    try {
                        img2Id = jsonObject.getString("imgId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error() {

                }
            });
        } else if (requestCode == TAKE_PHOTO_3) {
            // Same flow as slot 1, shown in photo_3 and writing img3Id.
            File photoFile = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + imagename + ".jpg");
            try {
                uriPath = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), photoFile.getAbsolutePath(), null, null));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            // 添加水印
            String path = shuiyin(getAbsoluteImagePathx(uriPath));
            ImageLoader.getInstance().displayImage("file://" + path, photo_3, Constants.IM_IMAGE_OPTIONS, animateFirstListener);
            postMap.put("imgName", imagename);
            http.postImg("uploadImg", gson.toJson(postMap), path, new XutilsHttp.CommonCallback() {
                @Override
                public void result(JSONObject jsonObject) {
                    try {
                        img3Id = jsonObject.getString("imgId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error() {

                }
            });
        }
        // Reached after a handled slot, and also when RESULT_OK comes with a request code that
        // matches no slot.
        super.onActivityResult(requestCode, resultCode, data);
    }


    public String getAbsoluteImagePathx(Uri uri) {
        // Reads the DATA column of the first row for the content Uri, which is the file path the
        // media store holds for that image. managedQuery ties the cursor to the activity's
        // lifecycle.
        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(columnIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chatmes_menubtn:
                finish();
                break;
            case R.id.photo_1:
                //添加拍照
                takePhoto(TAKE_PHOTO_1);
                break;
            case R.id.photo_2:
                //添加拍照
                takePhoto(TAKE_PHOTO_2);
                break;
            case R.id.photo_3:
                //添加拍照
                takePhoto(TAKE_PHOTO_3);
                break;
            case R.id.save_xunjian:
                // Save needs a non-empty quantity. After that it only sets isSave and asks for a
                // fresh fix; the location listener does the submit.
                if (TextUtils.isEmpty(zcsl_bull.getText().toString())){
                    Toast.makeText(this, "资产数量不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                isSave = true;
                showWainting("正在定位");
                initLocation();
                break;
            // Each label and its arrow icon open the same popup, anchored at the icon in both
            // cases.
            case R.id.zczt_bull_tv:
                showPopupWindow(zczt_img);
                break;
            case R.id.zczt_img:
                showPopupWindow(zczt_img);
                break;
            case R.id.jh_img:
                showPopupWindowJh(jh_img);
                break;
            case R.id.jh_bull_tv:
                showPopupWindowJh(jh_img);
                break;
            case R.id.ssscmc_bull_tv:
                showPopupWindowSc(ssscmc_img);
                break;
            case R.id.ssscmc_img:
                showPopupWindowSc(ssscmc_img);
                break;
        }
    }

    private void mapList() {
        // Reads every field from the views at save time, so zt, sfjh and sszyscmc are whatever the
        // popups last set. data supplies the dealer, store, asset name and asset id.
        jsonlist = new HashMap<>();
        jsonlist.put("czlx", "巡检");
        jsonlist.put("zt",zczt_bull_tv.getText().toString() );
        jsonlist.put("sl", zcsl_bull.getText().toString());
        jsonlist.put("qkms", qkms_bull.getText().toString());
        jsonlist.put("dyjxs", data.ssjxs);
        jsonlist.put("dymendian", data.ssmendian);
        jsonlist.put("czdd", bull_address_tv.getText().toString());
        jsonlist.put("name", data.name);
        // caozuozb comes from the same fix that triggered this submit, because the listener sets
        // it before calling mapList.
        jsonlist.put("czzb",caozuozb);
        jsonlist.put("czsj",operationTime);
        jsonlist.put("dyyxzc", data.id);
        //上传文件
        if (!"".equals(img1Id)){
            jsonlist.put("xctp1", img1Id);
        }
        if (!"".equals(img2Id)){

            jsonlist.put("xctp2", img2Id);
        }
        if (!"".equals(img3Id)){
            jsonlist.put("xctp3", img3Id);
        }

        //添加是否加挂
        jsonlist.put("sfjh", jh_bull_tv.getText().toString());
        //添加所属专业市场名称
        jsonlist.put("sszyscmc",ssscmc_bull_tv.getText().toString());
    }

    //资产状态PopupWindow
    public void showPopupWindow(View v) {
        // Builds a full-width, focusable popup from popup_role. Setting a background drawable lets
        // a touch outside the popup close it.
        View view = View.inflate(this, R.layout.popup_role, null);
        final PopupWindow popupWindow = new PopupWindow(view, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        ListView popList = (ListView) view.findViewById(R.id.popList);

        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置按钮关闭PopupWindow
        setShowListView(popList, popupWindow);
        // On N and above the popup is placed at x 0 just under the anchor, using the anchor's
        // window position. For example, an anchor at y 600 with height 48 puts the popup at y 648.
        // Older versions use showAsDropDown on the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0 以上按控件在窗口中的位置显示
            int[] a = new int[2];
            v.getLocationInWindow(a);
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, a[1] + v.getHeight());
        } else {
            //7.0以下直接显示在控件下方
            popupWindow.showAsDropDown(v);
        }
    }

    public void setShowListView(ListView popList, final PopupWindow popupWindow) {
        // Replaces mListx with the four status options. The click listener reads mListx when an
        // item is clicked, so opening another popup swaps the list it reads.
        mListx = new ArrayList<String>();
        mListx.add("正常");
        mListx.add("限期整改");
        mListx.add("人为损毁");
        mListx.add("客观损毁");
        mAdapter = new CommonListAdapter(mContext, mListx);
        popList.setAdapter(mAdapter);
        setPopListnener(popList, popupWindow);
    }

    public void setPopListnener(ListView popList, final PopupWindow popupWindow) {
        popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses first, then writes the chosen entry to the status label, which mapList
                // sends as zt.
                popupWindow.dismiss();
                BullXunjianActivity.this.zczt_bull_tv.setText(mListx.get(position).toString()); //在这更新UI界面
            }
        });
    }

    //是否加挂
    public void showPopupWindowJh(View v) {
        // Same layout and placement as the status popup, listing 是 and 否 for 加挂.
        View view = View.inflate(this, R.layout.popup_role, null);
        final PopupWindow popupWindow = new PopupWindow(view, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        ListView popList = (ListView) view.findViewById(R.id.popList);

        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置按钮关闭PopupWindow
        setShowListViewJh(popList, popupWindow);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0 以上按控件在窗口中的位置显示
            int[] a = new int[2];
            v.getLocationInWindow(a);
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, a[1] + v.getHeight());
        } else {
            //7.0以下直接显示在控件下方
            popupWindow.showAsDropDown(v);
        }
    }

    public void setShowListViewJh(ListView popList, final PopupWindow popupWindow) {
        mListx = new ArrayList<String>();
        mListx.add("是");
        mListx.add("否");
        mAdapter = new CommonListAdapter(mContext, mListx);
        popList.setAdapter(mAdapter);
        setPopListnenerJh(popList, popupWindow);
    }

    public void setPopListnenerJh(ListView popList, final PopupWindow popupWindow) {
        popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Writes the choice to jh_bull_tv, which mapList sends as sfjh.
                popupWindow.dismiss();
                BullXunjianActivity.this.jh_bull_tv.setText(mListx.get(position).toString()); //在这更新UI界面
            }
        });
    }

    //所属专业市场名称
    public void showPopupWindowSc(View v) {
        // Same layout and placement as the status popup, listing the market names.
        View view = View.inflate(this, R.layout.popup_role, null);
        final PopupWindow popupWindow = new PopupWindow(view, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        ListView popList = (ListView) view.findViewById(R.id.popList);

        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置按钮关闭PopupWindow
        setShowListViewSc(popList, popupWindow);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0 以上按控件在窗口中的位置显示
            int[] a = new int[2];
            v.getLocationInWindow(a);
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, a[1] + v.getHeight());
        } else {
            //7.0以下直接显示在控件下方
            popupWindow.showAsDropDown(v);
        }
    }

    public void setShowListViewSc(ListView popList, final PopupWindow popupWindow) {
        // Fills the list from marketList. If the market reply has not arrived yet, the list is
        // empty; otherwise 非专业市场 is the first choice.
        mListx = new ArrayList<String>();
        if (marketList != null) {
            for (int i = 0;i<marketList.size();i++){
                mListx.add(marketList.get(i).getZyscmc());
            }
        }
        mAdapter = new CommonListAdapter(mContext, mListx);
        popList.setAdapter(mAdapter);
        setPopListnenerSc(popList, popupWindow);
    }

    public void setPopListnenerSc(ListView popList, final PopupWindow popupWindow) {
        popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Writes the choice to ssscmc_bull_tv, which mapList sends as sszyscmc.
                popupWindow.dismiss();
                BullXunjianActivity.this.ssscmc_bull_tv.setText(mListx.get(position).toString()); //在这更新UI界面
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_bull_xunjian;
    }


    @Override
    public void register() {
        // Subscribes to EventEngine so the onEventMainThread handlers receive events. unRegister
        // in onDestroy undoes this.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegister();
        // Also removes the location listener, so a late fix does not update this finished screen.
        LocationManager.getInstance().unregisterlistener(mListener);
    }

    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only a non-null location whose type is not 167 or a network, criteria or offline
            // failure type is handled as a fix. For other non-null results the toast shows the type
            // code. Any result that is not a fix ends a pending save.
            if (!LocationManager.isFailed(location)) {
                // A latitude whose text equals the text of Double.MIN_VALUE is treated as no fix:
                // updates stop and the permission hint is shown.
                if ("4.9E-324".equals(String.valueOf(location.getLatitude()))) {
                    if ("en".equals(mEns)) {
                        showToast("The location failed. Check that the location permission is open");
                    } else {

                        showToast("定位失败，请查看位置权限是否打开");
                    }
                    LocationManager.getInstance().stopRequestLocal();
                    if (isSave) {
                        dismissWainting();
                        isSave = false;
                    }
                    return;
                }
                // Keeps the fix, stops further updates and writes the fix's address into the label
                // used by the watermark and by czdd.
                lastDBLocation = location;
                LocationManager.getInstance().stopRequestLocal();
                LocationManager.log(lastDBLocation);
                refreshTvAddress();
                LatLng fromLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                String dzzb = data.tfzb;
                caozuozb=location.getLongitude()+","+location.getLatitude();

                // tfzb is read as "longitude,latitude", with the text before the comma as
                // longitude. For example, "116.40,39.90" gives tolatLng (39.90, 116.40). If tfzb
                // is null or not in that form, the exception is caught and any part not yet parsed
                // stays 0.
                double tozb0 = 0;
                double tozb1 = 0;
                try {
                    tozb1 = Double.valueOf(dzzb.substring(0, dzzb.indexOf(",")));
                    tozb0 = Double.valueOf(dzzb.substring(dzzb.indexOf(",") + 1, dzzb.length()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tolatLng = new LatLng(tozb0, tozb1);
                // This call only updates wubai.
                getDistance_km(fromLatLng, tolatLng);
                // Only a save click leads to a submit; the fix requested in onCreate ends here.
                if (isSave){
                    dismissWainting();
                    mapList();
                    sendDate();
                    isSave = false;
                }
            } else {
                if (location != null) {
                    if ("en".equals(mEns)) {
                        showToast("Location failed, please try again!:" + location.getLocType());
                    } else {
                        showToast("定位失败，请重试! 错误码:" + location.getLocType());
                    }
                }
                if (isSave) {
                    dismissWainting();
                    isSave = false;
                }
            }
        }
    };

    private double getDistance_km(LatLng p1LatLng, LatLng p2LatLng) {
        // Floors the distance and sets wubai from it. For example, 499.7 floors to 499 and gives
        // false, while 500.2 floors to 500 and gives true.
        double distance = DistanceUtil.getDistance(p1LatLng, p2LatLng);
        distance = Math.floor(distance);
        if (distance>=500) {
            wubai = true;
        } else {
            wubai = false;
        }
        return distance;
    }

    private void refreshTvAddress() {
        // Shows the detailed address of lastDBLocation, or a placeholder in the current language
        // when there is no fix yet.
        if (lastDBLocation != null) {
            bull_address_tv.setText(LocationManager.getDetailAddr(lastDBLocation, false));
        } else {
            if ("en".equals(mEns)) {
                bull_address_tv.setText("Is positioning.....");
            } else {
                bull_address_tv.setText("正在定位.....");
            }
        }
    }

    public void takePhoto(final int code) {
        // Needs mounted external storage, creates /ZentaRio/photo if it is missing and names the
        // file from the current time. It then launches the camera with that file as output, and
        // the result arrives in onActivityResult under the given code.
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            Tools.showInfo(mContext, "请插入SD卡");
            return;
        }
        File path = new File(Environment.getExternalStorageDirectory()+"/ZentaRio/photo/");
        if (!path.exists()) {
            path.mkdirs();
        }
        long currentTime2 = System.currentTimeMillis();
        imagename = Tools.getTimeName(currentTime2);
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File out = new File(path, imagename + ".jpg");
        filePaths = Environment.getExternalStorageDirectory() + "/ZentaRio/photo/";
        String convertFilePath = filePaths + "/" + imagename + ".jpg";
        Uri uri;
        //判断版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){   //如果在Android7.0以上,使用FileProvider获取Uri
            uri = FileProvider.getUriForFile(this,AppUtil.getFileProviderAuthority(this), new File(convertFilePath));
        }else {    //否则使用Uri.fromFile(file)方法获取Uri
            uri = Uri.fromFile(out);

        }
        imageCaptureIntent.putExtra("orientation", 0);
        //指定拍照输出的Uri
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        startActivityForResult(imageCaptureIntent, code);
    }


    /**
     * 添加水印
     *
     * @param fileName
     */
    private String shuiyin(String fileName) {
        // Loads the image at fileName and draws the user, the current time and the address label
        // in white. The result is written over /ZentaRio/photo/<imagename>.jpg, and that path is
        // returned whatever fileName was.
        Bitmap bitmap = ImageUtil.getDiskBitmap(fileName);
        String user = UserManager.getManager().getUser().userName;
        String byPeople = "By" + user;
        // This local data hides the GongNiuData field for the rest of the method.
        String data = Tools.getTime2(System.currentTimeMillis());
        String timeAddress = bull_address_tv.getText().toString();
        Bitmap bitmapPeople = ImageUtil.drawTextToLeftBottom(this, bitmap, byPeople, 100, Color.WHITE, 20, 240);
        Bitmap bitmapTime = ImageUtil.drawTextToLeftBottom(this, bitmapPeople, data, 100, Color.WHITE, 20, 170);
        Bitmap bitmapMapAddress = ImageUtil.drawTextToLeftBottom(this, bitmapTime, "", 40, Color.WHITE, 20, 95);
        // 处理地址：等到20个字符时换行
        String address = "";
        Bitmap newBitmap = null;
        // A 25-character address draws characters 0–19 with a last argument of 100 and characters
        // 20–24 with 30. An address of 20 characters or fewer is drawn once, with 30.
        if (timeAddress.length() > 20) {
            address = timeAddress.substring(0, 20);
            String address1 = timeAddress.substring(20, timeAddress.length());
            newBitmap = ImageUtil.drawTextToLeftBottom(this, ImageUtil.drawTextToLeftBottom(this, bitmapMapAddress, address, 100, Color.WHITE, 20, 100), address1, 100, Color.WHITE, 20, 30);
        } else {
            address = timeAddress;
            newBitmap = ImageUtil.drawTextToLeftBottom(this, bitmapMapAddress, address, 100, Color.WHITE, 20, 30);
        }
        String path = Environment.getExternalStorageDirectory() + "/ZentaRio/photo";
        String fname = imagename + ".jpg";
        savePhotoToSDCard(path, fname, newBitmap);
        return Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + imagename + ".jpg";
    }

    /**
     * 保存方法
     */
    public void savePhotoToSDCard(String path, String photoName, Bitmap photoBitmap) {
        // Returns without writing when external storage is not mounted.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return;
        }
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File photoFile = new File(path, photoName);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(photoFile);
                if (photoBitmap != null) {
                    // Writes JPEG at quality 50 over any existing file of that name. The stream is
                    // also closed in finally, and exceptions are caught here, so the method
                    // returns normally either way.
                    if (photoBitmap.compress(Bitmap.CompressFormat.JPEG, 50,
                            fileOutputStream)) {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }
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

    @Override
    public void inquireMarketList(BaseListEntity<MarketBean> result) {
        // Keeps the reply list and inserts a 非专业市场 entry at index 0, so it is the first market
        // choice. The list is changed in place.
        marketList = result.getData();
        MarketBean marketBean = new MarketBean();
        marketBean.setZyscmc("非专业市场");

        marketList.add(0,marketBean);
    }

}
