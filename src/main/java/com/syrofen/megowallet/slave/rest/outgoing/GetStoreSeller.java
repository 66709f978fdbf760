/*
 * Builds the body of a "GetStoreSeller" request for the store currently saved in the cart. The
 * constructor copies the session id and token from AuthorisedPreference, and the cart-side id,
 * token and store id from CartPrefrence. The store id is read only at construction, so it reflects
 * what was saved before this object was built. ReOrderActivity saves one through setStoreId.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class GetStoreSeller {
    @Expose
    @SerializedName("action")
    public String action= "GetStoreSeller";
    @Expose
    @SerializedName("mewardid")
    public String mewardid;
    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;
    @Expose
    @SerializedName("StoreID")
    public String StoreID;
    @Expose
    @SerializedName("TM_mewardid")
    public String TM_mewardid;
    @Expose
    @SerializedName("TM_tokenkey")
    public String TM_tokenkey;

    public GetStoreSeller(Context context) {
        AuthorisedPreference aPref =  new AuthorisedPreference(context);
        mewardid = aPref.getMewardId();
        tokenkey = aPref.getTokenKey();
        CartPrefrence prefrence = new CartPrefrence(context);
        TM_mewardid = prefrence.getMeward();
        TM_tokenkey = prefrence.getTOKEN();
        StoreID = prefrence.getStoreId();
    }
}
