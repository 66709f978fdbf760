/*
 * Stores location fixes in a SQLite table through a database handle taken from DaoHandler.
 * insertLocation adds one row per fix, getAllLocation reads all rows back, and clearAllLocation
 * empties the table.
 */
package com.example.runmain.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.runmain.listener.ILocationStorage;
import com.example.runmain.models.LocationEntity;

import java.util.ArrayList;

public class LocationStorageImp implements ILocationStorage {

	private SQLiteDatabase db = null;
	Context mContext;
	public static final String LOCATION_TABLE_NAME = "Location_Table";
	// table to table columns
	protected static final String LOCATION_ID = "_id";
	protected static final String LOCATION_LAT = "lat";
	protected static final String LOCATION_LNG = "lng";
	protected static final String LOCATION_ALT = "alt";

	/**
	 * The column order here fixes the positions 0 to 3 that getAllLocation reads by index.
	 * Reordering these columns would mix up the fields read back.
	 */
	public static final String CREATE_TABLE_LOCATION = "create table IF NOT EXISTS "+LOCATION_TABLE_NAME+"("+LOCATION_ID+" integer primary key autoincrement , "
			+LOCATION_LAT+"  image  null, "
			+LOCATION_LNG+"  text  null, "
			+LOCATION_ALT+"  text  null)"; 

	DaoHandler daoHandler;
	public LocationStorageImp(final Context context) {
		this.mContext = context;
		daoHandler = DaoHandler.getInstance(mContext);
		db = daoHandler.getDB();

	}

	@Override
	public void insertLocation(LocationEntity locationEntity) {

		ContentValues detailValue = new ContentValues();
		// Only latitude, longitude and altitude are saved; speed, accuracy, bearing and time are
		// not stored.
		detailValue.put(LOCATION_LAT, locationEntity.getLatitude());
		detailValue.put(LOCATION_LNG, locationEntity.getLongitude());
		detailValue.put(LOCATION_ALT, locationEntity.getAltitude());
		// No id is supplied, so the autoincrement key gives each call a new row, and the replace
		// rule never merges fixes.
		db.insertWithOnConflict(LOCATION_TABLE_NAME, null, detailValue,
				SQLiteDatabase.CONFLICT_REPLACE);

	}

	@Override
	public ArrayList<LocationEntity> getAllLocation() {

		ArrayList<LocationEntity> locEntity = new ArrayList<LocationEntity>();
		Cursor c = null;
		// On any failure, the error is printed and the rows read so far are returned. The cursor
		// is closed in every case, and an empty table gives an empty list.
		try{

			c = db.rawQuery("SELECT * from " + LOCATION_TABLE_NAME, null);
			if (c != null) {
				c.moveToFirst();
				if(c.getCount() > 0){
					for (int i = 0; i < c.getCount(); i++) {
						LocationEntity locationEntity = new LocationEntity();
						locationEntity.setId(c.getLong(0));
						locationEntity.setLatitude(c.getDouble(1));
						locationEntity.setLongitude(c.getDouble(2));
						locationEntity.setAltitude(c.getDouble(3));		
						locEntity.add(locationEntity);
						c.moveToNext();
					}

				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			if(c != null){
				c.close();
			}
		}


		return locEntity;
	}

	@Override
	public boolean clearAllLocation() {
		// Returns false when the table was already empty, because no rows were deleted.
		if (db.delete(LOCATION_TABLE_NAME, null, null) > 0) {
			return true;
		} else {
			return false;
		}
	}


}
