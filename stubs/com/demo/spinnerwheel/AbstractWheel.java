/*
 * Stand-in for the spinner wheel's AbstractWheel, as a plain working vertical wheel: it shows
 * the current item in the middle row with its neighbours above and below (taken from the
 * WheelViewAdapter), moves one item per row height dragged, wraps round when cyclic, and tells
 * its changing, scrolling and clicking listeners. Layouts can use this class directly.
 */
package com.demo.spinnerwheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.demo.spinnerwheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the current index and rebuilds every row view from the adapter whenever the adapter, its
 * data, the index, cyclic mode or visibility changes, dimming all rows but the middle one to 0.4
 * alpha. onTouchEvent handles all drags and taps, because onInterceptTouchEvent takes every touch
 * away from the row views. The library's wheel is abstract, recycles item views, and scrolls with
 * animation and fling. This one is concrete, builds fresh views each time (passing null as
 * convertView) and moves only in whole-row jumps.
 */
public class AbstractWheel extends LinearLayout {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelViewAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private boolean allItemsVisible;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    private float downY;
    private float lastY;
    private boolean scrolling;
    private final int touchSlop;

    public AbstractWheel(Context context) {
        this(context, null);
    }

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (adapter != null) adapter.unregisterDataSetObserver(observer);
        adapter = viewAdapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        rebuild();
    }

    public WheelViewAdapter getViewAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to the item; this plain wheel jumps there whether or not animated is asked. */
    public void setCurrentItem(int index, boolean animated) {
        setCurrentItem(index);
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) return;
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        if (index == currentItem) {
            rebuild();
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuild();
        for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) {
            l.onChanged(this, old, currentItem);
        }
    }

    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
        rebuild();
    }

    /** Shows every item of the adapter instead of a window round the current one. */
    public void setAllItemsVisible(boolean visible) {
        allItemsVisible = visible;
        rebuild();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    /** Index shown at the given row offset from the current item, or -1 for an empty row. */
    private int indexAt(int offset) {
        int count = itemsCount();
        int index = currentItem + offset;
        if (cyclic && count > 0) return ((index % count) + count) % count;
        return index >= 0 && index < count ? index : -1;
    }

    private int visibleRows() {
        if (allItemsVisible) return Math.max(1, itemsCount());
        return DEFAULT_VISIBLE_ITEMS;
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) return;
        int rows = visibleRows();
        int first = allItemsVisible ? -currentItem : -(rows / 2);
        for (int r = 0; r < rows; r++) {
            int offset = first + r;
            int index = indexAt(offset);
            View item = index >= 0 ? adapter.getItem(index, null, this) : adapter.getEmptyItem(null, this);
            if (item == null) item = new View(getContext());
            item.setAlpha(offset == 0 ? 1f : 0.4f);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    private float rowHeight() {
        return getHeight() > 0 ? (float) getHeight() / visibleRows() : 1f;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                scrolling = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling && Math.abs(event.getY() - downY) > touchSlop) {
                    scrolling = true;
                    for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) l.onScrollingStarted(this);
                }
                if (scrolling) {
                    int steps = (int) ((event.getY() - lastY) / rowHeight());
                    if (steps != 0) {
                        lastY += steps * rowHeight();
                        setCurrentItem(currentItem - steps);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) l.onScrollingFinished(this);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    int rows = visibleRows();
                    int row = Math.max(0, Math.min(rows - 1, (int) (event.getY() / rowHeight())));
                    int first = allItemsVisible ? -currentItem : -(rows / 2);
                    int index = indexAt(first + row);
                    if (index >= 0) {
                        for (OnWheelClickedListener l : new ArrayList<>(clickingListeners)) l.onItemClicked(this, index);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
