/*
 * Extends the platform pull-to-refresh layout with a second, upward pull at the end of the
 * content. The platform's own gesture reaches the caller through the wrapper set in
 * setOnRefreshListener as a TOP refresh. dispatchTouchEvent tracks each gesture from its down
 * point; once the finger has moved far enough up while the content cannot scroll further down, it
 * shows the spinner and reports BOTTOM, at most once per gesture.
 */
package com.dravavik.social;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Pull-to-refresh in both directions: a pull down at the top of the list refreshes with
 * {@link SwipyRefreshLayoutDirection#TOP} (the platform SwipeRefreshLayout gesture), a pull up at
 * the end of the list refreshes with {@link SwipyRefreshLayoutDirection#BOTTOM}.
 */
public class SwipyRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    private OnRefreshListener listener;
    private final int pullDistance;
    /**
     * Stays -1 until the first down event, so the move check ignores gestures with no recorded
     * start.
     */
    private float downY = -1;
    /**
     * Set by the first BOTTOM refresh of a gesture and cleared at the next down, so one pull fires
     * only once.
     */
    private boolean bottomFired;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Six touch slops of travel; a slop of 8 px, for example, needs 48 px of upward movement.
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 6;
    }

    public void setOnRefreshListener(OnRefreshListener l) {
        listener = l;
        // The platform listener knows only top pulls, so it is wrapped to report TOP; a null l
        // leaves a wrapper that does nothing.
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh(SwipyRefreshLayoutDirection.TOP);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                bottomFired = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance is measured from the down point, not from the last move, and no BOTTOM
                // pull fires while any refresh is already showing.
                if (!bottomFired && downY >= 0 && isEnabled() && !isRefreshing()
                        && downY - ev.getY() > pullDistance && atBottom()) {
                    bottomFired = true;
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
                    }
                }
                break;
            default:
                break;
        }
        // Every event still reaches the platform layout, so top pulls and child scrolling keep
        // working.
        return super.dispatchTouchEvent(ev);
    }

    private boolean atBottom() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Skips the spinner child by its class name; the first other visible child decides,
            // and it counts as at the bottom when it cannot scroll down. With no such child, the
            // result is false.
            if (child.getVisibility() == View.VISIBLE && child.getClass().getName().indexOf("CircleImageView") < 0) {
                return !child.canScrollVertically(1);
            }
        }
        return false;
    }
}
