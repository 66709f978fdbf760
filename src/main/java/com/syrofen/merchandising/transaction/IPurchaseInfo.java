package com.syrofen.merchandising.transaction;

/** Result code of a coin purchase. */
public interface IPurchaseInfo {
    void purchaseResult(int resultCode);
}
