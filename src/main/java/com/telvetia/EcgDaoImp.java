/*
 * Stores ECG readings in one SQLite table and reads them back. The constructor takes the database
 * from the DaoHandler singleton, and every method then works through that one handle. insertData
 * writes a reading plus the current user name, device type and stored band address, and the
 * no-argument getAlldata reads back only rows matching those same three values, newest date first.
 * getAlldata(date) and deletRow close the handle after use, while doesTableExist, insertData and
 * the filtered read leave it open.
 */
package com.telvetia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telvetia.bean.EcgBean;
import com.telvetia.bean.EcgDataBaseBean;
import com.telvetia.updateapp.EcgEntity;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.dao.DaoHandler;

import java.util.ArrayList;

public class EcgDaoImp implements EcgDao {

	/**
	 * Column names; their order in DATABASE_CREATE fixes the cursor positions read by
	 * getAlldata(), with the ID column at position 0.
	 */
	public static final String COL1 = "date";
	public static final String COL2 = "time";
	public static final String HealthHrvIndex="Hrv";
	public static final String HealthFatigueIndex="Fatigue";
	public static final String HealtHeartIndex="HeartIndex";
	public static final String HealthLoadIndex="LoadIndex";
	public static final String OffLineHealthBodyIndex="HealthBodyIndex";
	public static final String COL3 = "ecgdata";
	public static final String HrData = "HrData";
	public static final String BpData = "BpData";
	public static final String ECG_USER_NAME="username";
	public static final String ECG_DEVICE_TYPE="devicetype";
	public static final String ECG_BAND_ID="bandid";

	public static final String COL4 = "timestamp";

	
	Context mContext;
	
	/**
	 * Table name
	 */
	public final static String TABLE_NAME = "EcgData";
	
	/**
	 * Fetches the database once here; every method below relies on db having been set by this
	 * constructor.
	 */
	public EcgDaoImp(Context mContext) {
		this.mContext = mContext;
		daoHandler = DaoHandler.getInstance(mContext);
		db = daoHandler.getDB();
	}
	
	
	/**
	 * Database creation SQL statement
	 */
	public static final String DATABASE_CREATE = "create table "+TABLE_NAME + "("+ "ID"+" INTEGER PRIMARY KEY AUTOINCREMENT,"+COL1+" text, "
			+ COL2 + " text, "
			+ COL3 + " text,"
			+ HealthHrvIndex + " text,"
			+ HealthFatigueIndex + " text,"
			+ HealthLoadIndex + " text,"
			+ OffLineHealthBodyIndex + " text,"
			+ HealtHeartIndex + " text,"
			+ HrData + " text,"
			+ BpData + " text,"
			+ COL4 + " text, "
			+ ECG_DEVICE_TYPE +"  text, "
			+ ECG_USER_NAME +"  text  ,"
			+ ECG_BAND_ID + "  text  "
			+ ")";
	
	private SQLiteDatabase db = null;
	DaoHandler daoHandler = null;
	

	public boolean doesTableExist() {

		// Looks up sqlite_master for the table name; any row means the table exists, and the
		// cursor is closed on both the found and not-found paths.
		Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '" + TABLE_NAME +"'", null);

		if(cursor!=null) {

			if(cursor.getCount()>0) {
				cursor.close();
				return true;
			}

			cursor.close();
		}

		return false;

	}


	/**
	 * Builds one row from the arguments and the bean's health indices, then tags it with the
	 * current user, device type and band address so the filtered read can find it again.
	 */
	public boolean insertData(String date, String time,String ecgdata,String timestamp,EcgBean ecgBean) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(COL1, date);
		
		contentValues.put(COL2, time);
		contentValues.put(COL3, ecgdata);
		contentValues.put(HealthHrvIndex, ecgBean.getHealthHrvIndex());
		contentValues.put(HealthFatigueIndex, ecgBean.getHealthFatigueIndex());
		contentValues.put(HealthLoadIndex, ecgBean.getHealthLoadIndex());
		contentValues.put(OffLineHealthBodyIndex, ecgBean.getHealthBodyIndex());
		contentValues.put(HealtHeartIndex, ecgBean.getHealtHeartIndex());
		contentValues.put(HrData, ecgBean.getEcgBeanHR());

		// Blood pressure is stored as one text value, systolic then diastolic, e.g. 120 and 80
		// become "120/80".
		contentValues.put(BpData, ecgBean.getEcgBeanSBP()+"/"+ecgBean.getEcgBeanDBP());

		contentValues.put(COL4, timestamp);
		contentValues.put(ECG_USER_NAME, BleApplication.getUserName(mContext));
		contentValues.put(ECG_DEVICE_TYPE,BleApplication.getDeviceType(mContext));
		contentValues.put(ECG_BAND_ID, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
		// CONFLICT_IGNORE makes a constraint clash skip the row instead of throwing; the insert's
		// result is not checked, so the method returns true either way.
		db.insertWithOnConflict(TABLE_NAME, null, contentValues,SQLiteDatabase.CONFLICT_IGNORE);
		System.out.println("DatabaseHelper.insertData");
		return true;
	}
	
	/**
	 * Copies only date, time, ECG data and timestamp, for rows whose date text equals the argument
	 * exactly; an empty result gives an empty list.
	 */
	public  ArrayList<EcgDataBaseBean> getAlldata(String date) {
		ArrayList<EcgDataBaseBean> arrayList = new ArrayList<>();
		String sql ="Select * from EcgData where date = ?";

		Cursor c = db.rawQuery(sql,new String[]{String.valueOf(date)});

		System.out.println("EcgDaoImp.getAlldata sfs "+c.getCount());
			if(c != null && c.moveToFirst()) {
				do {
					EcgDataBaseBean ecgDataBaseBean = new EcgDataBaseBean();
					ecgDataBaseBean.setDate(c.getString(c.getColumnIndex(COL1)));
					ecgDataBaseBean.setTime(c.getString(c.getColumnIndex(COL2)));
					ecgDataBaseBean.setEcgData(c.getString(c.getColumnIndex(COL3)));
					ecgDataBaseBean.setTimestamp(c.getString(c.getColumnIndex(COL4)));
					arrayList.add(ecgDataBaseBean);
				} while (c.moveToNext());
			}

		if (c != null) {
			c.close();
		}
		// Closes the handle taken in the constructor; nothing in this class reopens it.
		db.close();

		return arrayList;
	}

	public ArrayList<EcgEntity> getAlldata() {
		ArrayList<EcgEntity> alEcgEntities = new ArrayList<>();
		Cursor cursor = null;
		try {

			// Filters on the same three values insertData writes, so rows saved under another
			// user, device or band are left out; date is text, so DESC sorts in string order.
			String countQuery = "SELECT * from "+TABLE_NAME + " WHERE "+ ECG_DEVICE_TYPE +"=?" + " AND "+ECG_USER_NAME+"=?" + " AND "+ECG_BAND_ID+"=?" +" ORDER BY date DESC";
			String[] selectionArgs = new String[]{
					String.valueOf(BleApplication.getDeviceType(mContext)),
					String.valueOf(BleApplication.getUserName(mContext)),
					String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))};
			MyLogger.println("get food added = null");
			cursor = db.rawQuery(countQuery, selectionArgs);

			if (cursor != null) {
				cursor.moveToFirst();
				if (cursor.getCount() > 0) {
					for (int p = 0; p < cursor.getCount(); p++) {
						EcgEntity ecgEntity = new EcgEntity();
						// Columns are read by position: 1 date, 2 time, 3 ECG data, 4 to 8 the
						// five indices, 9 heart rate, 10 blood pressure, 11 timestamp, matching
						// DATABASE_CREATE.
						ecgEntity.setDate(cursor.getString(1));
						ecgEntity.setTime24format(cursor.getString(2));
						ecgEntity.setEcgdata(cursor.getString(3));
						// The index columns are declared text; getInt lets SQLite convert them, so
						// a non-numeric value reads as 0.
						ecgEntity.setHealthHrvIndex(cursor.getInt(4));
						ecgEntity.setHealthFatigueIndex(cursor.getInt(5));
						ecgEntity.setHealthLoadIndex(cursor.getInt(6));
						ecgEntity.setHealthBodyIndex(cursor.getInt(7));
						ecgEntity.setHealtHeartIndex(cursor.getInt(8));
						ecgEntity.setHrData(cursor.getString(9));
						ecgEntity.setBpData(cursor.getString(10));
						ecgEntity.setTimestamp(cursor.getString(11));
						alEcgEntities.add(ecgEntity);
						cursor.moveToNext();
					}
				}
			}

		} catch (Exception exception) {
			MyLogger.println("Error on fetching = " + exception.getMessage());
			exception.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return alEcgEntities;
	}

	@Override
	public void deletRow(String date) {
		// Removes every row with this exact date, for all users and devices, then closes the
		// handle.
		db.delete(TABLE_NAME,"date=?",new String[]{date});
		db.close();
	}
}
