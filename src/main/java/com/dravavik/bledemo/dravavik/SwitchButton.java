/*
 * Switch that paints itself: onDraw draws the text, then a track of up to 48 by 28 dp against the
 * right padding, then a white thumb. Measuring reserves room for the track, the text and an 8 dp
 * gap. Drawing works out the same geometry again from the actual size on every frame, so in a
 * narrower view the text is shortened first and then the track.
 */
package com.dravavik.bledemo.dravavik;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch drawn as its text followed by a rounded track with a round thumb at the right end;
 * a tap toggles it (CompoundButton), and setChecked / isChecked / setOnCheckedChangeListener behave
 * as for any Checkable button.
 */
public class SwitchButton extends CompoundButton {

    private static final int ON_COLOR = Color.parseColor("#4CAF50");
    private static final int OFF_COLOR = Color.parseColor("#BDBDBD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
        setButtonDrawable(null);
        // The background is drawn outside onDraw, so it is cleared here to leave only the painted
        // text and track.
        setBackgroundDrawable(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        CharSequence text = getText();
        // Room for the text and an 8 dp gap before the track when there is text.
        int textWidth = text.length() == 0 ? 0 : (int) Math.ceil(getPaint().measureText(text, 0, text.length()) + 8 * density);
        int width = resolveSize((int) (48 * density) + textWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) Math.max(28 * density, Math.ceil(getPaint().getFontSpacing())) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float right = getWidth() - getPaddingRight();
        // The track keeps its 48 dp width when it fits; in a narrower view its left edge stops at
        // the left padding.
        float left = Math.max(getPaddingLeft(), right - 48 * density);
        float height = Math.min(28 * density, getHeight() - getPaddingTop() - getPaddingBottom());
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2f;
        float bottom = top + height;
        if (right <= left || height <= 0) {
            return;
        }
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        // The text stands left of the track, centred on it, shortened with an ellipsis when narrow.
        CharSequence text = TextUtils.ellipsize(getText(), textPaint, Math.max(0, left - 8 * density - getPaddingLeft()), TextUtils.TruncateAt.END);
        // Moving the baseline by half of ascent plus descent puts the text's vertical middle on
        // the track's centre line.
        canvas.drawText(text, 0, text.length(), getPaddingLeft(), top + height / 2f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        float radius = height / 2f;
        track.set(left, top, right, bottom);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isChecked() ? ON_COLOR : OFF_COLOR);
        paint.setAlpha(isEnabled() ? 255 : 120);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The thumb's radius is 10% of the track height smaller than the track's rounded end,
        // which leaves a coloured ring; at a height of 56 px the thumb radius is 28 - 5.6 = 22.4
        // px.
        float inset = height * 0.1f;
        // When checked the thumb sits at the right end, when unchecked at the left.
        float cx = isChecked() ? right - radius : left + radius;
        paint.setColor(Color.WHITE);
        paint.setAlpha(isEnabled() ? 255 : 180);
        canvas.drawCircle(cx, top + radius, radius - inset, paint);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Repaints so the track colour and thumb position follow the new state.
        invalidate();
    }
}
