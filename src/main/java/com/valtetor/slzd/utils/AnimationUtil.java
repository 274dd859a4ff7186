/*
 * Builds vertical slide animations measured in multiples of the view's own height. Both public
 * methods build theirs through slide().
 */
package com.valtetor.slzd.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * View slide animations: out of its place downwards, and back into its place.
 */
public class AnimationUtil {
    private static final long DURATION = 300;

    /**
     * 从控件所在位置移动到控件的底部
     */
    public static TranslateAnimation moveToViewBottom() {
        // Y runs from 0 to 1 self-height, so a 200 px tall view ends 200 px lower, just below
        // where it sat.
        return slide(0.0f, 1.0f);
    }

    /**
     * 从控件的底部移动到控件所在位置
     */
    public static TranslateAnimation moveToViewLocation() {
        return slide(1.0f, 0.0f);
    }

    private static TranslateAnimation slide(float fromY, float toY) {
        // X is 0 at both ends, so the view moves only vertically. Each call returns a new
        // animation that lasts DURATION ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
