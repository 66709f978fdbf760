/*
 * Stores healthy tips in a local SQLite table and queues matching insert and delete records for
 * server sync. The database comes from the shared DaoHandler instance, and when isDataSync is true
 * each write also adds an AppSyncEntity through AppSyncImpl. The readers map columns by position,
 * so the column order in CREATE_TABLE_TIPS must stay in line with the cursor indices used in
 * getAllTips and getTips.
 */
package com.quaneno;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.dao.AppSyncEntity;
import com.dravavik.dao.AppSyncImpl;
import com.dravavik.dao.DaoHandler;
import com.dravavik.userlogin.UserDetailEntity;

import java.util.ArrayList;

public class TipsDaoImpl implements ITipsDao {
	private SQLiteDatabase db = null;
	DaoHandler daoHandler;
	Context mContext;

	public TipsDaoImpl(Context context) {
		this.mContext = context;
		daoHandler = DaoHandler.getInstance(mContext);
		db = daoHandler.getDB();

	}

	protected static final String TIPS_ID_KEY = "_id";
	
	protected static final String TIPS_DATE = "tipsdate";
	protected static final String TIPS_TITLE = "tipstitle";
	protected static final String TIPS_DESC = "tipsdesc";
	protected static final String TIPS_SERVERID= "serverId";

	public static final String TIPS_TABLE = "tips_Table";
	/**
	 * The column order is _id, tipsdate, tipstitle, tipsdesc, serverId, which are positions 0 to 4
	 * for the readers.
	 */
	public static final String CREATE_TABLE_TIPS = "create table "
			+ TIPS_TABLE + "(" + TIPS_ID_KEY
			+ " integer primary key , " + TIPS_DATE
			+ " text, " + TIPS_TITLE
			+ "  text, " + TIPS_DESC
			+ " text, " + TIPS_SERVERID
			+ " text" + ");";

	@Override
	public long insertTip(HealthyTipsEntity tipsEntity, boolean isDataSync) {
		long insertId = -1;
		ContentValues values = new ContentValues();
		values.put(TIPS_ID_KEY, tipsEntity.getId());
		// Stores the insert time in whole seconds since the epoch; getAllTips sorts on this value
		// to list the newest tips first.
		values.put(TIPS_DATE, System.currentTimeMillis()/1000);
		values.put(TIPS_TITLE, tipsEntity.getTitle());
		values.put(TIPS_DESC, tipsEntity.getDesc());
		values.put(TIPS_SERVERID, tipsEntity.getServerId());


		// Replace-on-conflict means a tip with an existing id overwrites the old row instead of
		// failing; the result is the row id, or -1 on error.
		insertId = db.insertWithOnConflict(TIPS_TABLE, null, values,SQLiteDatabase.CONFLICT_REPLACE);
		MyLogger.println("tips Added =" + insertId);
		AppSyncEntity appSyncEntity = new AppSyncEntity();
		appSyncEntity.setEmail(UserDetailEntity.getInstance(mContext).getEmail());
		appSyncEntity.setLocalId(tipsEntity.getId());
		// module 16 = tips, operation 1 = insert
		appSyncEntity.setModuleName(16);
		appSyncEntity.setOperationType(1);

		if (isDataSync) {
			long x = new AppSyncImpl(mContext).insertSyncingData(appSyncEntity);
			MyLogger.println("Sync Exercise inserted = " + x);
		}

		return insertId;

	}

	/**
	 * Deletes by local id, and queues a delete sync record only when a row was actually removed
	 * and isDataSync is true; that record carries the server id in its local-id field. Returns the
	 * number of rows removed.
	 */
	public long deleteTips(HealthyTipsEntity healthyTipsEntity, boolean isDataSync) {
		int deletedRecord = db.delete(TIPS_TABLE, TIPS_ID_KEY + " = " + healthyTipsEntity.getId(),
				null);

		if (deletedRecord > 0) {
			AppSyncEntity appSyncEntity = new AppSyncEntity();
			appSyncEntity.setLocalId(healthyTipsEntity.getServerId());
			// module 16 = tips, operation 2 = delete
			appSyncEntity.setModuleName(16);
			appSyncEntity.setOperationType(2);

			if (isDataSync) {
				MyLogger.println("deleteTips deleted record= " + deletedRecord
						+ "===" + appSyncEntity.toString());
				long x = new AppSyncImpl(mContext)
						.insertSyncingData(appSyncEntity);
				MyLogger.println("Sync deleteTips deleted = " + x);
			}

		}

		return deletedRecord;
	}

	@Override
	public ArrayList<HealthyTipsEntity> getAllTips() {
		ArrayList<HealthyTipsEntity> dbExerciseList = new ArrayList<HealthyTipsEntity>();
		try {
			String selectQuery = "SELECT *  from " + TIPS_TABLE
					+ " ORDER BY " + TIPS_DATE + " DESC";
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor != null) {
				cursor.moveToFirst();
				Gson gson = new Gson();
				if (cursor.getCount() > 0) {
					// Index 1, the date, is skipped; title, desc and server id are read from
					// positions 2, 3 and 4.
					for (int i = 0; i < cursor.getCount(); i++) {
						HealthyTipsEntity healthyTipsEntity = new HealthyTipsEntity();
						healthyTipsEntity.setId(cursor.getLong(0));
						healthyTipsEntity.setTitle(cursor.getString(2));
						healthyTipsEntity.setDesc(cursor.getString(3));
						healthyTipsEntity.setServerId(cursor.getLong(4));

						dbExerciseList.add(healthyTipsEntity);
						cursor.moveToNext();
					}
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dbExerciseList;
	}

	@Override
	public HealthyTipsEntity getTips(long id) {
		// Stays null when no row has the given id or when the query fails.
		HealthyTipsEntity healthyTipsEntity = null;
		try {
			String selectQuery = "SELECT *  from " + TIPS_TABLE
					+ " WHERE " + TIPS_ID_KEY + " = " + "'" + id + "'";
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor != null) {
				cursor.moveToFirst();
				Gson gson = new Gson();

				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					healthyTipsEntity = new HealthyTipsEntity();
					healthyTipsEntity.setId(cursor.getLong(0));
					healthyTipsEntity.setTitle(cursor.getString(2));
					healthyTipsEntity.setDesc(cursor.getString(3));
					healthyTipsEntity.setServerId(cursor.getLong(4));

				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return healthyTipsEntity;
	}
	
	/**
	 * Returns the number of rows updated, which is 0 when no row has this id; the server id is
	 * written as text.
	 */
	public long updateServerId(long id, long serverid) {
		long insertId = -1;
		ContentValues values = new ContentValues();
		values.put(TIPS_SERVERID, ""+serverid);
		insertId = db.update(TIPS_TABLE,  values, TIPS_ID_KEY + "='" + id + "'", null);
		MyLogger.println("Updated server id = " + insertId);
		return insertId;
	}
	
	/**
	 * Deletes rows by server id and returns how many were removed.
	 */
	public int deleteSyncedData(long serverId) {
		return db.delete(TIPS_TABLE,TIPS_SERVERID + "=" + serverId, null);
	}

}
