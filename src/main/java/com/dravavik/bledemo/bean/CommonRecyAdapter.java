package com.dravavik.bledemo.bean;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list, inflating one item layout: a subclass makes the holder
 * (setComViewHolder) and fills it (onBindItem); a tap on an item goes to the listener set with
 * setOnItemClickListener.
 */
public abstract class CommonRecyAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;
    protected final List<T> data;
    private final int resId;
    private ComViewHolder.OnItemClickListener onItemClickListener;

    public CommonRecyAdapter(Context context, List<T> data, int resId) {
        this.context = context;
        this.data = data;
        this.resId = resId;
    }

    public void setOnItemClickListener(ComViewHolder.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected abstract ComViewHolder setComViewHolder(View itemView, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(resId, parent, false);
        return setComViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ComViewHolder) {
            ((ComViewHolder) holder).onItemClickListener(onItemClickListener);
        }
        onBindItem(holder, position, data.get(position));
    }

    /** Fills the holder for item at position; the base does nothing. */
    public void onBindItem(RecyclerView.ViewHolder holder, int position, T item) {
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
