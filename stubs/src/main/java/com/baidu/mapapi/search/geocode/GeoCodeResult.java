// Stand-in for the Baidu map search SDK, written for this project, that lets the app's code run.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class GeoCodeResult {
    private final LatLng location;

    GeoCodeResult(LatLng location) {
        this.location = location;
    }

    /** The place found, or null when the address is not known. */
    public LatLng getLocation() {
        return location;
    }
}
