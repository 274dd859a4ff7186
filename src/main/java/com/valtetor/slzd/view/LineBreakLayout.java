/*
 * A ViewGroup that wraps its children into rows. onMeasure runs the same row-breaking pass as
 * onLayout: first to size the view, then to place each child, with mSpace between items and
 * between rows. GONE children are skipped in both passes. Tags added by setLables call the
 * listener given to onClickContent. That listener is read at tap time, so it may be set before or
 * after the tags are added.
 */
package com.valtetor.slzd.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtetor.slzd.R;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.Listener.OnTagClickListener;

import java.util.List;

/**
 * Lays its children out left to right and starts a new row when one does not fit. setLables fills
 * it with tag TextViews; a tapped tag's text goes to the OnTagClickListener.
 */
public class LineBreakLayout extends ViewGroup {

    /**
     * An 8 dp gap, used both between tags in a row and between rows.
     */
    private int mSpace = UiUtil.dpi2px(8);
    private OnTagClickListener mListener;

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param add true appends to the tags already shown, false replaces them
     */
    public void setLables(List<String> labels, boolean add) {
        if (!add) {
            // Removes every child, including any declared in XML, not just earlier tags.
            removeAllViews();
        }
        for (final String label : labels) {
            TextView tag = new TextView(getContext());
            tag.setText(label);
            tag.setTextSize(13);
            tag.setTextColor(Color.parseColor("#666666"));
            tag.setBackgroundResource(R.drawable.line_break_layout_tag);
            tag.setPadding(UiUtil.dpi2px(12), UiUtil.dpi2px(5), UiUtil.dpi2px(12), UiUtil.dpi2px(5));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.ClickContent(label);
                    }
                }
            });
            addView(tag);
        }
    }

    public void onClickContent(OnTagClickListener listener) {
        mListener = listener;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Views added without params get wrap_content size, so measureChild can measure them.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An UNSPECIFIED width means there is no limit, so every child stays on one row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 check keeps a child wider than the row on the current empty row instead of
            // leaving a blank row. E.g. maxWidth 300, space 8, three children 120 wide: the second
            // ends at 248, and the third would end at 376, so it starts row two.
            if (x > 0 && !unbounded && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + mSpace;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            // Width is taken before mSpace is added, so the trailing gap of a row is not counted.
            width = Math.max(width, x);
            x += mSpace;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps against the final width given here rather than the measure spec, using the same
        // rule as onMeasure.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + mSpace;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + mSpace;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
