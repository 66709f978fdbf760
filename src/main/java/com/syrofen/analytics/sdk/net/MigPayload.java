/*
 * For each intent it handles, this IntentService fetches the DBHandler and WatermarkPref instances
 * once and caches them in fields, then starts a separate thread in which NetHandler sends the
 * app-exit data.
 */
package com.syrofen.analytics.sdk.net;

import android.app.IntentService;
import android.content.Intent;

import com.syrofen.analytics.sdk.db.DBHandler;
import com.syrofen.watermark.WatermarkPref;

public class MigPayload extends IntentService {
	private DBHandler dbHandler;
	private WatermarkPref pref;

	public MigPayload() {
		super("MigPayload");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Filled on the first intent and reused after that; the sending thread obtains its own
		// WatermarkPref instead of reading this field.
		if (dbHandler == null) {
			dbHandler = DBHandler.getInstance(MigPayload.this);
		}

		if (pref == null) {
			pref = WatermarkPref.getInstance(MigPayload.this);
		}

		// Send the app exit data off the service's worker thread
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				NetHandler net = NetHandler.getInstance(MigPayload.this,
						WatermarkPref.getInstance(MigPayload.this));
				net.sendAppExitData();
			}
		});
		// onHandleIntent returns once the thread starts, without waiting for the send to finish.
		thread.start();
	}
}
