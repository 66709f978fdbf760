/*
 * TextView that sets the Poppins Regular font from assets/font/Poppins-Regular.ttf; all three
 * constructors call init after super, so views inflated from XML and views built in code both get
 * it.
 */
package com.dravavik.bledemo.dravavik;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class FiraSansRegularTextView extends TextView {
    public FiraSansRegularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public FiraSansRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FiraSansRegularTextView(Context context) {
        super(context);
        init();
    }

    /**
     * The Runnable runs at once on the calling thread, so this just loads the asset and applies it
     * with NORMAL style; each instance loads the font file again.
     */
    public void init() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "font/Poppins-Regular.ttf");
                setTypeface(tf, Typeface.NORMAL);
            }
        };
        r.run();
    }


}
