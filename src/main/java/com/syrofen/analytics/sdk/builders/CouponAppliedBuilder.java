package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

/**
 * The class implements design pattern to set values
 * and register the event when a coupon is applied.<br>
 * <br>
 *
 */

public final class CouponAppliedBuilder {
	
	/**
	 * Fields left unset are passed to couponApplied as null.
	 */
	private String couponId;
	private String couponCode;
	private String discount;
	private EventListener listener;

	/** Class Constructor
	 * 
	 */
	protected CouponAppliedBuilder() {
		
		listener = MegoAnalytics.getEventListener();
		
	}
	
	/**
	 * Set coupon id
	 * Mandatory field
	 * @param couponId
	 * @return
	 */
	public CouponAppliedBuilder setId(final String couponId) {
		
		this.couponId = couponId;  
		
		return this;
		
	}
	
	/**
	 * Set coupon code
	 * Mandatory field
	 * @param couponCode
	 * @return
	 */
	public CouponAppliedBuilder setName(final String couponCode) {
		
		// The value given as the name is stored and sent as the coupon code.
		this.couponCode = couponCode;  
		
		return this;
		
	}
	
	/**
	 * Set discount given from coupon
	 * @param discount
	 * @return
	 */
	public CouponAppliedBuilder setDiscount(final String discount) {
		
		this.discount = discount;  
		
		return this;
		
	}
	
	/**
	 * To be called in the last to register the event
	 */
	public void build() {
		
		if(listener != null){
			listener.couponApplied(couponId, couponCode, discount);
		}
		
	}
	
	/**
	 * @deprecated
	 * Use {@code #setDiscount(String)}
	 * @param discount
	 * @return
	 */
	@Deprecated
	public CouponAppliedBuilder setDicsount(final String discount){
		
		// Writes the same field as setDiscount, so whichever of the two is called last wins.
		this.discount = discount;
		
		return this;
		
	}
	
}
