/*
 * Turns a directions JSON response into lists of coordinate maps. parse walks the routes, their
 * legs and each leg's steps. It hands each step's polyline "points" string to decodePoly and
 * stores every decoded point as a map with "lat" and "lng" string values.
 */
package com.eldaren;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class to parse Google Directions responses in JSON format into lat/lng points
 */
public class DirectionsJSONParser {
    /**
     * Decodes an encoded polyline string into a list of points.
     */
    private List<LatLng> decodePoly(String encoded) {
        // Each coordinate is stored as a difference from the previous one, so lat and lng start at
        // zero and accumulate across the whole string.
        List<LatLng> points = new ArrayList<>();
        int length = encoded.length();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < length) {
            int chunk;
            int result = 0;
            int shift = 0;
            do {
                // A character minus 63 gives a 5-bit chunk plus a continuation bit worth 32.
                // Chunks are packed least significant first until a chunk without that bit
                // appears.
                chunk = encoded.charAt(index++) - 63;
                result |= (chunk & 0x1F) << shift;
                shift += 5;
            } while (chunk >= 32);
            // The low bit marks a negative value: a result of 3 gives ~1, which is -2, while a
            // result of 4 gives 2.
            lat += (result & 1) != 0 ? ~(result >> 1) : result >> 1;

            result = 0;
            shift = 0;
            do {
                chunk = encoded.charAt(index++) - 63;
                result |= (chunk & 0x1F) << shift;
                shift += 5;
            } while (chunk >= 32);
            lng += (result & 1) != 0 ? ~(result >> 1) : result >> 1;

            // Stored values are degrees times 100000, so an accumulated 3850000 becomes 38.5.
            points.add(new LatLng(lat / 100000.0D, lng / 100000.0D));
        }
        return points;
    }

    public List<List<HashMap<String, String>>> parse(JSONObject jsonObject) {
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        try {
            JSONArray routesArray = jsonObject.getJSONArray("routes");
            int i = 0;
            while (i < routesArray.length()) {
                JSONArray legs = ((JSONObject) routesArray.get(i)).getJSONArray("legs");
                List<HashMap<String, String>> path = new ArrayList<>();
                int j = 0;
                while (j < legs.length()) {
                    JSONArray steps = ((JSONObject) legs.get(j)).getJSONArray("steps");
                    int k = 0;
                    while (k < steps.length()) {
                        List<LatLng> points = decodePoly((String) ((JSONObject) ((JSONObject) steps.get(k)).get("polyline")).get("points"));
                        int m = 0;
                        while (m < points.size()) {
                            HashMap<String, String> point = new HashMap<>();
                            point.put("lat", Double.toString(points.get(m).latitude));
                            point.put("lng", Double.toString(points.get(m).longitude));
                            path.add(point);
                            m += 1;
                        }
                        k += 1;
                    }
                    routes.add(path);
                    j += 1;
                }
                i += 1;
            }
            return routes;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        return routes;
    }
}
