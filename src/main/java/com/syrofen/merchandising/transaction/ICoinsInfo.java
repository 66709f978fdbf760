package com.syrofen.merchandising.transaction;

/** Answer of IABManager.getTotalCoinsInfo: the user's coin balance, or why it could not be read. */
public interface ICoinsInfo {
    void totalCoins(int coins);

    void fetchError(String requestType, String error);
}
