package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

/**
 * The class {@link CouponEnteredBuilder}<br>
 * <br> 
 * This class implement design patternto set values for coupon entered.
 * Values for different coupon entered paramaters can be specified by
 * chaining the setter methods provided in the class.<br>
 * <br> 
 * 
 */
public final class CouponEnteredBuilder {

	private String couponId;

	private EventListener listener;


	/** Class Constructor
	 * 
	 */
	protected  CouponEnteredBuilder() {
		super();
		// Captured once. A builder made before the listener exists never sends.
		listener = MegoAnalytics.getEventListener();
	}

	/**
	 * Specifies id of the coupon entered.<br>
	 * Mandatory field.
	 * @param id
	 * @return
	 */
	public CouponEnteredBuilder setId(final String id) {

		this.couponId = id;
		return this;

	}


	/**
	 * Method which register coupon entered event.<br>
	 */
	public void build() {

		if(listener != null){
			// couponId is null if setId was not called.
			listener.couponEntered(couponId);

		}


	}



}
