package com.syrofen.megowallet.slave.utillity;

/** One cart line of a product: the box it was added from and how many. */
public class ItemBoxIdCount {
    public String boxid;
    public int count;
}
