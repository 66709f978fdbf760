/*
 * Runs a two-step pedometer sync against a remote service: it first pulls server data, then pushes
 * the rows queued in AppSyncImpl. The steps are chained through priorityFetch, which increments
 * fetchCount and picks the next step. Every server callback, success or error, calls priorityFetch
 * again, so the chain moves on without retrying. Pushed rows carry the pedometer record as JSON,
 * and the server's reply of local and server id pairs is used to clear the queue and store server
 * ids. The request tags given to VolleyClient are how the callbacks tell a push reply from a pull
 * reply.
 */
package com.example.runmain.utils;

import android.content.Context;

import com.example.runmain.models.AppSyncEntity;
import com.example.runmain.models.PedoLogsEntity;
import com.google.gson.Gson;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.userlogin.ServerToClientSync;
import com.dravavik.userlogin.SyncModuleCounter;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.dravavik.bledemo.dravavik.SettingSharedData;

public class AppSyncer implements IResponseUpdater {

	VolleyClient client;
	AppSyncImpl syncDB;
	Context mContext;
	Gson gson;
	AppSharedData sharedData;
	SettingSharedData settingSharedData;

	PedometerDaoImpl pedoDB;


	ArrayList<Long> localIdList = new ArrayList<Long>();

	public AppSyncer(Context context) {
		mContext = context;
		client = new VolleyClient(context, this);
		syncDB = new AppSyncImpl(mContext);
		gson = new Gson();
		sharedData = new AppSharedData(context);
		settingSharedData = new SettingSharedData(context);
	}


	/**
	 * The tag "ClientServer_" plus the module number is what onServerResponseSuccess matches to
	 * send the reply to removeAllSyncedData.
	 */
	private void makeServerRequest(String jsonData, int moduleName) {
		MyLogger.println("Sync Fitlane Data Request Param = " + moduleName + "==" + jsonData);
		com.dravavik.bledemo.dravavik.MyLogger.println("Sync Fitlane Data Request Param = " + moduleName + "==" + jsonData);
		client.makeRequest("https://srv.sync-service.example/api/v3.0/syncClientToServer", jsonData,
				"ClientServer_" + moduleName, false, VolleyClient.PromptTypes.None,
				com.dravavik.bledemo.dravavik.AppConstants.LABEL_NONE);
	}

	public void pushAllDataToServer() {
		syncModule(11);
	}

	public void syncModule(int moduleName) {
		System.out.println("Sync Module == 11====" + moduleName);

		// Only module 13 is handled; any other number returns without sending a request and
		// without calling priorityFetch.
		if (moduleName == 13) {
			boolean isSynced = syncDB.isSynced(moduleName);
			MyLogger.println("is synced SYNC_MODULE_Pedometer=  " + isSynced);
			try {
				if (!isSynced) { // sync required
					ArrayList<AppSyncEntity> getSyncValues =
							syncDB.getAllDataToSync(moduleName);

					// pedoDB is created here and used later by getDataInJson and by
					// removeAllSyncedData, which runs only on the reply to the request this branch
					// sends.
					pedoDB = new PedometerDaoImpl(mContext);
					JSONArray jsonArray = new JSONArray();
					JSONObject json;

					for (AppSyncEntity entity : getSyncValues) {
						localIdList.add(entity.getLocalId());
						MyLogger.println("pedo Syncing Values are = inside " + entity.toString());
						// Each queue entry carries its pedometer record as a JSON string in value;
						// Gson then serializes the whole entity into one element of the array sent
						// under "sync".
						entity.setValue(getDataInJson(entity));
						String dbData =
								gson.toJson(entity);
						MyLogger.println("pedo Syncing Values are = "
								+ dbData);
						json = new JSONObject(dbData);
						jsonArray.put(json);
					}
					JSONObject json_server_data = new JSONObject();
					json_server_data.put("sync", jsonArray);
					makeServerRequest(json_server_data.toString(), moduleName);
					MyLogger.println("pedo  array = " + jsonArray.toString());


				} else {
					// With nothing queued no request goes out, so the chain must be advanced here
					// or it would stop.
					goForNext(moduleName);
				}

			} catch (Exception e) {
				// A failure while building the payload also advances the chain, and the rows stay
				// queued for a later pass.
				goForNext(moduleName);
				MyLogger.println("Syncer error = pedo="
						+ e.getMessage());
			}
		}
	}

	private void removeAllSyncedData(String response, int moduleName) {
		try {
			JSONArray jsonarray = new JSONArray(response);
			// One entity is reused for every pair; only its local id changes between deletions.
			AppSyncEntity entity = new AppSyncEntity();
			entity.setEmail(UserDetailEntity.getInstance(mContext).getEmail());
			entity.setModuleName(moduleName);
			for (int i = 0; i < jsonarray.length(); i++) {
				// Each element is a two-item array of local id and server id. Example:
				// [[5,901],[6,902]] deletes the queue rows for local ids 5 and 6 and records 901
				// and 902 as their server ids.
				JSONArray array = jsonarray.getJSONArray(i);
				long localId = array.getLong(0);
				long serverId = array.getLong(1);
				MyLogger.println("Delete Id===" + localId + "===" + serverId);
				entity.setLocalId(localId);
				syncDB.deleteSyncingData(entity);
				if (moduleName == 13) {
					pedoDB.updateServerId(localId, serverId);
				}
			}
		} catch (JSONException e) {
			// A malformed element ends the loop; pairs before it have already been deleted and
			// updated.
			MyLogger.println("Exception on deletion == moduleName="
					+ e.getMessage());
			e.printStackTrace();
		}
	}




	private String getDataInJson(AppSyncEntity entity) {
		switch (entity.getModuleName()) {
			case 13:
				PedoLogsEntity.PedoLogsDetail pedoLogDetails = pedoDB.getPedometer(entity.getLocalId());
				String json = gson.toJson(pedoLogDetails);
				MyLogger.println("Data to sync is = pedo" + json);
				return json;
			// Modules other than 13 are sent with an empty value.
			default:
				return "";
		}
	}

	
	/**
	 * Resets fetchCount to 0 so that the next priorityFetch reaches 1 and starts with the pull;
	 * the listener is only stored here.
	 */
	public void fetchAllDataFromServer(SyncModuleCounter counterListener) {
		syncCounter = counterListener;
		fetchCount = 0;
		priorityFetch();
	}
	




	int fetchCount = 0;

	/**
	 * Starts at 1 so that the first priorityFetch reaches 2, skips the pull and goes straight to
	 * the push.
	 */
	public void uploadData() {
		fetchCount = 1;
		priorityFetch();
	}

	protected void getPedoData() {
		MyLogger.println("Sync Fitlane Data Request Param Fetching getPedoData="
				+ getServerClientSyncParam(13));

		client.makeRequest("https://srv.sync-service.example/api/v3.0/syncServerToClient", getServerClientSyncParam(13),
				"Server:13", false, VolleyClient.PromptTypes.None, AppConstants.LABEL_NONE);
	}


	/**
	 * On a JSONException the fields already added are still returned; syncedTime comes from
	 * AppSharedData and is sent only for module 13.
	 */
	private String getServerClientSyncParam(int moduleName) {
		JSONObject json = new JSONObject();
		try {
			json.put("email", UserDetailEntity.getInstance(mContext).getEmail());
			json.put("moduleName", moduleName);
			if (moduleName == 13)
				json.put("syncedTime", sharedData.getSyncTimePedo());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return (json.toString());
	}

	/**
	 * 1 pulls from the server, 2 pushes the queue, and higher values do nothing. fetchAllDataFromServer
	 * and uploadData set fetchCount before each pass.
	 */
	private void priorityFetch() {
		// Full pass: 0 becomes 1 and sends the pull, its reply makes 2 and runs syncModule(13),
		// then the push reply or goForNext makes 3, which matches no case and ends the chain.
		fetchCount = fetchCount + 1;
		MyLogger.println("Fetch count value are = " + fetchCount);
		switch (fetchCount) {
			case 1:
				this.getPedoData();
				break;
			case 2:
				syncModule(13);
				break;
		}
	}


	private void goForNext(int moduleName) {
		priorityFetch();
	}

	SyncModuleCounter syncCounter;
	

	@Override
	public void onServerResponseSuccess(String request, String response) throws Exception {
		System.out.println("<<<< sync data in appsyncer : " + request + " << ==>> " + response);
		// Replies that are null, empty or a single character after trimming are not handled, but
		// the chain still advances below.
		if (response != null && response.trim().length() > 1) {
			if (request.equalsIgnoreCase("ClientServer_13")) {
				removeAllSyncedData(response, 13);
			} else if (request.equalsIgnoreCase("Server:13")) {
				new ServerToClientSync(mContext).startSyncing(13, response);
			}
		}
		if (request.contains("ClientServer_"))
			MyLogger.println("Sync Fitlane Data Response ClientToServer= " + request + "===" + response);
		else MyLogger.println("Sync Fitlane Data Response ServerToClient= " + request + "===" + response);
		// Moves the chain on after each reply; an exception thrown by a handler above would skip
		// this call.
		priorityFetch();
	}

	@Override
	public void onServerResponseError(String request, String response) {
		MyLogger.println("Sync Server REsponse =Error " + request + "====" + response);
		// Errors move the chain on as well, so a failed pull still leads to the push, and a failed
		// push leaves its rows queued.
		priorityFetch();
	}
}
