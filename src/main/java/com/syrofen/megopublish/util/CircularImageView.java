/*
 * Exposes the app's circle-clipped image view under the shop package. Its three constructors pass
 * straight to the parent, so it can be made in code or inflated from XML, with or without a
 * default style.
 */
package com.syrofen.megopublish.util;

import android.content.Context;
import android.util.AttributeSet;

/** The shop's round image view: the app's circle-clipped ImageView. */
public class CircularImageView extends com.dravavik.bledemo.dravavik.CircularImageView {

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
