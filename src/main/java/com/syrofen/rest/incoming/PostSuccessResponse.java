package com.syrofen.rest.incoming;

/** Generic answer of the engage platform: status and message. */
public class PostSuccessResponse {
    public boolean status;
    public String msg;
}
