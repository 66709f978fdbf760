package com.syrofen.megowallet.slave.rest.outgoing;

/** One product of a tax request. */
public class TaxRequestBean {
    public String cubeId;
    public String quantity;
    public String price;
}
