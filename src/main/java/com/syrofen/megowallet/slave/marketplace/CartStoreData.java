/*
 * Per-store cart summary: store id, item count and total price.
 */
package com.syrofen.megowallet.slave.marketplace;

public class CartStoreData {
    String storeId;
    int noOfItems;
    float price;
}
