/*
 * Builds Google Maps polyline options from a list of LocationEntity points. getPolylineOptions
 * styles the single options object held by the instance and adds every point in list order;
 * updateRoute appends one more point to that same object and returns it.
 */
package com.example.runmain.utils;

import com.example.runmain.models.LocationEntity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

/**
 * This class is used to create polyline path on map.
 */
public class DrawRoute {
    private final List<LocationEntity> _points;
    private int _pathColor;
    private boolean _drawStartEnd;
    PolylineOptions options;
    GoogleMap myMap;
    private String fromWhere;
    PolylineOptions options1;

    public DrawRoute(List<LocationEntity> points,
                     int color, String fromWhere) {
        _points = points;
        _pathColor = color;

        this.fromWhere = fromWhere;

        options = new PolylineOptions();
        options1 = new PolylineOptions();
    }

    public PolylineOptions getPolylineOptions() {

        // Styling and points go onto the one options object created in the constructor, so a
        // second call adds the whole list again.
        options.color(_pathColor);
        options.width(15);
        options.visible(true);
        options.geodesic(true);


        for (LocationEntity location : _points) {

            LatLng pt = new LatLng(location.getLatitude(),
                    location.getLongitude());
            options.add(pt);

        }

        return (options);

    }

        /**
         * Mutates the object getPolylineOptions returned, keeping its color and width; the caller
         * must redraw with it to show the new point.
         */
        public PolylineOptions updateRoute(LocationEntity location)
    {
        LatLng pt = new LatLng(location.getLatitude(),
                location.getLongitude());

         options.add(pt);

        return options;
    }

}
