package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

/**
 * The class implements design pattern to set values
 * and register the event when a coupon is not applied
 * for some reason.<br>
 * <br>
 *
 */

public final class CouponDenialBuilder {
	
	private String couponId;
	private String couponCode;
	private String reason;
	private EventListener listener;

	/**
	 * Class Constructor
	 */
	protected CouponDenialBuilder() {
		
		// Read once at construction. With no listener yet, build() sends nothing.
		listener = MegoAnalytics.getEventListener();
		
	}
	
	/**
	 * Set coupon id for event
	 * @param id
	 * @return
	 */
	public CouponDenialBuilder setId(final String id) {
		
		this.couponId = id;  
		
		return this;
		
	}
	
	/**
	 * Set coupon code for event
	 * @param name
	 * @return
	 */
	public CouponDenialBuilder setName(final String name) {
		
		// Sent as the coupon code argument of couponDenied.
		this.couponCode = name;  
		
		return this;
		
	}
	
	/**
	 * Set reason due to which coupon is not applied
	 * @param reason
	 * @return
	 */
	public CouponDenialBuilder setReason(final String reason) {
		
		this.reason = reason;  
		
		return this;
		
	}
	
	/**
	 * Method to be called at last to register event
	 */
	public void build() {
		
		if(listener != null){
			// Any unset id, code or reason reaches couponDenied as null.
			listener.couponDenied(couponId, couponCode, reason);
		}
		
	}
	
}
