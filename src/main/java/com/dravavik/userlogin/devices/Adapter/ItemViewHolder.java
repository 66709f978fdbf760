/*
 * Caches the name, the picture and the clickable card view of one device row, so the adapter binds
 * each row without repeated lookups.
 */
package com.dravavik.userlogin.devices.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

/** One device row (row_items) of the device picker: name, picture and the clickable card. */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    TextView item_text;
    ImageView item_image;
    /**
     * Kept as a plain View because only click handling needs it; it is null if the layout lacks
     * that id.
     */
    View decice_item_id;

    public ItemViewHolder(View itemView) {
        super(itemView);
        // The casts assume these ids are a TextView and an ImageView in row_items; another view
        // type there throws ClassCastException here.
        item_text = (TextView) itemView.findViewById(R.id.item_text);
        item_image = (ImageView) itemView.findViewById(R.id.item_image);
        decice_item_id = itemView.findViewById(R.id.decice_item_id);
    }
}
