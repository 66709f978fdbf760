/*
 * Receives the list position of a store row the user tapped.
 */
package com.syrofen.megowallet.slave.marketplace;

public interface StoreSelectedCallBack {
    void  selectedstore(int position);
}
