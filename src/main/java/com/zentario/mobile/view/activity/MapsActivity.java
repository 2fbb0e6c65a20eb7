/*
 * Shows the device's position on a Baidu map and lets the user pass that position on to a sign-in
 * or customer screen. init first puts the title bar into its positioning state. It then sets up
 * the map's location layer, registers mListener with the shared LocationManager and requests a
 * fix. A successful fix is kept in lastDBLocation, stops further requests, and is drawn as a
 * zoomed camera move plus an info window. The right title button reads lastDBLocation, so until a
 * fix arrives it only shows a warning. The listener is unregistered in onStop and registered again
 * in onRestart.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.customer.CustomerActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

/**
 * 定位我的位置收集签到
 */
public class MapsActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * Read once when the activity object is constructed. Only the exact value "en" selects the
     * English texts; any other value, including null, selects Chinese.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    /**
     * Set from R.id.bmapView by MapsActivity$$ViewBinder and cleared to null by its unbind.
     */
    @Bind(R.id.bmapView)
    MapView mMapView;
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    // 记录最近一次定位结果
    private BDLocation lastDBLocation;

    /**
     * Map controller taken from mMapView in initMap. It stays null until then, so showMarkOverlay
     * and the listener depend on initMap having run.
     */
    BaiduMap mBaiduMap;

    @Override
    public void init(Bundle savedInstanceState) {
        // initHeader and initMap both dereference headerbar and mMapView, so those fields must
        // already be set when super.init returns.
        super.init(savedInstanceState);
        initHeader();
        // initMap has to come after initHeader. It starts the location request, and that request's
        // callback ends the progress that initHeader began.
        initMap();
    }

    private void initHeader() {
        headerbar.setOnTitleBarClickListener(this);
        onLocationing();
    }

    // 正在定位
    private void onLocationing() {
        // Paired with completeProgress in onLocationFinish, which is called on every location
        // callback.
        headerbar.beginProgress();
        if("en".equals(mEns)){
            headerbar.setTitle("Is positioning...");
        }else{
            headerbar.setTitle("正在定位...");
        }
    }

    // 定位完成
    private void onLocationFinish() {
        headerbar.completeProgress();
        if("en".equals(mEns)){
            headerbar.setTitle("I am here");
        }else{
            headerbar.setTitle("我在这里");
        }
    }

    /**
     * The listener is registered before requestLocal, so the first result cannot arrive before
     * mListener is in place.
     */
    private void initMap() {
        mBaiduMap = mMapView.getMap();
        // 去掉地图的缩放按钮
        mMapView.showZoomControls(false);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 创建一个图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marka);
        // 配置定位图层显示方式
        MyLocationConfiguration configuration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, bitmap);
        // 设置定位图层配置信息，只有先允许定位图层后设置定位图层配置信息才会生效，参见 setMyLocationEnabled(boolean)

        mBaiduMap.setMyLocationConfigeration(configuration);
        // 注册定位回调
        LocationManager.getInstance().registerListener(mListener);
        // 开始定位
        LocationManager.getInstance().requestLocal();
    }

    /**
     * Every callback ends the title progress, even a failed one. A null location does nothing else
     * and shows no toast. Server, network, criteria and offline failure types count as failure;
     * every other loc type is drawn on the map.
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            onLocationFinish();
            // On success the fix is stored before requests stop, so onClickRight and onRestart can
            // see it. After the stop, later positions no longer move the map.
            if (!LocationManager.isFailed(location)) {
                // 显示在地图上
                lastDBLocation = location;
                // 停止定位
                LocationManager.getInstance().stopRequestLocal();
                LocationManager.log(lastDBLocation);
                showMarkOverlay(lastDBLocation);
            } else {
                if (location != null) {
                    if("en".equals(mEns)){
                        showToast("Positioning failed, please try again! Error code:"+location.getLocType());
                    }else{
                        showToast("定位失败，请重试! 错误码:"+location.getLocType());
                    }

                }
            }
        }
    };

    /**
     * The listener is registered in initMap and again in onRestart, so between onStop and
     * onRestart this activity receives no location callbacks.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        LocationManager.getInstance().registerListener(mListener);
        // A new request and the positioning title happen only when no fix has been stored yet. If
        // a fix exists, the map keeps the old position and nothing is requested.
        if (lastDBLocation == null) {
            onLocationing();
            LocationManager.getInstance().requestLocal();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 注销监听
        LocationManager.getInstance().unregisterlistener(mListener);
    }

    @Override
    public void onDestroy() {
        // A failure inside MapView.onDestroy is passed to Tools.handle, so super.onDestroy still
        // runs.
        try {
            mMapView.onDestroy();
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onDestroy();
    }

    private InfoWindow mInfoWindow;

    /**
     * Moves the camera to the fix at zoom level 17. It then clears the map's overlays and shows
     * one info window holding the address and the location description. Clearing before the window
     * is added keeps repeated fixes from piling up on the map.
     */
    private void showMarkOverlay(BDLocation location) {
        LatLng point = new LatLng(location.getLatitude(),
                location.getLongitude());
        // 定位放大比例
        MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLngZoom(point,
                17.0f);
        // 地图移动到定位位置
        mBaiduMap.animateMapStatus(msUpdate);
        // 清除地图标志
        mBaiduMap.clear();
        // 加载信息View
        View viewCache = View.inflate(mContext, R.layout.map_make_item, null);
        // The root view of map_make_item must be a TextView; otherwise this cast throws
        // ClassCastException.
        TextView title = (TextView) viewCache;
        // The text is the address string, a newline, and the location description after
        // StringUtils.remove has taken out "在".
        title.setText(location.getAddrStr()
                + "\n"
                + StringUtils
                .remove(location.getLocationDescribe(), "在"));

        // The third argument of InfoWindow is its vertical offset from point.
        mInfoWindow = new InfoWindow(title, point, 35);
        // 显示InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    @Override
    public void onPause() {
        // MapView needs the activity's pause and resume forwarded to it. Each call here runs
        // before the matching super call.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.map;
    }

    @Override
    public void onClickLeft(View leftView) {
        finish();
    }

    @Override
    public void onClickRight(View rightview) {
        // With no stored fix, a toast is shown and no screen is opened.
        if (lastDBLocation == null) {
            if("en".equals(mEns)){
                showToast("Pro, yet accurate positioning please wait, is accurate positioning...");
            }else{
                showToast("亲，暂未准确定位请稍等,正在精准定位中...");
            }

            return;
        }
        // 获取当前精确位置
        MapLocation location = new MapLocation();
        // The MapLocation holds the address from LocationManager.getDetailAddr plus the raw
        // latitude and longitude of the stored fix.
        location.setAddress(LocationManager
                .getDetailAddr(lastDBLocation, false));
        location.setLatitude(lastDBLocation.getLatitude());
        location.setLongitude(lastDBLocation.getLongitude());
        // 跳转到新建页面
        String beauinfo = getIntent().getStringExtra("beauinfo");
        String name = getIntent().getStringExtra("name");
        String urlId = getIntent().getStringExtra("id");


        if ("beau".equals(beauinfo)) {
            Intent comeIntent = new Intent(mContext, EditorActivity.class);


            // Both language branches put the same keys and differ only in visible text. A null
            // name is concatenated as "null".
            if("en".equals(mEns)){
                comeIntent.putExtra("CustomerActivity", "Sign in to visit "
                        + "【" + name + "】");
                Log.d("CustomerActivity", "client "
                        + "【" + name + "】"
                        + 2);
                comeIntent.putExtra("urlId",
                        urlId);
                comeIntent.putExtra("reuevantType",
                        "Sign in to visit");
                // putExtra accepts MapLocation only because it is Serializable or Parcelable; the
                // receiving screen reads it back under the key "MapsActivity".
                comeIntent.putExtra("MapsActivity", location);
                comeIntent.putExtra("key", "0");
                comeIntent.putExtra("from", "map");
                comeIntent.putExtra("name","client:"+name);

            }else{
                comeIntent.putExtra("CustomerActivity", "签到拜访"
                        + "【" + name + "】");
                Log.d("CustomerActivity", "客户"
                        + "【" + name + "】"
                        + 2);
                comeIntent.putExtra("urlId",
                        urlId);
                comeIntent.putExtra("reuevantType",
                        "签到拜访");
                comeIntent.putExtra("MapsActivity", location);
                comeIntent.putExtra("key", "0");
                comeIntent.putExtra("from", "map");
                comeIntent.putExtra("name","客户:"+name);

            }

            startActivity(comeIntent);


        } else {
            Intent intent = new Intent(this, CustomerActivity.class);
            intent.putExtra("MapsActivity", location);
            startActivity(intent);
        }
    }
}
