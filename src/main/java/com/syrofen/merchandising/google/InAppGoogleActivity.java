package com.syrofen.merchandising.google;

import android.app.Activity;
import android.content.Intent;

import com.syrofen.merchandising.callback.IBuyStatus;

/**
 * Google Play purchase page of the coins/merchandise SDK. This build has no store billing: a buy or
 * subscribe request is refused at once through IBuyStatus.onError, and nothing is ever purchased.
 */
public class InAppGoogleActivity {

    private final Activity activity;
    private final String licenceId;
    private final String skuID;
    private IBuyStatus buyStatus;
    public boolean isConsumeRequired = false;

    public InAppGoogleActivity(Activity activity, String licenceId, String skuID) {
        this.activity = activity;
        this.licenceId = licenceId;
        this.skuID = skuID;
    }

    public void setBuyStatus(IBuyStatus buyStatus) {
        this.buyStatus = buyStatus;
    }

    public void onBuyClicked(String inappID, String inappPrice, String inappType) {
        refuse(inappID);
    }

    public void onSubscriptionClicked(String inappID, String inappPrice, String inappType) {
        refuse(inappID);
    }

    private void refuse(String inappID) {
        if (buyStatus != null) {
            buyStatus.onError("In-app billing is not available; " + inappID + " not purchased");
        }
    }

    /** No purchase flow is ever started, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
