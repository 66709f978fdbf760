package com.syrofen.activities;

/** Callback types of the user SDK's static calls. */
public class SDK_ {

    /** Result of MeUserSDKMevo.logout: whether the server confirmed, and the reason if not. */
    public interface ILogout {
        void onDone(boolean status, String message);
    }
}
