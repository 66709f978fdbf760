/*
 * Builds the body of a "productAvailability" request, with StoreTiming fixed to "Server". The
 * constructor reads the session id and token from AuthorisedPreference and replaces the
 * empty-string store id default with the one saved in CartPrefrence. It sends no cart-side id or
 * token.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class ProductAvailabilityReq {

    @Expose
    @SerializedName("action")
    public String action= "productAvailability";
    @Expose
    @SerializedName("StoreTiming")
    public String StoreTiming= "Server";
    @Expose
    @SerializedName("mewardid")
    public String mewardid;
    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;
    @Expose
    @SerializedName("storeid")
    public String  storeid="";

    public ProductAvailabilityReq(Context context)
    {
        mewardid = new AuthorisedPreference(context).getMewardId();
        tokenkey = new AuthorisedPreference(context).getTokenKey();
        storeid = CartPrefrence.getInstance(context).getStoreId();
    }
}
