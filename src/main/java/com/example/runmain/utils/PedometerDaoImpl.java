/*
 * Stores pedometer and GPS tracking sessions in one SQLite table and reads them back as
 * per-session details, month groups, day summaries and summed totals. insertPedoLog writes whole
 * rows: it stamps each session with its stop time and with month-start and day-start buckets
 * derived from that time, then may post the session to an activity service and queue a sync
 * record. The readers select rows by those three time columns, and every full-row reader maps
 * cursor columns by position in the order CREATE_TABLE_PEDOMETER defines. The totals methods sum
 * or count only rows whose provider is 'GPS' over a time range. All work goes through one database
 * handle taken from DaoHandler in the constructor.
 */
package com.example.runmain.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.example.runmain.models.AppSyncEntity;
import com.example.runmain.models.PedoLogsEntity;
import com.example.runmain.models.PedoLogsEntity.PedoLogsDetail;
import com.example.runmain.models.UserDetailEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;

/**
 * Implements IPedometerDao for storage, and IApiUpdater so it can be handed to
 * FitbitRequestInterface as the callback target when a new session is posted.
 */
public class PedometerDaoImpl implements IPedometerDao,IApiUpdater {

	/**
	 * Name shared by the create statement, every query and every insert, update and delete below.
	 */
	public static final String PEDO_TABLE = "PedometerTable";
	public static final String PEDO_ID_KEY = "_id";
	/**
	 * Stop time of a session in epoch seconds, as written by insertPedoLog; the range readers, the
	 * totals and isExistBydate compare against it.
	 */
	public static final String PEDO_DATE = "pedodate" ;
    /**
     * Start of the local calendar month that holds the stop time, in epoch seconds, from
     * getMonthDate; getAllPedoLogs and getAllInitialStepWeeks group on it.
     */
    public static final String PEDO_DATE_MONTH = "pedomonth" ;
    /**
     * Local midnight of the stop time's day in epoch seconds, from getDateDay; the per-day
     * readers, isPedoExist and getPedoSteps match on it.
     */
    public static final String PEDO_DATE_DAY = "pedoDay" ;
   
	public static final String PEDO_STEPS = "pedosteps";
	public static final String PEDO_DURATION = "pedoduration";
	public static final String PEDO_CALORIES = "pedocalories";
	public static final String PEDO_DISTANCE = "pedodistance";
	/**
	 * Server-side id kept as text; insertPedoLog writes it only when non-zero, so a row inserted
	 * without one holds NULL here until updateServerId sets it.
	 */
	public static final String PEDO_SERVERID = "severid";

	
	public static final String PEDO_LOCATION_JSON= "location_json";
	public static final String PEDO_STEP_DETAIL_JSON= "detail_json";
	public static final String PEDO_STEP_STARTDATE="startdate";
	public static final String PEDO_STEP_ENDDATE= "enddate";
	public static final String PEDO_STEP_TRACKING_MODE= "mode";
	public static final String PEDO_STEP_TRACKING_PROVIDER= "provider";
	
	
	/**
	 * Column order here fixes the positions used by every SELECT * reader: 0 _id, 1 pedodate, 2
	 * pedomonth, 3 pedosteps, 4 pedoduration, 5 pedocalories, 6 pedodistance, 7 pedoDay, 8
	 * severid, 9 location_json, 10 detail_json, 11 startdate, 12 enddate, 13 mode, 14 provider.
	 * Every column but _id has TEXT affinity, so numbers put into them are stored as text and
	 * compared as text unless cast, which is why Best Run casts pedodistance to REAL. IF NOT
	 * EXISTS leaves an existing table as it is.
	 */
	public static final String CREATE_TABLE_PEDOMETER = ("create table IF NOT EXISTS "
			+ PEDO_TABLE
			+ "("+ PEDO_ID_KEY + " integer primary key autoincrement , "
			+ PEDO_DATE + "  text  null, "
			+ PEDO_DATE_MONTH + "  text  null,  " 
					+  PEDO_STEPS + "  text  null, "
					+  PEDO_DURATION + "  text  null,"
			+ PEDO_CALORIES + "  text  null, "
			+ PEDO_DISTANCE + "  text  null, " 
			+ PEDO_DATE_DAY + "  text  null, " 
			+ PEDO_SERVERID + "  text  null, "
			+ PEDO_LOCATION_JSON + "  text  null,"
			+ PEDO_STEP_DETAIL_JSON + " text null,"
			+ PEDO_STEP_STARTDATE + " text null,"
			+ PEDO_STEP_ENDDATE + " text null,"
			+ PEDO_STEP_TRACKING_MODE + " text  null,"
					+ PEDO_STEP_TRACKING_PROVIDER + " text null)");
	

	/**
	 * The handle comes from the DaoHandler singleton; this class closes only the cursors it opens,
	 * never the database.
	 */
	private SQLiteDatabase db = null;
	DaoHandler daoHandler;

	/**
	 * Used by insertPedoLog for the pedometer preferences, the user email and the posting and sync
	 * helpers.
	 */
	Context mContext;

	/**
	 * Binds to the database once at construction; db is not reassigned afterwards.
	 */
	public PedometerDaoImpl(Context context){

		mContext= context;
		daoHandler = DaoHandler.getInstance(context);
		db = daoHandler.getDB();
	}
	
	
	/**
	 * Query text scratch fields. getAllInitialStepWeeks, getAllPedoLogsPerDay, getPedoSummary and
	 * getLastSummary write them; getAllPedoLogs declares locals with the same names, which shadow
	 * these fields.
	 */
	String sql1=null,sql=null;
	
	
	// logs grouped by month
	@Override
	public ArrayList<PedoLogsEntity> getAllPedoLogs() {

		// Holds one PedoLogsEntity per distinct pedomonth value, newest month first, each carrying
		// that month's sessions newest first; on an exception the months built so far are
		// returned.
		ArrayList<PedoLogsEntity> pedoList = new ArrayList<PedoLogsEntity>();		
	
		Cursor cursor =null,secondCursor=null;
		
		try {
			
			// pedomonth has TEXT affinity, so DESC sorts the stored digits as text; month-start
			// values with the same digit count sort the same as numbers.
			String sql1 = "SELECT DISTINCT pedomonth from "+ PEDO_TABLE + " ORDER BY pedomonth DESC";

		cursor = db.rawQuery(sql1, null);

		if(cursor==null)
		{

			return pedoList;
		}
		// moveToFirst must run before getString(0) below; the loop then advances once per month
		// with moveToNext.
		cursor.moveToFirst();
		MyLogger.println("Count Value is = "+cursor.getCount());

		// No months means an empty table, so the empty list is returned; the finally block still
		// closes the cursor.
		if (cursor.getCount() <= 0) {

			return pedoList;
		}


		for (int j = 0; j < cursor.getCount(); j++) {

			PedoLogsEntity pedo = new PedoLogsEntity();
			pedo.setMonthName(cursor.getString(0));

			// The month value from the outer cursor is inlined as a quoted literal, so a row
			// matches when its stored text equals it exactly.
			String sql = "SELECT * from "+ PEDO_TABLE + " WHERE pedomonth =  '" + cursor.getString(0)+"' ORDER BY pedodate DESC";
			// Only one inner cursor is open at a time: the previous month's cursor is closed
			// before the next query, and the finally block closes the last one.
			if (secondCursor != null) {
				secondCursor.close();
			}
			MyLogger.println("get water added111 = " + sql);

			secondCursor = db.rawQuery(sql, null);

			if (secondCursor != null) {
				secondCursor.moveToFirst();

				MyLogger.println("get water added222 = " + sql);


				ArrayList<PedoLogsDetail> pedoLogsDetail = new ArrayList<PedoLogsEntity.PedoLogsDetail>();
				// A month whose query yields no rows leaves pedoLogsDetail unset on its entity,
				// yet the entity is still added below.
				if (secondCursor.getCount() > 0) {

					MyLogger.println("get water added33333 ");

					for (int i = 0; i < secondCursor.getCount(); i++) {

						// PedoLogsDetail is an inner class, so each detail is created through its
						// month's PedoLogsEntity.
						PedoLogsDetail detail = pedo.new PedoLogsDetail();

						// Columns 2 (pedomonth) and 7 (pedoDay) are not copied into the detail.
						detail.setId(secondCursor.getLong(0));
						// setStopTime is called twice, first with pedodate and then at column 12
						// with enddate, so the enddate value is what remains; insertPedoLog writes
						// the same stop time into both.
						detail.setStopTime(secondCursor.getLong(1));
						detail.setSteps(secondCursor.getInt(3));
						detail.setDuration(secondCursor.getLong(4));

						detail.setCalories(secondCursor.getFloat(5));
						detail.setDistance(secondCursor.getFloat(6));
						detail.setServerId(secondCursor.getLong(8));
						detail.setLocationJson(secondCursor.getString(9));

						detail.setStepDeetailJson(secondCursor.getString(10));
						detail.setStartTime(secondCursor.getLong(11));
						detail.setStopTime(secondCursor.getLong(12));
						// mode is read as an int; getLastSummary selects mode 1 for its run
						// queries and mode 3 for cycling.
						detail.setTrackingType(secondCursor.getInt(13));
						detail.setTrackingProvider(secondCursor.getString(14));


						pedoLogsDetail.add(detail);
						secondCursor.moveToNext();
					}
					pedo.setPedoLogsDetail(pedoLogsDetail);
				}

			}
			pedoList.add(pedo);
			cursor.moveToNext();
		}

		
	} catch (Exception e) {
		// Failures are logged and not rethrown; the caller receives whatever was built before the
		// error.
		MyLogger.println("Errorr on fatching = "+e.getMessage());
		e.printStackTrace();
	}
	finally{
		if(secondCursor!=null){
			secondCursor.close();
		}
		if(cursor!=null){
			cursor.close();
		}
	}
	return pedoList;

	}

	//get pedo logs in a given time range
	@Override
	public ArrayList<PedoLogsEntity.PedoLogsDetail> getAllPedoLogs(long[] dateRange) {
		// Returns sessions whose stop time lies from dateRange[0] to dateRange[1], both ends
		// included, newest first. dateRange needs at least two entries, else the index exception
		// is caught and an empty list comes back.
		ArrayList<PedoLogsEntity.PedoLogsDetail> pedoLogsDetailList = new ArrayList<PedoLogsEntity.PedoLogsDetail>();
		Cursor secondCursor = null;
		try {
			// Both bounds are quoted, so each comparison is between text values; stop times with
			// equal digit counts still order as numbers would.
			String sql = "SELECT * from " + PEDO_TABLE + " WHERE pedodate >= '" + dateRange[0] + "' and pedodate <= '" + dateRange[1] + "' ORDER BY pedodate DESC";
			MyLogger.println("get water added111 = " + sql);
			secondCursor = db.rawQuery(sql, null);
			if (secondCursor != null) {
				secondCursor.moveToFirst();

				MyLogger.println("get water added222 = " + sql);
				if (secondCursor.getCount() > 0) {

					MyLogger.println("get water added33333 ==" + secondCursor.getCount());

					for (int i = 0; i < secondCursor.getCount(); i++) {

						// A PedoLogsEntity is built per row only to construct the inner detail; it
						// is not kept.
						PedoLogsEntity pedo = new PedoLogsEntity();
						PedoLogsDetail detail = pedo.new PedoLogsDetail();

						detail.setId(secondCursor.getLong(0));
						detail.setStopTime(secondCursor.getLong(1));
						detail.setSteps(secondCursor.getInt(3));
						detail.setDuration(secondCursor.getLong(4));
						detail.setCalories(secondCursor.getFloat(5));
						detail.setDistance(secondCursor.getFloat(6));
						detail.setServerId(secondCursor.getLong(8));
						detail.setLocationJson(secondCursor.getString(9));

						detail.setStepDeetailJson(secondCursor.getString(10));
						detail.setStartTime(secondCursor.getLong(11));
						detail.setStopTime(secondCursor.getLong(12));
						detail.setTrackingType(secondCursor.getInt(13));
						detail.setTrackingProvider(secondCursor.getString(14));

						pedoLogsDetailList.add(detail);
						secondCursor.moveToNext();
					}

				}
			}

		} catch (Exception e) {
			MyLogger.println("Errorr on fatching = " + e.getMessage());
			e.printStackTrace();
		} finally {
			if (secondCursor != null) {
				secondCursor.close();
			}
		}
		return pedoLogsDetailList;

	}

	/**
	 * Reads every session in the table, newest stop time first, with the same column mapping as
	 * the range reader; an empty table or a failing query gives an empty list, never null.
	 */
	public ArrayList<PedoLogsEntity.PedoLogsDetail> getAllPedo() {
		ArrayList<PedoLogsEntity.PedoLogsDetail> pedoLogsDetailList = new ArrayList<PedoLogsEntity.PedoLogsDetail>();
		Cursor secondCursor = null;
		try {
			String sql = "SELECT * from " + PEDO_TABLE +" ORDER BY pedodate DESC";
			MyLogger.println("get water added111 = " + sql);
			secondCursor = db.rawQuery(sql, null);
			if (secondCursor != null) {
				secondCursor.moveToFirst();

				MyLogger.println("get water added222 = " + sql);
				if (secondCursor.getCount() > 0) {

					MyLogger.println("get water added33333 ==" + secondCursor.getCount());

					for (int i = 0; i < secondCursor.getCount(); i++) {

						PedoLogsEntity pedo = new PedoLogsEntity();
						PedoLogsDetail detail = pedo.new PedoLogsDetail();

						detail.setId(secondCursor.getLong(0));
						detail.setStopTime(secondCursor.getLong(1));
						detail.setSteps(secondCursor.getInt(3));
						detail.setDuration(secondCursor.getLong(4));
						detail.setCalories(secondCursor.getFloat(5));
						detail.setDistance(secondCursor.getFloat(6));
						detail.setServerId(secondCursor.getLong(8));
						detail.setLocationJson(secondCursor.getString(9));

						detail.setStepDeetailJson(secondCursor.getString(10));
						detail.setStartTime(secondCursor.getLong(11));
						detail.setStopTime(secondCursor.getLong(12));
						detail.setTrackingType(secondCursor.getInt(13));
						detail.setTrackingProvider(secondCursor.getString(14));

						pedoLogsDetailList.add(detail);
						secondCursor.moveToNext();
					}

				}
			}

		} catch (Exception e) {
			MyLogger.println("Errorr on fatching = " + e.getMessage());
			e.printStackTrace();
		} finally {
			if (secondCursor != null) {
				secondCursor.close();
			}
		}
		return pedoLogsDetailList;

	}
	/**
	 * Same as getAllPedo but capped by LIMIT 3, so the list holds zero to three sessions with the
	 * latest stop times.
	 */
	public ArrayList<PedoLogsEntity.PedoLogsDetail> getFirst3Pedo() {
		ArrayList<PedoLogsEntity.PedoLogsDetail> pedoLogsDetailList = new ArrayList<PedoLogsEntity.PedoLogsDetail>();
		Cursor secondCursor = null;
		try {
			String sql = "SELECT * from " + PEDO_TABLE +" ORDER BY pedodate DESC LIMIT 3";
			MyLogger.println("get water added111 = " + sql);
			secondCursor = db.rawQuery(sql, null);
			if (secondCursor != null) {
				secondCursor.moveToFirst();

				MyLogger.println("get water added222 = " + sql);
				if (secondCursor.getCount() > 0) {

					MyLogger.println("get water added33333 ==" + secondCursor.getCount());

					for (int i = 0; i < secondCursor.getCount(); i++) {

						PedoLogsEntity pedo = new PedoLogsEntity();
						PedoLogsDetail detail = pedo.new PedoLogsDetail();

						detail.setId(secondCursor.getLong(0));
						detail.setStopTime(secondCursor.getLong(1));
						detail.setSteps(secondCursor.getInt(3));
						detail.setDuration(secondCursor.getLong(4));
						detail.setCalories(secondCursor.getFloat(5));
						detail.setDistance(secondCursor.getFloat(6));
						detail.setServerId(secondCursor.getLong(8));
						detail.setLocationJson(secondCursor.getString(9));

						detail.setStepDeetailJson(secondCursor.getString(10));
						detail.setStartTime(secondCursor.getLong(11));
						detail.setStopTime(secondCursor.getLong(12));
						detail.setTrackingType(secondCursor.getInt(13));
						detail.setTrackingProvider(secondCursor.getString(14));

						pedoLogsDetailList.add(detail);
						secondCursor.moveToNext();
					}

				}
			}

		} catch (Exception e) {
			MyLogger.println("Errorr on fatching = " + e.getMessage());
			e.printStackTrace();
		} finally {
			if (secondCursor != null) {
				secondCursor.close();
			}
		}
		return pedoLogsDetailList;

	}
	

	/**
	 * Collects at most one value per distinct pedomonth: the stop time of one row in that month,
	 * turned into milliseconds and passed to AppUtils.getInitialTimeWeek. The HashSet drops
	 * repeats when two months give the same value. An empty table or null cursor gives an empty
	 * set; on an exception the values added so far are returned.
	 */
	@Override
	public HashSet<Long> getAllInitialStepWeeks() {
		
		HashSet<Long> distinctWeekInitialDate=new HashSet<>();
	
		Cursor cursor =null,secondCursor=null;
		
		try {
			
			// Ascending order only fixes the visiting order; the result is a HashSet, which keeps
			// no order.
			sql1 = "SELECT DISTINCT pedomonth from "+ PEDO_TABLE + " ORDER BY pedomonth ASC";

		cursor = db.rawQuery(sql1, null);

		if(cursor==null)
		{
			return distinctWeekInitialDate;
			

		}
		cursor.moveToFirst();
		MyLogger.println("get getAllInitialStepWeeks FIRST SIZE "+cursor.getCount());

		if (cursor.getCount() <= 0) {
			
			return distinctWeekInitialDate;
		}

		
		for (int j = 0; j < cursor.getCount(); j++) {

		
			
			// Every row in this result has the same pedomonth, so ORDER BY pedomonth does not pick
			// a specific row; getLong(1) reads whichever row SQLite returns first.
			sql = "SELECT * from "+ PEDO_TABLE + " WHERE pedomonth =  '" + cursor.getString(0)+"' ORDER BY pedomonth DESC";
			if (secondCursor != null) {
				secondCursor.close();
			}
			MyLogger.println("get getAllInitialStepWeeks 111 = " + sql);
			
			secondCursor = db.rawQuery(sql, null);
			
			
			if (secondCursor != null) {
				
				secondCursor.moveToFirst();
				
				MyLogger.println("get getAllInitialStepWeeks 222 = " + sql);

				if (secondCursor.getCount() > 0) {

					
					// pedodate is in seconds, so it is multiplied by 1000 to give milliseconds;
					// 1,500 seconds becomes 1,500,000.
					long firstweekDate=AppUtils.getInitialTimeWeek(secondCursor.getLong(1)*1000);
					
					
						distinctWeekInitialDate.add(firstweekDate
								);
					
					}
		
		}
			cursor.moveToNext();

}

System.out.println("get getAllInitialStepWeeks SIZE = "+distinctWeekInitialDate.toString());

		
	} catch (Exception e) {
		MyLogger.println("get getAllInitialStepWeeks Errorr on fatching = "+e.getMessage());
		e.printStackTrace();
	}
	finally{
		if(secondCursor!=null){
			secondCursor.close();
		}
		if(cursor!=null){
			cursor.close();
		}
	}
		return distinctWeekInitialDate;
	}

	
	
	/**
	 * Loads one session by its _id with the shared column mapping. Returns null when no row has
	 * that id or the query throws; the finally block closes the cursor on every path, including
	 * the early return of the detail.
	 */
	@Override
	public PedoLogsEntity.PedoLogsDetail getPedometer(long id) {
		Cursor secondCursor = null;
		try {

			// _id is the integer primary key, so SQLite applies numeric affinity to the quoted id
			// before comparing.
			String sql = "SELECT * from " + PEDO_TABLE + " WHERE "+ PEDO_ID_KEY+" = '"+id+"'";
			MyLogger.println("get pedo added = " + sql);
			secondCursor = db.rawQuery(sql, null);
			if (secondCursor != null) {
				secondCursor.moveToFirst();
				if (secondCursor.getCount() > 0) {

					PedoLogsEntity pedo = new PedoLogsEntity();
					PedoLogsDetail detail = pedo.new PedoLogsDetail();
					detail.setId(secondCursor.getLong(0));
					detail.setStopTime(secondCursor.getLong(1));
					detail.setSteps(secondCursor.getInt(3));
					detail.setDuration(secondCursor.getLong(4));
					detail.setCalories(secondCursor.getFloat(5));
					detail.setDistance(secondCursor.getFloat(6));
					detail.setServerId(secondCursor.getLong(8));
					detail.setLocationJson(secondCursor.getString(9));

					detail.setStepDeetailJson(secondCursor.getString(10));
					detail.setStartTime(secondCursor.getLong(11));
					detail.setStopTime(secondCursor.getLong(12));
					detail.setTrackingType(secondCursor.getInt(13));
					detail.setTrackingProvider(secondCursor.getString(14));
					return detail;

				}
			}
			// Reached when the cursor is null or empty; the finally block still runs.
			return null;
		} catch (Exception e) {
			MyLogger.println("Errorr on fatching food= " + e.getMessage());
			e.printStackTrace();
		} finally {
			if (secondCursor != null) {
				secondCursor.close();
			}
		}
		return null;
	}

	
	
	/**
	 * Returns one detail per distinct pedoDay, newest day first, built from the first row that
	 * day's query yields; other sessions on the same day are not added here, which getPedoSummary
	 * does. Unlike the list readers above, it returns null rather than an empty list when the
	 * table is empty, the cursor is null or a query throws.
	 */
	@Override
	public ArrayList<PedoLogsEntity.PedoLogsDetail>  getAllPedoLogsPerDay() {

		ArrayList<PedoLogsEntity.PedoLogsDetail> pedoLogsDetailList = new ArrayList<PedoLogsEntity.PedoLogsDetail>();		
	
		Cursor cursor =null,secondCursor=null;
		
		try {
			
			sql1 = "SELECT DISTINCT pedoDay from "+ PEDO_TABLE + " ORDER BY pedoDay DESC";

		cursor = db.rawQuery(sql1, null);

		if(cursor==null)
		{
			return null;
		}
		cursor.moveToFirst();
		MyLogger.println("get water added FIRST SIZE "+cursor.getCount());

		if (cursor.getCount() <= 0) {

			
			return null;
		}

		
		for (int j = 0; j < cursor.getCount(); j++) {

			
			// All rows in this result share one pedoDay, so the ORDER BY does not choose which of
			// several same-day sessions becomes the day's entry.
			sql = "SELECT * from "+ PEDO_TABLE + " WHERE pedoDay =  '" + cursor.getString(0)+"' ORDER BY pedoDay DESC";
			if (secondCursor != null) {
				secondCursor.close();
			}
			MyLogger.println("get water added111 = " + sql);
			
			secondCursor = db.rawQuery(sql, null);
			
			
			if (secondCursor != null) {
				
				secondCursor.moveToFirst();
				
				
				MyLogger.println("get water added222 = " + sql);
				
				// Only the current row is read and there is no inner loop, so a day with three
				// sessions still adds one detail.
				if (secondCursor.getCount() > 0) {

					MyLogger.println("get water added33333 ");
				
						PedoLogsEntity pedo = new PedoLogsEntity();
						PedoLogsDetail detail = pedo.new PedoLogsDetail();
					

						
						detail.setId(secondCursor.getLong(0));
						detail.setStopTime(secondCursor.getLong(1));
						detail.setSteps(secondCursor.getInt(3));
						detail.setDuration(secondCursor.getLong(4));
						detail.setCalories(secondCursor.getFloat(5));
						detail.setDistance(secondCursor.getFloat(6));
						detail.setServerId(secondCursor.getLong(8));
						detail.setLocationJson(secondCursor.getString(9));
						
						detail.setStepDeetailJson(secondCursor.getString(10));
						detail.setStartTime(secondCursor.getLong(11));
						detail.setStopTime(secondCursor.getLong(12));
						detail.setTrackingType(secondCursor.getInt(13));
						detail.setTrackingProvider(secondCursor.getString(14));
						
						pedoLogsDetailList.add(detail);
											
					
					}
				
	}
			cursor.moveToNext();

		}


System.out.println("waTER LIST SIZE = "+pedoLogsDetailList.size());

	// Returning inside the try still runs the finally block, which closes both cursors.
	return pedoLogsDetailList;
		
	} catch (Exception e) {
		MyLogger.println("Errorr on fatching = "+e.getMessage());
		e.printStackTrace();
	}
	finally{
		if(secondCursor!=null){
			secondCursor.close();
		}
		if(cursor!=null){
			cursor.close();
		}
	}
	return null;

	}
		
	
	/**
	 * Stores one session and may queue it for sync. pedodate and enddate both take the stop time
	 * in epoch seconds. pedomonth and pedoDay are derived from it, so the monthly and daily
	 * readers group on local calendar buckets. The return value is the new row id on insert. When
	 * the stop time already exists, it is instead the id of the row updated, or 0 when none was.
	 */
	@Override
	public long insertPedoLog(PedoLogsDetail pedometerEntity, boolean status) {
		
		// Stays 0 when neither the insert nor the update touches a row, and that 0 is then stored
		// as the sync record's local id.
		long row = 0;
		ContentValues values = new ContentValues();

		
		// The stop time goes into pedodate here and again into enddate below; isExistBydate looks
		// up the same value.
		values.put(PEDO_DATE, pedometerEntity.getStopTime());
		
		// Example: a stop time 37,800 seconds after local midnight on the 15th gives a day value
		// of that midnight and a month value of midnight on the 1st of that month, both in
		// seconds.
		long monthDate=getMonthDate(pedometerEntity.getStopTime());
		long dayDate=getDateDay(pedometerEntity.getStopTime());
		
		MyLogger.println("Water Detail is == "+monthDate+"====="+pedometerEntity.getStopTime());
		
		values.put(PEDO_DATE_MONTH, monthDate);
		values.put(PEDO_DATE_DAY, dayDate);
		
		values.put(PEDO_STEPS, pedometerEntity.getSteps());
		values.put(PEDO_DURATION, pedometerEntity.getDuration());
		values.put(PEDO_CALORIES, pedometerEntity.getCalories());
		values.put(PEDO_DISTANCE, pedometerEntity.getDistance());
		
		values.put(PEDO_LOCATION_JSON, pedometerEntity.getLocationJson());
		
		values.put(PEDO_STEP_DETAIL_JSON, pedometerEntity.getStepDeetailJson());
		values.put(PEDO_STEP_STARTDATE, pedometerEntity.getStartTime());
		values.put(PEDO_STEP_ENDDATE, pedometerEntity.getStopTime());
		values.put(PEDO_STEP_TRACKING_MODE, pedometerEntity.getTrackingType());
		values.put(PEDO_STEP_TRACKING_PROVIDER, pedometerEntity.getTrackingProvider());
		
		
		// A zero server id leaves the column out, so it stays NULL on insert, and on update the
		// stored value is not changed.
		if (pedometerEntity.getServerId() != 0) {
			values.put(PEDO_SERVERID, pedometerEntity.getServerId() + "");
		}


		MyLogger.println("Inside Pedo doest not exist=====>>>>>>>>"+(!isExistBydate(pedometerEntity.getStopTime())));

		// Sessions are keyed by stop time: an unseen stop time inserts a row, an existing one
		// takes the update branch.
		if (!isExistBydate(pedometerEntity.getStopTime())) {
			
			// values carries no _id, so the row takes the next autoincrement id, and the return
			// value is that id, or -1 when the insert fails.
			row = db.insertWithOnConflict(PEDO_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		
			// send data online
			if (row > 0) {

				try {
					
				// The posted date is the device's current local date as year-month-day, not the
				// session's stop time; the start and end times below carry the session's own
				// times.
				SimpleDateFormat dateFormat  =  new SimpleDateFormat("yyyy-MM-dd");
					
				String date=dateFormat.format(Calendar.getInstance().getTime());
					
					
					AppDataEntity entity=new AppDataEntity();
					// The exercise type comes from the pedometer shared preferences: 2 posts the
					// session as a walk, 1 as a run, and any other value posts nothing.
					AppSharedDataPedometer myShared=new AppSharedDataPedometer(mContext);
					PedometerSettings mSettings   =new PedometerSettings(myShared);			
				
				

				entity.date =  date;
				
				entity.distance = pedometerEntity.getDistance();
				// Calories are cast to int, so 120.8 is sent as 120.
				entity.manualCalories = (int) pedometerEntity.getCalories();
				entity.steps = pedometerEntity.getSteps();
				
					entity.startTime = pedometerEntity.getStartTime();
					entity.endTime = pedometerEntity.getStopTime();

				if (myShared.getExerciseType()==2) {

						entity.activityName = FitbitRequestInterface.ProviderType.WALK;


					new FitbitRequestInterface(mContext, this).PostAutomatic(entity);

				}

				else if (myShared.getExerciseType()==1) {

						entity.activityName = FitbitRequestInterface.ProviderType.RUN;


					new FitbitRequestInterface(mContext, this).PostAutomatic(entity);
				}
				
				
							
				} 
				
				
				
				catch (Exception exc) {
					// A failure while posting is only logged; the row is already stored and row
					// still holds its id.
					MyLogger.println("Excepitn in steps connect == "+exc.getMessage());
				}

			}

			
			}
			else{

			// The update matches on severid, not on the stop time found above. With a zero server
			// id the clause compares against '0', so rows whose server id is NULL are not matched
			// and row stays 0.
			row = db.update(PEDO_TABLE,
					values, PEDO_SERVERID + "='" + pedometerEntity.getServerId()
							+ "'", null);

			if (row > 0) {
				// update returns a count of changed rows, so a positive count is swapped for the
				// _id of a row with this server id, looked up with a bound argument; when several
				// rows share it, longForQuery returns the first row's _id.
				row = DatabaseUtils.longForQuery(db, "SELECT " + PEDO_ID_KEY + " FROM " + PEDO_TABLE + " WHERE " + PEDO_SERVERID + "=?", new String[]{pedometerEntity.getServerId() + ""});
			}
					
			}
		
		MyLogger.println("Pedo Added ="+pedometerEntity.getServerId());


		// A sync record is built on every call, but it is stored only when status is true. Its
		// local id is row, the id of the row inserted or updated.
		AppSyncEntity syncEntity = new AppSyncEntity();
		syncEntity.setEmail(UserDetailEntity.getInstance(mContext).getEmail());
		syncEntity.setLocalId(row);
		// The module number 13 and operation type 1 are the same for every record this method
		// builds.
		syncEntity.setModuleName(13);
		syncEntity.setOperationType(1);
		if (status) {
			AppSyncImpl impl = new AppSyncImpl(mContext);
			// The id returned by the sync table is only logged.
			long _s = impl.insertSyncingData(syncEntity);
			MyLogger.println("Sync Pedo inserted = "+_s);

		}
		
	
		return row;
	}

	/**
	 * Reports whether any row carries this server id. 0 counts as no id and answers false without
	 * a query, and any exception is logged and answers false.
	 */
	public boolean isExist(long serverId) {
		
		if(serverId==0)
		{
			return false;
		}
		
		Cursor cursor=null;
		try {
			
			// The TEXT-affinity severid column is compared with the quoted id, so the match is on
			// exact text; updateServerId stores a long, which TEXT affinity keeps as its digit
			// string.
			cursor = db.query(PEDO_TABLE, null, PEDO_SERVERID + "='"
					+ serverId + "'", null, null, null, null);

			
			if(cursor!=null){
			if(cursor.getCount() >0) {
			cursor.close();
			return true;
			}
			
			cursor.close();	
			}
			
		} catch (Exception e) {
			MyLogger.println("is Synced dta ==="+e.getMessage());
			if (cursor != null) {
				cursor.close();
			}	
		}
		
		
		return false;
		
	}
	
	
	/**
	 * Reports whether any row has exactly this stop time in pedodate; insertPedoLog uses it to
	 * choose between insert and update. An error answers false, which sends insertPedoLog to the
	 * insert branch.
	 */
	public boolean isExistBydate(long date) {

		Cursor cursor=null;
		try {
			
			cursor = db.query(PEDO_TABLE, null, PEDO_DATE + "='"+ date + "'", null, null, null, null);
	
			if(cursor!=null){
			if(cursor.getCount() >0) {
				cursor.close();
				return true;
			}
			
			cursor.close();	
			}
			
			} 		
catch (Exception e) {
			MyLogger.println("is Synced dta ==="+e.getMessage());
			if (cursor != null) {
				cursor.close();
			}	
		}
		
		
		return false;
		
	}
	
	
	

	// first day of the month at midnight, in epoch seconds
	public long getMonthDate (long todayDate){
		// Uses the device's default time zone, so the month boundary is local; seconds are
		// multiplied by 1000 for Calendar and divided back exactly, since all sub-second fields
		// are cleared.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(todayDate*1000);
        // Setting DATE to 1 with the time fields cleared moves to midnight on the 1st of the same
        // month once getTimeInMillis recomputes.
        calendar.set(Calendar.DATE, 1);
         calendar.set(Calendar.HOUR_OF_DAY, 0);
         calendar.set(Calendar.MINUTE, 0);
         calendar.set(Calendar.SECOND, 0);
         calendar.set(Calendar.MILLISECOND, 0);
		return  calendar.getTimeInMillis()/1000;

	}
	
	/**
	 * Local midnight of the day holding _date, in epoch seconds; 37,800 seconds past local
	 * midnight returns _date minus 37,800. Being static, it can build the pedoDay value that
	 * isPedoExist, getPedoSteps and getPedoSummary expect without an instance.
	 */
	public static long getDateDay(long _date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(_date*1000);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis()/1000;
    }
	
	
	/**
	 * Rewrites only the location and step-detail JSON of the row with the detail's _id and returns
	 * the count of rows changed, 0 when the id is absent. Other columns, including pedodate and
	 * the server id, are left as they are.
	 */
	@Override
	public long updatePedoDetail(PedoLogsDetail pedometerEntity) {

		

		ContentValues values = new ContentValues();
		values.put(PEDO_LOCATION_JSON, pedometerEntity.getLocationJson());
		values.put(PEDO_STEP_DETAIL_JSON, pedometerEntity.getStepDeetailJson());
			
		return db.update(PEDO_TABLE,
				values, PEDO_ID_KEY + "='" + pedometerEntity.getId()
						+ "'", null);
	}

	
	/**
	 * Returns the _id of the first row whose pedoDay equals date, or 0 when none match or the
	 * query throws. date must already be a day start as getDateDay gives; any other time of day
	 * matches nothing.
	 */
	@Override
	public long isPedoExist(long date) {
		Cursor cursor=null;
		try {
			
			cursor = db.query(PEDO_TABLE, null, PEDO_DATE_DAY + "='"
					+ date + "'", null, null, null, null);

			
			if(cursor!=null){
			if(cursor.getCount() >0) {
				cursor.moveToFirst();		
				
			long p_id=cursor.getLong(0);
				cursor.close();
				 
				return p_id;
			}
			cursor.close();
			return 0;
			}
			
		} catch (Exception e) {
		
			if (cursor != null) {
				cursor.close();
			}	
		}
			
		
		return 0;
	}
	
	
	/**
	 * Reads column 3, pedosteps, of the first row whose pedoDay equals pid, so pid is compared as
	 * a day start in epoch seconds. Only that one session's steps are returned even when the day
	 * has several; 0 when none match or on error.
	 */
	@Override
	public long getPedoSteps(long pid) {
		Cursor cursor=null;
		try {
			
			cursor = db.query(PEDO_TABLE, null, PEDO_DATE_DAY + "='"
					+ pid + "'", null, null, null, null);

			
			if(cursor!=null){
			if(cursor.getCount() >0) {
				cursor.moveToFirst();		
				
			long steps=cursor.getLong(3);
				cursor.close();
				 
				return steps;
			}
			cursor.close();
			return 0;
			}
			
		} catch (Exception e) {
		
			if (cursor != null) {
				cursor.close();
			}	
		}
			
		
		return 0;
		
	}

	/**
	 * Adds up steps, duration, calories and distance over every row whose pedoDay equals date; the
	 * id comes from the first row and the stop time from its enddate column. With no rows it
	 * returns a detail on which no setter was called; null comes back only on an exception.
	 */
	@Override
	public PedoLogsDetail getPedoSummary(long date) {
	
Cursor secondCursor=null;
		
		try {
			

			PedoLogsEntity pedo = new PedoLogsEntity();
			PedoLogsDetail detail = pedo.new PedoLogsDetail();
			

			
			sql = "SELECT * from "+ PEDO_TABLE + " WHERE pedoDay =  '" + date+"' ORDER BY pedoDay DESC";
			MyLogger.println("get water added111 = " + sql);
			
			secondCursor = db.rawQuery(sql, null);
			
			
			if (secondCursor != null) {
				
				secondCursor.moveToFirst();
				
				
				MyLogger.println("get water added222 = " + sql);
				
				if (secondCursor.getCount() > 0) {

					MyLogger.println("get water added33333 "+secondCursor.getColumnCount() );
					// Steps sum in an int and calories and distance in floats, matching the
					// setters; rows with 1,200 and 3,400 steps give 4,600.
					int stepCount = 0;				
					long duration=0;
					float calories=0,distance=0;
						detail.setId(secondCursor.getLong(0));
						detail.setStopTime(secondCursor.getLong(12));
					// The loop starts on the row placed by moveToFirst and reads each row before
					// moving to the next.
					for(int k=0;k<secondCursor.getCount();k++)
					{						
						
						stepCount+=secondCursor.getInt(3);
						duration+=secondCursor.getLong(4);
						calories+=secondCursor.getFloat(5);
						distance+=secondCursor.getFloat(6);
						secondCursor.moveToNext();
						
					}
				
						detail.setSteps(stepCount);
						detail.setDuration(duration);
						
						detail.setCalories(calories);
						detail.setDistance(distance);
						
						
					}
		
				
			}
	
		// Returned whether or not any row matched.
		return detail;
			
	} catch (Exception e) {
		MyLogger.println("Errorr on fatching = "+e.getMessage());
		e.printStackTrace();
	}
	finally{
		if(secondCursor!=null){
			secondCursor.close();
		}
	}
	return null;

	}

	/**
	 * _name is matched case-insensitively. "Last Run" and "Best Run" read mode 1, "Last Cycling"
	 * reads mode 3. Best Run orders by pedodistance read as a number. A null _name throws inside the
	 * try, and null is returned.
	 */
	@Override
	public PedoLogsDetail getLastSummary(String _name) {
	
Cursor secondCursor=null;
		
		try {
			

			PedoLogsEntity pedo = new PedoLogsEntity();
			PedoLogsDetail detail = pedo.new PedoLogsDetail();
			

			// The two Last queries take the row with the greatest pedoDay; among several sessions
			// on that day, SQLite picks which one comes first.
			if (_name.equalsIgnoreCase("Last Run")) {
				sql = "SELECT * from " + PEDO_TABLE
						+ " where mode = '1'  ORDER BY pedoDay DESC LIMIT 1";
			} else if (_name.equalsIgnoreCase("Last Cycling")) {
				sql = "SELECT * from " + PEDO_TABLE
						+ " where mode = '3'  ORDER BY pedoDay DESC LIMIT 1";
			} else if (_name.equalsIgnoreCase("Best Run")) {
				// Casting to REAL makes 10.5 rank above 9.8, where a text comparison would put
				// "9.8" first.
				sql = "SELECT * from " + PEDO_TABLE
						+ " where mode = '1'  ORDER BY CAST(pedodistance AS REAL) DESC LIMIT 1";
			}
			MyLogger.println("getLastSummary water added111 = " + sql);
			
			secondCursor = db.rawQuery(sql, null);
			
			if (secondCursor != null) {
				
				secondCursor.moveToFirst();
				
				MyLogger.println("getLastSummary water added222 = " + sql);
				
				// With no matching session the detail is returned with no setter called on it, so
				// callers get an object rather than null.
				if (secondCursor.getCount() > 0) {

					MyLogger.println("getLastSummary water added33333 ");
					
					
						detail.setId(secondCursor.getLong(0));
						detail.setStopTime(secondCursor.getLong(1));				
						detail.setSteps(secondCursor.getInt(3));
						detail.setDuration(secondCursor.getLong(4));						
						detail.setCalories(secondCursor.getFloat(5));
						detail.setDistance(secondCursor.getFloat(6));
						detail.setServerId(secondCursor.getLong(8));
						detail.setLocationJson(secondCursor.getString(9));
											
						
						detail.setStepDeetailJson(secondCursor.getString(10));
						detail.setStartTime(secondCursor.getLong(11));
						detail.setStopTime(secondCursor.getLong(12));
						detail.setTrackingType(secondCursor.getInt(13));
						detail.setTrackingProvider(secondCursor.getString(14));
						
						
						
					}
			
		} 
		
	
		return detail;
	} catch (Exception e) {
		MyLogger.println("Errorr getLastSummary on fatching = "+e.getMessage());
		e.printStackTrace();
	}
	finally{
		if(secondCursor!=null){
			secondCursor.close();
		}
	}
	return null;
	}
	

	/**
	 * IApiUpdater callback; this object is passed as the updater when insertPedoLog posts a
	 * session, and the body does nothing with the message.
	 */
	@Override
	public void onReponse(String message) {
	}
	
/**
 * Sums distance over GPS sessions whose stop time lies in the pair from AppUtils.getDatePair,
 * start included and end excluded. SUM over no rows is NULL, which getLong reads as 0. getLong
 * drops the fraction before the value widens to double, so sessions of 3.9 and 2.5 give 6.
 */
public long getTodayTotalDistance(long currentTime) {
	
	long[] date = AppUtils.getDatePair(currentTime);   
	    
	    PedoLogsDetail pedoLogs=(new PedoLogsEntity()).new PedoLogsDetail();
	    
    Cursor cursor=null;
    
    try {
    	   		
    	// The provider = 'GPS' filter leaves out sessions saved under any other provider, here and
    	// in every total below.
    	String query = "SELECT SUM("+PEDO_DISTANCE+")  from "+PEDO_TABLE+" "+ " WHERE "+PEDO_DATE+" >= '"+date[0]
    			+ "' and "+PEDO_DATE+" < '"+date[1]+"' and provider = 'GPS'";
    	
    	    	System.out.println("Distance data is == "+query);
    	
    	cursor = db.rawQuery(query, null);	
    	
    	if (cursor != null) {
    		cursor.moveToFirst();
    	
    		System.out.println("<<<< getTodayTotalSteps data of band by date 2222 : "+cursor);
    		 		
    		// An aggregate query always yields one row, so this branch is taken whenever the query
    		// runs.
    		if (cursor.getCount() >0){
    	
    			double distance = cursor.getLong(0);
    			 			
    			
    			return (long)distance;
    		}
           
       
        }

		
	} catch (Exception e) {
		MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
		e.printStackTrace();
	}
    finally{
	if(cursor!=null){
	cursor.close();
}
}

return 0;
}


/**
 * Total of pedoduration over the day's GPS sessions, in whatever unit sessions stored; 0 when none
 * match.
 */
public long getTodayTotalTime(long currentTime) {
	
	long[] date = AppUtils.getDatePair(currentTime);   
	    
	    PedoLogsDetail pedoLogs=(new PedoLogsEntity()).new PedoLogsDetail();
	    
     Cursor cursor=null;
     
     try {
    	   		
    	String query = "SELECT SUM("+PEDO_DURATION+")  from "+PEDO_TABLE+" "+ " WHERE "+PEDO_DATE+" >= '"+date[0]
    			+ "' and "+PEDO_DATE+" < '"+date[1]+"' and provider = 'GPS'";
    	
    	    	System.out.println("Distance data is == "+query);
    	
    	cursor = db.rawQuery(query, null);	
    	
    	if (cursor != null) {
    		cursor.moveToFirst();
    	
    		System.out.println("<<<< getTodayTotalSteps data of band by date 2222 : "+cursor);
    		 		
    		if (cursor.getCount() >0){
    	
    			long time = cursor.getLong(0);
    			 			
    			
    			return time;
    		}
           
       
        }

		
	} catch (Exception e) {
		MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
		e.printStackTrace();
	}
     finally{
		if(cursor!=null){
			cursor.close();
		}
    }
     
     return 0;
}


/**
 * Number of GPS sessions whose stop time falls in the day pair; COUNT gives 0, not NULL, when none
 * match.
 */
public long getTodayTotalCount(long currentTime) {
	
	long[] date = AppUtils.getDatePair(currentTime);   
	    
	    PedoLogsDetail pedoLogs=(new PedoLogsEntity()).new PedoLogsDetail();
	    
     Cursor cursor=null;
     
     try {
    	   		
    	String query = "SELECT Count(*)  from "+PEDO_TABLE+" "+ " WHERE "+PEDO_DATE+" >= '"+date[0]
    			+ "' and "+PEDO_DATE+" < '"+date[1]+"' and provider = 'GPS'";
    	
    	    	System.out.println("Distance data is == "+query);
    	
    	cursor = db.rawQuery(query, null);	
    	
    	if (cursor != null) {
    		cursor.moveToFirst();
    	
    		System.out.println("<<<< getTodayTotalSteps data of band by date 2222 : "+cursor);
    		 		
    		if (cursor.getCount() >0){
    	
    			long count = cursor.getLong(0);
    			 			
    			
    			return count;
    		}
           
       
        }

		
	} catch (Exception e) {
		MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
		e.printStackTrace();
	}
     finally{
		if(cursor!=null){
			cursor.close();
		}
    }
     
     return 0;
}

/**
 * Calories summed over the day's GPS sessions and read as a long, so a sum of 250.7 comes back as
 * 250.
 */
public long getTodayTotalCalories(long currentTime) {
	
	long[] date = AppUtils.getDatePair(currentTime);   
	    
	    PedoLogsDetail pedoLogs=(new PedoLogsEntity()).new PedoLogsDetail();
	    
     Cursor cursor=null;
     try {
    	   		
    	String query = "SELECT SUM("+PEDO_CALORIES+")  from "+PEDO_TABLE+" "+ " WHERE "+PEDO_DATE+" >= '"+date[0]
    			+ "' and "+PEDO_DATE+" < '"+date[1]+"' and provider = 'GPS'";
    	
    	    	System.out.println("Distance data is == "+query);
    	
    	cursor = db.rawQuery(query, null);	
    	
    	if (cursor != null) {
    		cursor.moveToFirst();
    	
    		System.out.println("<<<< getTodayTotalSteps data of band by date 2222 : "+cursor);
    		 		
    		if (cursor.getCount() >0){
    	
    			long calories = cursor.getLong(0);
    			 			
    			
    			return calories;
    		}
           
       
        }

		
	} catch (Exception e) {
		MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
		e.printStackTrace();
	}finally{
		if(cursor!=null){
			cursor.close();
		}
    }
return 0;
}




/**
 * Same distance sum as getTodayTotalDistance, over the range from AppUtils.getWeeklyDatePair.
 */
public long getWeeklyTotalDistance(long currentTime) {
	
	long[] date = AppUtils.getWeeklyDatePair(currentTime);   
	    
	    PedoLogsDetail pedoLogs=(new PedoLogsEntity()).new PedoLogsDetail();
	    
    Cursor cursor=null;
    
    try {
    	   		
    	String query = "SELECT SUM("+PEDO_DISTANCE+")  from "+PEDO_TABLE+" "+ " WHERE "+PEDO_DATE+" >= '"+date[0]
    			+ "' and "+PEDO_DATE+" < '"+date[1]+"' and provider = 'GPS'";
    	
    	    	System.out.println("Distance data is == "+query);
    	
    	cursor = db.rawQuery(query, null);	
    	
    	if (cursor != null) {
    		cursor.moveToFirst();
    	
    		System.out.println("<<<< getTodayTotalSteps data of band by date 2222 : "+cursor);
    		 		
    		if (cursor.getCount() >0){
    	
    			double distance = cursor.getLong(0);
    			 			
    			
    			return (long)distance;
    		}
           
       
        }

		
	} catch (Exception e) {
		MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
		e.printStackTrace();
	}finally{
		if(cursor!=null){
			cursor.close();
		}
    }
return 0;
}


/**
 * Duration total of GPS sessions in the weekly pair, end excluded.
 */
public long getWeeklyTotalTime(long currentTime) {
	
	long[] date = AppUtils.getWeeklyDatePair(currentTime);   
	    
	    PedoLogsDetail pedoLogs=(new PedoLogsEntity()).new PedoLogsDetail();
	    
     Cursor cursor=null;
     
     try {
    	   		
    	String query = "SELECT SUM("+PEDO_DURATION+")  from "+PEDO_TABLE+" "+ " WHERE "+PEDO_DATE+" >= '"+date[0]
    			+ "' and "+PEDO_DATE+" < '"+date[1]+"' and provider = 'GPS'";
    	
    	    	System.out.println("Distance data is == "+query);
    	
    	cursor = db.rawQuery(query, null);	
    	
    	if (cursor != null) {
    		cursor.moveToFirst();
    	
    		System.out.println("<<<< getTodayTotalSteps data of band by date 2222 : "+cursor);
    		 		
    		if (cursor.getCount() >0){
    	
    			long time = cursor.getLong(0);
    			 			
    			
    			return time;
    		}
           
       
        }

		
	} catch (Exception e) {
		MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
		e.printStackTrace();
	}finally{
		if(cursor!=null){
			cursor.close();
		}
    }
return 0;
}


/**
 * Count of GPS sessions in the weekly pair.
 */
public long getWeeklyTotalCount(long currentTime) {
	
	long[] date = AppUtils.getWeeklyDatePair(currentTime);   
	    
	    PedoLogsDetail pedoLogs=(new PedoLogsEntity()).new PedoLogsDetail();
	    
     Cursor cursor=null;
     
     try {
    	   		
    	String query = "SELECT Count(*)  from "+PEDO_TABLE+" "+ " WHERE "+PEDO_DATE+" >= '"+date[0]
    			+ "' and "+PEDO_DATE+" < '"+date[1]+"' and provider = 'GPS'";
    	
    	    	System.out.println("Distance data is == "+query);
    	
    	cursor = db.rawQuery(query, null);	
    	
    	if (cursor != null) {
    		cursor.moveToFirst();
    	
    		System.out.println("<<<< getTodayTotalSteps data of band by date 2222 : "+cursor);
    		 		
    		if (cursor.getCount() >0){
    	
    			long count = cursor.getLong(0);
    			 			
    			
    			return count;
    		}
           
       
        }

		
	} catch (Exception e) {
		MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
		e.printStackTrace();
	}finally{
		if(cursor!=null){
			cursor.close();
		}
    }
return 0;
}

/**
 * Calorie sum over the weekly pair, fraction dropped by getLong.
 */
public long getWeeklyTotalCalories(long currentTime) {
	
	long[] date = AppUtils.getWeeklyDatePair(currentTime);   
	    
	    PedoLogsDetail pedoLogs=(new PedoLogsEntity()).new PedoLogsDetail();
	    
  Cursor cursor=null;
  
  try {
 	   		
 	String query = "SELECT SUM("+PEDO_CALORIES+")  from "+PEDO_TABLE+" "+ " WHERE "+PEDO_DATE+" >= '"+date[0]
 			+ "' and "+PEDO_DATE+" < '"+date[1]+"' and provider = 'GPS'";
 	
 	    	System.out.println("Distance data is == "+query);
 	
 	cursor = db.rawQuery(query, null);	
 	
 	if (cursor != null) {
 		cursor.moveToFirst();
 	
 		System.out.println("<<<< getTodayTotalSteps data of band by date 2222 : "+cursor);
 		 		
 		if (cursor.getCount() >0){
 	
 			long calories = cursor.getLong(0);
 			 			
 			
 			return calories;
 		}
        
    
     }

		
	} catch (Exception e) {
		MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
		e.printStackTrace();
	}

     finally{
	if(cursor!=null){
	cursor.close();
}
}

return 0;
}


/**
 * Takes the range directly: date[0] is the included start and date[1] the excluded end, compared
 * with pedodate; a shorter array throws inside the try and yields 0.
 */
public long getCustomTotalCalories(long[] date) {
	
    PedoLogsDetail pedoLogs=(new PedoLogsEntity()).new PedoLogsDetail();
    
  Cursor cursor=null;
  
  try {
 	   		
 	String query = "SELECT SUM("+PEDO_CALORIES+")  from "+PEDO_TABLE+" "+ " WHERE "+PEDO_DATE+" >= '"+date[0]
 			+ "' and "+PEDO_DATE+" < '"+date[1]+"' and provider = 'GPS'";
 	
 	    	System.out.println("Distance data is == "+query);
 	
 	cursor = db.rawQuery(query, null);	
 	
 	if (cursor != null) {
 		cursor.moveToFirst();
 	
 		System.out.println("<<<< getTodayTotalSteps data of band by date 2222 : "+cursor);
 		 		
 		if (cursor.getCount() >0){
 	
 			long calories = cursor.getLong(0);
 			 			
 			
 			return calories;
 		}
        
    
     }

		
	} catch (Exception e) {
		MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
		e.printStackTrace();
	}

     finally{
	if(cursor!=null){
	cursor.close();
}
}

return 0;
}

/**
 * Calorie sum over the range from AppUtils.getMonthlyDatePair.
 */
public long getMonthlyTotalCalories(long currentTime) {
	
	long[] date = AppUtils.getMonthlyDatePair(currentTime);   
	    
	    PedoLogsDetail pedoLogs=(new PedoLogsEntity()).new PedoLogsDetail();
	    
 Cursor cursor=null;
 try {
	   		
	String query = "SELECT SUM("+PEDO_CALORIES+")  from "+PEDO_TABLE+" "+ " WHERE "+PEDO_DATE+" >= '"+date[0]
			+ "' and "+PEDO_DATE+" < '"+date[1]+"' and provider = 'GPS'";
	
	    	System.out.println("Distance data is == "+query);
	
	cursor = db.rawQuery(query, null);	
	
	if (cursor != null) {
		cursor.moveToFirst();
	
		System.out.println("<<<< getTodayTotalSteps data of band by date 2222 : "+cursor);
		 		
		if (cursor.getCount() >0){
	
			long calories = cursor.getLong(0);
			 			
			
			return calories;
		}
       
   
    }

	
} catch (Exception e) {
	MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
	e.printStackTrace();
}finally{
	if(cursor!=null){
		cursor.close();
	}
}
return 0;
}


/**
 * Counts GPS sessions in a caller-given range, with the same bounds rule as
 * getCustomTotalCalories.
 */
public long getCustomTotalCount(long[] date) {
	
    PedoLogsDetail pedoLogs=(new PedoLogsEntity()).new PedoLogsDetail();
    
 Cursor cursor=null;
 
 try {
	   		
	String query = "SELECT Count(*)  from "+PEDO_TABLE+" "+ " WHERE "+PEDO_DATE+" >= '"+date[0]
			+ "' and "+PEDO_DATE+" < '"+date[1]+"' and provider = 'GPS'";
	
	    	System.out.println("Distance data is == "+query);
	
	cursor = db.rawQuery(query, null);	
	
	if (cursor != null) {
		cursor.moveToFirst();
	
		System.out.println("<<<< getTodayTotalSteps data of band by date 2222 : "+cursor);
		 		
		if (cursor.getCount() >0){
	
			long count = cursor.getLong(0);
			 			
			
			return count;
		}
       
   
    }

	
} catch (Exception e) {
	MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
	e.printStackTrace();
}

    finally{
	if(cursor!=null){
	cursor.close();
}
}
return 0;
}

/**
 * Count of GPS sessions in the monthly pair.
 */
public long getMonthlyTotalCount(long currentTime) {
	
	long[] date = AppUtils.getMonthlyDatePair(currentTime);  
	    
	    PedoLogsDetail pedoLogs=(new PedoLogsEntity()).new PedoLogsDetail();
	    
 Cursor cursor=null;
 
 try {
	   		
	String query = "SELECT Count(*)  from "+PEDO_TABLE+" "+ " WHERE "+PEDO_DATE+" >= '"+date[0]
			+ "' and "+PEDO_DATE+" < '"+date[1]+"' and provider = 'GPS'";
	
	    	System.out.println("Distance data is == "+query);
	
	cursor = db.rawQuery(query, null);	
	
	if (cursor != null) {
		cursor.moveToFirst();
	
		System.out.println("<<<< getTodayTotalSteps data of band by date 2222 : "+cursor);
		 		
		if (cursor.getCount() >0){
	
			long count = cursor.getLong(0);
			 			
			
			return count;
		}
       
   
    }

	
} catch (Exception e) {
	MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
	e.printStackTrace();
}

 finally{
	if(cursor!=null){
	cursor.close();
}
}

return 0;

}

/**
 * Duration total over a caller-given range, start included and end excluded.
 */
public long getCustomTotalTime(long[] date) {
	
PedoLogsDetail pedoLogs=(new PedoLogsEntity()).new PedoLogsDetail();
	    
	    
     Cursor cursor=null;
     
     try {
    	   		
    	String query = "SELECT SUM("+PEDO_DURATION+")  from "+PEDO_TABLE+" "+ " WHERE "+PEDO_DATE+" >= '"+date[0]
    			+ "' and "+PEDO_DATE+" < '"+date[1]+"' and provider = 'GPS'";
    	
    	    	System.out.println("Distance data is == "+query);
    	
    	cursor = db.rawQuery(query, null);	
    	
    	if (cursor != null) {
    		cursor.moveToFirst();
    	
    		System.out.println("<<<< getTodayTotalSteps data of band by date 2222 : "+cursor);
    		 		
    		if (cursor.getCount() >0){
    	
    			long time = cursor.getLong(0);
    			 			
    			
    			return time;
    		}
           
       
        }

		
	} catch (Exception e) {
		MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
		e.printStackTrace();
	}

     finally{
		if(cursor!=null){
			cursor.close();
		}
    }

	return 0;
}

/**
 * Duration total over the monthly pair.
 */
public long getMonthlyTotalTime(long currentTime) {
	
	long[] date = AppUtils.getMonthlyDatePair(currentTime);   
	    
	    PedoLogsDetail pedoLogs=(new PedoLogsEntity()).new PedoLogsDetail();
	    
 Cursor cursor=null;
 try {
	   		
	String query = "SELECT SUM("+PEDO_DURATION+")  from "+PEDO_TABLE+" "+ " WHERE "+PEDO_DATE+" >= '"+date[0]
			+ "' and "+PEDO_DATE+" < '"+date[1]+"' and provider = 'GPS'";
	
	    	System.out.println("Distance data is == "+query);
	
	cursor = db.rawQuery(query, null);	
	
	if (cursor != null) {
		cursor.moveToFirst();
	
		System.out.println("<<<< getTodayTotalSteps data of band by date 2222 : "+cursor);
		 		
		if (cursor.getCount() >0){
	
			long time = cursor.getLong(0);
			 			
			
			return time;
		}
       
   
    }

	
} catch (Exception e) {
	MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
	e.printStackTrace();
} finally{
	if(cursor!=null){
		cursor.close();
	}
}
return 0;
}

/**
 * Distance over the monthly pair, fraction dropped as in the daily version.
 */
public long getMonthlyTotalDistance(long currentTime) {
	
	long[] date = AppUtils.getMonthlyDatePair(currentTime);   
	    
	    PedoLogsDetail pedoLogs=(new PedoLogsEntity()).new PedoLogsDetail();
	    
 Cursor cursor=null;
 
 try {
	   		
	String query = "SELECT SUM("+PEDO_DISTANCE+")  from "+PEDO_TABLE+" "+ " WHERE "+PEDO_DATE+" >= '"+date[0]
			+ "' and "+PEDO_DATE+" < '"+date[1]+"' and provider = 'GPS'";
	
	    	System.out.println("Distance data is == "+query);
	
	cursor = db.rawQuery(query, null);	
	
	if (cursor != null) {
		cursor.moveToFirst();
	
		System.out.println("<<<< getTodayTotalSteps data of band by date 2222 : "+cursor);
		 		
		if (cursor.getCount() >0){
	
			double distance = cursor.getLong(0);
			 			
			
			return (long)distance;
		}
       
   
    }

	
} catch (Exception e) {
	MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
	e.printStackTrace();
}

finally{
	if(cursor!=null){
	cursor.close();
}
}

return 0;
}


/**
 * Distance over a caller-given range, fraction dropped by getLong.
 */
public long getCustomTotalDistance(long[] date) {
	
PedoLogsDetail pedoLogs=(new PedoLogsEntity()).new PedoLogsDetail();
	    
	    
     Cursor cursor=null;
     
     try {
   	   		
    	String query = "SELECT SUM("+PEDO_DISTANCE+")  from "+PEDO_TABLE+" "+ " WHERE "+PEDO_DATE+" >= '"+date[0]
    			+ "' and "+PEDO_DATE+" < '"+date[1]+"' and provider = 'GPS'";
    	
    	    	System.out.println("Distance data is == "+query);
    	
    	cursor = db.rawQuery(query, null);	
    	
    	if (cursor != null) {
    		cursor.moveToFirst();
    	
    		System.out.println("<<<< getTodayTotalSteps data of band by date 2222 : "+cursor);
    		 		
    		if (cursor.getCount() >0){
    	
    			double distance = cursor.getLong(0);
    			 			
    			
    			return (long)distance;
    		}
           
       
        }

		
	} catch (Exception e) {
		MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
		e.printStackTrace();
	}

     finally{
		if(cursor!=null){
			cursor.close();
		}
    }

return 0;
}



	/**
	 * Steps summed over GPS sessions in the day pair; steps are whole numbers, so reading the sum
	 * with getLong loses nothing.
	 */
	public long getTodayTotalSteps(long currentTime) {
		
		long[] date = AppUtils.getDatePair(currentTime);   
		    
		    PedoLogsDetail pedoLogs=(new PedoLogsEntity()).new PedoLogsDetail();
		    
         Cursor cursor=null;
         
         try {
        	  
        	 String query = "SELECT SUM("+PEDO_STEPS+")  from "+PEDO_TABLE+" "+ " WHERE "+PEDO_DATE+" >= '"+date[0]
        			+ "' and "+PEDO_DATE+" < '"+date[1]+"' and provider = 'GPS'";
        	
        	    	System.out.println("Distance data is == "+query);
			
			cursor = db.rawQuery(query, null);	
			
			if (cursor != null) {
				cursor.moveToFirst();
			
				System.out.println("<<<< getTodayTotalSteps data of band by date 2222 : "+cursor);
				 		
				if (cursor.getCount() >0){
			
					long steps = cursor.getLong(0);
					 			
					
					return steps;
				}
               
           
            }

			
		} catch (Exception e) {
			MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
			e.printStackTrace();
		}

         finally{
			if(cursor!=null){
				cursor.close();
			}
        }
         
	     return 0;
	   
		}

/**
 * All-time GPS distance with no date filter; the fraction is dropped the same way.
 */
public long getTotalDistance() {
	
  Cursor cursor=null;
  
  try {
 	  
 	 String query = "SELECT SUM("+PEDO_DISTANCE+")  from "+PEDO_TABLE+" "+ " WHERE provider = 'GPS'";
 	
 	    	System.out.println("Distance data is == "+query);
 	
 	cursor = db.rawQuery(query, null);	
 	
 	if (cursor != null) {
 		cursor.moveToFirst();
 	
 		System.out.println("<<<< getTodayTotalSteps data of band by date 2222 : "+cursor);
 		 		
 		if (cursor.getCount() >0){
 	
 			double distance = cursor.getLong(0);
 			 			
 			
 			return (long)distance;
 		}
        
    
     }

		
	} catch (Exception e) {
		MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
		e.printStackTrace();
	}

     finally{
	if(cursor!=null){
	cursor.close();
}
}
  
  return 0;
	}


/**
 * All-time duration of GPS sessions.
 */
public long getTotalDuration() {
    
 Cursor cursor=null;
 
 try {
	  
	 String query = "SELECT SUM("+PEDO_DURATION+")  from "+PEDO_TABLE+" "+ " WHERE provider = 'GPS'";
	
	    	System.out.println("Duration data is == "+query);
	
	cursor = db.rawQuery(query, null);	
	
	if (cursor != null) {
		cursor.moveToFirst();
	
		System.out.println("<<<< getTodayTotalSteps data of band by date 2222 : "+cursor);
		 		
		if (cursor.getCount() >0){
	
			long duration = cursor.getLong(0);
			 			
			
			return duration;
		}
       
   
    }

	
} catch (Exception e) {
	MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
	e.printStackTrace();
}

 finally{
	if(cursor!=null){
	cursor.close();
}
}
 
 return 0;
}


/**
 * All-time count of GPS sessions.
 */
public long getTotalCount() {
    
 Cursor cursor=null;
 
 try {
	  
	 String query = "SELECT Count(*)  from "+PEDO_TABLE+" "+ " WHERE provider = 'GPS'";
	
	    	System.out.println("Duration data is == "+query);
	
	cursor = db.rawQuery(query, null);	
	
	if (cursor != null) {
		cursor.moveToFirst();
	
		System.out.println("<<<< getTodayTotalSteps data of band by date 2222 : "+cursor);
		 		
		if (cursor.getCount() >0){
	
			long count = cursor.getLong(0);
			 			
			
			return count;
		}
       
   
    }

	
} catch (Exception e) {
	MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
	e.printStackTrace();
}

 finally{
	if(cursor!=null){
	cursor.close();
}
}
 
 return 0;
}


/**
 * All-time GPS calories, read as a long.
 */
public long getTotalCalories() {
    
 Cursor cursor=null;
 
 try {
	  
	 String query = "SELECT SUM("+PEDO_CALORIES+")  from "+PEDO_TABLE+" "+ " WHERE provider = 'GPS'";
	
	    	System.out.println("Duration data is == "+query);
	
	cursor = db.rawQuery(query, null);	
	
	if (cursor != null) {
		cursor.moveToFirst();
	
		System.out.println("<<<< getTodayTotalSteps data of band by date 2222 : "+cursor);
		 		
		if (cursor.getCount() >0){
	
			long calories = cursor.getLong(0);
			 			
			
			return calories;
		}
       
   
    }

	
} catch (Exception e) {
	MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
	e.printStackTrace();
}

 finally{
	if(cursor!=null){
	cursor.close();
}
}
 
 return 0;
}

	/**
	 * Stores the server id on the row with this _id and returns rows changed. Afterwards isExist
	 * finds the row, and insertPedoLog's update branch can match it by server id.
	 */
	public long updateServerId(long pedometerId, long serverId) {

		ContentValues values = new ContentValues();
		values.put(PEDO_SERVERID, serverId);
		long  i= db.update(PEDO_TABLE,
				values, PEDO_ID_KEY + "='" + pedometerId +"'",null);

		MyLogger.println("pedo = Updated server id = "+pedometerId+"==="+serverId+"==="+i);

		return i;
	}

	/**
	 * Deletes every row holding this server id and returns the count. The literal is unquoted, but
	 * severid's TEXT affinity makes SQLite compare it as text, so a stored "42" matches 42.
	 */
	public int deleteSyncedPedo(long serverId) {
		
int i=	db.delete(PEDO_TABLE, PEDO_SERVERID+"="+serverId
				, null);
		
		return i;
	}

	/**
	 * Deletes the row with this _id and returns 1 when it existed, 0 otherwise.
	 */
	public int deleteData(long id) {

		int i=db.delete(PEDO_TABLE, PEDO_ID_KEY+"="+id
				, null);

		return i;
	}

}
