/* Stand-in for the ZH bracelet SDK's EcgReportView: draws a whole stored ECG recording
 * (comma-separated sample text, split by getData, points added with setLinePoint). */
package com.zjw.zhbraceletsdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class EcgReportView extends View {
    private final List<Float> points = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EcgReportView(Context context) {
        this(context, null);
    }

    public EcgReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2f);
        paint.setColor(0xFFE53935);
    }

    /** The samples of a stored recording ("v1,v2,...,"); empty parts are dropped. */
    public String[] getData(String data) {
        if (data == null) return new String[0];
        List<String> out = new ArrayList<>();
        for (String s : data.split(",")) {
            if (s.trim().length() > 0) out.add(s.trim());
        }
        return out.toArray(new String[0]);
    }

    public void setLinePoint(float value) {
        synchronized (points) {
            points.add(value);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (points) {
            int n = points.size();
            if (n < 2) return;
            float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
            for (float p : points) { min = Math.min(min, p); max = Math.max(max, p); }
            float range = max - min == 0 ? 1 : max - min;
            float dx = (float) getWidth() / (n - 1);
            float h = getHeight();
            for (int i = 1; i < n; i++) {
                canvas.drawLine((i - 1) * dx, h - (points.get(i - 1) - min) / range * h, i * dx, h - (points.get(i) - min) / range * h, paint);
            }
        }
    }
}
