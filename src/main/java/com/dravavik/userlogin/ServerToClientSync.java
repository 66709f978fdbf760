/*
 * Applies data pulled from the server to the app's local database, one module at a time.
 * startSyncing takes a numeric module code and the raw JSON response and hands the string to one
 * of four handlers. Each handler reads an object with value, deleteId, syncedTime and an optional
 * moduleCounter, and maps each value entry onto an entity with the shared Gson instance. It writes
 * the entities through a DAO built from the stored Context, then records syncedTime in
 * AppSharedData; the wristband and sleep handlers also record the counter.
 */
package com.dravavik.userlogin;

import android.content.Context;

import com.google.gson.Gson;
import com.dravavik.bledemo.bp.AppHalfHourBpData;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.dao.BandBPEntity;
import com.dravavik.dao.BandBPServerDaoImpl;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandHearIwowntDaoImpl;
import com.dravavik.dao.BandHeartDaoImpl;
import com.dravavik.dao.BandSleepDaoImpl;
import com.dravavik.dao.BandSleepEntity;
import com.dravavik.dao.BandSyncDataEntity;
import com.dravavik.dao.BandSyncHeartDataEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerToClientSync {
    Context mContext;
    /**
     * Receives the per-module sync time, and for some modules the counter, once a response has
     * been applied.
     */
    AppSharedData sharedData;
    SettingSharedData settingSharedData;

    /**
     * One Gson instance is reused by every handler to map each value entry onto its entity class.
     */
    Gson gson;

    /**
     * Builds the shared helpers from the given Context; each handler also creates its own DAO from
     * the stored context on every call.
     */
    public ServerToClientSync(Context context) {
        mContext = context;

        gson = new Gson();
        sharedData = new AppSharedData(context);
        settingSharedData = new SettingSharedData(context);

    }

    /**
     * Codes 25, 26, 9 and 14 select the heart rate, blood pressure, sleep and wristband handlers.
     * Any other code matches no case, so the response is ignored.
     */
    public void startSyncing(int syncType, String res) {
        switch (syncType) {
            case 25:
                syncHeartRate(res);
                break;
            case 26:
                syncBPdata(res);
                break;
            case 9:
                syncBandSleep(res);
                break;
            case 14:
                syncWristBand(res);
                break;
        }

    }

    /**
     * A null or empty response does nothing. Rows are written one at a time as they are parsed, so
     * if a JSONException stops the loop part way, earlier rows stay saved while the heart sync
     * time is not advanced.
     */
    private void syncHeartRate(String response) {

        if (response != null && response.length() > 0) {
            System.out.println("Inside sync syncJuice 1111 syncBandSleep==" + response);

            // the backup reads heart rows from the per-hour table (AppSyncer's module 25), so they come back there
            BandHearIwowntDaoImpl dao = new BandHearIwowntDaoImpl(mContext);
            try {
                JSONObject responseBody = new JSONObject(response);

                // getJSONArray and getLong throw JSONException when their key is missing, which
                // skips every insert and the sync-time update; moduleCounter uses optLong and
                // reads as 0 when absent.
                JSONArray valueArray = responseBody.getJSONArray("value");
                JSONArray deleteIdArray = responseBody.getJSONArray("deleteId");

                long syncedTime = responseBody.getLong("syncedTime");
                long counter = responseBody.optLong("moduleCounter");

                if (deleteIdArray != null) {
                    for (int i = 0; i < deleteIdArray.length(); i++) {
                        long deleteId = deleteIdArray.getLong(i);
                    }
                }

                System.out.println("Inside sync syncBandSleep 1111 syncJuice==11111111 1");

                ArrayList<BandSyncHeartDataEntity> dataTobeInserted = new ArrayList<>();

                // An empty value array skips all inserts but still falls through to advance the
                // sync time.
                if (valueArray != null && valueArray.length() > 0) {
                    System.out.println("Inside sync syncJuice 1111 syncJuice==11111111 2");

                    for (int i = 0; i < valueArray.length(); i++) {
                        String details = valueArray.getString(i);
                        MyLogger.println("Inside sync syncJuice 1111 syncJuice==11111111 3" + details);
                        // A malformed entry makes Gson throw its runtime JsonSyntaxException,
                        // which the JSONException catch below does not handle, so it propagates
                        // out of this method and out of startSyncing.
                        BandSyncHeartDataEntity bandHeartRateEntity = gson.fromJson(details, BandSyncHeartDataEntity.class);

                        MyLogger.println("Inside sync syncJuice 1111 syncJuice==11111111 4" + bandHeartRateEntity);
                        dataTobeInserted.add(bandHeartRateEntity);
                        dao.insertHeartData(bandHeartRateEntity, false, "serverToSync");

                    }

                }


                // Heart rate stores only the sync time, while the wristband and sleep handlers
                // also store the counter.
                sharedData.setSyncTimeHeartRate(syncedTime);

            } catch (JSONException je) {
                MyLogger.println("Error on inserting data in syncJuice==" + je.getMessage());

            }

        }

    }
    /**
     * Each entry is parsed twice from the same JSON text: as AppHalfHourBpData for storage and as
     * BandBPEntity to read the string pressure fields. The same object is then written to both the
     * BP table and the heart-rate table.
     */
    private void syncBPdata(String response) {

        if (response != null && response.length() > 0) {
            System.out.println("Inside sync syncJuice 1111 syncBPdata==" + response);

            BandBPServerDaoImpl dao = new BandBPServerDaoImpl(mContext);
            BandHeartDaoImpl daoHeartRate = new BandHeartDaoImpl(mContext);
            try {
                JSONObject responseBody = new JSONObject(response);

                JSONArray valueArray = responseBody.getJSONArray("value");
                JSONArray deleteIdArray = responseBody.getJSONArray("deleteId");

                long syncedTime = responseBody.getLong("syncedTime");
                long counter = responseBody.optLong("moduleCounter");

                if (deleteIdArray != null) {
                    for (int i = 0; i < deleteIdArray.length(); i++) {
                        long deleteId = deleteIdArray.getLong(i);
                    }
                }

                System.out.println("Inside sync syncBandSleep 1111 syncJuice==11111111 1");

                ArrayList<AppHalfHourBpData> dataTobeInserted = new ArrayList<>();

                if (valueArray != null && valueArray.length() > 0) {
                    System.out.println("Inside sync syncJuice 1111 syncJuice==11111111 2");

                    for (int i = 0; i < valueArray.length(); i++) {
                        String details = valueArray.getString(i);
                        MyLogger.println("Inside sync syncJuice 1111 syncJuice==11111111 3" + details);
                        AppHalfHourBpData appHalfHourBpData = gson.fromJson(details, AppHalfHourBpData.class);
                        BandBPEntity backedUp = gson.fromJson(details, BandBPEntity.class); // the shape AppSyncer's module 26 sends
                        // The parsed strings overwrite whatever Gson put in highValue and
                        // lowValue; for bphigh "120" and bplow "80" the stored values are 120 and
                        // 80. A null or non-numeric string throws NumberFormatException, which the
                        // JSONException catch does not cover.
                        appHalfHourBpData.highValue = Integer.parseInt(backedUp.getBphigh());
                        appHalfHourBpData.lowValue = Integer.parseInt(backedUp.getBplow());

                        MyLogger.println("Inside sync syncJuice 1111 syncJuice==11111111 4" + appHalfHourBpData);
                        dataTobeInserted.add(appHalfHourBpData);
                        dao.insertBpData(appHalfHourBpData, false, "serverToSync");
                        daoHeartRate.insertBpData(appHalfHourBpData, false, "serverToSync");

                    }

                }


                // Reached only after every entry was inserted; any exception above leaves the
                // previous BP sync time in place.
                sharedData.setSyncTimeBPData(syncedTime);

            } catch (JSONException je) {
                MyLogger.println("Error on inserting data in syncJuice==" + je.getMessage());

            }
        }
    }

    /**
     * Unlike the other handlers, entries are collected first and written in one insertBandEntity
     * call. A failure while parsing any entry therefore means no entry of the batch is inserted.
     */
    private void syncWristBand(String response) {

        if (response != null && response.length() > 0) {
            MyLogger.println("Inside sync water syncWristBand 1111" + response);

            BandDaoImpl dao = new BandDaoImpl(mContext);
            // This path catches every Exception and logs it. A malformed record is dropped,
            // and the sync time and counter are left unchanged.
            try {
                JSONObject responseBody = new JSONObject(response);

                JSONArray valueArray = responseBody.getJSONArray("value");
                JSONArray deleteIdArray = responseBody.getJSONArray("deleteId");

                long syncedTime = responseBody.getLong("syncedTime");
                // optLong gives 0 when moduleCounter is absent, and that 0 is then stored as the
                // wristband counter.
                long counter = responseBody.optLong("moduleCounter");

                ArrayList<BandSyncDataEntity> dataTobeInserted = new ArrayList<>();

                // With an empty value array no insert call is made, yet the sync time and counter
                // are still saved.
                if (valueArray != null && valueArray.length() > 0) {

                    for (int i = 0; i < valueArray.length(); i++) {
                        String details = valueArray.getString(i);
                        BandSyncDataEntity bandEntity = gson.fromJson(details, BandSyncDataEntity.class);
                        dataTobeInserted.add(bandEntity);
                        MyLogger.println("Server Response is syncWristBand === " + bandEntity.toString());
                    }
                    dao.insertBandEntity(dataTobeInserted, false);
                }

                // Both values are saved only when parsing and the batch insert finished without
                // throwing.
                sharedData.setSyncTimeWristBand(syncedTime);
                sharedData.setCounterWristBand(counter);

            } catch (Exception je) {
                MyLogger.println("Error on inserting data in syncWristBand==" + je.getMessage());
            }
        }
    }

    /**
     * Follows the heart-rate path, inserting each sleep row as it is parsed, with the same
     * JSONException handling and the same partial-insert behaviour on failure.
     */
    private void syncBandSleep(String response) {
        if (response != null && response.length() > 0) {
            System.out.println("Inside sync syncJuice 1111 syncBandSleep==" + response);

            BandSleepDaoImpl dao = new BandSleepDaoImpl(mContext);
            try {
                JSONObject responseBody = new JSONObject(response);

                JSONArray valueArray = responseBody.getJSONArray("value");
                JSONArray deleteIdArray = responseBody.getJSONArray("deleteId");

                long syncedTime = responseBody.getLong("syncedTime");
                long counter = responseBody.optLong("moduleCounter");

                if (deleteIdArray != null) {
                    for (int i = 0; i < deleteIdArray.length(); i++) {
                        long deleteId = deleteIdArray.getLong(i);
                    }
                }

                System.out.println("Inside sync syncBandSleep 1111 syncJuice==11111111 1");

                ArrayList<BandSleepEntity> dataTobeInserted = new ArrayList<>();

                if (valueArray != null && valueArray.length() > 0) {
                    System.out.println("Inside sync syncJuice 1111 syncJuice==11111111 2");

                    for (int i = 0; i < valueArray.length(); i++) {
                        String details = valueArray.getString(i);
                        MyLogger.println("Inside sync syncJuice 1111 syncJuice==11111111 3" + details);
                        BandSleepEntity bandSleepEntity = gson.fromJson(details, BandSleepEntity.class);

                        MyLogger.println("Inside sync syncJuice 1111 syncJuice==11111111 4" + bandSleepEntity);
                        dataTobeInserted.add(bandSleepEntity);
                        dao.insertSleepData(bandSleepEntity, false, "serverToSync");

                    }

                }


                sharedData.setSyncTimeBandSleep(syncedTime);
                // A missing moduleCounter is stored here as 0.
                sharedData.setCounterBandSleep(counter);

            } catch (JSONException je) {
                MyLogger.println("Error on inserting data in syncJuice==" + je.getMessage());

            }

        }
    }

    /**
     * Mirrors the value, deleteId and syncedTime keys that the handlers read by hand from the
     * JSONObject, keeping value entries as raw JSON strings; it has no moduleCounter field. As a
     * non-static inner class, each instance belongs to a ServerToClientSync.
     */
    class SyncEntity {

        private ArrayList<String> value;
        private ArrayList<Long> deleteId;
        private long syncedTime;

        public ArrayList<String> getValue() {
            return value;
        }

        public void setValue(ArrayList<String> value) {
            this.value = value;
        }

        public ArrayList<Long> getDeleteId() {
            return deleteId;
        }

        public void setDeleteId(ArrayList<Long> deleteId) {
            this.deleteId = deleteId;
        }

        public long getSyncedTime() {
            return syncedTime;
        }

        public void setSyncedTime(long syncedTime) {
            this.syncedTime = syncedTime;
        }

    }


}
