/* Stand-in for the ZH bracelet SDK's PpgView: a view drawing the last points given to setLinePoint. */
package com.zjw.zhbraceletsdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PpgView extends View {
    private final float[] points = new float[500];
    private int count;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PpgView(Context context) {
        this(context, null);
    }

    public PpgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2f);
        paint.setColor(0xFF1E88E5);
    }

    public void setLinePoint(float value) {
        if (count < points.length) {
            points[count++] = value;
        } else {
            System.arraycopy(points, 1, points, 0, points.length - 1);
            points[points.length - 1] = value;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count < 2) return;
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = 0; i < count; i++) { min = Math.min(min, points[i]); max = Math.max(max, points[i]); }
        float range = max - min == 0 ? 1 : max - min;
        float dx = (float) getWidth() / (points.length - 1);
        float h = getHeight();
        for (int i = 1; i < count; i++) {
            canvas.drawLine((i - 1) * dx, h - (points[i - 1] - min) / range * h, i * dx, h - (points[i] - min) / range * h, paint);
        }
    }
}
