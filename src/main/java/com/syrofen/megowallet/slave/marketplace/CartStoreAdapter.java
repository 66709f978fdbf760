/*
 * Shows one row per store in the cart. Each row reads a CartStoreData entry for its label,
 * formatted price and item count. A tap on the row reports that row's position back through the
 * StoreSelectedCallBack given to the constructor. The list is held by reference, so whoever
 * changes it must call a notify method before the rows refresh.
 */
package com.syrofen.megowallet.slave.marketplace;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.util.ArrayList;

public class CartStoreAdapter extends RecyclerView.Adapter<CartStoreAdapter.StoreViewHolder> {
    ArrayList<CartStoreData> cartStoreDataArrayList;
    Context context;
    StoreSelectedCallBack callBack;
    /**
     * The list is kept as passed, not copied; the context is also used to get CartPrefrence for
     * price formatting.
     */
    public CartStoreAdapter(ArrayList<CartStoreData> cartStoreDataArrayList, Context context,StoreSelectedCallBack callBack) {
        this.cartStoreDataArrayList = cartStoreDataArrayList;
        this.context=context;
        this.callBack=callBack;
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_market_palce, parent, false);
        return new StoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, final int position) {
       holder.storetxt.setText("Store "+cartStoreDataArrayList.get(position).storeId);
        // The price is formatted by MeCartUtill.setValue with the shared preferences before the
        // count is appended, so 3 items show as the formatted price followed by "(3 item)".
        holder.priceItem.setText(MeCartUtill.setValue(CartPrefrence.getInstance(context), ""+cartStoreDataArrayList.get(position).price)+" ("+cartStoreDataArrayList.get(position).noOfItems+" item)");
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is fixed at bind time.
                callBack.selectedstore(position);
            }
        });

    }


    @Override
    public int getItemCount() {

        return cartStoreDataArrayList.size();
    }

    class StoreViewHolder extends RecyclerView.ViewHolder {
        TextView storetxt,priceItem;
        View view;

        public StoreViewHolder(View view) {
            super(view);
            this.view = view;
            this.storetxt = (TextView) view.findViewById(R.id.store_id);
            this.priceItem = (TextView) view.findViewById(R.id.price_item);

        }
    }
}
