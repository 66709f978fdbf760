/*
 * Collects the details of a product removed from a wish list through chained setters, each storing
 * one string and returning the same builder, then passes all ten values to the listener's
 * removeFromWishList from build. The listener is read from MegoAnalytics once at construction, so
 * a later registration is not seen here. Unset fields are sent as null, and build leaves the
 * fields in place, so a repeated build repeats the event.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

public class WishListRemoveBuilder {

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
     * Null when no listener existed at construction; build then sends nothing.
     */
    private EventListener listener = null;

    /**
     * This class is not final, so besides code in this package, subclasses can also reach this
     * protected constructor.
     */
    protected WishListRemoveBuilder() {
        listener = MegoAnalytics.getEventListener();
    }

    public WishListRemoveBuilder setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public WishListRemoveBuilder setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        return this;
    }

    public WishListRemoveBuilder setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public WishListRemoveBuilder setProductBrand(String productBrand) {
        this.productBrand = productBrand;
        return this;
    }

    public WishListRemoveBuilder setProductVariant(String productVariant) {
        this.productVariant = productVariant;
        return this;
    }

    public WishListRemoveBuilder setProductPrice(String productPrice) {
        this.productPrice = productPrice;
        return this;
    }

    public WishListRemoveBuilder setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
        return this;
    }

    public WishListRemoveBuilder setProductPosition(String pos) {
        this.posInList = pos;
        return this;
    }

    public WishListRemoveBuilder setProductCurrency(String productCurrency) {
        this.productCurrency = productCurrency;
        return this;
    }

    public WishListRemoveBuilder setProductCoupon(String couponCode) {
        this.productCoupon = couponCode;
        return this;
    }

    /**
     * Arguments go in the listener's parameter order; price, quantity and position are passed as
     * the strings supplied.
     */
    public void build() {
        if (listener != null) {
            listener.removeFromWishList(categoryId, categoryName, productName,
                    productBrand, productVariant, productPrice, productQuantity, posInList, productCurrency, productCoupon);
        }
    }

}
