/*
 * Wraps a BillingProcessor built with a given licence key and turns its callbacks into IBuyStatus
 * events. Purchases and subscriptions start through the processor, and activity results are passed
 * back to it through onActivityResult. When a purchase completes, the handler consumes the product
 * if asked to and recovers a missing token from owned purchases. It then reports success with the
 * box ID and in-app type read from MePreference. setBuyStatus must be called before any billing
 * callback arrives.
 */
package com.google;

import android.app.Activity;
import android.content.Intent;

import com.welrovo.android.iab.v3.BillingProcessor;
import com.welrovo.android.iab.v3.TransactionDetails;
import com.syrofen.merchandising.callback.IBuyStatus;

public class InAppGoogleActivity {

    // Not used; the BillingProcessor receives the licence key passed to the constructor
    private static final String LICENSE_KEY = null;

    private Activity context;
    private BillingProcessor bp;

    private IBuyStatus buyStatus;

    public InAppGoogleActivity(Activity context, String licenceId, String skuID) {

        this.context = context;

        // The handler reads isConsumeRequired and buyStatus when each callback runs, so changes
        // made after construction still apply.
        bp = new BillingProcessor(context, licenceId, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                System.out.println("Hello 5858 clicked on sucess skuID is here >>>> "+productId);

                System.out.println("Hello InAppGoogleActivity before IF block " +
                        "isConsumeRequired >>>> "+isConsumeRequired);
                // Set by the controller for "partial" buys; once true it stays true for this
                // instance, so later purchases through it are consumed too.
                if(isConsumeRequired){
                    System.out.println("Hello InAppGoogleActivity inside IF block " +
                            "isConsumeRequired >>>> ");
                    System.out.println("Hello InAppGoogleActivity isConsumeRequired >>>> "+isConsumeRequired);
                    bp.consumePurchase(productId);
                }

                System.out.println("Hello purchease token is here 1 >>>> "+details.purchaseToken);

                // Missing or too short purchase token: reload owned purchases and take the token from there
                if(details.purchaseToken ==null || details.purchaseToken.length() <5){
                    bp.loadOwnedPurchasesFromGoogle();
                    TransactionDetails transactionDetails =  bp.getPurchaseTransactionDetails(productId);
                    // The reloaded token replaces the one in details, and that replaced token is
                    // what gets reported below.
                    details.purchaseToken =  transactionDetails.purchaseToken;
                    System.out.println("Hello purchease token is here 2 >>>> "+details.purchaseToken);
                }

                // Box ID and in-app type come from values saved before the purchase; if none were
                // saved, both report "not found".
                String boxID = MePreference.getInstance(context).getTransactionBoxID();
                String inpapptype = MePreference.getInstance(context).getTransactionInappType();

                buyStatus.onSuccess(boxID, inpapptype, details.productId, details.purchaseToken);
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                System.out.println("Hello 5858 clicked on error id is here  "+errorCode
                        +" and got here is s"+ error);

                // Only an empty message reaches the listener; the error code and throwable are
                // just printed.
                buyStatus.onError("");
            }

            @Override
            public void onBillingInitialized() {

                System.out.println("Hello 5858 clicked on onBillingInitialized  ");

            }

            @Override
            public void onPurchaseHistoryRestored() {
                System.out.println("Hello 5858 clicked on onPurchaseHistoryRestored  ");
            }
        });
    }

    /**
     * Starts a one-time purchase; the product id here is the box ID passed in by the controller.
     */
    public void onBuyClicked(String productID) {
        System.out.println("Hello InAppGoogleActivity.onBuyClicked() setting boxID >>> "+productID);
        bp.purchase(context, productID);
    }

    public void onSubscriptionClicked(String productID) {
        bp.subscribe(context, productID);
    }

    public void setBuyStatus(IBuyStatus buyStatus) {
        this.buyStatus = buyStatus;
    }

    public boolean isConsumeRequired = false;

    public boolean getisProductSubscribed(String productID) {
        return bp.isSubscribed(productID);  // pass consolde's product id eg premium upgrade
    }

    public boolean getisProductPurcheased(String productID) {
        return bp.isPurchased(productID);  // pass consolde's product id eg premium upgrade
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        System.out.println("Hello 4545 details is here 30 3 onActivityResult InappGoogleActivity");
        bp.handleActivityResult(requestCode, resultCode, intent);
    }

    public void onDestroy() {

    }
}
