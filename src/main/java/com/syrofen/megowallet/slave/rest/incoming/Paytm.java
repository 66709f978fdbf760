package com.syrofen.megowallet.slave.rest.incoming;

/** Paytm settings of the store, as the payment gateways answer gives them. */
public class Paytm {
    public String merchantId;
    public String environment;
    public String industryType;
    public String channelId;
    public String website;
}
