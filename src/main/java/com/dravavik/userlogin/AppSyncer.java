/*
 * Runs a fixed nine-step sync chain between the local databases and a remote server, one request
 * at a time. priorityFetch advances a shared step counter: steps 1 to 4 request server records for
 * wristband steps, sleep, heart rate and blood pressure, and steps 5 to 9 upload each module's
 * pending entries from the local sync queue. A server reply of either kind, or an upload that is
 * skipped or fails while being built, calls priorityFetch again, so each step starts after the
 * previous one ends. The chain stops once the counter passes 9. Upload replies carry pairs of
 * local and server ids. These delete the queued entries and store the server ids through the same
 * data-access objects that syncModule created while building the upload.
 */
package com.dravavik.userlogin;

import android.content.Context;

import com.ixretra.common.GoogleFit_Api;
import com.dravavik.autosteps.AutoStepsImpl;
import com.example.runmain.utils.PedometerDaoImpl;
import com.google.gson.Gson;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.LoadingScreen;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.AppSyncEntity;
import com.dravavik.dao.AppSyncImpl;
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

/**
 * fetchCount is never reset to zero. After a run finishes, the reply to step 9 leaves it at 10, so
 * a second fetchAllDataFromServer on the same instance raises it to 11 and does nothing.
 */
public class AppSyncer implements IResponseUpdater {
    Context mContext;
    /**
     * Created with this object as its listener, so each reply comes back through
     * onServerResponseSuccess or onServerResponseError below.
     */
    VolleyClient client;
    /**
     * Local ids of the entries put into an upload request. It is filled while each request is
     * built and cleared only when module 14 is built.
     */
    ArrayList<Long> localIdList = new ArrayList<Long>();
    AppSyncImpl syncDB;
    /**
     * The data-access fields below are created in syncModule just before a module's upload is
     * built. getDataInJson and removeAllSyncedData read them later, so a module's reply has to
     * arrive after its syncModule call on this same instance.
     */
    BandDaoImpl bandDB;
    BandSleepDaoImpl sleepDB;
    GoogleFit_Api autoStepsDB;
    AutoStepsImpl phoneStepsDB;
    /**
     * Picks Google Fit or the phone step store for module 23. It is set in syncModule and read
     * again when the reply for module 23 is handled.
     */
    boolean googleSteps;
    PedometerDaoImpl pedoDB;
    BandHearIwowntDaoImpl bandHeartDaoiwown;
    BandHeartDaoImpl bandHeartDao;
    BandBPServerDaoImpl bandBpDao;
    Gson gson;
    AppSharedData sharedData;
    SettingSharedData settingSharedData;
    /**
     * Step counter for priorityFetch: 0 before the first step, 1 to 4 for fetches, 5 to 9 for
     * uploads; any value above 9 ends the chain.
     */
    int fetchCount = 0;
    /**
     * Read only by the log lines of steps 1 and 2, so it has to be set through
     * fetchAllDataFromServer before those steps run.
     */
    SyncModuleCounter syncCounter;

    public AppSyncer(Context context) {
        this.mContext = context;
        client = new VolleyClient(context, this);
        syncDB = new AppSyncImpl(context);
        gson = new Gson();
        sharedData = new AppSharedData(context);
        settingSharedData = new SettingSharedData(context);
    }

    /**
     * Posts a module's upload body to the client-to-server endpoint. The tag is ClientServer_ plus
     * the module number, for example ClientServer_14, and onServerResponseSuccess matches it to
     * send the reply to removeAllSyncedData.
     */
    private void makeServerRequest(String requestParam, int moduleName) {
        MyLogger.println("Sync Orvana Data Request Param = " + moduleName + "==" + requestParam);
        client.makeRequest("https://srv.orvana.example/api/v3.0/syncClientToServer", requestParam, "ClientServer_" + moduleName, false, VolleyClient.PromptTypes.None, AppConstants.LABEL_NONE);
    }

    public void pushAllDataToServer() {

    }


    /**
     * Builds and sends one module's upload, or moves the chain on when there is nothing to send or
     * building fails. The request is a JSON object whose sync array holds each queued
     * AppSyncEntity serialized by Gson, after its value is replaced with the record's JSON from
     * getDataInJson. A module number other than 14, 9, 23, 25 or 26 matches no case, so it neither
     * sends a request nor advances the chain.
     */
    public void syncModule(int moduleName) {
        System.out.println("Sync Module == 11====" + moduleName);
        switch (moduleName) {

            case 14: // wristband steps
                // An already synced module calls goForNext instead of sending, so the chain still
                // advances by one step.
                boolean isSync = syncDB.isSynced(moduleName);

                MyLogger.println("is synced  SYNC_MODULE_WRIST=  " + isSync);

                try {
                    if (!isSync) {
                        ArrayList<AppSyncEntity> list = syncDB.getAllDataToSync(moduleName);
                        // Assigned before the loop because getDataInJson reads bandDB for each
                        // entry, and removeAllSyncedData reads it again when the reply arrives.
                        bandDB = new BandDaoImpl(mContext);

                        JSONArray dataArray = new JSONArray();

                        // Clearing the list here means module 14's request starts with only its
                        // own ids.
                        if (localIdList != null) {
                            localIdList.clear();
                        }
                        for (AppSyncEntity syncData : list) {
                            localIdList.add(syncData.getLocalId());
                            // Puts the stored record, as JSON, into the entity's value before Gson
                            // serializes the whole entity, so each array element carries both the
                            // queue fields and the record.
                            syncData.setValue(getDataInJson(syncData));
                            String json = gson.toJson(syncData);
                            MyLogger.println("Syncing Values are = " + json);
                            // The Gson output is parsed back into a JSONObject so it nests in the
                            // array as an object, not as a quoted string.
                            dataArray.put(new JSONObject(json));
                        }
                        JSONObject dataObj = new JSONObject();
                        dataObj.put("sync", dataArray);
                        // No goForNext here, because the chain advances when VolleyClient reports
                        // this request's success or error. An empty queue list still sends an
                        // empty sync array.
                        makeServerRequest(dataObj.toString(), moduleName);
                        MyLogger.println("wrist Easy array = " + dataArray);
                    } else {
                        goForNext(moduleName);
                    }

                } catch (Exception e) {
                    // Any failure while building skips this module and starts the next step. One
                    // example is a null wristband record, which makes the log line in
                    // getDataInJson throw.
                    goForNext(moduleName);
                    MyLogger.println("Syncer error = wrist=" + e.getMessage());
                }
                break;
            case 9: // wristband sleep
                boolean isSleepSyncd = syncDB.isSynced(moduleName);

                MyLogger.println("is synced SYNC_MODULE_WRIST_SLEEP=  " + isSleepSyncd);

                try {
                    if (!isSleepSyncd) {
                        ArrayList<AppSyncEntity> list = syncDB.getAllDataToSync(moduleName);
                        // Needed by getDataInJson for entries that are not deletes, and by
                        // removeAllSyncedData when the reply arrives.
                        sleepDB = new BandSleepDaoImpl(mContext);

                        JSONArray dataArray = new JSONArray();
                        for (AppSyncEntity syncData : list) {
                            localIdList.add(syncData.getLocalId());
                            System.out.println("SYNC_MODULE_WRIST_SLEEP Syncing Values are = inside " + syncData.toString());
                            syncData.setValue(getDataInJson(syncData));
                            String json = gson.toJson(syncData);
                            MyLogger.println("SYNC_MODULE_WRIST_SLEEP Syncing Values are = " + json);
                            dataArray.put(new JSONObject(json));
                            MyLogger.println("SYNC_MODULE_WRIST_SLEEP  array = 222");
                        }
                        MyLogger.println("SYNC_MODULE_WRIST_SLEEP  array = 1111");
                        JSONObject dataObj = new JSONObject();
                        dataObj.put("sync", dataArray);
                        makeServerRequest(dataObj.toString(), moduleName);
                        System.out.println("SYNC_MODULE_WRIST_SLEEP  array = " + dataArray.toString());
                    } else {
                        goForNext(moduleName);
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught for this module. Any other exception leaves
                    // syncModule without calling goForNext, and the chain does not move on.
                    goForNext(moduleName);
                    MyLogger.println("Syncer error SYNC_MODULE_WRIST_SLEEP = " + e.getMessage());
                }
                break;
            case 23: // auto steps

                boolean isautoStepsSync = syncDB.isSynced(moduleName);

                MyLogger.println("is synced SYNC_MODULE_AUTOSTEPS=  " + isautoStepsSync);

                try {
                    if (!isautoStepsSync) {
                        ArrayList<AppSyncEntity> list = syncDB.getAllDataToSync(moduleName);
                        // Both step stores are created because googleSteps, read just below, picks
                        // one of them in getDataInJson and again in removeAllSyncedData.
                        autoStepsDB = new GoogleFit_Api(mContext);
                        phoneStepsDB = new AutoStepsImpl(mContext);
                        // Google Fit's steps after a Google login, the phone's step counter's otherwise, as ModuleAnalyzer reads them.
                        googleSteps = new FitSharedPrefreces(mContext).getGoogle_login();

                        JSONArray dataArray = new JSONArray();
                        for (AppSyncEntity syncData : list) {
                            localIdList.add(syncData.getLocalId());
                            System.out.println("SYNC_MODULE_WRIST_SLEEP Syncing Values are = inside " + syncData.toString());
                            syncData.setValue(getDataInJson(syncData));
                            String json = gson.toJson(syncData);
                            MyLogger.println("SYNC_MODULE_WRIST_SLEEP Syncing Values are = " + json);
                            dataArray.put(new JSONObject(json));
                            MyLogger.println("SYNC_MODULE_WRIST_SLEEP  array = 222");
                        }
                        MyLogger.println("SYNC_MODULE_WRIST_SLEEP  array = 1111");
                        JSONObject dataObj = new JSONObject();
                        dataObj.put("sync", dataArray);
                        makeServerRequest(dataObj.toString(), moduleName);
                        System.out.println("SYNC_MODULE_WRIST_SLEEP  array = " + dataArray.toString());
                    } else {
                        goForNext(moduleName);
                    }
                } catch (JSONException e) {
                    goForNext(moduleName);
                    MyLogger.println("Syncer error SYNC_MODULE_WRIST_SLEEP = " + e.getMessage());
                }
                break;
            case 25: // heart rate

                boolean isheartSync = syncDB.isSynced(moduleName);

                MyLogger.println("is synced SYNC_MODULE_Pedometer=  " + isheartSync);

                try {
                    if (!isheartSync) {
                        ArrayList<AppSyncEntity> list = syncDB.getAllDataToSync(moduleName);
                        // Both heart DAOs are created, but for this module getDataInJson and
                        // removeAllSyncedData use only the Iwownt one.
                        bandHeartDao = new BandHeartDaoImpl(mContext);
                        bandHeartDaoiwown = new BandHearIwowntDaoImpl(mContext);

                        JSONArray dataArray = new JSONArray();
                        for (AppSyncEntity syncData : list) {
                            localIdList.add(syncData.getLocalId());
                            MyLogger.println("heart Syncing Values are = inside " + syncData.toString());
                            syncData.setValue(getDataInJson(syncData));
                            String json = gson.toJson(syncData);
                            MyLogger.println("pedo Syncing Values are = " + json);
                            dataArray.put(new JSONObject(json));
                        }
                        JSONObject dataObj = new JSONObject();
                        dataObj.put("sync", dataArray);
                        makeServerRequest(dataObj.toString(), moduleName);
                        MyLogger.println("pedo  array = " + dataArray.toString());
                    } else {
                        goForNext(moduleName);
                    }
                } catch (Exception e) {
                    goForNext(moduleName);
                    MyLogger.println("Syncer error = pedo=" + e.getMessage());
                }
                break;
            case 26: // blood pressure

                boolean isBpSync = syncDB.isSynced(moduleName);

                MyLogger.println("is synced SYNC_MODULE_Pedometer=  " + isBpSync);

                try {
                    if (!isBpSync) {
                        ArrayList<AppSyncEntity> list = syncDB.getAllDataToSync(moduleName);
                        // Used for the record lookup in getDataInJson and for the server-id update
                        // in removeAllSyncedData.
                        bandBpDao = new BandBPServerDaoImpl(mContext);

                        JSONArray dataArray = new JSONArray();
                        for (AppSyncEntity syncData : list) {
                            localIdList.add(syncData.getLocalId());
                            MyLogger.println("heart Syncing Values are = inside " + syncData.toString());
                            syncData.setValue(getDataInJson(syncData));
                            String json = gson.toJson(syncData);
                            MyLogger.println("pedo Syncing Values are = " + json);
                            dataArray.put(new JSONObject(json));
                        }
                        JSONObject dataObj = new JSONObject();
                        dataObj.put("sync", dataArray);
                        makeServerRequest(dataObj.toString(), moduleName);
                        MyLogger.println("pedo  array = " + dataArray.toString());
                    } else {
                        goForNext(moduleName);
                    }
                } catch (Exception e) {
                    goForNext(moduleName);
                    MyLogger.println("Syncer error = pedo=" + e.getMessage());
                }
                break;

        }
    }

    /**
     * Routes a reply by its tag. ClientServer_ tags for 14, 9, 25, 26 and 23 pass the body to
     * removeAllSyncedData, and Server: tags for 14, 9, 25 and 26 pass it to ServerToClientSync for
     * that module. A body that is null, or at most one character after trimming, is not processed,
     * but priorityFetch still runs.
     */
    @Override
    public void onServerResponseSuccess(String tag, String response) {
        System.out.println("<<<< sync data in appsyncer : " + tag + " << ==>> " + response);
        if (response != null && (response.trim().length() > 1)) {
            if (tag.equalsIgnoreCase("ClientServer_14")) {
                removeAllSyncedData(response, 14);
            } else if (tag.equalsIgnoreCase("ClientServer_9")) {
                removeAllSyncedData(response, 9);
            } else if (tag.equalsIgnoreCase("ClientServer_25")) {
                removeAllSyncedData(response, 25);
            } else if (tag.equalsIgnoreCase("ClientServer_26")) {
                removeAllSyncedData(response, 26);
            } else if (tag.equalsIgnoreCase("ClientServer_23")) {
                removeAllSyncedData(response, 23);
            } else if (tag.equalsIgnoreCase("Server:14")) {
                ServerToClientSync serverSync = new ServerToClientSync(mContext);
                serverSync.startSyncing(14, response);
            } else if (tag.equalsIgnoreCase("Server:9")) {
                ServerToClientSync serverSync = new ServerToClientSync(mContext);
                serverSync.startSyncing(9, response);
            } else if (tag.equalsIgnoreCase("Server:25")) {
                ServerToClientSync serverSync = new ServerToClientSync(mContext);
                serverSync.startSyncing(25, response);
            } else if (tag.equalsIgnoreCase("Server:26")) {
                ServerToClientSync serverSync = new ServerToClientSync(mContext);
                serverSync.startSyncing(26, response);
            }
        }
        // Logging only; the direction is read from the tag prefix.
        if (tag.contains("ClientServer_"))
            MyLogger.println("Sync Orvana Data Response ClientToServer= " + tag + "===" + response);
        else MyLogger.println("Sync Orvana Data Response ServerToClient= " + tag + "===" + response);

        // Reached for matched and unmatched tags alike, and this call is what starts the next
        // step.
        priorityFetch();
    }

    /**
     * Expects the reply to be a JSON array of two-number arrays, each holding a local id and the
     * id the server stored it under. For example, [[12,340],[13,341]] deletes queue entries 12 and
     * 13 for this module and the user's email. It then records 340 and 341 as the server ids of
     * local records 12 and 13 in the module's store. A parse error stops the loop, and pairs
     * handled before it stay applied.
     */
    private void removeAllSyncedData(String response, int moduleName) {
        try {
            JSONArray removeArray = new JSONArray(response);
            // One entity is reused for every deletion; only its local id changes inside the loop.
            AppSyncEntity entity = new AppSyncEntity();
            entity.setEmail(UserDetailEntity.getInstance(mContext).getEmail());
            entity.setModuleName(moduleName);

            for (int index = 0; index < removeArray.length(); index++) {
                JSONArray obj = removeArray.getJSONArray(index);
                long removeItem = obj.getLong(0);
                long insertedId = obj.getLong(1);

                MyLogger.println("Delete Id===" + removeItem + "===" + insertedId);
                entity.setLocalId(removeItem);
                // The deletion is keyed by the email, module and local id set on the shared
                // entity.
                syncDB.deleteSyncingData(entity);

                // Each branch uses the DAO field that was assigned when syncModule built this
                // module's upload on the same instance.
                if (moduleName == 14) {
                    bandDB.updateServerId(removeItem, insertedId);
                } else if (moduleName == 9) {
                    sleepDB.updateServerId(removeItem, insertedId);
                } else if (moduleName == 25) {
                    bandHeartDaoiwown.updateServerId(removeItem, insertedId);
                } else if (moduleName == 26) {
                    bandBpDao.updateServerId(removeItem, insertedId);
                } else if (moduleName == 23) {
                    // Uses the same store that getDataInJson read from, as chosen by googleSteps.
                    if (googleSteps) autoStepsDB.updateServerId(removeItem, insertedId);
                    else phoneStepsDB.updateServerId(removeItem, insertedId);
                }
            }
        } catch (JSONException e) {
            MyLogger.println("Exception on deletion == moduleName=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Errors are only logged and the queue is not touched here, so the chain just moves on to the
     * next step.
     */
    @Override
    public void onServerResponseError(String tag, String response) {
        MyLogger.println("Sync Server REsponse =Error " + tag + "====" + response);
        priorityFetch();
    }


    /**
     * Returns the JSON stored as an upload entry's value, read through the DAO fields that
     * syncModule set for the entry's module. For operation type 2, modules 9, 25 and 26 send a
     * small object instead of loading the record, while modules 14 and 23 always load it. An
     * unknown module, or a JSONException while building a delete object, returns the empty string.
     */
    private String getDataInJson(AppSyncEntity syncData) {
        String mData = "";
        JSONObject deleteJson;
        int moduleName = syncData.getModuleName();
        switch (moduleName) {
            case 14: // wristband steps
                BandSyncDataEntity wristData;
                wristData = bandDB.getWristDetailByID(syncData.getLocalId());
                mData = gson.toJson(wristData);
                MyLogger.println("Data to sync is = wrist" + wristData.getSteps() + "===" + mData);
                break;
            case 9: // wristband sleep
                deleteJson = new JSONObject();
                BandSleepEntity sleepData;
                // operation type 2 is a delete
                if (syncData.getOperationType() == 2) {
                    try {
                        // Both id and serverId get the local id; for example, local id 57 gives
                        // {"id":57,"serverId":57}.
                        deleteJson.put("id", syncData.getLocalId());
                        deleteJson.put("serverId", syncData.getLocalId());
                        MyLogger.println("Delete json Obj==SYNC_MODULE_WRIST_SLEEP=" + deleteJson.toString());
                        mData = deleteJson.toString();
                    } catch (JSONException e) {
                        MyLogger.println("Error on SYNC_MODULE_WRIST_SLEEP json==" + e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    sleepData = sleepDB.getSleepDataByID(syncData.getLocalId());
                    mData = gson.toJson(sleepData);
                    System.out.println("SYNC_MODULE_WRIST_SLEEP Entity is   = " + mData);
                }
                break;
            case 25: // heart rate
                BandSyncHeartDataEntity heartDetail;
                JSONObject deleteobj = new JSONObject();

                if (syncData.getOperationType() == 2) {
                    try {
                        deleteobj.put("id", syncData.getLocalId());
                        deleteobj.put("serverId", syncData.getLocalId());
                        MyLogger.println("Delete json Obj==SYNC_MODULE_HEARTRATE=" + deleteobj.toString());
                        mData = deleteobj.toString();
                    } catch (JSONException e) {
                        MyLogger.println("Error on SYNC_MODULE_HEARTRATE json==" + e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    // Reads from the Iwownt heart store, which is the same DAO that
                    // removeAllSyncedData updates for module 25.
                    heartDetail = bandHeartDaoiwown.getHeartDataByID(syncData.getLocalId());
                    mData = gson.toJson(heartDetail);
                    System.out.println("SYNC_MODULE_HEARTRATE Entity is   = " + mData);
                }
                break;
            case 23: // auto steps
                // googleSteps must already be set by case 23 in syncModule; if it keeps its
                // default of false, the phone store is chosen.
                mData = gson.toJson(googleSteps ? autoStepsDB.getAutoStepsDetail(syncData.getLocalId())
                        : phoneStepsDB.getAutoStepsDetail(syncData.getLocalId()));
                break;

            case 26: // blood pressure
                BandBPEntity bp_Detail;
                deleteobj = new JSONObject();

                // The delete path has the same shape as module 25's, including its log labels.
                if (syncData.getOperationType() == 2) {
                    try {
                        deleteobj.put("id", syncData.getLocalId());
                        deleteobj.put("serverId", syncData.getLocalId());
                        MyLogger.println("Delete json Obj==SYNC_MODULE_HEARTRATE=" + deleteobj.toString());
                        mData = deleteobj.toString();
                    } catch (JSONException e) {
                        MyLogger.println("Error on SYNC_MODULE_HEARTRATE json==" + e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    bp_Detail = bandBpDao.getBPDataByID(syncData.getLocalId());
                    mData = gson.toJson(bp_Detail);
                    System.out.println("SYNC_MODULE_HEARTRATE Entity is   = " + mData);
                }
                break;
        }

        return mData;
    }

    /**
     * Starts the chain from the current fetchCount. On a new instance that is 0, so the first call
     * runs step 1, the wristband fetch.
     */
    public void fetchAllDataFromServer(SyncModuleCounter counter) {
        syncCounter = counter;
        priorityFetch();
    }

    /**
     * Skips the four fetch steps: with fetchCount at 4, the increment in priorityFetch runs step
     * 5. Steps 5 to 9 never read syncCounter, so it may stay unset.
     */
    public void uploadData() {
        fetchCount = 4; // to upload all data to server from sync db
        priorityFetch();
    }

    /**
     * Each fetch request tags its reply Server: plus the module number, which is the form
     * onServerResponseSuccess matches to pass the body to ServerToClientSync.
     */
    protected void getSleepData() {
        MyLogger.println("Sync Orvana Data Request Param Fetching getSleepData=" + getServerClientSyncParam(9));
        client.makeRequest("https://srv.orvana.example/api/v3.0/syncServerToClient", getServerClientSyncParam(9), "Server:9", false, VolleyClient.PromptTypes.None, AppConstants.LABEL_NONE);
    }

    protected void getWristBandData() {
        MyLogger.println("Sync Orvana Data Request Param Fetching getWristBandData=" + getServerClientSyncParam(14));
        client.makeRequest("https://srv.orvana.example/api/v3.0/syncServerToClient", getServerClientSyncParam(14), "Server:14", false, VolleyClient.PromptTypes.None, AppConstants.LABEL_NONE);
    }

    protected void getHeartData() {
        MyLogger.println("Sync Orvana Data Request Param Fetching getSleepData=" + getServerClientSyncParam(25));
        client.makeRequest("https://srv.orvana.example/api/v3.0/syncServerToClient", getServerClientSyncParam(25), "Server:25", false, VolleyClient.PromptTypes.None, AppConstants.LABEL_NONE);
    }
    protected void getBPData() {
        MyLogger.println("Sync Orvana Data Request Param Fetching getSleepData=" + getServerClientSyncParam(26));
        client.makeRequest("https://srv.orvana.example/api/v3.0/syncServerToClient", getServerClientSyncParam(26), "Server:26", false, VolleyClient.PromptTypes.None, AppConstants.LABEL_NONE);
    }

    /**
     * Builds the fetch body: the user's email, the module number, a Band_types label and the
     * module's last sync time from AppSharedData. The label depends on the band type and, for some
     * bands, on device flags in FitSharedPrefreces. An Iwown band with none of its flags set is
     * sent as Drive, and a band type that matches no branch sends no label. For example, module 9
     * on a CRPBLE band gives the email, moduleName 9, Band_types c500space and the sleep sync
     * time.
     */
    private String getServerClientSyncParam(int moduleName) {
        JSONObject requestJson = new JSONObject();
        try {
            FitSharedPrefreces fitSharedPrefreces = new FitSharedPrefreces(mContext);

            requestJson.put("email", UserDetailEntity.getInstance(mContext).getEmail());
            requestJson.put("moduleName", moduleName);
            if (Util.getBandType(mContext) == AppConstants.IDoBAND) {
                requestJson.put("Band_types", "echronics");
            } else if (Util.getBandType(mContext) == AppConstants.SYNERGYBAND) {
                if (fitSharedPrefreces.isYawell())
                    requestJson.put("Band_types", "dive-force");
                else
                    requestJson.put("Band_types", "divewx1");

            } else if (Util.getBandType(mContext) == AppConstants.HBAND) {
                requestJson.put("Band_types", "hband");
            } else if (Util.getBandType(mContext) == AppConstants.DIGILINK) {
                if (fitSharedPrefreces.isThrust())
                    requestJson.put("Band_types", "thrust");
                else
                    requestJson.put("Band_types", "carebx1");
            } else if (Util.getBandType(mContext) == AppConstants.IWOWN) {

                if (fitSharedPrefreces.isBoldDevice()) {
                    requestJson.put("Band_types", "bold");

                } else if (fitSharedPrefreces.isDriveDevice()) {
                    requestJson.put("Band_types", "Drive");
                } else if (fitSharedPrefreces.isSlimDevice()) {
                    requestJson.put("Band_types", "slim");
                } else if (fitSharedPrefreces.isSlimHRDevice()) {
                    requestJson.put("Band_types", "slim hr");
                } else {
                    requestJson.put("Band_types", "Drive");
                }
            } else if(Util.getBandType(mContext)==AppConstants.CRPBLE) {
                requestJson.put("Band_types", "c500space");
            } else if (Util.getBandType(mContext) == AppConstants.RUNWX1) {
                requestJson.put("Band_types", "runbx");
            }


            // Only modules 14, 9, 25 and 26 carry a syncedTime; any other module is sent without
            // one.
            if (moduleName == 14) {
                requestJson.put("syncedTime", sharedData.getSyncTimeWristBand());
            } else if (moduleName == 9) {
                requestJson.put("syncedTime", sharedData.getSyncTimeBandSleep());
            } else if (moduleName == 25) {
                requestJson.put("syncedTime", sharedData.getSyncTimeHeartRate());
            } else if (moduleName == 26) {
                requestJson.put("syncedTime", sharedData.getSyncTimeBPData());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a JSONException, the object built up to that point is returned, not an empty body.
        return requestJson.toString();
    }


    // Steps 1-4 fetch from the server, steps 5-9 push local changes to the server.
    private void priorityFetch() {
        // Incremented before the switch, so each call runs the step after the last one; a value
        // above 9 matches no case and the chain ends.
        fetchCount++;
        MyLogger.println("Fetch count value are = " + fetchCount);
        switch (fetchCount) {
            case 1:
                // syncCounter is dereferenced here and in step 2, so both steps need
                // fetchAllDataFromServer to have set it.
                System.out.println("Juice Counter values are Step==== " + syncCounter.getCounterWristbandStep() + "==" + sharedData.getCounterWristBand());
                getWristBandData();
                break;
            case 2:
                System.out.println("Juice Counter values are Sleep==== " + syncCounter.getCounterBandSleep() + "==" + sharedData.getCounterBandSleep());
                getSleepData();
                break;
            case 3:
                getHeartData();
                break;
            case 4:
                getBPData();
                break;
            // Uploads run in the order heart rate, wristband steps, blood pressure, auto steps,
            // sleep, which differs from the fetch order.
            case 5:
                syncModule(25);
                break;
            case 6:
                syncModule(14);
                break;
            case 7:
                syncModule(26);
                break;
            case 8:
                syncModule(23);
                break;
            case 9:
                syncModule(9);
                // The flag is set as soon as the sleep upload starts, before its reply arrives.
                // That reply then raises fetchCount to 10, which ends the chain.
                LoadingScreen.isSyncCompleted = true;
                break;
        }
    }

    /**
     * Ignores the module number and just advances to the next step, the same as a server reply
     * would.
     */
    private void goForNext(int moduleName) {
        priorityFetch();
    }
}
