/*
 * Reserves a strip after each item in getItemOffsets and paints a filled rectangle into that strip
 * in onDraw. Both methods therefore rely on the same orientation and size; changing one without
 * the other leaves a gap or paints over items.
 */
package com.dravavik.bledemo.bean;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Plain colour divider for a RecyclerView. HORIZONTAL draws a line of the given height under each
 * row (for lists that scroll vertically); VERTICAL draws a line of that width right of each item.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerHeight;
    private final Paint paint;

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        // Any other value throws here, so a wrong orientation fails when the divider is created
        // instead of when it draws.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        // The paint is made once and reused for every rectangle in every frame.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // With dividerHeight 2, each row gets 2 px of empty space below it, including the last
            // row.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // The line spans the list's content width, inside its left and right padding.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Starting below the child's bottom margin places the rectangle exactly in the
                // reserved offset. For a child bottom of 100, a margin of 4 and a height of 2, it
                // fills 104 to 106.
                int top = child.getBottom() + lp.bottomMargin;
                canvas.drawRect(left, top, right, top + dividerHeight, paint);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                // In this case the strip sits right of each item after its right margin and spans
                // the list's height inside its top and bottom padding.
                int left = child.getRight() + lp.rightMargin;
                canvas.drawRect(left, top, left + dividerHeight, bottom, paint);
            }
        }
    }
}
