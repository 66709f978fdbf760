package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

import java.util.ArrayList;

/**
 * The class implements design pattern to set values
 * and register the meshopcoin event.<br>
 * <br>
 * 
 */

public final class MeShopCoinBuilder {
	
	private ArrayList<Product> list;
	private EventListener listener;

	/** Class Constructor
	 * 
	 */
	protected MeShopCoinBuilder() {
		
		list = new ArrayList<Product>();
		
		if(list != null && list.size()>0){
			list.clear();
		}
		
		listener = MegoAnalytics.getEventListener();
		
	}
	
	/**
	 * Specifies product for which meshopcoin event to be registered 
	 * Mandatory field
	 * @param product
	 * @return
	 */
	public MeShopCoinBuilder addProduct(Product product) {
		
		// Null products are accepted, and the list is not cleared after build(), so repeated
		// builds resend earlier products.
		list.add(product);
		
		return this;
		
	}

	
	/**
	 * To be called in the last to register the event
	 */
	public void build() {
		
		if(listener != null){
			listener.meShopCoin(list);
		}
		
	}
}
