/*
 * Shows coupon deals in a RecyclerView. Each row is inflated from deal_row and bound from the
 * Datadeal at its position. The list is held by reference, so after changing it the caller has to
 * notify the adapter before the rows update.
 */
package com.syrofen.megopublish.couponnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrofen.megopublish.R;
import com.syrofen.megopublish.couponnew.ResponseBean.Datadeal;

import java.util.ArrayList;

/** Rows of the coupon deals: code, what it gives and the percentage off. */
public class DealsAdapter extends RecyclerView.Adapter<DealsAdapter.Holder> {

    private final Context context;
    private final ArrayList<Datadeal> deals;

    public DealsAdapter(Context context, ArrayList<Datadeal> deals, boolean isfromhome) {
        this.context = context;
        this.deals = deals;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the row's layout params are resolved against it.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.deal_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Datadeal d = deals.get(position);
        holder.code.setText(d.code);
        // The percentage is appended only when percentageOff is not null. For example, title
        // "Flat" with "10" shows "Flat (10% off)", and with null it shows "Flat".
        holder.title.setText(d.title + (d.percentageOff == null ? "" : " (" + d.percentageOff + "% off)"));
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so rows added to or removed from the
        // shared list show after the next notify.
        return deals.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView code, title;

        Holder(View v) {
            super(v);
            code = (TextView) v.findViewById(R.id.deal_code);
            title = (TextView) v.findViewById(R.id.deal_title);
        }
    }
}
