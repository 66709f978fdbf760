package com.syrofen.merchandising.transaction;

/** Raised when a purchase cannot be started. */
public class MevoException extends Exception {
    public MevoException(String message) {
        super(message);
    }
}
