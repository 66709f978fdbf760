/*
 * Routes in-app purchases to a store-specific handler and passes each outcome to one registered
 * listener. initiateInAppStore picks the store from a code. For Google, it builds an
 * InAppGoogleActivity with the current SKU and a callback bridge. onBuyClicked and
 * onActivityResult then forward to that handler only while the Google flag is set. Call
 * setPurchaseID before initiateInAppStore so the SKU reaches the handler, and call
 * setPurchaseResult before any purchase can finish, because results go straight to purchaseResult.
 */
package com.syrofen.merchandising.utility;

import android.app.Activity;
import android.content.Intent;

import com.syrofen.merchandising.callback.IBuyStatus;
import com.syrofen.merchandising.google.InAppGoogleActivity;

public class IABController {
    /**
     * At most one of these flags is true, and only initiateInAppStore sets them. When all three
     * are false, buy clicks and activity results are ignored.
     */
    boolean IS_GOOGLE, IS_SAMSUNG, IS_AMAZON;
    private InAppGoogleActivity inappPageGoogle;
    Activity activity;
    private String inappType = "undefine";
    /**
     * skuID is read only when the Google handler is built, so setting it afterwards does not reach
     * a handler that already exists.
     */
    private String skuID = "unknown", boxID = "unknown";
    IPurchaseResult purchaseResult;
    private boolean isConsumeRequired = false;

    public IABController(Activity activity) {
        this.activity = activity;
    }

    public boolean isConsumeRequired() {
        return isConsumeRequired;
    }

    public void setConsumeRequired(boolean consumeRequired) {
        isConsumeRequired = consumeRequired;
    }

    public void setPurchaseID(String boxId, String skuId) {
        boxID = boxId;
        skuID = skuId;
    }

    public void initiateInAppStore(String store) {
        // The flags are cleared first, so a second call with a different store leaves only the new
        // one set. An unmatched code leaves all three false. A null store throws from
        // equalsIgnoreCase.
        IS_AMAZON = false;
        IS_SAMSUNG = false;
        IS_GOOGLE = false;
        if (store.equalsIgnoreCase(MeConstants.GOOGLE)) {
            IS_GOOGLE = true;
            String key = MePreference.getInstance(activity).getGoogleLicenceKey();
            inappPageGoogle = new InAppGoogleActivity(activity, key, skuID);
            // The bridge hands the handler's success and error callbacks to setPurchaseSuccess and
            // setPurchaseError, which pass them on to the listener.
            inappPageGoogle.setBuyStatus(new IBuyStatus() {

                @Override
                public void onSuccess(String inappID, String inappType,
                                      String transactionID, String transactionDate) {
                    setPurchaseSuccess(inappID, inappType, transactionID, transactionDate);
                }

                @Override
                public void onError(String msg) {
                    setPurchaseError(msg);
                }
            });
        } else if (store.equalsIgnoreCase(MeConstants.SAMSUNG)) {
            IS_SAMSUNG = true;

        } else if (store.equalsIgnoreCase(MeConstants.AMAZON)) {
            IS_AMAZON = true;

        }
    }

    /**
     * Call whenever in-app button clicked
     */
    public void onBuyClicked(String inappID, String inappPrice, String inappType) {

        // Types are matched case-insensitively. The literals "permanent" and "subscription" equal
        // MeConstants.ONETIME and SUBSCRIPTION. Any other type, such as "trial", starts no
        // purchase.
        if (IS_GOOGLE == true) {
            if (inappType.equalsIgnoreCase("permanent")) {
                inappPageGoogle.onBuyClicked(inappID, inappPrice, inappType);
            } else if (inappType.equalsIgnoreCase("subscription")) {
                inappPageGoogle.onSubscriptionClicked(inappID, inappPrice, inappType);
            } else if (inappType.equalsIgnoreCase(MeConstants.PARTIAL)) {
                // A partial item is bought like a one-time item, but the handler's consume flag is
                // set first. Nothing in this class sets it back to false.
                inappPageGoogle.isConsumeRequired = true;
                inappPageGoogle.onBuyClicked(inappID, inappPrice, inappType);
            }
        } else if (IS_SAMSUNG == true) {

        } else if (IS_AMAZON == true) {

        }
    }

    /**
     * The first two arguments go out swapped. Traced from the bridge, the handler's inappID
     * reaches the listener as inappId, and the handler's type reaches it as skuId. A
     * NullPointerException follows if setPurchaseResult was never called.
     */
    public void setPurchaseSuccess(String skuId, String inappId, String transactionId, String purchaseDate) {
        purchaseResult.onPurchaseSuccess(inappId, skuId, transactionId, purchaseDate);
    }

    public void setPurchaseError(String message) {
        purchaseResult.onPurchaseError(message);
    }

    public void setPurchaseResult(IPurchaseResult purchaseResult) {
        this.purchaseResult = purchaseResult;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed on only while Google is the selected store, and are dropped
        // otherwise.
        if (IS_GOOGLE == true)
            inappPageGoogle.onActivityResult(requestCode, resultCode, data);
    }

    public interface IPurchaseResult {
        void onPurchaseSuccess(String skuId, String inappId, String transactionId, String purchaseDate);

        void onPurchaseError(String message);
    }

}
