/*
 * Describes one line of a cart update. It holds the product cube id, quantity, store, custom text,
 * mode and add-on products, plus optional bidding and buy-now price fields. Quantity and every
 * price are held as Strings. The two constructors set the four core fields, and the second also
 * sets the mode. Add-ons default to an empty list that the setter can replace. All bidding and
 * price fields stay null unless assigned directly.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megowallet.slave.cart_database.AddOnProducts;

import java.util.ArrayList;

public class UpdateCartItems {

    @Expose
    @SerializedName("cubeId")
    public String cubeId;
    @Expose
    @SerializedName("mode")
    public String mode;
    @Expose
    @SerializedName("quantity")
    public String quantity;
    @Expose
    @SerializedName("storeid")
    public String storeid;
    /**
     * Both constructors overwrite this default with their custom argument, so it ends up null if
     * null is passed.
     */
    @Expose
    @SerializedName("custom")
    public String custom = "";
    @Expose
    @SerializedName("addon_products")
    public ArrayList<AddOnProducts> addon_products = new ArrayList<>();

    @Expose
    @SerializedName("bid_price")
    public String bid_price;
    @Expose
    @SerializedName("is_auto_bidding")
    public String is_auto_bidding;
    @Expose
    @SerializedName("max_bid_price")
    public String max_bid_price;
    @Expose
    @SerializedName("start_bid_price")
    public String start_bid_price;
    @Expose
    @SerializedName("min_bid_increament_val")
    public String min_bid_increament_val;
    @Expose
    @SerializedName("reserve_bid_price")
    public String reserve_bid_price;
    @Expose
    @SerializedName("buynow_bid_price")
    public String buynow_bid_price;
    @Expose
    @SerializedName("start_price")
    public String start_price;
    @Expose
    @SerializedName("reserve_price")
    public String reserve_price;
    @Expose
    @SerializedName("buynow_price")
    public String buynow_price;
    @Expose
    @SerializedName("is_buy_now")
    public String is_buy_now;




    /**
     * Leaves mode null, so the item is sent without a mode unless the five-argument form is used.
     */
    public UpdateCartItems(String cubeId, String quantity, String storeid, String custom) {
        this.cubeId = cubeId;
        this.quantity = quantity;
        this.storeid = storeid;
        this.custom = custom;
    }
    public UpdateCartItems(String cubeId, String quantity, String storeid, String custom, String mode) {
        this.cubeId = cubeId;
        this.quantity = quantity;
        this.storeid = storeid;
        this.custom = custom;
        this.mode = mode;
    }

    /**
     * Stores the given list itself without copying, so later changes to the caller's list show
     * here. Passing null drops the empty default.
     */
    public void setAddon_products(ArrayList<AddOnProducts> addon_products) {
        this.addon_products = addon_products;
    }
}
