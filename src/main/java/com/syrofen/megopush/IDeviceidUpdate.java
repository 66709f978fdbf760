package com.syrofen.megopush;

/** Told when the push device id refresh finished (whether or not a new id was stored). */
public interface IDeviceidUpdate {
    void onSuccessFailureDeviceIdUpdate();
}
