/*
 * Shows one workout's route on a map. newInstance puts the id in the arguments and onCreate reads
 * it back. onCreateView builds a MapView and asks for the map, then onMapReady loads the stored
 * points for that id and draws them as a blue geodesic line, with the camera on the last point.
 * The lifecycle overrides pass resume, pause and destroy on to the MapView, which needs them to
 * keep its map running.
 */
package com.eldaren;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

/**
 * Map of one GPS workout: draws the stored route (SportsGPSDataImpl.getGPSLatLng) of the workout
 * whose id is given to newInstance, centred on its last point.
 */
public class TrackFragment extends Fragment implements OnMapReadyCallback {

    private static final String ARG_ID = "workoutId";

    private String id;
    private MapView mapView;

    public static TrackFragment newInstance(String id) {
        TrackFragment fragment = new TrackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString(ARG_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(getContext());
        // The MapView needs its own onCreate, with the saved state, before getMapAsync.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        return mapView;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // With no id, or once detached from a context, there is nothing to load and the map stays
        // blank.
        if (id == null || getContext() == null) {
            return;
        }
        ArrayList<LatLng> route = new SportsGPSDataImpl(getContext()).getGPSLatLng(id);
        // An empty route leaves the map at its default camera; get(size - 1) below needs at least
        // one point.
        if (route == null || route.isEmpty()) {
            return;
        }
        PolylineOptions options = new PolylineOptions().width(8).color(Color.BLUE).geodesic(true);
        for (LatLng point : route) {
            options.add(point);
        }
        googleMap.addPolyline(options);
        // Zoom 16 on the newest point of the route.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(route.get(route.size() - 1), 16f));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) mapView.onResume();
    }

    @Override
    public void onPause() {
        if (mapView != null) mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mapView != null) {
            mapView.onDestroy();
            // Cleared so the onDestroy below does not destroy the same MapView a second time.
            mapView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mapView != null) mapView.onDestroy();
        super.onDestroy();
    }
}
