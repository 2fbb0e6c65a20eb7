/*
 * Lets the user record a shop's current position. The shop id comes from the intent, the shop
 * record is queried, and the screen closes at once if that record already has coordinates.
 * Meanwhile LocalUtil supplies a location fix, which centres the map and fills the coordinate and
 * address texts plus the fields that save() sends. Both requests post to the same interface URL
 * with the server binding, a service name and the object name "mendian". The MapView is forwarded
 * the activity's resume, pause and destroy calls.
 */
package com.zentario.mobile.bull;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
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
import com.zentario.mobile.R;
import com.zentario.mobile.bull.bean.ShopBean;
import com.zentario.mobile.bull.utils.LocalUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.torrimex.utils.UtilsShowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShopAddressActivity extends Activity {

    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.save)
    Button save;
    @Bind(R.id.re_title)
    RelativeLayout reTitle;
    @Bind(R.id.ll_bottom)
    TextView llBottom;
    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_zb)
    TextView tvZb;
    BaiduMap baiduMap;
    /**
     * jw holds "longitude,latitude" once the location callback has run and stays null before. id
     * is the intent extra used both in the query filter and as the key of the update.
     */
    String jw,id;
    String address;
    String proName;
    String cityName;
    String quName;
    UtilsShowDialog showDialog;

    String proId,cityId,quId,jxsId;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_address);
        ButterKnife.bind(this);
        // ButterKnife.bind must run before initView, because mapShow and the callbacks use mapView
        // and the text views.
        initView();
    }

    private void initView() {
        // id must be read before getAddress builds its filter from it.
        id = getIntent().getStringExtra("id");
        showDialog = new UtilsShowDialog(this);
        // getAddress and mapShow both start asynchronous work, so their callbacks can come back in
        // either order. getAddress may close the screen before a location is shown.
        getAddress();

        mapShow();
    }


    private void getAddress(){
        // Single quotes in the id are doubled inside the quoted literal, e.g. id 12'3 gives
        // id='12''3'.
        String expressions  = "id='"+quoteLiteral(id)+"'";
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "cquery");
        params.addBodyParameter("objectApiName", "mendian");
        params.addBodyParameter("expressions", expressions);

        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {

                showDialog.onDismissLoadingDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> res) {
                Log.d("---res", res.result);
                try {
                    JSONObject jsonObject = new JSONObject(res.result);
                    String result = jsonObject.getString("result");
                    String returnInfo = jsonObject.getString("returnInfo");
                    String data = jsonObject.getString("data");
                    // Only the string "true" counts as success, and only the first returned record
                    // is looked at.
                    if(result.equals("true")){
                        Gson gson = new Gson();
                        List<ShopBean> shopBeen = gson.fromJson(data,
                                new TypeToken< List<ShopBean> >() {
                                }.getType());
                        if(shopBeen.size()>0){
                            String dzzb = shopBeen.get(0).getDzzb();
                            tvShopName.setText(shopBeen.get(0).getName());
                            // A non-empty dzzb means the shop already has stored coordinates, so
                            // the user is told and the screen closes instead of allowing another
                            // upload.
                            if(dzzb!=null && !"".equals(dzzb)){


                                Toast.makeText(ShopAddressActivity.this,"已有位置，无需再次上传",Toast.LENGTH_SHORT).show();
                                finish();


                            }
                        }

                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                showDialog.onDismissLoadingDialog();
            }
        });


    }

    private static String quoteLiteral(String value) {
        // A null value stays null. Otherwise each ' becomes '', e.g. O'Neil becomes O''Neil.
        return value == null ? null : value.replace("'", "''");
    }

    @OnClick({R.id.back, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                save();
                break;
        }
    }


    private void mapShow() {
        baiduMap = mapView.getMap();
        // Turns on the my-location layer that setMyLocationData fills in the callback.
        baiduMap.setMyLocationEnabled(true);

        LocalUtil localUtil = new LocalUtil();
        // The callback fills jw, address and the region names that save() sends. Saving before it
        // runs is refused.
        localUtil.getLoc(this, new LocalUtil.Res() {
            @Override
            public void getLoc(BDLocation bdLocation) {

                MyLocationData.Builder locationBuilder = new MyLocationData.Builder();
                locationBuilder.latitude(bdLocation.getLatitude());
                locationBuilder.longitude(bdLocation.getLongitude());
                MyLocationData locationData = locationBuilder.build();
                baiduMap.setMyLocationData(locationData);

                //设置地图中心点
                LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                baiduMap.animateMapStatus(mapStatusUpdate);
                // Longitude comes first, e.g. lat 39.9 and lon 116.4 give "116.4,39.9". This is
                // shown in tvZb and sent as dzzb.
                jw = bdLocation.getLongitude() + "," + bdLocation.getLatitude();
                // The parts are joined with no separator, and a null part becomes the text "null"
                // under Java string concatenation.
                address = bdLocation.getProvince()+ bdLocation.getCity() + bdLocation.getDistrict() + bdLocation.getStreet() + bdLocation.getLocationDescribe();
                proName = bdLocation.getProvince();
                cityName = bdLocation.getCity();
                quName = bdLocation.getDistrict();
                tvAddress.setText(bdLocation.getProvince()+ bdLocation.getCity() + bdLocation.getDistrict() + bdLocation.getStreet() + bdLocation.getLocationDescribe());
                tvZb.setText(jw);
            }
        });
    }


    /**
     * Sends the values the location callback stored, so its result depends on whether that
     * callback has already run.
     */
    private void save() {


        Map<String, Object> map = new HashMap<>();

        // 定位失败时坐标为 Double.MIN_VALUE
        if(jw == null || "4.9E-324,4.9E-324".equals(jw)){

            Toast.makeText(this, "定位信息出错，请重新定位", Toast.LENGTH_SHORT).show();

            return;

        }

        // The keys are the record's field names: coordinates, address text, id, and the province,
        // city and district names.
        map.put("dzzb", jw);
        map.put("mddz", address);
        map.put("id", id);
        map.put("sf", proName);
        map.put("cs", cityName);
        map.put("xq", quName);


        // The single record is wrapped in a JSON array, e.g. [{"id":"7","dzzb":"116.4,39.9",...}].
        // HashMap does not fix the key order.
        String data = "[" + new Gson().toJson(map) + "]";


        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "update");
        params.addBodyParameter("objectApiName", "mendian");
        params.addBodyParameter("data", data);

        Log.d("---data", data);
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                showDialog.onDismissLoadingDialog();

                Toast.makeText(ShopAddressActivity.this, "上传位置出错", Toast.LENGTH_SHORT).show();
                Log.d("---resError-------------------------", msg);
            }


            @Override
            public void onSuccess(ResponseInfo<String> res) {
                Log.d("---res", res.result);
                try {
                    JSONObject jsonObject = new JSONObject(res.result);
                    String result = jsonObject.getString("result");
                    String returnInfo = jsonObject.getString("returnInfo");
                    if (result.equals("true")) {

                        Toast.makeText(ShopAddressActivity.this, "上传位置成功!", Toast.LENGTH_SHORT).show();
                        finish();

                    } else {

                        // On failure, text up to and including the first full-width colon is
                        // dropped, e.g. "Update failed：no permission" becomes "no permission".
                        if (returnInfo.indexOf("：") != -1) {
                            returnInfo = returnInfo.substring(returnInfo.indexOf("：") + 1, returnInfo.length());
                        }
                        Toast.makeText(ShopAddressActivity.this, returnInfo, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed gets the same generic upload-error toast as a
                    // network failure.
                    Toast.makeText(ShopAddressActivity.this, "上传位置出错", Toast.LENGTH_SHORT).show();
                }
                showDialog.onDismissLoadingDialog();
                // The screen closes after any reply that reaches onSuccess, whatever the result.
                finish();
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view gets the matching lifecycle calls so it is released, resumed and paused
        // together with the screen.
        mapView.onDestroy();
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
}
