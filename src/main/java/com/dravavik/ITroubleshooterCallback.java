package com.dravavik;

/**
 * This class is a callback from {@link TroubleShooter} to {@link ManageBluetoothOnOffManually}  to manually ON AND OFF
 * bluetooth in background.
 */

public interface ITroubleshooterCallback {
    /**
     * Consent callbacks answer the troubleshooting prompt; cancel ends, click starts.
     */
    void onUserConsentCancel();
    void onUserConsentClick();
    void onCancelClickTypeA();
    void onCancelClickTypeB();
    void onOkayClickTypeA();
    void onOkayClickTypeB();
}
