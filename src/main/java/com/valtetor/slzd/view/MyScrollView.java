/*
 * Nested scroll view that never scrolls on its own to bring a focused child on screen. It toggles
 * another view's visibility as the scroll position crosses the top of a marker view.
 */
package com.valtetor.slzd.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

import com.valtetor.slzd.R;
import com.valtetor.slzd.utils.UiUtil;

public class MyScrollView extends NestedScrollView {
    View mViscidityView;
    private View mHideShow;

    public boolean isMisTop() {
        return misTop;
    }

    public void setMisTop(boolean misTop) {
        this.misTop = misTop;
    }

    /**
     * When true, the threshold adds the issue_height dimension to the marker's top; when false, it
     * is the top alone.
     */
    private boolean misTop = true;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setView(View v) {
        mViscidityView = v;
    }

    public void setViewHideShow(View hideShow) {
        mHideShow = hideShow;
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Nothing happens until setViewHideShow is called. Once it is, setView must also have been
        // called, because getTop is read from that view.
        if (mHideShow != null) {
            if (misTop) {
                // For example, with a marker top of 500 px and issue_height of 120 px, the view
                // shows from scrollY 620 when misTop is true, and from 500 otherwise.
                if (scrollY >= (mViscidityView.getTop() + UiUtil.getResources().getDimension(R.dimen.issue_height))) {
                    mHideShow.setVisibility(View.VISIBLE);
                } else {
                    mHideShow.setVisibility(View.GONE);
                }
            } else if (scrollY >= mViscidityView.getTop()) {
                mHideShow.setVisibility(View.VISIBLE);
            } else {
                mHideShow.setVisibility(View.GONE);
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }
}
