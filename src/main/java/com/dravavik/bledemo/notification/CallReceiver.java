/*
 * Watches broadcasts for a ringing phone and forwards the caller to the message pipeline. On each
 * broadcast it reads the current call state from the telephony service. While the phone rings, it
 * takes the incoming number from the intent, resolves a display name through getContact and passes
 * a call message to NotificationBiz.addMsg. getContact looks the number up in the contacts
 * provider and falls back to the raw number.
 */
package com.dravavik.bledemo.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dravavik.bledemo.bean.banddata.model.NewMessageInfoApp;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.evmero.protocol.model.enums.ESocailMsg;

import java.lang.ref.WeakReference;

public class CallReceiver extends BroadcastReceiver {
	private final String TAG = this.getClass().getSimpleName();
	/**
	 * Static, so the last ringing number is shared by every instance of this receiver.
	 */
	private static String incomingNumber;
	private WeakReference<Context> mApp;
	public static final boolean D = true;
	private TelephonyManager tm;
	private AudioManager aManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (D) MyLogger.println("+++ ON RECEIVE +++" +  intent.getAction().toString());
		mApp = new WeakReference<>(context);
		tm = (TelephonyManager)mApp.get().getSystemService(Context.TELEPHONY_SERVICE);
		aManager = (AudioManager)mApp.get().getSystemService(context.AUDIO_SERVICE);
		
		if (D)  MyLogger.println("callReciever>>>>>>onReceive>>>" + tm.getCallState());
		
		switch (tm.getCallState()) {
		case TelephonyManager.CALL_STATE_RINGING:
			incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
			Contact contact = getContact(context,incomingNumber);
			// Forwarding needs a non-empty, non-null name. A number with no matching contact still
			// passes, because the name defaults to the number itself.
			if(!"".equals(contact.getDisplayName()) &&  contact!=null && contact.getDisplayName()!=null) {

				NewMessageInfoApp bean = new NewMessageInfoApp();
				bean.type = 1; // CallType
				bean.name = contact.getDisplayName();
				bean.number = contact.getNumber();
				bean.content = contact.getDisplayName();
				NotificationBiz.addMsg(context, bean,"Call|",contact.getDisplayName(),0,  ESocailMsg.PHONE, 1);
			}
			break;
		}
	}

	/**
	 * The name starts as the number, and an empty or null number sets it to "" first. The lookup
	 * then overwrites it with the first matching contact's name, and any exception while querying
	 * resets it to the number. The cursor is closed on every path.
	 */
	public static Contact getContact(Context context, String incomingNumber) {
		Contact contact = new Contact(incomingNumber);
		Cursor cursor = null;
		if (TextUtils.isEmpty(incomingNumber)) {
			contact.setDisplayName("");
		}

		try {

			Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
					Uri.encode(incomingNumber));
			cursor = context.getContentResolver().query(uri, new String[] {
					PhoneLookup.DISPLAY_NAME, PhoneLookup.TYPE,
					PhoneLookup.LABEL }, null, null,
					PhoneLookup.DISPLAY_NAME + " LIMIT 1");
			if (cursor.moveToNext()) {
				int nameFieldColumnIndex = cursor
						.getColumnIndex(PhoneLookup.DISPLAY_NAME);
				contact.setDisplayName(cursor.getString(nameFieldColumnIndex));
			}

		} catch (Exception e) {
			contact.setDisplayName( incomingNumber);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return contact;
	}

	public static class Contact {

		private String number;
		private String displayName;

		public Contact(String number) {
			super();
			this.number = number;
			this.displayName = number;
		}

		public String getNumber() {
			return number;
		}

		@SuppressWarnings("unused")
		public void setNumber(String number) {
			this.number = number;
		}

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}
	}
}
