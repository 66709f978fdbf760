/*
 * TextView that sets the Poppins Light font from assets/font/Poppins-Light.ttf; all three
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
public class FiraSansLightTextView extends TextView {
    public FiraSansLightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public FiraSansLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FiraSansLightTextView(Context context) {
        super(context);
        init();
    }

    /**
     * The Runnable runs at once on the calling thread, so this just loads the asset and applies
     * it; each instance loads the font file again.
     */
    public void init() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "font/Poppins-Light.ttf");
                setTypeface(tf, Typeface.NORMAL);
            }
        };
        r.run();
    }


}
