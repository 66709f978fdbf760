/*
 * Builds the body of a "getcarts" request. The constructor reads the session id and token from
 * AuthorisedPreference and the cart-side id and token from CartPrefrence. It also runs the fixed
 * user type "seller" and the app's sellerid string resource through Encrypter.encryptString with
 * 11. cart_type, bidlist and bidlist_boxid stay null unless the caller sets them, and mode and
 * transactionid keep their defaults of "digital" and "NA".
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.encryption.Encrypter;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class GetCartDetailRequest {
    @Expose
    @SerializedName("action")
    public String action= "getcarts";
    @Expose
    @SerializedName("mewardid")
    public String mewardid;
    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;
    @Expose
    @SerializedName("transactionid")
    public String transactionid= "NA";
    @Expose
    @SerializedName("cart_type")
    public String cart_type;
    @Expose
    @SerializedName("user_type")
    public String user_type;
    @Expose
    @SerializedName("seller_uid")
    public String seller_uid;
    @Expose
    @SerializedName("mode")
    public String mode = "digital";
    @SerializedName("TM_mewardid")
    public String TM_mewardid;
    @Expose
    @SerializedName("TM_tokenkey")
    public String TM_tokenkey;
    @Expose
    @SerializedName("bidlist")
    public String bidlist;
    @Expose
    @SerializedName("bidlist_boxid")
    public String bidlist_boxid;


    public GetCartDetailRequest(Context context) {
        AuthorisedPreference aPref = new AuthorisedPreference(context);
        mewardid = aPref.getMewardId();
        tokenkey = aPref.getTokenKey();
        // Values are read once, so later preference changes do not reach an already built request.
        CartPrefrence prefrence = new CartPrefrence(context);
        TM_mewardid = prefrence.getMeward();
        TM_tokenkey = prefrence.getTOKEN();
        // user_type and seller_uid are encrypted with the same argument 11, so both are sent in
        // encrypted form, not as plain text.
        user_type = Encrypter.encryptString(context, "seller", 11);
        seller_uid = Encrypter.encryptString(context, context.getResources().getString(R.string.sellerid),11);
    }
}
