/*
 * Measuring and layout walk the children in the same order with the same wrap rule: a child that
 * would pass the available width (padding removed) starts a new line, unless it is the first on
 * its line. onMeasure sums the line heights and the widest line to size the view, and onLayout
 * repeats the walk to place each child. Both passes must keep the same rule, or the placed lines
 * won't match the measured height. Both also share maxLines and cast every child's params to
 * MarginLayoutParams, which the layout-param overrides guarantee.
 */
package com.fenririx.app.blogutil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children left to right and wraps to a new line when a child does not fit; with
 * setMaxLines(n) only the first n lines are shown (children beyond them are not laid out).
 */
public class FlowLayout extends ViewGroup {

    /**
     * Integer.MAX_VALUE means no line limit.
     */
    private int maxLines = Integer.MAX_VALUE;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxLines(int maxLines) {
        // Zero or a negative value resets to unlimited. requestLayout re-runs both passes with the
        // new limit.
        this.maxLines = maxLines <= 0 ? Integer.MAX_VALUE : maxLines;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width has no limit, so every child goes on one line.
        int available = (widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize)
                - getPaddingLeft() - getPaddingRight();
        int x = 0, lineHeight = 0, height = 0, widest = 0, lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // No width is counted as used, so a child may measure as wide as the whole parent.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 check puts a child wider than the line alone on its own line instead of
            // wrapping forever. Example: with 300 px available and three 120 px children, the
            // third gives 240 + 120 > 300 and starts line two.
            if (x > 0 && x + w > available) {
                // Children past the last allowed line add no height or width.
                if (lines == maxLines) {
                    break;
                }
                lines++;
                height += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            x += w;
            lineHeight = Math.max(lineHeight, h);
            widest = Math.max(widest, x);
        }
        // The loop adds a line's height only when it wraps, so the last line is added here.
        height += lineHeight;
        // EXACTLY takes the given width. AT_MOST takes the widest line plus padding, capped at the
        // given size. UNSPECIFIED takes the widest line plus padding.
        int w = widthMode == MeasureSpec.EXACTLY ? widthSize : Math.min(widest + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(w, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = getPaddingTop(), lineHeight = 0, lines = 1;
        boolean hide = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Once a child overflows the last allowed line, it and every later child stay hidden,
            // even a narrow one that would still fit.
            if (!hide && x > 0 && x + w > available) {
                if (lines == maxLines) {
                    hide = true;
                } else {
                    lines++;
                    y += lineHeight;
                    x = 0;
                    lineHeight = 0;
                }
            }
            if (hide) {
                // Zero-size bounds keep hidden children from drawing.
                child.layout(0, 0, 0, 0);
                continue;
            }
            // Each child's left edge adds the padding, its line offset and its own left margin; x
            // advances by whole margin boxes.
            int cl = getPaddingLeft() + x + lp.leftMargin;
            int ct = y + lp.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Default params carry margins, so the casts in both passes hold.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // A child added with other params fails this check, and ViewGroup then converts them
        // through generateLayoutParams(LayoutParams).
        return p instanceof MarginLayoutParams;
    }
}
