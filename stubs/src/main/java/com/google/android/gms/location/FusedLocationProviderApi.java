// Stand-in for Google Play services (location), written for this project, that lets the app's code run.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/** Hands on to the platform's android.location.LocationManager. */
public class FusedLocationProviderApi {
    private final Map<LocationListener, android.location.LocationListener> active =
            new HashMap<LocationListener, android.location.LocationListener>();

    FusedLocationProviderApi() {
    }

    private static android.location.LocationManager manager(GoogleApiClient client) {
        return (android.location.LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The most recent fix any provider knows, or null. */
    public Location getLastLocation(GoogleApiClient client) {
        android.location.LocationManager lm = manager(client);
        Location best = null;
        for (String provider : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        return best;
    }

    public LocationAvailability getLocationAvailability(GoogleApiClient client) {
        return new LocationAvailability(getLastLocation(client) != null);
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        removeLocationUpdates(client, listener);
        android.location.LocationListener forward = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? android.location.LocationManager.GPS_PROVIDER : android.location.LocationManager.NETWORK_PROVIDER;
        manager(client).requestLocationUpdates(provider, request.fastestInterval, 0f, forward, Looper.getMainLooper());
        active.put(listener, forward);
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forward = active.remove(listener);
        if (forward != null) {
            manager(client).removeUpdates(forward);
        }
    }
}
