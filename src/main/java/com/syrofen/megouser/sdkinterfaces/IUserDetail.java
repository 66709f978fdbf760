package com.syrofen.megouser.sdkinterfaces;

/** Receives the signed-in user's details; null when nobody is signed in. */
public interface IUserDetail {
    void onDone(UserDetails userDetails);
}
