package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

import java.util.ArrayList;

/**
 * The class implements design pattern to set values
 * and register the mepro event.<br>
 * <br>
 * 
 */

public class MeProBuilder {
	
	private ArrayList<String> list;
	private EventListener listener;

	/** Class Constructor
	 * 
	 */
	protected MeProBuilder() {
		
		list = new ArrayList<String>();
		
		if(list != null && list.size()>0){
			list.clear();
		}
		
		listener = MegoAnalytics.getEventListener();
		
	}
	
	/**
	 * Specifies product for mepro 
	 * Mandatory field
	 * @param productId
	 * @return
	 */
	protected MeProBuilder setProductId(final String productId) {
		
		if(list != null){
			// Null ids are added too, and the list is never cleared, so each build() resends every
			// product added so far.
			list.add(productId);
		}
		
		return this;
		
	}
	
	/**
	 * To be called in the last to register the event
	 */
	public void build() {
		
		if(listener != null){
			listener.mePro(list);
		}
		
	}

}
