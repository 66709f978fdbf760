package com.syrofen.megopublish.dependency;

import android.app.AlertDialog;
import android.content.Context;

import com.syrofen.theme.bean.MecomMainView;

/**
 * Cart entry of the shop: buying a product (with the user's coins applied) needs a payment, and
 * this build has no payment provider, so the purchase is refused and nothing is bought.
 */
public class MegoPublishCart {

    private final Context context;

    public MegoPublishCart(Context context) {
        this.context = context;
    }

    public void opencardForcoinAutoApply(MecomMainView product, String currencySymbol, Context ctx) {
        new AlertDialog.Builder(ctx != null ? ctx : context)
                .setTitle(product == null || product.tittle == null ? "Shop" : product.tittle)
                .setMessage("Payment is not available, so this item can't be bought.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
