/*
 * Draws one line of text turned a quarter turn counter-clockwise, sized so its width is the text
 * height and its height the text width, plus padding. setText stores the text, null as empty, and
 * asks for both a new measure and a redraw. onMeasure and onDraw share textPaint and the reused
 * textBounds rect.
 */
package com.milatro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Axis caption of the charts (e.g. "Steps", "hrs", "Kcal") written bottom-to-top, rotated 90
 * degrees to the left, centred in the view.
 */
public class VerticalLabelView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private String text = "";

    public VerticalLabelView(Context context) {
        super(context);
        init();
    }

    public VerticalLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textPaint.setColor(Color.GRAY);
        // 12sp converted to pixels, so the label follows the user's font scale setting.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        // With CENTER alignment the x given to drawText is the middle of the text, so drawing at
        // cx centres it.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        // A new text changes the measured size; invalidate alone would redraw inside the old
        // bounds.
        requestLayout();
        invalidate();
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Rotated, the text height is the width and the text width the height.
        int desiredWidth = textBounds.height() + getPaddingLeft() + getPaddingRight();
        int desiredHeight = textBounds.width() + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the desired size unless the parent's spec is exact or allows less.
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Saving and restoring confines the rotation to this text, leaving the canvas as it was
        // for later drawing.
        canvas.save();
        // Rotating about the centre keeps centred text centred; -90 makes it read bottom-to-top.
        canvas.rotate(-90, cx, cy);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their half-sum centres the
        // glyphs vertically on cy; e.g. ascent -11 and descent 3 give the baseline cy + 4.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
        canvas.restore();
    }
}
