/*
 * Declares the storage operations for GPS workout data. Single points are handled as GPSData or
 * LatLng keyed by a workout id, and whole workout records as GPSDataList. List queries take a
 * long[] dateTime array, and one of them also filters by sport mode.
 */
package com.eldaren;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public interface SportsGPSDataDao {

    boolean hasDataInserted(String workoutId);

    void insertGPSData(GPSData gpsData, String id);

    ArrayList<LatLng> getGPSCurrentLatLong(long dateTime[]);

    ArrayList<GPSData> getGPSData(String workoutId);

    ArrayList<LatLng> getGPSLatLng(String workoutId);

    void updateGPSList(GPSDataList gpsDataList);

    void updateGPSListList(GPSDataList gpsDataList);

    void insertGPSDataList(ArrayList<GPSData> gpsDataList, String workoutId);

    GPSDataList getGPSDataList(String workoutId);

    void insertGPSList(GPSDataList gpsDataList);

    ArrayList<GPSDataList> getGPSList(String sportsMude, long dateTime[]);

    boolean isGPSData(String workOutID);

    String getId(String uniqueId);

    ArrayList<GPSDataList> getGPSListSingleSports(long dateTime[]);

    ArrayList<GPSDataList> getGPSListSingleSportsAll();
}
