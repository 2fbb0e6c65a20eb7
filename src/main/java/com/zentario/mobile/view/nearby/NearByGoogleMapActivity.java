/*
 * Shows nearby records on a Google map or in a list, and can instead search companies by industry
 * and the user's district. init builds the views, loads the industry filter from an asset JSON and
 * starts in map mode; onStart connects the Play services client, and onConnected reads the last
 * known location, which sets the search centre and triggers getNearbyData. Results come back
 * through EventEngine to the onEventMainThread handlers, which fill markers or the list adapter
 * depending on the shared isMap flag. The company search chains: getTianyanData fetches company
 * names, each name is then checked through BeauPresenter as lead and then as account, and names
 * found there are removed before the rest are listed.
 */
package com.zentario.mobile.view.nearby;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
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
import com.zentario.mobile.dialog.NearByGoolePopupwindow;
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
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.io.BufferedReader;
import java.io.IOException;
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

public class NearByGoogleMapActivity extends BaseActivity implements View.OnClickListener
        , NearByGoolePopupwindow.onItemPopupClick, IEventLife, OnMapReadyCallback
        , GoogleApiClient.ConnectionCallbacks
        , GoogleApiClient.OnConnectionFailedListener,
        GoogleMap.OnMarkerClickListener,
        LocationListener{

    @Override
    public int getLayoutId() {
        return R.layout.activity_nearby_map_google;
    }

    /**
     * Codes that tag the location-permission request and the location-settings resolution dialog;
     * onActivityResult here acts only on screenNum, so a settings result is not handled in this
     * class.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    private static final int REQUEST_CHECK_SETTINGS = 2;
    private static final int PLACE_PICKER_REQUEST = 3;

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
    LinearLayout nearByBottomScreen;
    @Bind(R.id.near_by_nodata_layout)
    LinearLayout nearByNoData;
    @Bind(R.id.near_by_yindao1)
    RelativeLayout nearByYindao1;
    @Bind(R.id.near_by_yindao2)
    RelativeLayout nearByYindao2;


    /**
     * Both adapters share nearByList: adapter holds nearby records and adapterTian company
     * results, and whichever was set last decides what a list tap indexes.
     */
    private NearByListAdapter adapter;
    private NearByListTianAdapter adapterTian;
    /**
     * Two instances of the same popup built with 1 and 2; onItemPopupClick treats which == 1 as a
     * distance choice and any other value as an object choice.
     */
    private NearByGoolePopupwindow popupdis;
    private NearByGoolePopupwindow popupobj;
    private GoogleMap mMap;

    private GoogleApiClient mGoogleApiClient;
    /**
     * Set true only by the settings check when location settings are satisfied; onResume starts
     * updates when it is false and onConnected when it is true.
     */
    private boolean mLocationUpdateState;
    private Location mLastLocation;
    private LocationRequest mLocationRequest;
    /**
     * True until setUpMap first gets a location; that first reading fills the location label and
     * issues the first nearby query.
     */
    private boolean firstLocation;
    /**
     * tolatLng is the selected point used for route launching and the detail distance; formlatLng
     * is the device position from setUpMap and stays null until then.
     */
    private LatLng tolatLng,formlatLng;
    /**
     * bitmapDescriptor1 is the plain pin decoded once in initView; the selected pin bitmap is
     * decoded again on each use, and a numbered icon is rendered over the pin for every marker.
     */
    private Bitmap bitmapDescriptor1,bitmapDescriptorSelect1;
    private BitmapDescriptor bitmapDescriptor,bitmapDescriptorSelect,mCurrentMarker;
    SupportMapFragment nearByMap;
    private String addressNow;
    private String addressSub;
    SharedPreferences yindaoShare;

    /**
     * Language read once when the instance is constructed; only "en" changes how the object label
     * is built in onItemPopupClick.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    //这里默认是地图，如果是fale就是列表了
    public static boolean isMap = true;
    /**
     * Records from the last successful NearByObjectEvent. Marker snippets and list positions are
     * indexes into this list, so it has to stay the same between drawing and a tap.
     */
    private List<NearByMapInfo.NearByMapInfo2> lists = new ArrayList<>();
    private List<NearByFilterEntity> onelist = new ArrayList<>();
    private String oneName , twoName;
    /**
     * Object type code sent by getNearbyData; onItemPopupClick replaces it with one of four codes.
     */
    private String objects = "001";
    //默认三千米
    private String distances = "3000";
    /**
     * Centre sent by getNearbyData. Both stay 0.0 until setUpMap has a location, so a refresh
     * before then queries around latitude 0, longitude 0.
     */
    private double mCurrentLantitude;
    private double mCurrentLongitude;
    private float mXDirection;
    private float mCurrentAccracy;
    /**
     * Which title arrow onClick last animated open, 1 for distance and 2 for object; changeAnima
     * uses it to turn that same arrow back.
     */
    private int marks;
    private MyOrientationListener myOrientationListener;
    //天眼查获取的企业数据
    private List<TianYanEntity.DataBean> nearComlists = new ArrayList<>();
    /**
     * True while company search is the active mode; refresh, list taps and the list/map toggle
     * each branch on it.
     */
    private boolean isNearByCom = false;
    //地图界面跳转企业
    private String comIds;
    private NearBYCompanyChangeDialog changeDialog;
    /**
     * isFirst and isFirstList mirror the stored guide flags; isSelect turns true after a marker
     * tap so that a redraw does not highlight item one.
     */
    private boolean isFirst = true,isFirstList = true,isSelect = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * Order matters: the event bus is registered before any request is sent, views exist before
     * listeners are attached, and the filter list is parsed before the filter screen can be
     * opened. listtomap runs last to put the UI in map mode.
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



    private void initView() {
        // Looked up here, because super.onCreate runs init before onCreate's own lines.
        nearByMap = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.near_by_map_google);
        // The single FilterCondition that getLead refills for every lead/account query.
        mFilterCondition = new BeauPresenter.FilterCondition();
        loadingDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        changeDialog = new NearBYCompanyChangeDialog(this, R.style.DialogLoadingTheme);
        // Guide flags live in the NearByYinDao preferences, IsFirst for the map guide and
        // isFirstList for the list guide; both default to true, so a fresh install shows each
        // guide once.
        yindaoShare = getSharedPreferences("NearByYinDao", Context.MODE_PRIVATE);
        isFirst= yindaoShare.getBoolean("IsFirst", true);
        callLogDao = new CallLogDaoImpl();
        popupdis = new NearByGoolePopupwindow(this, 1);
        popupobj = new NearByGoolePopupwindow(this, 2);
        bitmapDescriptor1 = BitmapFactory.decodeResource(getResources(), R.drawable.nearby_positionicon);
        adapter = new NearByListAdapter(this);
        adapterTian = new NearByListTianAdapter(this);
        nearByList.setAdapter(adapter);

        // The map arrives later in onMapReady; until then mMap is null, and addInfosOverlay and
        // setUpMap both read it.
        nearByMap.getMapAsync(this);

        // 获得API客户端实例
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        createLocationRequest();
        firstLocation = true;
        // Only the map guide is decided here when isFirst is true; the list guide keeps the
        // visibility set in the layout and is decided later in onClick.
        if (isFirst){
            nearByYindao1.setVisibility(View.VISIBLE);
        }else {
            nearByYindao1.setVisibility(View.GONE);
            nearByYindao2.setVisibility(View.GONE);
        }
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
        // arg2 indexes whichever list filled the adapter, lists in nearby mode and nearComlists in
        // company mode, so isNearByCom has to match the adapter currently set.
        nearByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (!isNearByCom) {
                    Intent intent = new Intent(NearByGoogleMapActivity.this, BeauInfoActivity.class);
                    intent.putExtra("web", lists.get(arg2).getId());
                    startActivity(intent);
                } else {
                    Intent intents = new Intent(NearByGoogleMapActivity.this, NearByCompanyActivity.class);
                    Bundle bundledata = new Bundle();
                    // The company entry is handed over as a Serializable under "data" inside the
                    // "databundle" extra.
                    bundledata.putSerializable("data", (Serializable) nearComlists.get(arg2));
                    intents.putExtra("databundle", bundledata);
                    startActivity(intents);
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        // Separate ifs rather than else-if: every check runs, but only the branch whose view
        // equals v acts.
        if (v == nearByTitleLongLayout) {
            if (popupdis.isShowing()) {
                popupdis.dismiss();
            } else {
                // marks records this arrow so changeAnima can reverse it; the x offset centres the
                // popup under the distance block, back icon width plus half that block.
                marks = 1;
                NearByUtil.startPropertyAnim(nearByTitleLongIv);
                popupdis.showPopupWindow(nearByMapAll, nearByBackIv.getWidth() + nearByTitleLongLayout.getWidth() / 2
                        , nearByMapTopLayout, NearByUtil.getStatusBarHeight(this));
            }
        }
        if (v == nearByTitleLeiLayout) {
            if (popupobj.isShowing()) {
                popupobj.dismiss();
            } else {
                // Offset centres the object popup under its block: back icon plus the whole
                // distance block plus half the object block, e.g. 48 + 120 + 100 / 2 = 218 px.
                marks = 2;
                NearByUtil.startPropertyAnim(nearByTitleLeiIv);
                popupobj.showPopupWindow(nearByMapAll,
                        nearByBackIv.getWidth() + nearByTitleLongLayout.getWidth() + nearByTitleLeiLayout.getWidth() / 2
                        , nearByMapTopLayout, NearByUtil.getStatusBarHeight(this));
                popupobj.setDataToView();
            }

        }
        if (v == nearByBackIv) {
            finish();
        }
        // From map mode the first press shows only the list guide; tapping that guide does the
        // switch and clears the flag. From list mode, company search opens the change dialog
        // instead of returning to the map.
        if (v == nearByListIv) {
            if (isMap) {
                isFirstList = yindaoShare.getBoolean("isFirstList", true);
                if (isFirstList){
                    nearByYindao2.setVisibility(View.VISIBLE);
                }else {
                    maptolist();
                    setListParger();
                    nearByBottomScreen.setVisibility(View.GONE);
                }
            }else {
                if (!isNearByCom) {
                    listtomap();
                    // listtomap changes only visibility, so the markers are redrawn from the
                    // current lists.
                    addInfosOverlay();
                }else {
                    changeDialog.show();
                }
            }
        }
        if (v == nearByDetailLayout) {
            Intent intent = new Intent(NearByGoogleMapActivity.this, BeauInfoActivity.class);
            intent.putExtra("web", comIds);
            startActivity(intent);
        }
        // Hands tolatLng to an external map app, trying one package and then a second; with
        // neither installed only a toast appears. It relies on tolatLng having been set by a
        // marker highlight or setListParger.
        if (v == nearByRouteLayout) {
            if (NearByUtil.isInstallByRead("com.baidu.BaiduMap")) {
                NearByUtil.startBaiduMap("" + tolatLng.latitude,"" + tolatLng.longitude, this);
            } else if (NearByUtil.isInstallByRead("com.autonavi.minimap")) {
                NearByUtil.startGaode("" + tolatLng.latitude, "" + tolatLng.longitude, this);
            } else {
                Toast.makeText(this, R.string.gaodemaptoast, Toast.LENGTH_SHORT).show();
            }
        }
        // Opens the industry filter screen with the parsed onelist; its result comes back to
        // onActivityResult under screenNum.
        if (v == nearByBottomScreen) {
            Intent intent = new Intent(this, NearByMapScreenActivity.class);
            Bundle bundledata = new Bundle();
            bundledata.putSerializable("data", (Serializable) onelist);
            intent.putExtra("bundata", bundledata);
            startActivityForResult(intent, screenNum);
        }
        // Refresh repeats the query of the current mode, company search or nearby records.
        if (v == nearByRefreshIv) {
            if (isNearByCom){
                getTianyanData();
            }else {
                getNearbyData();
            }
        }
        if (v == nearByYindao1){
            // commit writes the flag synchronously, so the map guide stays hidden on the next
            // launch.
            SharedPreferences.Editor edit=yindaoShare.edit();
            edit.putBoolean("IsFirst", false);
            edit.commit();
            nearByYindao1.setVisibility(View.GONE);
        }
        if (v == nearByYindao2){
            nearByYindao2.setVisibility(View.GONE);
            SharedPreferences.Editor edit=yindaoShare.edit();
            edit.putBoolean("isFirstList", false);
            edit.commit();
            maptolist();
            setListParger();
            nearByBottomScreen.setVisibility(View.GONE);
        }

    }

    /**
     * Switches only the UI to map mode: hides the list and empty view, tells the fragment it is
     * shown again and hides the filter bar. Markers are not redrawn here.
     */
    private void listtomap() {
        nearByListIv.setImageResource(R.drawable.nearby_listlookover);
        nearByList.setVisibility(View.GONE);
        nearByNoData.setVisibility(View.GONE);
        nearByMap.onHiddenChanged(false);
        nearByBottomScreen.setVisibility(View.GONE);
        isMap = true;
    }

    /**
     * Hides the detail panel along with the map; list content is filled separately by
     * setListParger or jiegou.
     */
    private void maptolist() {
        nearByListIv.setImageResource(R.drawable.nearby_maplookover);
        nearByCustomLayout.setVisibility(View.GONE);
        nearByMap.onHiddenChanged(true);
        nearByList.setVisibility(View.VISIBLE);
        isMap = false;
    }

    /**
     * Request code for the filter screen; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private int screenNum = 1008;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == screenNum && resultCode == RESULT_OK) {
            // Either name can come back null; getTianyanData turns null or the "不限" choice into an
            // empty string before building the keyword.
            oneName = data.getStringExtra("onename");
            twoName = data.getStringExtra("twoname");
            getTianyanData();
        }
    }

    @Override
    public void onItemPopupClick(int stringid, int which) {
        // Any choice closes the detail panel and clears isSelect, so the next marker draw
        // highlights item one again.
        nearByCustomLayout.setVisibility(View.GONE);
        isSelect =false;
        if (which == 1) {
            switch (stringid) {
                case R.string.near_by_1km:
                    distances = "1000";
                    break;
                case R.string.near_by_3km:
                    distances = "3000";
                    break;
                case R.string.near_by_5km:
                    distances = "5000";
                    break;
                case R.string.near_by_maxkm:
                    distances = "10000";
                    break;
            }
            // In company mode the new radius is stored but not queried, since the company keyword
            // does not use distances.
            if (!isNearByCom){
                getNearbyData();
            }
            nearByTitleLongTv.setText(getString(stringid));
            nearByLongTv.setText(getString(stringid));
            popupdis.dismiss();
        } else {
            switch (stringid) {
                // ob1 switches to company search: list view, filter bar shown and a company query.
                // The other four choices set an object code and fall back to nearby mode.
                case R.string.near_by_ob1:
                    isNearByCom = true;
                    maptolist();
                    nearByBottomScreen.setVisibility(View.VISIBLE);
                    getTianyanData();
                    break;
                case R.string.near_by_ob2:
                    isNearByCom = false;
                    objects = "003";
                    break;
                case R.string.near_by_ob3:
                    isNearByCom = false;
                    objects = "001";
                    break;
                case R.string.near_by_ob4:
                    isNearByCom = false;
                    objects = "002";
                    break;
                case R.string.near_by_ob5:
                    isNearByCom = false;
                    objects = "004";
                    break;
            }
            if (!isNearByCom){
                nearByBottomScreen.setVisibility(View.GONE);
                getNearbyData();
            }
            nearByTitleLeiTv.setText(getString(stringid));
            // For English the choice text is shown as is; other languages get "个" prefixed.
            if ("en".equals(mEns)) {
                nearByObjectTv.setText(getString(stringid));
            } else {
                nearByObjectTv.setText("个" + getString(stringid));
            }
            popupobj.dismiss();
        }
    }

    // map 生命周期  ==============================================   5个 =========================================================================
    @Override
    protected void onStop() {
        // Disconnecting pairs with connect in onStart; onPause has already removed the location
        // updates by this point.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The map fragment is told first, while it is still attached to this activity.
        nearByMap.onDestroy();
        super.onDestroy();
        nearByMap = null;
        unRegister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts updates after a pause only while mLocationUpdateState is false; when it is
        // true, onConnected starts them after the reconnect instead.
        if (mGoogleApiClient.isConnected() && !mLocationUpdateState) {
            startLocationUpdates();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Updates are delivered to this activity as listener, so they are removed while it is not
        // in the foreground.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    @Override
    protected void onStart() {
        // connect is asynchronous; onConnected runs later and drives the location lookup.
        mGoogleApiClient.connect();
        super.onStart();
    }

    //=====================================================数据解析====================================================================
    public void addInfosOverlay() {
        // Clears every marker, then adds one per record, titled with its 1-based number and
        // carrying its 0-based index as snippet; the third record shows 3 and has snippet "2".
        // Unless a marker was tapped, record 0 gets the selected pin and fills the detail panel.
        mMap.clear();
        // With no records the map is simply left cleared.
        if (lists==null||lists.size() == 0) {

        }else {
            for (int i = 0; i < lists.size(); i++) {
                NearByMapInfo.NearByMapInfo2 data = lists.get(i);
                // 位置
                LatLng latLng = new LatLng(data.getLatitude(), data.getLangitude());
                // 图标
                if (i==0&&!isSelect){
                    // The selected pin is decoded on each redraw, while the plain pin reuses
                    // bitmapDescriptor1.
                    bitmapDescriptorSelect1 = BitmapFactory.decodeResource(getResources(), R.drawable.nearby_positionicon_selected);
                    bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(NearByUtil.createDrawable(""+(i+1), bitmapDescriptorSelect1,R.color.near_by_tubiao_text_color_select,this));
                }else {
                    bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(NearByUtil.createDrawable(""+(i+1), bitmapDescriptor1,R.color.near_by_tubiao_text_color,this));
                }

                MarkerOptions options = new MarkerOptions().position(latLng).icon(bitmapDescriptor).title(""+(i+1));
                Marker add = mMap.addMarker(options);
                add.setTitle(""+(i+1));
                add.setPosition(latLng);
                // The snippet is how a tap finds its record: setMarkerClick parses it back into an
                // index into lists.
                add.setSnippet(""+i);
                if (i==0&&!isSelect){
                    tolatLng = latLng;
                    nearByCustomLayout.setVisibility(View.VISIBLE);
                    nearByCustomNameTv.setText(data.getName() == null ? "" : ((i+1)+"."+data.getName()));
                    // Distance from the device position to this record; the text is empty while
                    // formlatLng is still null.
                    String distanceText = String.format(getResources().getString(R.string.near_by_now_distance),
                            getDistance_km(tolatLng, formlatLng));
                    nearByCustomLongTv.setText(distanceText);
                    comIds =data.getId();
                }
            }
        }
    }

    /**
     * Installs an anonymous listener, so the activity's own onMarkerClick is not the handler the
     * map calls.
     */
    private void setMarkerClick(){
        // 设置标注点击事件
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The overlay is redrawn with isSelect set, so no marker gets the default
                // first-item highlight. A highlighted copy is then added on top of the clicked
                // marker. This overlay marker carries the same index as its snippet, so a tap on
                // it finds the item again.
                isSelect  =true;
                addInfosOverlay();
                String title = marker.getTitle();
                // Every marker added in this class carries its index as snippet; the index must
                // still be valid for the current lists.
                int index =Integer.parseInt(marker.getSnippet());
                NearByMapInfo.NearByMapInfo2 data = lists.get(index);
                LatLng latLng = marker.getPosition(); // 位置
                bitmapDescriptorSelect1 = BitmapFactory.decodeResource(getResources(), R.drawable.nearby_positionicon_selected);
                bitmapDescriptorSelect = BitmapDescriptorFactory.fromBitmap(NearByUtil.createDrawable(title, bitmapDescriptorSelect1,R.color.near_by_tubiao_text_color_select,NearByGoogleMapActivity.this));
                MarkerOptions options = new MarkerOptions().position(latLng).icon(bitmapDescriptorSelect).title(title);
                Marker add = mMap.addMarker(options);

                add.setTitle(title);
                add.setPosition(latLng);
                add.setSnippet(""+index);
                tolatLng = latLng;
                nearByCustomLayout.setVisibility(View.VISIBLE);
                nearByCustomNameTv.setText(data.getName() == null ? "" : (title + "."+ data.getName()));
                String distanceText = String.format(getResources().getString(R.string.near_by_now_distance),
                        getDistance_km(tolatLng, formlatLng));
                nearByCustomLongTv.setText(distanceText);
                comIds =data.getId();
                // Returning true consumes the tap, so the map neither centres on the marker nor
                // opens its info window.
                return true;
            }
        });
    }

    private String getDistance_km(LatLng latLng1, LatLng latLng2) {
        // Math.floor returns a double, so the label reads like "1234.0m" for 1234.56 metres.
        // Until setUpMap has a fix, formlatLng is null and the label is left empty.
        if (latLng2 == null) {
            return "";
        }
        double meter = Math.floor(getDistance(latLng1, latLng2));
        return meter + "m";
    }

    public void changeAnima(){
        // Reverses the arrow animation that onClick started, chosen by marks; while marks is still
        // 0 nothing happens.
        if (marks==1){
            NearByUtil.startPropertyAnim2(nearByTitleLongIv);
        }else if (marks==2){
            NearByUtil.startPropertyAnim2(nearByTitleLeiIv);
        }
    }



    //--------------------------------------------------解析Json获取的筛选信息-------------------------------------------------------
    //读取本地存储的筛选数据json
    private String getJson() {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        // Reads filternearby.json from assets line by line and joins the lines with no separator,
        // which JSON tolerates because newlines are only whitespace there. Any read failure is
        // swallowed and the text read so far is returned, possibly empty.
        BufferedReader bf = null;
        try {
            //获取assets资源管理器
            AssetManager assetManager = getAssets();
            //通过管理器打开文件并读取
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("filternearby.json")));
            String line;

            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (Exception e) {
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }
    //解析Json数据
    private void jiexiJson() {
        //读取的json字符串
        String string = getJson();
        // Expects a top-level array of objects, each with "onename" and a "twolist" array of
        // objects holding "twoname"; groups land in onelist in file order. An empty or non-array
        // string throws before clear, leaving onelist as it was.
        try {
            //先全部解析为JSONArray对象
            JSONArray json = new JSONArray(string);
            onelist.clear();
            for (int i = 0; i < json.length(); i++) {
                //单独的一个对象包含下属行业的名字和item
                JSONObject obj = json.optJSONObject(i);
                //row为每个行业中item集合
                JSONArray row = obj.optJSONArray("twolist");
                List<TwoOb> list = new ArrayList<>();
                //将获得的单行数据了。
                for (int k = 0; k < row.length(); k++) {
                    JSONObject towob = row.optJSONObject(k);
                    list.add(new TwoOb(towob.optString("twoname")));
                }
                // string is reused for the group name once the whole text has been parsed into
                // json.
                string = obj.optString("onename");
                onelist.add(new NearByFilterEntity(string, list));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //=================================================天眼查获取企业===============================================================
    private CallLogDao callLogDao;
    private CallLogLoadingDialog loadingDialog ;
    private void getTianyanData() {
            // Shows the loading dialog; onEventMainThread for the company event dismisses it.
            loadingDialog.show();
            loadingDialog.settext(getString(R.string.xsearch_loading));
        RequestParams params = new RequestParams();
        if (oneName == null || oneName.equals("不限")) {
            oneName = "";
        }
        if (twoName == null || twoName.equals("不限")) {
            twoName = "";
        }
        if (addressSub ==null){
            addressSub = "";
        }
        // One keyword made of industry, sub-industry and district with no separators: industry
        // "A", sub-industry empty and district "X" give "AX".
        params.put("word", oneName + twoName + addressSub);
        BeauEventList.NearByTianYanChaEvent event = new BeauEventList.NearByTianYanChaEvent();

        // A single Authorization header, built as an anonymous Header that has no elements.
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

        // The answer comes back as a NearByTianYanChaEvent on the event bus.
        callLogDao.getTianYanCha(this, com.zentario.cloudframe.net.async.TianYanChaRequest.SEARCH_URL, headers, params, event);
    }

    @Override
    public void register() {
        // EventEngine delivers the onEventMainThread overloads only between this call in init and
        // unRegister in onDestroy.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    public void onEventMainThread(BeauEventList.NearByTianYanChaEvent event) {
        loadingDialog.dismiss();
        // An error, a null body or a state other than "ok" all end in the empty view.
        if (event.isError()) {
            nolist();
        } else {
            String data = event.getData();
            if (data==null){
                nolist();
            }else {
                TianYanEntity tianYanEntity = new Gson().fromJson(data, TianYanEntity.class);
                if (tianYanEntity.getState().equals("ok")){
                    nearComlists =tianYanEntity.getData();
                    if (nearComlists==null||nearComlists.size()==0) {
                        nolist();
                        return;
                    }
                    // Starts the lead/account chain at the first name with the <em> highlight tags
                    // stripped, checking it as a lead first.
                    num = 0;
                    getLead(nearComlists.get(num).getName().replaceAll("</em>","").replaceAll("<em>",""), objectIds);
                }else {
                    nolist();
                }
            }
        }

    }

    //拿到数据查询的结果，调用方法
    public void onEventMainThread(BeauEventList.BeauListEvent event) {
        // Advances the chain one step. A hit removes the current name, leaving num on the next
        // one, and resets to lead; a lead miss retries the same name as account; an account miss
        // keeps the name and moves num on. With [A, B]: A misses as lead, hits as account and is
        // removed, then B is checked as lead at num 0.
        if (event.getData() != null && event.getData().size() > 0) {
            objectIds = "lead";
            nearComlists.remove(num);
        } else {
            if (objectIds.equals("lead")) {
                objectIds = "account";
            } else {
                objectIds = "lead";
                num++;
            }
        }
        jiegou();
    }

    // 递归方法
    private void jiegou() {
        // Not recursive on the call stack: each call issues one query, and the next step runs when
        // its BeauListEvent arrives. Once num passes the end, the remaining names fill the list
        // through adapterTian.
        if (num < nearComlists.size()) {
            getLead(nearComlists.get(num).getName().replaceAll("</em>","").replaceAll("<em>",""), objectIds);
        } else {
            if (nearComlists!=null&&nearComlists.size()!=0) {
                loadingDialog.dismiss();
                nearByList.setVisibility(View.VISIBLE);
                nearByNoData.setVisibility(View.GONE);
                nearByList.setAdapter(adapterTian);
                adapterTian.clear();
                adapterTian.addData(nearComlists);
                nearByNumberTv.setText(""+nearComlists.size());
            }else {
                loadingDialog.dismiss();
                nolist();
            }
        }
    }

    private BeauPresenter.FilterCondition mFilterCondition = null;
    private BeauPresenter mBeauPresenter = new BeauPresenter();

    private int num = 0;
    private String objectIds = "lead";

    //精准搜索的主体合集
    // 查询线索 或者客户
    private void getLead(String keyWorld, String objectIds) {
            mFilterCondition.pageNum = 1;
            mFilterCondition.viewId = "";
            mFilterCondition.objectId = objectIds;
            mFilterCondition.keyword = keyWorld;

            mBeauPresenter.getBeanList(mFilterCondition);
            //查询完毕后无论查询结果是否存在都要初始化
            mFilterCondition.filterFileds.clear();
    }
    //================================================附近线索客户获取========================================================
    public void onEventMainThread(BeauEventList.NearByObjectEvent event) {
        // On error only list mode shows the empty view; map mode keeps its current markers.
        if (event.isError()) {
            if (!isMap) {
                nolist();
            }
            nearByNumberTv.setText("0");
            return;
        } else {
            NearByMapInfo nearByMapInfo = event.getData();
            // Success replaces lists and renders it for the current mode; the count label then
            // follows the new list size.
            lists = nearByMapInfo.getData();
            if (isMap) {
                addInfosOverlay();
            } else {
                setListParger();
            }
            if (lists==null||lists.size()==0){
                nearByNumberTv.setText("0");
            }else {
                nearByNumberTv.setText(""+ lists.size());
            }
        }
    }

    /**
     * Writes each record's distance from the device position into the record itself, then shows
     * the list. tolatLng ends as the last record's point, and that is what route launching uses
     * after a list view.
     */
    private void setListParger() {
        if (lists == null || lists.size() == 0) {
            nolist();
        } else {
            for (int i = 0; i < lists.size(); i++) {
                NearByMapInfo.NearByMapInfo2 data = lists.get(i);
                // 位置
                LatLng latLng1 = new LatLng(data.getLatitude(), data.getLangitude());
                tolatLng  =latLng1;
                data.setDistance(getDistance_km(tolatLng, formlatLng));
            }
            nearByList.setVisibility(View.VISIBLE);
            nearByNoData.setVisibility(View.GONE);
            nearByList.setAdapter(adapter);
            adapter.clear();
            adapter.addData(lists);
        }
    }

    private void getNearbyData() {
        // Sends the object code, the centre concatenated as decimal text (0.0 before any location)
        // and the radius in metres; the answer returns as a NearByObjectEvent.
        BeauEventList.NearByObjectEvent event = new BeauEventList.NearByObjectEvent();
        callLogDao.getNearbyObjects(objects, "" + mCurrentLantitude, "" + mCurrentLongitude,
                distances, event);
    }

    private void nolist() {
        // Empty state: list hidden, no-data view shown and the count set to 0.
        nearByList.setVisibility(View.GONE);
        nearByNoData.setVisibility(View.VISIBLE);
        nearByNumberTv.setText("0");
    }

    //====================================================谷歌地图的方法============================================================
    // ConnectionCallbacks 的重写方法 ==============================================   2个 =========================================================================
    @Override
    public void onConnected(Bundle connectionHint) {
        // Runs after every connect from onStart, so setUpMap rereads the last location on each
        // return to the foreground, but only the first reading triggers a query.
        setUpMap();
        if (mLocationUpdateState) {
            startLocationUpdates();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    // OnConnectionFailedListener 重写方法 ==============================================   1个 =========================================================================
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {

    }

    // OnMapReadyCallback 重写方法 ==============================================   1个 =========================================================================
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // 初始化谷歌地图
        mMap = googleMap;
        // setMarkerClick needs mMap, so it runs here instead of in initView.
        mMap.getUiSettings().setZoomControlsEnabled(true); // 显示缩放按钮
        setMarkerClick();
    }

    //   得到两个点之间的距离
    public double getDistance( LatLng start1,LatLng end2) {
        //LatLng start1 LatLng end2  经纬度对象
        double lat1 = (Math.PI/180)*start1.latitude;
        // Both points are converted from degrees to radians; the longitude difference is taken
        // after conversion.
        double lat2 = (Math.PI/180)*end2.latitude;
        double lon1 = (Math.PI/180)*start1.longitude;
        double lon2 = (Math.PI/180)*end2.longitude;

        double lon3 = lon1 - lon2;

        double R = 6371;//地球半径
        // Spherical law of cosines with a 6371 km radius, scaled by 1000 to metres: two points
        // 0.01 degrees apart on one meridian give an angle of about 0.0001745 rad, so about 1112
        // m.
        double d =  Math.acos(Math.sin(lat1)*Math.sin(lat2)+Math.cos(lat1)*Math.cos(lat2)*Math.cos(lon3)) * R*1000;

        return d;
    }

    private void setUpMap() {
        // Without fine-location permission it only asks for it and returns, before touching the
        // map or the location API.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 当前没有访问此位置的权限。
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
            return;
        }
        mMap.setMyLocationEnabled(true); // <---- 启动蓝点

        //获取最后已知位置。这可能是用户的当前位置。
        LocationAvailability locationAvailability = LocationServices.FusedLocationApi.getLocationAvailability(mGoogleApiClient);
        // Only an available-location flag plus a non-null last location move the camera and set
        // the centre; otherwise the fields keep their earlier values.
        if(locationAvailability != null && locationAvailability.isLocationAvailable()) {
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (mLastLocation != null) {
                LatLng mCurrentLatLng = new LatLng(mLastLocation.getLatitude(),
                        mLastLocation.getLongitude());
                // Zoom level 12 around the current position.
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLatLng, 12)); // <---- 拉
                addressNow =getAddress(mCurrentLatLng);
                // addressSub is the short address that goes into the company keyword; when it
                // contains "中国" its first two characters are dropped.
                addressSub = Tools.subAddress(addressNow);
                if (addressSub.contains("中国")){
                    addressSub = addressSub.substring(2);
                }
                // formlatLng is the origin for every distance label and is set only here, as is
                // the centre that getNearbyData sends.
                formlatLng = mCurrentLatLng;
                mCurrentLantitude = mLastLocation.getLatitude();
                mCurrentLongitude = mLastLocation.getLongitude();
                // Only the first reading writes the location label and sends a query; later
                // readings just refresh the centre and formlatLng.
                if (firstLocation){
                    addressNow = String.format(getResources().getString(R.string.near_by_now_location), addressNow);
                    nearByLocationTv.setText(addressNow);
                    firstLocation =false;
                    getNearbyData();
                }
            }
        }
    }
    // LocationListener 的重写方法============================================== 1个 ============================================================
    @Override
    public void onLocationChanged(Location location) {
    }
    protected void startLocationUpdates() {
        // Same permission gate as setUpMap. Updates go to onLocationChanged, which ignores them,
        // so the query centre comes only from setUpMap.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) { ActivityCompat.requestPermissions(
                this,
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                LOCATION_PERMISSION_REQUEST_CODE);
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this);
    }

    private String getAddress(LatLng latLng) {
        String str = "";
        Geocoder geocoder = new Geocoder(this);
        List<Address> addresses;
        // 获取用户地址，返回1个
        try {
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) { // <---- 尽可能的并联构建字符串的地址
                    str += i == 0 ? address.getAddressLine(i) : "\n" + address.getAddressLine(i);
                }
            }
        } catch (IOException ex) {

        }
        return str;
    }

    /**
     * Asks for high-accuracy updates every 10 s and no faster than every 5 s, then checks with the
     * settings API whether the device allows that.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builderLocationSettingsRequestElementOne =
                new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builderLocationSettingsRequestElementOne.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult result) {
                final Status status = result.getStatus();
                // SUCCESS marks updates as enabled and starts them; RESOLUTION_REQUIRED opens the
                // system dialog, whose result comes back under REQUEST_CHECK_SETTINGS; any other
                // code is ignored.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // 所有的位置设置都满足
                        mLocationUpdateState = true;
                        startLocationUpdates();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // 位置设置不满足。启动一个动作，重置显示的位置设置对话框。
                        try {
                            status.startResolutionForResult(NearByGoogleMapActivity.this,
                                    REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            // 忽略错误
                        }
                        break;
                }
            }
        });
    }

    /**
     * Required by the implemented listener interface; the map uses the anonymous listener from
     * setMarkerClick, so this returns false without being the handler the map calls.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
