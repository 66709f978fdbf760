// Stand-in for the Google Play in-app billing library's TransactionDetails: the product id and
// purchase token of one purchase. The billing stand-in completes a purchase only for a product a
// test marked paid.
package com.welrovo.android.iab.v3;

public class TransactionDetails {
    public String productId;
    public String purchaseToken;

    public TransactionDetails(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }
}
