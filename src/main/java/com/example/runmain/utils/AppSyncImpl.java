/*
 * Keeps a queue table of local records that still have to be sent to the server, one row per
 * module number and local id, each with an operation code. Inserts call isDataExist first and then
 * either add a row or rewrite the matching one. Deletes remove a row once the server has accepted
 * it. isSynced and getAllDataToSync tell the syncer whether a module has pending rows and hand
 * those rows over. All queries run on the database obtained through DaoHandler and build their
 * WHERE clauses by putting values into quoted literals.
 */
package com.example.runmain.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.runmain.models.AppSyncEntity;

import java.util.ArrayList;

public class AppSyncImpl implements IAppSyncing {

	private SQLiteDatabase db = null;
	public static final String SYNC_TABLE = "Sync_Table";
	protected static final String SYNC_ID = "_id";
	protected static final String SYNC_EMAIL = "email";
	protected static final String SYNC_MODULE_NAME = "name";
	protected static final String SYNC_LOCAL_ID = "localid";
	protected static final String SYNC_OPERATION_TYPE = "operation";


	Context mContext;
	DaoHandler daoHandler;

	
	/**
	 * This column order fixes positions 0 to 4, which getAllDataToSync reads by index, so new
	 * columns must be added at the end. The module number lives in a text column and is compared
	 * as a quoted string.
	 */
	public static final String CREATE_TABLE_SYNC = "create table IF NOT EXISTS " + SYNC_TABLE + "("
		+ SYNC_ID + " integer primary key autoincrement" + " , " 
		+ SYNC_MODULE_NAME + "  text " + " null" 
		+ ", " + SYNC_LOCAL_ID + "  text " + " null"
		+ ", " + SYNC_EMAIL + "  text " + " null"
		+ ", " +  SYNC_OPERATION_TYPE + "  integer " + " null" + ")";

	/**
	 * Takes its database from the DaoHandler singleton rather than opening one itself.
	 */
	public AppSyncImpl(Context mContext)
	{
		this.mContext = mContext;
		daoHandler = DaoHandler.getInstance(mContext);
		db = daoHandler.getDB();
	}

	@Override
	public long insertSyncingData(AppSyncEntity model) {
		long resp ;
		ContentValues values = new ContentValues();
		values.put(SYNC_MODULE_NAME,model.getModuleName());
		values.put(SYNC_LOCAL_ID, model.getLocalId());
		values.put(SYNC_OPERATION_TYPE, model.getOperationType());

		// Checked before branching: for operation codes other than 2, a row that already exists
		// for this local id and module is rewritten instead of duplicated.
		boolean isDataExist = isDataExist(model.getLocalId() , model.getModuleName());

		MyLogger.println("sync date insert ==" +isDataExist + "="+ model.toString());

		// Code 2 always adds a row; the values carry no _id and _id is the only key in
		// CREATE_TABLE_SYNC, so CONFLICT_REPLACE finds nothing to replace.
		if(model.getOperationType() == 2)
		{
			resp   = db.insertWithOnConflict(SYNC_TABLE, null, values,
					SQLiteDatabase.CONFLICT_REPLACE);
		}
		else
		{
			if(isDataExist)
			{
				// An existing row is set to code 3 whatever code the caller passed. Example: a row
				// queued with code 1 for local id 5 in module 13, followed by another code 1 call,
				// ends up with code 3.
				values.put(SYNC_OPERATION_TYPE, 3);
				MyLogger.println("Syncing value are == 123==" + model.getLocalId() +"===" +model.getModuleName());
				// This branch returns the number of rows updated, while the insert branches return
				// the new row id or -1, so resp means something different in each branch.
				resp = db.update(SYNC_TABLE, values,SYNC_LOCAL_ID + "='" + model.getLocalId() + "' AND " + SYNC_MODULE_NAME + " = '" + model.getModuleName() + "'",null);
			}
			else
			{
				resp   = db.insertWithOnConflict(SYNC_TABLE, null, values,
					SQLiteDatabase.CONFLICT_REPLACE);
			}
		}
		MyLogger.println("Sync Id is == " + resp);
		return resp;
	}


	public long insertSyncingDataFromMeal(AppSyncEntity model) {
		long resp ;
		ContentValues values = new ContentValues();
		values.put(SYNC_MODULE_NAME,model.getModuleName());
		values.put(SYNC_LOCAL_ID, model.getLocalId());
		values.put(SYNC_OPERATION_TYPE, model.getOperationType());

		boolean isDataExist = isDataExist(model.getLocalId() , model.getModuleName());

		MyLogger.println("sync date insert ==" +isDataExist + "="+ model.toString());

		if(model.getOperationType() == 2)
		{
			resp   = db.insertWithOnConflict(SYNC_TABLE, null, values,
					SQLiteDatabase.CONFLICT_REPLACE);
		}
		else
		{
			if(isDataExist)
			{
				// Unlike insertSyncingData, the existing row keeps the caller's operation code
				// instead of being set to 3.
				values.put(SYNC_OPERATION_TYPE, model.getOperationType());
				MyLogger.println("Syncing value are == 123==" + model.getLocalId() +"===" +model.getModuleName());
				resp = db.update(SYNC_TABLE, values,SYNC_LOCAL_ID + "='" + model.getLocalId() + "' AND " + SYNC_MODULE_NAME + " = '" + model.getModuleName() + "'",null);
			}
			else
			{
				resp   = db.insertWithOnConflict(SYNC_TABLE, null, values,
						SQLiteDatabase.CONFLICT_REPLACE);
			}
		}
		MyLogger.println("Sync Id is == " + resp);
		return resp;
	}

	@Override
	public long updateSyncingData(AppSyncEntity model) {
		return 0;
	}

	@Override
	public long deleteSyncingData(AppSyncEntity mobel) {
		// Removes every queued row with this local id and module and returns how many rows were
		// deleted.
		int result = db.delete(SYNC_TABLE, SYNC_LOCAL_ID + "='" + mobel.getLocalId() + "' AND " + SYNC_MODULE_NAME + "='" + mobel.getModuleName() + "'",null);
		MyLogger.println("Deleted  calorie no is = " + result);
		return result;
	}

	@Override
	public boolean isSynced(int moduleName) {
		Cursor c = null;
		boolean response = false;
		try{
			c = db.query(SYNC_TABLE, null, SYNC_MODULE_NAME + "='" + moduleName + "'", null, null, null, null);
			if(c==null)
			{
				response = false;
			}
			else{
				// The sense is inverted: any queued row means the module is not synced, so a count
				// above zero gives false and an empty result gives true.
				if(c.getCount()>0)
				{
					c.close();
					response =  false;
				}
				else{
					c.close();
					response =  true;
				}
			}

		}catch(Exception e)
		{
			MyLogger.println("is Synced dta ===" + e.getMessage());
			if(c != null)
				c.close();
			// A failed query also reports false, which the syncer treats as work to do.
			response =  false;
		}
		return response;
	}

	@Override
	public ArrayList<AppSyncEntity> getAllDataToSync(int moduleName) {
		ArrayList<AppSyncEntity> response = new ArrayList<AppSyncEntity>();
		Cursor c = null;
		String get_sql = "SELECT * from " + SYNC_TABLE + " where " + SYNC_MODULE_NAME + " = '" + moduleName + "'" ;
		try{
			c = db.rawQuery(get_sql, null);
			if (c != null) {
				c.moveToFirst();
				int i = 0;
				if (c.getCount() > 0) {
					// Steps through the cursor with a counter instead of checking what moveToNext
					// returns; if an exception stops the loop, the rows read so far are still
					// returned, and finally closes the cursor in every case.
					while (i < c.getCount()) {
						AppSyncEntity model = new AppSyncEntity();
						model.setId(c.getLong(0));
						// The indices follow the CREATE_TABLE_SYNC column order; getInt reads the
						// module number back out of its text column.
						model.setModuleName(c.getInt(1));
						model.setLocalId(c.getLong(2));
						model.setEmail(c.getString(3));
						model.setOperationType(c.getInt(4));
						response.add(model);
						c.moveToNext();
						i++;
					}
				}
			}
		}catch (Exception e)
		{
			MyLogger.println("is Synced alldata ===" + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			if(c != null)
				c.close();
		}
		return response;
	}

	@Override
	public  boolean isDataExist(long localId  , int moduleName)
	{
		Cursor c = null;
		boolean response = false;
		try{
			c = db.query(SYNC_TABLE, null, SYNC_LOCAL_ID + "='" + localId + "' AND "
					+ SYNC_MODULE_NAME + " = '" + moduleName + "'", null, null, null, null);
			if(c==null)
			{
				response = false;
			}
			else{
				MyLogger.println("Data exist cursor count=" + c.getCount());
				// Any matching row counts, including duplicates added by code 2 inserts.
				if(c.getCount()>0)
				{
					c.close();
					response =  true;
				}
				else{
					c.close();
					response =  false;
				}
			}

		}catch(Exception e)
		{
			MyLogger.println("is Synced dta ===" + e.getMessage());
			if(c != null)
				c.close();
			// On failure this returns false, so insertSyncingData takes its insert branch and adds
			// a row.
			response =  false;
		}
		return response;
	}



}
