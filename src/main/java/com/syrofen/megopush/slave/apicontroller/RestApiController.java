/*
 * Sends REST requests for the push SDK: each request method posts a request object to one endpoint
 * through a RestClient. Endpoint addresses are public static fields. The constructor overwrites
 * most of them from stored preferences when a base address and a long enough key are present, and
 * because they are static the new values hold process-wide for later instances. The controller
 * registers itself with the RestClient as the Response and forwards each result or error, with its
 * type code, to the caller's Response. Separate helpers read JSON text from bundled assets.
 */
package com.syrofen.megopush.slave.apicontroller;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopush.slave.rest.outgoing.DeviceIdRequest;
import com.syrofen.megopush.slave.rest.outgoing.LocationUpdateHTTPRequest;
import com.syrofen.rest.AuthController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

public class RestApiController implements Response{

	private ProgressDialog dialog;
	/**
	 * Held weakly so the controller does not keep an Activity alive; get() can return null once
	 * the context has been collected.
	 */
	private WeakReference<Context> contxt;
	private RestClient client;
	private Response response;
	/**
	 * One of the type codes below, passed with every request this instance sends, whichever
	 * endpoint is called.
	 */
	private int responseType;
	private boolean isProgressShow = false;

	/*  server url*/
	public static String BASEURL_TRIALS 	      = "";
	public static String BASEURL_EVENT 	   	      = "";
	public static String BASEURL_0 	 		      = "";
	public static String BASEURL_1 	 		      = "";
	public static String BASEURL_AUTOMATION 	  = "http://services.example/me_push/Automation/Automationmepush";

	public static String BASEURL_GET_ANALYSIS_CONFIG 	  = "";
	public static String URL_AUTHENTICATION 	  = "";
	public static String BASEURL_GETHOST 	   	  = "http://maps.example/gethost.php";



	public static String BASEURL_CUSTOM_PUSH 	  = "";


	public static String TEMP_URL	 		   = "http://203.0.113.10/services/me_push/LocationServices/mepushlocations";
	public static String LOCATION_HTTP	 	   = "http://services.example/me_push/LocationServices/locationhistory";

	/* Response Code comming from service*/
	public static final int GETTRIALPUSHDETAIL     = 1;
	public static final int UPDATELOCATION         = 2;
	public static final int FETCHLOCATIONDETAIL    = 3;
	public static final int FETCHEVENTDETAIL       = 4;
	public static final int FETCHAUTHCONFIGDETAIL  = 5;
	public static final int  GET_LOCATION_PUSH_DETAILS = 6;
	public static final int  GETHOST_IP = 7;
	public static final int  LOCATIONHTTP = 8;
	public static final int  AUTOMATION_DETAILS = 9;

	public static final int DEVICE_ID  = 10;
	//custom_push
	public static final int CUSTOM_PUSH  = 11;

	public static final int AUTHORIZATION 		= 0;

	private AuthorisedPreference authorisedPreference;
	/**
	 * Starts as the auth controller's address and is replaced in the constructor when preferences
	 * hold a base address.
	 */
	private String MAIN_URL = AuthController.AUTH_URL;

	public RestApiController(Context mContext, Response mResponse, int mResponseType){
		this(mContext, mResponse, mResponseType,true);
	}
	public RestApiController(Context mContext, Response mResponse, int mResponseType,boolean mIsProgressShow){
		contxt 						= new WeakReference<Context>(mContext);
		response 					= mResponse;
		responseType 				= mResponseType;
		// The client reports to this controller, which passes results on to response, so response
		// must be set before any reply comes in.
		client 						= new RestClient(contxt.get(), this);
		authorisedPreference = new AuthorisedPreference(mContext);


		// Every block below checks the same two things: a non-empty unified base and a key longer
		// than two characters. A 2-character key fails and a 3-character key passes. When the
		// check passes, the field becomes the base followed by a fixed service path. When it
		// fails, the field keeps its previous static value, which an earlier instance may already
		// have set.
		if(!authorisedPreference.getString("unifiedkey").equalsIgnoreCase("")&&authorisedPreference.getString("megopushkey").length()>2){
			MAIN_URL = authorisedPreference.getString("unifiedkey")+"MasterService/syrofen";
		}

		if(!authorisedPreference.getString("unifiedkey").equalsIgnoreCase("")&&authorisedPreference.getString("megopushkey").length()>2){
			// These fields are static, so the new address applies to every instance and to any
			// other class that reads them.
			BASEURL_TRIALS = authorisedPreference.getString("unifiedkey")+"me_push/Mepushtrialservices/mepushtrials";
		}


		if(!authorisedPreference.getString("unifiedkey").equalsIgnoreCase("")&&authorisedPreference.getString("megopushkey").length()>2){
			BASEURL_EVENT = authorisedPreference.getString("unifiedkey")+"me_push/Eventservices/mepushevents";
		}


		if(!authorisedPreference.getString("unifiedkey").equalsIgnoreCase("")&&authorisedPreference.getString("megopushkey").length()>2){
			BASEURL_AUTOMATION = authorisedPreference.getString("unifiedkey")+"me_push/Automation/Automationmepush";
		}

		if(!authorisedPreference.getString("unifiedkey").equalsIgnoreCase("")&&authorisedPreference.getString("megopushkey").length()>2){
			LOCATION_HTTP = authorisedPreference.getString("unifiedkey")+"me_push/LocationServices/locationhistory";
		}

		if(!authorisedPreference.getString("unifiedkey").equalsIgnoreCase("")&&authorisedPreference.getString("megopushkey").length()>2){
			// BASEURL_Location is declared lower down, but its empty initial value is set when the
			// class loads, before any constructor runs, so it does not undo this assignment.
			BASEURL_Location = authorisedPreference.getString("unifiedkey")+"me_push/LocationServices/mepushlocations";
		}

		if(!authorisedPreference.getString("unifiedkey").equalsIgnoreCase("")&&authorisedPreference.getString("megopushkey").length()>2){
			BASEURL_CUSTOM_PUSH = authorisedPreference.getString("unifiedkey")+"me_push/Custom/mepushcustom";
		}

	}

	/**
	 * Every request method has this shape: the current static address goes through
	 * ServerConfig.rewrite, and the request is sent with this instance's responseType. If no base
	 * was found in preferences, BASEURL_TRIALS is still empty here.
	 */
	public void getDataRequest(Object mRequest){
		client.Communicate(com.dravavik.bledemo.utils.ServerConfig.rewrite(BASEURL_TRIALS), mRequest, responseType);
	}
	public void getEventRequest(Object mRequest){
		client.Communicate(com.dravavik.bledemo.utils.ServerConfig.rewrite(BASEURL_EVENT), mRequest, responseType);
	}
	public static String BASEURL_Location = "";

	/**
	 * Posts to MAIN_URL, which is the auth controller's address unless the constructor replaced it
	 * from preferences.
	 */
	public void authorized(DeviceIdRequest deviceIdRequest){
		client.Communicate(com.dravavik.bledemo.utils.ServerConfig.rewrite(MAIN_URL), deviceIdRequest, responseType);
	}

	public void getLocationRequest(Object mRequest){
		client.Communicate(com.dravavik.bledemo.utils.ServerConfig.rewrite(BASEURL_Location), mRequest, responseType);
	}
	public void getHTTPLocation(LocationUpdateHTTPRequest httpRequest){
		client.Communicate(com.dravavik.bledemo.utils.ServerConfig.rewrite(LOCATION_HTTP), httpRequest, responseType);
	}
	public void getAutomationRequest(Object mRequest){
		client.Communicate(com.dravavik.bledemo.utils.ServerConfig.rewrite(BASEURL_AUTOMATION), mRequest, responseType);
	}
	public void getCustomPushRequest(Object mRequest){
		client.Communicate(com.dravavik.bledemo.utils.ServerConfig.rewrite(BASEURL_CUSTOM_PUSH), mRequest, responseType);
	}

	/**
	 * Called back by the RestClient and passed on unchanged, including the flag saying whether the
	 * response came from cache.
	 */
	@Override
	public void onResponseObtained(Object object, int typeCode, boolean iscache) {
		response.onResponseObtained(object, typeCode, iscache);
	}

	@Override
	public void onErrorObtained(String message, int typeCode) {
		response.onErrorObtained(message, typeCode);	 	
	}


	/**
	 * Reads the asset line by line as ISO-8859-1 and appends a newline after each line, so any
	 * non-empty result ends with a newline. The file name is used exactly as given, and an
	 * IOException gives back the empty string.
	 */
	public String getJsonFromAssets(Context context, String jsonFileName) {
		String jsonString = "";
		AssetManager manager = context.getAssets();

		InputStream is = null;
		try {
			is = manager.open("" + jsonFileName + "");

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();

			jsonString = sb.toString();

		} catch (IOException e) {
			e.printStackTrace();
		}

		return jsonString;
	}

	/**
	 * Appends ".json" to actionItem, so "waititmerfinally" opens "waititmerfinally.json". The text
	 * is decoded as UTF-8, and an IOException gives null, not an empty string.
	 */
	public String loadJSONFromAsset(Context context,String actionItem) {
		String json = null;
		try {
			InputStream is = context.getAssets().open(actionItem+".json");

			// The buffer is sized by available() and filled by one read() call.
			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			json = new String(buffer, "UTF-8");


		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;
	}

	/**
	 * Both parameters are ignored; it always loads the fixed asset name through loadJSONFromAsset
	 * with the weakly held context.
	 */
	private String loadjsonfromAsset(int parseType,Object object)
	{
		String data=null;
		String actionItem="waititmerfinally";

		//Convert android raw data to json
		data=loadJSONFromAsset(contxt.get(),actionItem);

		return data;
	}
}
