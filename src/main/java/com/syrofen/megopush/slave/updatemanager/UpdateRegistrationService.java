/*
 * Runs on the IntentService worker thread and re-registers the device for push while the
 * first-time flag in SharedPreference is true. It logs the stored push device id to a file,
 * deletes the old instance ID and gets a new GCM token for the configured sender. It then saves
 * the token as "pushdeviceid" in AuthorisedPreference and sends it to the server through
 * RestApiController with request code 10. Only a response to that code clears the flag, so an
 * error or a missing reply leaves it set and the next start repeats the whole sequence.
 */
package com.syrofen.megopush.slave.updatemanager;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.iid.InstanceID;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopush.R;
import com.syrofen.megopush.slave.apicontroller.Response;
import com.syrofen.megopush.slave.apicontroller.RestApiController;
import com.syrofen.megopush.slave.rest.outgoing.DeviceIdRequest;
import com.syrofen.megopush.slave.sdkpreference.SharedPreference;
import com.syrofen.megopush.slave.utility.Utility;

import java.io.IOException;

public class UpdateRegistrationService extends IntentService implements
		Response {

	private String token;
	private SharedPreference preference;
	public UpdateRegistrationService(String name) {
		super(name);

	}

	/**
	 * Android builds the service through this no-argument constructor; the worker thread gets an
	 * empty name.
	 */
	public UpdateRegistrationService() {
		super("");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Kept in a field so that onResponseObtained can clear the flag later; the locals named
		// preference below shadow it only inside their blocks.
		preference=new SharedPreference(getApplicationContext());
		System.out.println(" 152 UpdateRegistrationService.onHandleIntent check getFirstTime "+preference.getFirstTime());
		
		try {
			if(preference.getFirstTime())
			{
				// drop the old instance id and fetch a fresh token
				AuthorisedPreference preference=new AuthorisedPreference(getApplicationContext());
				Utility.writeStringAsFile(getApplicationContext(),"deviceid="+preference.getString("pushdeviceid")+"\n","deletioniddeletion.txt");
				InstanceID.getInstance(this).deleteInstanceID();
			
			    String newIID = InstanceID.getInstance(this).getId();
			    System.out.println("152 newIID is  "+newIID);
				token=InstanceID.getInstance(this).getToken(getString(R.string.senderID), "GCM");
				System.out.println("152 senderID is  "+getString(R.string.senderID));
			
			}
			
		} catch (IOException exception) {
			System.out.println("152 failed to update senderID  "+exception);
			return;
		}
		
		// The flag is read again; when it is true here, the try block above completed and token
		// holds the newly fetched value.
		if(preference.getFirstTime())
		{
			System.out.println("UpdateRegistrationService.onHandleIntent device is"+token);
			AuthorisedPreference preference=new AuthorisedPreference(getApplicationContext());
			preference.setString("pushdeviceid",token);
			sendingRegistrationToServer(token);
		}

	}
	
	private void sendingRegistrationToServer(String deviceId) {
		// send this info server
		System.out.println("152 token id is here "+deviceId);
		DeviceIdRequest request=new DeviceIdRequest(getApplicationContext());
		request.deviceid=deviceId;
		// Request code 10 is what onResponseObtained checks for before it clears the first-time
		// flag.
		RestApiController controller=new RestApiController(getApplicationContext(),UpdateRegistrationService.this,10);
		// Writes the token key, mewardid and device id being sent to a file before the call is
		// made.
		Utility.writeStringAsFile(getApplicationContext(),"tokenkey="+request.tokenkey+"\n mewards="+request.mewardid+"\n deviceid ="+request.deviceid+"\n","deviceupdate.txt");
		controller.authorized(request);
	}

	@Override
	public void onResponseObtained(Object response, int requestCode,boolean isRefresh) {
		// Clearing the flag here makes later token refreshes skip the whole re-registration.
		if (requestCode == 10) {
			System.out.println("152 DEVICE_ID response "+response.toString());
			preference.setFirstTime();
			System.out.println(" 152 UpdateRegistrationService.onHandleIntent check getFirstTime "+preference.getFirstTime());
		}
	}
	

	/**
	 * Errors change nothing, so the first-time flag stays true.
	 */
	@Override
	public void onErrorObtained(String error, int requestCode) {
	

	}

}
