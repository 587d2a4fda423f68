/*
 * Adds spacing around RecyclerView items from a dp value that is converted to pixels once in the
 * constructor. Each item gets half the space on its left and right and the full space below. Only
 * adapter positions 0 and 1 get half the space on top.
 */
package com.lanlatro.epark.pub.jingzhou.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(Context context, int space) {
        this.space = dp2px(context, space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space / 2;
        outRect.right = space / 2;
        outRect.bottom = space;
        // Positions 0 and 1 form the first row in a two-column layout. Every later row gets its
        // top gap from the bottom offset of the row above.
        if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1)
            outRect.top = space / 2;
        else outRect.top = 0;
    }

    private int dp2px(Context context, int dpVal) {
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which is cast
        // to 28.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
