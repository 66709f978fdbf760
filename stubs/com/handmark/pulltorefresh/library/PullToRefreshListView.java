/*
 * Stand-in for Android-PullToRefresh's PullToRefreshListView: wraps a ListView. Scrolling the
 * list to its last (or first) item and letting it settle there counts as a pull from the end
 * (or start); reaching the last item is also reported to the OnLastItemVisibleListener.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private AbsListView.OnScrollListener scrollListener;
    private OnLastItemVisibleListener lastItemVisibleListener;
    private boolean lastItemVisible;
    private boolean touchScrolled;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context);
        list.setId(android.R.id.list);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    touchScrolled = true;
                } else if (scrollState == SCROLL_STATE_IDLE && touchScrolled) {
                    touchScrolled = false;
                    int count = view.getCount();
                    // In the library, a refresh comes from dragging the list past its edge. Here,
                    // a touch scroll counts as a pull once it settles. The end is checked before
                    // the start, so when a list fits on screen, a settled scroll always counts as
                    // a pull from the end. With the default PULL_FROM_START mode, pulled() then
                    // ignores that pull, and no start pull is tried instead.
                    if (count > 0 && view.getLastVisiblePosition() >= count - 1) {
                        pulled(false);
                    } else if (view.getFirstVisiblePosition() == 0) {
                        pulled(true);
                    }
                }
                if (scrollListener != null) scrollListener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                boolean last = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
                if (last && !lastItemVisible && lastItemVisibleListener != null) {
                    lastItemVisibleListener.onLastItemVisible();
                }
                lastItemVisible = last;
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
        return list;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        lastItemVisibleListener = listener;
    }
}
