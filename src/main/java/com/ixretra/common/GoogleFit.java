/*
 * Reads step, calorie and step-history data from the fitness history and sessions services and
 * passes it to a listener, shared preferences and a local step table. The listener constructor
 * builds and connects a GoogleApiClient. Once it is connected, a worker thread reads today's step
 * total and then the calorie total, and reports each one to the listener. Separately, a GetHistory
 * task reads daily step buckets from a fixed start point up to today's midnight and saves one
 * record per data set through saveAutoStepsDetail. The blocking reads share the client field, and
 * the cached totals are returned whenever it is null or not connected.
 */
package com.ixretra.common;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.data.Value;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.fitness.result.DataReadResult;
import com.google.android.gms.fitness.result.SessionReadResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.userlogin.UserDetailEntity;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoogleFit {
    /**
     * Last successful daily step total, returned unchanged when the client is null or
     * disconnected, so it reads 0 until a read succeeds.
     */
    long total = 0;
    /**
     * Last successful daily calorie total, kept and returned under the same rules as total.
     */
    float total_calories = 0;
    long totalsteps = 0;
    /**
     * Client used by every blocking read; each non-empty constructor builds it and calls connect.
     */
    GoogleApiClient mclient = null;
    Context mContext;
    FitSharedPrefreces fitPrefrences;
    AppSharedData sharedData;

    /**
     * Receives today's totals from the worker thread started in onConnected, steps first and
     * calories second, so callbacks arrive off the main thread.
     */
    public interface IGoogleStepsListner {
        void onStep(long steps);

        void onCalories(float calories);
    }

    IGoogleStepsListner stepListner;

    public GoogleFit() {
    }

    /**
     * Builds a client with the history and sessions APIs and the location and activity write
     * scopes, connects it, and disconnects it as soon as onConnected fires; no data is read and
     * connection failures are only logged.
     */
    public GoogleFit(Context context) {

        if (mclient == null) {


            mclient = new GoogleApiClient.Builder(context)
                    .addApi(Fitness.HISTORY_API)
                    .addApi(Fitness.SESSIONS_API)
                    .addScope(new Scope("https://www.googleapis.com/auth/fitness.location.write"))
                    .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle bundle) {

                            mclient.disconnect();

                        }

                        @Override
                        public void onConnectionSuspended(int i) {

                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                            String str = connectionResult.toString();
                            MyLogger.println("Connection failed for google = " + str);

                        }
                    })
                    .build();

        }
        mclient.connect();
    }

    /**
     * Unlike the one-argument constructor, keeps the context and creates the preference helpers
     * that the read methods and saveAutoStepsDetail write to.
     */
    public GoogleFit(Context context, IGoogleStepsListner listner) {
        mContext=context;
        fitPrefrences = new FitSharedPrefreces(context);

        sharedData = new AppSharedData(context);
        mclient = new GoogleApiClient.Builder(context)
                .addApi(Fitness.HISTORY_API)
                .addApi(Fitness.SESSIONS_API)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.location.write"))
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {

                        // Each read below calls await, which blocks for up to 10 seconds, so both
                        // reads run on a separate thread instead of the connection callback's
                        // thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                long steps = getGoogleSteps();
                                listner.onStep(steps);

                                float calories = getGoogleCalories();
                                listner.onCalories(calories);
                            }
                        }).start();
                    }

                    @Override
                    public void onConnectionSuspended(int i) {

                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        String str = connectionResult.toString();
                        MyLogger.println("Connection failed for google = " + str);

                    }
                })
                .build();

        // connect returns immediately; onConnected is called later, once the connection is made.
        mclient.connect();

        // Runs getHistoricalData on a background thread, independently of the onConnected
        // callback.
        new GetHistory().execute();
    }


    /**
     * Blocks up to 10 seconds for today's step total. On success it caches the value in total and
     * in sharedData, and an empty data set gives 0. On a failed status the previously cached value
     * is returned.
     */
    public long getGoogleSteps() {
        if (mclient == null || !mclient.isConnected()) {
            return total;
        }

        PendingResult<DailyTotalResult> result = Fitness.HistoryApi.readDailyTotal(mclient, DataType.TYPE_STEP_COUNT_DELTA);
        DailyTotalResult totalResult = result.await(10, TimeUnit.SECONDS);
        MyLogger.println("Google total step == " + totalResult.getStatus().isSuccess());
        if (totalResult.getStatus().isSuccess()) {
            DataSet totalSet = totalResult.getTotal();
            // Only the first data point of the total is read.
            total = totalSet.isEmpty()
                    ? 0
                    : totalSet.getDataPoints().get(0).getValue(Field.FIELD_STEPS).asInt();

            MyLogger.println("Google total step count is == " + total);

            sharedData.setGoogleFitCount(total);
        }


        return total;
    }

    /**
     * Same flow as getGoogleSteps but for calories expended, caching in total_calories and
     * sharedData. For example, a failed read after an earlier 1520.5 still returns 1520.5.
     */
    public Float getGoogleCalories() {
        if (mclient == null || !mclient.isConnected()) {
            return total_calories;
        }
        PendingResult<DailyTotalResult> result = Fitness.HistoryApi.readDailyTotal(mclient, DataType.TYPE_CALORIES_EXPENDED);
        DailyTotalResult totalResult = result.await(10, TimeUnit.SECONDS);
        MyLogger.println("Google total Calories == " + totalResult.getStatus().isSuccess());

        if (totalResult.getStatus().isSuccess()) {
            DataSet totalSet = totalResult.getTotal();
            total_calories = totalSet.isEmpty()
                    ? 0
                    : totalSet.getDataPoints().get(0).getValue(Field.FIELD_CALORIES).asFloat();

            MyLogger.println("Google total step count is == " + total_calories);
            sharedData.setGoogleFitCalories(total_calories);
        }
        return total_calories;
    }


    /**
     * Returns the step count for the calendar day containing startTime. The window runs from
     * 00:00:00 of that day to the same moment one day later and is read as one daily bucket,
     * waiting at most 1 second. The first data set of the first bucket goes to showDataSet;
     * without buckets, the first unbucketed data set is used, and 0 is returned when nothing is
     * found.
     */
    private long fetchStepsOnDate(long startTime) {
        Calendar cal = Calendar.getInstance();
        long endTime, startTimee = 1;

        cal.setTimeInMillis(startTime);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        startTimee = cal.getTimeInMillis();
        cal.add(Calendar.DATE, 1);
        endTime = cal.getTimeInMillis();


        DateFormat dateFormat = DateFormat.getDateInstance();

        DataReadRequest readRequest = new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(startTimee, endTime, TimeUnit.MILLISECONDS)
                .build();

        DataReadResult dataReadResult = Fitness.HistoryApi.readData(mclient, readRequest).await(1, TimeUnit.SECONDS);

        if (dataReadResult.getBuckets().size() > 0) {
            for (Bucket bucket : dataReadResult.getBuckets()) {
                List<DataSet> dataSets = bucket.getDataSets();
                for (DataSet dataSet : dataSets) {
                    return showDataSet(dataSet);
                }
            }
        } else if (dataReadResult.getDataSets().size() > 0) {
            for (DataSet dataSet : dataReadResult.getDataSets()) {
                return showDataSet(dataSet);
            }
        }
        return 0;
    }

    /**
     * Reads activity-segment sessions recorded by any app between the previous midnight and
     * today's midnight, and logs each session's data sets through dumpdata. The read is
     * asynchronous, so the method returns before the listeners run, and failures are ignored.
     */
    private void getSleep() {
        long endseep, startsleep;

        Calendar cal = Calendar.getInstance();
        MyLogger.println("google fit Start: ==date1=" + cal.get(Calendar.DAY_OF_MONTH) + "===" + cal.get(Calendar.MONTH) + "===" + cal.get(Calendar.YEAR));
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        endseep = cal.getTimeInMillis();
        cal.add(Calendar.DATE, -1);
        startsleep = cal.getTimeInMillis();


        SessionReadRequest request = new SessionReadRequest.Builder()
                .setTimeInterval(startsleep, endseep, TimeUnit.MILLISECONDS)
                .read(DataType.TYPE_ACTIVITY_SEGMENT).readSessionsFromAllApps()
                .build();

        // Uses the Task-based sessions client instead of mclient, so it depends on mContext, which
        // only the listener constructor sets.
        Task<SessionReadResponse> response = Fitness.getSessionsClient(mContext, GoogleSignIn.getLastSignedInAccount(mContext))
                .readSession(request);

        response.addOnSuccessListener(new OnSuccessListener<SessionReadResponse>() {
            @Override
            public void onSuccess(SessionReadResponse sessionReadResponse) {

                MyLogger.println("google fit Start:History Range sessionReadResponse1: " + sessionReadResponse.toString());
                for (Session session : sessionReadResponse.getSessions()) {
                    List<DataSet> dataSets = sessionReadResponse.getDataSet(session);
                    MyLogger.println("google fit Start:History Range sessionReadResponse:2 ");

                    for (DataSet dataSet : dataSets) {
                        MyLogger.println("google fit Start:History Range sessionReadResponse3: ");
                        dumpdata(dataSet);
                    }
                }


            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });


    }

    /**
     * Waits up to one minute for today's heart-rate total and logs the BPM of its first data
     * point; returns at once when the client is not connected.
     */
    private void getHeartRate() {
        if (mclient == null || !mclient.isConnected()) {
            return;
        }
        PendingResult<DailyTotalResult> result = Fitness.HistoryApi.readDailyTotal(mclient, DataType.TYPE_HEART_RATE_BPM);
        DailyTotalResult totalResult = result.await(1, TimeUnit.MINUTES);
        MyLogger.println("google fit Start: ===Heart == " + totalResult.getStatus().isSuccess());

        if (totalResult.getStatus().isSuccess()) {
            DataSet totalSet = totalResult.getTotal();
            DataPoint lastDataPoint = totalSet.getDataPoints().get(0);
            MyLogger.println("google fit Start: ===Heart == " + lastDataPoint.getValue(Field.FIELD_BPM));
        }


    }

    /**
     * Reads daily step buckets from the fixed start point to today's midnight, waiting up to one
     * minute. Each data set goes to showDataSetHist, which saves one record per non-empty data
     * set. When there are no buckets, the unbucketed data sets are used instead.
     */
    private void getHistoricalData() {
        long endTime, startTime;

        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        // Milliseconds are cleared as well, so endTime lands exactly on midnight.
        cal.set(Calendar.MILLISECOND, 0);
        endTime = cal.getTimeInMillis();
        cal.add(Calendar.DAY_OF_YEAR, -5);
        // History is read from a fixed start point
        startTime = Long.parseLong("1568313000000");

        java.text.DateFormat dateFormat = DateFormat.getDateInstance();
        MyLogger.println("google fit Start:History Range Start: " + dateFormat.format(startTime));
        MyLogger.println("google fit Start:History Range End: " + dateFormat.format(endTime));


        DataReadRequest readRequest = new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.TYPE_STEP_COUNT_DELTA)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();


        DataReadResult dataReadResult = Fitness.HistoryApi.readData(mclient, readRequest).await(1, TimeUnit.MINUTES);

        if (dataReadResult.getBuckets().size() > 0) {
            MyLogger.println("google fit Start:History Number of buckets: " + dataReadResult.getBuckets().size());
            for (Bucket bucket : dataReadResult.getBuckets()) {

                List<DataSet> dataSets = bucket.getDataSets();
                for (DataSet dataSet : dataSets) {

                    showDataSetHist(dataSet);
                }
            }
        } else if (dataReadResult.getDataSets().size() > 0) {
            MyLogger.println("google fit Start:History Number of returned DataSets: " + dataReadResult.getDataSets().size());
            for (DataSet dataSet : dataReadResult.getDataSets()) {
                showDataSetHist(dataSet);
            }


        }
    }

    /**
     * Saves the step value of the first data point only when its type's first field is named
     * steps; otherwise 0 is saved. That point's end time is passed to saveAutoStepsDetail to pick
     * the record's date. An empty data set saves nothing.
     */
    private void showDataSetHist(DataSet dataSet) {
        long total = 0;
        float totalcalory = 0;

        java.text.DateFormat dateFormat = DateFormat.getDateInstance();
        java.text.DateFormat timeFormat = DateFormat.getTimeInstance();
        if (dataSet.getDataPoints().size() > 0) {

            if (dataSet.getDataPoints().get(0).getDataType().getFields().size() > 0 && (dataSet.getDataPoints().get(0).getDataType().getFields().get(0).getName()).equalsIgnoreCase("steps")) {

                if (!dataSet.isEmpty()) {
                    total = dataSet.getDataPoints().get(0).getValue(Field.FIELD_STEPS).asInt();

                }
            }

            long endTime = dataSet.getDataPoints().get(0).getEndTime(TimeUnit.MILLISECONDS);
            MyLogger.println("google fit Start:History\tType:123455>>>>>>> " + total + "=====" + totalcalory + "=====" + endTime);
            saveAutoStepsDetail(total, endTime);

        }
    }


    /**
     * Scans every field named steps in every data point and parses the value's text as a long. The
     * last value that parses is kept, and each one is also written to sharedData. A value that
     * fails to parse is skipped, leaving total at its previous value or 0.
     */
    private long showDataSet(DataSet dataSet){
        long total = 0;
        java.text.DateFormat dateFormat = DateFormat.getDateInstance();
        java.text.DateFormat timeFormat = DateFormat.getTimeInstance();
        // loop over the data points
        for (DataPoint dp : dataSet.getDataPoints()) {
            MyLogger.println("Value are =="+dp);
            for (Field field : dp.getDataType().getFields()) {
                if (field.getName().equalsIgnoreCase("steps")){
                    Value value=dp.getValue(field);
                    try {
                        long val= Long.parseLong(value.toString());
                        sharedData.setGoogleFitCount(val);
                        total=val;
                    }catch (Exception e){

                    }
                    MyLogger.println("Value are12321 =="+dp.getValue(field));
                }
            }
        }
        return total;
    }

    /**
     * Logs the type, start, end and every field value of each data point; nothing is stored.
     */
    private void dumpdata(DataSet dataSet) {
        java.text.DateFormat dateFormat = DateFormat.getDateInstance();
        java.text.DateFormat timeFormat = DateFormat.getTimeInstance();


        for (DataPoint dp : dataSet.getDataPoints()) {
            MyLogger.println("google fit Start:History Data point:");
            MyLogger.println("google fit Start:History\tType: " + dp.getDataType().getName());
            MyLogger.println("google fit Start:History\tStart: " + dateFormat.format(dp.getStartTime(TimeUnit.MILLISECONDS)) + " " + timeFormat.format(dp.getStartTime(TimeUnit.MILLISECONDS)));
            MyLogger.println("google fit Start:History\tEnd: " + dateFormat.format(dp.getEndTime(TimeUnit.MILLISECONDS)) + " " + timeFormat.format(dp.getEndTime(TimeUnit.MILLISECONDS)));
            for (Field field : dp.getDataType().getFields()) {
                MyLogger.println("google fit Start:History\tField: " + field.getName() + " Value: " + dp.getValue(field));
            }

        }

    }

    /**
     * Builds a record for the date derived from time and the current user's email, then updates
     * the matching row or inserts a new one in the local table.
     */
    public void saveAutoStepsDetail(long total_steps, long time) {

        GoogleFit_Api googleFitApi = new GoogleFit_Api(mContext);
        GoogleFitEntity.GoogleEntity entity = (new GoogleFitEntity()).new GoogleEntity();
        entity.setDate(Utils.getTodayInitialDate(time) + "");
        entity.setEmail(UserDetailEntity.getInstance(mContext).getEmail());
        // The date is stored as a string and parsed back here. A nonzero result is used as the
        // existing row's id for an update, and zero leads to an insert.
        long count = googleFitApi.isAutoStepsExist(Long.parseLong(entity.getDate()));
        MyLogger.println("StepService fragment saveAutoStepsDetail =for history data=" + count + "===" + Utils.getTodayInitialDate(System.currentTimeMillis()));
        if (count != 0) {
            entity.setGoogleStepsNumber((int) total_steps);
            entity.setCalories(caloriesBurnt((int) total_steps));
            // Distance is half the step count with integer division, so 1001 steps gives 500.
            entity.setDistance((total_steps * 50) / 100);
            entity.setId(count);

            googleFitApi.updateAutoStepsDetail(entity, true, "StepService");
        } else {
            entity.setGoogleStepsNumber((int) total_steps);
            entity.setCalories(caloriesBurnt((int) total_steps));
            entity.setDistance((total_steps * 50) / 100);

            // The true flag is passed as shouldSetSyncSatus, as it is for the update above.
            googleFitApi.insertAutoSteps(entity, true);
        }

    }


    /**
     * One calorie per 20 steps, rounded down: 1000 steps gives 50 and 19 steps gives 0.
     */
    private int caloriesBurnt(int totalSteps) {
        int calory = 0;
        calory = totalSteps / 20;
        return calory;
    }


    /**
     * Runs getHistoricalData off the main thread; the result is null and onPostExecute only logs.
     */
    private class GetHistory extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object[] objects) {

            getHistoricalData();

            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            super.onPostExecute(object);

            MyLogger.println("checkrefreshdata>>>>>>2onpostexecte");

        }
    }


}
