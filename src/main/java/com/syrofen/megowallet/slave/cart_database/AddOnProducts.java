package com.syrofen.megowallet.slave.cart_database;

import java.util.HashMap;

/**
 * An add-on chosen with a cart product, kept as the fields the server sends for it (by name), so
 * a reorder passes it back unchanged.
 */
public class AddOnProducts extends HashMap<String, Object> {
}
