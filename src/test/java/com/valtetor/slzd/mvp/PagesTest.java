/*
 * Opens the screens other screens lead to and checks what they show. H5Activity maps its type
 * extra to a header title and a WebView URL: fixed types 0–9, −2 with a Url extra, and below −2
 * refused. The agreement link on Login and the 更多设置 → 推送 path are each followed from their real
 * starting screens. BigPhotoActivity is checked with a served image and a local PNG. The bike
 * guidance screen is built with no extras and taken through its whole lifecycle. NATIVE graphics
 * mode lets real bitmaps be created and encoded.
 */
package com.valtetor.slzd.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.mvp.daohan.BNaviGuideActivity;
import com.valtetor.slzd.mvp.login.Login;
import com.valtetor.slzd.mvp.me.MoreSettingActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Screens the others open: the H5 pages, the full-screen photo and bike-navigation guidance. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PagesTest {
    /**
     * Indexed by page type; entries 3 to 5 share one title, so for those types only the URL prefix
     * tells them apart.
     */
    private static final String[] TITLES = {"用户协议与隐私政策", "用户指南", "法律条款", "计费规则", "计费规则", "计费规则",
            "信用积分规则", "取消行程规则", "需要帮助", "钱包常见问题"};

    @Before
    public void backend() throws Exception {
        AppLauncher.startBackend();
    }

    /** Login's agreement link opens page 0; every fixed page 0–9 loads with its title; 更多设置 → 推送 loads its Url (−2). */
    @Test
    public void theH5PagesLoadWithTheirTitles() throws Exception {
        // Built directly with Robolectric rather than through AppLauncher, since only the link
        // text on Login is needed.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        TextView deal = login.findViewById(R.id.activity_login_tv_deal);
        Spanned text = (Spanned) deal.getText();
        // The first clickable span is invoked with its TextView, as a tap on the link would do.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(deal);
        Intent agreement = shadowOf(login).getNextStartedActivity();
        // The default of −3 is a refused type, so a missing extra cannot pass as 0.
        assertEquals(0, agreement.getIntExtra("type", -3));
        assertPage(AppLauncher.start(agreement), TITLES[0], "http://app.driverapp.example/driver/h5/yhxy");
        // Types 1–9 are started with only the type extra; their URLs are checked by prefix, not
        // exactly.
        for (int type = 1; type <= 9; type++) {
            Activity page = AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("type", type));
            assertEquals(TITLES[type], title(page));
            assertTrue(url(page).startsWith("http://app.driverapp.example/driver/h5/"));
        }

        // The settings path needs the main screen, which login returns.
        Activity main = AppLauncher.login("13800000001", "123456");
        main.findViewById(R.id.activity_main_iv_me).performClick();
        AppLauncher.settle(200);
        main.findViewById(R.id.me_fsc_more).performClick();
        Activity more = AppLauncher.start(shadowOf(main).getNextStartedActivity());
        assertEquals(MoreSettingActivity.class, more.getClass());
        more.findViewById(R.id.more_setting_fs_push).performClick();
        Intent push = shadowOf(more).getNextStartedActivity();
        // Type −2 carries its own Url, so assertPage compares the loaded URL with that extra
        // exactly.
        assertEquals(-2, push.getIntExtra("type", -3));
        assertPage(AppLauncher.start(push), "推送问题", push.getStringExtra("Url"));
    }

    /** A type below −2 is refused with 未知问题 and the screen closes. */
    @Test
    public void anUnknownPageTypeCloses() throws Exception {
        // −3 is the first value below −2, the lowest accepted type.
        Activity page = AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("type", -3));
        org.junit.Assert.assertTrue(ShadowToast.showedToast("未知问题"));
        assertTrue(page.isFinishing());
    }

    /** A served photo and a photo file on the device are shown full screen; a tap closes. */
    @Test
    public void aServedPhotoIsShownAndATapCloses() throws Exception {
        // The slzd.host property gives the backend's base address; the image arrives
        // asynchronously, hence the wait below.
        Activity photo = AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), BigPhotoActivity.class)
                .putExtra(BigPhotoActivity.PHOTO_PATH, System.getProperty("slzd.host") + "/img/ad.png"));
        ImageView view = photo.findViewById(R.id.big_photo_pv_content);
        assertTrue(AppLauncher.waitFor(() -> view.getDrawable() != null));
        view.performClick();
        assertTrue(photo.isFinishing());

        // A 40×30 PNG written to the app's files directory serves as the on-device photo.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity local = AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), BigPhotoActivity.class)
                .putExtra(BigPhotoActivity.PHOTO_PATH, file.getAbsolutePath()));
        // No wait here: the local file must be shown by the time start returns.
        assertNotNull(((ImageView) local.findViewById(R.id.big_photo_pv_content)).getDrawable());
    }

    /** The guidance screen its callers start (no extras) shows the navigator's view and ends the guidance when closed. */
    @Test
    public void bikeGuidanceOpensAndEnds() throws Exception {
        // Started with a bare intent, as its callers start it.
        ActivityController<BNaviGuideActivity> guide = Robolectric.buildActivity(BNaviGuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BNaviGuideActivity.class)).setup();
        // A first child under the content root shows the navigator's view was set as content.
        assertNotNull(((android.view.ViewGroup) guide.get().findViewById(android.R.id.content)).getChildAt(0));
        assertFalse(guide.get().isFinishing());
        // The controller drives pause, stop and destroy in order, as closing the screen would.
        guide.pause().stop().destroy();
        assertTrue(guide.get().isDestroyed());
    }

    private static void assertPage(Activity page, String title, String url) {
        assertEquals(title, title(page));
        assertEquals(url, url(page));
    }

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.tv_headtitle_title)).getText().toString();
    }

    private static String url(Activity page) {
        // The shadow WebView records the last URL passed to loadUrl.
        return shadowOf((WebView) page.findViewById(R.id.ht_wv_content)).getLastLoadedUrl();
    }
}
