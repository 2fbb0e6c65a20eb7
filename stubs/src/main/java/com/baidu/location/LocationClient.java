// Stand-in for the Baidu location SDK, written for this project, that lets the app's code run.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers the position set with {@link #setLocation(BDLocation)} to its listeners on the main
 * thread: once on start, and again whenever a new position is set while it runs. With no position
 * set, a fix of type {@link BDLocation#TypeCriteriaException} is delivered.
 */
public class LocationClient {
    private static final List<LocationClient> started = new ArrayList<LocationClient>();
    private static BDLocation current;

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    /** Sets the device position every client reports from now on. */
    public static synchronized void setLocation(BDLocation location) {
        current = location;
        for (LocationClient client : new ArrayList<LocationClient>(started)) {
            client.deliver();
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        synchronized (LocationClient.class) {
            if (started.contains(this)) {
                return;
            }
            started.add(this);
        }
        deliver();
    }

    public void stop() {
        synchronized (LocationClient.class) {
            started.remove(this);
        }
    }

    public boolean isStarted() {
        synchronized (LocationClient.class) {
            return started.contains(this);
        }
    }

    private void deliver() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isStarted()) {
                    return;
                }
                BDLocation location;
                synchronized (LocationClient.class) {
                    location = current;
                }
                if (location == null) {
                    location = new BDLocation();
                }
                List<BDLocationListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<BDLocationListener>(listeners);
                }
                for (BDLocationListener listener : copy) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
