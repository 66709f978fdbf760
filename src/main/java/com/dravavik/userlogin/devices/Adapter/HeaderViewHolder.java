/*
 * Caches the header TextView of a header row, so the adapter can set the title without searching
 * the view tree on every bind.
 */
package com.dravavik.userlogin.devices.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

/** The header row (row_header) of the device picker. */
public class HeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private so the adapter in this package writes it directly; it is null if the
     * inflated layout lacks header_text.
     */
    TextView header_text;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        header_text = (TextView) itemView.findViewById(R.id.header_text);
    }
}
