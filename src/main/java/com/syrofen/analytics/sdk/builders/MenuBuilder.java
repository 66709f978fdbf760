package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

/**
 * The class implements design pattern to set values
 * and register the menu event.<br>
 * <br>
 * 
 */

public final class MenuBuilder {
	
	private String category;
	private String action;
	private String label;
	private EventListener listener;

	/** Class Constructor
	 * 
	 */
	protected MenuBuilder() {
		
		listener = MegoAnalytics.getEventListener();		
		
	}
	
	/**
	 * Specifies menu category.
	 * Mandatory Field.
	 * @param category
	 * @return
	 */
	public MenuBuilder setCategory(final String category) {
		
		this.category = category;
		
		return this;
		
	}
	
	/**
	 * Specifies menu action.
	 * Mandatory Field.
	 * @param action
	 * @return
	 */
	public MenuBuilder setAction(final String action) {
		
		this.action = action;
		
		return this;
		
	}
	
	/**
	 * Specifies menu label.
	 * Optional Field.
	 * @param label
	 * @return
	 */
	public MenuBuilder setLabel(final String label) {
		
		// Optional. When it is not set, menu receives null for the label.
		this.label = label;
		
		return this;
		
	}
	
	/**
	 * Sends category, action and label in that order. Nothing is sent if no listener existed when
	 * the builder was created.
	 */
	public void build() {
		
		if(listener != null){
			listener.menu(category, action, label);
		}
		
	}

}
