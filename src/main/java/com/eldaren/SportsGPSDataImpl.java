/*
 * Stores workout sessions and their GPS samples in two SQLite tables on the database handle shared
 * through DaoHandler. A session summary row goes into the list table and gets an autoincrement
 * _id; each sample row goes into the data table and carries that session's _id in its own _id
 * column, so one session owns many samples. Summary rows are stamped with the current device type,
 * user name and stored device address, and every summary query except the two update methods
 * filters on those three values. A caller can store a session with insertGPSList, look up its
 * generated id by start date with getId, then pass that id to insertGPSDataList.
 */
package com.eldaren;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.LatLng;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.dao.DaoHandler;

import java.util.ArrayList;

/**
 * Handle transactions for GPSData in the DB
 */
public class SportsGPSDataImpl  implements SportsGPSDataDao {

	/**
	 * Column name used by both tables: the primary key of the list table and the owning-session
	 * reference in the data table.
	 */
	protected static final String SPORTS_GPS_ID_KEY="_id";
	protected static final String USER_NAME="username";
	protected static final String DEVICE_TYPE = "devicetype";
	public static final String WRIST_BAND_ID = "wristbandvid";


	/**
	 * Obtained once from the DaoHandler singleton in the constructor; every method here reads and
	 * writes through it.
	 */
	private SQLiteDatabase db=null;
	protected static final String date="date";
	protected static final String heaRtrate="heaRtrate";
	protected static final String step="step";
	protected static final String lat="lat";
	protected static final String lng="lng";
	public static final String SPORTS_GPS_DATA_TABLE= "GPSDataTable";
	public static final String SPORTS_GPS_DATA_LIST_TABLE = "GPSDataListTable";




	protected static final String startDate="startDate";
	protected static final String endDate="endDate";
	protected static final String distance="distance";


	protected static final String calories="calories";
	protected static final String averagePace="averagePace";
	protected static final String cadence="cadence";
	protected static final String stepSport="stepSport";
	protected static final String timeDuration="timeDuration";
	protected static final String sportModel="sportModel";


	/**
	 * _id is a plain integer here, not a key, so many sample rows may share one session id; the
	 * FOREIGN KEY clause ties it to the list table's _id.
	 */
	public static final String CREATE_TABLE_GPSData ="create table IF NOT EXISTS "+SPORTS_GPS_DATA_TABLE+
			"("+SPORTS_GPS_ID_KEY+" integer, "+date+"  text  null" +", "+lat+
			"  text null"+","+lng +"  text null"+","+
			step+"  text  null"+","+heaRtrate+"  text"
			+", "+
			"FOREIGN KEY ("+SPORTS_GPS_ID_KEY+")"+" REFERENCES "+SPORTS_GPS_DATA_LIST_TABLE+"("+SPORTS_GPS_ID_KEY+")"+")";



	/**
	 * Every column is declared text, so start dates and other numbers are stored and compared as
	 * text; range filters below give numeric order only when the bounds and stored values have the
	 * same number of digits.
	 */
	public static final String CREATE_TABLE_GPSDataList ="create table IF NOT EXISTS "+SPORTS_GPS_DATA_LIST_TABLE+
			"("+SPORTS_GPS_ID_KEY+" integer primary key autoincrement"+" , "+ startDate +"  text  null" +", "+
			endDate+"  text null"+","+distance +"  text null"+","+ calories+
			"  text  null"+","+averagePace +"  text  null"+","+ cadence+
			"  text  null"+","+stepSport +"  text  null"+","+ timeDuration+
			"  text  null"+","+sportModel +"  text  null"+","+ DEVICE_TYPE+
			"  text  "+","+ USER_NAME+
			"  text  " +","+ WRIST_BAND_ID +"  text  "
			+")";
	Context mContext;

	DaoHandler daoHandler;
	public SportsGPSDataImpl(Context context) {
		// CREATE REFERENCE OF DATABASE
		mContext = context;
		// The database handle comes from the shared DaoHandler, so this instance does not own or
		// close it.
		daoHandler = DaoHandler.getInstance(context);
		db=daoHandler.getDB();



	}


	@Override
	public void insertGPSDataList(ArrayList<GPSData> list, String listID) {

		// Any exception from a single row ends the whole loop; samples already written stay, later
		// ones are skipped, and the error is only logged.
		try{

			for(GPSData data:list){
				// The duplicate check matches on the sample date across the whole data table, not
				// just this session, so a sample whose date already exists under any session is
				// skipped.
				boolean isInserted=hasDataInserted(data.getDate());

				MyLogger.println("Value are syncing water = "+isInserted);

				if(!isInserted){
					insertGPSData(data,listID);
				}

			}

		}
		catch (Exception e){
			MyLogger.println("error on inserting band=="+e.getMessage());

		}

	}
	@Override
	public void insertGPSData(GPSData data, String listID) {

		// listID is written into _id, linking this sample to its session row; listID comes in as a
		// String and is stored in the integer-declared column.
		ContentValues values=new ContentValues();
		values.put(SPORTS_GPS_ID_KEY,listID);
		values.put(date,data.getDate());
		values.put(heaRtrate,data.getHeaRtrate());
		values.put(step,data.getStep());
		values.put(lat,data.getLat());
		values.put(lng,data.getLng());

		db.insertWithOnConflict(SPORTS_GPS_DATA_TABLE,null,values,SQLiteDatabase.CONFLICT_REPLACE);

	}

	/**
	 * No _id is put, so SQLite assigns the next autoincrement value; the new id is not returned
	 * and can be found afterwards with getId on the start date.
	 */
	@Override
	public void insertGPSList(GPSDataList data) {
		ContentValues values=new ContentValues();

		values.put(startDate, data.getStartDate());
		values.put(endDate, data.getEndDate());
		values.put(stepSport, data.getStepSport());
		values.put(timeDuration, data.getTimeDuration());

		values.put(sportModel,data.getSportModel());
		values.put(distance,data.getDistance());
		values.put(averagePace,data.getAveragePace());
		values.put(calories,data.getCalories());
		values.put(cadence,data.getCadence());
		// User name, device type and device address are taken from the app at insert time; the
		// query methods compare against the same three sources, so a row only shows up again while
		// they are unchanged.
		values.put(USER_NAME,BleApplication.getUserName(mContext));
		values.put(DEVICE_TYPE,BleApplication.getDeviceType(mContext));
		values.put(WRIST_BAND_ID,PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));

		db.insertWithOnConflict(SPORTS_GPS_DATA_LIST_TABLE,null,values,SQLiteDatabase.CONFLICT_REPLACE);

	}
	/**
	 * Rewrites only calories, distance and average pace of the row whose _id equals data.getId();
	 * unlike the queries it does not filter on user or device, and the printed value is the number
	 * of rows changed.
	 */
	@Override
	public void updateGPSList(GPSDataList data) {
		ContentValues values=new ContentValues();

		values.put(calories,data.getCalories());
		values.put(distance,data.getDistance());
		values.put(averagePace,data.getAveragePace());
		System.out.println(data.getId()+"SportsGPSDataImpl.updateGPSList "+ db.update(SPORTS_GPS_DATA_LIST_TABLE, values ,  SPORTS_GPS_ID_KEY+"=?", new String[]{String.valueOf(data.getId())}));
	}

	/**
	 * Same as updateGPSList but leaves averagePace untouched, changing only calories and distance.
	 */
	@Override
	public void updateGPSListList(GPSDataList data) {
		ContentValues values=new ContentValues();

		values.put(calories,data.getCalories());
		values.put(distance,data.getDistance());
		System.out.println(data.getId()+"SportsGPSDataImpl.updateGPSList "+ db.update(SPORTS_GPS_DATA_LIST_TABLE, values ,  SPORTS_GPS_ID_KEY+"=?", new String[]{String.valueOf(data.getId())}));
	}


	/**
	 * Returns every sample row whose session id equals id, in the order SQLite gives them, with no
	 * ORDER BY.
	 */
	@Override
	public ArrayList<GPSData> getGPSData(String id) {
		ArrayList<GPSData> GPSDataList=new ArrayList<>();

		String id2[]={id};


		String FETCH_DATA_GPS[]={date,lat,lng,step,heaRtrate};
		Cursor cursor=null;
		String whereClause;
		try {


			whereClause=SPORTS_GPS_ID_KEY+"= ?";

			cursor=db.query(SPORTS_GPS_DATA_TABLE,FETCH_DATA_GPS,whereClause,
					id2,null,null,null);

			// When no row matches, moveToFirst fails and the first getString throws; the catch
			// logs it and the empty list is returned.
			if(cursor!=null){
				cursor.moveToFirst();
				do{
					GPSData GPSData=new GPSData();

					// Indices 0 to 4 follow the order of FETCH_DATA_GPS above; changing that array
					// means changing these indices too.
					GPSData.setDate(cursor.getString(0));
					GPSData.setLat(cursor.getString(1));
					GPSData.setLng(cursor.getString(2));
					GPSData.setStep(cursor.getString(3));
					GPSData.setHeaRtrate(cursor.getString(4));

					GPSDataList.add(GPSData);

				}while(cursor.moveToNext());
			}
		} catch(Exception e) {
			MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
			e.printStackTrace();
		}finally{

			if(cursor!=null){
				cursor.close();
			}
		}

		return GPSDataList;
	}



	/**
	 * Get gpsDataList with
	 * @param sportModel a string containing Sport Model
	 * @param miliseconds containing minimal and maximal date
	 * @return all matching GPSDataList
     */
	@Override
	public ArrayList<GPSDataList> getGPSList(String sportModel, long[] miliseconds) {
		// Builds one of three filters on top of the identity filter: sport model plus time range,
		// time range only, or identity only.
		ArrayList<GPSDataList> GPSDataList=new ArrayList<>();

		// The getString indices in the loop below depend on this column order; the id is at index
		// 8 and the duration at index 9.
		String columnsTab[] = {startDate,endDate,SportsGPSDataImpl.sportModel,stepSport,distance,calories,averagePace,cadence, SPORTS_GPS_ID_KEY,timeDuration};
		// Identity filter: only rows stamped with the current device type, user name and stored
		// device address.
		String whereClause = DEVICE_TYPE+"=? AND "+USER_NAME+"=? AND "+WRIST_BAND_ID+"=?";
		String whereArgs[] = {String.valueOf(BleApplication.getDeviceType(mContext)),
				String.valueOf(BleApplication.getUserName(mContext)),
				String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))};
		// With a sport model the range is read straight from miliseconds before the try, so the
		// array must be non-null and hold at least two values. Example: sportModel "run", range
		// {a, b} gives sportModel=? AND startDate >= 'a' and startDate < 'b' AND the identity
		// filter, with args {run, type, user, address}.
		if(sportModel !=null) {
			whereClause = SportsGPSDataImpl.sportModel + "=?" +
					" AND " + startDate + " >= " + "'" + miliseconds[0] + "' and " + startDate + " < '" + miliseconds[1] + "' AND "
					+ whereClause;
			whereArgs = new String[]{sportModel, whereArgs[0], whereArgs[1], whereArgs[2]};
		} else if (miliseconds != null) {
			// Without a sport model the bounds are bound as arguments instead; with range {a, b}
			// the args become {a, b, type, user, address}, in the same order as the placeholders.
			whereClause = startDate + " >= ? and " + startDate + " < ? AND " + whereClause;
			whereArgs = new String[]{String.valueOf(miliseconds[0]), String.valueOf(miliseconds[1]), whereArgs[0], whereArgs[1], whereArgs[2]};
		}

		Cursor cursor=null;
		try {


			// The range is lower-inclusive and upper-exclusive, compared as text against the
			// stored startDate.
			cursor=db.query(SPORTS_GPS_DATA_LIST_TABLE, columnsTab, whereClause,
					whereArgs,null,null,null);


			if(cursor!=null){

				cursor.moveToFirst();
				do{

					GPSDataList GPSData=new GPSDataList();

					GPSData.setStartDate(cursor.getString(0));
					GPSData.setEndDate(cursor.getString(1));
					GPSData.setSportModel(cursor.getString(2));
					GPSData.setStepSport(cursor.getString(3));
					GPSData.setDistance(cursor.getString(4));
					GPSData.setCalories(cursor.getString(5));
					GPSData.setAveragePace(cursor.getString(6));
					GPSData.setCadence(cursor.getString(7));
					GPSData.setId(cursor.getString(8));
					GPSData.setTimeDuration(cursor.getString(9));

					GPSDataList.add(GPSData);

				}while(cursor.moveToNext());
			}
		} catch(Exception e) {
			MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
		}

		return GPSDataList;
	}

	/**
	 * Get gpsDataList
	 * @param miliseconds containing minimal and maximal date
	 * @return all matching GPSDataList
	 */
	@Override
	public ArrayList<GPSDataList> getGPSListSingleSports(long[] miliseconds) {
		// Same query as getGPSList with a range but no sport model, except the bounds are written
		// into the SQL text; miliseconds must be non-null with two values, since it is read before
		// the try.
		ArrayList<GPSDataList> GPSDataList=new ArrayList<>();

		String columnsTab[] = {startDate,endDate,SportsGPSDataImpl.sportModel,stepSport,distance,calories,averagePace,cadence, SPORTS_GPS_ID_KEY,timeDuration};
		String whereClause = DEVICE_TYPE+"=? AND "+USER_NAME+"=? AND "+WRIST_BAND_ID+"=?";
		String whereArgs[] = {String.valueOf(BleApplication.getDeviceType(mContext)),
				String.valueOf(BleApplication.getUserName(mContext)),
				String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))};
		whereClause = startDate + " >= " + "'" + miliseconds[0] + "' and "
				+ SportsGPSDataImpl.startDate + " < '" + miliseconds[1] + "' AND "
				+ whereClause;

		Cursor cursor=null;
		try {


			cursor=db.query(SPORTS_GPS_DATA_LIST_TABLE, columnsTab, whereClause,
					whereArgs,null,null,null);


			if(cursor!=null){

				cursor.moveToFirst();
				do{

					GPSDataList GPSData=new GPSDataList();

					GPSData.setStartDate(cursor.getString(0));
					GPSData.setEndDate(cursor.getString(1));
					GPSData.setSportModel(cursor.getString(2));
					GPSData.setStepSport(cursor.getString(3));
					GPSData.setDistance(cursor.getString(4));
					GPSData.setCalories(cursor.getString(5));
					GPSData.setAveragePace(cursor.getString(6));
					GPSData.setCadence(cursor.getString(7));
					GPSData.setId(cursor.getString(8));
					GPSData.setTimeDuration(cursor.getString(9));

					GPSDataList.add(GPSData);

				}while(cursor.moveToNext());
			}
		} catch(Exception e) {
			MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
		}

		return GPSDataList;
	}


	/**
	 * Get All GpsDataList Single Sports
	 * @return all matching GPSDataList
	 */
	@Override
	public ArrayList<GPSDataList> getGPSListSingleSportsAll() {
		// Returns every session row for the current device type, user and device address, with no
		// time or sport filter.
		String columnsTab[] = {startDate,endDate,SportsGPSDataImpl.sportModel,stepSport,distance,calories,averagePace,cadence, SPORTS_GPS_ID_KEY,timeDuration};
		ArrayList<GPSDataList> GPSDataList=new ArrayList<>();

		String whereClause = DEVICE_TYPE+"=? AND "+USER_NAME+"=? AND "+WRIST_BAND_ID+"=?";
		String whereArgs[] = {String.valueOf(BleApplication.getDeviceType(mContext)),
				String.valueOf(BleApplication.getUserName(mContext)),
				String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))};

		Cursor cursor=null;
		try {



			cursor=db.query(SPORTS_GPS_DATA_LIST_TABLE,columnsTab, whereClause,
					whereArgs, null, null, null);
			if(cursor!=null){
				cursor.moveToFirst();
				// A cursor with no rows throws on the first getString and ends with an empty list
				// after the catch logs it.
				do{

					GPSDataList GPSData=new GPSDataList();
					GPSData.setStartDate(cursor.getString(0));
					GPSData.setEndDate(cursor.getString(1));
					GPSData.setSportModel(cursor.getString(2));
					GPSData.setStepSport(cursor.getString(3));
					GPSData.setDistance(cursor.getString(4));
					GPSData.setCalories(cursor.getString(5));
					GPSData.setAveragePace(cursor.getString(6));
					GPSData.setCadence(cursor.getString(7));
					GPSData.setId(cursor.getString(8));
					GPSData.setTimeDuration(cursor.getString(9));
					GPSDataList.add(GPSData);

				}while(cursor.moveToNext());
			}
		} catch(Exception e) {
			MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
		}

		return GPSDataList;
	}


	/**
	 * Reads a single session row by _id, also filtered by the current identity, into a new
	 * GPSDataList.
	 */
	@Override
	public GPSDataList getGPSDataList(String id) {
		GPSDataList GPSDataList=new GPSDataList();

		String FETCH_DATA_GPS[]={startDate,endDate,sportModel,stepSport,distance,calories,averagePace,cadence, SPORTS_GPS_ID_KEY,timeDuration};
		Cursor cursor=null;
		String whereClause=SPORTS_GPS_ID_KEY+"=? AND "+DEVICE_TYPE+"=? AND "+USER_NAME+"=? AND "+WRIST_BAND_ID+"=?";
		String whereArgs[] = {String.valueOf(id),
				String.valueOf(BleApplication.getDeviceType(mContext)),
				String.valueOf(BleApplication.getUserName(mContext)),
				String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))};
		try {


			cursor=db.query(SPORTS_GPS_DATA_LIST_TABLE, FETCH_DATA_GPS, whereClause,
					whereArgs, null, null, null);


			if(cursor!=null){

				// Only the first row is read; if none match, getString throws, the catch logs it,
				// and the object is returned with none of its fields set.
				cursor.moveToFirst();

				GPSDataList.setStartDate(cursor.getString(0));
				GPSDataList.setEndDate(cursor.getString(1));
				GPSDataList.setSportModel(cursor.getString(2));
				GPSDataList.setStepSport(cursor.getString(3));
				GPSDataList.setDistance(cursor.getString(4));
				GPSDataList.setCalories(cursor.getString(5));
				GPSDataList.setAveragePace(cursor.getString(6));
				GPSDataList.setCadence(cursor.getString(7));
				GPSDataList.setId(cursor.getString(8));
				GPSDataList.setTimeDuration(cursor.getString(9));


			}
		} catch(Exception e) {
			MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
		}

		return GPSDataList;
	}

	/**
	 * Get first value of Dao between a given timestamp
	 * @param miliseconds containing minimal and maximal date
	 * @return Dao if exist
	 */
	public GPSDataList getGPSDataListBYTime(long[] miliseconds){
		// Returns the first session row whose start date falls in [miliseconds[0],
		// miliseconds[1]); there is no ORDER BY, so which matching row is first is left to SQLite.
		GPSDataList gpsDataList =new GPSDataList();

		String FETCH_DATA_GPS[]={startDate,endDate,sportModel,stepSport,distance,calories,averagePace,cadence, SPORTS_GPS_ID_KEY,timeDuration};
		Cursor cursor=null;
		// The two range bounds go into the SQL text as quoted literals, while the identity values
		// are bound through the three placeholders.
		String whereClause=startDate+" >= "+"'"+ miliseconds[0]+"' and "+startDate+" < '"+miliseconds[1]+"' AND "+DEVICE_TYPE+"=? AND "+USER_NAME+"=? AND "+WRIST_BAND_ID+"=?";
		String whereArgs[] = {String.valueOf(BleApplication.getDeviceType(mContext)),
				String.valueOf(BleApplication.getUserName(mContext)),
				String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))};
		try {


			cursor=db.query(SPORTS_GPS_DATA_LIST_TABLE, FETCH_DATA_GPS, whereClause,
					whereArgs, null, null, null);


			if(cursor!=null){

				cursor.moveToFirst();

				gpsDataList.setStartDate(cursor.getString(0));
				gpsDataList.setEndDate(cursor.getString(1));
				gpsDataList.setSportModel(cursor.getString(2));
				gpsDataList.setStepSport(cursor.getString(3));
				gpsDataList.setDistance(cursor.getString(4));
				gpsDataList.setCalories(cursor.getString(5));
				gpsDataList.setAveragePace(cursor.getString(6));
				gpsDataList.setCadence(cursor.getString(7));
				gpsDataList.setId(cursor.getString(8));
				gpsDataList.setTimeDuration(cursor.getString(9));


			}
		} catch(Exception e) {
			MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
		}

		return gpsDataList;
	}

	/**
	 * Reports whether at least one session row exists for the current identity, narrowed to one
	 * sport model when sportModel is non-null.
	 */
	@Override
	public boolean isGPSData(String sportModel) {
		int tempCount = 0;
		Cursor cursor = null;
		String whereClause = DEVICE_TYPE+"=? AND "+USER_NAME+"=? AND "+WRIST_BAND_ID+"=?";
		String whereArgs[] = {String.valueOf(BleApplication.getDeviceType(mContext)),
				String.valueOf(BleApplication.getUserName(mContext)),
				String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))};
		if(sportModel != null) {
			whereClause = SportsGPSDataImpl.sportModel+"=? AND "+whereClause;
			whereArgs = new String[]{sportModel, whereArgs[0], whereArgs[1], whereArgs[2]};
		}
		try{
			// A null column list selects every column; only the row count is used.
			cursor = db.query(SPORTS_GPS_DATA_LIST_TABLE, null, whereClause, whereArgs, null, null, null);
			if(cursor != null){
				// Any positive count maps to true; an exception leaves tempCount at 0, so errors
				// read as false.
				if(cursor.getCount() > 0){
					tempCount=1;
				}
				cursor.close();
			}

		}catch(Exception e) {
			MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}

		return tempCount == 1 ? true : false;
	}

	/**
	 * Checks for any sample row with exactly this date string, in any session; insertGPSDataList
	 * uses it to skip duplicates.
	 */
	@Override
	public boolean hasDataInserted(String dateStr) {
		int tempCount = 0;
		Cursor cursor = null;
		String FETCH_DATA_ID[] = { SPORTS_GPS_ID_KEY };
		try{
			cursor = db.query(SPORTS_GPS_DATA_TABLE, FETCH_DATA_ID, date+"=?", new String[]{String.valueOf(dateStr)}, null, null, null);
			if (cursor != null) {
				if (cursor.getCount() > 0){
					tempCount=1;
				}
				cursor.close();
			}

		}catch (Exception e) {
			MyLogger.println("is Synced dta countwrist==="+e.getMessage());
			if(cursor != null){
				cursor.close();
			}
		}
		return tempCount == 1 ? true : false;
	}

	/**
	 * Looks up a session's generated _id by its exact start date for the current identity; returns
	 * null when none matches or the query fails.
	 */
	@Override
	public String getId(String dateStr) {
		Cursor cursor = null;
		String idResult = null;
		String FETCH_DATA_ID[] = { SPORTS_GPS_ID_KEY };
		try{
			// The start date must match the stored text exactly, so the same value passed to
			// insertGPSList should be used here.
			cursor = db.query(SPORTS_GPS_DATA_LIST_TABLE, FETCH_DATA_ID, startDate+"=? AND "+DEVICE_TYPE+"=? AND "+USER_NAME+"=? AND "+WRIST_BAND_ID+"=?",
					new String[]{String.valueOf(dateStr),
							String.valueOf(BleApplication.getDeviceType(mContext)),
							String.valueOf(BleApplication.getUserName(mContext)),
							String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))}, null, null, null);
			if (cursor != null) {
				// If several sessions share a start date, only the first row's id is returned.
				if (cursor.getCount() > 0){
					cursor.moveToFirst();
					idResult = cursor.getString(0);
				}
				cursor.close();
			}

		}catch (Exception e) {
			MyLogger.println("is Synced dta countwrist==="+e.getMessage());
			if(cursor != null){
				cursor.close();
			}
		}
		return idResult;
	}


	/**
	 * Get GPS LatLng from Id
	 * @param id of the GPSDataList entry the points belong to
	 * @return all coordinates of that entry
	 */
	@Override
	public ArrayList<LatLng> getGPSLatLng(String id) {
		// Reads each sample's lat and lng text for one session and turns them into map
		// coordinates.
		ArrayList<LatLng> GPSDataList=new ArrayList<>();

		String id2[]={id};

		String FETCH_DATA_GPS[]={lat,lng};
		Cursor cursor=null;
		String whereClause;
		try {


			whereClause=SPORTS_GPS_ID_KEY+"= ?";

			cursor=db.query(SPORTS_GPS_DATA_TABLE,FETCH_DATA_GPS,whereClause,
					id2,null,null,null);

			if(cursor!=null){
				cursor.moveToFirst();
				do{
					double dlat;
					double dlong;
					String slat = cursor.getString(0);
					String slng = cursor.getString(1);
					// A null or non-numeric coordinate makes parseDouble throw; the catch then
					// ends the loop, so points read before it are kept and the rest are dropped.
					dlat = Double.parseDouble(slat);
					dlong = Double.parseDouble(slng);
					LatLng latLng = new LatLng(dlat,dlong);
					GPSDataList.add(latLng);
				}while(cursor.moveToNext());
			}
		} catch(Exception e) {
			MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
		}

		return GPSDataList;
	}

	/**
	 * Get GPS LatLng within a time range
	 * @param miliseconds containing the range of the Current Training Data
	 * @return ArrayList  of the GPS Point of all
	 */
	@Override
	public ArrayList<LatLng> getGPSCurrentLatLong(long[] miliseconds) {
		// Selects samples by their own date within [miliseconds[0], miliseconds[1]) across all
		// sessions, with no identity filter; the bounds are compared as text.
		ArrayList<LatLng> GPSDataList = new ArrayList<>();
		String whereClause = date+" >= "+"'"+ miliseconds[0]
				+"' and "+date+ " < '"+miliseconds[1]+"'";

		String FETCH_DATA_GPS[]={lat,lng};
		Cursor cursor=null;
		try {
			// No selection arguments are needed because both bounds are already written into the
			// SQL text.
			cursor=db.query(SPORTS_GPS_DATA_TABLE,FETCH_DATA_GPS,whereClause,
					null,null,null,null);
			if(cursor!=null){
				// On an empty result the first getString throws and the empty list is returned
				// after the catch logs it.
				cursor.moveToFirst();
				do{
					double dlat;
					double dlong;
					String slat = cursor.getString(0);
					String slng = cursor.getString(1);
					dlat = Double.parseDouble(slat);
					dlong = Double.parseDouble(slng);
					LatLng latLng = new LatLng(dlat,dlong);
					GPSDataList.add(latLng);
				}while(cursor.moveToNext());
			}
		} catch(Exception e) {
			MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
		}

		return GPSDataList;
	}

}
