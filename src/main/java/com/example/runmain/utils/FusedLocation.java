/*
 * Wraps the Google Play services fused location provider. Building an instance connects a
 * GoogleApiClient. onConnected then requests high-accuracy updates, and onLocationChanged filters
 * each fix by distance before passing it to the registered ILocationUpdater and saving it through
 * LocationStorageImp. getInstance hands out one shared static instance; stopLocationUpdates clears
 * it, so the next getInstance call builds and connects a fresh client. mRequestingLocationUpdates
 * decides whether a connection starts updates, and an HtmlLog row is opened when the client is
 * built and closed when updates stop.
 */
package com.example.runmain.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;

import com.example.runmain.models.LocationEntity;
import com.example.runmain.models.UserDetailEntity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class FusedLocation implements GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener,LocationListener{

	Location curntLocation;
	/**
	 * preLocation is the reference point for the 5 m movement filter. The first fix sets it, a fix
	 * at least 5 m away replaces it, and stopping updates clears it.
	 */
	Location preLocation;
	
	
	/**
	 * This is the default update interval. getInstance overwrites it just before building the
	 * first instance, and createLocationRequest reads it at that moment.
	 */
	public static long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
	/**
	 * This is evaluated once when the class loads, from the initial 10000, which gives 5000 ms.
	 * Later writes to UPDATE_INTERVAL_IN_MILLISECONDS do not change it.
	 */
	public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
	/**
	 * Holds the shared instance returned by getInstance; stopLocationUpdates sets it back to null.
	 */
	public static FusedLocation fusedLoction	= null;
	/**
	 * onSaveInstanceState writes under these keys and updateValuesFromBundle reads them.
	 */
	protected static final String LOCATION_KEY = "location-key";
	protected static final String LAST_UPDATED_TIME_STRING_KEY = "last-updated-time-string-key";
	protected static final String REQUESTING_LOCATION_UPDATES_KEY = "requesting-location-updates-key";
	protected static final String  TAG = "MevoLife MySteps"; 
	private ArrayList<StepListener> mStepListeners = new ArrayList<StepListener>();
	protected GoogleApiClient mGoogleApiClient;
	protected LocationRequest mLocationRequest;
	protected Location mCurrentLocation;
	/**
	 * When true, onConnected and onResume start updates. The constructor sets it true, so the
	 * first connection starts them.
	 */
	protected Boolean mRequestingLocationUpdates;
	protected String mLastUpdateTime;
	static Location location = null;
	Context mContext;
	long last_fetch_time;
	/**
	 * It is static, so both showMarker overloads share and replace a single marker across all
	 * instances.
	 */
	static Marker customMarker = null;
	HtmlLog htmlLog;
	float mStepLength = 20;
	int posi;
	PedometerSettings pedometerSettings,mSettings;
	int count = 0;
	AppSharedData sharedData;
	AppSharedDataPedometer pedoSharedData;
	LocationStorageImp locationDB;
	
	/**
	 * Holds a single receiver for new fixes; both setter methods replace the previous receiver.
	 */
	ILocationUpdater locationUpdater;
	
	public void addLocationUpdateListner(ILocationUpdater iLocationUpdater){
		this.locationUpdater = iLocationUpdater;
	}
	
	public void setLocationUpdaterListner(ILocationUpdater locationUpdaterL){
		MyLogger.println("L");
		this.locationUpdater = locationUpdaterL;
	}
	/**
	 * Creates the instance only when none exists, and applies update_interval only at that point.
	 * Later calls ignore the argument and return the existing instance until stopLocationUpdates
	 * clears it.
	 */
	public static FusedLocation  getInstance(Context context,long update_interval){

		if(fusedLoction == null){
			UPDATE_INTERVAL_IN_MILLISECONDS = (update_interval);
			fusedLoction = new FusedLocation(context, null);
		}
		return fusedLoction;
	}

	public FusedLocation(Context ctext,Bundle savedInstanceState) {
		mContext = ctext;
		sharedData = new AppSharedData(ctext);
		pedoSharedData = new AppSharedDataPedometer(ctext);
		pedometerSettings = new PedometerSettings(pedoSharedData);
		locationDB =  new LocationStorageImp(ctext);
		// buildGoogleApiClient replaces this request via createLocationRequest.
		mLocationRequest = LocationRequest.create();

		last_fetch_time = System.currentTimeMillis() ;
		// This must come before buildGoogleApiClient below, which calls htmlLog.startFile.
		htmlLog = new HtmlLog(mContext);
		AppSharedDataPedometer sharedData = new AppSharedDataPedometer(ctext);

		mSettings = new PedometerSettings(sharedData);
		mStepLength = mSettings.getStepLength();

		// Set defaults, then update using values stored in the Bundle.
		mRequestingLocationUpdates = true;
		mLastUpdateTime = "";
		// A null Bundle, which is what getInstance passes, leaves the defaults set above
		// unchanged.
		updateValuesFromBundle(savedInstanceState);
		// Kick off the process of building a GoogleApiClient and requesting the LocationServices
		// API.
		buildGoogleApiClient();
		
	}

	
	/**
	 * Updates fields based on data stored in the bundle.
	 */
	private void updateValuesFromBundle(Bundle savedInstanceState) {
		Log.i(TAG, "Updating values from bundle");
		if (savedInstanceState != null) {
			// Update the value of mRequestingLocationUpdates from the Bundle.
			if (savedInstanceState.keySet().contains(REQUESTING_LOCATION_UPDATES_KEY)) {
				mRequestingLocationUpdates = savedInstanceState.getBoolean(
						REQUESTING_LOCATION_UPDATES_KEY);
			}

			// Update the value of mCurrentLocation from the Bundle.
			if (savedInstanceState.keySet().contains(LOCATION_KEY)) {
				mCurrentLocation = savedInstanceState.getParcelable(LOCATION_KEY);
			}

			// Update the value of mLastUpdateTime from the Bundle.
			if (savedInstanceState.keySet().contains(LAST_UPDATED_TIME_STRING_KEY)) {
				mLastUpdateTime = savedInstanceState.getString(LAST_UPDATED_TIME_STRING_KEY);
			}
		}
	}

	/**
	 * Builds a GoogleApiClient. Uses the {@code #addApi} method to request the
	 * LocationServices API.
	 */
	protected synchronized void buildGoogleApiClient() {
		Log.i(TAG, "Building GoogleApiClient");

		mGoogleApiClient = new GoogleApiClient.Builder(mContext)
		.addConnectionCallbacks(this)
		.addOnConnectionFailedListener(this)
		.addApi(LocationServices.API)
		.build();

		// The request is built before connecting so that onConnected can use it. connect is
		// asynchronous, so onConnected runs later through the callbacks registered above.
		createLocationRequest();
		onStart();
		htmlLog.startFile();
	}

	/**
	 * Sets up the location request with the update intervals and high accuracy priority.
	 */
	protected void createLocationRequest() {
		mLocationRequest = new LocationRequest();

		mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);

		mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);

		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
	}

	/**
	 * Handles the Start Updates button and requests start of location updates. Does nothing if
	 * updates have already been requested.
	 */
	public void startUpdatesButtonHandler(View view) {
		// When the client is not connected, connecting is enough, because onConnected starts
		// updates once the flag is true.
		if (!mRequestingLocationUpdates) {
			mRequestingLocationUpdates = true;
			if (mGoogleApiClient.isConnected()) {
				startLocationUpdates();
			} else {
				mGoogleApiClient.connect();
			}
		}
	}

	/**
	 * Handles the Stop Updates button, and requests removal of location updates. Does nothing if
	 * updates were not previously requested.
	 */
	public void stopUpdatesButtonHandler(View view) {
		if (mRequestingLocationUpdates) {
			mRequestingLocationUpdates = false;
			stopLocationUpdates();
			htmlLog.endFile();
		}
	}

	/**
	 * Requests location updates from the FusedLocationApi.
	 */
	@SuppressLint("NewApi")
	protected void startLocationUpdates() {
		// Continues when either fine or coarse permission is granted. With neither, it returns
		// silently and no updates are requested.
		if (ActivityCompat.checkSelfPermission(mContext,
				Manifest.permission.ACCESS_FINE_LOCATION) !=
						PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext,
								Manifest.permission.ACCESS_COARSE_LOCATION) !=
												PackageManager.PERMISSION_GRANTED) {
			return;
		} 
		MyLogger.println("Location update called start location = ");
		// Fixes arrive in onLocationChanged, because this object is passed as the listener.
		LocationServices.FusedLocationApi.requestLocationUpdates(
				mGoogleApiClient, mLocationRequest, this);
	}

	/**
	 * Removes location updates from the FusedLocationApi.
	 */
	protected void stopLocationUpdates() {
		// It is a good practice to remove location requests when the activity is in a paused or
		// stopped state. Doing so helps battery performance and is especially
		// recommended in applications that request frequent location updates.
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			LocationServices.FusedLocationApi.removeLocationUpdates(
					mGoogleApiClient, this);
		}

		if(mGoogleApiClient != null){
			mGoogleApiClient.disconnect();
		}
		// Clearing the singleton and the reference fix means the next getInstance builds a new
		// client, and the next fix starts a new distance baseline.
		fusedLoction = null;
		preLocation = null;
		htmlLog.endFile();
	}

	protected void onStart() {
		mGoogleApiClient.connect();
	}

	public void onResume() {
		// Restarts updates after a pause only when the client is still connected and updates are
		// wanted.
		if (mGoogleApiClient.isConnected() && mRequestingLocationUpdates) {
			startLocationUpdates();
		}
	}

	protected void stopUpdates() {
		if (mGoogleApiClient.isConnected()) {
			stopLocationSharing();
			stopLocationUpdates();
		}
	}

	protected void onStop() {
		mGoogleApiClient.disconnect();
	}
	@SuppressLint("NewApi")
	@Override
	public void onConnected(Bundle connectionHint) {
		Log.i(TAG, "Connected to GoogleApiClient");

		// The last known location is fetched only when none was restored from a Bundle. Without
		// either location permission, the method returns before starting updates.
		if (mCurrentLocation == null) {
			if (ActivityCompat.checkSelfPermission(mContext,
					Manifest.permission.ACCESS_FINE_LOCATION) !=
							PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext,
									Manifest.permission.ACCESS_COARSE_LOCATION) !=
											PackageManager.PERMISSION_GRANTED) {
				return;
			} 
			mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
			mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
		}
		 
		MyLogger.println("on Connected =2= "+mRequestingLocationUpdates);
		if (mRequestingLocationUpdates) {
			startLocationUpdates();
		}
	}

	public void addStepListener(StepListener sl) {
		mStepListeners.add(sl);
	}
	
	private void startLocationSharing(Location location) {
	}

	private void stopLocationSharing() {
	}

	@Override
	public void onConnectionSuspended(int cause) {
		// The connection to Google Play services was lost for some reason. We call connect() to
		// attempt to re-establish the connection.
		Log.i(TAG, "Connection suspended");
		// Reconnecting runs onConnected again, which restarts updates while
		// mRequestingLocationUpdates is true.
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// Refer to the javadoc for ConnectionResult to see what error codes might be returned in
		// onConnectionFailed.
		Log.i(TAG, "Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
	}

	

	@SuppressLint("DefaultLocale")
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// A Bundle filled here can be passed to the constructor, and updateValuesFromBundle
		// restores the same three values from it.
		savedInstanceState.putBoolean(REQUESTING_LOCATION_UPDATES_KEY, mRequestingLocationUpdates);
		savedInstanceState.putParcelable(LOCATION_KEY, mCurrentLocation);
		savedInstanceState.putString(LAST_UPDATED_TIME_STRING_KEY, mLastUpdateTime);
	}

	/**
	 * The flag guard means repeated calls stop and disconnect only once.
	 */
	public void stopUpdate() {
		if (mRequestingLocationUpdates) {
			mRequestingLocationUpdates = false;
			stopLocationUpdates();
			stopLocationSharing();
		}
	}
	/**
	 * Builds a JSON string with email, lat and lng. If building fails, it logs the error and
	 * returns an empty string instead of throwing.
	 */
	public String getUpdateParam(double lat,double lng){
		String param="";
		try{
			JSONObject object = new JSONObject();
			object.put("email", UserDetailEntity.getInstance(mContext).getEmail());
			object.put("lat", lat);
			object.put("lng", lng);
			param=object.toString();
		}catch(Exception e){
			MyLogger.println("Exception here at fried finder is =="+e.getMessage());
		}
		return param;
	}
	
	public interface ILocationUpdater{
		public void onNewLocation(LocationEntity locationEntity);
	}

	@Override
	public void onLocationChanged(Location location) {
		MyLogger.println("Location New  update change==="+sharedData.isStepPaused()+"===="+location+"==="+locationUpdater);
		
		// While steps are paused, fixes are dropped entirely, and neither mCurrentLocation nor the
		// reference point changes.
		if(sharedData.isStepPaused()){
			return;
		}
		
		mCurrentLocation = location;
		mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
		if(mCurrentLocation != null){
			curntLocation = mCurrentLocation;
			// The first fix becomes the reference. Its distance is then 0, so the check below
			// drops it, and only later fixes are reported.
			if(preLocation == null){
				preLocation = curntLocation;
			}
			// Ignore positions closer than 5 meters to the reference location.
			if(preLocation.distanceTo(curntLocation)  < 5){
				return;
			}
			// For example, with the reference at A, a fix 3 m away is dropped and A stays. A later
			// fix 6 m from A passes, becomes the new reference and is reported.
			preLocation = curntLocation;

			LocationEntity locationEntity = new LocationEntity();
			locationEntity.setSpeed(location.getSpeed());
			locationEntity.setLatitude(location.getLatitude());
			locationEntity.setLongitude(location.getLongitude());
			locationEntity.setAltitude(location.getAltitude());
			locationEntity.setAccuracy(location.getAccuracy());
			locationEntity.setBearing(location.getBearing());
			// The time is stored in whole seconds from the device clock, not in milliseconds and
			// not from the fix itself.
			locationEntity.setTime(System.currentTimeMillis() / 1000);
			
			// The listener is notified before the fix is stored. When no listener is set, the row
			// is still inserted.
			if(locationUpdater != null){
				locationUpdater.onNewLocation(locationEntity);
				MyLogger.println("Update location updater == "+mCurrentLocation);
			}
			// LocationStorageImp keeps only latitude, longitude and altitude; the other fields
			// reach only the listener.
			locationDB.insertLocation(locationEntity);
		}
		
	}

	/**
	 * Removes any previous marker first, so only one is shown. It then adds a flat marker anchored
	 * 15% across and 70% down the icon, and animates the camera to zoom 16 on the point. Any
	 * exception, such as a null map, is logged instead of thrown.
	 */
	public static void showMarker(LatLng latLng,GoogleMap googleMap){
		try{
			if(customMarker != null){
				customMarker.remove();
			}
			BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker_start_run);
			customMarker = googleMap.addMarker(new MarkerOptions()
			.position(latLng)
			.icon(markerIcon)
			.anchor(0.15f, 0.7f)
			.flat(true));


			googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
		}catch(Exception e){
			MyLogger.println("Exception custom marker == "+e.getMessage());
		}
	}

	/**
	 * Works like the other overload, but rotates the marker by bearing degrees. Because the marker
	 * is flat, the rotation is relative to the map rather than the screen.
	 */
	public static void showMarker(LatLng latLng,float bearing,GoogleMap googleMap){
		try{
			if(customMarker != null){
				customMarker.remove();
			}

			BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker_start_run);
			customMarker = googleMap.addMarker(new MarkerOptions()
			.position(latLng)
			.rotation(bearing)
			.icon(markerIcon)
			.anchor(0.15f, 0.7f)
			.flat(true));


			googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
		}catch(Exception e){
			MyLogger.println("Exception custom marker == "+e.getMessage());
		}
	}
}
