/*
 * Stand-in for Play services' FusedLocationProviderApi: hands on to Android's own
 * LocationManager (GPS provider) of the client's context; each gms listener gets the
 * LocationManager's updates until it is removed.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {

    private final Map<LocationListener, android.location.LocationListener> forwarded = new HashMap<>();

    FusedLocationProviderApi() {
    }

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Location getLastLocation(GoogleApiClient client) {
        return manager(client).getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                       LocationListener listener) {
        android.location.LocationListener l = listener::onLocationChanged;
        forwarded.put(listener, l);
        // Only the request's interval is used, always with the GPS provider; priority and fastest
        // interval are ignored, unlike the fused provider, which honours both.
        manager(client).requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f, l, Looper.getMainLooper());
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener l = forwarded.remove(listener);
        if (l != null) {
            manager(client).removeUpdates(l);
        }
    }
}
