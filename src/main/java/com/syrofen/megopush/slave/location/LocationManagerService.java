/*
 * On each start, picks the newest last-known fix among the enabled providers, fills a location
 * request with it and the stored account ids, and hands the request to RestApiController; the
 * service stops itself when that request reports back, or at once when no fix is found.
 */
package com.syrofen.megopush.slave.location;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopush.slave.apicontroller.Response;
import com.syrofen.megopush.slave.apicontroller.RestApiController;
import com.syrofen.megopush.slave.rest.outgoing.LocationUpdateHTTPRequest;

/**
 * Sends the device's last known location to the push platform (location history) for
 * location-based pushes, then stops. Does nothing without the location permission.
 */
public class LocationManagerService extends Service implements Response {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Location best = null;
        // Either fine or coarse permission is enough; with neither, best stays null and the
        // service stops below.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
            try {
                // Only enabled providers are asked, and the fix with the largest time wins: for
                // example, a network fix at time 2000 beats a GPS fix at 1500.
                for (String p : lm.getProviders(true)) {
                    Location l = lm.getLastKnownLocation(p);
                    if (l != null && (best == null || l.getTime() > best.getTime())) {
                        best = l;
                    }
                }
            } catch (SecurityException ignore) {
            }
        }
        if (best == null) {
            stopSelf();
            // START_NOT_STICKY means that if the process is killed, the system does not restart
            // the service for this start.
            return START_NOT_STICKY;
        }
        LocationUpdateHTTPRequest request = new LocationUpdateHTTPRequest();
        AuthorisedPreference pref = new AuthorisedPreference(this);
        request.mewardid = pref.getMewardId();
        request.tokenkey = pref.getTokenKey();
        request.latitude = best.getLatitude();
        request.longitude = best.getLongitude();
        request.time = best.getTime();
        new RestApiController(this, this, RestApiController.LOCATIONHTTP, false).getHTTPLocation(request);
        return START_NOT_STICKY;
    }

    @Override
    public void onResponseObtained(Object response, int requestType, boolean fromCache) {
        // Success and failure both end the service; the reply itself is not used.
        stopSelf();
    }

    @Override
    public void onErrorObtained(String error, int requestType) {
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
