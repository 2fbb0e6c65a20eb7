// Stand-in for the Baidu location SDK, written for this project, that lets the app's code run.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
