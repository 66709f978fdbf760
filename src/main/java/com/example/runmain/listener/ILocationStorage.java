package com.example.runmain.listener;

import com.example.runmain.models.LocationEntity;

import java.util.ArrayList;

/** Storage of the route points recorded during a run (Location_Table). */
public interface ILocationStorage {

	void insertLocation(LocationEntity locationEntity);

	ArrayList<LocationEntity> getAllLocation();

	boolean clearAllLocation();
}
