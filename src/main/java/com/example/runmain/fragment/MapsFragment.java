package com.example.runmain.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.runmain.models.LocationEntity;
import com.example.runmain.utils.DrawRoute;
import com.example.runmain.utils.LocationStorageImp;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Map page of the run screen: shows the route run so far (the points already in Location_Table)
 * and extends it with every new location the tracker service reports.
 */
public class MapsFragment extends Fragment {

    private static final float ZOOM = 17f;
    private static MapsFragment instance;

    private MapView mapView;
    private GoogleMap googleMap;
    private final ArrayList<LocationEntity> points = new ArrayList<>();
    private DrawRoute routeDrawer;
    private boolean created;
    private boolean storedLoaded;

    /**
     * The fragment most recently created. Location updates can arrive before the pager has made
     * the map page; they are then kept by a fresh instance until its map is shown.
     */
    public static synchronized MapsFragment getInstance() {
        if (instance == null) {
            instance = new MapsFragment();
        }
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (MapsFragment.class) {
            // Points kept by a pending instance (one that never reached onCreate) carry over.
            if (instance != null && instance != this && !instance.created) {
                points.addAll(instance.points);
            }
            created = true;
            instance = this;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (!storedLoaded && getActivity() != null) {
            // Each forwarded point is stored right after it is forwarded, so the stored route
            // already holds any carried-over points.
            points.clear();
            points.addAll(new LocationStorageImp(getActivity()).getAllLocation());
            storedLoaded = true;
        }
        mapView = new MapView(getActivity());
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                googleMap = map;
                drawRoute();
            }
        });
        return mapView;
    }

    /** Adds the point to the route and moves the camera to it. */
    public void onNewLocation(LocationEntity locationEntity) {
        if (locationEntity == null) {
            return;
        }
        points.add(locationEntity);
        if (googleMap != null) {
            if (routeDrawer == null) {
                drawRoute();
            } else {
                googleMap.addPolyline(routeDrawer.updateRoute(locationEntity));
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(locationEntity.getLatitude(), locationEntity.getLongitude()), ZOOM));
            }
        }
    }

    private void drawRoute() {
        if (googleMap == null || points.isEmpty()) {
            return;
        }
        googleMap.clear();
        routeDrawer = new DrawRoute(new ArrayList<>(points), Color.BLUE, "TrackMap");
        googleMap.addPolyline(routeDrawer.getPolylineOptions());
        LocationEntity last = points.get(points.size() - 1);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(last.getLatitude(), last.getLongitude()), ZOOM));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        googleMap = null;
        routeDrawer = null;
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }
}
