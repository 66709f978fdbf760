/*
 * Collects the details of a product added to a wish list through chained setters, each storing one
 * string and returning the same builder, then passes all ten values to the listener's
 * addToWishList from build. The listener is fetched from MegoAnalytics once, in the constructor,
 * so one registered later is not seen by this instance. Unset fields are sent as null, and since
 * build does not reset them, a second build repeats the same event.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

public final class WishListAddBuilder {

    private String categoryId;
    private String categoryName;
    private String productName;
    private String productBrand;
    private String productVariant;
    private String productPrice;
    private String productQuantity;
    private String posInList;
    private String productCurrency;
    private String productCoupon;


    /**
     * Null when MegoAnalytics had no listener at construction; build then sends nothing.
     */
    private EventListener listener = null;

    /**
     * Protected on a final class, so instances can only be created from this package.
     */
    protected WishListAddBuilder() {
        listener = MegoAnalytics.getEventListener();
    }

    public WishListAddBuilder setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public WishListAddBuilder setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        return this;
    }

    public WishListAddBuilder setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public WishListAddBuilder setProductBrand(String productBrand) {
        this.productBrand = productBrand;
        return this;
    }

    public WishListAddBuilder setProductVariant(String productVariant) {
        this.productVariant = productVariant;
        return this;
    }

    public WishListAddBuilder setProductPrice(String productPrice) {
        this.productPrice = productPrice;
        return this;
    }

    public WishListAddBuilder setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
        return this;
    }

    public WishListAddBuilder setProductPosition(String pos) {
        this.posInList = pos;
        return this;
    }

    public WishListAddBuilder setProductCurrency(String productCurrency) {
        this.productCurrency = productCurrency;
        return this;
    }

    public WishListAddBuilder setProductCoupon(String couponCode) {
        this.productCoupon = couponCode;
        return this;
    }

    /**
     * Arguments are passed in the listener's parameter order; price and quantity stay as the
     * strings supplied.
     */
    public void build() {
        if (listener != null) {
            listener.addToWishList(categoryId, categoryName, productName,
                    productBrand, productVariant, productPrice, productQuantity, posInList, productCurrency, productCoupon);
        }
    }

}
