package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

/**
 * The class implements design pattern to set values
 * and register the mepush event.<br>
 * <br>
 * 
 */

public final class MePushBuilder {
	
	/**
	 * Status fields hold whatever strings the caller gives; none is parsed or checked here.
	 */
	private String Time_Zone;
	private String RecieveStatus;
	private String OpenedStatus;
	private String ClickedStatus;
	private String action;
	private EventListener listener;

	/** Class Constructor
	 * 
	 */
	protected MePushBuilder() {
		
		listener = MegoAnalytics.getEventListener();
		
	}
	
	/**
	 * Specifies time zone for the push notification.
	 * Mandatory field
	 * @param timeZone
	 * @return
	 */
	protected MePushBuilder setTimeZone(final String timeZone) {

		// Setters are protected, so only this package or a subclass can fill them.
		this.Time_Zone = timeZone;

		return this;

	}

	/**
	 * Specifies push received event.
	 * Mandatory field
	 * @param received
	 * @return
	 */
	protected MePushBuilder Recieved(final String received) {

		this.RecieveStatus = received;  

		return this;

	}

	/**
	 * Specifies push opened event.
	 * Mandatory field
	 * @param opened
	 * @return
	 */
	protected MePushBuilder Opened(final String opened) {

		this.OpenedStatus = opened;  

		return this;

	}
	
	/**
	 * Specifies push clicked event.
	 * Mandatory field
	 * @param clicked
	 * @return
	 */
	protected MePushBuilder Clicked(final String clicked) {

		this.ClickedStatus = clicked;

		return this;

	}
	
	/**
	 * Specifies action of the push notification.
	 * Mandatory field
	 * @param action
	 * @return
	 */
	protected MePushBuilder setAction(final String action) {
		
		this.action = action;
		
		return this;
		
	}
	
	/**
	 * To be called in the last to register the event
	 */
	public void build() {
		
		if(listener != null){
			// The first argument is always "NA" and the last is always false. Unset values are
			// sent as null, in the order received, opened, clicked, time zone, action.
			listener.mePush("NA", RecieveStatus, OpenedStatus, ClickedStatus, Time_Zone, action, false);
		}
		
	}
	
}
