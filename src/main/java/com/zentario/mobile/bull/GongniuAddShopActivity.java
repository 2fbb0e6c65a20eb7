/*
 * Screen that creates a record of object mendian. It locates the device on a Baidu map, fills in
 * the address from that fix, and lets the user pick an entry from a list fetched from Account at
 * startup. init runs mapShow, initData and register in that order. The location callback supplies
 * the coordinates and region names that save later sends, and the list event decides whether
 * tapping tv_jxs opens a picker or a notice. save checks the required fields, posts a one-element
 * JSON array as an insert request, and closes the screen once the server answers.
 */
package com.zentario.mobile.bull;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.mobile.R;
import com.zentario.mobile.bull.utils.LocalUtil;
import com.zentario.mobile.dao.BullXiangGuanDao;
import com.zentario.mobile.dao.impl.BullXiangGuanImpl;
import com.zentario.mobile.dialog.BullListDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.entity.BullJxsNewJob;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.torrimex.utils.UtilsShowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GongniuAddShopActivity extends BaseActivity implements View.OnClickListener, IEventLife, BullListDialog.ChangeListener {
    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.save)
    Button save;
    @Bind(R.id.et_shop_name)
    EditText etShopName;
    @Bind(R.id.tv_pro)
    TextView tvPro;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_qu)
    TextView tvQu;
    @Bind(R.id.et_persion_name)
    EditText etPersionName;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.et_address)
    TextView etAddress;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.tv_jxs)
    TextView tv_jxs;
    /**
     * Map taken from mapView in mapShow; the location callback uses it to show the fix and center
     * on it.
     */
    BaiduMap baiduMap;
    /**
     * Longitude then latitude, comma separated, set by the location callback; save refuses to send
     * while it is null.
     */
    String jw;
    private UtilsShowDialog showDialog;
    MakeTureDialog makeTureDialog;
    BullListDialog changeDialog;
    /**
     * proName, cityName and quName come from the location fix and are sent as sf, cs and xq;
     * address holds the same text put into etAddress.
     */
    String proName, quName, cityName, id, proId, cityId, quId, name, address;
    private BullXiangGuanDao bullDao;
    /**
     * Id of the chosen entry, set from the intent extras or by changeJxs from the picker; save
     * stops while it is null.
     */
    String jxsId;

    /**
     * True only after an event delivers a non-empty list; until then, tapping tv_jxs shows the
     * notice dialog.
     */
    private boolean haveJxs = false;
    private List<BullJxsNewJob> listJxs = new ArrayList<BullJxsNewJob>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_gongniu_add_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields stay null until this bind runs, so code that touches views must come
        // after it.
        ButterKnife.bind(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // mapShow runs first because it needs mapView; register follows initData.
        super.init(savedInstanceState);
        mapShow();
        initData();
        register();
    }

    private void initData() {
        showDialog = new UtilsShowDialog(this);
        makeTureDialog = new MakeTureDialog(this, R.style.DialogLoadingTheme);
        changeDialog = new BullListDialog(this, R.style.DialogLoadingTheme, this);
        bullDao = new BullXiangGuanImpl();
        BeauEventList.BullJxsEvent jxsEvent = new BeauEventList.BullJxsEvent();
        // The jxsEvent passed here is the event type that onEventMainThread receives.
        bullDao.BullgetJxs("Account", "", "khmc,name", jxsEvent);
        // When the title extra matches this literal, the name and id extras preselect the entry,
        // so save can proceed without the picker.
        if ("经销商".equals(getIntent().getStringExtra("title"))) {
            tv_jxs.setText(getIntent().getStringExtra("name"));
            jxsId = getIntent().getStringExtra("id");
            Log.d("---", getIntent().getStringExtra("name") + getIntent().getStringExtra("id") + "--");
        }
    }

    /**
     * Replaces listJxs with the event's data; a null or empty list leaves haveJxs false.
     */
    public void onEventMainThread(BeauEventList.BullJxsEvent jxsEvent) {
        listJxs = jxsEvent.getData();
        if (listJxs != null && listJxs.size() != 0) {
            haveJxs = true;
        } else {
            haveJxs = false;
        }
    }

    @OnClick({R.id.back, R.id.save,R.id.tv_jxs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jxs:
                if (haveJxs) {
                    // The dialog is shown before its data is set, and the user's choice comes back
                    // through changeJxs.
                    changeDialog.show();
                    changeDialog.setDataJXS(listJxs);
                } else {
                    makeTureDialog.show();
                    makeTureDialog.setTitle("没有适合的经销商");
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.save:
                save();
                break;
        }
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Sets up the map, then asks LocalUtil for a location; the callback centers the map on the fix
     * and stores the coordinates, region names and address that save uses.
     */
    private void mapShow() {
        baiduMap = this.mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        LocalUtil localUtil = new LocalUtil();
        localUtil.getLoc(this, new LocalUtil.Res() {
            @Override
            public void getLoc(BDLocation bdLocation) {
                MyLocationData.Builder locationData = new MyLocationData.Builder();
                locationData.latitude(bdLocation.getLatitude());
                locationData.longitude(bdLocation.getLongitude());
                MyLocationData myLocationData = locationData.build();
                baiduMap.setMyLocationData(myLocationData);
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
                baiduMap.animateMapStatus(update);
                // Example: longitude 116.4 and latitude 39.9 give "116.4,39.9".
                jw = bdLocation.getLongitude() + "," + bdLocation.getLatitude();
                // Province, city, district, street and location description are joined with no
                // separator between them.
                address = bdLocation.getProvince() + bdLocation.getCity() + bdLocation.getDistrict() + bdLocation.getStreet() + bdLocation.getLocationDescribe();
                proName = bdLocation.getProvince();
                cityName = bdLocation.getCity();
                quName = bdLocation.getDistrict();
                etAddress.setText(bdLocation.getProvince() + bdLocation.getCity() + bdLocation.getDistrict() + bdLocation.getStreet() + bdLocation.getLocationDescribe());

            }
        });
        // Without this, a drag on the map's first child could be taken by the enclosing
        // ScrollView; the listener blocks that until the finger lifts.
        mapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // 允许ScrollView截断点击事件，ScrollView可滑动
                        scrollView.requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        // 不允许ScrollView截断点击事件，点击事件由子View处理
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        break;
                }
                // Returning false leaves the event for the map to handle as usual.
                return false;
            }
        });



    }

    /**
     * Reads the form and stops with a toast at the first missing required value; otherwise it
     * posts one record and disables save until the request ends.
     */
    private void save() {
        String name = etShopName.getText().toString();
        String persionName = etPersionName.getText().toString();
        String tel = etTel.getText().toString();
        String mdAddress = etAddress.getText().toString();
        String remark = etRemark.getText().toString();
        // Name, contact person and phone must be non-empty; the address and remark are not
        // checked, and an empty remark is not sent.
        if ("".equals(name)) {
            Toast.makeText(this, "门店名称不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if ("".equals(persionName)) {
            Toast.makeText(this, "门店负责人不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if ("".equals(tel)) {
            Toast.makeText(this, "联系电话不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (jxsId == null) {
            Toast.makeText(this, "请选择经销商", Toast.LENGTH_LONG).show();
            return;
        }
        Map<String,Object> map = new HashMap<>();

        map.put("name",name);
        map.put("mdfzr", persionName);
        map.put("lxdh",tel);
        map.put("mddz", mdAddress);
        map.put("sf",proName);
        map.put("cs",cityName);
        map.put("xq",quName);
        map.put("dyjxs",jxsId);
        map.put("zt","正常");
        map.put("spzt","草稿");
        map.put("mddz",mdAddress);

        // jw is null before any location callback, and 4.9E-324 is how Java prints
        // Double.MIN_VALUE, so a fix with both coordinates at that value is rejected too.
        if(jw == null || "4.9E-324,4.9E-324".equals(jw)){
            Toast.makeText(GongniuAddShopActivity.this, "定位信息出错，请重新定位", Toast.LENGTH_SHORT).show();
            return;
        }else {
            map.put("dzzb", jw);
        }

        if(!"".equals(remark)){
            map.put("bz",remark);
        }
        String dataJson  = new Gson().toJson(map);
        // The insert body is a JSON array holding this single object.
        String data = "[" + dataJson +"]";

        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "insert");
        params.addBodyParameter("objectApiName", "mendian");
        params.addBodyParameter("data", data);
        Log.d("---data",data);
        // Disabled before the request so repeat taps cannot send a second insert; only the failure
        // path enables it again, since success closes the screen.
        save.setEnabled(false);
        showDialog.onShowLoadingDialog(getString(R.string.nowjiazai));
        http.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                save.setEnabled(true);
                showDialog.onDismissLoadingDialog();
                Toast.makeText(GongniuAddShopActivity.this, "新建门店出错", Toast.LENGTH_SHORT).show();
                Log.d("---resError-------------------------",s);
            }


            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.d("---res", responseInfo.result);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // getString throws if result or returnInfo is missing, which lands in the
                    // catch and shows the error toast.
                    String res = jsonObject.getString("result");
                    String message = jsonObject.getString("returnInfo");
                    if (res.equals("true")) {
                        RunTimeManager.getInstance();
                        RunTimeManager.setGongniu("gnmd");
                    } else {
                        String msg;
                        // Shows only the text after the first full-width colon; for "E1：name
                        // taken" the toast reads "name taken", and without that colon the whole
                        // message is shown.
                        if (message.indexOf("：") != -1) {
                            int index = message.indexOf("：") + 1;
                            msg = message.substring(index, message.length());
                        } else {
                            msg = message;
                        }
                        Toast.makeText(GongniuAddShopActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(GongniuAddShopActivity.this, "新建门店出错", Toast.LENGTH_SHORT).show();

                }
                // Runs after any server reply, whether accepted, refused or unparseable, so the
                // screen closes in every case that reaches onSuccess.
                showDialog.onDismissLoadingDialog();
                finish();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView needs the activity's lifecycle calls forwarded to it, here and in onResume and
        // onPause.
        mapView.onDestroy();
        // Stops event delivery, so no list event reaches this activity after it is destroyed.
        unRegister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void changeJxs(String name, String id) {
        tv_jxs.setText(name);
        jxsId = id;
    }

    @Override
    public void changeGzlx(String gzlx) {

    }

    @Override
    public void changeMd(String name, String id) {

    }




}
