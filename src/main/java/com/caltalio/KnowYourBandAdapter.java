/*
 * Feeds a list of KnowBandData to a RecyclerView as cards. Rows alternate between two layouts by
 * position parity. Both layouts must contain band_description, band_name and band_img, which
 * KnowBandVH looks up once per inflated row and onBindViewHolder fills from the item at that
 * position.
 */
package com.caltalio;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

public class KnowYourBandAdapter extends RecyclerView.Adapter<KnowYourBandAdapter.KnowBandVH> {
    /**
     * Stored as given, not copied, so the row count follows this list.
     */
    ArrayList<KnowBandData> data;
    Context context;

    public KnowYourBandAdapter(ArrayList<KnowBandData> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public KnowBandVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View viewItem;
        // viewType comes from getItemViewType: 0 inflates item_know_band, 1 inflates
        // item_know_band2.
        if (viewType == 0) {
            viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_know_band, viewGroup, false);
        } else {
            viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_know_band2, viewGroup, false);
        }
        return new KnowBandVH(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull KnowBandVH viewHolder, int position) {
        viewHolder.bandImg.setImageResource( data.get(position).imageDrawable);
        viewHolder.bandDescription.setText(data.get(position).bandDescription);
        viewHolder.bandName.setText(data.get(position).bandName);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    // Alternates between the two item layouts
    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // Position 0 gives 0 and position 3 gives 1; RecyclerView reuses a holder only for rows of
        // the same type, so each layout keeps its own holders.
        return position % 2;
    }

    class KnowBandVH extends RecyclerView.ViewHolder {
        TextView bandDescription, bandName;
        ImageView bandImg;

        public KnowBandVH(@NonNull View itemView) {
            super(itemView);
            bandDescription = itemView.findViewById(R.id.band_description);
            bandName = itemView.findViewById(R.id.band_name);
            bandImg = itemView.findViewById(R.id.band_img);

        }
    }
}
