/*
 * Converts 10dp to whole pixels once, at construction, and gives that value as the bottom inset of
 * every item the RecyclerView lays out.
 */
package com.valtetor.slzd.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a 10dp gap below every row.
 */
public class MyPaddingDecoration extends RecyclerView.ItemDecoration {
    private int mPadding;

    public MyPaddingDecoration(Context context) {
        // Example: at density 2.75 the product is 27.5, which the int cast truncates to 27 px.
        mPadding = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is written; the other sides of outRect are left untouched.
        outRect.bottom = mPadding;
    }
}
