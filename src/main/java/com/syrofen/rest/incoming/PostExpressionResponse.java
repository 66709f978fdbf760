package com.syrofen.rest.incoming;

/** Answer to an expression post. */
public class PostExpressionResponse {
    public boolean status;
    public String msg;
}
