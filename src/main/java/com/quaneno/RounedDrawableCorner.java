/*
 * Paints a bitmap stretched into a rounded rectangle inset by a margin. The constructor wraps the
 * bitmap in a clamping BitmapShader. onBoundsChange recomputes the inset rectangle and the
 * shader's matrix, and draw fills that rectangle through the shader. Bounds must therefore be set
 * before the first draw, or the rectangle is still empty.
 */
package com.quaneno;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap scaled to the bounds with rounded corners (radius in pixels), leaving margin
 * pixels free on each side. Used as a card background on the dashboards.
 */
public class RounedDrawableCorner extends Drawable {

    private final float cornerRadius;
    private final int margin;
    private final Paint paint;
    private final BitmapShader bitmapShader;
    private final Bitmap bitmap;
    private final RectF rect = new RectF();

    public RounedDrawableCorner(Bitmap bitmap, float cornerRadius, int margin) {
        this.bitmap = bitmap;
        this.cornerRadius = cornerRadius;
        this.margin = margin;
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // For example, bounds of 200x100 with margin 10 give the rectangle (10,10)-(190,90), which
        // is 180x80 pixels.
        rect.set(margin, margin, bounds.width() - margin, bounds.height() - margin);
        Matrix matrix = new Matrix();
        // A bitmap with zero width or height would be a division by zero, so in that case the
        // matrix stays as the identity.
        if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // A 90x40 bitmap in that 180x80 rectangle scales by 2 on each axis. The translation is
            // applied after scaling, so the image's corner lands on (10,10).
            matrix.setScale(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
            matrix.postTranslate(margin, margin);
        }
        bitmapShader.setLocalMatrix(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the rounded corners and the margin leave transparent
        // pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
