/*
 * Routes in-app purchases to a Google billing page when the store code is "1", and passes the
 * results back to a registered listener. Callers set the product id first, then choose the store,
 * which builds the page with the saved licence key. Buy clicks and activity results are forwarded
 * only while that store is active. Success and error callbacks from the page are relayed through
 * setPurchaseSuccess and setPurchaseError to the IPurchaseResult listener.
 */
package com.google;

import android.app.Activity;
import android.content.Intent;

import com.syrofen.merchandising.callback.IBuyStatus;

public class IABController {

    /**
     * Reset on each initiateInAppStore call; it guards every use of inappPageGoogle, which is
     * created only when this becomes true.
     */
    boolean IS_GOOGLE; // true when the Google store is in use
    Activity activity;

    private InAppGoogleActivity inappPageGoogle;

    /**
     * Read only when the Google page is built, so setPurchaseID must run before initiateInAppStore
     * to take effect.
     */
    private String skuID = "unknown";

    private boolean isConsumeRequired = false;

    public boolean isConsumeRequired() {
        return isConsumeRequired;
    }

    public void setConsumeRequired(boolean consumeRequired) {
        isConsumeRequired = consumeRequired;
    }

    public IABController(Activity context) {
        this.activity = context;
    }

    /**
     *
     * @param boxID not used
     * @param skuID product id handed to the Google billing page
     */
    public void setPurchaseID(String boxID, String skuID){
        this.skuID = skuID;
    }

    public void initiateInAppStore(String store) {
        // Any store code other than "1", compared without case, leaves Google disabled and builds
        // nothing.
        IS_GOOGLE = false;
        if (store.equalsIgnoreCase("1")) {
            IS_GOOGLE = true;


            String licenceKey =  MePreference.getInstance(activity).getGoogleLicenceKey();
            inappPageGoogle = new InAppGoogleActivity(activity, licenceKey, skuID);

            inappPageGoogle.setBuyStatus(new IBuyStatus() {
                @Override
                public void onSuccess(String boxId, String inappType, String skuid, String purchaseToken) {
                    setPurchaseSuccess(boxId, inappType, skuid, purchaseToken);
                }

                @Override
                public void onError(String er) {
                    setPurchaseError(er);
                }
            });

        }
    }

    /**
     * An unknown buy type, or a store other than Google, does nothing.
     */
    public void onBuyClicked(String boxId, String buyType /*permanent/partial/subscription*/){
        if (IS_GOOGLE) {
            if (buyType.equalsIgnoreCase("permanent")) {
                System.out.println("Hello IABController.onBuyClicked() boxID>>>>> received boxID" + boxId);
                inappPageGoogle.onBuyClicked(boxId);
            }
            else if (buyType.equalsIgnoreCase("subscription")) {
                System.out.println("Hello IABController.onBuyClicked() SUBSCRIPTION called>>>>>>" + boxId);
                inappPageGoogle.onSubscriptionClicked(boxId);
            }
            else if (buyType.equalsIgnoreCase("partial")) {
                System.out.println("Hello IABController.onBuyClicked() PARTIAL called>>>>>>" + boxId);
                // Marks the page to consume the product after the purchase succeeds; the flag is
                // not cleared here.
                inappPageGoogle.isConsumeRequired = true;
                inappPageGoogle.onBuyClicked(boxId);
            }
        }
    }

    // Forwards a completed purchase to the listener; the listener receives the in-app type first.
    public void setPurchaseSuccess(String boxId, String inappType, String skuID, String purchaseToken) {
        purchaseResult.onPurchaseSuccess(inappType, boxId, skuID, purchaseToken);
    }

    public void setPurchaseError(String error) {
        purchaseResult.onPurchaseError(error);
    }

    /**
     * Must be called before any purchase completes, since both forwarders call the listener
     * directly.
     */
    public void setPurchaseResult(IPurchaseResult purchaseResult) {
        this.purchaseResult = purchaseResult;
    }

    /**
     * Call this from the host activity's onActivityResult so the billing page can process the
     * purchase outcome.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(IS_GOOGLE)
            inappPageGoogle.onActivityResult(requestCode, resultCode, data);
    }

    IPurchaseResult purchaseResult;
    public interface IPurchaseResult {
        public void onPurchaseSuccess(String inappType, String boxId, String mySkuID, String purchaseToken);
        public void onPurchaseError(String error);
    }
}
