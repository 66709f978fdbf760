// Stand-in for the Google Play in-app billing library's TransactionDetails: the product id and
// purchase token of one purchase. The billing stand-in never completes a purchase, so none is made.
package com.welrovo.android.iab.v3;

public class TransactionDetails {
    public String productId;
    public String purchaseToken;

    public TransactionDetails(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }
}
