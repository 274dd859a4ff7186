/*
 * Robolectric tests of the About screen's update check, reached by logging in and going through Me
 * and the more-settings screen. When the installed build matches the server's, the check only
 * shows a toast. With versionCode forced to 0, the app offers the newer build, asks for storage,
 * downloads the file and starts an installer intent; with the card reported removed, it refuses
 * the download. Results arrive some time after each tap, so every step is followed by settle or
 * waitFor, and the tests poll Robolectric's shadows for dialogs, toasts and started activities.
 */
package com.valtetor.slzd.mvp.me.asRegards;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.TextView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.utils.DownloadUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** About → check for update: up to date, or the newer build downloads and the installer starts. */
@RunWith(RobolectricTestRunner.class)
public class AsRegardsTest {

    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
        // Storage is reported as mounted by default; the last test switches it to removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void saysUpToDateWhenTheServerHasNoNewerBuild() throws Exception {
        Activity about = openAbout();
        // The screen shows the installed version name, 1.0.
        assertEquals("1.0", ((TextView) about.findViewById(R.id.as_regards_tv_versions)).getText().toString());
        tap(about, R.id.as_regards_rl_versions);
        assertTrue(toast("已是最新版本"));
    }

    @Test
    public void downloadsTheNewerBuildAfterTheStorageGrantAndStartsTheInstaller() throws Exception {
        installedVersionCode(0); // an older build is installed; the server's is version 1
        Activity about = openAbout();
        tap(about, R.id.as_regards_rl_versions);
        Dialog offer = null;
        // Polls up to 100 rounds of settle(100) until the offer dialog exists and is showing.
        for (int i = 0; i < 100 && (offer == null || !offer.isShowing()); i++) {
            AppLauncher.settle(100);
            offer = ShadowDialog.getLatestDialog();
        }
        assertEquals("发现新版本是否更新？", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        ((android.support.v7.app.AlertDialog) offer).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.settle(200);

        // The system asks for storage; the user allows it (the download then starts).
        ShadowActivity.PermissionsRequest request = shadowOf(about).getLastRequestedPermission();
        // The storage request uses request code 3 and asks only for the write permission.
        assertEquals(3, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Granting on the shadow does not call back into the activity, so the system's reply is
        // delivered by hand with the same code 3 and a granted result.
        about.onRequestPermissionsResult(3, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent install = null;
        for (int i = 0; i < 100 && install == null; i++) {
            AppLauncher.settle(100);
            // Each round drains every intent started since the last read and keeps only the
            // ACTION_VIEW one as the installer.
            for (Intent started; (started = shadowOf(about).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(started.getAction())) install = started;
            }
        }
        assertNotNull(install);
        // A content URI of the app's FileProvider, readable by the installer.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data is a content URI under the app's FileProvider authority rather than a file
        // path, and the read-grant flag lets the installer open it.
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.valtetor.slzd.fileProvider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The downloaded file is expected in external storage under the name held in
        // DownloadUtil.apkName.
        File apk = new File(Environment.getExternalStorageDirectory(), DownloadUtil.apkName);
        // Its bytes must equal those the backend at the slzd.host property serves for the apk.
        try (InputStream served = new URL(System.getProperty("slzd.host") + "/img/slzd-2.apk").openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }

    @Test
    public void withoutAnSdCardTheDownloadDoesNotStart() throws Exception {
        installedVersionCode(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permission is granted up front so that only the removed card can stop the download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Activity about = openAbout();
        tap(about, R.id.as_regards_rl_versions);
        // waitFor polls until the update offer is showing; its positive button then starts the
        // attempt.
        assertTrue(AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(toast("请检查下您的SD卡，是否正常"));
        // No apk file may exist on storage after the refusal.
        assertTrue(!new File(Environment.getExternalStorageDirectory(), DownloadUtil.apkName).exists());
    }

    /** The build installed on the device. */
    private static void installedVersionCode(int code) {
        // Writes versionCode into the package info held by the shadow package manager, so the app
        // reads this value as its own installed build.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = code;
    }

    /** Me → 更多设置 → 关于. */
    private static Activity openAbout() throws Exception {
        Activity main = AppLauncher.login("13800000001", "123456");
        tap(main, R.id.activity_main_iv_me);
        tap(main, R.id.me_fsc_more);
        Activity more = next(main);
        tap(more, R.id.more_setting_fs_as_regards);
        return next(more);
    }

    private static Activity next(Activity from) throws Exception {
        // Starts the next intent the from screen launched that has not been read yet, then waits
        // for the new screen to load.
        Activity next = AppLauncher.start(shadowOf(from).getNextStartedActivity());
        AppLauncher.settle(300);
        return next;
    }

    private static void tap(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        // Every tap is followed by settle(200) so that its effects are in place before the next
        // step.
        AppLauncher.settle(200);
    }

    private static boolean toast(String text) throws InterruptedException {
        // Polls for the toast rather than checking once, since it appears only after the backend
        // answers.
        return AppLauncher.waitFor(() -> ShadowToast.showedToast(text));
    }
}
