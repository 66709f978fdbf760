package com.syrofen.megouser.sdkinterfaces;

import com.syrofen.megouser.MegoUserException;

/** Result of an account call: null on success, otherwise what went wrong. */
public interface IUpdateAccount {
    void onComplete(MegoUserException e);
}
