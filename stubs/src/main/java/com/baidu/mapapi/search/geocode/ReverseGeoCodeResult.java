// Stand-in for the Baidu map search SDK, written for this project, that lets the app's code run.
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {
    private final String address;

    ReverseGeoCodeResult(String address) {
        this.address = address;
    }

    /** The address of the nearest known place, or null when none is known. */
    public String getAddress() {
        return address;
    }
}
