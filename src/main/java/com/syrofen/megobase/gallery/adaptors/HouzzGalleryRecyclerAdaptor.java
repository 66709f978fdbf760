/*
 * Shows the thumbnails of a gallery as square image cells, loading each thumb URL with Picasso;
 * addData appends later batches to the same list and redraws.
 */
package com.syrofen.megobase.gallery.adaptors;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.syrofen.megobase.rest.incoming.GalleryImages;

import java.util.ArrayList;

/** The thumbnails of a gallery account. */
public class HouzzGalleryRecyclerAdaptor extends RecyclerView.Adapter<HouzzGalleryRecyclerAdaptor.Holder> {

    private final Context context;
    /**
     * The list passed in is kept and extended by addData, so the caller's list grows along with
     * it.
     */
    private final ArrayList<GalleryImages> images;

    public HouzzGalleryRecyclerAdaptor(Context context, ArrayList<GalleryImages> images) {
        this.context = context;
        this.images = images;
    }

    public void addData(ArrayList<GalleryImages> more) {
        images.addAll(more);
        // Redraws every item rather than only the appended range.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView v = new ImageView(context);
        // Each cell is a square one third of the screen width; on a screen 1080 px wide that makes
        // cells of 360 by 360 px.
        int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
        v.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        v.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Picasso cancels any earlier load aimed at a recycled ImageView, so a reused cell never
        // ends up with the previous picture.
        Picasso.with(context).load(images.get(position).thumb).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView v) {
            super(v);
        }
    }
}
