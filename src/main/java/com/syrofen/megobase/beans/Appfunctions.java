/*
 * Gson-mapped settings bean for one store: store identity, display flags, currency formatting,
 * location prompting, an image link and the nested contact, page, navigation, default-page,
 * gallery and social-activity sections. Each field carries @Expose and a @SerializedName key that
 * names the JSON property it reads.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Appfunctions implements Serializable {


    @Expose
    @SerializedName("storeid")
    public String storeid;

    @Expose
    @SerializedName("storetype")
    public String storetype;

    /**
     * Held as text, like most flags here, so any numeric or boolean meaning is parsed by whoever
     * reads it.
     */
    @Expose
    @SerializedName("decimal_places")
    public String decimal_places;

    @Expose
    @SerializedName("is_delivery_available")
    public String is_delivery_available;

    @Expose
    @SerializedName("is_pickup_available")
    public String is_pickup_available;

    @Expose
    @SerializedName("show_unavailable_item")
    public String show_unavailable_item;

    @Expose
    @SerializedName("price_show")
    public String price_show;

    @Expose
    @SerializedName("currency_symbol")
    public String currency_symbol;

    @Expose
    @SerializedName("currency_format")
    public String currency_format;

    @Expose
    @SerializedName("currency")
    public String currency;

    /**
     * Int fields stay 0 when the key is absent from the JSON.
     */
    @Expose
    @SerializedName("ask_location")
    public int ask_location;

    @Expose
    @SerializedName("ask_location_type")
    public int ask_location_type;

    @Expose
    @SerializedName("imageLink")
    public String imageLink;

    @Expose
    @SerializedName("contact")
    public Contact contact;

    /**
     * Bound to the JSON key "page", while the field is named pages.
     */
    @Expose
    @SerializedName("page")
    public Pages pages;

    /**
     * Starts as an empty list, so a response without "navigation" still yields a non-null list.
     */
    @Expose
    @SerializedName("navigation")
    public List<Navigation> navigation = new ArrayList<Navigation>();

    @Expose
    @SerializedName("defaultpage")
    public DefaultPage defaultPage;

    @Expose
    @SerializedName("gallery")
    public Gallery gallery;

    @Expose
    @SerializedName("socialactivity")
    public Socialactivity socialactivity;
}
