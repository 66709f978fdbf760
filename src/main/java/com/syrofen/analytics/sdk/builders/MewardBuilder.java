package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

import java.util.ArrayList;

/**
 * The class implements design pattern to set values
 * and register the meward event.<br>
 * <br>
 * 
 */

public class MewardBuilder {
	
	private ArrayList<Product> list;
	private EventListener listener;

	/** Class Constructor
	 * 
	 */
	protected MewardBuilder() {
		
		list = new ArrayList<Product>();
		
		if(list != null && list.size()>0){
			list.clear();
		}
		
		listener = MegoAnalytics.getEventListener();
		
	}
	
	/**
	 * Specifies product for which meward event to be registered 
	 * Mandatory field
	 * @param product
	 * @return
	 */
	public MewardBuilder addProduct(Product product) {
		
		// Null products are accepted. The list is never cleared, so each build() sends all
		// products added since construction.
		list.add(product);
		
		return this;
		
	}

	
	/**
	 * To be called in the last to register the event
	 */
	public void build() {
		
		if(listener != null){
			listener.meWard(list);
		}
		
	}
}
