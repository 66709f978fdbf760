package com.evrevo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView whose descendants tagged "sticky" stay pinned at the top once scrolled past, until
 * the content scrolls back to them.
 */
public class StickyScrollView extends ScrollView {

    public static final String STICKY_TAG = "sticky";

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (getChildCount() > 0) {
            pin(getChildAt(0), 0, t);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0) {
            pin(getChildAt(0), 0, getScrollY());
        }
    }

    /** Shifts each sticky view down by how far the content has scrolled past its own top. */
    private void pin(View view, int parentTop, int scrollY) {
        int top = parentTop + view.getTop();
        if (STICKY_TAG.equals(view.getTag())) {
            view.setTranslationY(Math.max(0, scrollY - top));
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                pin(group.getChildAt(i), top, scrollY);
            }
        }
    }
}
