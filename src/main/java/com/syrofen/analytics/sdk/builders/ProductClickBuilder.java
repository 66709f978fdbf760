package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

/**
 * The class {@link ProductClickBuilder}<br>
 * <br>
 * This class implements design pattern to set values
 * and register the product clicked event.
 * <br><br>
 *
 */
public final class ProductClickBuilder {
	
	/**
	 * Every field stays null until its setter runs, and is sent as null otherwise. Values are
	 * strings and are not validated.
	 */
	private String categoryCubeId;
	private String categoryName;
	private String productName;
	private String productBrand;
	private String productVariant;
	private String productPrice;
	private String productQuantity;
	private String posInList; 
	private String currency;
	private EventListener listener;

	/** Class Constructor
	 * 
	 */
	protected ProductClickBuilder() {
		
		// Captured once; with no listener, build() does nothing.
		listener = MegoAnalytics.getEventListener();
		
	}
	
	/**
	 * Specifies category id of the clicked product. 
	 * Mandatory field
	 * @param id
	 * @return
	 */
	public ProductClickBuilder setCategoryId(final String id) {
		
		// The category id is stored in categoryCubeId.
		this.categoryCubeId = id;
		
		return this;
		
	}
	
	/**
	 * Specifies category name of the clicked product.
	 * Mandatory field
	 * @param name
	 * @return
	 */
	public ProductClickBuilder setCategoryName(final String name) {
		
		this.categoryName = name;
		
		return this;
		
	}
	
	/**
	 * Specifies product name which is being clicked. 
	 * Mandatory field
	 * @param productName
	 * @return
	 */
	public ProductClickBuilder setProductName(final String productName) {
		
		this.productName = productName;
		
		return this;
		
	}
	
	/**
	 * Specifies brandname of the product which is being clicked. 
	 * Mandatory field
	 * @param brandName
	 * @return
	 */
	public ProductClickBuilder setProductBrand(final String brandName) {
		
		this.productBrand = brandName;
		
		return this;
		
	}
	
	/**
	 * Specifies version of the product being clicked.
	 * Mandatory field 
	 * @param variant
	 * @return
	 */
	public ProductClickBuilder setProductVariant(final String variant) {
		
		this.productVariant = variant;
		
		return this;
		
	}
	
	/**
	 * Specifies price value of the product being clicked.
	 * Mandatory field
	 * @param price
	 * @return
	 */
	public ProductClickBuilder setProductPrice(final String price) {
		
		this.productPrice = price;
		
		return this;
		
	}
	
	/**
	 * Specifies quantity of the product being clicked.
	 * Mandatory field 
	 * @param quantity
	 * @return
	 */
	public ProductClickBuilder setProductQuantity(final String quantity) {
		
		this.productQuantity = quantity;
		
		return this;
		
	}
	
	/**
	 * Specifies position(location) of the product being clicked.
	 * Mandatory field
	 * @param position
	 * @return
	 */
	public ProductClickBuilder setProductPosition(final String position) {
		
		this.posInList = position;
		
		return this;
		
	}
	
	/**
	 * Specifies currency of the product being clicked.
	 * Mandatory field
	 * @param curr
	 * @return
	 */
	public ProductClickBuilder setProductCurrency(final String curr) {
		
		this.currency = curr;
		
		return this;
		
	}
	
	/**
	 * Registers/ notifies product click/ Selection event. None of the values will be set or 
	 * captured without calling this method.
	 */
	public void build() {
		
		if(listener != null){
			// Argument order for productClicked matches addToCart without the coupon: category id,
			// category name, name, brand, variant, price, quantity, position, currency. Fields are
			// kept, so a second build() resends them.
			listener.productClicked(categoryCubeId, categoryName, productName, 
					productBrand, productVariant, productPrice, productQuantity, posInList, currency);
		}
		
	}
	
}
