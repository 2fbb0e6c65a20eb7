/*
 * Shows a map that first geocodes the address passed in the "address" extra and places a marker
 * there, then reacts to taps. A tap on a point of interest shows its name in an info window, and a
 * tap elsewhere reverse-geocodes the point and shows the resulting address. Each geocoding request
 * uses its own GeoCoder, destroyed in its callback, and the lifecycle methods forward to the
 * MapView.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zentario.mobile.R;
import com.zentario.mobile.view.base.BaseActivity;

public class ShowBaiduMapActivity extends BaseActivity implements View.OnClickListener{

	@Bind(R.id.bar_back)
	ImageView back;
	@Bind(R.id.bmapview)
	MapView mMapView;
	@Bind(R.id.bar_title_text)
	TextView title;
	private BaiduMap mBaiduMap;
	private InfoWindow mInfoWindow;
	/**
	 * Replaced in initData by the intent extra before the first geocode.
	 */
	private String address = "历城区经十路";
	// 自定义定位图标
	private BitmapDescriptor  bitmap = null;
	@Override
	public int getLayoutId() {
		return R.layout.showbaidumap;
	}
	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		title.setText("位置信息");
		back.setOnClickListener(this);
		initData();
		initbaidumap();
		// A null point makes getMapAddress forward-geocode address, so initData has to run before
		// this.
		getMapAddress(null);
	}
	private void initData() {
		address = getIntent().getStringExtra("address");
	}
	/**
	 * 初始化地图
	 */
	private void initbaidumap() {
		mBaiduMap = mMapView.getMap();
		mMapView.showZoomControls(false);
		// The map starts at zoom level 14, with the zoom buttons hidden.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0F);
		mBaiduMap.setMapStatus(msu);
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public boolean onMapPoiClick(MapPoi mapPoi) {
				// 显示地理信息覆盖物
               showMarkOverlay(mapPoi.getPosition(),mapPoi.getName());
				return true;
			}
			@Override
			public void onMapClick(LatLng latLng) {
                   getMapAddress(latLng);
			}
		});
	}

	/**
	 * 百度地图显示图标和定位
	 * @param latlng
	 */
	private void showbaidumap(LatLng latlng) {
		// The marker icon is loaded once and reused; each call adds another marker without
		// removing earlier ones and animates the map to the point.
		if(bitmap == null){
			bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ease_icon_marka);
		}
		MapStatusUpdate mStutas = MapStatusUpdateFactory.newLatLng(latlng);
		MarkerOptions options = new MarkerOptions().position(latlng).icon(bitmap);
		mBaiduMap.addOverlay(options);
		mBaiduMap.animateMapStatus(mStutas);

	}

	/**
	 * GeoCode实例化
	 */
	public void getMapAddress(final LatLng p) {
		final GeoCoder geoCoder = GeoCoder.newInstance();
		// null selects forward geocoding of address and a point selects reverse geocoding; the
		// listener below handles whichever result comes back.
		if(p == null){
			geoCoder.geocode(new GeoCodeOption().city("").address(address));
		}else{
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(p));
		}
		geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			/**
			 * 地址搜索
			 * @param result
			 */
			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
				// When no location is found no marker is added; the coder is destroyed either way.
				if(result.getLocation()!=null)
					showbaidumap(result.getLocation());
				geoCoder.destroy();
			}

			/**
			 * 反地址编码
			 * @param result
			 */
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				// The info window uses the tapped point p captured from the call, not a position
				// taken from the result.
				showMarkOverlay(p,result.getAddress());
				geoCoder.destroy();
			}
		});
	}
	private void showMarkOverlay(LatLng point,String address) {
		// The layout's root has to be a TextView for this cast; the window is placed at the point
		// with no vertical offset.
		TextView mark_view = (TextView) View.inflate(mContext, R.layout.map_make_item, null);
		mark_view.setText(address);
		mInfoWindow = new InfoWindow(mark_view,point,0);
		mBaiduMap.showInfoWindow(mInfoWindow);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// MapView needs the activity's resume, pause and destroy calls forwarded to it.
		mMapView.onResume();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}
	@Override
	public void onClick(View V) {
		if(V.getId() == R.id.bar_back){
			finish();
		}
	}
}
