package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

import java.util.ArrayList;

/**
 * The class {@link CheckoutBuilder}<br>
 * <br> 
 * This class implement design pattern to set values for check out started from cart event.
 * Values for parameters of check out started from cart event can be specified by
 * chaining the setter methods provided in the class.<br>
 * <br> 
 * 
 */

public final class CheckoutBuilder {
	
	/**
	 * Every field stays null unless its setter is called, and checkoutStarted then receives null
	 * for it.
	 */
	private String orderId;
	private ArrayList<String> productList;
	private String totalPriceWithTax;
	private String totalPriceWithoutTax;
	private String shippingMode;
	private String totalAppliedTax;
	private String totalDiscountAchieved;
	private String appliedCouponCode;
	private String currency;
	private String shippingMethod; 
	private String paymentMethod; 
	private EventListener listener;

	/** Class Constructor 
	 * 
	 */
	protected CheckoutBuilder() {
		
		productList = new ArrayList<String>();
		listener = MegoAnalytics.getEventListener();
		
		if(productList!= null && productList.size()>0)
			productList.clear();
		
	}
	
	/**
	 * Specifies order id for the order being checked out.
	 * Mandatory/ Optional field
	 * @param orderId
	 * @return
	 */
	public CheckoutBuilder setOrderId(final String orderId) {
		
		this.orderId = orderId;  
		
		return this;
		
	}
	
	/**
	 * Specifies total price for the order being checked out.
	 * Mandatory/ Optional field
	 * @param totalPrice
	 * @return
	 */
	public CheckoutBuilder setTotalPrice(final String totalPrice) {
		
		// Stored as the price including tax; setRevenue fills the value without tax.
		this.totalPriceWithTax = totalPrice;  
		
		return this;
		
	}
	
	/**
	 * Specifies total revenue of the order earned from check out initiated.
	 * Mandatory/ Optional field
	 * @param revenue
	 * @return
	 */
	public CheckoutBuilder setRevenue(final String revenue) {
		
		// Revenue is sent in the without-tax slot of checkoutStarted.
		this.totalPriceWithoutTax = revenue;  
		
		return this;
		
	}
	
	/**
	 * To specify the shipping type as either prepaid or cash on delivery.
	 * Mandatory /Optional field
	 * @param shippingMode
	 * @return
	 */
	public CheckoutBuilder setShippingMode(final String shippingMode) {
		
		this.shippingMode = shippingMode;  
		
		return this;
		
	}
	
	/**
	 * Specifies total tax applied to the order. 
	 * Mandatory/ Optional field
	 * @param tax
	 * @return
	 */
	public CheckoutBuilder setTotalTax(final String tax) {
		
		this.totalAppliedTax = tax;  
		
		return this;
		
	}
	
	/**
	 * Specifies total discount availed. 
	 * Mandatory/ Optional field
	 * @param discount
	 * @return
	 */
	public CheckoutBuilder setDiscount(final String discount) {
		
		this.totalDiscountAchieved = discount;  
		
		return this;
		
	}
	
	/**
	 * Specifies coupon code, if applied while check out. 
	 * Mandatory/ Optional field
	 * @param coupon
	 * @return
	 */
	public CheckoutBuilder setCoupon(final String coupon) {
		
		this.appliedCouponCode = coupon;  
		
		return this;
		
	}
	
	/**
	 * Specifies currency for the products being checked out. 
	 * Mandatory/ Optional field
	 * @param currency
	 * @return
	 */
	public CheckoutBuilder setCurrency(final String currency) {
		
		this.currency = currency;  
		
		return this;
		
	}
	
	/**
	 * Specifies products being checked out. 
	 * Mandatory/ Optional field
	 * @param productId
	 * @return
	 */
	public CheckoutBuilder setProductList(final String productId) { 
		
		// Null ids are skipped. Each non-null call appends, so the same id given twice appears
		// twice.
		if(productId != null)
		productList.add(productId);
		
		return this;
		
	}
	
	/**
	 * Specifies shipping method of the products being checked out. 
	 * Mandatory/ Optional field
	 * @param sippingMethod
	 * @return
	 */
	public CheckoutBuilder setShippingMethod(final String sippingMethod) {
		
		this.shippingMethod = sippingMethod;
		
		return this;
		
	}
	
	/**
	 * Specifies payment method to proceed with the payment of the added products. 
	 * Mandatory/ Optional field
	 * @param paymentModeList
	 * @return
	 */
	public CheckoutBuilder setPaymentMethod(final String paymentModeList) {
		
		this.paymentMethod = paymentModeList;
		
		return this;
		
	}
	
	/**
	 * Registers/ notifies check out started from cart event. None of the values will be set or 
	 * captured without calling this method.
	 */
	public void build() {
		
		if(listener != null){
			
			// Argument order follows checkoutStarted: order id, price with tax, price without tax,
			// shipping mode, tax, discount, coupon, currency, shipping method, payment method,
			// products.
			listener.checkoutStarted(orderId, totalPriceWithTax, totalPriceWithoutTax,
					shippingMode, totalAppliedTax, totalDiscountAchieved, appliedCouponCode, currency,
					shippingMethod, paymentMethod,productList);
			
			if(productList!=null && productList.size()>0)
			productList.clear();
		
		}
		
		// Runs even when no listener exists, so products never carry over to the next build. The
		// scalar values do carry over.
		if(productList!= null && productList.size()>0)
			productList.clear();
		
	}
}
