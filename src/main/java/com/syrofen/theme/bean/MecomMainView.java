package com.syrofen.theme.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** A shop product as the merchandise platform lists it. */
public class MecomMainView implements Serializable {
    public String product_cubeid;
    public String catId;
    public String tittle;
    public String imageUrl;
    public String currentinappprice;
    public String currencyCode;
    public String currencysymbol;
    public String subtittle;
    /** The price before the offer; equal to currentinappprice when there is none. */
    public String prevprice;
    /** The node the product (or a coupon's category) stands under, and its type ("category", "item"). */
    public String boxId;
    public String type;
    public ArrayList<VariantDetials> variant_detials = new ArrayList<>();
}
