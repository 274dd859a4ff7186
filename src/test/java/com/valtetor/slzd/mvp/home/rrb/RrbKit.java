package com.valtetor.slzd.mvp.home.rrb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.application.SlzdApplication;
import com.valtetor.slzd.utils.GetToken;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

/** What the RRB tests share: the RRB tab, taps as a user makes them, and the backend's view of an order. */
final class RrbKit {
    private RrbKit() {
    }

    /** Selects 同城配送单 on the Home tab and waits for its list; answers the list. */
    static ListView openRrbTab(Activity main) throws InterruptedException {
        TabLayout tabs = main.findViewById(R.id.Home_ty_title);
        tabs.getTabAt(1).select();
        AppLauncher.settle(300);
        ListView list = rrbView(main).findViewById(R.id.rbf_lv_content);
        AppLauncher.waitFor(() -> rows(list) > 0);
        drain(main);
        return list;
    }

    /** The RRB list's own view (the express list beside it uses the same ids). */
    static View rrbView(Activity main) {
        for (android.support.v4.app.Fragment home : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            for (android.support.v4.app.Fragment child : home.getChildFragmentManager().getFragments()) {
                if (child instanceof RrbFragment) return child.getView();
            }
        }
        throw new AssertionError("the RRB list is not showing");
    }

    /** Order rows (the load-more footer is not one). */
    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** Taps a view after the app's fast-click window (400 ms of real time) and ButterKnife's debounce have passed. */
    static void tap(Activity screen, int id) throws InterruptedException {
        AppLauncher.settle(450);
        drain(screen);
        screen.findViewById(id).performClick();
        AppLauncher.settle(200);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits until the view with this id shows the text. */
    static boolean shows(Activity screen, int id, String text) throws InterruptedException {
        return AppLauncher.waitFor(() -> text.equals(text(screen, id)));
    }

    /** The header's right button (取消 / 取消订单). */
    static void tapHeaderRight(Activity screen) throws InterruptedException {
        AppLauncher.settle(450);
        drain(screen);
        screen.findViewById(R.id.tv_headtitle_right).performClick();
        AppLauncher.settle(200);
    }

    /** Waits for the next screen the activity (or a fragment or a context of it) starts. */
    static Intent next(Activity screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        AppLauncher.waitFor(() -> {
            if (next[0] == null) next[0] = shadowOf(screen).getNextStartedActivity();
            if (next[0] == null) next[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The app's confirm dialog (view.ZaiHunAlertDialog, a support AlertDialog) now showing. */
    static android.support.v7.app.AlertDialog confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof android.support.v7.app.AlertDialog) || !dialog.isShowing()) throw new AssertionError("no confirm dialog showing");
        return (android.support.v7.app.AlertDialog) dialog;
    }

    static String message(android.support.v7.app.AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the confirm dialog's button (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE). */
    static void press(android.support.v7.app.AlertDialog dialog, int which) throws InterruptedException {
        dialog.getButton(which).performClick();
        AppLauncher.settle(300);
    }

    /** Forgets the screens started so far, so that next() answers the one an action starts. */
    static void drain(Activity screen) {
        while (shadowOf(screen).getNextStartedActivity() != null) {
        }
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** The order as the backend now holds it, asked for as the logged-in driver (order/ShowDriverOrderDetail). */
    static JSONObject order(int orderId) throws Exception {
        return new JSONObject(AppLauncher.post("v428/order/ShowDriverOrderDetail", "uid", SlzdApplication.getId(), "user_type", "1",
                "orderid", String.valueOf(orderId), "ApiToken", GetToken.getToken()).toString()).getJSONObject("data");
    }

    static int status(int orderId) throws Exception {
        return order(orderId).getInt("status");
    }

    static boolean visible(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
