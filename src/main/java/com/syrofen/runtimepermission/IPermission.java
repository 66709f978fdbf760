package com.syrofen.runtimepermission;

/** Told whether the asked permissions were granted (all of them) or not. */
public interface IPermission {

    void onPermissionGranted(String[] permissions);

    void onPermissionDenied();
}
