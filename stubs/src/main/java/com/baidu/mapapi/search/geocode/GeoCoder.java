// Stand-in for the Baidu map search SDK, written for this project, that lets the app's code run.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Looks addresses up among the places given to {@link #addPlace(String, LatLng)}; answers arrive
 * later on the main thread, like a search answered over the network.
 */
public class GeoCoder {
    private static final Map<String, LatLng> places = new LinkedHashMap<String, LatLng>();

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    /** Makes a place known to every geocoder. */
    public static synchronized void addPlace(String address, LatLng location) {
        places.put(address, location);
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Releases the geocoder: no answer is delivered after this. */
    public void destroy() {
        listener = null;
    }

    public boolean geocode(GeoCodeOption option) {
        LatLng found = null;
        synchronized (GeoCoder.class) {
            if (option.address != null && option.address.length() > 0) {
                for (Map.Entry<String, LatLng> e : places.entrySet()) {
                    if (e.getKey().contains(option.address)) {
                        found = e.getValue();
                        break;
                    }
                }
            }
        }
        final GeoCodeResult result = new GeoCodeResult(found);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        String nearest = null;
        double best = Double.MAX_VALUE;
        synchronized (GeoCoder.class) {
            for (Map.Entry<String, LatLng> e : places.entrySet()) {
                double d = DistanceUtil.getDistance(option.location, e.getValue());
                if (d >= 0 && d < best) {
                    best = d;
                    nearest = e.getKey();
                }
            }
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(nearest);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }
}
