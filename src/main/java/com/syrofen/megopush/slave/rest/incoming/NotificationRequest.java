/*
 * Holds the notification id, notification type and locale for a notification request, which Gson
 * reads and writes under the annotated keys. The fields are filled either from the map of a
 * downloader Response or by parsing a JSON string.
 */
package com.syrofen.megopush.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megopush.slave.bean.FieldType;
import com.syrofen.megopush.slave.downloader.Response;
import com.syrofen.megopush.slave.utility.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationRequest {

	@Expose
	@SerializedName("notification_id")
	 public String notification_id;

	@Expose
	@SerializedName("notificationtype")
	public String notificationType;
	

	@Expose
	@SerializedName("locale")
	public String locale;

	/**
	 * Sets only the id and type, so locale stays null; only the JSON constructor fills in the
	 * current locale.
	 */
	public NotificationRequest(Response requestObject) {
		notification_id=(String)requestObject.getResponse().get(FieldType.NOTIFICATION_ID);
		notificationType=(String)requestObject.getResponse().get(FieldType.NOTIFICATION_TYPE);
	}
	
	public NotificationRequest(String response) {
		try {
			JSONObject object=new JSONObject(response);
			notification_id=object.getString(FieldType.NOTIFICATION_ID);
			notificationType=object.getString(FieldType.NOTIFICATION_TYPE);
			locale=Utility.getCurrentLocale();
		} catch (JSONException e) {
			System.out.println("got json exception is here "+e);
			e.printStackTrace();
		}
	}
	
	
	
}
