/*
 * Draws five grey stars, then paints orange over the filled part of each by clipping the star to
 * its filled width. setStar clamps the value to 0..5 and redraws. onDraw rebuilds one shared Path
 * for each star.
 */
package com.valtetor.slzd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.valtetor.slzd.utils.UiUtil;

/**
 * Row of 5 stars; setStar fills that many (a fraction fills part of a star).
 */
public class RatingBar extends View {

    private static final int COUNT = 5;
    private float mStar;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mPath = new Path();

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        mStar = Math.max(0, Math.min(COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = UiUtil.dpi2px(18);
        // Five stars of 18 dp plus four gaps of a third of a star, each third rounded down by
        // integer division.
        setMeasuredDimension(resolveSize(size * COUNT + size / 3 * (COUNT - 1), widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Five stars and four third-width gaps span 19/3 star widths, hence width * 3 / 19; e.g.
        // width 190 gives size 30 and gap 10, unless the height is smaller.
        float size = Math.min(getHeight(), getWidth() * 3f / (COUNT * 4 - 1));
        float gap = size / 3;
        for (int i = 0; i < COUNT; i++) {
            float left = i * (size + gap);
            starPath(left, size);
            mPaint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(mPath, mPaint);
            // E.g. mStar 3.5: stars 0 to 2 fill fully, star 3 fills half, and star 4 gets a
            // negative value and stays grey.
            float fill = Math.min(1, mStar - i);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, 0, left + size * fill, size);
                mPaint.setColor(Color.parseColor("#FF9800"));
                canvas.drawPath(mPath, mPaint);
                canvas.restore();
            }
        }
    }

    private void starPath(float left, float size) {
        mPath.reset();
        float r = size / 2;
        // Ten vertices 36 degrees apart, starting at the top and alternating between outer radius
        // r and inner radius 0.4r, centred at (left + r, r).
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = left + r + (float) (radius * Math.cos(angle));
            float y = r + (float) (radius * Math.sin(angle));
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        mPath.close();
    }
}
