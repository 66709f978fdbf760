package com.syrofen.megoauth;

/** Told when the authorised user (meward id) changes. */
public interface IUpdateChange {
    void onUserChange(String preuserId, String currUserId);
}
