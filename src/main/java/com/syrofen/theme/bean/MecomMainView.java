package com.syrofen.theme.bean;

import java.io.Serializable;

/** A shop product as the merchandise platform lists it. */
public class MecomMainView implements Serializable {
    public String product_cubeid;
    public String catId;
    public String tittle;
    public String imageUrl;
    public String currentinappprice;
    public String currencyCode;
    public String currencysymbol;
}
