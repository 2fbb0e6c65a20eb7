// Stand-in for the Baidu map SDK, written for this project, that lets the app's code run.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A change of the map's centre and/or zoom; a null part is left as it is. */
public class MapStatusUpdate {
    final LatLng target;
    final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
