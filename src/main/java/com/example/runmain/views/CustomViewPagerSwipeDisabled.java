package com.example.runmain.views;

import android.content.Context;
import android.util.AttributeSet;

/** The run tracker's pager: the app's ViewPager whose swiping can be switched off. */
public class CustomViewPagerSwipeDisabled extends com.dravavik.bledemo.dravavik.CustomViewPagerSwipeDisabled {

    public CustomViewPagerSwipeDisabled(Context context) {
        super(context);
    }

    public CustomViewPagerSwipeDisabled(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
