/*
 * Shared helpers for the order and transfer tests. After each tap or screen start they wait a
 * fixed AppLauncher.settle so queued work runs. They find started screens in Robolectric's queue
 * of started intents. transfer reads the backend's transfer list directly, so a test can check a
 * transfer's state.
 */
package com.valtetor.slzd.mvp.order;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.utils.GetToken;
import com.valtetor.slzd.utils.LoginVerifyUtil;

/** Small helpers of the transfer, Orders-tab and message tests: taps, dialogs, started screens, the backend's state. */
public final class TransferKit {
    private TransferKit() {
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Every tap waits 300 ms afterwards, so callers can read the screen right away.
     */
    static void click(View view) throws InterruptedException {
        view.performClick();
        AppLauncher.settle(300);
    }

    /** The next screen of that class that the context started (skipping others), set up. */
    static Activity next(Context from, Class<?> type) throws Exception {
        // This consumes the matching intent, along with any non-matching ones queued before it.
        Intent intent = nextIntent(from, type);
        Activity screen = AppLauncher.start(intent);
        AppLauncher.settle(300);
        return screen;
    }

    static Intent nextIntent(Context from, Class<?> type) throws Exception {
        // Each poll drops queued intents whose component is null or names another class, peeking
        // first so a match stays queued. waitFor retries until a match arrives, and the final take
        // removes it from the queue.
        assertTrue("no " + type.getSimpleName() + " started", AppLauncher.waitFor(() -> {
            Intent i = peek(from);
            while (i != null && (i.getComponent() == null || !type.getName().equals(i.getComponent().getClassName()))) {
                take(from);
                i = peek(from);
            }
            return i != null;
        }));
        return take(from);
    }

    private static Intent peek(Context from) {
        // Any Context that is not an Activity is cast to Application, so other kinds of context
        // throw ClassCastException.
        return from instanceof Activity ? shadowOf((Activity) from).peekNextStartedActivity()
                : shadowOf((android.app.Application) from).peekNextStartedActivity();
    }

    private static Intent take(Context from) {
        return from instanceof Activity ? shadowOf((Activity) from).getNextStartedActivity()
                : shadowOf((android.app.Application) from).getNextStartedActivity();
    }

    /** The logged-in driver's transfers as the backend lists them (order/ChangeOrderList), by order id. */
    static JsonObject transfer(int orderId) {
        // The coordinates are fixed and the list is fetched again on every call. null is returned
        // when no entry has that id, which tests use to assert that no transfer was made.
        JsonObject answer = AppLauncher.post("order/ChangeOrderList", "uid", LoginVerifyUtil.getUserId(),
                "ApiToken", GetToken.getToken(), "user_type", "1", "lat", "39.9", "lng", "116.4");
        for (JsonElement e : answer.getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("id").getAsInt() == orderId) return e.getAsJsonObject();
        }
        return null;
    }
}
