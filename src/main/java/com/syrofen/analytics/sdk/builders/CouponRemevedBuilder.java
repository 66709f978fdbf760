package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

/**
 * The class implements design pattern to set values
 * and register the event when a coupon is removed.<br>
 * <br>
 *
 */

public final class CouponRemevedBuilder {
	
	private String id;
	private String couponCode;
	private String reason;
	private EventListener listener;

	/** Class Constructor
	 * 
	 */
	protected CouponRemevedBuilder() {
		
		listener = MegoAnalytics.getEventListener();
		
	}
	
	/**
	 * Specifies id of the coupon removed.
	 * Mandatory field
	 * @param couponId
	 * @return
	 */
	public CouponRemevedBuilder setId(final String couponId) {
		
		// Stored in id and sent as the first argument of couponRemoved.
		this.id = couponId;  
		
		return this;
		
	}
	
	/**
	 * Specifies name of the coupon removed.
	 * Mandatory field
	 * @param name
	 * @return
	 */
	public CouponRemevedBuilder setName(final String name) {
		
		// The name is stored as the coupon code.
		this.couponCode = name;
		
		return this;
		
	}
	
	/**
	 * Specifies reason of removal of the coupon. 
	 * Mandatory field
	 * @param reason
	 * @return
	 */
	public CouponRemevedBuilder setReason(final String reason) {
		
		this.reason = reason;
		
		return this;
		
	}
	
	/**
	 * To be called in the last to register the event 
	 */
	public void build() {
		
		if(listener != null){
			// Any of id, code and reason not set is sent as null. Nothing is sent without a
			// listener.
			listener.couponRemoved(id, couponCode, reason);
		}
		
	}
	
}
