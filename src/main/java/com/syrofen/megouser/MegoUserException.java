package com.syrofen.megouser;

/**
 * A failed user SDK call: bad input found before a request is sent, or a refusal or network
 * error reported by the user server. The message is meant to be shown to the user.
 */
public class MegoUserException extends Exception {

    public MegoUserException(String message) {
        super(message);
    }
}
