package com.quaneno;

import android.widget.ImageView;

/**
 * Holder of the calories history screen's export button. ExpandableAdapterHistory switches its
 * image between enabled and disabled as days are ticked; the screen showing the button sets it.
 */
public class History {
    public static ImageView export;
}
