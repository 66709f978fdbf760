/*
 * Serves the pages of a run summary: page 0 is a map of the route, built from a JSON array of
 * locations, and each later page shows one photo read from a file path. getItem creates a fresh
 * RouteFragment or ImageFragment for each position and passes its data through fragment arguments,
 * so a page can be rebuilt from those arguments alone. RouteFragment parses the JSON, draws the
 * route with DrawRoute once the map is ready, and forwards lifecycle calls to its MapView.
 */
package com.example.runmain.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.runmain.models.LocationEntity;
import com.example.runmain.utils.DrawRoute;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Pages of a run summary: the route map first, then the photos taken during the run (image
 * file paths).
 */
public class CustomPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    private final ArrayList<String> imageList;
    private final String locationJson;

    public CustomPagerAdapter(FragmentManager fm, Context context, ArrayList<String> imageList, String locationJson) {
        super(fm);
        this.mContext = context;
        // A null list becomes an empty one, so getCount is at least 1 and the map page always
        // exists.
        this.imageList = imageList == null ? new ArrayList<String>() : imageList;
        this.locationJson = locationJson;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return RouteFragment.newInstance(locationJson);
        }
        // Page n shows imageList entry n - 1: with three photos, positions 1..3 map to indexes
        // 0..2.
        return ImageFragment.newInstance(imageList.get(position - 1));
    }

    @Override
    public int getCount() {
        // The map page plus one page per photo.
        return 1 + imageList.size();
    }

    /** The route of the run on a map, with start and end markers. */
    public static class RouteFragment extends Fragment {
        private static final String KEY_LOCATIONS = "locations";
        private MapView mapView;

        public static RouteFragment newInstance(String locationJson) {
            RouteFragment fragment = new RouteFragment();
            Bundle args = new Bundle();
            args.putString(KEY_LOCATIONS, locationJson);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Parsed before the map is requested, so the callback below works on a finished list
            // that is never null.
            final ArrayList<LocationEntity> points = parse(getArguments() == null ? null : getArguments().getString(KEY_LOCATIONS));
            mapView = new MapView(getActivity());
            mapView.onCreate(savedInstanceState);
            // Started straight away, ahead of the fragment's own onResume below, which forwards it
            // again.
            mapView.onResume();
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // With no points the map stays at its default camera; first and last below
                    // need at least one point.
                    if (points.isEmpty()) {
                        return;
                    }
                    googleMap.addPolyline(new DrawRoute(points, Color.BLUE, "Summary").getPolylineOptions());
                    LocationEntity first = points.get(0);
                    LocationEntity last = points.get(points.size() - 1);
                    // Start and end markers; for a single point both sit on the same spot.
                    googleMap.addMarker(new MarkerOptions().position(new LatLng(first.getLatitude(), first.getLongitude())));
                    googleMap.addMarker(new MarkerOptions().position(new LatLng(last.getLatitude(), last.getLongitude())));
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(last.getLatitude(), last.getLongitude()), 16f));
                }
            });
            return mapView;
        }

        /**
         * Each array element is turned back into text and read by Gson as one LocationEntity.
         */
        private static ArrayList<LocationEntity> parse(String json) {
            ArrayList<LocationEntity> list = new ArrayList<>();
            // Null or empty text gives an empty list without any parsing.
            if (json == null || json.length() == 0) {
                return list;
            }
            try {
                Gson gson = new Gson();
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    list.add(gson.fromJson(array.get(i).toString(), LocationEntity.class));
                }
            } catch (Exception e) {
                // On any parse failure the error is printed and the points read before it are
                // kept, so a broken tail still leaves a partial route.
                e.printStackTrace();
            }
            return list;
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
                // Cleared so later lifecycle calls skip the destroyed MapView.
                mapView = null;
            }
            super.onDestroyView();
        }
    }

    /** One photo taken during the run. */
    public static class ImageFragment extends Fragment {
        private static final String KEY_PATH = "path";

        public static ImageFragment newInstance(String path) {
            ImageFragment fragment = new ImageFragment();
            Bundle args = new Bundle();
            args.putString(KEY_PATH, path);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // No path, or a file that cannot be decoded, leaves an empty ImageView.
            String path = getArguments() == null ? null : getArguments().getString(KEY_PATH);
            if (path != null) {
                // Decodes the file at full size, with no downsampling.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
            return imageView;
        }
    }
}
