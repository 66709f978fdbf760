/*
 * Builds the body of an "updatecart" request whose cartDetails holds UpdateCartItems lines. The
 * constructor fills the session and cart-side ids and tokens. It encrypts the user type "seller"
 * and the sellerid resource with Encrypter.encryptString using 11, in the same way as
 * GetCartDetailRequest and TaxationRequest. cart_type and mode stay null until the caller sets
 * them.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.encryption.Encrypter;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

import java.util.ArrayList;

public class UpdateCartRequest {
    @Expose
    @SerializedName("action")
    public String action= ("updatecart");
    @Expose
    @SerializedName("mewardid")
    public String mewardid;
    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    @Expose
    @SerializedName("TM_mewardid")
    public String TM_mewardid;
    @Expose
    @SerializedName("TM_tokenkey")
    public String TM_tokenkey;

    /**
     * Starts empty, so a request sent before any line is added carries an empty cartDetails array.
     */
    @Expose
    @SerializedName("cartDetails")
    public ArrayList<UpdateCartItems> cartDetails =  new ArrayList<>();
    @Expose
    @SerializedName("cart_type")
    public String cart_type;
    @Expose
    @SerializedName("mode")
    public String mode;
    @Expose
    @SerializedName("user_type")
    public String user_type;
    @Expose
    @SerializedName("seller_uid")
    public String seller_uid;

    public UpdateCartRequest(Context context) {
        // Both preference objects are built once and reused for the four reads below.
        AuthorisedPreference authPref = new AuthorisedPreference(context);
        CartPrefrence prefrence =  new CartPrefrence(context);
        mewardid = authPref.getMewardId();
        tokenkey = authPref.getTokenKey();
        TM_mewardid = prefrence.getMeward();
        TM_tokenkey = prefrence.getTOKEN();

        user_type = Encrypter.encryptString(context, "seller", 11);
        seller_uid = Encrypter.encryptString(context, context.getResources().getString(R.string.sellerid), 11);
    }
}
