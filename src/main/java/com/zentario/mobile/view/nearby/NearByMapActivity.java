/*
 * Finds leads, customers and other records near the device and shows them either as numbered map
 * markers or as a list. It can also switch to a company keyword search, whose results are narrowed
 * to names with no matching lead or account. Set-up reads the guide flags and configures a
 * location client; its first location update centres the map and requests nearby records, and the
 * distance and object popups, the filter screen and the refresh button issue further requests.
 * Answers come back through EventEngine as onEventMainThread callbacks, which redraw the map or
 * the list from the shared fields lists and nearComlists. The mode is held in isMap and
 * isNearByCom, and objects and distances hold the current request filters.
 */
package com.zentario.mobile.view.nearby;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.NearByUtil;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NearByListAdapter;
import com.zentario.mobile.adapter.NearByListTianAdapter;
import com.zentario.mobile.dao.CallLogDao;
import com.zentario.mobile.dao.impl.CallLogDaoImpl;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.dialog.NearBYCompanyChangeDialog;
import com.zentario.mobile.dialog.NearByPopupwindow;
import com.zentario.mobile.entity.NearByFilterEntity;
import com.zentario.mobile.entity.TianYanEntity;
import com.zentario.mobile.entity.TwoOb;
import com.zentario.mobile.entity.map.NearByMapInfo;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.NearByMapScreenActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.ParseException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearByMapActivity extends BaseActivity implements View.OnClickListener, NearByPopupwindow.onItemPopupClick, IEventLife {

    /**
     * Static, so the map-or-list mode outlives this instance. listtomap sets it true and maptolist
     * sets it false; onClick and the nearby-records callback read it to decide which view to
     * toggle or refresh.
     */
    public static boolean isMap = true;
    @Bind(R.id.near_by_back_iv)
    ImageView nearByBackIv;
    @Bind(R.id.near_by_list_iv)
    ImageView nearByListIv;
    @Bind(R.id.near_by_title_long_tv)
    TextView nearByTitleLongTv;
    @Bind(R.id.near_by_title_long_iv)
    ImageView nearByTitleLongIv;
    @Bind(R.id.near_by_title_long_layout)
    LinearLayout nearByTitleLongLayout;
    @Bind(R.id.near_by_title_lei_tv)
    TextView nearByTitleLeiTv;
    @Bind(R.id.near_by_title_lei_iv)
    ImageView nearByTitleLeiIv;
    @Bind(R.id.near_by_title_lei_layout)
    LinearLayout nearByTitleLeiLayout;
    @Bind(R.id.near_by_map_top_layout)
    RelativeLayout nearByMapTopLayout;
    @Bind(R.id.near_by_top_line)
    View nearByTopLine;
    @Bind(R.id.near_by_location_tv)
    TextView nearByLocationTv;
    @Bind(R.id.near_by_refresh_iv)
    ImageView nearByRefreshIv;
    @Bind(R.id.near_by_number_tv)
    TextView nearByNumberTv;
    @Bind(R.id.near_by_map)
    MapView nearByMap;
    @Bind(R.id.near_by_list)
    ListView nearByList;
    @Bind(R.id.near_by_custom_name_tv)
    TextView nearByCustomNameTv;
    @Bind(R.id.near_by_custom_long_tv)
    TextView nearByCustomLongTv;
    @Bind(R.id.near_by_detail_layout)
    LinearLayout nearByDetailLayout;
    @Bind(R.id.near_by_route_layout)
    LinearLayout nearByRouteLayout;
    @Bind(R.id.near_by_custom_layout)
    LinearLayout nearByCustomLayout;
    @Bind(R.id.near_by_map_all)
    LinearLayout nearByMapAll;
    @Bind(R.id.near_by_long_tv)
    TextView nearByLongTv;
    @Bind(R.id.near_by_object_tv)
    TextView nearByObjectTv;
    @Bind(R.id.near_by_bottom_screen)
    LinearLayout nearByBottomScreen;//筛选
    @Bind(R.id.near_by_nodata_layout)
    LinearLayout nearByNoData;
    @Bind(R.id.near_by_yindao1)
    RelativeLayout nearByYindao1;
    @Bind(R.id.near_by_yindao2)
    RelativeLayout nearByYindao2;
    /**
     * Read once when the activity is constructed. onItemPopupClick compares it with "en" to decide
     * whether the object label gets a prefix.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private NearByListAdapter adapter;
    private BaiduMap baiduMap;//百度地图
    private LocationClient locationClient;//定位
    /**
     * Latitude, longitude, accuracy and heading hold 0 until the first location update. They are
     * rewritten on each update or heading change, and getNearbyData sends the latitude and
     * longitude as strings.
     */
    private double mCurrentLantitude;
    private double mCurrentLongitude;
    private float mCurrentAccracy;
    private float mXDirection;//方向
    private MyOrientationListener myOrientationListener;
    private LatLng tolatLng;
    private BitmapDescriptor mCurrentMarker;
    private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    /**
     * Set true in initView and cleared by the first location update. As a result, only that update
     * writes the address text, recentres the map and requests nearby records.
     */
    private boolean firstLocation;//是否第一次定位
    private Bitmap bitmap;
    private Bitmap selectBitmap;//选中的图标
    private BitmapDescriptor bitmapDescriptor;
    private BitmapDescriptor bitmapDescriptorSelect;
    private String addressNow;//当前地址
    private NearByPopupwindow popupdis;
    private NearByPopupwindow popupobj;
    /**
     * Holds 1 when the distance popup was opened last and 2 for the object popup. changeAnima uses
     * it to pick which arrow to animate back.
     */
    private int marks;//用来控制popwimdow是第几个
    /**
     * Replaced as a whole by each nearby-records answer. Marker order, marker numbers and list
     * positions all follow its indices.
     */
    private List<NearByMapInfo.NearByMapInfo2> lists = new ArrayList<>();
    /**
     * Filled from the bundled JSON asset by jiexiJson and handed to the filter screen.
     */
    private List<NearByFilterEntity> onelist = new ArrayList<>();//为了筛选数据
    /**
     * Set from the filter screen's result and joined into the company search keyword.
     */
    private String oneName;
    private String twoName;
    /**
     * The current request filters: an object code and a radius in metres, both as strings. The
     * defaults match the near_by_ob3 and near_by_3km choices in onItemPopupClick.
     */
    private String objects = "001";
    private String distances = "3000";
    private CallLogLoadingDialog loadingDialog;
    /**
     * Id of the highlighted marker's record. The detail button opens it.
     */
    private String comIds;
    private NearBYCompanyChangeDialog changeDialog;
    /**
     * Address of the current location after Tools.subAddress. It is appended to the company search
     * keyword.
     */
    private String addressSub;//截取的当前位置
    /**
     * Company search results. The lead/account checks remove matches from this list in place, so
     * num indexes a list that shrinks as the checks run.
     */
    private List<TianYanEntity.DataBean> nearComlists = new ArrayList<>();
    /**
     * True while in company search mode. It decides which list item clicks read from, what refresh
     * re-requests, and whether a distance change fetches nearby records.
     */
    private boolean isNearByCom = false;
    private NearByListTianAdapter adapterTian;
    /**
     * Guide flags read from preferences. Both default to true when no value is stored.
     */
    private boolean isFirst = true;
    private boolean isFirstList = true;
    SharedPreferences yindaoShare;
    /**
     * Position of the latest location update, used as the far end of every distance. It is null
     * until the first update arrives.
     */
    private LatLng formlatLng;//当前位置坐标
    /**
     * Set true after a marker click. While it is set, addInfosOverlay leaves record 0
     * unhighlighted, so the clicked marker stays the only selected one. Any popup choice resets
     * it.
     */
    private boolean isSelect = false;

    private BeauPresenter.FilterCondition mFilterCondition = null;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    /**
     * Index of the company being checked and the object type being queried for it. Both are
     * carried between getLead and its answer.
     */
    private int num = 0;
    private String objectIds = "lead";

    @Override
    public int getLayoutId() {
        return R.layout.activity_nearby_map;
    }

    /**
     * register runs first so the event callbacks are listening before any answer can arrive.
     * initView must come before initLister because the listeners attach to the map and popups it
     * creates. listtomap then puts the screen in map mode.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        register();
        initView();
        initLister();
        jiexiJson();
        listtomap();
    }

    private CallLogDao callLogDao;

    /**
     * Creates the dialogs, popups, adapters and marker bitmap, sets the map zoom and configures
     * the location client. The client itself is only started in onStart.
     */
    private void initView() {
        mFilterCondition = new BeauPresenter.FilterCondition();
        loadingDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        changeDialog = new NearBYCompanyChangeDialog(this, R.style.DialogLoadingTheme);
        // This file holds only the two guide flags.
        yindaoShare = getSharedPreferences("NearByYinDao", MODE_PRIVATE);
        isFirst = yindaoShare.getBoolean("IsFirst", true);
        callLogDao = new CallLogDaoImpl();
        popupdis = new NearByPopupwindow(this, 1);
        popupobj = new NearByPopupwindow(this, 2);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nearby_positionicon);
        adapter = new NearByListAdapter(this);
        adapterTian = new NearByListTianAdapter(this);
        nearByList.setAdapter(adapter);
        baiduMap = nearByMap.getMap();
        MapStatusUpdate mapStatusUpdate;
        // Zoom level 15 is set before any location arrives, so the first update only moves the
        // centre, not the scale.
        mapStatusUpdate = MapStatusUpdateFactory.zoomTo(15.0f);
        baiduMap.setMapStatus(mapStatusUpdate);
        locationClient = new LocationClient(this);
        firstLocation = true;
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位方式
        option.setOpenGps(true);
        // Location updates are requested in bd09ll coordinates every 1000 ms with full address
        // data. The listener therefore fires about once a second, and getAddrStr can be read.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setAddrType("all");
        locationClient.setLocOption(option);
        // When isFirst is set, the first guide overlay is shown; otherwise both overlays are
        // hidden. The second overlay is only made visible from onClick, on the first switch to the
        // list.
        if (isFirst) {
            nearByYindao1.setVisibility(View.VISIBLE);
        } else {
            nearByYindao1.setVisibility(View.GONE);
            nearByYindao2.setVisibility(View.GONE);
        }
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // onDestroy sets nearByMap to null, so location updates that arrive after
                // destruction are dropped here.
                if (location != null && nearByMap != null) {
                    mCurrentAccracy = location.getRadius();
                    mCurrentLantitude = location.getLatitude();
                    mCurrentLongitude = location.getLongitude();
                    addressNow = location.getAddrStr();
                    // When the trimmed address contains the literal checked below, its first two
                    // characters are removed before it is used as a search term.
                    addressSub = Tools.subAddress(addressNow);
                    if (addressSub != null && addressSub.contains("中国")) {
                        addressSub = addressSub.substring(2);
                    }
                    // Each location update moves the position marker and sets its direction. The
                    // marker configuration is rebuilt with the same mode and icon every time.
                    formlatLng = new LatLng(mCurrentLantitude, mCurrentLongitude);
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(mCurrentAccracy)
                            .direction(mXDirection)
                            .latitude(mCurrentLantitude)
                            .longitude(mCurrentLongitude)
                            .build();
                    baiduMap.setMyLocationData(locData);
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.nearby_personalposition);
                    MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true, bitmapDescriptor);
                    baiduMap.setMyLocationConfigeration(config);
                    // Only the first update formats the address label, recentres the map on the
                    // location and fetches nearby records. Later updates just move the position
                    // marker.
                    if (firstLocation) {
                        addressNow = String.format(getResources().getString(R.string.near_by_now_location), addressNow);
                        nearByLocationTv.setText(addressNow);
                        firstLocation = false;
                        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
                        baiduMap.animateMapStatus(msu);
                        getNearbyData();
                    }
                }
            }
        });
    }

    /**
     * Each heading change republishes the last known location with the new direction, so the
     * position arrow turns without waiting for the next location update. The listener is created
     * here, then started and stopped in onStart and onStop.
     */
    private void initOritationListener() {
        myOrientationListener = new MyOrientationListener(getApplicationContext());
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mXDirection = x;
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(mCurrentAccracy)
                        .direction(mXDirection)
                        .latitude(mCurrentLantitude)
                        .longitude(mCurrentLongitude)
                        .build();
                baiduMap.setMyLocationData(locData);
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.nearby_personalposition);
                MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true, bitmapDescriptor);
                baiduMap.setMyLocationConfigeration(config);
            }
        });
    }


    private void initLister() {
        nearByTitleLongLayout.setOnClickListener(this);
        nearByTitleLeiLayout.setOnClickListener(this);
        nearByBackIv.setOnClickListener(this);
        nearByListIv.setOnClickListener(this);
        nearByDetailLayout.setOnClickListener(this);
        nearByRouteLayout.setOnClickListener(this);
        nearByBottomScreen.setOnClickListener(this);
        nearByRefreshIv.setOnClickListener(this);
        nearByYindao1.setOnClickListener(this);
        nearByYindao2.setOnClickListener(this);
        nearByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same ListView shows two different adapters. In record mode the position
                // indexes lists; in company mode it indexes nearComlists. For this to work,
                // isNearByCom must match the adapter currently set.
                if (!isNearByCom) {
                    Intent intent = new Intent(NearByMapActivity.this, BeauInfoActivity.class);
                    intent.putExtra("web", lists.get(position).getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(NearByMapActivity.this, NearByCompanyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", (Serializable) nearComlists.get(position));
                    intent.putExtra("databundle", bundle);
                    startActivity(intent);
                }
            }
        });
        initOritationListener();
        setMarkerClick();
    }

    @Override
    public void onClick(View v) {
        // Each branch compares v with one bound view. Because the views are distinct, the clicked
        // view matches at most one branch.
        if (v == nearByTitleLongLayout) {
            if (popupdis.isShowing()) {
                popupdis.dismiss();
            } else {
                marks = 1;
                NearByUtil.startPropertyAnim(nearByTitleLongIv);
                // The popup's anchor x is the centre of the distance title: the back icon's width
                // plus half the title's width. For example, 100 + 200/2 = 200 px.
                popupdis.showPopupWindow(nearByMapAll, nearByBackIv.getWidth() + (nearByTitleLongLayout.getWidth() / 2), nearByMapTopLayout, NearByUtil.getStatusBarHeight(this));
            }
        }
        if (v == nearByTitleLeiLayout) {
            if (popupobj.isShowing()) {
                popupobj.dismiss();
            } else {
                marks = 2;
                NearByUtil.startPropertyAnim(nearByTitleLeiIv);
                // For the object title, the whole distance title width is added as well. For
                // example, 100 + 200 + 160/2 = 380 px.
                popupobj.showPopupWindow(nearByMapAll, nearByBackIv.getWidth() + nearByTitleLongLayout.getWidth() + (nearByTitleLeiLayout.getWidth() / 2), nearByMapTopLayout, NearByUtil.getStatusBarHeight(this));
                popupobj.setDataToView();
            }
        }
        if (v == nearByBackIv) {
            finish();
        }
        if (v == nearByListIv) {
            // On the first switch to the list, the second guide is shown instead. Clicking that
            // guide then performs the switch and stores its flag.
            if (isMap) {
                isFirstList = yindaoShare.getBoolean("isFirstList", true);
                if (isFirstList) {
                    nearByYindao2.setVisibility(View.VISIBLE);
                } else {
                    maptolist();
                    setListParger();
                    nearByBottomScreen.setVisibility(View.GONE);
                }
            } else {
                // In company mode the map is not restored; a dialog is shown instead.
                if (!isNearByCom) {
                    listtomap();
                    addInfosOverlay();
                } else {
                    changeDialog.show();
                }

            }
        }
        if (v == nearByDetailLayout) {
            Intent intent = new Intent(this, BeauInfoActivity.class);
            intent.putExtra("web", comIds);
            startActivity(intent);
        }
        if (v == nearByRouteLayout) {
            // tolatLng is the highlighted marker's position, set by addInfosOverlay or by a marker
            // click. The Baidu map app is tried first, then the second map app's package, and if
            // neither is installed a toast is shown.
            if (NearByUtil.isInstallByRead("com.baidu.BaiduMap")) {
                NearByUtil.startBaiduMap(tolatLng.latitude + "", tolatLng.longitude + "", this);
            } else if (NearByUtil.isInstallByRead("com.autonavi.minimap")) {
                NearByUtil.startGaode(tolatLng.latitude + "", tolatLng.longitude + "", this);
            } else {
                Toast.makeText(this, R.string.gaodemaptoast, Toast.LENGTH_SHORT).show();
            }
        }
        if (v == nearByBottomScreen) {
            // The parsed filter tree goes to the filter screen, and its answer returns through
            // onActivityResult.
            Intent intent = new Intent(this, NearByMapScreenActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) onelist);
            intent.putExtra("bundata", bundle);
            startActivityForResult(intent, 1008);
        }
        if (v == nearByRefreshIv) {
            // Refresh repeats whichever request the current mode uses.
            if (isNearByCom) {
                getTianyanData();
            } else {
                getNearbyData();
            }
        }
        if (v == nearByYindao1) {
            // Each guide click writes its flag with commit, which is synchronous, so the flag is
            // stored by the time the overlay hides.
            SharedPreferences.Editor editor = yindaoShare.edit();
            editor.putBoolean("IsFirst", false);
            editor.commit();
            nearByYindao1.setVisibility(View.GONE);
        }
        if (v == nearByYindao2) {
            nearByYindao2.setVisibility(View.GONE);
            SharedPreferences.Editor editor = yindaoShare.edit();
            editor.putBoolean("isFirstList", false);
            editor.commit();
            maptolist();
            setListParger();
            nearByBottomScreen.setVisibility(View.GONE);
        }
    }

    /**
     * Only toggles visibility and the mode icon. The caller redraws markers through
     * addInfosOverlay.
     */
    private void listtomap() {
        nearByListIv.setImageResource(R.drawable.nearby_listlookover);
        nearByList.setVisibility(View.GONE);
        nearByNoData.setVisibility(View.GONE);
        nearByMap.setVisibility(View.VISIBLE);
        nearByBottomScreen.setVisibility(View.GONE);
        isMap = true;
    }

    /**
     * Shows the list but does not fill it. Callers follow it with setListParger or a company
     * search.
     */
    private void maptolist() {
        nearByListIv.setImageResource(R.drawable.nearby_maplookover);
        nearByCustomLayout.setVisibility(View.GONE);
        nearByMap.setVisibility(View.GONE);
        nearByList.setVisibility(View.VISIBLE);
        isMap = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK answer, whatever its request code, stores the two chosen names and starts
        // a company search.
        if (resultCode == RESULT_OK) {
            oneName = data.getStringExtra("onename");
            twoName = data.getStringExtra("twoname");
            getTianyanData();
        }
    }

    @Override
    public void onItemPopupClick(int selectId, int marks) {
        // Every popup choice hides the highlighted card and clears isSelect, so the next overlay
        // draw highlights record 0 again. The marks parameter, not the field, picks which popup is
        // handled.
        nearByCustomLayout.setVisibility(View.GONE);
        isSelect = false;
        if (marks == 1) {
            // selectId is the string resource of the chosen entry. An id that matches no case
            // keeps the previous radius, and the same string becomes both labels.
            switch (selectId) {
                case R.string.near_by_3km://3000米
                    distances = "3000";
                    break;
                case R.string.near_by_5km://5000米
                    distances = "5000";
                    break;
                case R.string.near_by_maxkm://10000米
                    distances = "10000";
                    break;
                case R.string.near_by_1km://1000米
                    distances = "1000";
                    break;
            }
            if (!isNearByCom) {//标识是天眼查时不获取附近的线索客户数据。
                getNearbyData();
            }
            nearByTitleLongTv.setText(getString(selectId));
            nearByLongTv.setText(getString(selectId));
            popupdis.dismiss();
        } else {
            switch (selectId) {
                // The first object entry enters company mode: it switches to the list view, shows
                // the filter button and starts a company search. Every other entry sets the object
                // code, leaves company mode and re-fetches nearby records below.
                case R.string.near_by_ob1:
                    isNearByCom = true;
                    maptolist();
                    nearByBottomScreen.setVisibility(View.VISIBLE);
                    getTianyanData();
                    break;
                case R.string.near_by_ob2:
                    objects = "003";
                    isNearByCom = false;
                    break;
                case R.string.near_by_ob3:
                    objects = "001";
                    isNearByCom = false;
                    break;
                case R.string.near_by_ob4:
                    objects = "002";
                    isNearByCom = false;
                    break;
                case R.string.near_by_ob5:
                    objects = "004";
                    isNearByCom = false;
                    break;
            }
            if (!isNearByCom) {
                nearByBottomScreen.setVisibility(View.GONE);
                getNearbyData();
            }
            nearByTitleLeiTv.setText(getString(selectId));
            // For English the label is the entry text alone; otherwise a fixed prefix is added in
            // front of it.
            if ("en".equals(mEns)) {
                nearByObjectTv.setText(getString(selectId));
            } else {
                nearByObjectTv.setText("个" + getString(selectId));
            }
            popupobj.dismiss();


        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The map SDK is initialised with the application context before the views are bound.
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getApplicationContext());
        ButterKnife.bind(this);
    }


    @Override
    protected void onStop() {
        // While the screen is hidden, this turns off the position layer and stops location and
        // heading updates. onStart turns them back on.
        baiduMap.setMyLocationEnabled(false);
        locationClient.stop();
        myOrientationListener.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed and nulled, which the location listener checks. unRegister
        // stops event callbacks to this instance.
        super.onDestroy();
        nearByMap.onDestroy();
        nearByMap = null;
        unRegister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity's resume to the MapView; onPause below does the same for pause.
        nearByMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        nearByMap.onPause();
    }

    @Override
    protected void onStart() {
        baiduMap.setMyLocationEnabled(true);
        // The isStarted check avoids starting a client that is already running.
        if (!locationClient.isStarted())
            locationClient.start();
        myOrientationListener.start();
        super.onStart();
    }


    public void addInfosOverlay() {
        // 先清除图层
        baiduMap.clear();
        // Markers are added from the last record down to record 0, each labelled with its position
        // plus one, so record 0's marker (labelled 1) goes on last. With 3 records the markers 3,
        // 2, 1 are added in that order, and unless isSelect is set, marker 1 gets the selected
        // icon and fills the card.
        baiduMap.clear();
        if (lists != null && lists.size() != 0) {
            for (int i = lists.size() - 1; i >= 0; i--) {
                NearByMapInfo.NearByMapInfo2 mapInfo = lists.get(i);
                LatLng latLng = new LatLng(mapInfo.getLatitude(), mapInfo.getLangitude());
                if (i == 0 && !isSelect) {
                    selectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nearby_positionicon_selected);
                    bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(com.zentario.cloudframe.util.NearByUtil.createDrawable((i + 1) + "", selectBitmap, R.color.near_by_tubiao_text_color_select, this));
                } else {
                    bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(com.zentario.cloudframe.util.NearByUtil.createDrawable((i + 1) + "", bitmap, R.color.near_by_tubiao_text_color, this));
                }
                //构建MarkerOption，用于在地图上添加Marker
                MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmapDescriptor).title((i + 1) + "");
                // 往图层添加上图标覆盖物后，返回一个 覆盖物对象
                Marker marker = (Marker) baiduMap.addOverlay(option);
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", mapInfo);
                bundle.putString("title", (i + 1) + "");
                marker.setExtraInfo(bundle);
                // Overwritten on every pass, so after the loop it holds record 0's position, which
                // is the route target for the card.
                tolatLng = latLng;
                if (i == 0 && !isSelect) {
                    nearByCustomLayout.setVisibility(View.VISIBLE);
                    nearByCustomNameTv.setText(mapInfo.getName() == null ? "" : (i + 1) + "." + mapInfo.getName());
                    // The card's distance runs from record 0 to the latest location.
                    String distance = String.format(getResources().getString(R.string.near_by_now_distance), getDistance_km(tolatLng, formlatLng));
                    nearByCustomLongTv.setText(distance);
                    comIds = mapInfo.getId();
                }
            }
        }
    }

    private void setMarkerClick() {
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Redraws all markers with isSelect set, so none is highlighted. It then adds a
                // highlighted marker for the clicked record on top, reusing the title and record
                // stored in the clicked marker's bundle, and returns true to mark the click as
                // handled.
                isSelect = true;
                addInfosOverlay();
                NearByMapInfo.NearByMapInfo2 info = (NearByMapInfo.NearByMapInfo2) marker.getExtraInfo().get("info");
                String title = marker.getExtraInfo().getString("title");
                LatLng latLng = new LatLng(info.getLatitude(), info.getLangitude());
                selectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nearby_positionicon_selected);
                bitmapDescriptorSelect = BitmapDescriptorFactory.fromBitmap(com.zentario.cloudframe.util.NearByUtil.createDrawable(title, selectBitmap, R.color.near_by_tubiao_text_color_select, NearByMapActivity.this));
                //构建MarkerOption，用于在地图上添加Marker
                MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmapDescriptorSelect).title(title);
                //在地图上添加Marker，并显示
                Marker marker1 = (Marker) baiduMap.addOverlay(option);
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", info);
                bundle.putString("title", title);
                marker1.setExtraInfo(bundle);
                tolatLng = latLng;
                nearByCustomLayout.setVisibility(View.VISIBLE);
                nearByCustomNameTv.setText(info.getName() == null ? "" : title + "." + info.getName());
                String distance = String.format(getResources().getString(R.string.near_by_now_distance), getDistance_km(tolatLng, formlatLng));
                nearByCustomLongTv.setText(distance);
                comIds = info.getId();
                return true;
            }
        });
    }

    /**
     * Math.floor returns a double, so the metres keep a decimal. For example, 1234.7 m between the
     * points becomes "1234.0m".
     */
    private String getDistance_km(LatLng latLng1, LatLng latLng2) {
        double dis = DistanceUtil.getDistance(latLng1, latLng2);
        return Math.floor(dis) + "m";
    }

    /**
     * Plays the reverse arrow animation for whichever popup marks says was opened last. It is
     * public, so code outside this class can call it when a popup closes.
     */
    public void changeAnima() {
        if (marks == 1) {
            NearByUtil.startPropertyAnim2(nearByTitleLongIv);
        } else if (marks == 2) {
            NearByUtil.startPropertyAnim2(nearByTitleLeiIv);
        }
    }


    /**
     * 本地json
     */
    private String getJson() {
        // Reads the asset line by line and joins the lines without separators. Any error while
        // opening or reading is swallowed, so whatever text was read so far is returned.
        StringBuffer sb = new StringBuffer("");
        BufferedReader bufferedReader = null;
        try {
            //打开json数据
            InputStream is = this.getAssets().open("filternearby.json");
            InputStreamReader isr = new InputStreamReader(is);
            bufferedReader = new BufferedReader(isr);
            String s = "";
            while ((s = bufferedReader.readLine()) != null) {
                sb.append(s);
            }
        } catch (Exception e) {

        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }


    /**
     * Expects a JSON array of objects, each with onename and a twolist array of objects holding
     * twoname, and builds one NearByFilterEntity per object. onelist is cleared only once the text
     * parses as an array, so a parse failure leaves the previous entries in place.
     */
    private void jiexiJson() {
        String s = getJson();
        try {
            JSONArray array = new JSONArray(s);
            onelist.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                JSONArray twoArray = object.optJSONArray("twolist");
                List<TwoOb> twoObList = new ArrayList<>();
                for (int j = 0; j < twoArray.length(); j++) {
                    JSONObject object2 = twoArray.optJSONObject(j);
                    twoObList.add(new TwoOb(object2.optString("twoname")));
                }
                onelist.add(new NearByFilterEntity(object.optString("onename"), twoObList));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 天眼查
     */
    private void getTianyanData() {
        // The keyword is oneName, twoName and addressSub joined together, so with no chosen names
        // only the address remains. The literal checked below counts as no choice, and each
        // cleared value is stored back into its field.
        loadingDialog.show();
        loadingDialog.settext(getString(R.string.xsearch_loading));
        RequestParams params = new RequestParams();
        if (oneName == null || oneName.equals("不限")) {
            oneName = "";
        }
        if (twoName == null || twoName.equals("不限")) {
            twoName = "";
        }
        if (addressSub == null) {
            addressSub = "";
        }
        params.put("word", oneName + twoName + addressSub);
        BeauEventList.NearByTianYanChaEvent event = new BeauEventList.NearByTianYanChaEvent();
        // The request carries a single Authorization header with a fixed value. The answer comes
        // back as a NearByTianYanChaEvent.
        Header[] headers = new Header[1];
        headers[0] = new Header() {
            @Override
            public HeaderElement[] getElements() throws ParseException {
                return new HeaderElement[0];
            }

            @Override
            public String getName() {
                return "Authorization";
            }

            @Override
            public String getValue() {
                return "YOUR_TIANYANCHA_TOKEN";
            }
        };
        callLogDao.getTianYanCha(this, com.zentario.cloudframe.net.async.TianYanChaRequest.SEARCH_URL, headers, params, event);
    }


    @Override
    public void register() {
        // Registers this instance with EventEngine so the onEventMainThread methods receive
        // answers. unRegister, called in onDestroy, reverses it.
        EventEngine.register(this);

    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }


    //////-----------------------------------天眼查公司data数据-----------------------------------
    public void onEventMainThread(BeauEventList.NearByTianYanChaEvent event) {
        // An error, null data, a state other than "ok" or an empty result all end in the empty
        // view. Otherwise the check chain starts at company 0, with <em> tags stripped so the name
        // can be used as a keyword.
        loadingDialog.dismiss();
        if (event.isError()) {
            nolist();
            return;
        }
        String data = event.getData();
        if (data == null) {
            nolist();
            return;
        }
        TianYanEntity entity = new Gson().fromJson(data, TianYanEntity.class);
        if (entity.getState().equals("ok")) {
            nearComlists = entity.getData();
            if (nearComlists == null || nearComlists.size() == 0) {//没有数据
                nolist();
                return;
            }
            num = 0;
            getLead(nearComlists.get(0).getName().replaceAll("</em>", "").replaceAll("<em>", ""), objectIds);
        } else {
            nolist();
        }
    }

    /**
     * 线索/客户查询结果
     */
    public void onEventMainThread(BeauEventList.BeauListEvent event) {
        // Handles one lead or account lookup for the company at num. A match removes that company
        // and resets to leads, which leaves num on the next company; no lead match retries the
        // same company against accounts; no account match moves num on. Example with [A, B]: A has
        // a lead, so it is removed and B moves to index 0; B has neither a lead nor an account, so
        // num becomes 1 and [B] is shown.
        if (event.getData() != null && event.getData().size() > 0) {
            objectIds = "lead";
            nearComlists.remove(num);
        } else {
            if (objectIds.equals("lead")) {//当线索没有数据时，取一次客户的数据
                objectIds = "account";
            } else {
                objectIds = "lead";
                num = num + 1;
            }
        }
        jiegou();
    }

    /**
     * Continues the chain while num is in range. Once num passes the end, the remaining companies
     * (those with no matching lead or account) are shown with the company adapter and counted.
     */
    private void jiegou() {
        if (num < nearComlists.size()) {
            getLead(nearComlists.get(num).getName().replaceAll("</em>", "").replaceAll("<em>", ""), objectIds);
        } else {
            if (nearComlists == null || nearComlists.size() == 0) {
                loadingDialog.dismiss();
                nolist();
            } else {
                loadingDialog.dismiss();
                nearByList.setVisibility(View.VISIBLE);
                nearByNoData.setVisibility(View.GONE);
                nearByList.setAdapter(adapterTian);
                adapterTian.clear();
                adapterTian.addData(nearComlists);
                nearByNumberTv.setText(nearComlists.size() + "");
            }
        }
    }

    /**
     * 获取线索/客户
     */
    private void getLead(String name, String objectId) {
        // The shared filter condition is reused for each lookup: first page, no view, the object
        // type, and the company name as keyword. Its filter fields are cleared after the request
        // is sent.
        mFilterCondition.pageNum = 1;
        mFilterCondition.viewId = "";
        mFilterCondition.objectId = objectId;
        mFilterCondition.keyword = name;
        mBeauPresenter.getBeanList(mFilterCondition);
        mFilterCondition.filterFileds.clear();

    }

    /**
     * 附近对象数据
     */
    public void onEventMainThread(BeauEventList.NearByObjectEvent event) {
        // An error shows the empty view only in list mode. On the map, only the count is zeroed
        // and the old markers remain.
        if (event.isError()) {
            if (!isMap) {
                nolist();
            }
            nearByNumberTv.setText(0 + "");
            return;
        }
        // The new records are drawn into whichever view is currently showing.
        lists = event.getData().getData();
        if (isMap) {
            addInfosOverlay();
        } else {
            setListParger();
        }
        if (lists != null && lists.size() != 0) {
            nearByNumberTv.setText(lists.size() + "");
        } else {
            nearByNumberTv.setText(0 + "");
        }
    }


    /**
     * Stores each record's distance from the latest location on the record, then hands the list to
     * the record adapter. tolatLng is left at the last record's position.
     */
    private void setListParger() {
        if (lists == null || lists.size() == 0) {
            nolist();
            return;
        }
        for (int i = 0; i < lists.size(); i++) {
            NearByMapInfo.NearByMapInfo2 info = lists.get(i);
            tolatLng = new LatLng(info.getLatitude(), info.getLangitude());
            info.setDistance(getDistance_km(tolatLng, formlatLng));
        }
        nearByList.setVisibility(View.VISIBLE);
        nearByNoData.setVisibility(View.GONE);
        nearByList.setAdapter(adapter);
        adapter.clear();
        adapter.addData(lists);
    }

    /**
     * Uses the current object code, the radius and the last known location. The answer arrives as
     * a NearByObjectEvent.
     */
    private void getNearbyData() {
        BeauEventList.NearByObjectEvent event = new BeauEventList.NearByObjectEvent();
        callLogDao.getNearbyObjects(objects, mCurrentLantitude + "", mCurrentLongitude + "",
                distances, event);
    }

    /**
     * The empty state shared by both modes: it hides the list, shows the no-data layout and sets
     * the count to 0.
     */
    private void nolist() {
        nearByList.setVisibility(View.GONE);
        nearByNoData.setVisibility(View.VISIBLE);
        nearByNumberTv.setText(0 + "");
    }
}
