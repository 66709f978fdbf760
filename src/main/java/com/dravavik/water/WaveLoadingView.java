/*
 * Draws a filled water shape inside the view's own bounds. setProgressValue and setAmplitudeRatio
 * clamp and store the two inputs and request a redraw, and onDraw turns them into one closed path
 * from the bottom edge up to a sine-shaped surface.
 */
package com.dravavik.water;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A glass that fills with water: the filled height follows the progress (0-100) and the surface
 * is drawn as a sine wave whose height follows the amplitude ratio.
 */
public class WaveLoadingView extends View {

    private int progressValue;
    private int amplitudeRatio;
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.parseColor("#4FC3F7"));
        wavePaint.setStyle(Paint.Style.FILL);
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setProgressValue(int progressValue) {
        // Clamped to 0..100, so 130 draws a full glass and -5 an empty one.
        this.progressValue = Math.max(0, Math.min(100, progressValue));
        invalidate();
    }

    public void setAmplitudeRatio(int amplitudeRatio) {
        // Only negatives are cut off; there is no upper bound.
        this.amplitudeRatio = Math.max(0, amplitudeRatio);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Nothing is drawn before layout or at zero progress.
        if (width == 0 || height == 0 || progressValue == 0) {
            return;
        }
        // Surface line in pixels from the top: height 200 at progress 25 gives 200 - 50 = 150.
        float level = height - height * progressValue / 100f;
        // Ratio is in thousandths of the height: ratio 50 on height 200 gives a 10 px wave.
        float amplitude = height * amplitudeRatio / 1000f;
        wavePath.reset();
        wavePath.moveTo(0, height);
        for (int x = 0; x <= width; x++) {
            // One full sine period spans the width, and y is held at 0 or below so a crest never
            // leaves the top edge.
            float y = level + (float) (amplitude * Math.sin(2 * Math.PI * x / width));
            wavePath.lineTo(x, Math.max(0, y));
        }
        wavePath.lineTo(width, height);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
    }
}
