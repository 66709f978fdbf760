package com.dravavik.water;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sliding tab row with larger tab titles; everything else, TabColorizer included, is the
 * same as SlidingTabLayout.
 */
public class SlidingTabLayoutTextLarge extends SlidingTabLayout {

    private static final int TAB_VIEW_TEXT_SIZE_SP = 16;

    public SlidingTabLayoutTextLarge(Context context) {
        super(context);
    }

    public SlidingTabLayoutTextLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayoutTextLarge(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getTabTextSizeSp() {
        return TAB_VIEW_TEXT_SIZE_SP;
    }
}
