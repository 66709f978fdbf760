package com.syrofen.rest.outgoing;

/** The latest products of the shop. */
public class LprProductResponse {
    public RootDetail latestproduct;
}
