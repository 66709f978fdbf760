/*
 * Collects seven product details through chained setters and passes them to the listener's
 * wishList method from build; unlike the wish-list add and remove builders it has no category
 * name, currency or coupon. The listener is captured from MegoAnalytics in the constructor, and
 * unset fields go through as null.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

public final class WishListBuilder {

    private String categoryId;
    private String productName;
    private String productBrand;
    private String productVariant;
    private String productPrice;
    private String productQuantity;
    private String posInList;

    /**
     * When null, build does nothing, so no event is reported.
     */
    private EventListener listener = null;

    protected WishListBuilder() {
        listener = MegoAnalytics.getEventListener();
    }

    public WishListBuilder setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public WishListBuilder setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public WishListBuilder setProductBrand(String productBrand) {
        this.productBrand = productBrand;
        return this;
    }

    public WishListBuilder setProductVariant(String productVariant) {
        this.productVariant = productVariant;
        return this;
    }

    public WishListBuilder setProductPrice(String productPrice) {
        this.productPrice = productPrice;
        return this;
    }

    public WishListBuilder setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
        return this;
    }

    public WishListBuilder setProductPosition(String pos) {
        this.posInList = pos;
        return this;
    }

    /**
     * Fields stay set after this call, so calling build twice reports the same values twice.
     */
    public void build() {
        if (listener != null) {
            listener.wishList(categoryId, productName, productBrand, productVariant, productPrice, productQuantity, posInList);
        }
    }

}
