package com.syrofen.megopush;

/** Error of the push SDK, with its code (e.g. 102 = push region distance 0). */
public class MegoPushException extends Exception {
    private final int code;

    public MegoPushException(int code) {
        super("MegoPush error " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
