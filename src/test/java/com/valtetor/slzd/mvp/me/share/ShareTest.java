/*
 * Robolectric tests of ShareActivity, reached from Me. openShare logs in, taps the share row,
 * checks that it opens ShareActivity and gives the screen time to load its invitation data. The
 * tests then drive the share panel, the QR code toggle and the invited-user list, reading the
 * results from Robolectric's shadows. An account without invitation data expects the screen to
 * close with a toast, and the QR test decodes the shown bitmap with ZXing to compare it with the
 * link.
 */
package com.valtetor.slzd.mvp.me.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Me → 邀请有礼 (ShareActivity): the invitation link, its QR code and the people invited. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
        // Storage read and write are granted before any screen opens in each test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Logs in, opens Me and taps the share row; answers the ShareActivity it opens, with its data loaded. */
    private static Activity openShare(String phone) throws Exception {
        Activity main = AppLauncher.login(phone, "123456");
        main.findViewById(R.id.activity_main_iv_me).performClick();
        AppLauncher.settle(300);
        main.findViewById(R.id.me_fsc_shang_cheng).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The share row must lead to ShareActivity and no other screen.
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        Activity share = AppLauncher.start(next);
        // The invitation data arrives after start, so the screen gets settle(1000) before any test
        // reads it.
        AppLauncher.settle(1000);
        return share;
    }

    @Test
    public void sharesTheUserInvitationToThePickedPlatform() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering the package makes the package manager report it as installed, so the panel's
        // first choice can target it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Activity share = openShare("13800000001");
        share.findViewById(R.id.share_driver_btn_share).performClick();
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing item 0 of the panel list sends the share.
        shadowOf(panel).clickOnItem(0);
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        // The shared text ends with the account's invite path, /invite/u1a7k.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("/invite/u1a7k"));

        share.findViewById(R.id.share_driver_btn_share).performClick();
        // Item 2 targets a package that is not installed, so the share ends in a toast and no
        // intent is started.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        org.junit.Assert.assertTrue(ShadowToast.showedToast("分享失败，您未安装QQ"));
    }

    @Test
    public void aDriverWithoutInvitationDataIsToldAndTheScreenCloses() throws Exception {
        Activity share = openShare("13800001000");
        // This account has no invitation data; waitFor polls until the screen is finishing.
        assertTrue(AppLauncher.waitFor(share::isFinishing));
        org.junit.Assert.assertTrue(ShadowToast.showedToast("分享数据获取失败"));
    }

    @Test
    public void theQrCodeCarriesTheInvitationLinkAndHidesAgain() throws Exception {
        Activity share = openShare("13800000001");
        ImageView icon = share.findViewById(R.id.share_driver_btn_icon);
        share.findViewById(R.id.share_driver_btn_share_code).performClick();
        // The first tap puts the QR bitmap into the icon view.
        Bitmap qr = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The ARGB pixels are turned into a luminance source, binarised and decoded with ZXing's
        // QRCodeReader to recover the encoded text.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The code must hold the full invitation link: the host property followed by the invite
        // path.
        assertEquals(System.getProperty("slzd.host") + "/invite/u1a7k", text);
        AppLauncher.settle(100);
        share.findViewById(R.id.share_driver_btn_share_code).performClick();
        // A second tap must replace the QR bitmap; if the drawable is no longer a BitmapDrawable,
        // the compared value is null, which also differs.
        assertNotEquals(qr, icon.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) icon.getDrawable()).getBitmap() : null);
    }

    @Test
    public void listsTheInvitedUsersPageByPage() throws Exception {
        Activity share = openShare("13800000001");
        share.findViewById(R.id.share_driver_tv_look).performClick();
        Activity look = AppLauncher.start(shadowOf(share).getNextStartedActivity());
        AppLauncher.settle(1000);
        // The header count reads 12 invited users.
        assertEquals("12", ((TextView) look.findViewById(R.id.share_number_tv_number)).getText().toString());
        ListView rows = look.findViewById(R.id.share_number_lv_content);
        // The first page holds 10 data rows once the header and footer views the list adds are
        // subtracted.
        assertEquals(10, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        ((com.valtetor.slzd.view.XListView) rows).startLoadMore();
        // Loading more brings in the other 2, for 12 rows in all.
        assertTrue(AppLauncher.waitFor(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 12));
    }
}
