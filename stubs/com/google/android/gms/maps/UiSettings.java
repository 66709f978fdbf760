/*
 * Stand-in for Google Maps' UiSettings: gesture and control switches of a map.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean scrollGestures = true;
    private boolean zoomGestures = true;
    private boolean zoomControls;
    private boolean compass = true;

    UiSettings() {
    }

    /**
     * Switches only scroll and zoom gestures, while Google Maps also switches tilt and rotate
     * gestures here.
     */
    public void setAllGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
        zoomGestures = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }
}
