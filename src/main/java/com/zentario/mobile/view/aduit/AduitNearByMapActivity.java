/*
 * Shows nearby shops or assets as numbered markers on a Baidu map or as a list, filtered by
 * distance from the device. The location callback stores each fix, issues the first data request
 * for the active type and moves the location dot. The presenter answers through inquireShopData or
 * inquireAssetsData, which attach each record's distance, and the filter methods cut that list
 * down to the chosen radius. Those filtered lists feed both addInfosOverlay and the list adapters,
 * while objects ("001" shops, "002" assets) selects the branch every handler takes. Popups change
 * the radius or the type, and a marker tap highlights one entry for the detail and route buttons.
 */
package com.zentario.mobile.view.aduit;

import android.content.Intent;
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
import com.zentario.cloudframe.util.NearByUtil;
import com.zentario.mobile.R;
import com.zentario.mobile.basebean.BaseListEntity;
import com.zentario.mobile.dialog.AduitNearByPopupwindow;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.aduit.adapter.NearByAgentAdapter;
import com.zentario.mobile.view.aduit.adapter.NearByShopAdapter;
import com.zentario.mobile.view.aduit.bean.assetsBean;
import com.zentario.mobile.view.aduit.bean.shopBean;
import com.zentario.mobile.view.aduit.model.impl.AduitNearByModel;
import com.zentario.mobile.view.aduit.presenter.impl.AduitNearByPresenter;
import com.zentario.mobile.view.aduit.view.IAduitNearByView;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.nearby.MyOrientationListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.kymjs.kjframe.ui.ViewInject;

/**
 * @Description 附近巡检地图
 */

public class AduitNearByMapActivity extends BaseActivity implements View.OnClickListener,
        AduitNearByPopupwindow.onItemPopupClick, IAduitNearByView {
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
    @Bind(R.id.near_by_nodata_layout)
    LinearLayout nearByNoData;

    /**
     * popupdis picks the radius (mode 1) and popupobj picks the data type (mode 2). Their choices
     * come back through onItemPopupClick.
     */
    private AduitNearByPopupwindow popupdis, popupobj;
    private NearByShopAdapter shopAdapter;
    private NearByAgentAdapter agentAdapter;
    private BaiduMap baiduMap;
    /**
     * Records which popup arrow was animated open last: 1 for the radius title, 2 for the type
     * title. changeAnima reads it to animate the same arrow back.
     */
    private int marks;
    //区域半径
    private float mCurrentAccracy;
    private MyOrientationListener myOrientationListener;
    /**
     * This is static, so the map-or-list state is shared by every instance of this activity and
     * outlives it. listtomap, run from init, sets it back to true on each new creation.
     */
    public static boolean isMap = true;
    /**
     * Stays true until the first location fix arrives. Only that fix writes the address line and
     * recentres the map.
     */
    private boolean firstLocation;
    private LocationClient locationClient;
    //百度地图定位模式，用于设置不同类型的定位样式
    private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    /**
     * bitmapDescriptor is reused for each marker while drawing. bitmapDescriptor1 holds the plain
     * base icon, decoded once in initView, and the Select variants hold the highlighted icon.
     */
    private BitmapDescriptor bitmapDescriptor, bitmapDescriptorSelect;
    private Bitmap bitmapDescriptor1, bitmapDescriptorSelect1;
    /**
     * tolatLng is the destination used by the route button and the distance line. formlatLng is
     * the latest device position that every distance is measured from, and it stays null until the
     * first fix.
     */
    private LatLng tolatLng, formlatLng;
    /**
     * objects starts at "001", so the shop type is active when the screen opens. addressNow holds
     * the latest address text.
     */
    private String objects = "001", addressNow;
    /**
     * distances is the filter radius in metres. Its 3000 default matches the 3 km popup choice.
     */
    private double distances = 3000, mCurrentLantitude, mCurrentLongitude;
    private float mXDirection;
    /**
     * Becomes true after a marker tap. While it is set, addInfosOverlay skips highlighting entry 1
     * so the tapped marker's own highlight stands. Choosing anything from either popup clears it.
     */
    private boolean isSelect = false;
    /**
     * shopBeans and assetsBeans hold every record of the last response, with distance filled in.
     * The Now lists are the subset within distances, and they are what the map and the list show.
     */
    private ArrayList<shopBean> shopBeans = new ArrayList<>();
    private ArrayList<assetsBean> assetsBeans = new ArrayList<>();
    private ArrayList<shopBean> shopBeansNow = new ArrayList<>();
    private ArrayList<assetsBean> assetsBeansNow = new ArrayList<>();
    /**
     * Holds the entry currently highlighted on the map, which the detail button reads. Both start
     * as empty beans until addInfosOverlay or a marker tap sets them.
     */
    shopBean shopBean = new shopBean();
    assetsBean assetsBean = new assetsBean();
    /**
     * The location callback clears these when it issues the first request for a type. Later fixes,
     * which arrive about once a second, therefore do not re-query.
     */
    boolean isFirstGetShopData = true;
    boolean isFirstGetAssetsData = true;
    public AduitNearByPresenter aduitNearByPresenter;
    private BitmapDescriptor mCurrentMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is initialized with the application context before init touches any map
        // object.
        SDKInitializer.initialize(getApplicationContext());
        // init reads the bound fields, so bind must run before it.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_aduit_nearby_map;
    }

    @Override
    public void showDialog(boolean irs) {

    }

    private void init() {
        initView();
        initLister();
        listtomap();
    }

    private void initView() {
        // The screen opens on the shop type, matching the "001" default of objects, so both titles
        // are set to match.
        nearByTitleLeiTv.setText("门店");
        nearByObjectTv.setText("个门店");
        aduitNearByPresenter = new AduitNearByPresenter(this, new AduitNearByModel());
        popupdis = new AduitNearByPopupwindow(this, 1);
        popupobj = new AduitNearByPopupwindow(this, 2);
        // Decoded once here. addInfosOverlay draws a number onto this bitmap for each
        // unhighlighted marker.
        bitmapDescriptor1 = BitmapFactory.decodeResource(getResources(), R.drawable.nearby_positionicon);
        shopAdapter = new NearByShopAdapter(this);
        agentAdapter = new NearByAgentAdapter(this);
        nearByList.setAdapter(shopAdapter);
        baiduMap = nearByMap.getMap();
        // Zoom level 15 is applied before the first fix recentres the map.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
        baiduMap.setMapStatus(msu);
        locationClient = new LocationClient(this);
        // Arming this here makes the next fix the client delivers count as the first one.
        firstLocation = true;

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        option.setOpenGps(true);
        // bd09ll is the coordinate type of the Baidu map itself, so fixes are placed on the map as
        // they arrive.
        option.setCoorType("bd09ll");
        // Requests a new fix every 1000 ms, so the callback below runs repeatedly while the client
        // is started.
        option.setScanSpan(1000);
        option.setAddrType("all");  // 返回的定位点的地址信息，如果不设置，不会获取地址信息
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // nearByMap is nulled in onDestroy, so this check drops fixes that arrive after
                // the map was destroyed.
                if (location == null || nearByMap == null) {
                    return;
                }
                mCurrentAccracy = location.getRadius();
                mCurrentLantitude = location.getLatitude();
                mCurrentLongitude = location.getLongitude();
                addressNow = location.getAddrStr();
                // Every distance computed later is measured from this point, which is why the data
                // requests below wait for a fix to set it.
                formlatLng = new LatLng(mCurrentLantitude, mCurrentLongitude);
                // Only the first fix for the active type requests data. After that, new data comes
                // from the refresh button or the type popup.
                if (objects.equals("001")) {
                    if (isFirstGetShopData && formlatLng != null) {
                        isFirstGetShopData = false;
                        ApiGetShopData();
                    }
                } else if (objects.equals("002")) {
                    if (isFirstGetAssetsData && formlatLng != null) {
                        isFirstGetAssetsData = false;
                        ApiGetAssetsData();
                    }
                }
                // Refreshes the location dot with this fix and keeps the last compass heading from
                // the orientation listener.
                MyLocationData data = new MyLocationData.Builder().accuracy(mCurrentAccracy).direction(mXDirection)
                        .latitude(mCurrentLantitude).longitude(mCurrentLongitude).build();
                baiduMap.setMyLocationData(data);
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.nearby_personalposition);
                MyLocationConfiguration configuration = new MyLocationConfiguration(mCurrentMode, true, descriptor);
                baiduMap.setMyLocationConfigeration(configuration);
                // Only the first fix formats the address into the location line and animates the
                // map to the device position. Later fixes only move the dot.
                if (firstLocation) {
                    addressNow = String.format(getResources().getString(R.string.near_by_now_location), addressNow);
                    nearByLocationTv.setText(addressNow);
                    firstLocation = false;
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
                    baiduMap.animateMapStatus(update);
                }
            }
        });
    }

    /**
     * 初始化方向传感器
     */
    private void initOritationListener() {
        // Created during onCreate. onStart and onStop start and stop it, so it has to exist before
        // the first onStart.
        myOrientationListener = new MyOrientationListener(getApplicationContext());
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                // Each heading change rebuilds the location data from the last stored fix fields,
                // so the dot's arrow turns without waiting for a new fix. Those fields are 0.0
                // until the first fix arrives.
                mXDirection = x;
                // 构造定位数据
                MyLocationData localData = new MyLocationData.Builder().accuracy(mCurrentAccracy)
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(mXDirection).latitude(mCurrentLantitude).longitude(mCurrentLongitude).build();
                // 设置定位数据
                baiduMap.setMyLocationData(localData);
                //构造自定义的位置图标
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.nearby_personalposition);
                //构造定位样式配置项
                MyLocationConfiguration configuration = new MyLocationConfiguration(mCurrentMode, true, descriptor);
                baiduMap.setMyLocationConfigeration(configuration);
            }
        });
    }

    private void initLister() {
        // All of these clicks go to onClick, which tells them apart by comparing the view.
        nearByTitleLongLayout.setOnClickListener(this);
        nearByTitleLeiLayout.setOnClickListener(this);
        nearByBackIv.setOnClickListener(this);
        nearByListIv.setOnClickListener(this);
        nearByDetailLayout.setOnClickListener(this);
        nearByRouteLayout.setOnClickListener(this);
        nearByRefreshIv.setOnClickListener(this);

        nearByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Opens the detail screen for the tapped row. Rows come from the filtered list of
                // the active type, so position indexes shopBeansNow or assetsBeansNow in the same
                // order the adapter was filled.
                Intent intent1 = new Intent(AduitNearByMapActivity.this, BeauInfoActivity.class);
                // Maps the type code to 0 or 1. Any other code leaves -1, and the tap then does
                // nothing.
                int a = -1;
                switch (objects) {
                    case "001":
                        a = 0;
                        break;
                    case "002":
                        a = 1;
                        break;
                    default:
                        break;
                }
                switch (a) {
                    case 0:
                        intent1.putExtra("beau.name", "门店");
                        intent1.putExtra("beau.nameid", "201775E7E9EE71DQVM80");
                        intent1.putExtra("beau.imageid", "cloudtab20");
                        intent1.putExtra("beau.ismefollow", false);
                        intent1.putExtra("beau.id", shopBeansNow.get(position).getId());
                        intent1.putExtra("OBJID", "");
                        intent1.putExtra("OBJNAME", "");
                        intent1.putExtra("beau.edit", false);
                        startActivity(intent1);
                        break;
                    case 1:
                        intent1.putExtra("beau.name", "营销资产");
                        intent1.putExtra("isAssets", true);
                        intent1.putExtra("beau.nameid", "20176482973AACCaRHOl");
                        intent1.putExtra("beau.imageid", "cloudtab12");
                        intent1.putExtra("beau.ismefollow", false);
                        intent1.putExtra("beau.id", assetsBeansNow.get(position).getId());
                        intent1.putExtra("OBJID", "");
                        intent1.putExtra("OBJNAME", "");
                        intent1.putExtra("beau.edit", false);
                        startActivity(intent1);
                        break;
                }
            }
        });

        // Both calls need baiduMap, so they must run after initView has created it.
        initOritationListener();
        setMarkerClick();
    }

    @Override
    public void onClick(View view) {
        // Tapping the radius title toggles its popup. Opening it records marks = 1 and animates
        // its arrow.
        if (view == nearByTitleLongLayout) {
            if (popupdis.isShowing()) {
                popupdis.dismiss();
            } else {
                marks = 1;
                NearByUtil.startPropertyAnim(nearByTitleLongIv);
                // The x argument is the centre of the radius title, measured from the left: back
                // icon width plus half the title width. For example, 100 + 200/2 = 200 px.
                popupdis.showPopupWindow(nearByMapAll, (nearByBackIv.getWidth() + nearByTitleLongLayout.getWidth() / 2), nearByMapTopLayout, NearByUtil.getStatusBarHeight(this));
            }
        }
        if (view == nearByTitleLeiLayout) {
            if (popupobj.isShowing()) {
                popupobj.dismiss();
            } else {
                marks = 2;
                NearByUtil.startPropertyAnim(nearByTitleLeiIv);
                // The x argument is the centre of the type title: back icon plus the full radius
                // title plus half the type title. For example, 100 + 200 + 160/2 = 380 px.
                popupobj.showPopupWindow(nearByMapAll, (nearByBackIv.getWidth() + nearByTitleLongLayout.getWidth() + (nearByTitleLeiLayout.getWidth() / 2)), nearByMapTopLayout, NearByUtil.getStatusBarHeight(this));
                popupobj.setDataToView();
            }
        }
        if (view == nearByBackIv) {
            finish();
        }
        if (view == nearByListIv) {
            // Toggles between map and list. Switching to the list refills the adapter for the
            // active type, and switching back to the map redraws the markers from the same
            // filtered list.
            if (isMap) {
                maptolist();
                if (objects.equals("001")) {
                    setShopListParger();
                } else if (objects.equals("002")) {
                    setAssetsListParger();
                }
            } else {
                listtomap();
                addInfosOverlay();
            }
        }
        // Opens the detail screen for the entry currently highlighted on the map, held in shopBean
        // or assetsBean. The extras match those of the list row click.
        if (view == nearByDetailLayout) {
            Intent intent1 = new Intent(AduitNearByMapActivity.this, BeauInfoActivity.class);
            int a = -1;
            switch (objects) {
                case "001":
                    a = 0;
                    break;
                case "002":
                    a = 1;
                    break;
                default:
                    break;
            }
            switch (a) {
                case 0:
                    intent1.putExtra("beau.name", "门店");
                    intent1.putExtra("beau.nameid", "201775E7E9EE71DQVM80");
                    intent1.putExtra("beau.imageid", "cloudtab20");
                    intent1.putExtra("beau.ismefollow", false);
                    intent1.putExtra("beau.id", shopBean.getId());
                    intent1.putExtra("OBJID", "");
                    intent1.putExtra("OBJNAME", "");
                    intent1.putExtra("beau.edit", false);
                    startActivity(intent1);
                    break;
                case 1:
                    intent1.putExtra("beau.name", "营销资产");
                    intent1.putExtra("isAssets", true);
                    intent1.putExtra("beau.nameid", "20176482973AACCaRHOl");
                    intent1.putExtra("beau.imageid", "cloudtab12");
                    intent1.putExtra("beau.ismefollow", false);
                    intent1.putExtra("beau.id", assetsBean.getId());
                    intent1.putExtra("OBJID", "");
                    intent1.putExtra("OBJNAME", "");
                    intent1.putExtra("beau.edit", false);
                    startActivity(intent1);
                    break;
            }
        }
        // The map app's package must be installed; otherwise a toast is shown. The route goes to
        // tolatLng, which was last set by addInfosOverlay, a marker tap or a data response.
        if (view == nearByRouteLayout) {
            if (!NearByUtil.isInstallByRead("com.baidu.BaiduMap")) {
                Toast.makeText(this, R.string.gaodemaptoast,
                        Toast.LENGTH_SHORT).show();
            } else {
                NearByUtil.startBaiduMap(tolatLng.latitude + "",tolatLng.longitude + "",this);
            }
        }
        // Empties both the full and the filtered lists and the adapter before re-querying, so
        // nothing of the old result stays on screen while the new one is on its way.
        if (view == nearByRefreshIv) {
            switch (objects) {
                case "001":
                    shopBeansNow.clear();
                    shopBeans.clear();
                    shopAdapter.clear();
                    ApiGetShopData();
                    break;
                case "002":
                    assetsBeansNow.clear();
                    assetsBeans.clear();
                    agentAdapter.clear();
                    ApiGetAssetsData();
                    break;
            }
        }
    }

    /**
     * 切换到地图
     */
    private void listtomap() {
        nearByListIv.setImageResource(R.drawable.nearby_listlookover);
        nearByList.setVisibility(View.GONE);
        // Also hides the no-data view, which belongs to list mode only.
        nearByNoData.setVisibility(View.GONE);
        nearByMap.setVisibility(View.VISIBLE);
        isMap = true;
    }


    /**
     * 切换到列表
     */
    private void maptolist() {
        nearByListIv.setImageResource(R.drawable.nearby_maplookover);
        // Hides the info panel, which only describes the highlighted map marker.
        nearByCustomLayout.setVisibility(View.GONE);
        nearByMap.setVisibility(View.GONE);
        nearByList.setVisibility(View.VISIBLE);
        isMap = false;
    }

    // mark 为 1 时选择距离，否则选择对象类型
    @Override
    public void onItemPopupClick(int stringId, int mark) {
        // Any popup choice hides the info panel and clears isSelect, so the next redraw highlights
        // entry 1 again.
        nearByCustomLayout.setVisibility(View.GONE);
        isSelect = false;
        switch (mark) {
            case 1:
                // Radius ids map to metres. An id not listed here leaves distances unchanged, but
                // the data is still re-filtered.
                switch (stringId) {
                    case R.string.near_by_1km:
                        distances = 1000;
                        break;
                    case R.string.near_by_3km:
                        distances = 3000;
                        break;
                    case R.string.near_by_5km:
                        distances = 5000;
                        break;
                    case R.string.near_by_maxkm:
                        distances = 10000;
                        break;
                    default:
                        break;
                }
                // Re-filters the cached full list of the active type without a new request, and
                // redraws only the visible mode.
                if (objects.equals("001")) {
                    filterShopData();
                    if (isMap) {
                        addInfosOverlay();
                    } else {
                        setShopListParger();
                    }
                } else if (objects.equals("002")) {
                    filterAssetsData();
                    if (isMap) {
                        addInfosOverlay();
                    } else {
                        setAssetsListParger();
                    }
                }
                nearByTitleLongTv.setText(getString(stringId));
                nearByLongTv.setText(getString(stringId));
                popupdis.dismiss();
                break;
            default:
                switch (stringId) {
                    case R.string.near_by_md:
                        objects = "001";
                        // A request is sent only when nothing is cached for the new type. The
                        // filter and redraw below then run on the cached list, which may be empty,
                        // and the response repeats them when it arrives.
                        if (shopBeans == null || shopBeans.size() == 0) {
                            ApiGetShopData();
                        }
                        filterShopData();
                        if (isMap) {
                            addInfosOverlay();
                        } else {
                            setShopListParger();
                        }
                        break;
                    case R.string.near_by_jxs:
                        objects = "002";
                        if (assetsBeans == null || assetsBeans.size() == 0) {
                            ApiGetAssetsData();
                        }
                        filterAssetsData();
                        if (isMap) {
                            addInfosOverlay();
                        } else {
                            setAssetsListParger();
                        }
                        break;
                }
                nearByTitleLeiTv.setText(getString(stringId));
                // The label after the count is built from the chosen type name.
                nearByObjectTv.setText("个" + getString(stringId));
                popupobj.dismiss();
                break;
        }
    }

    @Override
    protected void onStop() {
        // Mirrors onStart: it turns off the location layer and stops both the location client and
        // the heading sensor while the screen is hidden.
        baiduMap.setMyLocationEnabled(false);
        locationClient.stop();
        myOrientationListener.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is nulled after its own onDestroy, which lets the location callback detect
        // this and ignore late fixes.
        nearByMap.onDestroy();
        nearByMap = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs the activity's resume and pause forwarded to it.
        nearByMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        nearByMap.onPause();
    }

    /**
     * 开始
     */
    @Override
    protected void onStart() {
        // Both listeners were created in onCreate, so they exist here. The location client is
        // started only if it is not already running, and a restarted client does not re-arm
        // firstLocation.
        baiduMap.setMyLocationEnabled(true);
        // 如果没有启动定位就启动定位
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
        myOrientationListener.start();
        super.onStart();
    }

    public void addInfosOverlay() {
        // Every redraw starts from an empty map, so markers from a previous type or radius never
        // remain.
        baiduMap.clear();//先清除一次
        baiduMap.clear();//先清除一次
        // Turns the type code into a branch index. An unknown code draws nothing after the clear.
        int a = -1;
        switch (objects) {
            case "001":
                a = 0;
                break;
            case "002":
                a = 1;
                break;
            default:
                break;
        }
        switch (a) {
            case 0:
                // With nothing in range, the map stays cleared.
                if (shopBeansNow == null || shopBeansNow.size() == 0) {
                    return;
                }
                // Walks from the last entry down to index 0, so entry 1's marker is added last and
                // tolatLng ends up at the lowest-index entry that has a coordinate. Markers are
                // titled with 1-based positions: three entries give "3", "2" and "1".
                for (int i = shopBeansNow.size() - 1; i >= 0; i--) {
                    shopBean info = shopBeansNow.get(i);
                    // Entries without a coordinate still pass the distance filter (their distance
                    // is -1) and show in the list, but they get no marker.
                    if (info.getDzzb() == null || info.getDzzb().length() == 0) {
                        continue;
                    }
                    // The coordinate string is longitude,latitude. For example, "116.40,39.91"
                    // becomes LatLng(39.91, 116.40).
                    LatLng latLng = new LatLng(Double.valueOf(info
                            .getDzzb().split(",", -1)[1]), Double.valueOf(info.getDzzb().split(",", -1)[0]));
                    // Unless a marker was tapped, entry 1 gets the highlighted icon, and its name
                    // and distance fill the info panel.
                    if (i == 0 && !isSelect) {
                        bitmapDescriptorSelect1 = BitmapFactory.decodeResource(
                                getResources(), R.drawable.nearby_positionicon_selected);
                        bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                                NearByUtil.createDrawable((i + 1) + "", bitmapDescriptorSelect1, R.color.near_by_tubiao_text_color_select, this));
                    } else {
                        bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                                NearByUtil.createDrawable((i + 1) + "", bitmapDescriptor1, R.color.near_by_tubiao_text_color, this));
                    }
                    MarkerOptions option = new MarkerOptions()
                            .position(latLng).icon(bitmapDescriptor).title((i + 1) + "");
                    Marker marker = (Marker) baiduMap.addOverlay(option);
                    Bundle bundle = new Bundle();
                    // The record and its title travel on the marker, so the click handler can
                    // rebuild the highlight without looking the entry up again.
                    bundle.putSerializable("info", info);
                    bundle.putString("title", (i + 1) + "");
                    marker.setExtraInfo(bundle);
                    tolatLng = latLng;
                    if (i == 0 && !isSelect) {
                        nearByCustomLayout.setVisibility(View.VISIBLE);
                        nearByCustomNameTv.setText(info.getName() == null ? "" : (i + 1) + "." + info.getName());
                        // getDistance floors to whole metres but returns a double, so the text
                        // reads like "1234.0m".
                        String distanceText = String.format(getResources().getString(R.string.near_by_now_distance), getDistance(tolatLng, formlatLng) + "m");
                        nearByCustomLongTv.setText(distanceText);
                        shopBean = info;
                    }
                }
                break;
            case 1:
                // Draws the same way as the shop branch, but reads the tfzb coordinate instead of
                // dzzb.
                if (assetsBeansNow == null || assetsBeansNow.size() == 0) {
                    return;
                }
                for (int i = assetsBeansNow.size() - 1; i >= 0; i--) {
                    assetsBean info = assetsBeansNow.get(i);
                    if (info.getTfzb() == null || info.getTfzb().length() == 0) {
                        continue;
                    }
                    LatLng latLng = new LatLng(Double.valueOf(info
                            .getTfzb().split(",", -1)[1]), Double.valueOf(info.getTfzb().split(",", -1)[0]));
                    if (i == 0 && !isSelect) {
                        bitmapDescriptorSelect1 = BitmapFactory.decodeResource(
                                getResources(), R.drawable.nearby_positionicon_selected);
                        bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                                NearByUtil.createDrawable((i + 1) + "", bitmapDescriptorSelect1, R.color.near_by_tubiao_text_color_select, this));
                    } else {
                        bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                                NearByUtil.createDrawable((i + 1) + "", bitmapDescriptor1, R.color.near_by_tubiao_text_color, this));
                    }
                    MarkerOptions option = new MarkerOptions()
                            .position(latLng).icon(bitmapDescriptor).title((i + 1) + "");
                    Marker marker = (Marker) baiduMap.addOverlay(option);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", info);
                    bundle.putString("title", (i + 1) + "");
                    marker.setExtraInfo(bundle);
                    tolatLng = latLng;
                    if (i == 0 && !isSelect) {
                        nearByCustomLayout.setVisibility(View.VISIBLE);
                        nearByCustomNameTv.setText(info.getName() == null ? "" : (i + 1) + "." + info.getName());
                        String distanceText = String.format(getResources().getString(R.string.near_by_now_distance), getDistance(tolatLng, formlatLng) + "m");
                        nearByCustomLongTv.setText(distanceText);
                        assetsBean = info;
                    }
                }
                break;
        }
    }

    private void setMarkerClick() {
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Setting isSelect first makes the redraw leave every marker plain. The tapped
                // entry is then drawn again on top with the highlighted icon.
                isSelect = true;
                addInfosOverlay();
                int a = -1;
                switch (objects) {
                    case "001":
                        a = 0;
                        break;
                    case "002":
                        a = 1;
                        break;
                    default:
                        break;
                }
                switch (a) {
                    case 0:
                        // The record and title come from the bundle that was attached when the
                        // tapped marker was drawn.
                        shopBean info = (shopBean) marker.getExtraInfo().get("info");
                        String title = marker.getExtraInfo().getString("title");
                        LatLng latLng = new LatLng(Double.valueOf(info.getDzzb().split(",", -1)[1]),
                                Double.valueOf(info.getDzzb().split(",", -1)[0]));
                        bitmapDescriptorSelect1 = BitmapFactory.decodeResource(
                                getResources(), R.drawable.nearby_positionicon_selected);
                        bitmapDescriptorSelect = BitmapDescriptorFactory.fromBitmap(
                                NearByUtil.createDrawable(title, bitmapDescriptorSelect1, R.color.near_by_tubiao_text_color_select, AduitNearByMapActivity.this));
                        MarkerOptions markerOptions = new MarkerOptions()
                                .position(latLng).icon(bitmapDescriptorSelect).title(title);
                        Marker markers = (Marker) baiduMap.addOverlay(markerOptions);
                        Bundle b = new Bundle();
                        b.putSerializable("info", info);
                        b.putString("title", title);
                        markers.setExtraInfo(b);
                        tolatLng = latLng;
                        nearByCustomLayout.setVisibility(View.VISIBLE);
                        // The panel now shows the tapped entry, which becomes the target of the
                        // detail and route buttons.
                        nearByCustomNameTv.setText(info.getName() == null ? "" : title + "." + info.getName());
                        String distanceText = String.format(getResources().getString(R.string.near_by_now_distance), getDistance(tolatLng, formlatLng) + "m");
                        nearByCustomLongTv.setText(distanceText);
                        shopBean = info;
                        break;
                    case 1:
                        assetsBean info1 = (assetsBean) marker.getExtraInfo().get("info");
                        String title1 = marker.getExtraInfo().getString("title");
                        LatLng latLng1 = new LatLng(Double.valueOf(info1
                                .getTfzb().split(",", -1)[1]), Double.valueOf(info1.getTfzb().split(",", -1)[0]));
                        bitmapDescriptorSelect1 = BitmapFactory.decodeResource(
                                getResources(), R.drawable.nearby_positionicon_selected);
                        bitmapDescriptorSelect = BitmapDescriptorFactory.fromBitmap(
                                NearByUtil.createDrawable(title1, bitmapDescriptorSelect1, R.color.near_by_tubiao_text_color_select, AduitNearByMapActivity.this));
                        MarkerOptions markerOptions1 = new MarkerOptions()
                                .position(latLng1).icon(bitmapDescriptorSelect).title(title1);
                        Marker markers1 = (Marker) baiduMap.addOverlay(markerOptions1);
                        Bundle b1 = new Bundle();
                        b1.putSerializable("info", info1);
                        b1.putString("title", title1);
                        markers1.setExtraInfo(b1);
                        tolatLng = latLng1;
                        nearByCustomLayout.setVisibility(View.VISIBLE);
                        nearByCustomNameTv.setText(info1.getName() == null ? "" : title1 + "." + info1.getName());
                        String distanceText1 = String.format(getResources().getString(R.string.near_by_now_distance), getDistance(tolatLng, formlatLng) + "m");
                        nearByCustomLongTv.setText(distanceText1);
                        assetsBean = info1;
                        break;
                }

                // Returning true marks the tap as handled by this listener.
                return true;
            }
        });
    }

    /**
     * 两点间距离（米，向下取整）
     */
    private double getDistance(LatLng start, LatLng end) {
        // Floors the metres, so 1234.7 becomes 1234.0, and both filter comparisons and labels use
        // whole metres.
        return Math.floor(DistanceUtil.getDistance(start, end));
    }

    public void changeAnima() {
        // Plays the closing animation on the arrow of whichever popup was opened last. A marks
        // value other than 1 or 2 does nothing.
        if (marks == 1) {
            NearByUtil.startPropertyAnim2(nearByTitleLongIv);
        } else if (marks == 2) {
            NearByUtil.startPropertyAnim2(nearByTitleLeiIv);
        }
    }

    /**
     * @Description 获取门店数据
     */
    private void ApiGetShopData() {
        // Asks the cqueryWithRoleRight service for mendian records whose zt is 正常, whose dzzb is
        // set and which are not deleted. The reply arrives in inquireShopData.
        Map<String, String> params = new HashMap<String, String>();
        params.put("serviceName", "cqueryWithRoleRight");
        params.put("objectApiName", "mendian");
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("expressions", "zt='正常' and dzzb is not null and is_deleted <> '1'");
        aduitNearByPresenter.inquireShopData(params);
    }

    /**
     * @Description 获取营销资产数据
     */
    private void ApiGetAssetsData() {
        // Builds the same kind of query for yxzc records with tfzb set. The reply arrives in
        // inquireAssetsData.
        Map<String, String> params = new HashMap<String, String>();
        params.put("serviceName", "cqueryWithRoleRight");
        params.put("objectApiName", "yxzc");
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("expressions", "zt='正常' and tfzb is not null and is_deleted <> '1'");
        aduitNearByPresenter.inquireAssetsData(params);
    }

    private void setShopListParger() {
        // An empty filtered list switches to the no-data view instead.
        if (shopBeansNow == null || shopBeansNow.size() == 0) {
            nolist();
            return;
        }
        nearByList.setVisibility(View.VISIBLE);
        nearByNoData.setVisibility(View.GONE);
        // Both adapters are emptied and the shop adapter is set on the list again, because the
        // list may have been showing asset rows.
        shopAdapter.clear();
        agentAdapter.clear();
        nearByList.setAdapter(shopAdapter);
        shopAdapter.addData(shopBeansNow);
    }

    private void setAssetsListParger() {
        if (assetsBeansNow == null || assetsBeansNow.size() == 0) {
            nolist();
            return;
        }
        nearByList.setVisibility(View.VISIBLE);
        nearByNoData.setVisibility(View.GONE);
        shopAdapter.clear();
        agentAdapter.clear();
        // The asset adapter replaces whichever adapter the list held, and receives only the
        // filtered records.
        nearByList.setAdapter(agentAdapter);
        agentAdapter.addData(assetsBeansNow);
    }

    private void nolist() {
        nearByList.setVisibility(View.GONE);
        nearByNoData.setVisibility(View.VISIBLE);
        // Zeroes the counter as well, to match the empty view.
        nearByNumberTv.setText("0");
    }

    @Override
    public void inquireShopData(BaseListEntity<shopBean> shopList) {
        // Always starts from an empty full list, so a null response leaves nothing cached and the
        // count drops to 0.
        shopBeans.clear();
        if (shopList != null) {
            if (shopList.getData().size() > 0) {
                for (int i = 0; i < shopList.getData().size(); i++) {
                    // Each record with a coordinate gets its floored distance from formlatLng. A
                    // record without one gets -1, which is below every radius and so passes every
                    // filter.
                    if (shopList.getData().get(i).getDzzb() != null && shopList.getData().get(i).getDzzb().length() > 0) {
                        double dzzbY = Double.valueOf(shopList.getData().get(i).getDzzb().split(",", -1)[0]);
                        double dzzbX = Double.valueOf(shopList.getData().get(i).getDzzb().split(",", -1)[1]);
                        // Also overwrites tolatLng, so after a response it points at the last
                        // record parsed until a redraw replaces it.
                        tolatLng = new LatLng(dzzbX, dzzbY);
                        shopBean shopBean = shopList.getData().get(i);
                        shopBean.setDistance(getDistance(tolatLng, formlatLng));
                        shopBeans.add(shopBean);
                    } else {
                        shopBean shopBean = shopList.getData().get(i);
                        shopBean.setDistance(-1);
                        shopBeans.add(shopBean);
                    }
                }
            } else {
                ViewInject.toast("没有门店数据");
            }
        }
        // Filter and redraw run whatever the response held, so the visible mode reflects the new
        // data even when it is empty.
        filterShopData();
        if (!isMap) {
            setShopListParger();
        } else {
            addInfosOverlay();
        }
    }

    @Override
    public void inquireAssetsData(BaseListEntity<assetsBean> assetsList) {
        // Handled the same way as inquireShopData, reading each record's tfzb coordinate.
        assetsBeans.clear();
        if (assetsList != null) {

            if (assetsList.getData().size() > 0) {

                for (int i = 0; i < assetsList.getData().size(); i++) {
                    if (assetsList.getData().get(i).getTfzb() != null && assetsList.getData().get(i).getTfzb().length() > 0) {
                        double dzzbY = Double.valueOf(assetsList.getData().get(i).getTfzb().split(",", -1)[0]);
                        double dzzbX = Double.valueOf(assetsList.getData().get(i).getTfzb().split(",", -1)[1]);
                        tolatLng = new LatLng(dzzbX, dzzbY);
                        assetsBean assetsBean = assetsList.getData().get(i);
                        assetsBean.setDistance(getDistance(tolatLng, formlatLng));
                        assetsBeans.add(assetsBean);
                    } else {
                        assetsBean assetsBean = assetsList.getData().get(i);
                        assetsBean.setDistance(-1);
                        assetsBeans.add(assetsBean);
                    }
                }

            } else {
                ViewInject.toast("没有营销资产数据");
            }
        }
        filterAssetsData();
        if (!isMap) {
            setAssetsListParger();
        } else {
            addInfosOverlay();
        }
    }

    private void filterShopData() {
        // Builds a fresh list each time, and the bound is inclusive. With distances 1000, records
        // at 850, 1000 and -1 stay while one at 1200 drops, giving a count of 3.
        shopBeansNow = new ArrayList<shopBean>();
        for (int i = 0; i < shopBeans.size(); i++) {
            if (shopBeans.get(i).getDistance() <= distances) {
                shopBeansNow.add(shopBeans.get(i));
            }
        }
        if(shopBeansNow != null){
            // The counter always shows the size of the filtered list, whichever mode is visible.
            nearByNumberTv.setText(shopBeansNow.size()+"");
        }else{
            nearByNumberTv.setText("0");
        }
    }

    private void filterAssetsData() {
        // Applies the same inclusive radius filter and counter update to the asset records.
        assetsBeansNow = new ArrayList<assetsBean>();
        for (int i = 0; i < assetsBeans.size(); i++) {
            if (assetsBeans.get(i).getDistance() <= distances) {
                assetsBeansNow.add(assetsBeans.get(i));
            }
        }
        if(assetsBeansNow != null){
            nearByNumberTv.setText(assetsBeansNow.size()+"");
        }else{
            nearByNumberTv.setText("0");
        }
    }
}
