/*
 * Shows a summary card for one finished workout and lets the user share it as an image. onCreate
 * takes the workout from DataHolder, fills the duration, distance, calories and pace labels, and
 * loads a MapView whose onMapReady callback stores the map and draws the route. The Share button
 * takes a map snapshot, places it in iv_map, renders the whole card to a bitmap, writes it to a
 * file and opens a share chooser. Three colour buttons restyle the card before sharing.
 */
package com.example.runmain.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.runmain.models.LocationEntity;
import com.example.runmain.utils.AppUtils;
import com.example.runmain.utils.DataHolder;
import com.example.runmain.utils.DrawRoute;
import com.example.runmain.utils.FileReadWrite;
import com.example.runmain.utils.MyLogger;
import com.example.runmain.utils.ShareHandler;
import com.example.runmain.utils.TrackerEntity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Activity also receives the custom action bar's click callbacks through ActionBarClicks; only the
 * back click does anything here.
 */
public class RunShareActivity extends AppCompatActivity implements ActionBarClicks {
    /**
     * Workout being shown; stays null when DataHolder had no data, in which case onCreate finishes
     * before any view work.
     */
    TrackerEntity trackerEntity;

    ShadowActionbarCoins actionBar;
    TextView tv_shareView;

    private CardView ln_shareLayout;

    private Context mContext;
    /**
     * Raw JSON array text of route points, parsed by drawRouteOnMap.
     */
    String locations;
    /**
     * Null until onMapReady runs; the share click and drawRouteOnMap both depend on it being set.
     */
    private GoogleMap googleMap;
    /**
     * Built once, on the first drawRouteOnMap call, and then reused for its polyline.
     */
    DrawRoute routedrawer = null;
    ImageView iv_map;
    PolylineOptions polylineOptions;
    /**
     * Parsed route points, appended in JSON order; index 0 is the start marker and the last index
     * is the end marker.
     */
    ArrayList<LocationEntity> latlngList = new ArrayList<>();
    MapView mMapView;


    /**
     * Builds the card, wires the share and colour buttons and starts loading the map; the map work
     * finishes later, in onMapReady.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme is applied before setContentView so the inflated layout picks it up.
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_runshare_run);
        // Custom action bar; its clicks come back to this activity's ActionBarClicks methods.
        actionBar = new ShadowActionbarCoins(this, this, "Share", false, false, 3);

        mContext = this;
        tv_shareView = (TextView) findViewById(R.id.tv_shareView);

        if (DataHolder.hasData()) { // check does DataHolder contain your data
            Object data= DataHolder.getData(); // return stored data
            trackerEntity= (TrackerEntity) data;
        }
        // trackerEntity is assigned only when DataHolder has data; without it the screen closes.
        if (trackerEntity == null) {
            finish();
            return;
        }
        locations = trackerEntity.getLocationList();

        ImageView iv_colorWhite = (ImageView) findViewById(R.id.iv_colorWhite);
        ImageView iv_colorOrange = (ImageView) findViewById(R.id.iv_colorOrange);
        ImageView iv_colorGreen = (ImageView) findViewById(R.id.iv_colorGreen);
        iv_map = (ImageView) findViewById(R.id.iv_map);


        final TextView tvTotalDistanceValue = (TextView) findViewById(R.id.tvTotalDistanceValue);
        final TextView tvTotalTimeValue = (TextView) findViewById(R.id.tvTotalTimeValue);
        final TextView tvCaloriesValue = (TextView) findViewById(R.id.tvCaloriesValue);
        final TextView tvAveragePaceValue = (TextView) findViewById(R.id.tvAveragePaceValue);
        final TextView tvTotalDistanceText = (TextView) findViewById(R.id.tvTotalDistanceText);
        final TextView tvTotalTimeText = (TextView) findViewById(R.id.tvTotalTimeText);
        final TextView tvCaloriesText = (TextView) findViewById(R.id.tvCaloriesText);
        final TextView tvAveragePaceText = (TextView) findViewById(R.id.tvAveragePaceText);
        // Duration is formatted by AppUtils.getFormatedTime with all three boolean flags set.
        tvTotalTimeValue.setText(AppUtils.getFormatedTime(trackerEntity.getDuration(), true, true, true));


        // Distance is divided by 1000 before formatting, so 2500 becomes "2.5" before being passed
        // to formatString2Digit.
        tvTotalDistanceValue.setText(AppUtils.formatString2Digit(trackerEntity.getDistanceCovered() / 1000.00f + ""));
        // Calories are cast to int, which drops the fraction: 123.9 shows as "123".
        tvCaloriesValue.setText(((int) trackerEntity.getCalories()) + "");

        int s = 0;
        // Pace is a decimal string of minutes; the fractional part becomes seconds. For "5.5", 5.5
        // * 60 = 330 and 330 % 60 = 30. A null or non-numeric value makes parseDouble throw here.
        s = (int) (Double.parseDouble(trackerEntity.getAveragepaceValue()) * 60.00 % 60);
        // Minutes are the integer part, so "5.5" is shown as 5' 30" once each part goes through
        // formatString2Digit.
        tvAveragePaceValue.setText(AppUtils.formatString2Digit(((int) Double.parseDouble(trackerEntity.getAveragepaceValue())) + "") + "' " + AppUtils.formatString2Digit((s) + "") + "\" ");
        final ImageView ivLogo = (ImageView) findViewById(R.id.ivLogo);


        ln_shareLayout = (CardView) findViewById(R.id.ln_shareLayout);
        // Sharing is a two-step async flow: map snapshot first, then a capture of the whole card
        // that now holds that snapshot.
        tv_shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (googleMap == null) {
                    return;
                }

                // The dialog stays up until the snapshot callback dismisses it.
                final ProgressDialog pDialog = new ProgressDialog(mContext);
                pDialog.setMessage("Please Wait...");
                pDialog.show();

                GoogleMap.SnapshotReadyCallback callback = new GoogleMap.SnapshotReadyCallback() {
                    Bitmap bitmap;

                    @Override
                    public void onSnapshotReady(Bitmap snapshot) {
                        pDialog.dismiss();
                        bitmap = snapshot;

                        try {
                            // The snapshot is put into iv_map before the card is captured, so the
                            // captured bitmap includes the route picture.
                            iv_map.setImageBitmap(bitmap);
                            shareView(AppUtils.getBitmapFromView(RunShareActivity.this, ln_shareLayout));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "Unable to share your workout", Toast.LENGTH_SHORT).show();
                        }
                    }
                };

                // googleMap is set only in onMapReady, so Share does nothing until the map has loaded.
                googleMap.snapshot(callback);
            }


        });
        // White theme: white background with profilescreencolor text on all eight labels.
        iv_colorWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ln_shareLayout.setBackgroundColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                ivLogo.setImageResource(R.mipmap.ic_launcher_run);
                tvTotalTimeValue.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.profilescreencolor));
                tvTotalDistanceValue.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.profilescreencolor));
                tvCaloriesValue.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.profilescreencolor));
                tvAveragePaceValue.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.profilescreencolor));
                tvTotalDistanceText.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.profilescreencolor));
                tvTotalTimeText.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.profilescreencolor));
                tvCaloriesText.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.profilescreencolor));
                tvAveragePaceText.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.profilescreencolor));
            }
        });

        // Orange theme: signupbackground behind white text; the same colour is used for the route
        // line.
        iv_colorOrange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ln_shareLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.signupbackground));
                ivLogo.setImageResource(R.mipmap.ic_launcher_run);
                tvTotalTimeValue.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvTotalDistanceValue.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvCaloriesValue.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvAveragePaceValue.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvTotalDistanceText.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvTotalTimeText.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvCaloriesText.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvAveragePaceText.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
            }
        });

        // Green button sets circle_yellow behind white text, whatever its name says.
        iv_colorGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ln_shareLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.circle_yellow));
                ivLogo.setImageResource(R.mipmap.ic_launcher_run);
                tvTotalTimeValue.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvTotalDistanceValue.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvCaloriesValue.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvAveragePaceValue.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvTotalDistanceText.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvTotalTimeText.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvCaloriesText.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvAveragePaceText.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));

            }
        });
        mMapView = (MapView) findViewById(R.id.mapView);
        // A MapView must receive the activity lifecycle calls, which is why onResume, onPause,
        // onDestroy and onLowMemory below forward to it too.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume(); // needed to get the map to display immediately
        try {
            // Failures while initialising maps are only printed, and loading the map continues.
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getMapAsync calls back once the map is ready; that is the only place googleMap is
        // assigned and the route drawn.
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                googleMap = mMap;
                googleMap.setOnMapClickListener(null);
                // All gestures are turned off so the map stays a fixed picture of the route.
                googleMap.getUiSettings().setAllGesturesEnabled(false);
                googleMap.getUiSettings().setScrollGesturesEnabled(false);
                googleMap.getUiSettings().setZoomControlsEnabled(false);
                googleMap.getUiSettings().setCompassEnabled(false);
                // setMyLocationEnabled is called only when both location permissions are granted,
                // as the Maps API requires for that call.
                if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    googleMap.setMyLocationEnabled(false);
                }
                // Replaces the null listener set above with one that only logs the click.
                googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        MyLogger.println("Clicked position is ===MapContainer");
                    }
                });

                // Drawing starts here, so googleMap is non-null inside drawRouteOnMap.
                drawRouteOnMap();
            }
        });
    }

    /**
     * Toolbar home arrow acts like the system back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the card bitmap to a file and offers it to any app that accepts ACTION_SEND with an
     * image type.
     */
    private void shareView(Bitmap shareBitmap) {
        FileReadWrite fileReadWrite = new FileReadWrite(this);
        // The bitmap is encoded by AppUtils and written as workout.png under "Workout"; the
        // returned path becomes a file Uri for EXTRA_STREAM.
        String imageFilePath = fileReadWrite.writeImageFile(this, AppUtils.getEncodedImage(shareBitmap), "Workout", "workout.png");
        Uri uri = Uri.fromFile(new File(imageFilePath));
        ShareHandler shareHandler = new ShareHandler(this, "18");
        Intent whatsappIntent = new Intent();
        whatsappIntent.putExtra("Module", "Workout");
        whatsappIntent.setAction(Intent.ACTION_SEND);
        whatsappIntent.putExtra(Intent.EXTRA_STREAM, uri);
        whatsappIntent.setType("image/*");
        // A chooser lets the user pick the target app instead of sending to a default one.
        mContext.startActivity(Intent.createChooser(whatsappIntent, "Share your workout"));

    }

    /**
     * Sets the card background from the resid colour resource.
     */
    private void changeColor(int resid, int orange, int green) {
        ln_shareLayout.setBackgroundColor(ContextCompat.getColor(mContext, resid));
    }

    /**
     * Parses the route, draws it as a polyline with start and end markers, then fits the camera to
     * the route after a short delay.
     */
    public void drawRouteOnMap() {

        try {
            Gson gson = new Gson();

            // Invalid JSON throws here; the catch below logs it, and nothing is drawn.
            JSONArray ja = new JSONArray(locations);

            for (int i = 0; i < ja.length(); i++) {

                // Each array element is turned back into text and mapped to a LocationEntity by
                // Gson.
                LocationEntity model = gson.fromJson(ja.get(i).toString(), LocationEntity.class);
                latlngList.add(model);
            }
            MyLogger.println("New Location Found === 11=" + routedrawer);
            if (routedrawer == null) {
                routedrawer = new DrawRoute(latlngList, getResources().getColor(R.color.signupbackground), "TrackMap");

                polylineOptions = routedrawer.getPolylineOptions();
                googleMap.addPolyline(polylineOptions);
            }
            // clear removes everything on the map, so the polyline and markers are added again
            // after it.
            googleMap.clear();

            googleMap.addPolyline(polylineOptions);
            MyLogger.println("New Location Found === 22=" + polylineOptions + "===" + latlngList + "===" + polylineOptions);

            // An empty list makes get(0) throw; that is caught below, leaving the map with just
            // the polyline.
            googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(latlngList.get(0).getLatitude(), latlngList.get(0).getLongitude()))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_start_run)));
            // A single-point route gets only the start marker, since its last point equals its
            // first.
            if (latlngList.size() > 1) {
                googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(latlngList.get(latlngList.size() - 1).getLatitude(),
                                latlngList.get(latlngList.size() - 1).getLongitude()))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_end_run)));
            }

            MyLogger.println("New Location Found === 33=" + latlngList.size());
        } catch (Exception e) {
            MyLogger.println("Exception here === pagercard = " + e.getMessage());
        }
        // Handler posts to the looper of the calling thread, the main thread when called from
        // onMapReady; it sits after the catch so the camera fit runs even when drawing failed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 500 ms, AppUtils fits the map to the points in latlngList.
                AppUtils.setMapWithInScreen(latlngList, googleMap);
            }
        }, 500);

    }

    /**
     * Action bar back closes the screen; the remaining callbacks below are left empty here.
     */
    @Override
    public void onBackClick() {

        finish();
    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    /**
     * Forwards resume to the MapView, as the Maps API requires.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * Forwards pause to the MapView, as the Maps API requires.
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mMapView stays null when onCreate finished early for missing data, and onDestroy still
        // runs then.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    /**
     * Low-memory notices are passed on to the MapView as well.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }
}
