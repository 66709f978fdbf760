/*
 * A view that closes its host activity when a touch on it is released, consuming every touch event
 * it receives.
 */
package com.dravavik.bledemo.dravavik;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class OutsideTouchImage extends View {


    public OutsideTouchImage(Context context) {
        super(context);
    }

    public OutsideTouchImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        switch (event.getAction()) {

            // Casts the view's context to Activity, which throws ClassCastException if the view
            // was created with any other kind of context.
            case MotionEvent.ACTION_UP:

                ((Activity) getContext()).finish();
                break;
        }

        // Returning true for every action, including ACTION_DOWN, is what makes the view receive
        // the later ACTION_UP of the same gesture.
        return true;
    }
}
