/*
 * Gives each RecyclerView item an equal gap of space pixels on all four sides through
 * getItemOffsets, except the adapter's first item.
 */
package com.quaneno;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecorationNew extends RecyclerView.ItemDecoration {
 
    private int space;
 
    public SpaceItemDecorationNew(int space) {
        this.space = space;
    }
 
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // For a view being removed, getChildAdapterPosition returns NO_POSITION (-1), so such a
        // view still gets the full spacing.
        int position = parent.getChildAdapterPosition(view);

        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        outRect.top = space;

        // the first item gets no spacing
        if(position==0) {
            outRect.left=0;
            outRect.right=0;
            outRect.bottom=0;
            outRect.top=0;
        }
    }
}
