/*
 * Turns touches on a RecyclerView into tap and long-press callbacks. A GestureDetector classifies
 * the events: a long press is reported from inside the detector, while a tap is reported when the
 * detector returns true for the tap's up event in onInterceptTouchEvent.
 */
package com.dravavik.more;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Item tap and long-press on a RecyclerView, reported with the adapter position of the touched row. */
public class NewDashMenuRecyclerClick implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public NewDashMenuRecyclerClick(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        // Returning true from onSingleTapUp is what makes onTouchEvent return true on a tap's up
        // event, and that is the signal that triggers onItemClick.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Looks up the row under the press point at the moment the press fires; the
                // adapter position can be RecyclerView.NO_POSITION if the row is not yet bound.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && NewDashMenuRecyclerClick.this.listener != null) {
                    NewDashMenuRecyclerClick.this.listener.onLongItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // The checks short-circuit in order, so the detector never sees an event that lands
        // outside every row, or any event while the listener is null.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, view.getChildAdapterPosition(child));
            // Returning true intercepts the rest of this gesture, so RecyclerView does not also
            // treat the tap as a scroll.
            return true;
        }
        return false;
    }

    /**
     * Left empty, since interception happens only on a tap's final up event and no more events of
     * that gesture need handling.
     */
    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
