/*
 * Each frame is painted in three layers: an optional white fill, then the back image stretched to
 * the view bounds, then every note bitmap centred on its fractional position with its label
 * beneath. The image's aspect ratio is not kept. A tap is claimed on ACTION_DOWN and resolved on
 * ACTION_UP through noteAt. The hit note becomes selected, is redrawn with its selected bitmap,
 * and only then is reported to the adapter.
 */
package com.torvetro.zonemap.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A picture with tappable notes on it (the body map): the back image fills the view, each note of
 * the adapter is drawn at its position, and a tap on a note hands its index to the adapter.
 * While the content is locked (isPremium(false)) taps do nothing.
 */
public class NoteImageView extends View {
    private Bitmap backImage;
    private NoteImageAdapter adapter;
    private boolean allowTransparent = true;
    /**
     * Changing this does not redraw, since it affects only touch handling.
     */
    private boolean premium = true;
    /**
     * Holds an adapter index, or -1 for none. Only a tap sets an index.
     */
    private int selected = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NoteImageView(Context context) {
        super(context);
    }

    public NoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    {
        // The instance initializer runs in both constructors right after View's constructor, so
        // getResources is already usable. The 12 is multiplied by scaledDensity, so the label
        // follows the user's font-size setting.
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(0xFF212121);
        labelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setBackImage(Bitmap bitmap) {
        backImage = bitmap;
        invalidate();
    }

    public void setAdapter(NoteImageAdapter adapter) {
        this.adapter = adapter;
        // Indexes of the previous adapter mean nothing for the new one, so the selection is
        // dropped.
        selected = -1;
        invalidate();
    }

    /** With transparency not allowed, the view paints white under the picture. */
    public void setAllowTransparent(boolean allow) {
        allowTransparent = allow;
        invalidate();
    }

    public void isPremium(boolean premium) {
        this.premium = premium;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!allowTransparent) canvas.drawColor(0xFFFFFFFF);
        if (backImage != null) {
            // A null source rect takes the whole bitmap, stretched to the view. Note fractions of
            // the view's size therefore land on the same spot of the picture.
            canvas.drawBitmap(backImage, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        }
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            Bitmap b = adapter.getNoteBitmap(i, i == selected);
            if (b == null) continue;
            PointF p = adapter.getNotePosition(i);
            // Example: view 400x800, position (0.5, 0.25), bitmap 40x40. The left edge is
            // 200-20=180 and the top is 200-20=180, so the marker is centred on (200, 200).
            canvas.drawBitmap(b, p.x * getWidth() - b.getWidth() / 2f, p.y * getHeight() - b.getHeight() / 2f, paint);
            CharSequence label = adapter.getNoteLabel(i);
            if (label != null) {
                // ascent() is negative, so subtracting it puts the text's top at the marker's
                // bottom edge. Example: centre y 200 and bitmap height 40 give a bottom of 220;
                // with ascent -11 the baseline is 231.
                canvas.drawText(label.toString(), p.x * getWidth(), p.y * getHeight() + b.getHeight() / 2f - labelPaint.ascent(), labelPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while locked or without an adapter lets the touch pass to views
        // underneath.
        if (adapter == null || !premium) return false;
        // Claiming the down event is what makes the view receive the matching ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return false;
        int hit = noteAt(event.getX(), event.getY());
        if (hit >= 0) {
            selected = hit;
            invalidate();
            // The selection and redraw are set before the callback, so the highlight stands even
            // if the adapter opens another screen.
            adapter.onNoteClick(hit);
            return true;
        }
        return false;
    }

    /** The note whose picture covers the point (or nearest within 48 px), -1 if none. */
    int noteAt(float x, float y) {
        int best = -1;
        // This value is both the 48 px minimum reach and, after a hit, the distance a later note
        // must beat.
        double bestDist = 48;
        for (int i = 0; i < adapter.getCount(); i++) {
            PointF p = adapter.getNotePosition(i);
            Bitmap b = adapter.getNoteBitmap(i, false);
            // Example: a 120 px marker reaches 60 px, so a tap 55 px away hits it. A 40 px marker
            // reaches only 48 px, or the current best distance if that is larger.
            double reach = Math.max(bestDist, b == null ? 0 : Math.max(b.getWidth(), b.getHeight()) / 2.0);
            double d = Math.hypot(x - p.x * getWidth(), y - p.y * getHeight());
            // Only a strictly closer note replaces the current best, so ties keep the lower index.
            if (d <= reach && (best < 0 || d < bestDist)) {
                best = i;
                bestDist = d;
            }
        }
        return best;
    }
}
