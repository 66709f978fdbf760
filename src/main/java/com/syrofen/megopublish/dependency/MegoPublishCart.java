package com.syrofen.megopublish.dependency;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.slave.marketplace.CartStoreDataActivity;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.ItemBoxIdCount;
import com.syrofen.theme.bean.MecomMainView;

/** The shop's side of the wallet cart: product counts, and buying a product with the user's coins. */
public class MegoPublishCart {

    private final Context context;

    public MegoPublishCart(Context context) {
        this.context = context;
    }

    /** How many of the product are in the cart. */
    public int getTotalCount(MecomMainView product) {
        int count = 0;
        for (ItemBoxIdCount line : MegoCartController.getInstance(context).getCartItemsQuantity(product.product_cubeid)) {
            count += line.count;
        }
        return count;
    }

    /**
     * Puts the product in the cart (once), takes the coin value the shop (Merchandise, ctx) was
     * opened with off the cart, as its buy-now price does, and shows the cart.
     */
    public void opencardForcoinAutoApply(MecomMainView product, String currencySymbol, Context ctx) {
        float coinsValue = Float.parseFloat(((Activity) ctx).getIntent().getStringExtra("coinsvalue"));
        CartPrefrence.getInstance(context).setCoinsValue(coinsValue);
        if (getTotalCount(product) == 0) {
            MegoCartController.getInstance(context).addToCart(product, 1);
        }
        ctx.startActivity(new Intent(ctx, CartStoreDataActivity.class));
    }
}
