/*
 * Base RecyclerView row holder that handles clicks on its own row view and forwards plain clicks,
 * with the row's layout position, to a listener set after construction.
 */
package com.dravavik.bledemo.bean;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ComViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener, View.OnLongClickListener {

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    OnItemClickListener onItemClickListener;

    public ComViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        // Runs inside the superclass constructor, so a subclass override runs before that
        // subclass's own field initializers have been applied.
        init(itemView);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are dropped.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(getLayoutPosition(), v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves long-presses unconsumed.
        return false;
    }

    public void init(View itemView) {

    }

    public void onItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
