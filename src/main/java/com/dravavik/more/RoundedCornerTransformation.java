/*
 * Draws the source into a new ARGB bitmap of the same size through a clamped bitmap shader, but
 * fills only a rounded rectangle inset by the margin, so everything outside it stays transparent.
 * The key carries both settings, so Picasso caches each radius and margin pair separately.
 */
package com.dravavik.more;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

/** Picasso transformation: rounds the corners by radius px, inset by margin px on every side. */
public class RoundedCornerTransformation implements Transformation {

    private final int radius;
    private final int margin;

    public RoundedCornerTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // The shader has no matrix, so pixels keep their positions: a 100x80 source with margin 4
        // shows its own pixels inside (4,4)-(96,76).
        canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin),
                radius, radius, paint);
        if (source != output) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        return "rounded(radius=" + radius + ", margin=" + margin + ")";
    }
}
