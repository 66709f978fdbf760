package com.syrofen.megowallet.slave.paytm;

import android.os.Bundle;

/** Told how a Paytm payment ended. */
public interface IpaytmNotifier {
    void onPaytmSuccess(Bundle response);

    void onPaytmFailure(String error);
}
