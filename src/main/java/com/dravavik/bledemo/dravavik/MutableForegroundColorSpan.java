/*
 * A text span whose foreground color can be changed after it is attached, so callers can recolor
 * text by setting the color and redrawing.
 */
package com.dravavik.bledemo.dravavik;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public class MutableForegroundColorSpan extends CharacterStyle implements UpdateAppearance {

    /**
     * Until setColor is called this stays 0, which is fully transparent.
     */
    private int mColor;
    public final static String TAG = "MutableForegroundColorSpan";

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(mColor);
    }

    public int getColor() {
        return mColor;
    }

    /**
     * Takes effect only on the next draw of the text.
     */
    public void setColor(int color) {
        mColor = color;
    }
}
