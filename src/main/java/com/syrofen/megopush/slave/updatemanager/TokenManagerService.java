/*
 * Reacts to an instance ID token refresh by starting UpdateRegistrationService, which re-registers
 * only while the first-time flag is still set.
 */
package com.syrofen.megopush.slave.updatemanager;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class TokenManagerService extends InstanceIDListenerService {
	
	
	@Override
	public void onTokenRefresh() {
		super.onTokenRefresh();
		Intent intent=new Intent(getApplicationContext(),UpdateRegistrationService.class);
		getApplicationContext().startService(intent);
		
	}

	
	
}
