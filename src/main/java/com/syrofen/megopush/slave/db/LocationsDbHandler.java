/*
 * Stores landing pages as Gson JSON text in one table keyed by integer id and reads them back as
 * LandingPage objects; the table is made when the database file is first created.
 */
package com.syrofen.megopush.slave.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.syrofen.megopush.LandingPage;

/**
 * The push SDK's database: landing pages kept by id, each stored as its JSON.
 */
public class LocationsDbHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "megopush_locations.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_LANDING = "landing_pages";
    private static final String KEY_ID = "id";
    private static final String KEY_DATA = "data";

    public LocationsDbHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_LANDING + " (" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_DATA + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and makes it anew, so every stored page is lost on
        // upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LANDING);
        onCreate(db);
    }

    /** The landing page stored under the id, or null when there is none. */
    public LandingPage getLandingPage(int id) {
        SQLiteDatabase db = getReadableDatabase();
        // Matching on the primary key gives at most one row; the id is bound as an argument rather
        // than joined into the SQL.
        Cursor cursor = db.query(TABLE_LANDING, new String[]{KEY_DATA}, KEY_ID + " = ?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return new Gson().fromJson(cursor.getString(0), LandingPage.class);
            }
            return null;
        } finally {
            // This runs on both the found and the not-found return, so the cursor is closed either
            // way.
            cursor.close();
        }
    }
}
