/*
 * Stand-in for the Paytm PG SDK's PaytmClientCertificate: the client certificate password and
 * file name.
 */
package com.paytm.pgsdk;

public class PaytmClientCertificate {

    private final String password;
    private final String fileName;

    public PaytmClientCertificate(String password, String fileName) {
        this.password = password;
        this.fileName = fileName;
    }
}
