package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

/**
 * The class {@link ProductAddBuilder}<br>
 * <br>
 * This class implements design pattern to set values and register
 * the product added event.<br>
 * 
 * <br>
 *
 */

public final class ProductAddBuilder {
	
	/**
	 * All values are strings passed unchanged. Price, quantity and position are not parsed, so "2"
	 * and "two" are both accepted.
	 */
	private String categoryId;
	private String categoryName;
	private String productName;
	private String productBrand;
	private String productVariant;
	private String productPrice;
	private String productQuantity;
	private String posInList; 
	private String productCurrency;
	private String appliedCouponClode;
	private EventListener listener;

	/** Class Constructor
	 * 
	 */
	protected ProductAddBuilder() {
		
		// Read once. A builder made before the listener exists sends nothing.
		listener = MegoAnalytics.getEventListener();	
	}
	
	/**
	 * Specifies category id of the added product. 
	 * Mandatory field
	 * @param categoryId
	 * @return
	 */
	public ProductAddBuilder setCategoryId(final String categoryId) {
		
		this.categoryId = categoryId;
		
		return this;
		
	}
	
	/**
	 * Specifies category name of the added product.
	 * Mandatory field
	 * @param categoryName
	 * @return
	 */
	public ProductAddBuilder setCategoryName(final String categoryName) {
		
		this.categoryName = categoryName;
		
		return this;
		
	}
	
	/**
	 * Specifies product name which is being added. 
	 * Mandatory field
	 * @param productName
	 * @return
	 */
	public ProductAddBuilder setProductName(final String productName) {
		
		this.productName = productName;
		
		return this;
		
	}
	
	/**
	 * Specifies brandname of the product which is being added. 
	 * Mandatory field
	 * @param brandName
	 * @return
	 */
	public ProductAddBuilder setProductBrand(final String brandName) {
		
		this.productBrand = brandName;
		
		return this;
		
	}
	
	/**
	 * Specifies version of the product being added.
	 * Mandatory field 
	 * @param variant
	 * @return
	 */
	public ProductAddBuilder setProductVariant(final String variant) {
		
		this.productVariant = variant;
		
		return this;
		
	}
	
	/**
	 * Specifies price value of the product being added.
	 * Mandatory field
	 * @param price
	 * @return
	 */
	public ProductAddBuilder setProductPrice(final String price) {
		
		this.productPrice = price;
		
		return this;
		
	}
	
	/**
	 * Specifies quantity of the product being added.
	 * Mandatory field 
	 * @param quantity
	 * @return
	 */
	public ProductAddBuilder setProductQuantity(final String quantity) {
		
		this.productQuantity = quantity;
		
		return this;
		
	}
	
	/**
	 * Specifies position(location) of the product being added.
	 * Mandatory field
	 * @param position
	 * @return
	 */
	public ProductAddBuilder setProductPosition(final String position) {
		
		this.posInList = position;
		
		return this;
		
	}
	
	/**
	 * Specifies currency of the product being added.
	 * Mandatory field
	 * @param currency
	 * @return
	 */
	public ProductAddBuilder setProductCurrency(final String currency) {
		
		this.productCurrency = currency;
		
		return this;
		
	}
	
	/**
	 * Coupon code, if applied while product is being added to the bag.
	 * @param coupon
	 * @return
	 */
	public ProductAddBuilder setProductCoupon(final String coupon) {
		
		// Optional; stays null when no coupon is given.
		this.appliedCouponClode = coupon;
		
		return this;
		
	}
	
	/*
	 * Registers/ notifies product add event. None of the values will be set or 
	 * captured without calling this method.
	 */
	public void build() {
		
		if(listener != null){
			// Argument order for addToCart: category id, category name, name, brand, variant,
			// price, quantity, position, currency, coupon. Values persist, so calling build()
			// again resends the same event.
			listener.addToCart(categoryId, categoryName, productName, 
					productBrand, productVariant, productPrice, productQuantity, posInList, productCurrency, 
					appliedCouponClode);
		}
		
	}

}
