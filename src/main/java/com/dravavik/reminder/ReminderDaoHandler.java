package com.dravavik.reminder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.dravavik.bledemo.dravavik.MyLogger;

import java.io.File;

/**
 * Opens the "ReminderDB" database at version 1 and makes sure the reminder table exists; onUpgrade
 * only logs, so raising the version alters no schema.
 */
public class ReminderDaoHandler extends SQLiteOpenHelper {

	private static Context ctx = null;
	private static final String DATABASE_NAME = "ReminderDB";
	private static final int DATABASE_VERSION = 1;
	private SQLiteDatabase db = null;
	public static ReminderDaoHandler daoHandler = null;

	/**
	 * Any failure here is only logged, which can leave db null; getDB then retries through the
	 * stored context.
	 */
	private ReminderDaoHandler(Context ctx) {
		super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
		ReminderDaoHandler.ctx = ctx;

		try {
			getWritableDatabase();

			File file = Environment.getDataDirectory();

			file = new File(file, DATABASE_NAME);

			file.setWritable(true);

			initializeDB(ctx);
		} catch (Exception e) {
			MyLogger.println("Error on Creating Tables===" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * A handler is built on the first call and kept in daoHandler; the application context keeps
	 * the static ctx from holding an Activity.
	 */
	public static ReminderDaoHandler getInstance(Context ctx) {
		if (daoHandler == null) {
			daoHandler = new ReminderDaoHandler(ctx.getApplicationContext());
		}

		return daoHandler;
	}

	private void initializeDB(Context ctx) {
		db = getWritableDatabase();
		if (!tableExists(ReminderDaoImpl.CREATE_REMINDER_TABLE)) {
			db.execSQL(ReminderDaoImpl.CREATE_REMINDER_TABLE);
		}
	}

	/**
	 * If db was never set, it is opened through the helper; if it was set but has since closed, the helper
	 * supplies a writable one.
	 */
	public SQLiteDatabase getDB() {
		if (db == null && ctx != null) {
			initializeDB(ctx);
		}

		if (db != null && !db.isOpen()) {
			db = getWritableDatabase();
		}

		return db;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		this.db = db;

		try {
			if (db != null) {
				db.execSQL(ReminderDaoImpl.CREATE_REMINDER_TABLE);
			}
		} catch (Exception e) {
			MyLogger.println("Sqlite exeption at daohandler= " + e.getMessage());
		}
	}

	public boolean tableExists(String command) {
		Cursor c = null;
		try {
			c = db.query(command, null, null, null, null, null, null);

			if (c == null) {
				return false;
			} else {
				c.close();
				return true;
			}
		} catch (Exception e) {
			if (c != null) {
				c.close();
			}
			return false;
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		MyLogger.println("OnUpgrade DB = " + oldVersion + "==" + newVersion);

	}

}
