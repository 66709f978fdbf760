package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

/**
 * The class {@link CancelOrderBuilder}<br>
 * <br> 
 * This class implementdesign pattern to set values for order cancellation event.
 * Values for different order cancellation event paramaters can be specified by
 * chaining the setter methods provided in the class.<br>
 * <br> 
 * 
 */

public final class CancelOrderBuilder {
	
	private String orderId;
	private EventListener listener;

	/** Class Constructor
	 * 
	 */
	protected CancelOrderBuilder() {
		// Read once here. A builder made before initAnalytics has a null listener, and build()
		// then sends nothing.
		listener  = MegoAnalytics.getEventListener();
	}
	
	/**
	 * Specifies order id for order cancellation event.<br>
	 * Mandatory field
	 * @param orderId
	 * @return
	 */
	public CancelOrderBuilder setOrderId(final String orderId) {
		
		this.orderId = orderId;  
		
		return this;
		
	}
	
	/**
	 * Registers/ notifies order cancellation event. None of the values will be set or 
	 * captured without calling this method.
	 */
	public void build() {
		
		if(listener != null){
			// orderId is passed as null if setOrderId was never called.
			listener.orderCanceled(orderId);
		}
		
	}
	
}
