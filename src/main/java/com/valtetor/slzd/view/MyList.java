/*
 * List view measured the same way: an AT_MOST height of Integer.MAX_VALUE >> 2, shifted so it fits
 * a MeasureSpec's size bits, lets it grow to show every item rather than scrolling itself.
 */
package com.valtetor.slzd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyList extends ListView {
    private int mPosition;

    public MyList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
