/*
 * Holds one product line of a past order as Gson reads it from JSON. The reorder screen copies the
 * cube id, quantity, add-ons and title of each line into a cart item.
 */
package com.syrofen.megowallet.slave.reorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megowallet.slave.cart_database.AddOnProducts;

import java.util.ArrayList;

public class Products {

    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("cube_id")
    public String cube_id;
    @Expose
    @SerializedName("qunatity")
    public int qunatity;
    @SerializedName("addon_products")
    public ArrayList<AddOnProducts> addon_products;
    /**
     * Stays "NA" when the JSON has no such key.
     */
    @SerializedName("product_name_without_variation")
    public String product_name_without_variation = "NA";
}
