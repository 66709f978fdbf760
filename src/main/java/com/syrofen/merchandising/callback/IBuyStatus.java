package com.syrofen.merchandising.callback;

/** Outcome of a store purchase. */
public interface IBuyStatus {
    void onSuccess(String inappID, String inappType, String transactionID, String transactionDate);

    void onError(String msg);
}
