package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

import java.util.ArrayList;

/**
 * The class {@link ProductFilterBuilder}<br>
 * <br>
 * This class implements design pattern to set values
 * and register the product filtered event.<br>
 * 
 * <br>
 *
 */

public final class ProductFilterBuilder {
	
	private ArrayList<String> filterList;
	private ArrayList<String> productList;
	private String categoryId;
	private String categoryName;
	private EventListener listener;

	/** Class Constructor
	 * 
	 */
	protected ProductFilterBuilder() {
		
		filterList = new ArrayList<String>();
		if(filterList != null && filterList.size()>0){
			filterList.clear();
		}
		
		productList = new ArrayList<String>();
		if(productList != null && productList.size()>0){
			productList.clear();
		}
		
		listener = MegoAnalytics.getEventListener();		
		
	}
	
	/**
	 * Specifies category id for which the product has been filtered. 
	 * Mandatory field
	 * @param categoryId
	 * @return
	 */
	public ProductFilterBuilder setCategoryId(final String categoryId) {
		
		this.categoryId = categoryId;	 
		
		return this;
		
	}
	
	/**
	 * Specifies category name for which the product has been filtered. 
	 * Mandatory field
	 * @param categoryName
	 * @return
	 */
	public ProductFilterBuilder setCategoryName(final String categoryName) {
		
		this.categoryName = categoryName;
		
		return this;
		
	}
	
	/**
	 * Specifies filter name of the product filtered. 
	 * Mandatory field
	 * @param filter
	 * @return
	 */
	public ProductFilterBuilder setFilter(final String filter) {
		
		// Null filters are skipped. Duplicates are kept, so the same filter added twice is sent
		// twice.
		if(filterList != null && filter != null){
			filterList.add(filter);
		}	
		
		return this;
		
	}
	
	/**
	 * Specifies product id of the product filtered. 
	 * Mandatory field
	 * @param productId
	 * @return
	 */
	public ProductFilterBuilder setProduct(final String productId) {
		
		// Null product ids are skipped.
		if(productList != null && productId != null){
			productList.add(productId);
		}
		
		return this;
		
	}

	/**
	 * Registers/ notifies product filtered event. None of the values will be set or 
	 * captured without calling this method.
	 */
	public void build() {
		
		if(listener != null){
			// The lists passed here are the same objects cleared below.
			listener.productFiltered(categoryId, categoryName, filterList, productList);
		}
		
		// Clearing runs even without a listener, so filters and products never carry over into the
		// next build. Category id and name do carry over.
		if(filterList != null && filterList.size()>0){
			filterList.clear();
		}
		
		if(productList != null && productList.size()>0){
			productList.clear();
		}
		
	}

	
}
