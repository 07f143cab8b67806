/*
 * Reserves the divider's width to the right of every item and paints the divider into that gap,
 * beneath the items.
 */
package com.brivivel.android.app.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider after each item of a horizontal list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With a divider 2 px wide, each item gets 2 px of space on its right.
        outRect.right = divider.getIntrinsicWidth();
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            // The bounds run from the child's right edge across the child's full height; a right
            // edge of 100 and a width of 2 give 100 to 102. Only attached children are drawn.
            divider.setBounds(child.getRight(), child.getTop(),
                    child.getRight() + divider.getIntrinsicWidth(), child.getBottom());
            divider.draw(canvas);
        }
    }
}
