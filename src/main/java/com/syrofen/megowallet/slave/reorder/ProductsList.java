/*
 * Describes a whole past order as the reorder screen parses it: one product type, store, seller
 * and pickup choice shared by every product in the allProducts array.
 */
package com.syrofen.megowallet.slave.reorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductsList {

    @Expose
    @SerializedName("producttype")
    public String producttype;
    /**
     * The JSON key is "allProducts" although the field is named products.
     */
    @Expose
    @SerializedName("allProducts")
    public ArrayList<Products> products;
    /**
     * Compared, ignoring case, with "delivery", so it must be present.
     */
    @Expose
    @SerializedName("pickup_by")
    public String pickup_by;
    @Expose
    @SerializedName("storeid")
    public String storeid;
    @Expose
    @SerializedName("seller_uid")
    public String seller_uid;
}
