package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

import java.util.ArrayList;

/**
 * The class {@link CartViewBuilder}<br>
 * <br> 
 * This class implement design pattern to set values for product view in cart event.
 * Values for different product view in cart event paramaters can be specified by
 * chaining the setter methods provided in the class.<br>
 * <br> 
 * 
 */

public final class CartViewBuilder {
	
	/**
	 * Collects product ids across setProductList calls until build() clears it.
	 */
	private ArrayList<String> productList;
	private String totalCartPrice;
	private EventListener listener;

	/** Class Constructor
	 * 
	 */
	protected CartViewBuilder(){
		
		productList = new ArrayList<String>();
		
		if(productList!=null && productList.size()>0)
			productList.clear();
		
		listener = MegoAnalytics.getEventListener();
		
	}
	
	/**
	 * Specifies product viewed from cart.<br>
	 * Mandatory field
	 * @param productId
	 * @return
	 */
	public CartViewBuilder setProductList(final String productId) { 
		
		// Null ids are skipped, so adding null leaves the list unchanged.
		if(productId != null)
		productList.add(productId);
		
		return this;
		
	}
	
	/**
	 * @deprecated
	 * Please use {@code #setProductList(String)}
	 * @param productList
	 * @return
	 */
	@Deprecated
	public CartViewBuilder setProductList(final ArrayList<String> productList) {
		
		// Adopts the caller's list itself, so later setProductList(String) calls and the clear in
		// build() change the caller's list. Null is ignored and the current list is kept.
		if(productList != null)
			this.productList = productList;
		
		return this;
		
	}
	
	/**
	 * Specifies total price of the product being viewed in cart.<br>
	 * Mandatory field
	 * @param TotalPrice
	 * @return
	 */
	public CartViewBuilder setPrice(final String TotalPrice) {
		
		this.totalCartPrice = TotalPrice;  
		
		return this;
		
	}
	
	/**
	 * Registers/ notifies product view from cart event. None of the values will be set or 
	 * captured without calling this method.
	 */
	public void build() {
		
		if(listener != null){
			listener.viewCart(productList, totalCartPrice);
			
			// The list handed to viewCart is the object cleared here. Clearing happens only when a
			// listener exists, and the price is kept for a reused builder.
			if(productList!=null && productList.size()>0)
			productList.clear();
		}
		
	}
	
}
