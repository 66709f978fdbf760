package com.syrofen.megowallet.slave.paytm;

/** The checksum the wallet service computed for a Paytm order. */
public class Check_Sum_Hash_Response {
    public String CHECKSUMHASH;
    public String ORDER_ID;
}
