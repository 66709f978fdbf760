/*
 * Builds the body of the wallet service's checksum request. The caller's order id, customer id and
 * amount are combined with the signed-in user's meward id and token, the Paytm settings passed in,
 * and the store id and coupon code from the shared cart preferences.
 */
package com.syrofen.megowallet.slave.paytm;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.rest.incoming.Paytm;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

/** Request for the "generateChecksum" action: the order to be paid through Paytm, with the applied coupon. */
public class CheckSumHash_Request {
    public String action = "generateChecksum";
    public String mewardid;
    public String tokenkey;
    public String ORDER_ID;
    public String CUST_ID;
    public String TXN_AMOUNT;
    public String MID;
    public String CHANNEL_ID;
    public String INDUSTRY_TYPE_ID;
    public String WEBSITE;
    public String storeid;
    public String coupon_code;

    public CheckSumHash_Request(Context context, String orderID, String customerID, String amount, Paytm paytm) {
        AuthorisedPreference aPref = new AuthorisedPreference(context);
        mewardid = aPref.getMewardId();
        tokenkey = aPref.getTokenKey();
        ORDER_ID = orderID;
        CUST_ID = customerID;
        TXN_AMOUNT = amount;
        MID = paytm.merchantId;
        CHANNEL_ID = paytm.channelId;
        INDUSTRY_TYPE_ID = paytm.industryType;
        WEBSITE = paytm.website;
        // Store id and coupon are read once, at construction, so a coupon set afterwards is not
        // sent. Each is an empty string when none is stored.
        CartPrefrence prefrence = CartPrefrence.getInstance(context);
        storeid = prefrence.getStoreId();
        coupon_code = prefrence.getCouponCode();
    }
}
