/*
 * Collects the details of a product taken out of the cart through chained setters, each storing
 * one string and returning the same builder, then passes all ten values to the listener's
 * removeFromCart in a single call from build. The listener is read from MegoAnalytics once, in the
 * constructor, so a listener registered after this builder exists is not used by it. Any field
 * never set goes through as null. Fields are not reset by build, so calling build again reports
 * the same values again.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

public final class ProductRemoveBuilder {

    private String categoryId;
    private String categoryName;
    private String productName;
    private String productBrand;
    private String productVariant;
    private String productPrice;
    private String productQuantity;
    private String posInList;
    private String productCurrency;
    private String appliedCouponCode;
    /**
     * Stays null if MegoAnalytics had no listener when the builder was created; build then reports
     * nothing.
     */
    private EventListener listener = null;

    /**
     * Protected on a final class, so only code in this package can create instances.
     */
    protected ProductRemoveBuilder() {
        listener = MegoAnalytics.getEventListener();
    }

    public ProductRemoveBuilder setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public ProductRemoveBuilder setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        return this;
    }

    public ProductRemoveBuilder setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public ProductRemoveBuilder setProductBrand(String productBrand) {
        this.productBrand = productBrand;
        return this;
    }

    public ProductRemoveBuilder setProductVariant(String productVariant) {
        this.productVariant = productVariant;
        return this;
    }

    public ProductRemoveBuilder setProductPrice(String productPrice) {
        this.productPrice = productPrice;
        return this;
    }

    public ProductRemoveBuilder setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
        return this;
    }

    public ProductRemoveBuilder setProductPosition(String pos) {
        this.posInList = pos;
        return this;
    }

    public ProductRemoveBuilder setProductCurrency(String productCurrency) {
        this.productCurrency = productCurrency;
        return this;
    }

    public ProductRemoveBuilder setProductCoupon(String couponCode) {
        this.appliedCouponCode = couponCode;
        return this;
    }

    /**
     * Arguments follow the listener's parameter order; price and quantity are passed as the
     * strings given, with no parsing or checking here.
     */
    public void build() {
        if (listener != null) {
            listener.removeFromCart(categoryId, categoryName, productName,
                    productBrand, productVariant, productPrice, productQuantity, posInList, productCurrency, appliedCouponCode);
        }
    }

}
