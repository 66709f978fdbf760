/*
 * Receives GCM messages and hands each one's data bundle to the update manager of a
 * MegoPushController built from the application context.
 */
package com.syrofen.megopush.slave.updatemanager;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;
import com.syrofen.megopush.MegoPushController;

public class UpdateMessageService extends GcmListenerService {


	private MegoPushController megoPushController;

	@Override
	public void onMessageReceived(String s, Bundle bundle) {
		super.onMessageReceived(s, bundle);

		System.out.println("UpdateMessageService.onMessageReceived check it is call test");

		// A new controller is created for every message, and the field keeps only the most recent
		// one.
		megoPushController = new MegoPushController(getApplicationContext());
		megoPushController.getUpdateManager().updateDeviceMessageMevolife(bundle);
	}


}
