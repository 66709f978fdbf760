/*
 * Stand-in for Google Maps' MapView: a plain FrameLayout that hands out its GoogleMap through
 * getMapAsync and, with no tiles, draws the map's polylines and markers on a pale ground, the
 * points fitted into the view; the lifecycle calls have nothing to start or stop.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        List<LatLng> all = new ArrayList<>();
        for (Polyline line : map.polylines()) all.addAll(line.getPoints());
        for (Marker marker : map.markers()) if (marker.getPosition() != null) all.add(marker.getPosition());
        if (getWidth() > 0 && getHeight() > 0) canvas.drawColor(0xffe8efe0);
        if (!all.isEmpty() && getWidth() > 0 && getHeight() > 0) {
            double minLat = all.get(0).latitude, maxLat = minLat, minLng = all.get(0).longitude, maxLng = minLng;
            for (LatLng p : all) {
                minLat = Math.min(minLat, p.latitude); maxLat = Math.max(maxLat, p.latitude);
                minLng = Math.min(minLng, p.longitude); maxLng = Math.max(maxLng, p.longitude);
            }
            float pad = 24f;
            // One scale serves latitude and longitude, a flat fit with no projection or camera: a
            // latitude span of 0.01 and a longitude span of 0.005 in a 500 by 800 view give
            // min(452, 752) / 0.01 = 45200 pixels per degree.
            double span = Math.max(Math.max(maxLat - minLat, maxLng - minLng), 1e-6);
            float scale = (float) (Math.min(getWidth() - 2 * pad, getHeight() - 2 * pad) / span);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(6f);
            for (Polyline line : map.polylines()) {
                // Every line is drawn fully opaque and 6 pixels wide, and every marker as a red
                // dot of radius 10.
                paint.setColor(line.getColor() | 0xff000000);
                List<LatLng> pts = line.getPoints();
                for (int i = 1; i < pts.size(); i++) {
                    canvas.drawLine(x(pts.get(i - 1), minLng, scale, pad), y(pts.get(i - 1), maxLat, scale, pad),
                            x(pts.get(i), minLng, scale, pad), y(pts.get(i), maxLat, scale, pad), paint);
                }
            }
            paint.setColor(Color.RED);
            for (Marker marker : map.markers()) {
                if (marker.getPosition() != null) {
                    canvas.drawCircle(x(marker.getPosition(), minLng, scale, pad), y(marker.getPosition(), maxLat, scale, pad), 10f, paint);
                }
            }
        }
        super.dispatchDraw(canvas);
    }

    private static float x(LatLng p, double minLng, float scale, float pad) {
        return pad + (float) (p.longitude - minLng) * scale;
    }

    private static float y(LatLng p, double maxLat, float scale, float pad) {
        return pad + (float) (maxLat - p.latitude) * scale;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }
}
