/*
 * Keeps reached reward events in one SQLite table. addEvent inserts a row stamped with the current
 * time, and both getEvent lookups go through query, which reads the four columns, newest first,
 * into Events objects. The code only ever inserts rows, so each repeat of an event adds another
 * row.
 */
package com.syrofen.megoeventpersistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syrofen.megoeventbuilder.bean.Events;

import java.util.ArrayList;

/** Local record of the reward events the user reached (id, title, status, time). */
public class MewardDbHandler extends SQLiteOpenHelper {

    private static final String DB_NAME = "MewardEvents.db";
    private static final String TABLE = "meward_events";

    public MewardDbHandler(Context context) {
        // This is schema version 1; raising it runs onUpgrade, which drops the table and every
        // recorded event.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement id only identifies rows; every query orders by time.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, event_id TEXT, title TEXT, status TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public void addEvent(String eventId, String title, String status) {
        ContentValues v = new ContentValues();
        v.put("event_id", eventId);
        v.put("title", title);
        v.put("status", status);
        v.put("time", System.currentTimeMillis());
        // Opens the writable database on each call.
        getWritableDatabase().insert(TABLE, null, v);
    }

    /** The latest event with this title, or null. */
    public Events getEvent(String title) {
        // The title must match exactly and case-sensitively; a null title is searched as an empty
        // string, and because results are sorted by time descending, element 0 is the most recent
        // match.
        ArrayList<Events> list = query("title = ?", new String[]{title == null ? "" : title});
        return list.isEmpty() ? null : list.get(0);
    }

    /** Events with this id and status, latest first. */
    public ArrayList<Events> getEvent(String eventId, String status) {
        // Both fields compare case-insensitively, so an id stored as "abc" with status "DONE"
        // matches a search for "ABC" with "done".
        return query("event_id = ? COLLATE NOCASE AND status = ? COLLATE NOCASE",
                new String[]{eventId == null ? "" : eventId, status == null ? "" : status});
    }

    private ArrayList<Events> query(String where, String[] args) {
        ArrayList<Events> list = new ArrayList<>();
        // The column order here sets the cursor indexes 0 to 3 read below.
        Cursor c = getReadableDatabase().query(TABLE, new String[]{"event_id", "title", "status", "time"}, where, args,
                null, null, "time DESC");
        try {
            while (c.moveToNext()) {
                Events e = new Events();
                e.eventId = c.getString(0);
                e.eventTittle = c.getString(1);
                e.eventStatus = c.getString(2);
                e.time = c.getLong(3);
                list.add(e);
            }
        } finally {
            // The cursor is closed in finally, so it is released even if a read throws.
            c.close();
        }
        return list;
    }
}
