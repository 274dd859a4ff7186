package com.valtetor.slzd.mvp.me.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.db.InitData;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.LoginVerifyUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Base64;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Steps the verification tests share: reaching 平台认证 from the login, picking photos, pickers, asking the backend. */
final class ApproveSteps {
    /** A 1x1 PNG: what the gallery hands back. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private ApproveSteps() {
    }

    /** Grants what the verification screens ask for and logs in (password 123456): the MainActivity it opens. */
    static Activity login(String phone) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return AppLauncher.login(phone, "123456");
    }

    /** Opens the Me tab and taps 平台认证 (me_fsc_che_zhu): the ApproveActivity it opens. */
    static ApproveActivity openApprove(Activity main) throws Exception {
        main.findViewById(R.id.activity_main_iv_me).performClick();
        AppLauncher.settle(200);
        return (ApproveActivity) open(main, R.id.me_fsc_che_zhu, ApproveActivity.class);
    }

    /** The first start's vehicle database (brands and models), which SlzdApplication has InitData fill. */
    static void vehicleDatabase() throws Exception {
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !InitData.INIT_DATA.equals(started.getAction()));
        assertNotNull("InitData was not started", started);
        Robolectric.buildIntentService(InitData.class, started).create().startCommand(0, 1);
        until(() -> CacheSPUtil.getBoolean("openApp", false));
    }

    /** Taps the view and starts the screen it opens, which must be of the given class. */
    static Activity open(Activity from, int id, Class<? extends Activity> expected) throws Exception {
        Intent next = click(from, id, expected);
        Activity screen = AppLauncher.start(next);
        waitIdle();
        return screen;
    }

    /** Taps the view and answers the intent of the screen it opens, which must be of the given class. */
    static Intent click(Activity from, int id, Class<? extends Activity> expected) throws Exception {
        from.findViewById(id).performClick();
        Intent[] next = new Intent[1];
        until(() -> next[0] != null || (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("nothing opened", next[0]);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        AppLauncher.settle(100);
        return next[0];
    }

    /** Waits until no loading dialog shows (the screen's request has come back). */
    static void waitIdle() throws InterruptedException {
        AppLauncher.settle(100);
        until(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** AppLauncher.waitFor with room for a busy machine (at most 30 s); answers whether the condition holds. */
    static boolean until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3; i++) if (AppLauncher.waitFor(condition)) return true;
        return false;
    }

    /** Taps a photo slot, chooses 从相册里选择 on the action sheet, and the gallery hands back one picture. */
    static void pickPhoto(Activity screen, int slot) throws Exception {
        screen.findViewById(slot).performClick();
        AppLauncher.settle(100);
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.getWindow().getDecorView(), "从相册里选择");
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picture = File.createTempFile("gallery", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (OutputStream out = new FileOutputStream(picture)) {
            out.write(PNG);
        }
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitIdle();
    }

    /** Turns the latest picker's wheels to the given positions and confirms. */
    static void choose(int... positions) throws InterruptedException {
        android.app.AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup row = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        for (int i = 0; i < positions.length; i++) ((NumberPicker) row.getChildAt(i)).setValue(positions[i]);
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        AppLauncher.settle(100);
    }

    /** Clicks the view under root that shows exactly this text. */
    static void tap(View root, String text) {
        View view = AppLauncher.find(root, text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The logged-in driver's data as the backend's Driver/getInfo answers it now. */
    static JsonObject me() throws Exception {
        return AppLauncher.ask("Driver/getInfo").getAsJsonObject("data");
    }

    /** The logged-in driver's verification of this kind (driver, express, rrb) as the backend stored it. */
    static JsonObject record(String kind) throws Exception {
        return AppLauncher.post("Admin/authRecord", "driverId", LoginVerifyUtil.getUserId(), "kind", kind).getAsJsonObject("data");
    }

    /** The platform reviews the logged-in driver's submitted verification; answers the push message it sends. */
    static String review(String kind, boolean pass, String reason) throws Exception {
        JsonObject answer = AppLauncher.post("Admin/reviewAuth", "driverId", LoginVerifyUtil.getUserId(), "kind", kind,
                "pass", pass ? "1" : "0", "reason", reason);
        assertEquals(answer.toString(), true, answer.get("status").getAsBoolean());
        return answer.get("data").toString();
    }
}
