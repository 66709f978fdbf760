/*
 * Stand-in for the Paytm PG SDK's PaytmPGService: the payment gateway cannot be reached from
 * this build, so a payment never succeeds: starting a transaction reports networkNotAvailable()
 * on the main thread.
 */
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PaytmPGService {

    private PaytmOrder order;
    private PaytmClientCertificate certificate;

    private PaytmPGService() {
    }

    public static PaytmPGService getStagingService() {
        return new PaytmPGService();
    }

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public void initialize(PaytmOrder order, PaytmClientCertificate certificate) {
        this.order = order;
        this.certificate = certificate;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        final PaytmPaymentTransactionCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.networkNotAvailable();
            }
        });
    }
}
