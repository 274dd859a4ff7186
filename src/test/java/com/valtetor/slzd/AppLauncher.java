package com.valtetor.slzd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valtetor.slzd.utils.GetToken;
import com.valtetor.slzd.utils.LoginVerifyUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: `mvn -q test -Dtest=AppLauncher`. Starts the backend replacement on 127.0.0.1 (unless the system property
 * slzd.host already names a running one) and points the app at it, launches the manifest's launcher activity under
 * Robolectric, follows the screens it starts until one settles, prints it with its visible texts and writes
 * target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        startBackend();
        Activity activity = run();
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /** Starts the launcher activity with the manifest's permissions granted and follows it to the screen that settles. */
    public static Activity run() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        main.setClassName(pkg, RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(main, 0).activityInfo.name);
        Activity activity = start(main);
        for (int i = 0; i < 10; i++) {
            settle(3000);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                if (next != null) System.out.println("Not an app screen: " + next);
                if (!activity.isFinishing()) break;
                continue;
            }
            activity = start(next);
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    private static com.sun.net.httpserver.HttpServer backendServer;

    /**
     * Starts a freshly seeded backend replacement on a free port of 127.0.0.1 and sets slzd.host to it, unless slzd.host
     * names a running one that this class did not start. The one started before keeps answering what an earlier test
     * still had in flight.
     */
    public static void startBackend() throws java.io.IOException {
        if (System.getProperty("slzd.host") != null && backendServer == null) return;
        startBackend("stubs/backend/seed.json");
    }

    /** Starts a backend replacement seeded from this file (and the seed-*.json parts beside it) and points the app at it. */
    public static void startBackend(String seedFile) throws java.io.IOException {
        if (!(System.out instanceof BackendLog)) System.setOut(new BackendLog(System.out));
        BACKEND_LOG.reset();
        backendServer = backend.Main.start(0, seedFile);
        System.setProperty("slzd.host", "http://127.0.0.1:" + backendServer.getAddress().getPort());
    }

    private static final java.io.ByteArrayOutputStream BACKEND_LOG = new java.io.ByteArrayOutputStream();

    /** The console, with what is written to it kept for backendLog(). */
    private static final class BackendLog extends java.io.PrintStream {
        BackendLog(java.io.OutputStream console) {
            super(new java.io.OutputStream() {
                @Override
                public void write(int b) throws java.io.IOException {
                    console.write(b);
                    synchronized (BACKEND_LOG) {
                        BACKEND_LOG.write(b);
                    }
                }

                @Override
                public void write(byte[] b, int off, int len) throws java.io.IOException {
                    console.write(b, off, len);
                    synchronized (BACKEND_LOG) {
                        BACKEND_LOG.write(b, off, len);
                    }
                }
            }, true);
        }
    }

    /** What the backend replacement has written to its log since this test started it. */
    public static String backendLog() {
        synchronized (BACKEND_LOG) {
            return new String(BACKEND_LOG.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The SMS code the backend wrote to its log for this phone and type, as a person would read it there. */
    public static String smsCode(String phone, String type) throws InterruptedException {
        java.util.regex.Pattern issued = java.util.regex.Pattern.compile(
                "SMS code for " + java.util.regex.Pattern.quote(phone) + " \\(type " + type + "\\): (\\d{6})");
        for (int i = 0; i < 200; i++) {
            java.util.regex.Matcher m = issued.matcher(backendLog());
            if (m.find()) return m.group(1);
            settle(100);
        }
        throw new AssertionError("no code was issued");
    }

    /** Logs in on the Login screen as a user does and returns the MainActivity it opens (the seeded driver: 13800000001 / 123456). */
    public static Activity login(String phone, String password) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Activity login = Robolectric.buildActivity(com.valtetor.slzd.mvp.login.Login.class).setup().get();
        ((TextView) login.findViewById(R.id.activity_login_ed_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.activity_login_ed_password)).setText(password);
        login.findViewById(R.id.activity_login_btn_login).performClick();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            settle(100);
            next = shadowOf(login).getNextStartedActivity();
        }
        if (next == null) throw new AssertionError("login failed: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Activity main = start(next);
        settle(500);
        return main;
    }

    /** Delivers a push as JPush does: the MESSAGE_RECEIVED broadcast with the message JSON, to the manifest's receivers. */
    public static void push(String json) throws InterruptedException {
        Intent intent = new Intent(cn.jpush.android.api.JPushInterface.ACTION_MESSAGE_RECEIVED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(cn.jpush.android.api.JPushInterface.EXTRA_MESSAGE, json);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        settle(300);
    }

    /** Gives the device a GPS fix, as its location hardware would. */
    public static void fix(double lat, double lng) {
        android.location.LocationManager manager = (android.location.LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location location = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    /** Settles in steps of 100 ms until the condition holds (at most 20 s); answers whether it did. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) return true;
            settle(100);
        }
        return false;
    }

    /** Lets the given time pass on the main looper's clock and in real time, for background work. */
    public static void settle(long millis) throws InterruptedException {
        for (long passed = 0; passed < millis; passed += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Posts the form (name, value, …) to the backend replacement's path, as another client would; answers its envelope. */
    public static JsonObject post(String path, String... nameValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < nameValues.length; i += 2) {
                if (form.length() > 0) form.append('&');
                form.append(nameValues[i]).append('=').append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("slzd.host") + "/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return new JsonParser().parse(in).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Posts as the logged-in driver: driverId and ApiToken first, as the app sends them, then the form. */
    public static JsonObject ask(String path, String... nameValues) {
        String[] form = new String[nameValues.length + 4];
        form[0] = "driverId";
        form[1] = LoginVerifyUtil.getUserId();
        form[2] = "ApiToken";
        form[3] = GetToken.getToken();
        System.arraycopy(nameValues, 0, form, 4, nameValues.length);
        return post(path, form);
    }

    /** The first visible text view below root that shows exactly this text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.getVisibility() == View.VISIBLE) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether a showing dialog shows this text. */
    public static boolean dialogShows(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) return true;
        }
        return false;
    }

    /** Taps the view with this text in the newest showing dialog that has one. */
    public static void clickInDialog(String text) throws InterruptedException {
        settle(100);
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (!dialogs.get(i).isShowing()) continue;
            View view = find(dialogs.get(i).getWindow().getDecorView(), text);
            if (view != null) {
                view.performClick();
                settle(300);
                return;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** The visible, non-empty texts below view, in layout order. */
    public static List<String> texts(View view) {
        return texts(view, new ArrayList<>());
    }

    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
