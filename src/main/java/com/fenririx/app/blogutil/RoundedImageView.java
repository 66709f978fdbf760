package com.fenririx.app.blogutil;

import android.content.Context;
import android.util.AttributeSet;

/** Author pictures of the blog screens: the platform's rounded image view. */
public class RoundedImageView extends com.syrofen.megouserutil.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
