/*
 * Clips an ImageView's drawing to a circle. Each onDraw rebuilds one reused path as a circle
 * centred in the view, with a radius of half the shorter side. It clips the canvas to that path
 * while the ImageView draws, then restores the canvas.
 */
package com.dravavik.bledemo.dravavik;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView whose content is clipped to the largest circle that fits the view. */
public class CircularImageView extends ImageView {

    private final Path clip = new Path();

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        clip.reset();
        // A 200 by 100 view gets a circle at (100, 50) with radius 50, so the wider side is cut
        // off at both ends.
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
