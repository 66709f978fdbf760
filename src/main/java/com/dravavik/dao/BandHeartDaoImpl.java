/*
 * Stores band readings in SQLite and reads them back: heart rate, blood pressure and blood oxygen.
 * Heart and oxygen writers divide the incoming millisecond time by 1000 before storing it in
 * heartdatatime. They check for an existing row with that second for the current owner before they
 * write, and the by-date readers multiply it back. Owner filters get their values from ownerArgs,
 * which reads the device type, user name and stored device address on each call. BP reads filter
 * only on the date column, whose unit depends on Util.getBandType. All methods share the single db
 * handle set in the constructor.
 */
package com.dravavik.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.bp.AppHalfHourBpData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;
import com.evmero.protocol.model.datas.TimeData;

import java.util.ArrayList;
import java.util.Calendar;

import com.dravavik.bledemo.dravavik.AppConstants;
/**
 * Data access for three tables: heart rate, blood pressure and blood oxygen. Heart and oxygen rows
 * carry device type, user name and band address, and their queries filter on them. The BP table is
 * created without those columns. getHeartDataByDateIwown reads the hourly rows of
 * BandHearIwowntDaoImpl's table.
 */
public class BandHeartDaoImpl implements BandHeartDao {
	/**
	 * Taken once from DaoHandler in the constructor; every method runs its queries and writes on
	 * this handle.
	 */
	private SQLiteDatabase db = null;
	public static final String HEART_TABLE = "BandHeart_Table";
	public static final String BP_TABLE = "BandBp_Table";
	public static final String BLOOD_OXYGEN_TABLE = "Band_blood_oxygen_Table";
	/**
	 * Column name in the oxygen table, third column (index 2), read back by position in the oxygen
	 * readers.
	 */
	protected static final String BLOOD_OXYGEN = "BLOOD_OXYGEN";

	// These tables have no _id column; a row's local id is the rowid its insert returns
	protected static final String HEART_ID_KEY = "rowid";

	protected static final String HEART_TYPE = "type";
	protected static final String HEART_DATA = "heartdata";
	/**
	 * Second column (index 1) in all three tables. Heart and oxygen writers store whole seconds
	 * here; BP writers store what insertBpData or insertBpDataIWON hand them.
	 */
	protected static final String HEART_DATATIME = "heartdatatime";
	/**
	 * BP low value, column index 2 of the BP table; the high value sits in heartdata at index 3,
	 * so BP readers read low before high by position.
	 */
	protected static final String HEART_DATALow= "heartdataLow";
	/**
	 * First column (index 0) in all three tables. Range queries compare it with quoted bounds on a
	 * text column, so the order is by text, which matches numeric order only when stored values
	 * and bounds have the same number of digits.
	 */
	protected static final String HEART_DATE = "date";
	protected static final String HEART_DUMMY = "dummy";
	/**
	 * Holds the band id carried by the entity, while wrist_band_id holds the stored device
	 * address; only wrist_band_id is used in owner filters.
	 */
	protected static final String HEART_BANDID= "bandid";
	protected static final String USER_NAME= "username";
	protected static final String WRIST_BAND_ID= "wrist_band_id";
	protected static final String HEART_SERVERID = "serverId";
	protected static final String DEVICE_TYPE = "device_type";

	/**
	 * Column order here fixes the indexes the heart readers use (0 date to 6 wrist_band_id);
	 * adding or reordering columns shifts every getString(n) call below.
	 */
	public static final String CREATE_TABLE_HEART = "create table IF NOT EXISTS "+ HEART_TABLE+"("+ HEART_DATE +"  text  null, "
			+ HEART_DATATIME +"  text  null, "
			+ HEART_DATA +"  text  null,"
			+ HEART_BANDID +"  text  null,"
			+ DEVICE_TYPE +"  text  null,"
			+ USER_NAME +"  text  null,"
			+ WRIST_BAND_ID +"  text  null)";
	/**
	 * BP rows have five columns: 0 date, 1 heartdatatime, 2 heartdataLow, 3 heartdata, 4 bandid;
	 * readers index them in this order.
	 */
	public static final String CREATE_TABLE_BP = "create table IF NOT EXISTS "+ BP_TABLE +"("+ HEART_DATE +"  text  null, "
			+ HEART_DATATIME +"  text  null, "
			+ HEART_DATALow+"  text  null,"
			+ HEART_DATA +"  text  null,"
			+ HEART_BANDID +"  text  null)";
	/**
	 * Same layout as the heart table with BLOOD_OXYGEN in place of heartdata, so the oxygen
	 * readers use the same indexes 0 to 6.
	 */
	public static final String CREATE_TABLE_BLOOD_OXYGEN = "create table IF NOT EXISTS "+ BLOOD_OXYGEN_TABLE +
			"("+ HEART_DATE +"  text  null, "
			+ HEART_DATATIME +"  text  null, "
			+ BLOOD_OXYGEN +"  text  null,"
			+ HEART_BANDID +"  text  null,"
			+ DEVICE_TYPE +"  text  null,"
			+ USER_NAME +"  text  null,"
			+ WRIST_BAND_ID +"  text  null)";
	DaoHandler daoHandler ;
	Context mContext;
	/**
	 * Keeps the context because ownerArgs, the writers and the band-type checks read preferences
	 * through it on every call, not once here.
	 */
	public BandHeartDaoImpl(Context mContext) {
		this.mContext = mContext;
		daoHandler = DaoHandler.getInstance(mContext);
		db = daoHandler.getDB();
	}

	// Values for the device type, user name and band address placeholders, in that order
	private String[] ownerArgs() {
		// For an object value, String.valueOf turns null into the text "null". The filter then
		// matches rows holding that text, not rows where the column is SQL NULL.
		return new String[]{String.valueOf(BleApplication.getDeviceType(mContext)),
				String.valueOf(BleApplication.getUserName(mContext)),
				String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))};
	}

	/**
	 * Returns every heart row of the current owner, newest date first by text order. It returns an
	 * empty list, not null, when there are no rows or the query fails.
	 */
	@Override
	public ArrayList<BandHeartEntity> getAllHeartLogs() {
		ArrayList<BandHeartEntity> heartLog = new ArrayList<>();
		Cursor cursor = null;
		try {
			String selectQuery =
					"SELECT * from " + HEART_TABLE+ " WHERE "+ DEVICE_TYPE+"=?" +
							" AND "+USER_NAME+"=?" +
							" AND "+WRIST_BAND_ID+"=? ORDER BY "+HEART_DATE+" DESC";
			MyLogger.println("get getAllHEARTLogs added111 = "+selectQuery);
			cursor= db.rawQuery(selectQuery, ownerArgs());
			if (cursor!= null) {
				// Moves to the first row before reading. The loop then steps with moveToNext once
				// per counted row rather than testing the move result.
				cursor.moveToFirst();
				MyLogger.println("get getAllHEARTLogs added222 = "+selectQuery);
				if (cursor.getCount() > 0) {
					MyLogger.println("get getAllHEARTLogs added33333 ");
					for (int i = 0; i < cursor.getCount(); i++) {
						BandHeartEntity entity = new BandHeartEntity();
						// Indexes follow CREATE_TABLE_HEART; heartdatatime is handed out as
						// stored, in seconds, unlike getHeartDataByDate.
						entity.setHeartDate(cursor.getString(0));
						entity.setHearttime(cursor.getString(1));
						entity.setHeartData(cursor.getString(2));
						entity.setBandId(cursor.getString(3));
						entity.setDeviceType(cursor.getString(4));
						entity.setUserName(cursor.getString(5));
						entity.setBandId1(cursor.getString(6));
						heartLog.add(entity);
						cursor.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			// An exception stops the loop; rows already added stay in the returned list.
			MyLogger.println("Errorr on fatching = "+e.getMessage());
			e.printStackTrace();
		} finally {
			if (cursor!= null) {
				cursor.close();
			}
		}
		return heartLog;

	}

	/**
	 * Upserts one heart reading keyed on its second and the current owner; a null entity writes
	 * nothing. A time that Long.parseLong can't parse throws out of the method, since nothing here
	 * catches it.
	 */
	@Override
	public void insertHeartDataItem(BandHeartEntity heartEntity, boolean isInsert) {
		if(heartEntity!=null){
		ContentValues values = new ContentValues();
		values.put(HEART_BANDID, heartEntity.getBandId());
		values.put(HEART_DATE,heartEntity.getHeartDate());
		values.put(HEART_DATA, heartEntity.getHeartData());
			// Integer division truncates, so 1700000000123 and 1700000000999 both become
			// 1700000000. The second reading then updates the row of the first instead of adding
			// one.
			values.put(HEART_DATATIME, Long.parseLong(heartEntity.getHearttime())/1000);
			values.put(DEVICE_TYPE, BleApplication.getDeviceType(mContext));
		values.put(USER_NAME, BleApplication.getUserName(mContext));
		values.put(WRIST_BAND_ID, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
		// isHeartExist filters on the same owner values that ownerArgs supplies to the update
		// below. The check and the write therefore agree on which row is meant.
		boolean isExist=isHeartExist(Long.parseLong(heartEntity.getHearttime())/1000);
			System.out.println("BandHeartDaoImpl.insertHeartDataItem check isexist>>> "+isExist);
		if(!isExist) {
			long ret = db.insert(HEART_TABLE,null, values);
			System.out.println("BandHeartDaoImpl.insertHeartDataItem check value>>> "+ret);
		}else{
			// The second is written into the WHERE text; the owner values are bound in order to
			// the three placeholders, so ownerArgs must keep that order.
			db.update(HEART_TABLE,values,HEART_DATATIME+"="+String.valueOf(Long.parseLong(heartEntity.getHearttime())/1000)+" AND "+
					DEVICE_TYPE+"=? AND "+USER_NAME+"=? AND "+WRIST_BAND_ID+"=?",ownerArgs());
		}
		}
	}

	/**
	 * Writes a list of heart readings in one transaction, updating rows whose second and owner
	 * already exist and inserting the rest. It returns the result of the last write: a rowid for
	 * an insert, the count of changed rows for an update, or 0 for an empty list.
	 */
	@Override
	public long insertHeartData(ArrayList<BandHeartEntity> heartRates,
							   boolean isInsert,String timechecker) {
		MyLogger.println("<<<< checking HEART insert data 0000 : "+timechecker +" << data >> "+heartRates.toString());
		MyLogger.println("<<<< checking HEART insert data 1111 : "+timechecker +" << data >> "+heartRates.toString());
		// Reads the whole table only to find the last row's heartdatatime, which is used in the
		// log line that follows.
		Cursor cursor = db.rawQuery("Select * from "+HEART_TABLE, null);
		long serverIdRow=0l;
			String time = "0";
			if(cursor!=null && cursor.getCount()>0) {
				if (cursor.moveToLast()) {
					time= cursor.getString(1);
				}
			}
			System.out.println("BandHeartDaoImpl.insertHeartData check value mian >>>>>>>>>>www  "+time+"\t\t"+heartRates.size()+"\t\t"+cursor.getCount());
			cursor.close();

			if (heartRates != null && heartRates.size()>0) {
				// Grouping the writes in one transaction lets SQLite commit them together rather
				// than once per row.
				db.beginTransaction();
				for (int i = 0; i < heartRates.size(); i++) {

					ContentValues values = new ContentValues();
					values.put(HEART_BANDID, heartRates.get(i).getBandId());
					values.put(HEART_DATE, heartRates.get(i).getHeartDate());
					values.put(HEART_DATA, heartRates.get(i).getHeartData());
					values.put(HEART_DATATIME, Long.parseLong(heartRates.get(i).getHearttime())/1000);
					values.put(DEVICE_TYPE, BleApplication.getDeviceType(mContext));
					values.put(USER_NAME, BleApplication.getUserName(mContext));
					values.put(WRIST_BAND_ID, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));

					// Each item runs its own existence query inside the transaction, so a
					// duplicate second earlier in the same list is seen by later items and turns
					// them into updates.
					boolean isExist=isHeartExist(Long.parseLong(heartRates.get(i).getHearttime())/1000);
					System.out.println("BandHeartDaoImpl.insertHeartData check >>>>>getHearttime >>>>>>> "+heartRates.get(i).getHearttime()+"====="+isExist);
					if(!isExist) {
						serverIdRow = db.insert(HEART_TABLE,null, values);
					}else{
						// update returns the number of rows changed, not a rowid, so serverIdRow
						// mixes the two kinds of value depending on the last item.
						serverIdRow= db.update(HEART_TABLE,values,HEART_DATATIME+"="+String.valueOf(Long.parseLong(heartRates.get(i).getHearttime())/1000)+" AND "+
								DEVICE_TYPE+"=? AND "+USER_NAME+"=? AND "+WRIST_BAND_ID+"=?",ownerArgs());
					}
				}
				db.setTransactionSuccessful();
				db.endTransaction();
			}
			final AppSyncEntity appSyncEntity = new AppSyncEntity();
			appSyncEntity.setLocalId(serverIdRow);
			appSyncEntity.setOperationType(1);
			return serverIdRow;
	}


	/**
	 * Returns every BP row, not filtered by owner because the BP table has no owner columns,
	 * ordered by date text descending.
	 */
	@Override
	public ArrayList<AppHalfHourBpData> getAllBpLog() {
		ArrayList<AppHalfHourBpData> heartLog = new ArrayList<>();
		Cursor cursor = null;
		try {
			String selectQuery =
					"SELECT * from " + BP_TABLE+ " ORDER BY "+HEART_DATE+" DESC";
			MyLogger.println("get getAllHEARTLogs added111 = "+selectQuery);
			cursor= db.rawQuery(selectQuery, null);
			if (cursor!= null) {
				cursor.moveToFirst();
				MyLogger.println("get getAllHEARTLogs added222 = "+selectQuery);
				if (cursor.getCount() > 0) {
					MyLogger.println("get getAllHEARTLogs added33333 ");
					for (int i = 0; i < cursor.getCount(); i++) {
						// The setters that follow set the date from column 1 (heartdatatime), low
						// from column 2 and high from column 3, after construction.
						AppHalfHourBpData appHalfHourBpData=new AppHalfHourBpData(cursor.getString(1),cursor.getInt(2),cursor.getInt(2));
						appHalfHourBpData.setDate(cursor.getString(1));
						appHalfHourBpData.setLowValue(cursor.getInt(2));
						appHalfHourBpData.setHighValue(cursor.getInt(3));
						heartLog.add(appHalfHourBpData);
						cursor.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			MyLogger.println("Errorr on fatching = "+e.getMessage());
			e.printStackTrace();
		} finally {
			if (cursor!= null) {
				cursor.close();
			}
		}
		return heartLog;

	}

	/**
	 * rangeTimes holds an inclusive start and exclusive end in seconds; type is only logged. For
	 * non-IWOWN bands [1700000000, 1700086400] becomes '1700000000000' to '1700086400000'.
	 */
	@Override
	public ArrayList<AppHalfHourBpData> getBpDataByDate(long[] rangeTimes, int type) {
		ArrayList<AppHalfHourBpData> dataEntityList = new ArrayList<>();

		Cursor cursor = null;
			try {
				// Band type 4 stores the date in seconds, the others in milliseconds
				if(Util.getBandType(mContext)==AppConstants.IWOWN){
					cursor = db.query("BandBp_Table", null,
							"date >= '"+rangeTimes[0]
									+"' and date < '"+rangeTimes[1]
									+"'", null, null, null, null);
				}else{
					cursor = db.query("BandBp_Table", null,
							"date >= '"+rangeTimes[0]*1000
									+"' and date < '"+rangeTimes[1]*1000
									+"'", null, null, null, null);
				}

				System.out.println("BandHeartDaoImpl.getHeartDataByDate check value count >> "+cursor.getCount()+"\t\t"+type);
				System.out.println("Wrist band data is == "+rangeTimes[0]+"==="+rangeTimes[1]);

				// Rows are read only when the count is above zero; an empty range returns an empty
				// list.
				if(cursor!= null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					MyLogger.println("get getAllHEARTLogs added33333 ");

					for (int i = 0; i < cursor.getCount(); i++) {
						System.out.println(
								"BandHeartDaoImpl.getHeartDataByDate check value main "+cursor.getString(0)+"\t\t"+cursor.getString(1));
						// Calendar.getInstance uses the default time zone, so the hour and day in
						// TimeData are local.
						Calendar ca = Calendar.getInstance();
						// heartdatatime is in seconds for band type 4 and in milliseconds for the
						// others, as the date bounds above.
						ca.setTimeInMillis(Long.parseLong(cursor.getString(1))*(Util.getBandType(mContext)==AppConstants.IWOWN ? 1000 : 1));
						TimeData timeData=new TimeData();
						timeData.second=ca.get(Calendar.SECOND);
						timeData.minute=ca.get(Calendar.MINUTE);
						timeData.hour=ca.get(Calendar.HOUR_OF_DAY);
						timeData.day=ca.get(Calendar.DATE);
						// Calendar.MONTH counts from 0, so January gives 0 and is stored as 1.
						timeData.month=ca.get(Calendar.MONTH)+1;
						timeData.year=ca.get(Calendar.YEAR);

						// Passes heartdata (index 3) before heartdataLow (index 2). A null or
						// non-numeric value makes Integer.parseInt throw, which ends the loop but
						// keeps rows already read.
						AppHalfHourBpData dataEntity = new AppHalfHourBpData(timeData,Integer.parseInt(cursor.getString(3)),Integer.parseInt(cursor.getString(2)));

						dataEntityList.add(dataEntity);
						cursor.moveToNext();
					}
				}
			} catch (Exception ex) {
				MyLogger.println("<<<< getting data of band by date 2222 exc : "+ex.getMessage());
				ex.printStackTrace();
			} finally {
				if(cursor!=null){
					cursor.close();
				}
			}

		return dataEntityList;

	}
	/**
	 * True when a BP row has both this date and this heartdatatime; no owner filter. It returns
	 * false on an error as well as on no match.
	 */
	@Override
	public boolean isExistBP(long now,long timemil){
		Cursor cursor = null;
		try {
			// Both values are quoted, so the match is on text: 1700000000 matches only a row
			// stored as exactly that digit string.
			String selectQuery = "SELECT * from "+ BandHeartDaoImpl.BP_TABLE+" " +
					"WHERE "+HEART_DATE+"='"+now+"' AND "+HEART_DATATIME+"='"+timemil+"'";
			cursor= db.rawQuery(selectQuery,null);
			MyLogger.println("<<<< checking sleep insert data 2222 : "+cursor+" query "+selectQuery);
			if (cursor!= null) {
				if (cursor.getCount() > 0) {
					cursor.close();
					return true;
				}
				cursor.close();
				return false;
			}
			return false;
		} catch (Exception e) {
			MyLogger.println("<<<< checking sleep insert data error : "+e);
			if (cursor!= null) {
				cursor.close();
			}
		}
		return false;
	}
	/**
	 * Stores the current time in milliseconds as both date and heartdatatime rather than a time
	 * from the reading. It skips the write when any BP row already has the same low and high pair:
	 * an 80/120 stored earlier blocks a new 80/120 later. It returns the new rowid, or 0 when
	 * skipped.
	 */
	@Override
	public long insertBpData(AppHalfHourBpData halfHourBpData,
								boolean isInsert,String timechecker) {
		BandBPServerDaoImpl bandBPServerDao = new BandBPServerDaoImpl(mContext);

		MyLogger.println("<<<< checking insertBpData insert data 0000 : "+timechecker +" << data >> "+halfHourBpData.toString());
		MyLogger.println("<<<< checking insertBpData insert data 1111 : "+timechecker +" << data >> "+halfHourBpData.toString());
		long serverIdRow=0l;
		if (halfHourBpData != null) {
			ContentValues values = new ContentValues();
			// Two separate currentTimeMillis calls, so date and heartdatatime may differ by a
			// millisecond.
			values.put(HEART_DATE,String.valueOf(System.currentTimeMillis()));
			values.put(HEART_DATATIME, String.valueOf(System.currentTimeMillis()));
			values.put(HEART_DATA, String.valueOf(halfHourBpData.highValue));
			values.put(HEART_DATALow, String.valueOf(halfHourBpData.lowValue));
			values.put(HEART_BANDID, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
			System.out.println("BandHeartDaoImpl.insertBpData check value db>>>>>>>>>>>>>> insertBpData "+serverIdRow);
			// For SYNERGYBAND the reading is stored locally only; every other band type also hands
			// it to BandBPServerDaoImpl.
			if(Util.getBandType(mContext)==AppConstants.SYNERGYBAND) {
				if(!isExist(halfHourBpData.lowValue,halfHourBpData.highValue)) {
					// BP_TABLE declares no unique key or primary key, so CONFLICT_REPLACE has
					// nothing to replace and this acts as a plain insert, returning -1 on failure.
					serverIdRow = db.insertWithOnConflict(BP_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
				}
			}else {
				if(!isExist(halfHourBpData.lowValue,halfHourBpData.highValue)){
				serverIdRow = db.insertWithOnConflict(BP_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
					// Called only after the local insert and only when the pair was new, so a
					// skipped duplicate is not passed on.
					bandBPServerDao.insertBpData(halfHourBpData,isInsert,timechecker);
				}
			}
			System.out.println("BandHeartDaoImpl.insertBpData check value db>>>>>>>>>>>>>> insertBpData "+serverIdRow);
		}
		return serverIdRow;

	}
	/**
	 * Stores a BP reading with the date and time carried by the data object, skipping it when a
	 * row with the same date and time already exists. It returns the new rowid or 0 when skipped.
	 */
	@Override
	public long insertBpDataIWON(AppHalfHourBpData halfHourBpData,
							 boolean isInsert,String timechecker) {

		MyLogger.println("<<<< checking insertBpData insert data 0000 : "+timechecker +" << data >> "+halfHourBpData.toString());
		MyLogger.println("<<<< checking insertBpData insert data 1111 : "+timechecker +" << data >> "+halfHourBpData.toString());
		long serverIdRow=0l;
		if (halfHourBpData != null) {
			ContentValues values = new ContentValues();
			values.put(HEART_DATE,halfHourBpData.getDate());
			values.put(HEART_DATATIME, String.valueOf(halfHourBpData.getTimevalues()));
			values.put(HEART_DATA, String.valueOf(halfHourBpData.highValue));
			values.put(HEART_DATALow, String.valueOf(halfHourBpData.lowValue));
			values.put(HEART_BANDID, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
			// Both strings must parse as longs; otherwise NumberFormatException leaves the method
			// before any write.
			if(!isExistBP(Long.parseLong(halfHourBpData.getDate()),Long.parseLong(halfHourBpData.getTimevalues()))) {
			serverIdRow = db.insertWithOnConflict(BP_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
			}
			System.out.println("BandHeartDaoImpl.insertBpData check value db>>>>>>>>>>>>>> insertBpData "+serverIdRow);
		}
		return serverIdRow;

	}
	/**
	 * True when some BP row has both this low and this high value, compared as text. Any error
	 * yields false.
	 */
	@Override
	public boolean isExist(int lowVal,int highVal) {
		Cursor cursor = null;
		try {

			String selectQuery = "SELECT * from "+ BandHeartDaoImpl.BP_TABLE+ " " +
					"WHERE " +HEART_DATALow+ "='"+lowVal+"' AND "+HEART_DATA+"='"+highVal+"'";
			cursor= db.rawQuery(selectQuery,null);
			MyLogger.println("<<<< checking sleep insert data 2222 : "+cursor+" query "+selectQuery);
			if (cursor!= null) {
				if (cursor.getCount() > 0) {
					cursor.close();
					return true;
				}
				cursor.close();
				return false;
			}
			return false;
		} catch (Exception e) {
			MyLogger.println("<<<< checking sleep insert data error : "+e);
			if (cursor!= null) {
				cursor.close();
			}
		}
		return false;
	}
	/**
	 * time is in seconds, as the writers store it; the match is also limited to the current owner.
	 * Errors are swallowed and give false.
	 */
	@Override
	public boolean isHeartExist(long time) {
		Cursor cursor = null;
		try {

			// In SQLite "==" is the same operator as "=".
			cursor = db.query(HEART_TABLE, null,
					HEART_DATATIME+" == '"+time+"' AND "+
							DEVICE_TYPE+"=?" +
							" AND "+USER_NAME+"=?" +
							" AND "+WRIST_BAND_ID+"=?", ownerArgs(), null, null, null);

		System.out.println("Wrist band data is == >>>>>>>>>>>>>>>q"+time+"===");
			if(cursor!= null) {
				if(cursor.getCount() > 0) {
					// Returning inside the try still runs the finally block, which closes the
					// cursor.
					return true;
				}else{
					return false;
				}
			}
		} catch (Exception ex) {

		} finally {
			if(cursor!=null){
				cursor.close();
			}
		}

		return false;

	}
	/**
	 * Looks up a BP row by the rowid its insert returned; null when no row has it or the query
	 * fails. Mapping matches getAllBpLog.
	 */
	@Override
	public AppHalfHourBpData getBPDataByID(long localId) {
		Cursor cursor = null;
		try {
			cursor = db.query(BP_TABLE, null,"rowid="+localId, null, null, null, null);
			if(cursor!= null) {
				cursor.moveToFirst();
				if (cursor.getCount() > 0) {
					AppHalfHourBpData appHalfHourBpData=new AppHalfHourBpData(cursor.getString(1),cursor.getInt(2),cursor.getInt(2));
					appHalfHourBpData.setDate(cursor.getString(1));
					appHalfHourBpData.setLowValue(cursor.getInt(2));
					appHalfHourBpData.setHighValue(cursor.getInt(3));
					return appHalfHourBpData;
				} else
					return null;
			}
		} catch (Exception e) {
			MyLogger.println("Errorr on fatching HEARTData= "+e.getMessage());
			e.printStackTrace();
		} finally {
			if (cursor!= null) {
				cursor.close();
			}
		}
		return null;
	}
	/**
	 * Reads hourly heart rows from BandHearIwowntDaoImpl's table whose time stamp equals
	 * rangeTimes exactly, limited to the current owner. That table must use the same owner column
	 * names as this class.
	 */
	@Override
	public ArrayList<BandSyncHeartDataEntity> getHeartDataByDateIwown(long rangeTimes) {
		ArrayList<BandSyncHeartDataEntity> dataEntityList = new ArrayList<>();

		Cursor cursor = null;
		try {

			String selectQuery =
					"SELECT * from " + BandHearIwowntDaoImpl.HEART_TABLE+ " WHERE "+ BandHearIwowntDaoImpl.HEART_TIME_STAMP+"='"+rangeTimes+"' AND "+
							DEVICE_TYPE+"=?" +
							" AND "+USER_NAME+"=?" +
							" AND "+WRIST_BAND_ID+"=? ORDER BY "+BandHearIwowntDaoImpl.HEART_TIME_STAMP+" DESC";
			MyLogger.println("get getAllSleepLogs added111 = "+selectQuery);
			cursor= db.rawQuery(selectQuery, ownerArgs());
			if (cursor!= null) {
				cursor.moveToFirst();
				MyLogger.println("get getAllSleepLogs added222 = "+selectQuery);
				if (cursor.getCount() > 0) {
					MyLogger.println("get getAllSleepLogs added33333 ");
					for (int i = 0; i < cursor.getCount(); i++) {
						BandSyncHeartDataEntity entity = new BandSyncHeartDataEntity();
						// Indexes 0 to 12 assume that table's columns run id, data_from, day,
						// month, year, hours, detail_data, record_date, time_stamp, serverId,
						// device type, user name, band id.
						entity.setId(cursor.getLong(0));
						entity.setData_from(cursor.getString(1));
						entity.setDay(cursor.getInt(2));
						entity.setMonth(cursor.getInt(3));
						entity.setYear(cursor.getInt(4));
						entity.setHours(cursor.getInt(5));
						entity.setDetail_data(cursor.getString(6));
						entity.setRecord_date(cursor.getString(7));
						entity.setTime_stamp(cursor.getLong(8));
						entity.setServerId(cursor.getLong(9));
						entity.setDeviceType(cursor.getString(10));
						entity.setUserName(cursor.getString(11));
						entity.setBandId(cursor.getString(12));
						dataEntityList.add(entity);
						cursor.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			MyLogger.println("Errorr on fatching = "+e.getMessage());
			e.printStackTrace();
		} finally {
			if (cursor!= null) {
				cursor.close();
			}
		}
		return dataEntityList;


	}
	/**
	 * Heart rows of the current owner whose date falls in [rangeTimes[0], rangeTimes[1]), both
	 * bounds used as given with no unit change; type is only logged.
	 */
	@Override
	public ArrayList<BandHeartEntity> getHeartDataByDate(long[] rangeTimes,int type) {
		ArrayList<BandHeartEntity> dataEntityList = new ArrayList<>();

		Cursor cursor = null;
		try {

			// The range bounds are written into the SQL text, while the owner values are bound
			// through ownerArgs.
			cursor = db.query(HEART_TABLE, null,
					HEART_DATE+" >= '"+rangeTimes[0]
							+"' and "+HEART_DATE+" < '"+(rangeTimes[1])+"' AND "+
							DEVICE_TYPE+"=?" +
							" AND "+USER_NAME+"=?" +
							" AND "+WRIST_BAND_ID+"=?", ownerArgs(), null, null, null);

			System.out.println("BandHeartDaoImpl.getHeartDataByDate check value count >> "+cursor.getCount()+"\t\t"+type);
			System.out.println("Wrist band data is == >>>>>>>>>>>>>>>q"+rangeTimes[0]+"==="+rangeTimes[1]);

		if(cursor!= null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			MyLogger.println("get getAllHEARTLogs added33333 ");
				for (int i = 0; i < cursor.getCount(); i++) {
					System.out.println(
							"BandHeartDaoImpl.getHeartDataByDate check value main "+cursor.getString(0)+"\t\t"+cursor.getString(1));
				BandHeartEntity dataEntity = new BandHeartEntity();

				dataEntity.setHeartDate(cursor.getString(0));
				// Stored in seconds, handed out in milliseconds
				dataEntity.setHearttime(""+Long.parseLong(cursor.getString(1))*1000);
				dataEntity.setHeartData(cursor.getString(2));
				dataEntity.setBandId(cursor.getString(3));
				dataEntity.setDeviceType(cursor.getString(4));
				dataEntity.setUserName(cursor.getString(5));
				dataEntity.setBandId1(cursor.getString(6));

				dataEntityList.add(dataEntity);
				cursor.moveToNext();
			}
		}
		} catch (Exception ex) {
			MyLogger.println("<<<< getting data of band by date 2222 exc : "+ex.getMessage());
			ex.printStackTrace();
		} finally {
			if(cursor!=null){
				cursor.close();
			}
		}

		return dataEntityList;

	}
	/**
	 * Returns only the first matching heart row for the current owner, or null when none. No ORDER
	 * BY is given, so which match comes first is left to SQLite.
	 */
	@Override
	public BandHeartEntity getHeartDataByDay(long[] rangeTimes) {
		BandHeartEntity entity = null;
		Cursor cursor = null;
		try {
			cursor = db.query(HEART_TABLE, null,
					HEART_DATE+" >= '"+rangeTimes[0]
							+"' and "+HEART_DATE+" < '"+(rangeTimes[1])+"' AND "+
							DEVICE_TYPE+"=?" +
							" AND "+USER_NAME+"=?" +
							" AND "+WRIST_BAND_ID+"=?", ownerArgs(), null, null, null);
			System.out.println("Wrist band data is == >>>>>>>>>>>>>>>q"+rangeTimes[0]+"==="+rangeTimes[1]);
			if(cursor!= null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				MyLogger.println("get getAllHEARTLogs added33333 ");
				System.out.println(
						"BandHeartDaoImpl.getHeartDataByDate check value main "+cursor.getString(0)+"\t\t"+cursor.getString(1));
				entity = new BandHeartEntity();

				entity.setHeartDate(cursor.getString(0));
				// Unlike getHeartDataByDate, heartdatatime is returned as stored, in seconds.
				entity.setHearttime(cursor.getString(1));
				entity.setHeartData(cursor.getString(2));
				entity.setBandId(cursor.getString(3));
				entity.setDeviceType(cursor.getString(4));
				entity.setUserName(cursor.getString(5));
				entity.setBandId1(cursor.getString(6));
			}

		} catch (Exception ex) {
			MyLogger.println("<<<< getting data of band by date 2222 exc : "+ex.getMessage());
			ex.printStackTrace();
		} finally {
			if(cursor!=null){
				cursor.close();
			}
		}

		return entity;

	}
	/**
	 * Returns the first BP row in the range, or null. Bounds are always multiplied by 1000 here,
	 * whatever the band type, unlike getBpDataByDate.
	 */
	@Override
	public AppHalfHourBpData getBPDataByDay(long[] rangeTimes) {
		AppHalfHourBpData appHalfHourBpData = null;
		Cursor cursor = null;
		try {
			cursor = db.query("BandBp_Table", null,
					"date >= '"+rangeTimes[0]*1000
							+"' and date < '"+rangeTimes[1]*1000
							+"'", null, null, null, null);
			System.out.println("Wrist band data is == "+rangeTimes[0]+"==="+rangeTimes[1]);
			if(cursor!= null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				MyLogger.println("get getAllHEARTLogs added33333 ");
				System.out.println(
						"BandHeartDaoImpl.getHeartDataByDate check value main "+cursor.getString(0)+"\t\t"+cursor.getString(1));
				Calendar ca = Calendar.getInstance();
				// Builds the time from the date column (index 0) as milliseconds, where
				// getBpDataByDate uses heartdatatime.
				ca.setTimeInMillis(Long.parseLong(cursor.getString(0)));
				TimeData timeData=new TimeData();
				timeData.second=ca.get(Calendar.SECOND);
				timeData.minute=ca.get(Calendar.MINUTE);
				timeData.hour=ca.get(Calendar.HOUR_OF_DAY);
				timeData.day=ca.get(Calendar.DATE);
				timeData.month=ca.get(Calendar.MONTH)+1;
				timeData.year=ca.get(Calendar.YEAR);

				appHalfHourBpData = new AppHalfHourBpData(timeData,Integer.parseInt(cursor.getString(3)),Integer.parseInt(cursor.getString(2)));

			}
		} catch (Exception ex) {
			MyLogger.println("<<<< getting data of band by date 2222 exc : "+ex.getMessage());
			ex.printStackTrace();
		} finally {
			if(cursor!=null){
				cursor.close();
			}
		}

		return appHalfHourBpData;

	}
	/**
	 * Finds a heart row by rowid and also by current owner, so a rowid stored under another owner
	 * gives null. heartdatatime comes back in seconds.
	 */
	@Override
	public BandHeartEntity getHeartDataByID(long localId) {
		Cursor cursor = null;
		try {
				cursor = db.query(HEART_TABLE, null,HEART_ID_KEY+"='"+localId+"' AND "+
						DEVICE_TYPE+"=?" +
						" AND "+USER_NAME+"=?" +
						" AND "+WRIST_BAND_ID+"=?", ownerArgs(), null, null, null);
			if(cursor!= null) {
				cursor.moveToFirst();
				if (cursor.getCount() > 0) {
					BandHeartEntity entity = new BandHeartEntity();
					entity.setHeartDate(cursor.getString(0));
					entity.setHearttime(cursor.getString(1));
					entity.setHeartData(cursor.getString(2));
					entity.setBandId(cursor.getString(3));
					entity.setDeviceType(cursor.getString(4));
					entity.setUserName(cursor.getString(5));
					entity.setBandId1(cursor.getString(6));
					return entity;
				} else
					return null;
			}
		} catch (Exception e) {
			MyLogger.println("Errorr on fatching HEARTData= "+e.getMessage());
			e.printStackTrace();
		} finally {
			if (cursor!= null) {
				cursor.close();
			}
		}
		return null;
	}
	/**
	 * Same per-item upsert as the three-argument overload, but tries the update first. When
	 * isInsert is true, it queues a sync record with the last write result as its local id, even
	 * for an empty list, where that id is 0.
	 */
	@Override
	public void insertHeartData(ArrayList<BandHeartEntity> heartRates,
							   boolean isInsert) {
		MyLogger.println("> "+heartRates.toString());
		MyLogger.println("> "+heartRates.toString());
		Cursor cursor = db.rawQuery("Select * from "+HEART_TABLE, null);
		long serverIdRow=0l;
			String time = "0";
			if(cursor!=null && cursor.getCount()>0) {
				if (cursor.moveToLast()) {
					time= cursor.getString(1);
				}
			}
			System.out.println("BandHeartDaoImpl.insertHeartData check value mian >>>>>>>>>>www  "+time+"\t\t"+heartRates.size()+"\t\t"+cursor.getCount());
			cursor.close();

			if (heartRates != null && heartRates.size()>0) {
				db.beginTransaction();
				for (int i = 0; i < heartRates.size(); i++) {

					ContentValues values = new ContentValues();
					values.put(HEART_BANDID, heartRates.get(i).getBandId());
					values.put(HEART_DATE, heartRates.get(i).getHeartDate());
					values.put(HEART_DATA, heartRates.get(i).getHeartData());
					values.put(HEART_DATATIME, Long.parseLong(heartRates.get(i).getHearttime())/1000);
					values.put(DEVICE_TYPE, BleApplication.getDeviceType(mContext));
					values.put(USER_NAME, BleApplication.getUserName(mContext));
					values.put(WRIST_BAND_ID, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));

					// Update first, insert when no row matched
					long isUpdated = db.update(HEART_TABLE,values,HEART_DATATIME+"="+String.valueOf(Long.parseLong(heartRates.get(i).getHearttime())/1000)+" AND "+
							DEVICE_TYPE+"=? AND "+USER_NAME+"=? AND "+WRIST_BAND_ID+"=?",ownerArgs());
					System.out.println("BandHeartDaoImpl.insertHeartData check udate >>>>> "+isUpdated);
					// Zero changed rows means no row with this second exists for the owner, so the
					// reading is inserted instead.
					if(isUpdated==0){
						serverIdRow = db.insert(HEART_TABLE,null, values);
					}else{
						// Holds the number of updated rows, not a rowid, when the item already
						// existed.
						serverIdRow = isUpdated;
					}
				}
				db.setTransactionSuccessful();
				db.endTransaction();
			}
			final AppSyncEntity appSyncEntity = new AppSyncEntity();
			appSyncEntity.setLocalId(serverIdRow);
			appSyncEntity.setOperationType(1);
			if(isInsert) {
				// new Handler() binds to the calling thread's Looper, so this method must be
				// called on a thread that has one. The sync record is written 500 ms later on that
				// thread.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						MyLogger.println("Sync bAND inserted = "+new AppSyncImpl(mContext).insertSyncingData(appSyncEntity));
					}
				}, 500);
			}

	}

	/**
	 * True when a heart row of the current owner has this serverId, compared as text. False on no
	 * match or on any error.
	 */
	@Override
	public boolean isDataExists(long serverId) {
		Cursor cursor = null;
		try {

			cursor = db.query(HEART_TABLE, null,
					HEART_SERVERID + "='" + serverId + "' AND "+DEVICE_TYPE+"=? AND "+USER_NAME+"=? AND "+WRIST_BAND_ID+"=?", ownerArgs(), null, null, null);
			if (cursor== null) {
				return false;
			}
			MyLogger.println("Data exist cursor countwrist="+cursor.getCount());
			if (cursor.getCount() > 0) {
				cursor.close();
				return true;
			} else {
				cursor.close();
				return false;
			}
		} catch (Exception e) {
			MyLogger.println("is Synced dta countwrist==="+e.getMessage());
			if (cursor!= null) {
				cursor.close();
			}
			return false;
		}

	}

	/**
	 * Sets serverId on the heart row with this rowid, with no owner filter, and returns the number
	 * of rows changed.
	 */
	public long updateServerId(long locaId,long serverId){
		ContentValues values = new ContentValues();
		values.put(HEART_SERVERID, serverId);
		long count = db.update(HEART_TABLE, values, HEART_ID_KEY+"='"+locaId+"'", null);
		MyLogger.println("RECIPE= Updated server id = "+locaId+"==="+serverId+"==="+count);
		return count;
	}
	/**
	 * Same as updateServerId for the BP table; rowids are separate per table, so the id must come
	 * from a BP insert.
	 */
	public long updateBPServerId(long locaId,long serverId){
		ContentValues values = new ContentValues();
		values.put(HEART_SERVERID, serverId);
		long count = db.update(BP_TABLE, values, HEART_ID_KEY+"='"+locaId+"'", null);
		MyLogger.println("RECIPE= Updated server id = "+locaId+"==="+serverId+"==="+count);
		return count;
	}

	/**
	 * Inserts one oxygen reading unless a row with the same second already exists for the owner.
	 * Unlike the heart writers, an existing row is left unchanged rather than updated.
	 */
	public void insertBloodOxygenData(BandBloodOxygenModel heartEntity) {
		if(heartEntity!=null){
			ContentValues values = new ContentValues();
			values.put(HEART_BANDID, heartEntity.getBandId());
			values.put(HEART_DATE,heartEntity.getDate());
			values.put(BLOOD_OXYGEN, heartEntity.getBloodOxygen());
			values.put(HEART_DATATIME, Long.parseLong(heartEntity.getTime())/1000);
			values.put(DEVICE_TYPE, BleApplication.getDeviceType(mContext));
			values.put(USER_NAME, BleApplication.getUserName(mContext));
			values.put(WRIST_BAND_ID, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
			// Same truncation as the heart writer: times 1700000000123 and 1700000000900 share
			// second 1700000000, so the later one is dropped.
			boolean isExist=isBloodOxygenExist(Long.parseLong(heartEntity.getTime())/1000);
			if(!isExist) {
				long ret = db.insert(BLOOD_OXYGEN_TABLE,null, values);
				System.out.println("BandHeartDaoImpl.insertHeartDataItem check value>>> "+ret);
			}
		}
	}

	/**
	 * time is in seconds; the match is limited to the current owner, and errors give false.
	 */
	public  boolean isBloodOxygenExist(long time) {
		Cursor cursor = null;
		try {

			cursor = db.query(BLOOD_OXYGEN_TABLE, null,
					HEART_DATATIME+" == '"+time+"' AND "+
							DEVICE_TYPE+"=?" +
							" AND "+USER_NAME+"=?" +
							" AND "+WRIST_BAND_ID+"=?", ownerArgs(), null, null, null);

			System.out.println("Wrist band data is == >>>>>>>>>>>>>>>q"+time+"===");
			if(cursor!= null) {
				if(cursor.getCount() > 0) {
					return true;
				}else{
					return false;
				}
			}
		} catch (Exception ex) {

		} finally {
			if(cursor!=null){
				cursor.close();
			}
		}

		return false;

	}
	/**
	 * Returns every oxygen row of the current owner, newest date text first, with an empty list on
	 * no rows or an error.
	 */
	public ArrayList<BandBloodOxygenModel> getAllDayBloodOxygen(long date) {
		ArrayList<BandBloodOxygenModel> heartLog = new ArrayList<>();
		Cursor cursor = null;
		try {
			String selectQuery =
					"SELECT * from " + BLOOD_OXYGEN_TABLE+ " WHERE "+ DEVICE_TYPE+"=?" +
							" AND "+USER_NAME+"=?" +
							" AND "+WRIST_BAND_ID+"=? ORDER BY "+HEART_DATE+" DESC";
			MyLogger.println("get getAllHEARTLogs added111 = "+selectQuery);
			cursor= db.rawQuery(selectQuery, ownerArgs());
			if (cursor!= null) {
				cursor.moveToFirst();
				MyLogger.println("get getAllHEARTLogs added222 = "+selectQuery);
				if (cursor.getCount() > 0) {
					MyLogger.println("get getAllHEARTLogs added33333 ");
					for (int i = 0; i < cursor.getCount(); i++) {
						BandBloodOxygenModel entity = new BandBloodOxygenModel();
						entity.setDate(cursor.getString(0));
						entity.setBloodOxygen(cursor.getString(2));
						// Time is handed out as stored, in seconds, unlike getBloodOxygenByDate
						// and getBloodOxygenDataByDay.
						entity.setTime(cursor.getString(1));
						entity.setBandId(cursor.getString(3));
						entity.setDeviceType(cursor.getString(4));
						entity.setUserName(cursor.getString(5));
						entity.setBandId1(cursor.getString(6));
						heartLog.add(entity);
						cursor.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			MyLogger.println("Errorr on fatching = "+e.getMessage());
			e.printStackTrace();
		} finally {
			if (cursor!= null) {
				cursor.close();
			}
		}
		return heartLog;

	}

	/**
	 * Oxygen rows of the current owner with date in [rangeTimes[0], rangeTimes[1]), bounds used as
	 * given.
	 */
	public ArrayList<BandBloodOxygenModel> getBloodOxygenByDate(long[] rangeTimes) {
		ArrayList<BandBloodOxygenModel> dataEntityList = new ArrayList<>();
		Cursor cursor = null;
		try {
			cursor = db.query(BLOOD_OXYGEN_TABLE, null,
					HEART_DATE+" >= '"+rangeTimes[0]
							+"' and "+HEART_DATE+" < '"+(rangeTimes[1])+"' AND "+
							DEVICE_TYPE+"=?" +
							" AND "+USER_NAME+"=?" +
							" AND "+WRIST_BAND_ID+"=?", ownerArgs(), null, null, null);

			System.out.println("BandHeartDaoImpl.getHeartDataByDate check value count >> "+cursor.getCount());
			System.out.println("Wrist band data is == >>>>>>>>>>>>>>>q"+rangeTimes[0]+"==="+rangeTimes[1]);


			if(cursor!= null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				MyLogger.println("get getAllHEARTLogs added33333 ");
				for (int i = 0; i < cursor.getCount(); i++) {
					System.out.println(
							"BandHeartDaoImpl.getHeartDataByDate check value main "+cursor.getString(0)+"\t\t"+cursor.getString(1));
					BandBloodOxygenModel dataEntity = new BandBloodOxygenModel();

					dataEntity.setDate(cursor.getString(0));
					// Stored seconds times 1000 gives milliseconds: 1700000000 becomes
					// "1700000000000".
					dataEntity.setTime(""+Long.parseLong(cursor.getString(1))*1000);
					dataEntity.setBloodOxygen(cursor.getString(2));
					dataEntity.setBandId(cursor.getString(3));
					dataEntity.setDeviceType(cursor.getString(4));
					dataEntity.setUserName(cursor.getString(5));
					dataEntity.setBandId1(cursor.getString(6));
					dataEntityList.add(dataEntity);
					cursor.moveToNext();
				}
			}
		} catch (Exception ex) {
			MyLogger.println("<<<< getting data of band by date 2222 exc : "+ex.getMessage());
			ex.printStackTrace();
		} finally {
			if(cursor!=null){
				cursor.close();
			}
		}

		return dataEntityList;

	}

	/**
	 * First oxygen row in the range for the current owner, or null; its time is converted to
	 * milliseconds.
	 */
	public BandBloodOxygenModel getBloodOxygenDataByDay(long[] rangeTimes) {
		BandBloodOxygenModel entity = null;
		Cursor cursor = null;
		try {
			cursor = db.query(BLOOD_OXYGEN_TABLE, null,
					HEART_DATE+" >= '"+rangeTimes[0]
							+"' and "+HEART_DATE+" < '"+(rangeTimes[1])+"' AND "+
							DEVICE_TYPE+"=?" +
							" AND "+USER_NAME+"=?" +
							" AND "+WRIST_BAND_ID+"=?", ownerArgs(), null, null, null);
			System.out.println("BandHeartDaoImpl.getHeartDataByDate check value count >> "+cursor.getCount());
			System.out.println("Wrist band data is == >>>>>>>>>>>>>>>q"+rangeTimes[0]+"==="+rangeTimes[1]);
			if(cursor!= null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				System.out.println(
						"BandHeartDaoImpl.getHeartDataByDate check value main "+cursor.getString(0)+"\t\t"+cursor.getString(1));
				entity = new BandBloodOxygenModel();

				entity.setDate(cursor.getString(0));
				entity.setTime(""+Long.parseLong(cursor.getString(1))*1000);
				entity.setBloodOxygen(cursor.getString(2));
				entity.setBandId(cursor.getString(3));
				entity.setDeviceType(cursor.getString(4));
				entity.setUserName(cursor.getString(5));
				entity.setBandId1(cursor.getString(6));
			}

		} catch (Exception ex) {
			MyLogger.println("<<<< getting data of band by date 2222 exc : "+ex.getMessage());
			ex.printStackTrace();
		} finally {
			if(cursor!=null){
				cursor.close();
			}
		}

		return entity;

	}


	/**
	 * Takes the date bounds as given, with no multiply by 1000 and no band-type check. It returns
	 * values as unparsed strings, high from index 3 and low from index 2.
	 */
	public ArrayList<BandBPEntity> getBpDataByDate(long[] rangeTimes) {
		ArrayList<BandBPEntity> dataEntityList = new ArrayList<>();

		Cursor cursor = null;
		try {

				cursor = db.query("BandBp_Table", null,
						"date >= '"+rangeTimes[0]
								+"' and date < '"+rangeTimes[1]
								+"'", null, null, null, null);
			System.out.println("Wrist band data is == "+rangeTimes[0]+"==="+rangeTimes[1]);
			if(cursor!= null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				MyLogger.println("get getAllHEARTLogs added33333 ");

				for (int i = 0; i < cursor.getCount(); i++) {
					System.out.println(
							"BandBpDaoImpl.getHeartDataByDate check value main "+cursor.getString(0)+"\t\t"+cursor.getString(1));
					BandBPEntity dataEntity = new BandBPEntity();

					dataEntity.setBpDate(cursor.getString(0));
					dataEntity.setBptime(cursor.getString(1));
					dataEntity.setBphigh(cursor.getString(3));
					dataEntity.setBplow(cursor.getString(2));
					dataEntityList.add(dataEntity);
					cursor.moveToNext();
				}
			}
		} catch (Exception ex) {
			MyLogger.println("<<<< getting data of band by date 2222 exc : "+ex.getMessage());
			ex.printStackTrace();
		} finally {
			if(cursor!=null){
				cursor.close();
			}
		}

		return dataEntityList;

	}


	/**
	 * One row per distinct date, local hour, low, high and bandid. heartdataLow is in the grouping
	 * key, so SUM gives low times the count of identical rows: two 80/120 rows in the same hour
	 * give 160.
	 */
	public ArrayList<BandBPEntity> getBpHourly() {
		ArrayList<BandBPEntity> bpData = new ArrayList<>();
		Cursor cursor = null;
		// heartdatatime is in milliseconds, in seconds for band type 4 (as getBpDataByDate reads it); the hour is local
		String SQUERY = "SELECT date AS date , CAST(strftime('%H', heartdatatime/?1, 'unixepoch', 'localtime') AS INTEGER) AS hourly , SUM(heartdataLow) AS heartdataLow, heartdata, bandid FROM BandBp_Table GROUP BY date , strftime('%H', heartdatatime/?1, 'unixepoch', 'localtime') , heartdataLow, heartdata, bandid";
		try {
			String selectQuery =SQUERY;
			MyLogger.println("get getAllHEARTLogs added111 = "+SQUERY);
			// ?1 is bound to "1" or "1000" so heartdatatime divides to seconds. For example,
			// 1700000000123 / 1000 gives 1700000000, which 'unixepoch' reads as seconds.
			cursor= db.rawQuery(selectQuery, new String[]{Util.getBandType(mContext)==AppConstants.IWOWN ? "1" : "1000"});
			if (cursor!= null) {
				cursor.moveToFirst();
				MyLogger.println("get getAllHEARTLogs added222 = "+SQUERY);
				if (cursor.getCount() > 0) {
					MyLogger.println("get getAllHEARTLogs added33333 ");
					for (int i = 0; i < cursor.getCount(); i++) {
						BandBPEntity dataEntity = new BandBPEntity();

						// bpDate receives the hour column (index 1), not the date column.
						dataEntity.setBpDate(cursor.getString(1));
						dataEntity.setBplow(cursor.getString(2));
						dataEntity.setBphigh(cursor.getString(3));
						bpData.add(dataEntity);
						cursor.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			MyLogger.println("Errorr on fatching = "+e.getMessage());
			e.printStackTrace();
		} finally {
			if (cursor!= null) {
				cursor.close();
			}
		}
		return bpData;

	}
	/**
	 * Runs the same hourly grouping as getBpHourly but maps to AppHalfHourBpData, so the date
	 * holds the hour and the low holds the summed value.
	 */
	public ArrayList<AppHalfHourBpData> getBpHourlyBP() {
		ArrayList<AppHalfHourBpData> bpData = new ArrayList<>();
		Cursor cursor = null;
		String SQUERY = "SELECT date AS date , CAST(strftime('%H', heartdatatime/?1, 'unixepoch', 'localtime') AS INTEGER) AS hourly , SUM(heartdataLow) AS heartdataLow, heartdata, bandid FROM BandBp_Table GROUP BY date , strftime('%H', heartdatatime/?1, 'unixepoch', 'localtime') , heartdataLow, heartdata, bandid";
		try {
			String selectQuery =SQUERY;
			MyLogger.println("get getAllHEARTLogs added111 = "+SQUERY);
			cursor= db.rawQuery(selectQuery, new String[]{Util.getBandType(mContext)==AppConstants.IWOWN ? "1" : "1000"});
			if (cursor!= null) {
				cursor.moveToFirst();
				MyLogger.println("get getAllHEARTLogs added222 = "+SQUERY);
				if (cursor.getCount() > 0) {
					MyLogger.println("get getAllHEARTLogs added33333 ");
					for (int i = 0; i < cursor.getCount(); i++) {
						// The setters that follow set the date from the hour, low from the sum and
						// high from column 3, after construction.
						AppHalfHourBpData dataEntity = new AppHalfHourBpData(cursor.getString(1),cursor.getInt(2),cursor.getInt(2));
						dataEntity.setDate(cursor.getString(1));
						dataEntity.setLowValue(cursor.getInt(2));
						dataEntity.setHighValue(cursor.getInt(3));
						bpData.add(dataEntity);
						cursor.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			MyLogger.println("Errorr on fatching = "+e.getMessage());
			e.printStackTrace();
		} finally {
			if (cursor!= null) {
				cursor.close();
			}
		}
		return bpData;

	}

	}
