package com.zentario.mobile.bull.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 单次定位（含地址）
 */
public class LocalUtil {

    public interface Res {
        void getLoc(BDLocation bdLocation);
    }

    /**
     * Starts the location client and hands the first fix to res, then stops.
     */
    public void getLoc(Context context, final Res res) {
        final LocationClient client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setAddrType("all");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                client.stop();
                if (bdLocation != null) {
                    res.getLoc(bdLocation);
                }
            }
        });
        client.start();
    }
}
