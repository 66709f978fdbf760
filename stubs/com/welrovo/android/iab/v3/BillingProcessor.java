// Stand-in for the Google Play in-app billing library's BillingProcessor. There is no billing
// service here: it reports itself initialized, owns nothing (isPurchased/isSubscribed false, the
// owned lists empty) and every purchase or subscription ends in onBillingError, so nothing is
// ever bought; only a test may put a product id in PAID, whose purchase then succeeds.
package com.welrovo.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingProcessor {

    /** Google Play's response code for "billing unavailable". */
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    private final IBillingHandler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
        // Reported after the caller has kept this instance, as the real connection would be.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (BillingProcessor.this.handler != null)
                    BillingProcessor.this.handler.onBillingInitialized();
            }
        });
    }

    /** Product ids that count as paid: empty, and filled only by tests. */
    public static final java.util.Set<String> PAID = new java.util.HashSet<String>();

    public boolean purchase(Activity activity, final String productId) {
        if (!PAID.contains(productId)) {
            reportUnavailable();
            return false;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onProductPurchased(productId, new TransactionDetails(productId, "token-" + productId));
            }
        });
        return true;
    }

    public boolean subscribe(Activity activity, String productId) {
        reportUnavailable();
        return false;
    }

    public boolean isPurchased(String productId) {
        return false;
    }

    public boolean isSubscribed(String productId) {
        return false;
    }

    public boolean consumePurchase(String productId) {
        return false;
    }

    public boolean loadOwnedPurchasesFromGoogle() {
        return false;
    }

    public List<String> listOwnedProducts() {
        return new ArrayList<String>();
    }

    public List<String> listOwnedSubscriptions() {
        return new ArrayList<String>();
    }

    /** No purchase exists, so there are no details. */
    public TransactionDetails getPurchaseTransactionDetails(String productId) {
        return null;
    }

    /** No purchase flow is ever started, so no result belongs to this processor. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private void reportUnavailable() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (handler != null)
                    handler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
            }
        });
    }
}
