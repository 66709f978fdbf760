/*
 * Draws three equal circles side by side at the view centre and pulses them with three repeating
 * animators started at staggered delays, so a wave runs across them. Each animator writes its
 * current scale into scaleFloats and then requests a redraw, and draw reads those scales back. The
 * two methods therefore share that array, and draw shows all three balls at full size until the
 * animators first update.
 */
package com.dravavik.bledemo.dravavik;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class BallPulseIndicator extends Indicator {
    public static final float SCALE = 1.0f;
    /**
     * One scale per ball, indexed 0 to 2, written by the update listeners and read in draw.
     */
    private float[] scaleFloats = new float[]{SCALE, SCALE, SCALE};

    @Override
    public void draw(Canvas canvas, Paint paint) {

        // Two 8-pixel gaps are taken off the smaller side and the rest is split into six radii,
        // which are three diameters. In a 100x100 view the radius is 84/6 = 14 and x = 50 - 36 =
        // 14, so the centres land at 14, 50 and 86.
        float radius = (Math.min(this.getWidth(), this.getHeight()) - (2 * 8)) / 6f;
        float x = this.getWidth() / 2 - (radius * 2 + 8);
        float y = this.getHeight() / 2;

        for (int i = 0; i < 3; i++) {
            // save and restore keep one ball's translate and scale from adding onto the next ball.
            canvas.save();

            float translateX = x + radius * 2 * i + 8 * i;
            canvas.translate(translateX, y);
            canvas.scale(scaleFloats[i], scaleFloats[i]);
            canvas.drawCircle(0, 0, radius, paint);

            canvas.restore();

        }
    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {

        ArrayList<ValueAnimator> animators = new ArrayList<>();
        int[] delays = new int[]{120, 340, 560};

        for (int i = 0; i < 3; i++) {
            final int index = i;

            // Each ball shrinks to 30% and grows back over 1250 ms, repeating without end (-1 is
            // ValueAnimator.INFINITE). The 220 ms steps between the start delays keep the three
            // balls out of phase.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);
            scaleAnim.setDuration(1250);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            addUpdateListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleFloats[index] = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animators.add(scaleAnim);
        }
        return animators;
    }
}
