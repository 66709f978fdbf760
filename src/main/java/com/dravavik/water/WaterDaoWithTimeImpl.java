/*
 * Stores timestamped water-intake rows in one SQLite table and reads them back as WaterLogsEntity
 * objects. The constructor takes the shared database from DaoHandler, and every method works on
 * that one handle. Inserts and detail updates can also queue a record through AppSyncImpl,
 * carrying the local row id and an operation type, and updateServerId later writes a server id
 * onto a row. Readers pick columns by position, so they depend on the column order in
 * CREATE_TABLE_WATER, and months are grouped through a start-of-month key computed at insert time.
 */
package com.dravavik.water;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.dao.AppSyncEntity;
import com.dravavik.dao.AppSyncImpl;
import com.dravavik.dao.DaoHandler;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.water.WaterLogsEntity.WaterEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;

public class WaterDaoWithTimeImpl implements IWaterDao{

	
	public static final String WATER_TABLE_TIME = "WaterTable_time";
	protected static final String WATER_ID_KEY_TIME = "_id";
	protected static final String WATER_DATE_TIME = "waterdate";
	protected static final String WATER_VOLUME_TIME = "watervolume";
	protected static final String WATER_DATE_POSITION = "glassposition";
	protected static final String WATER_TIME = "watergetTime";
	protected static final String WATER_DATE_MONTH_TIME = "waterdateMONTH";
	private static final String WATER_SERVERID_TIME = "serverid";
	private static final String WATER_GLASS_NO_TIME = "glassNo";
	private static final String WATER_GLASS_VOL_TIME = "glassVol";
	private static final String WATER_EMAIL_TIME = "email";
	
	
	Context mContext;
	private SQLiteDatabase db = null;
	String sql1=null;
	/**
	 * Holds the last query built by getAllWaterLogs(long[]) and is overwritten on each call.
	 */
	String sql=null;
	AppSharedData sharedData;
	DaoHandler daoHandler;
	
	/**
	 * Readers rely on this column order: 0 _id, 1 glassposition, 2 waterdate, 3 watervolume, 4
	 * waterdateMONTH, 5 watergetTime, 6 email, 7 serverid, 8 glassNo, 9 glassVol. Adding or moving
	 * a column shifts every getX(n) call below. All data columns are declared text, so numbers are
	 * stored as text.
	 */
	public static final String CREATE_TABLE_WATER = "create table IF NOT EXISTS "+WATER_TABLE_TIME+"(_id integer primary key autoincrement , " +
			WATER_DATE_POSITION + "  text  null, " +
			WATER_DATE_TIME + "  text  null, " +
			WATER_VOLUME_TIME + "  text null," +
			WATER_DATE_MONTH_TIME + "  text null," +
			WATER_TIME + "  text null," +
			WATER_EMAIL_TIME + "  text  null," +
			WATER_SERVERID_TIME + "  text  null," +
			WATER_GLASS_NO_TIME + "  text  null," +
			WATER_GLASS_VOL_TIME + "  text  null" +
			")";
	
	
	public WaterDaoWithTimeImpl(Context mContext) {
		super();
		this.mContext=mContext;
		daoHandler = DaoHandler.getInstance(mContext);
		sharedData = new AppSharedData(mContext);
		db=daoHandler.getDB();
	}

	@Override
	public long insertWater(WaterLogsEntity.WaterEntity waterEntity,boolean isNeedtoInsertSyncTable) {
		ContentValues values = new ContentValues();
		values.put(WATER_DATE_POSITION,waterEntity.getPosition());
		values.put(WATER_VOLUME_TIME, waterEntity.getWaterVolume());
		values.put(WATER_DATE_TIME, waterEntity.getDate());
		values.put(WATER_EMAIL_TIME, waterEntity.getEmail());
		// watergetTime records the moment of insertion in milliseconds, while waterdate keeps the
		// caller's own value.
		values.put(WATER_TIME, System.currentTimeMillis());
		values.put(WATER_GLASS_NO_TIME, waterEntity.getGlassNumber());
		values.put(WATER_GLASS_VOL_TIME, waterEntity.getGlassVolume());
		// The entity date must be a numeric string in seconds, or parseLong throws before anything
		// is written. The derived month key is what getAllWaterLogs() groups by.
		long dateWithTimeZone = getMonthDate(Long.parseLong(waterEntity.getDate()));
		
		MyLogger.println("Water Detail is == "+dateWithTimeZone+"====="+waterEntity.getGlassNumber());
		values.put(WATER_DATE_MONTH_TIME, dateWithTimeZone+"");
		
		// A server id of 0 means none yet, so the column stays null until updateServerId fills it.
		if(waterEntity.getServerId() != 0 ){
			values.put(WATER_SERVERID_TIME,waterEntity.getServerId()+"" );
		}
		long rowId = db.insertWithOnConflict(WATER_TABLE_TIME, null, values, SQLiteDatabase.CONFLICT_REPLACE);

		AppSyncEntity appSyncEntity = new AppSyncEntity();
		appSyncEntity.setEmail(UserDetailEntity.getInstance(mContext).getEmail());
		appSyncEntity.setLocalId(rowId);
		appSyncEntity.setModuleName(31);
		appSyncEntity.setOperationType(1);
		// The sync record is built either way but is stored only when the flag is set. Inserts use
		// operation type 1, while updateWaterDetail uses 3.
		if(isNeedtoInsertSyncTable){
			MyLogger.println("Sync water inserted = "+new AppSyncImpl(mContext).insertSyncingData(appSyncEntity));
		}
		return rowId;
	}
	
	// Start of the month of the given date, both in seconds
	public long getMonthDate(long date){
		// The day field is reset in the device's default time zone, and hour, minute and second
		// keep their values. For example, the 17th at 14:30 maps to the 1st at 14:30.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(date*1000);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		return cal.getTimeInMillis()/1000;
	}


	@Override
	public long updateWaterDetail(WaterLogsEntity.WaterEntity waterEntity,boolean isNeedtoInsertSyncTable,String date) {
		ContentValues values = new ContentValues();
		values.put(WATER_VOLUME_TIME, waterEntity.getWaterVolume());
		values.put(WATER_GLASS_VOL_TIME, waterEntity.getGlassVolume());
		values.put(WATER_GLASS_NO_TIME, waterEntity.getGlassNumber());
		// The row is matched by _id, and only the volume and glass fields change, so date,
		// position and month key stay as inserted. The method returns the number of rows changed.
		long update= db.update(WATER_TABLE_TIME, values, "_id='"+waterEntity.getId()+"'", null);
		MyLogger.println("Water update in db=="+date+" id : " +update+"==="+waterEntity.getWaterVolume()+"=="+waterEntity.getId()+"=="+waterEntity.getDate()+"==="+waterEntity.getGlassNumber());	
		
		AppSyncEntity appSyncEntity = new AppSyncEntity();
		appSyncEntity.setEmail(UserDetailEntity.getInstance(mContext).getEmail());
		MyLogger.println("Sync water inserted updateWaterDetail= "+appSyncEntity.getEmail());
		appSyncEntity.setLocalId(waterEntity.getId());
		appSyncEntity.setModuleName(31);
		appSyncEntity.setOperationType(3);
		
		if(isNeedtoInsertSyncTable){
			AppSyncImpl appSyncImpl =new AppSyncImpl(mContext);
			long sync = appSyncImpl.insertSyncingData(appSyncEntity);
			MyLogger.println("Sync water inserted = "+sync);
		}
		return update;
	}

	@Override
	public long isWaterExist(long waterDate) {
		long IsSynced=0;
		Cursor c = null;
		try{
			// The method returns the _id of the first row whose waterdate equals the value. It
			// returns 0 when nothing matches or the query fails.
			c = db.query(WATER_TABLE_TIME, null, "waterdate='"+waterDate+"'", null , null, null, null);
			if(c == null){
				return IsSynced;
			}
			if(c.getCount() > 0 ){
				c.moveToFirst();
				IsSynced = c.getLong(0);
				c.close();
				return IsSynced;
			}else{
				c.close();
			}
		}catch(Exception e){
			MyLogger.println("Error here at iswater exists = "+e.getMessage());
			if(c != null){
				c.close();
			}
		}
		return IsSynced;
	}
	
	@Override
	public boolean isDataExistsTime(String date){
		Cursor c = null;
		try{
			// Despite the parameter name, the value is matched against glassposition.
			c = db.query(WATER_TABLE_TIME, null, "glassposition=?", new String[]{String.valueOf(date)}, null, null, null);
			if(c == null){
				return false;
			}
			MyLogger.println("Data exist cursor count="+c.getCount());
			if(c.getCount() > 0 ){
				c.close();
				return true;
			}else{
				c.close();
			}
		}catch(Exception e){
			MyLogger.println("is Synced dta ==="+e.getMessage());
			if(c != null){
				c.close();
			}
		}
		return false;
	}

	@Override
	public ArrayList<WaterLogsEntity> getAllWaterLogs() {
		ArrayList<WaterLogsEntity> waterEntityList = new ArrayList<WaterLogsEntity>();
		Cursor c = null;
		Cursor monthCursor = null;
		try{
			// Month keys come out newest first. For each key, a second query loads that month's
			// rows with the latest waterdate first.
			String monthDateqry = "SELECT DISTINCT "+WATER_DATE_MONTH_TIME+" from "+WATER_TABLE_TIME+" ORDER BY "+WATER_DATE_MONTH_TIME+" DESC";
			monthCursor = db.rawQuery(monthDateqry, null);
			if(monthCursor == null)
				return waterEntityList;
			monthCursor.moveToFirst();
			if(monthCursor.getCount() > 0){
				for(int j = 0; j < monthCursor.getCount(); j++){	

					WaterLogsEntity waterEntity = new WaterLogsEntity();
					waterEntity.setMonthName(monthCursor.getString(0));
					String selectQuery = "SELECT * from "+WATER_TABLE_TIME+" WHERE "+WATER_DATE_MONTH_TIME+" =  '"+monthCursor.getString(0)+"' ORDER BY "+WATER_DATE_TIME+" DESC";
					MyLogger.println("get water added111 = "+selectQuery);
					// The cursor from the previous month is closed before it is reused, and the
					// finally block closes the last one.
					if(c != null){
						c.close();
					}
					c = db.rawQuery(selectQuery, null);
					if(c != null){
						c.moveToFirst();
						MyLogger.println("get water added222 = "+selectQuery);
						ArrayList<WaterLogsEntity.WaterEntity> waterEntityList2 = new ArrayList<WaterLogsEntity.WaterEntity>();
						if(c.getCount() > 0){
							MyLogger.println("get water added33333 ");
							for(int i = 0; i < c.getCount(); i++){
								WaterLogsEntity.WaterEntity waterEntity2 = waterEntity.new WaterEntity();
								waterEntity2.setId(c.getLong(0));
								waterEntity2.setDate(c.getString(2));
								waterEntity2.setGlassNumber(c.getInt(8));
								waterEntity2.setGlassVolume(c.getString(9));
								waterEntity2.setWaterVolume(c.getString(3));
								waterEntity2.setServerId(c.getLong(7));
								waterEntityList2.add(waterEntity2);
								c.moveToNext();
							}
							// A month entity gets its list only when its query returned rows.
							waterEntity.setWaterEntity(waterEntityList2);
						}
					}
					waterEntityList.add(waterEntity);
					monthCursor.moveToNext();
				}
			}
		}catch(Exception e){
			// On error, the months collected so far are still returned.
			MyLogger.println("Errorr on fatching = "+e.getMessage());
			e.printStackTrace();
		}finally{
			if(c != null){
				c.close();
			}
			if(monthCursor != null){
				monthCursor.close();
			}
		}
		return  waterEntityList;
	}


	
	@Override
	public ArrayList<WaterEntity> getAllWaterLogsPerDay(long[] dates) {
		ArrayList<WaterEntity> waterEntityList = new ArrayList<WaterEntity>();
		Cursor c = null;
		
		try{
			// Both bounds are inclusive. Columns and bounds compare as text, which matches numeric
			// order only while the values have the same number of digits. A dates array shorter
			// than two throws inside the try, so the method returns an empty list.
			String selectQuery = "SELECT * from "+WATER_TABLE_TIME+" WHERE "+WATER_DATE_TIME+" >= '" +dates[0]+"' and "+WATER_DATE_TIME+" <= '"+dates[1]+"'";
			MyLogger.println("get food added = "+selectQuery);
			c = db.rawQuery(selectQuery, null);
			if(c != null){
				c.moveToFirst();
				if(c.getCount() > 0){
					for(int i = 0; i < c.getCount(); i++){
						WaterLogsEntity waterEntity = new WaterLogsEntity();
						WaterEntity waterEntity2 = waterEntity.new WaterEntity();
						waterEntity2.setId(c.getLong(0));
						waterEntity2.setPosition(c.getString(1));
						waterEntity2.setDate(c.getString(2));
						waterEntity2.setWaterVolume(c.getString(3));
						waterEntity2.setTime(c.getString(5));
						waterEntity2.setServerId(c.getLong(7));
						waterEntity2.setGlassNumber(c.getInt(8));
						waterEntity2.setGlassVolume(c.getString(9));
						waterEntityList.add(waterEntity2);
						c.moveToNext();
					}
				}
			}
		}catch(Exception e){
			MyLogger.println("Error on fetching = "+e.getMessage());
			e.printStackTrace();
		}finally{
			if(c != null){
				c.close();
			}
		}
		return waterEntityList;
	}

	@Override
	public HashSet<Long> getAllInitialWaterWeeks() {
		return null;
	}
	
	@Override
	public WaterEntity getAllWaterLogs(long[] dates) {

		WaterLogsEntity waterEntity = new WaterLogsEntity();
		WaterEntity waterEntity2 = waterEntity.new WaterEntity();
		Cursor c = null;
		// The range is half-open: from dates[0] up to but not including dates[1], newest first.
		// The string is built outside any catch, so a dates array shorter than two throws to the
		// caller.
		sql="SELECT * from "+WATER_TABLE_TIME+" WHERE "+WATER_DATE_TIME+" >='"+dates[0]+"' and "+WATER_DATE_TIME+" < '"+dates[1]+"'"+" ORDER BY "+WATER_DATE_TIME + " DESC";

		try{
		c = db.rawQuery(sql, null);
		if(c != null){
			c.moveToFirst();
			if(c.getCount() > 0){
				MyLogger.println("get original water added33333 :  start "+dates[0]+" end : "+dates[1]+" water "+c.getString(1)+" ==== "+c.getString(2));
				// Id and date come from the newest row. The loop overwrites volume and glass
				// fields on each pass, so those end up from the oldest row in the range. With no
				// rows, the empty entity is returned.
				waterEntity2.setId(c.getLong(0));
				waterEntity2.setDate(c.getString(2));
				for(int i = 0; i < c.getCount(); i++){
					c.moveToPosition(i);
					// There is no catch block here, so a null or non-numeric glass column throws to
					// the caller.
					int glasNo = Integer.parseInt(c.getString(8));
					waterEntity2.setWaterVolume(c.getString(3));
					waterEntity2.setGlassNumber(glasNo);
					waterEntity2.setGlassVolume(c.getString(9));
				}
			}
		}
		}finally{
			if(c != null){
				c.close();
			}
		}
		return waterEntity2;
	}

	@Override
	public WaterEntity getWaterDetail(long id) {
		Cursor c = null;
		// The method returns null when no row has this id or the query fails.
		String query = "SELECT * from "+WATER_TABLE_TIME+" WHERE "+WATER_ID_KEY_TIME+" = '" +id+"'";
		MyLogger.println("get exercise added = "+query);

		try{
			c = db.rawQuery(query, null);
			if(c != null){
				c.moveToFirst();
				if(c.getCount() > 0){
					WaterLogsEntity waterEntity = new WaterLogsEntity();
					WaterEntity waterEntity2 = waterEntity.new WaterEntity();
					waterEntity2.setId(c.getLong(0));
					waterEntity2.setWaterVolume(c.getString(3));
					waterEntity2.setDate(c.getLong(2)+"");
					waterEntity2.setEmail(c.getString(6));
					waterEntity2.setServerId(c.getLong(7));
					waterEntity2.setGlassNumber(c.getInt(8));
					waterEntity2.setGlassVolume(c.getString(9));
					return waterEntity2;
				}
			}
		}catch(Exception e){
			MyLogger.println("Errorr on fatching SleepData= "+e.getMessage());
			e.printStackTrace();
		}finally{
			if(c != null){
				c.close();
			}
		}

		return null;
	}

	@Override
	public WaterEntity getWaterDetailByDate(long date) {
		
		// Unlike getWaterDetail, a miss or an error returns this empty entity rather than null.
		WaterLogsEntity waterEntity = new WaterLogsEntity();
		WaterEntity waterEntity2 = waterEntity.new WaterEntity();
		Cursor c = null;
		try{
			c = db.query(WATER_TABLE_TIME, null, WATER_DATE_TIME+"='"+date+"'", null , null, null, null);
			if(c != null){
				c.moveToFirst();
				if(c.getCount() > 0){
					waterEntity2.setId(c.getLong(0));
					waterEntity2.setWaterVolume(c.getString(3)+"");
					waterEntity2.setDate(c.getLong(2)+"");
					waterEntity2.setEmail(c.getString(6));
					waterEntity2.setServerId(c.getLong(7));
					waterEntity2.setGlassNumber(c.getInt(8));	
					waterEntity2.setGlassVolume(c.getString(9));
					return waterEntity2;
				}
			}
		}catch(Exception e){
			MyLogger.println("Errorr on fatching SleepData= "+e.getMessage());
			e.printStackTrace();
		}finally{
			if(c != null){
				c.close();
			}
		}
		return waterEntity2;
	}

	@Override
	public boolean isDataExists(long date) {
		return false;
	}

	@Override
	public void insertWaterList(ArrayList<WaterEntity> entityWaterList,boolean isNeedtoinsertSyncTable) {

	}

	@Override
	public long delete(WaterEntity waterEntity) {
		// Removes every row with the entity's glass position and returns how many were deleted.
		// The value is placed in the clause unquoted.
		return db.delete(WATER_TABLE_TIME, WATER_DATE_POSITION+"="+waterEntity.getPosition(), null);
	}

	/**
	 * Writes serverId onto the row whose local _id is id. It returns the rows updated, which is 0
	 * when no such row exists.
	 */
	public long updateServerId(long id,long serverId){
		ContentValues contentValues = new ContentValues();
		contentValues.put(WATER_SERVERID_TIME, serverId);
		long update = db.update(WATER_TABLE_TIME, contentValues, "_id='"+id+"'", null);
		MyLogger.println("Updated server id = "+update);
		return update;
	}
}
