// Stand-in for Google Play services (maps), written for this project, that lets the app's code run.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
