/*
 * Copies pedometer log rows exposed by another app's content provider into the local database.
 * saveDatainDB starts an AsyncTask whose background step calls saveRunDataToMainMevolifeDB. That
 * method reads every provider row through getLocalData and inserts each one with PedometerDaoImpl.
 * The context given to the constructor serves both the provider query and the DAO.
 */
package com.altedor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.example.runmain.models.PedoLogsEntity;
import com.example.runmain.utils.MyLogger;
import com.example.runmain.utils.PedometerDaoImpl;

import java.util.ArrayList;

public class GetDbFromRun {

    PedometerDaoImpl pedo;
    Context context;
    public static final Uri CONTENT_URI= Uri.parse("content://mevodashibas.provider_table/PedometerTable");

    public GetDbFromRun(Context context) {
        this.context = context;
        pedo= new PedometerDaoImpl(context);
    }

    /**
     * Reads columns by position, so the mapping depends on the provider's column order. Returns an
     * empty list when the query gives no cursor or no rows.
     */
    private ArrayList<PedoLogsEntity.PedoLogsDetail> getLocalData() {


        ArrayList<PedoLogsEntity.PedoLogsDetail> pedoList=new ArrayList<>();
        Cursor cursor;

        // Null projection, selection and sort order request all columns of all rows.
        cursor=context.getContentResolver().query(CONTENT_URI,null,null,null,null);

        if (cursor!=null){

            System.out.println("database>>>>access from another>1>"+cursor.getCount());

            // Moves the cursor from before the first row to row 0. Each loop pass then reads one
            // row and advances, for exactly getCount rows.
            cursor.moveToFirst();
            if (cursor.getCount()>0){

                if (cursor.getCount()>0){

                    MyLogger.println("UpDateDbFromAntherDb>>>>>>>>>>>>checkDb>Exist =="+cursor.getCount());

                    for (int i=0;i<cursor.getCount();i++){

                        PedoLogsEntity.PedoLogsDetail pedometer=new PedoLogsEntity().new PedoLogsDetail();

                        pedometer.setId(cursor.getLong(0));
                        pedometer.setStopTime(cursor.getLong(1));
                        pedometer.setSteps(cursor.getInt(3));
                        pedometer.setDuration(cursor.getLong(4));
                        pedometer.setCalories(cursor.getFloat(5));
                        pedometer.setDistance(cursor.getFloat(6));
                        pedometer.setServerId(cursor.getLong(8));
                        pedometer.setLocationJson(cursor.getString(9));
                        pedometer.setStepDeetailJson(cursor.getString(10));
                        pedometer.setStartTime(cursor.getLong(11));
                        pedometer.setStopTime(cursor.getLong(12));
                        pedometer.setTrackingType(cursor.getInt(13));
                        pedometer.setTrackingProvider(cursor.getString(14));

                        pedoList.add(pedometer);
                        cursor.moveToNext();
                    }

                    MyLogger.println("UpDateDbFromAntherDb>>>>>>>>>>>>checkDb>Exist ==");

                }

            }

            cursor.close();

        }



        return pedoList;


    }

    /**
     * Does the provider read and every insert on the calling thread; saveDatainDB is the entry
     * point that runs it in the background.
     */
    public void saveRunDataToMainMevolifeDB(){
        MyLogger.println("save data from another App 3 "  );


        ArrayList<PedoLogsEntity.PedoLogsDetail> pedoList = getLocalData();
        // Holds only the last insert result, which is reported in the final log line. It stays 0
        // when there are no rows.
        long insert=0;

        for (int i=0;i<pedoList.size();i++){


            PedoLogsEntity.PedoLogsDetail pedometer = pedoList.get(i);
            insert =pedo.insertPedoLog(pedometer,true) ;

        }



        MyLogger.println("save data from another App 4 "+pedoList.size()+"====="+pedo.getAllPedo().size()+"==="+insert );


    }



    public void saveDatainDB() {
        MyLogger.println("save data from another App 2 " );
        // Creates a new task on each call, since an AsyncTask instance can be executed only once.
        new SyncDatatoDb().execute();
    }




    class SyncDatatoDb extends AsyncTask {


        @Override
        protected Object doInBackground(Object[] objects) {

            saveRunDataToMainMevolifeDB();


            return null;
        }
    }


}
