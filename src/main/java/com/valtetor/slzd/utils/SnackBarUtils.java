/*
 * Shows short, long or action Snackbars anchored either on a given View or on an activity's decor
 * view. Every variant passes through setSnackBarTheme, which colours the message text white before
 * show is called.
 */
package com.valtetor.slzd.utils;

import android.app.Activity;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.valtetor.slzd.R;

public class SnackBarUtils {
    public static void showShortSnack(View v, String content) {
        setSnackBarTheme(Snackbar.make(v, content, Snackbar.LENGTH_SHORT)).show();
    }

    public static void showLongSnack(View v, String content) {
        setSnackBarTheme(Snackbar.make(v, content, Snackbar.LENGTH_LONG)).show();
    }

    /**
     * Action snackbars use LENGTH_LONG, and the listener runs when the action text is tapped.
     */
    public static void showClickSnack(View v, String content, String actionContent, View.OnClickListener listener) {
        setSnackBarTheme(Snackbar.make(v, content, Snackbar.LENGTH_LONG)
                .setAction(actionContent, listener)).show();
    }

    public static void showShortSnack(Activity activity, String content) {
        // The window's decor view serves as the anchor, so no view from the layout is needed.
        setSnackBarTheme(Snackbar.make(activity.getWindow().getDecorView(),
                content,
                Snackbar.LENGTH_SHORT)).show();
    }

    public static void showLongSnack(Activity activity, String content) {
        setSnackBarTheme(Snackbar.make(activity.getWindow().getDecorView(),
                content,
                Snackbar.LENGTH_LONG)).show();
    }

    public static void showClickSnack(Activity activity, String content, String actionContent, View.OnClickListener listener) {
        setSnackBarTheme(Snackbar.make(activity.getWindow().getDecorView(),
                content,
                Snackbar.LENGTH_LONG)
                .setAction(actionContent, listener)).show();
    }

    /**
     * Looks up the library's snackbar_text view inside the Snackbar layout and returns the same
     * Snackbar so the call can chain into show.
     */
    private static Snackbar setSnackBarTheme(Snackbar snackbar) {
        TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextColor(UiUtil.getColors(R.color.white));
        return snackbar;
    }
}
