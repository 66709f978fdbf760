package com.syrofen.rest.incoming;

/** Asks the shop for its latest products, at most count of them. */
public class ProductsLatest {
    public String action = "getLatestProducts";
    public int count;

    public ProductsLatest(int count) {
        this.count = count;
    }
}
