package com.syrofen.megoauth;

/** Result of MegoAuthorizer.register: the meward id, token key and unified key, or an error. */
public interface IAuthorized {
    void onSucessAuthorization(String mewardId, String tokenKey, String unifiedKey);

    void onFailureAuthorization(String error);
}
