/*
 * Swipe-to-refresh layout that passes move events to the standard handling only when the touch
 * point lies far enough down and to the right within the view.
 */
package com.valtetor.slzd.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        final int action = event.getAction();

        switch (action) {

            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                // Subtracting 0 leaves the raw coordinates, which are relative to this view, so
                // the test below checks position, not distance moved.
                float dy = event.getY() - 0;//得到ScrowView的Y轴偏移量Y0；
                float dx = event.getX() - 0;//得到ScrowView的X轴偏移量X0；
                // A move is swallowed unless y is at least 400 and x at least 200 px. For example,
                // x=150, y=500 returns false, and super never sees that event.
                if (dy < 400 || dx < 200) {
                    return false;
                }
                break;

            case MotionEvent.ACTION_CANCEL:



            case MotionEvent.ACTION_UP:

                break;

            case MotionEvent.ACTION_POINTER_DOWN:

                event.getY();
                event.getX();

                break;

            default:
                break;

        }
        return super.onTouchEvent(event);
    }
}
