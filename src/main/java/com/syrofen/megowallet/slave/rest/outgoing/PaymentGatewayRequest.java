/*
 * Builds the body of a "PaymentGateways" request for the saved store and pincode. The constructor
 * takes the session id and token from AuthorisedPreference. It takes the store id and pincode from
 * CartPrefrence.getInstance and the cart-side id and token from a new CartPrefrence. seller_uid is
 * not set here and stays null unless the caller fills it.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class PaymentGatewayRequest {
    @Expose
    @SerializedName("action")
    public String action= "PaymentGateways";
    @Expose
    @SerializedName("mewardid")
    public String mewardid;
    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;
    @Expose
    @SerializedName("pincode")
    public String pincode;
    /**
     * Sent under the lower-case key "storeid", not the field name.
     */
    @Expose
    @SerializedName("storeid")
    public String storeId;
    @Expose
    @SerializedName("seller_uid")
    public String  seller_uid;

    @SerializedName("TM_mewardid")
    public String TM_mewardid;
    @Expose
    @SerializedName("TM_tokenkey")
    public String TM_tokenkey;


    public PaymentGatewayRequest(Context context) {
        AuthorisedPreference aPref =  new AuthorisedPreference(context);
        mewardid = aPref.getMewardId();
        tokenkey = aPref.getTokenKey();
        storeId = CartPrefrence.getInstance(context).getStoreId();
        pincode = CartPrefrence.getInstance(context).getSPinCode();
        CartPrefrence prefrence =  new CartPrefrence(context);
        TM_mewardid = prefrence.getMeward();
        TM_tokenkey = prefrence.getTOKEN();
    }
}
