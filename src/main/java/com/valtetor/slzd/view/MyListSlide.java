/*
 * A ListView that only adds the constructor used for inflating from XML, so it behaves as a plain
 * ListView.
 */
package com.valtetor.slzd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List of the message screen.
 */
public class MyListSlide extends ListView {

    public MyListSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
