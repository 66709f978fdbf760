package com.dravavik.bledemo.dravavik;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of the day pages (layout band_mainwristactivity) whose swiping can be switched off;
 * pages then change only through setCurrentItem.
 */
public class CustomViewPagerSwipeDisabled extends ViewPager {

    private boolean pagingEnabled = true;

    public CustomViewPagerSwipeDisabled(Context context) {
        super(context);
    }

    public CustomViewPagerSwipeDisabled(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
