/*
 * Text view whose constructors all end by setting the system sans-serif typeface in normal weight,
 * so views built in code and inflated from XML look the same.
 */
package com.syrofen.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/** TextView in the regular Roboto face (the system sans-serif). */
public class RobotoRegularTextView extends TextView {

    public RobotoRegularTextView(Context context) {
        super(context);
        init();
    }

    public RobotoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RobotoRegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Running after super replaces any typeface or bold style the XML attributes applied.
        setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
    }
}
