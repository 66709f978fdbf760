/*
 * Rebuilds the cart from a previous order passed as JSON in the intent extra "orderdetail". The
 * "reorder" table is cleared first. Each product then becomes a cart item stamped with the order's
 * mode and store and is stored through the cart controller. The order's pickup choice, store, mode
 * and seller are saved to preferences, and only then does reOrderCart run.
 */
package com.syrofen.megowallet.slave.reorder;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class ReOrderActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MegoCartController.getInstance(this).clearTable("reorder");

        String data = getIntent().getStringExtra("orderdetail");
        ProductsList list = new Gson().fromJson(data,ProductsList.class);

        for(Products products : list.products){
            CartItem item = new CartItem();
                item.mode = list.producttype;
                item.cube_id = products.cube_id;
                item.quantity = products.qunatity;
                item.addon_products = products.addon_products;
                item.custom = products.title;
                item.storeid = list.storeid;
            MegoCartController.getInstance( this).setItemQuantity(item);
        }
        CartPrefrence prefrence = CartPrefrence.getInstance(ReOrderActivity.this);
            // Any pickup_by other than "delivery", in any letter case, turns pickup mode on.
            prefrence.setPickUpMode(!list.pickup_by.equalsIgnoreCase("delivery"));
            prefrence.setStoreId(list.storeid);
            prefrence.setItemModeType(list.producttype);
            AuthorisedPreference preference = new AuthorisedPreference(ReOrderActivity.this);
            preference.setString("sellerID", list.seller_uid);
            preference.setBoolean("addsellerId", true);
        // Runs last, after all items and preferences above are in place.
        MegoCartController.getInstance(this).reOrderCart(this);
    }
}
