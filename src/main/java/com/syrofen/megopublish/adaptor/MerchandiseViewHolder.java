/*
 * Holds one merchandise row and fills it in bindData with the image, title, in-app price, a coin
 * label and a buy-now price lowered by the coin value. Tapping the row opens a cart with coins
 * applied, but only when the wallet cart controller class can be found at run time.
 */
package com.syrofen.megopublish.adaptor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import com.syrofen.megopublish.R;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.theme.bean.MecomMainView;

class MerchandiseViewHolder extends RecyclerView.ViewHolder {
    TextView titel,previousprice,coinvalue,buynowprice;
    ImageView imageView;
    LinearLayout parent;
    public MerchandiseViewHolder(View itemView) {
        super(itemView);
        this.titel=itemView.findViewById(R.id.titel);
        this.previousprice=itemView.findViewById(R.id.txt_buy);
        this.coinvalue=itemView.findViewById(R.id.credit);
        this.buynowprice=itemView.findViewById(R.id.buyprice);
        this.imageView=itemView.findViewById(R.id.image);
        this.parent=itemView.findViewById(R.id.parent);

    }

    /**
     * coinsText is only displayed. coinsValue is subtracted from the in-app price.
     */
    public void bindData(final MecomMainView mecomMainView, final Context context, String coinsText, float coinsValue, final String currency_symbol) {
        Utility.makeImageRequest(imageView,null,mecomMainView.imageUrl,context);
        titel.setText(mecomMainView.tittle);
        previousprice.setText(Utility.getPricewithSymbol(currency_symbol,mecomMainView.currentinappprice));
        this.coinvalue.setText(coinsText);
        // The price string is parsed as a double, and the coins enter through Float.toString, so
        // BigDecimal subtracts decimal values. For example, "499.0" less 50.0 gives 449.0, shown
        // as "449.0" with the symbol. A price that does not parse throws NumberFormatException.
        this.buynowprice.setText(Utility.getPricewithSymbol(currency_symbol,String.valueOf(BigDecimal.valueOf(Double.parseDouble(mecomMainView.currentinappprice)).subtract(new BigDecimal(Float.toString(coinsValue))).doubleValue())));
        this.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
        // Any exception while opening the cart is printed and swallowed, so a tap never crashes
        // the list.
        try {
            // The cart is opened only when the wallet module is bundled
            if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
                MegoPublishCart megoPublishCart = new MegoPublishCart(context);
                megoPublishCart.opencardForcoinAutoApply(mecomMainView,currency_symbol, context);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

            }
        });
    }
}
