/*
 * Keeps one shared instance that saves a server-sent analytics configuration in WatermarkPref.
 * When analytics is enabled, it routes app launch, user registration, alias and exit calls to a
 * static EventListener from NetHandler, created on first need. parseResponse must run before
 * initAnalytics for the stored flags to reflect the server. initAnalytics then picks destinations
 * and reports the launch. Because the listener is static, getEventListener hands the same object
 * to every caller and returns null until a method here has created it.
 */
package com.syrofen.analytics;

import android.content.Context;

import com.syrofen.analytics.sdk.net.NetHandler;
import com.syrofen.megoauth.AuthMewardUpdater;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.IUpdateChange;
import com.syrofen.watermark.WatermarkPref;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class {@link MegoAnalytics}.
 */

public final class MegoAnalytics {

	/**
	 * A weak reference does not keep the Context alive; get() returns null once the Context is
	 * collected.
	 */
	private WeakReference<Context> ctx;
	private static EventListener analyticsListener;
	private static MegoAnalytics megoAnalytics;
	private WatermarkPref watermarkPref;

	/**
	 * Only the first call's context is used; later calls return the same instance whatever context
	 * they pass.
	 */
	public static MegoAnalytics getInstance(final Context context){

		if(megoAnalytics == null){
			megoAnalytics = new MegoAnalytics(context);
		}
		return megoAnalytics;

	}
	/** Class Constructor
	 * @param ctx
	 */
	private MegoAnalytics(Context ctx){

		this.ctx = new WeakReference<Context>(ctx);

		if (watermarkPref == null)
			watermarkPref = WatermarkPref.getInstance(this.ctx.get());

		authWork(this.ctx.get());

	}


	public static EventListener getEventListener(){

		return analyticsListener;

	}

	private void authWork(Context context) {
		// Whenever the authorised user changes, the new id goes through reisterSegmentUser, which
		// does nothing while analytics is disabled.
		AuthMewardUpdater.getInstance().register(new IUpdateChange(){

			@Override
			public void onUserChange(String preuserId, String currUserId) {
				System.out.println("<<<Checking MegoAnalytics.onUserChange");
				reisterSegmentUser(currUserId);

			}

		});
	}

	/** Stores the analytics configuration from the server response
	 * @param response
	 */
	public void parseResponse(final JSONObject response) {

		try {
			if (watermarkPref == null)
				watermarkPref = WatermarkPref.getInstance(this.ctx.get());

			// A missing or mistyped key throws JSONException, which is printed; values written
			// before that key stay saved. For example, if "pagesenable" is absent, the status and
			// destination are stored, but the page and session flags keep their earlier values.
			watermarkPref.setAnalyticsStatus(response.getBoolean("enable"));
			watermarkPref.setAnalyticsDestination(response.getInt("destinaltion"));
			watermarkPref.setPageStatus(response.getBoolean("pagesenable"));
			watermarkPref.setSessionStatus(response.getBoolean("sessionrecoeding"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Init Analytics Destination
	 */
	public  void initAnalytics(String source){

		System.out.println("======GP==initAnalytics="+source);
		if(watermarkPref.isAnalyticsEnabled()){
			if(analyticsListener == null){
				analyticsListener = NetHandler.getInstance(ctx.get(),watermarkPref);
			}

			// Destination 0 sets only the Mig flag, 1 only the segment flag, and 2 both; any other
			// value sets neither, but the launch is still sent.
			if(watermarkPref.getAnalyticsDestination() == 0){
				watermarkPref.setMigAnalyticsStatus(true);

			}else if(watermarkPref.getAnalyticsDestination() == 1){

				watermarkPref.setSegmentAnalyticsStatus(true);
				initSegmentAnalytics();
			}else if(watermarkPref.getAnalyticsDestination() == 2){

				watermarkPref.setMigAnalyticsStatus(true);
				watermarkPref.setSegmentAnalyticsStatus(true);
				initSegmentAnalytics();
			}
			sendAppLaucnData();

		}
	}

	private  void sendAppLaucnData() {

		if(analyticsListener != null){
			analyticsListener.appLaunched();
		}

	}

	private void initSegmentAnalytics() {

		// The token key is registered only while no segment user is marked as registered;
		// initSegments runs on every call.
		if(!watermarkPref.isSegmentUserRegistered())
			reisterSegmentUser(new AuthorisedPreference(ctx.get()).getTokenKey());
		analyticsListener.initSegments(watermarkPref.isPageEnabled(),watermarkPref.isSessionEnabled());

	}

	/**
	 * @param userId
	 */
	private  void reisterSegmentUser(String userId) {

		if(watermarkPref.isAnalyticsEnabled()){
			if(analyticsListener == null){
				analyticsListener = NetHandler.getInstance(ctx.get(),watermarkPref);
			}
			analyticsListener.registerUser(userId);
		}

	}

	public  void setAlias(final String preUser){
		if(watermarkPref.isAnalyticsEnabled()){
			// Alias calls are dropped until a segment user is registered.
			if(watermarkPref.isSegmentUserRegistered()){
				if(analyticsListener == null){
					analyticsListener = NetHandler.getInstance(ctx.get(),watermarkPref);
				}
				analyticsListener.alias(preUser);
			}
		}
	}



	public void onAppExit(){
		// Unlike the other paths, this does not check whether analytics is enabled.
		if(analyticsListener == null){
			analyticsListener = NetHandler.getInstance(ctx.get(),watermarkPref);
		}
		analyticsListener.appExit();
	}





}
