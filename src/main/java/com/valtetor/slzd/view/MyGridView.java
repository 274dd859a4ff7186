/*
 * Grid view measured with an AT_MOST height of Integer.MAX_VALUE >> 2, the largest value that fits
 * a MeasureSpec's size bits. This lets it take the full height of all its rows instead of
 * scrolling.
 */
package com.valtetor.slzd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
