/*
 * Stand-in for Play services' FusedLocationProviderApi: there is no fused location provider
 * here, so there is no last location and requests deliver no updates.
 */
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        return null;
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                       LocationListener listener) {
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
    }
}
