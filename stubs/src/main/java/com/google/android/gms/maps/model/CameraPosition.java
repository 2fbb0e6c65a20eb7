// Stand-in for Google Play services (maps), written for this project, that lets the app's code run.
package com.google.android.gms.maps.model;

/** Where the camera looks and how far it is zoomed. */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
