/*
 * Runs the app's start path against the test backend, reset before each test. SplashActivity
 * compares the installed version code with the served release and offers an update dialog: 更新
 * downloads the APK with a progress dialog and opens the installer, while 取消 either goes on to
 * AdPageActivity or, when the release is forced, finishes. Without an update, AppLauncher.run ends
 * on Login or MainActivity depending on a stored driver id. launchAnOlderInstall sets up the older
 * install that the update tests need, and waitForUpdateOffer returns the offer dialog once it
 * appears.
 */
package com.valtetor.slzd.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.mvp.ad.AdPageActivity;
import com.valtetor.slzd.mvp.login.Login;
import com.valtetor.slzd.utils.StringToFile;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The start: SplashActivity's update check, the launch ad, then Login or MainActivity as the stored driver id says. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void backend() throws Exception {
        AppLauncher.startBackend();
    }

    @Test
    public void reachesLoginWhenNobodyIsLoggedIn() throws Exception {
        // With no stored driver id, the start ends on Login.
        assertEquals(Login.class, AppLauncher.run().getClass());
    }

    @Test
    public void reachesMainWithAStoredDriverId() throws Exception {
        // The id is written to the user_id file before the application's onCreate runs again, so
        // this start sees a stored driver.
        StringToFile.saveFile("1", "user_id");
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(MainActivity.class, AppLauncher.run().getClass());
    }

    /** An install older than the served release offers it; 更新 downloads it with a progress dialog and opens the installer. */
    @Test
    public void anOlderInstallDownloadsTheServedUpdateAndOpensTheInstaller() throws Exception {
        Activity splash = launchAnOlderInstall();
        AlertDialog offer = waitForUpdateOffer();
        // The dialog's message holds the served release notes, each line ending in a newline.
        assertEquals("修复已知问题\n优化接单提醒\n", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The installer is started for a result only after the download completes, so the test
        // polls for it.
        assertTrue(AppLauncher.waitFor(() -> shadowOf(splash).peekNextStartedActivityForResult() != null));

        Intent install = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK URI must come from the app's FileProvider authority.
        assertEquals("com.valtetor.slzd.fileProvider", install.getData().getAuthority());
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog));
        File apk = new File(Environment.getExternalStorageDirectory(), "slzd.apk");
        try (InputStream served = new URL(System.getProperty("slzd.host") + "/img/slzd-2.apk").openStream()) {
            // The saved APK must be as long as the served file, showing the whole download was
            // written.
            assertEquals(served.readAllBytes().length, apk.length());
        }
    }

    /** The optional update's 取消 goes on with the start (the launch ad). */
    @Test
    public void cancellingTheOptionalUpdateGoesOnToTheAd() throws Exception {
        Activity splash = launchAnOlderInstall();
        // Under a non-forced release, 取消 goes on with the start.
        waitForUpdateOffer().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(AppLauncher.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals(AdPageActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** When the release is forced, 取消 ends the app's start. */
    @Test
    public void cancellingAForcedUpdateFinishes() throws Exception {
        // Every seed .json is copied to a temp directory, so the edit below leaves the shared
        // stubs untouched.
        java.nio.file.Path seed = java.nio.file.Files.createTempDirectory("seed");
        for (File part : new File("stubs/backend").listFiles((dir, name) -> name.endsWith(".json"))) {
            java.nio.file.Files.copy(part.toPath(), seed.resolve(part.getName()));
        }
        java.nio.file.Path main = seed.resolve("seed.json");
        // The plain text replace needs exactly this spacing; if it finds nothing, the release
        // stays optional and the finish check fails.
        java.nio.file.Files.writeString(main, java.nio.file.Files.readString(main).replace("\"isforce\": false", "\"isforce\": true"));
        AppLauncher.startBackend(main.toString());
        Activity splash = launchAnOlderInstall();
        waitForUpdateOffer().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(AppLauncher.waitFor(splash::isFinishing));
        // A forced cancel must start no other screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** The device (SD card mounted) runs an install one release older (version code 0) than the one the seed serves (1). */
    private static Activity launchAnOlderInstall() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Version code 0 is below the served release's 1, so the update is offered.
        shadowOf(pm).getInternalMutablePackageInfo(pkg).versionCode = 0;
        // A mounted SD card is needed because the APK is saved to external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                pm.getPackageInfo(pkg, PackageManager.GET_PERMISSIONS).requestedPermissions);
        return AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    private static AlertDialog waitForUpdateOffer() throws InterruptedException {
        // The offer appears after the version check answers, so the test polls for the latest
        // dialog to be an AlertDialog.
        assertTrue(AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(android.R.id.message));
        return (AlertDialog) dialog;
    }
}
