package com.valtetor.slzd.mvp.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Small helpers for the Me tab tests: open the tab as a user does, tap, follow started screens, ask the backend. */
final class MeScreens {
    private MeScreens() {
    }

    /** Logs in and taps the Me tab; answers MainActivity once the card shows the nickname the server has. */
    static Activity openMe(String phone, String password) throws Exception {
        Activity main = AppLauncher.login(phone, password);
        tap(main, R.id.activity_main_iv_me);
        return main;
    }

    static void tap(Activity activity, int id) throws InterruptedException {
        tap(activity.findViewById(id));
    }

    static void tap(View view) throws InterruptedException {
        assertNotNull(view);
        view.performClick();
        AppLauncher.settle(200);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen the activity started last, built and set up as Android does; fails if it started none. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        Activity next = AppLauncher.start(intent);
        AppLauncher.settle(300);
        return next;
    }

    /** Taps the positive button of the dialog that shows last (the app's ZaiHunAlertDialog), after checking its message. */
    static void confirm(String message) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        if (message != null) {
            TextView shown = dialog.findViewById(android.R.id.message);
            assertTrue(shown.getText().toString(), shown.getText().toString().contains(message));
        }
        View yes = dialog instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        yes.performClick();
        AppLauncher.settle(200);
    }

    static boolean toast(String text) throws InterruptedException {
        return AppLauncher.waitFor(() -> ShadowToast.showedToast(text));
    }

    /** The driver's profile as the backend now holds it (Driver/getInfo with the app's own key). */
    static JsonObject profile(String driverId) throws Exception {
        JsonObject answer = AppLauncher.post("Driver/getInfo", "driverId", driverId, "ApiToken", com.valtetor.slzd.utils.GetToken.getToken());
        assertTrue(answer.toString(), answer.get("status").getAsBoolean());
        return answer.getAsJsonObject("data");
    }
}
