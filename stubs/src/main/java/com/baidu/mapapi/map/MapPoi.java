// Stand-in for the Baidu map SDK, written for this project, that lets the app's code run.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A named place on the map. */
public class MapPoi {
    private final String name;
    private final LatLng position;

    public MapPoi(String name, LatLng position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }
}
