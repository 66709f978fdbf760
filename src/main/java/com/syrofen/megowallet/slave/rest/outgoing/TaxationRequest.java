/*
 * Builds the body of a "getProductTaxes" request. The constructor fills the session and cart-side
 * ids and tokens and takes the delivery store from the cart. It runs the user type "seller", the
 * sellerid resource and the saved shipping latitude and longitude through Encrypter.encryptString
 * with 11. products starts empty, and stateName and countryName stay null, all left for the caller
 * to fill.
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

public class TaxationRequest {
    @Expose
    @SerializedName("action")
    public String action= "getProductTaxes";
    @Expose
    @SerializedName("mewardid")
    public String mewardid;
    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;
    @Expose
    @SerializedName("deliveryStore")
    public String deliveryStore;
    @Expose
    @SerializedName("lat")
    public String lat;
    @Expose
    @SerializedName("lng")
    public String lng;
    @Expose
    @SerializedName("user_type")
    public String user_type;
    @Expose
    @SerializedName("seller_uid")
    public String seller_uid;
    @Expose
    @SerializedName("StoreTiming")
    public String StoreTiming= "Server";
    @Expose
    @SerializedName("stateName")
    public String  stateName;
    @Expose
    @SerializedName("countryName")
    public String countryName;
    /**
     * Created at construction, so beans can be added without a null check. It is sent as an empty
     * array if none are added.
     */
    @Expose
    @SerializedName("products")
    public ArrayList<TaxRequestBean> products = new ArrayList<>();

    @Expose
    @SerializedName("TM_mewardid")
    public String TM_mewardid;
    @Expose
    @SerializedName("TM_tokenkey")
    public String TM_tokenkey;



    public TaxationRequest(Context context)
    {
        AuthorisedPreference aPref = new AuthorisedPreference(context);
        mewardid = aPref.getMewardId();
        tokenkey = aPref.getTokenKey();
        // The cart's store id goes out under the key "deliveryStore" here, not "storeid".
        deliveryStore =  CartPrefrence.getInstance(context).getStoreId();
        user_type = Encrypter.encryptString( context, "seller", 11);
        seller_uid = Encrypter.encryptString( context, context.getResources().getString(R.string.sellerid), 11);
        CartPrefrence prefrence = new CartPrefrence(context);
        TM_mewardid = prefrence.getMeward();
        TM_tokenkey = prefrence.getTOKEN();
        // Coordinates come from the shipping location saved in CartPrefrence at construction time
        // and are sent only in encrypted form.
        lat = Encrypter.encryptString(context, prefrence.getShippingLat(), 11);
        lng = Encrypter.encryptString(context, prefrence.getShippingLng(), 11);
    }
}
