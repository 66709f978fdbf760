package com.syrofen.megowallet.slave.cart_database;

import java.util.ArrayList;

/**
 * One row of the cart: the product (cube_id) in a store, its quantity, the item mode (product
 * type), its add-ons and a custom text (the product title on a reorder).
 */
public class CartItem {

    public String cube_id;
    public int quantity;
    public String mode;
    public String storeid;
    public String custom;
    public ArrayList<AddOnProducts> addon_products;
}
