/*
 * Stores reminders in one SQLite table and maps each row to and from a ReminderBean. The
 * constructor takes a database from DaoHandler once, and every method runs against that handle.
 * Read methods fetch all columns and copy them by position into beans. Writes build ContentValues
 * keyed by the column constants. Updates and deletes pick rows by id, by module type, by module
 * and sub-module type, or by hour and minute. ReminderDaoHandler also runs CREATE_REMINDER_TABLE,
 * so both classes share the column order it defines.
 */
package com.dravavik.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.dao.DaoHandler;

import java.util.ArrayList;

public class ReminderDaoImpl implements IReminderDao {

	DaoHandler daoHandler = null;
	AppSharedData sharedData = null;
	Context mContext = null;
	private SQLiteDatabase db = null;

	public static final String REMINDER_TABLE = "Reminder_Table";

	protected static final String REMINDER_ID_KEY = "_id";
	protected static final String USER_ID = "userid";

	protected static final String REMINDTITLE = "remindertitle";
	protected static final String REMINDDESC = "reminderdescription";
	private static final String REMIND_MOD_TYPE = "remindermodtype";
	private static final String REMIND_SUBMOD_TYPE = "remindersubmodtype";
	private static final String REMIND_HOUR = "reminderhour";
	private static final String REMIND_MINUTE = "reminderminute";
	private static final String REMIND_STARTDAY = "reminderstartday";
	private static final String REMIND_STARTMONTH = "reminderstartmonth";
	private static final String REMIND_STARTYEAR = "reminderstartyear";
	private static final String REMIND_ENDDAY = "reminderendday";
	private static final String REMIND_ENDMONTH = "reminderendmonth";
	private static final String REMIND_ENDYEAR = "reminderendyear";
	private static final String REMIND_DAYS = "reminderdays";
	private static final String REMIND_ISREPEAT = "reminder_isrepeat";
	private static final String REMIND_STATUS = "remindrstatus";

	/**
	 * The column order in this statement fixes the positions read by every get method: _id is 0,
	 * userid 1, title 2, description 3, module type 4, sub-module type 5, hour 6, minute 7, start
	 * day, month and year 8 to 10, end day, month and year 11 to 13, days 14, repeat flag 15 and
	 * status 16. A column added anywhere but the end would shift those indexes. IF NOT EXISTS lets
	 * the statement run again on an existing database without error.
	 */
	public static final String CREATE_REMINDER_TABLE = "create table IF NOT EXISTS " + REMINDER_TABLE + "(" + REMINDER_ID_KEY + " integer primary key autoincrement, " + USER_ID + " TEXT not null, " + REMINDTITLE + " text not null," + REMINDDESC + " text not null," + REMIND_MOD_TYPE + " integer not null," + REMIND_SUBMOD_TYPE + " integer not null," + REMIND_HOUR + " integer not null," + REMIND_MINUTE + " integer not null," + REMIND_STARTDAY + " integer ," + REMIND_STARTMONTH + " integer," + REMIND_STARTYEAR + " integer ," + REMIND_ENDDAY + " integer ," + REMIND_ENDMONTH + " integer ," + REMIND_ENDYEAR + " integer ," + REMIND_DAYS + " text not null ," + REMIND_ISREPEAT + " text ," + REMIND_STATUS + " integer);";

	/**
	 * The database handle is read once here and kept in db, which is assigned nowhere else, so
	 * every query and write uses whatever DaoHandler.getDB() returned at construction.
	 */
	public ReminderDaoImpl(Context ctx) {
		mContext = ctx;
		daoHandler = DaoHandler.getInstance(ctx);
		sharedData = new AppSharedData(ctx);
		db = daoHandler.getDB();
	}

	@Override
	public ArrayList<ReminderBean> getAllReminderLogs() {
		ArrayList<ReminderBean> lstReminder = new ArrayList<ReminderBean>();
		Cursor rs = null;
		try {

			// Passing null for the column list selects every column in table order, and the
			// positional getInt and getString calls below rely on that order.
			rs = db.query(REMINDER_TABLE, null, null, null, null, null, null);

			// moveToFirst followed by getCount() steps visits each row exactly once; an empty
			// table gives rows 0 and an empty list.
			int rows = rs.getCount();
			rs.moveToFirst();

			for (int i = 0; i < rows; i++) {
				ReminderBean reminder = new ReminderBean();
				reminder._id = rs.getInt(0);
				reminder.userid = rs.getString(1);
				reminder.remindertitle = rs.getString(2);
				reminder.reminderdescription = rs.getString(3);
				reminder.remindermodtype = rs.getInt(4);
				reminder.remindersubmodtype = rs.getInt(5);
				reminder.reminderhour = rs.getInt(6);
				reminder.reminderminute = rs.getInt(7);
				reminder.reminderstartday = rs.getInt(8);
				reminder.reminderstartmonth = rs.getInt(9);
				reminder.reminderstartyear = rs.getInt(10);
				reminder.reminderendday = rs.getInt(11);
				reminder.reminderendmonth = rs.getInt(12);
				reminder.reminderendyear = rs.getInt(13);
				reminder.reminderdays = rs.getString(14);
				reminder.reminder_isrepeat = rs.getString(15);
				// Status is an integer column, so any stored value above zero reads back as true:
				// 1 and 2 both give true, 0 gives false.
				reminder.remindrstatus = (rs.getInt(16) > 0);

				lstReminder.add(reminder);

				rs.moveToNext();

			}
		} catch (Exception e) {
			// A failure while reading is logged rather than thrown, so the caller gets the rows
			// copied so far, possibly a partial or empty list.
			MyLogger.println("Error on fetching = " + e.getMessage());
			e.printStackTrace();
		} finally {
			// Closing in finally releases the cursor on both the normal and the failing path.
			if (rs != null)
				rs.close();
		}
		return lstReminder;
	}

	@Override
	public ReminderBean getReminderDetail(long remindid) {
		Cursor rs = null;
		ReminderBean reminder = null;
		try {

			// The id is joined into the where clause as text, and a long can only add digits and a
			// sign.
			rs = db.query(REMINDER_TABLE, null, REMINDER_ID_KEY + " = " + remindid, null, null, null, null);

			int rows = rs.getCount();
			rs.moveToFirst();

			// With no matching row the bean stays null, and null is also returned when the query
			// throws, so callers must check for it.
			if (rows > 0) {
				reminder = new ReminderBean();
				reminder._id = rs.getInt(0);
				reminder.userid = rs.getString(1);
				reminder.remindertitle = rs.getString(2);
				reminder.reminderdescription = rs.getString(3);
				reminder.remindermodtype = rs.getInt(4);
				reminder.remindersubmodtype = rs.getInt(5);
				reminder.reminderhour = rs.getInt(6);
				reminder.reminderminute = rs.getInt(7);
				reminder.reminderstartday = rs.getInt(8);
				reminder.reminderstartmonth = rs.getInt(9);
				reminder.reminderstartyear = rs.getInt(10);
				reminder.reminderendday = rs.getInt(11);
				reminder.reminderendmonth = rs.getInt(12);
				reminder.reminderendyear = rs.getInt(13);
				reminder.reminderdays = rs.getString(14);
				reminder.reminder_isrepeat = rs.getString(15);
				reminder.remindrstatus = (rs.getInt(16) > 0);
			}
		} catch (Exception e) {
			MyLogger.println("Error on fetching = " + e.getMessage());
			e.printStackTrace();
		} finally {
			if (rs != null)
				rs.close();
		}
		return reminder;
	}

	@Override
	public ArrayList<ReminderBean> getReminderDetailByTime(int hour, int minute) {
		ArrayList<ReminderBean> lstReminder = new ArrayList<ReminderBean>();
		Cursor rs = null;
		try {

			// Only an exact hour and minute match is required. Start and end dates, days and
			// status are not filtered, so a stored 7:05 reminder is returned for hour 7 and minute
			// 5 whatever its date range or state.
			rs = db.query(REMINDER_TABLE, null, REMIND_HOUR + " = " + hour + " AND " + REMIND_MINUTE + " = " + minute, null, null, null, null);

			int rows = rs.getCount();
			rs.moveToFirst();

			// Same row-by-row copy as getAllReminderLogs; a time with no reminders yields an empty
			// list.
			for (int i = 0; i < rows; i++) {
				ReminderBean reminder = new ReminderBean();
				reminder._id = rs.getInt(0);
				reminder.userid = rs.getString(1);
				reminder.remindertitle = rs.getString(2);
				reminder.reminderdescription = rs.getString(3);
				reminder.remindermodtype = rs.getInt(4);
				reminder.remindersubmodtype = rs.getInt(5);
				reminder.reminderhour = rs.getInt(6);
				reminder.reminderminute = rs.getInt(7);
				reminder.reminderstartday = rs.getInt(8);
				reminder.reminderstartmonth = rs.getInt(9);
				reminder.reminderstartyear = rs.getInt(10);
				reminder.reminderendday = rs.getInt(11);
				reminder.reminderendmonth = rs.getInt(12);
				reminder.reminderendyear = rs.getInt(13);
				reminder.reminderdays = rs.getString(14);
				reminder.reminder_isrepeat = rs.getString(15);
				reminder.remindrstatus = (rs.getInt(16) > 0);

				lstReminder.add(reminder);

				rs.moveToNext();

			}
		} catch (Exception e) {
			MyLogger.println("Error on fetching = " + e.getMessage());
			e.printStackTrace();
		} finally {
			if (rs != null)
				rs.close();
		}
		return lstReminder;
	}

	@Override
	public void insertReminderList(ReminderBean remindData) {
		// _id is left out so that SQLite assigns the next autoincrement key.
		ContentValues insertLogs = new ContentValues();
		insertLogs.put(USER_ID, remindData.userid);
		insertLogs.put(REMINDTITLE, remindData.remindertitle);
		insertLogs.put(REMINDDESC, remindData.reminderdescription);
		insertLogs.put(REMIND_MOD_TYPE, remindData.remindermodtype);
		insertLogs.put(REMIND_SUBMOD_TYPE, remindData.remindersubmodtype);

		insertLogs.put(REMIND_HOUR, remindData.reminderhour);
		insertLogs.put(REMIND_MINUTE, remindData.reminderminute);
		insertLogs.put(REMIND_STARTDAY, remindData.reminderstartday);
		insertLogs.put(REMIND_STARTMONTH, remindData.reminderstartmonth);
		insertLogs.put(REMIND_STARTYEAR, remindData.reminderstartyear);
		insertLogs.put(REMIND_ENDDAY, remindData.reminderendday);
		insertLogs.put(REMIND_ENDMONTH, remindData.reminderendmonth);
		insertLogs.put(REMIND_ENDYEAR, remindData.reminderendyear);
		insertLogs.put(REMIND_DAYS, remindData.reminderdays);
		insertLogs.put(REMIND_ISREPEAT, remindData.reminder_isrepeat);
		// The boolean is stored as 1 or 0 to fit the integer status column.
		insertLogs.put(REMIND_STATUS, remindData.remindrstatus ? 1 : 0);

		// insert returns the new row id, or -1 when a constraint fails. A null userid, title,
		// description or days value breaks a not null column this way. The result is only logged,
		// not returned to the caller.
		long status = db.insert(REMINDER_TABLE, null, insertLogs);
		MyLogger.println("147  insert reminder:" + status + " hr :" + remindData.reminderhour + " minut :" + remindData.reminderminute);

	}

	@Override
	public void updateReminder(ReminderBean remindData) {

		// Every column except _id is overwritten from the bean, so any field the caller left at
		// its default replaces the stored value.
		ContentValues updateValues = new ContentValues();

		updateValues.put(USER_ID, remindData.userid);
		updateValues.put(REMINDTITLE, remindData.remindertitle);
		updateValues.put(REMINDDESC, remindData.reminderdescription);
		updateValues.put(REMIND_MOD_TYPE, remindData.remindermodtype);
		updateValues.put(REMIND_SUBMOD_TYPE, remindData.remindersubmodtype);

		updateValues.put(REMIND_HOUR, remindData.reminderhour);
		updateValues.put(REMIND_MINUTE, remindData.reminderminute);
		updateValues.put(REMIND_STARTDAY, remindData.reminderstartday);
		updateValues.put(REMIND_STARTMONTH, remindData.reminderstartmonth);
		updateValues.put(REMIND_STARTYEAR, remindData.reminderstartyear);
		updateValues.put(REMIND_ENDDAY, remindData.reminderendday);
		updateValues.put(REMIND_ENDMONTH, remindData.reminderendmonth);
		updateValues.put(REMIND_ENDYEAR, remindData.reminderendyear);
		updateValues.put(REMIND_DAYS, remindData.reminderdays);
		updateValues.put(REMIND_ISREPEAT, remindData.reminder_isrepeat);
		updateValues.put(REMIND_STATUS, remindData.remindrstatus ? 1 : 0);

		// Which row to update, based on the ID
		String where = REMINDER_ID_KEY + "=" + remindData._id;

		// If no row has this _id, update changes 0 rows and nothing is inserted; the count is only
		// logged.
		long value = db.update(REMINDER_TABLE, updateValues, where, null);

		MyLogger.println("147  update reminder:" + value + " hr :" + remindData.reminderhour + " minut :" + remindData.reminderminute);
	}

	@Override
	public long updateSubModuleReminderTime(ReminderBean bean) {
		ContentValues updateValues = new ContentValues();
		long update = 0;

		updateValues.put(REMIND_HOUR, bean.reminderhour);
		updateValues.put(REMIND_MINUTE, bean.reminderminute);

		// Module types 2, 21 and 22 change the time of every row of that module and ignore
		// bean._id. For example, a bean with module type 21 and 8:30 sets all type 21 rows to
		// 8:30. Any other type updates only the row whose _id matches.
		if (bean.remindermodtype == 2) {
			update = db.update(REMINDER_TABLE, updateValues, REMIND_MOD_TYPE + "=" + 2, null);
		} else if (bean.remindermodtype == 21) {
			update = db.update(REMINDER_TABLE, updateValues, REMIND_MOD_TYPE + "=" + 21, null);
		} else if (bean.remindermodtype == 22) {
			update = db.update(REMINDER_TABLE, updateValues, REMIND_MOD_TYPE + "=" + 22, null);
		} else {
			// Which row to update, based on the ID
			String where = REMINDER_ID_KEY + "=" + bean._id;

			update = db.update(REMINDER_TABLE, updateValues, where, null);
		}

		MyLogger.println("147 ----------Reminder updated= " + update + "=====remindertype" + bean.remindermodtype);
		// Returns the number of rows changed, 0 when nothing matched.
		return update;
	}

	@Override
	public long updateSubModuleReminderStatus(int modType, int subModType, int status) {
		ContentValues updateValues = new ContentValues();
		// The status is written as given, and readers treat any value above zero as true.
		updateValues.put(REMIND_STATUS, status);

		// Which rows to update, based on module and sub-module type
		String where = REMIND_MOD_TYPE + "=" + modType + " AND " + REMIND_SUBMOD_TYPE + "=" + subModType;

		// Every row matching both the module and the sub-module type gets the new status, so
		// several reminders can change at once; the result is how many did.
		long value = db.update(REMINDER_TABLE, updateValues, where, null);
		MyLogger.println("147 ----------Reminder updated= " + value);
		return value;
	}

	/* Updates the status of a single reminder by its id */
	public long updateSubModuleReminderStatus(int reminderID, int status) {
		// Works like the module overload but touches only the row with this id; a result of 0
		// means no such row exists.
		ContentValues updateValues = new ContentValues();
		updateValues.put(REMIND_STATUS, status);

		// Which row to update, based on the ID
		String where = REMINDER_ID_KEY + "=" + reminderID;

		long value = db.update(REMINDER_TABLE, updateValues, where, null);
		MyLogger.println("check>>>>update>>2>" + value);
		return value;
	}

	@Override
	public boolean deleteAllReminder() {
		int status = 0;
		try {
			// A null where clause removes all rows, and delete returns how many it removed.
			status = db.delete(REMINDER_TABLE, null, null);

			MyLogger.println("147  delete reminder:" + status);
		} catch (Exception e) {
		}
		// Any row count differs from -1, and an exception leaves status at 0, so this returns true
		// in every case and cannot report a failed delete.
		return (status != -1);
	}

	@Override
	public boolean deleteReminderById(int reminderId) {
		// The id is bound as a string argument; integer affinity on _id makes "5" compare equal to
		// row 5. The result is true only when at least one row was removed.
		int status = db.delete(REMINDER_TABLE, REMINDER_ID_KEY + "=?", new String[] { "" + reminderId });
		MyLogger.println("147  delete reminder:" + status);

		return (status > 0);
	}

	@Override
	public boolean deleteReminder(int modType) {
		// Exceptions from delete are not caught here, unlike in deleteAllReminder, so they reach
		// the caller.
		int status = db.delete(REMINDER_TABLE, REMIND_MOD_TYPE + "=?", new String[] { "" + modType });

		// True even when no row matched, since a count of 0 is not -1.
		return (status != -1);
	}

	@Override
	public boolean deleteReminder(int modType, int subModType) {
		// Only rows matching both types are removed, and the result is true for any count,
		// including 0.
		int status = db.delete(REMINDER_TABLE, REMIND_MOD_TYPE + " = ? AND " + REMIND_SUBMOD_TYPE + " = ?", new String[] { "" + modType, "" + subModType });

		return (status != -1);
	}

	@Override
	public ArrayList<ReminderBean> getReminderDetailByModule(int modType) {
		ArrayList<ReminderBean> lstReminder = new ArrayList<ReminderBean>();
		Cursor rs = null;
		try {

			// The module type is bound as a string such as "2"; the integer column's affinity
			// converts it, so it compares as the number 2.
			rs = db.query(REMINDER_TABLE, null, REMIND_MOD_TYPE + " = ?", new String[] { "" + modType }, null, null, null);

			int rows = rs.getCount();
			rs.moveToFirst();

			// Rows are copied with the same fixed column indexes, so all reminders of the module
			// come back in one list, empty if none exist.
			for (int i = 0; i < rows; i++) {
				ReminderBean reminder = new ReminderBean();
				reminder._id = rs.getInt(0);
				reminder.userid = rs.getString(1);
				reminder.remindertitle = rs.getString(2);
				reminder.reminderdescription = rs.getString(3);
				reminder.remindermodtype = rs.getInt(4);
				reminder.remindersubmodtype = rs.getInt(5);
				reminder.reminderhour = rs.getInt(6);
				reminder.reminderminute = rs.getInt(7);
				reminder.reminderstartday = rs.getInt(8);
				reminder.reminderstartmonth = rs.getInt(9);
				reminder.reminderstartyear = rs.getInt(10);
				reminder.reminderendday = rs.getInt(11);
				reminder.reminderendmonth = rs.getInt(12);
				reminder.reminderendyear = rs.getInt(13);
				reminder.reminderdays = rs.getString(14);
				reminder.reminder_isrepeat = rs.getString(15);
				reminder.remindrstatus = (rs.getInt(16) > 0);

				lstReminder.add(reminder);

				rs.moveToNext();

			}
		} catch (Exception e) {
			MyLogger.println("Error on fetching = " + e.getMessage());
			e.printStackTrace();
		} finally {
			if (rs != null)
				rs.close();
		}
		return lstReminder;
	}

	@Override
	public ArrayList<ReminderBean> getReminderDetailBySubModule(int modType, int subModType) {
		ArrayList<ReminderBean> lstReminder = new ArrayList<ReminderBean>();
		Cursor rs = null;
		try {

			// Both arguments are bound in the order of the placeholders, module type first and
			// sub-module type second.
			rs = db.query(REMINDER_TABLE, null, REMIND_MOD_TYPE + " = ? AND " + REMIND_SUBMOD_TYPE + " = ?", new String[] { "" + modType, "" + subModType }, null, null, null);

			int rows = rs.getCount();
			rs.moveToFirst();

			for (int i = 0; i < rows; i++) {
				ReminderBean reminder = new ReminderBean();
				reminder._id = rs.getInt(0);
				reminder.userid = rs.getString(1);
				reminder.remindertitle = rs.getString(2);
				reminder.reminderdescription = rs.getString(3);
				reminder.remindermodtype = rs.getInt(4);
				reminder.remindersubmodtype = rs.getInt(5);
				reminder.reminderhour = rs.getInt(6);
				reminder.reminderminute = rs.getInt(7);
				reminder.reminderstartday = rs.getInt(8);
				reminder.reminderstartmonth = rs.getInt(9);
				reminder.reminderstartyear = rs.getInt(10);
				reminder.reminderendday = rs.getInt(11);
				reminder.reminderendmonth = rs.getInt(12);
				reminder.reminderendyear = rs.getInt(13);
				reminder.reminderdays = rs.getString(14);
				reminder.reminder_isrepeat = rs.getString(15);
				reminder.remindrstatus = (rs.getInt(16) > 0);

				lstReminder.add(reminder);

				rs.moveToNext();

			}
		} catch (Exception e) {
			MyLogger.println("Error on fetching = " + e.getMessage());
			e.printStackTrace();
		} finally {
			if (rs != null)
				rs.close();
		}
		// An empty list means either no match or a read error, which was logged above.
		return lstReminder;
	}

}
