/*
 * A TextView whose three constructors each call init, which loads font/vijaya.ttf from the app
 * assets and applies it. The font file is read again for every view created.
 */
package com.dravavik.bledemo.dravavik;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class VijayaTextStyleView extends TextView
{
    public VijayaTextStyleView(Context context, AttributeSet attrs, int defStyle)
    {

        super(context, attrs, defStyle);
        init();
    }
    public VijayaTextStyleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }
    public VijayaTextStyleView(Context context) {
        super(context);
        init();
    }
    public void init()
    {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "font/vijaya.ttf");
        // Style 0 is Typeface.NORMAL.
        setTypeface(tf ,0);
    }
}
