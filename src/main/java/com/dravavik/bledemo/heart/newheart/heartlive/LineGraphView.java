/*
 * Draws a stroked polyline that moves 5 px to the right for each plotted value. Each point's
 * height is measured up from the view's bottom edge. When the points run past the view's width,
 * the path is cleared and drawing starts again from the left. onMeasure caches the size, onDraw
 * only strokes the path, and invalidateview empties it.
 */
package com.dravavik.bledemo.heart.newheart.heartlive;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LineGraphView extends View {

    private Paint paint;
    private int plottedValue;
    int counter;
    float spacing = 5;
    private Path path;
    /**
     * Both are 0 until onMeasure runs. In that state any counter above 0 resets the path, so only
     * lone moveTo points are kept.
     */
    private int availableWidth;
    private int availableHeight;
    int count;

    public LineGraphView(Context context) {
        this(context, null);
    }

    public void invalidateview() {
        path = new Path();
        path.reset();
        // Resetting counter makes the next plot start with moveTo at x = 0.
        counter = 0;
        invalidate();
    }

    public LineGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#6a6a6a"));
        paint.setStrokeWidth(3);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        path = new Path();
        counter = 0;

    }

    public LineGraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        availableWidth = getMeasuredWidth();
        availableHeight = getMeasuredHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    public void plotProcedure(int data, boolean random) {
        if (random) {
            // Example: data 72 on a view 300 px tall gives y = 300 - 112 = 188. The same value
            // without random gives 228.
            plottedValue = data + 40;
        } else
            plottedValue = data;
        // Example: a width of 500 allows counter values 0 to 100 (x from 0 to 500). At counter 101
        // the path is reset before that point is drawn.
        if (counter > availableWidth / spacing) {
            counter = 0;
            path.reset();
        }
        if (counter == 0) {
            // moveTo keeps the new sweep from joining the last point of the previous one.
            path.moveTo(0, availableHeight - plottedValue);
        } else {
            path.lineTo(counter * spacing, availableHeight - plottedValue);
        }
        counter++;
        invalidate();

    }
}
