package com.syrofen.megopush.slave.rest.outgoing;

/** A device location for location-based pushes. */
public class LocationUpdateHTTPRequest {
    public String mewardid;
    public String tokenkey;
    public double latitude;
    public double longitude;
    public long time;
}
