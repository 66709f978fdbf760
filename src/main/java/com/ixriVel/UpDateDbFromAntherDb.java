/*
 * Migrates pedometer logs from the old PedometerTable into the current database. getAllPedo reads
 * every row of the old table into PedoLogsDetail objects, newest pedodate first, and
 * saveRunDataToMainMevolifeDB inserts each one through pedo.insertPedoLog. saveDatainDB runs that
 * copy on an AsyncTask worker thread, while calling saveRunDataToMainMevolifeDB directly runs it
 * on the caller's thread.
 */
package com.ixriVel;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.example.runmain.models.PedoLogsEntity;
import com.example.runmain.utils.DaoHandler;
import com.example.runmain.utils.MyLogger;
import com.example.runmain.utils.PedometerDaoImpl;

import java.util.ArrayList;

/**
 * Copies pedometer logs from the old database, reached through com.dravavik.dao.DaoHandler, into
 * the current one through PedometerDaoImpl.
 */
public class UpDateDbFromAntherDb {

    Context context;
    PedometerDaoImpl pedo;
    DaoHandler daoHandler;
    com.dravavik.dao.DaoHandler daoHandlerold;


    public UpDateDbFromAntherDb(Context c) {
        this.context = c;
        daoHandler = DaoHandler.getInstance(context);
        daoHandlerold = com.dravavik.dao.DaoHandler.getInstance(c);
        pedo = new PedometerDaoImpl(c);
    }

    public void saveRunDataToMainMevolifeDB(
    ) {

        // The new database's table check only feeds this log message and does not gate the copy.
        MyLogger.println("UpDateDbFromAntherDb>>>>>>>>>>>>checkDb>Exist or not1>>>>"+daoHandlerold.tableExists("PedometerTable")+"======"+daoHandler.tableExists("PedometerTable") );

        // Nothing is copied unless the old database still has the table. No rows are deleted from
        // it afterwards, so running this twice passes every row to insertPedoLog again.
        if (daoHandlerold.tableExists("PedometerTable")) {

            ArrayList<PedoLogsEntity.PedoLogsDetail> arrayList = getAllPedo();
            for (int i = 0; i < arrayList.size(); i++) {
                MyLogger.println( "UpDateDbFromAntherDb>>>>>>>>>>>>checkDb>Exist or not2>>>>"+ arrayList.get(i).getTrackingProvider()+"===="+arrayList.get(i).getDuration());
                MyLogger.println( "UpDateDbFromAntherDb>>>>>>>>>>>>checkDb>Exist or not2>>>>"+pedo.insertPedoLog(arrayList.get(i),true));
            }


        } else {
            MyLogger.println("Table is not exist");
        }
    }

    public void saveDatainDB() {
        new SyncDatatoDb().execute();
    }

    /**
     * Returns an empty list when the table has no rows or the query fails. If an exception is
     * thrown partway through the loop, the rows mapped before it are still returned. The cursor is
     * closed in every case.
     */
    public ArrayList<PedoLogsEntity.PedoLogsDetail> getAllPedo() {

        Cursor c = null;
        ArrayList<PedoLogsEntity.PedoLogsDetail> getpedo = new ArrayList<>();
        try {
            String selectQuery = "SELECT * from " + "PedometerTable" + " ORDER BY " + "pedodate" + " DESC";
            MyLogger.println("get water added111 = " + selectQuery);
            SQLiteDatabase db = daoHandlerold.getDB();
            c = db.rawQuery(selectQuery, null);
            if (c != null) {
                c.moveToFirst();
                MyLogger.println("get water added222 = " + selectQuery);
                if (c.getCount() > 0) {
                    MyLogger.println("UpDateDbFromAntherDb>>>>>>>>>>>>checkDb>Exist ==" + c.getCount());
                    // Iterating getCount times and calling moveToNext after each row visits every
                    // row once, so three rows produce three detail objects.
                    for (int i = 0; i < c.getCount(); i++) {
                        PedoLogsEntity entity = new PedoLogsEntity();
                        // PedoLogsDetail is an inner class, so each row needs a fresh enclosing
                        // PedoLogsEntity instance to create it.
                        PedoLogsEntity.PedoLogsDetail pedoObject = entity.new PedoLogsDetail();
                        // columns of the old table are read by position
                        pedoObject.setId(c.getLong(0));
                        pedoObject.setStopTime((c.getLong(1)));
                        pedoObject.setSteps(c.getInt(3));
                        pedoObject.setDuration(c.getLong(4));
                        pedoObject.setCalories(c.getFloat(5));
                        pedoObject.setDistance((c.getFloat(6)));
                        pedoObject.setServerId(c.getLong(8));
                        pedoObject.setLocationJson(c.getString(9));
                        pedoObject.setStepDeetailJson(c.getString(10));
                        pedoObject.setStartTime((c.getLong(11)));
                        pedoObject.setStopTime((c.getLong(12)));
                        pedoObject.setTrackingType(c.getInt(13));
                        pedoObject.setTrackingProvider(c.getString(14));
                        getpedo.add(pedoObject);
                        c.moveToNext();
                    }
                    MyLogger.println("UpDateDbFromAntherDb>>>>>>>>>>>>checkDb>Exist ==");

                }
            }
        } catch (Exception e) {
            MyLogger.println("Errorr on fatching = " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (c != null)
                c.close();
        }
        return getpedo;
    }

    /**
     * A raw AsyncTask with no result handling. doInBackground runs the copy off the main thread
     * and returns null, and as an inner class it reaches the outer instance's handlers directly.
     */
    class SyncDatatoDb extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            saveRunDataToMainMevolifeDB();

            return null;
        }
    }

}
