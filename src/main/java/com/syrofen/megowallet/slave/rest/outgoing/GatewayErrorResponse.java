package com.syrofen.megowallet.slave.rest.outgoing;

/** What the gateway said about a payment, passed on to the wallet service. */
public class GatewayErrorResponse {
    public String ORDERID;
    public String CHECKSUMHASH;
    public String MID;
    public String TXNAMOUNT;
    public String CURRENCY;
    public String RESPCODE;
    public String STATUS;
    public String RESPMSG;
}
