/*
 * Plain holder of a product id, purchase type and item type for the meWard and meShopCoin events;
 * NetHandler stores the id and item type for meWard and all three for meShopCoin.
 */
package com.syrofen.analytics.sdk.builders;

/** A product (or reward event) reported with the meward / shop-coin events. */
public class Product {
    private String productId;
    private String purchaseType;
    private String itemType;

    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getPurchaseType() { return purchaseType; }
    public void setPurchaseType(String purchaseType) { this.purchaseType = purchaseType; }
    public String getItemType() { return itemType; }
    public void setItemType(String itemType) { this.itemType = itemType; }
}
