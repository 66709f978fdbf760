package com.example.runmain.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view of the run tracker screens (Lato Regular style). No font file is named by the app for
 * it, so it draws with the typeface set in its layout or the default one.
 */
@SuppressLint("AppCompatCustomView")
public class LatoRegularTextView extends TextView {

    public LatoRegularTextView(Context context) {
        super(context);
    }

    public LatoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LatoRegularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
