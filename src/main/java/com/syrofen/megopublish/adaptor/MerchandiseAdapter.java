/*
 * Binds a list of merchandise entries to rows and hands each MerchandiseViewHolder the entry plus
 * shared price data. That data is a currency symbol, a coin amount as display text, and a coin
 * value that bindData subtracts from the price.
 */
package com.syrofen.megopublish.adaptor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrofen.megopublish.R;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;

public class MerchandiseAdapter extends RecyclerView.Adapter<MerchandiseViewHolder> {

    ArrayList<MecomMainView> mecomMainViewArrayList;
    String coinsValue;
    String coinsText;
    Context context;
    String currency_symbol;
    /**
     * coinsValue is kept as a string and parsed again on every bind.
     */
    public MerchandiseAdapter(ArrayList<MecomMainView> mecomMainViewArrayList, Context context,String currency_symbol,String coinsValue,String coinsText) {
        this.mecomMainViewArrayList = mecomMainViewArrayList;
        this.context = context;
        this.currency_symbol=currency_symbol;
        this.coinsValue=coinsValue;
        this.coinsText=coinsText;


    }
    @Override
    public MerchandiseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent with attachToRoot false, so the row gets the RecyclerView's
        // layout parameters while RecyclerView adds it itself.
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.merchandise_items,viewGroup,false);
        return new MerchandiseViewHolder(view);

    }


    @Override
    public void onBindViewHolder(MerchandiseViewHolder holder, int i) {
        // coinsValue must parse as a float, or binding throws NumberFormatException. coinsText is
        // passed on as display text, while coinsValue drives the price deduction.
        holder.bindData(mecomMainViewArrayList.get(i),context,coinsText,Float.parseFloat(coinsValue),currency_symbol);

    }

    @Override
    public int getItemCount() {
        return mecomMainViewArrayList.size();
    }
}
