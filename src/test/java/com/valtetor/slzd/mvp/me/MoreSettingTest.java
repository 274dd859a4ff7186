/*
 * Covers More settings reached from the Me tab: the rate entry with and without a market app, the
 * H5 pages opened from More, Appraise and My money, the platform introduction under About, and the
 * push self-check. openMore and openMe drive the UI by taps. assertPage taps a row and hands the
 * started screen to assertShows, which checks for H5Activity, the title text and the last URL
 * loaded. For the self-check, openSelfCheck grants location, can give a GPS fix through
 * AppLauncher.fix, then broadcasts a connectivity change, and status reads each row's status text.
 */
package com.valtetor.slzd.mvp.me;

import static com.valtetor.slzd.AppLauncher.find;
import static com.valtetor.slzd.mvp.me.MeScreens.next;
import static com.valtetor.slzd.mvp.me.MeScreens.openMe;
import static com.valtetor.slzd.mvp.me.MeScreens.tap;
import static com.valtetor.slzd.mvp.me.MeScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.LocationData;
import com.valtetor.slzd.mvp.H5Activity;
import com.valtetor.slzd.mvp.me.asRegards.ReferralActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** More settings: rate the app, the web pages, the platform introduction, the self-check. */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingTest {

    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
    }

    @Test
    public void ratingOpensTheAppMarket() throws Exception {
        Activity more = openMore();
        // The device has a market app that takes market:// links.
        ComponentName market = new ComponentName("com.example.market", "com.example.market.Details");
        // A market activity is registered and given a filter for ACTION_VIEW with the market
        // scheme, so the rate intent resolves to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(market);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(market, filter);
        // With checkActivities on, starting an intent that nothing resolves throws instead of
        // being recorded; here it resolves, so the intent can be read.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(more, R.id.more_setting_fsc_good_reputation);
        Intent rate = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The link carries the app's own package id.
        assertEquals("market://details?id=com.valtetor.slzd", rate.getDataString());
    }

    @Test
    public void ratingWithoutAMarketSaysSo() throws Exception {
        Activity more = openMore();
        // The same check, but with no market registered, so the start fails and the screen answers
        // with the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(more, R.id.more_setting_fsc_good_reputation);
        assertTrue(toast("您手机上没安装应用市场"));
    }

    @Test
    public void theWebPagesLoadInH5() throws Exception {
        Activity main = openMe("13800000001", "123456");
        tap(main, R.id.me_fsc_more);
        Activity more = next(main);
        // Each row must open H5Activity showing the given title and loading exactly the given URL.
        assertPage(more, R.id.more_setting_fsc_user_deal, "用户指南", "http://app.driverapp.example/driver/h5/yhzn");
        assertPage(more, R.id.more_setting_fsc_fl, "法律条款", "http://app.driverapp.example/driver/h5/fltk");
        assertPage(more, R.id.more_setting_fs_push, "推送问题", "http://api.courier.example/index/tuisong");

        // AppraiseActivity as MeFragment.toAppraise starts it (no extras); its header's right text opens the rules.
        Activity appraise = AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), AppraiseActivity.class));
        AppLauncher.settle(300);
        // The right text is looked up inside the header view htv_headView rather than across the
        // whole window.
        View rules = appraise.findViewById(R.id.htv_headView).findViewById(R.id.tv_headtitle_right);
        assertNotNull(rules);
        tap(rules);
        assertShows(next(appraise), "信用积分规则", "http://app.driverapp.example/driver/h5/credit-score-rule");

        tap(main, R.id.me_fsc_money);
        Activity money = next(main);
        // My money's hint opens its FAQ page the same way the More rows do.
        assertPage(money, R.id.my_money_tv_money_hint, "钱包常见问题", "http://app.driverapp.example/driver/h5/wallet-question");
    }

    @Test
    public void thePlatformIntroductionOpens() throws Exception {
        Activity more = openMore();
        tap(more, R.id.more_setting_fs_as_regards);
        Activity about = next(more);
        tap(about, R.id.ar_regards_rL_terrace);
        Activity referral = next(about);
        assertTrue(referral instanceof ReferralActivity);
        // The introduction counts as open when it is a ReferralActivity that is not finishing.
        assertTrue(!referral.isFinishing());
    }

    @Test
    public void theSelfCheckReportsPushNetworkAndLocation() throws Exception {
        Activity check = openSelfCheck(true);
        // The fix given in openSelfCheck must already have been turned into a city.
        assertEquals("北京市", LocationData.getLocationData().getCity());
        assertEquals("正常", status(check, R.id.detection_psv_push));
        assertEquals("正常", status(check, R.id.detection_psv_location));
        // The first tap on each row that is normal shows that row's status toast.
        tap(check, R.id.detection_psv_push);
        assertTrue(toast("您的推送状态正常"));
        tap(check, R.id.detection_psv_network);
        assertTrue(toast("您网络状态正常"));
        tap(check, R.id.detection_psv_location);
        assertTrue(toast("您定位状态正常"));
        // A second tap on the location row starts a recheck, which the toast announces.
        tap(check, R.id.detection_psv_location);
        assertTrue(toast("正在重新检测"));
        // A new fix, slightly moved, is what the recheck waits for before the row shows 正常 again.
        AppLauncher.fix(39.916, 116.405);
        assertTrue(AppLauncher.waitFor(() -> "正常".equals(status(check, R.id.detection_psv_location))));
    }

    @Test
    public void withoutAFixTheLocationRowFailsAndATapAsksAgain() throws Exception {
        Activity check = openSelfCheck(false);
        // Without a fix the row starts as 异常, stays that way after a tap, and no city is ever
        // resolved.
        assertEquals("异常", status(check, R.id.detection_psv_location));
        tap(check, R.id.detection_psv_location);
        AppLauncher.settle(300);
        assertEquals("异常", status(check, R.id.detection_psv_location));
        assertEquals(null, LocationData.getLocationData().getCity());
    }

    /**
     * Me → 更多设置 → 推送检测, with the location permission granted and, when fix is true, a GPS fix given before;
     * then the system announces the connectivity state and each row checks.
     */
    private static Activity openSelfCheck(boolean fix) throws Exception {
        // Granted before anything opens, so location requests are allowed from the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity more = openMore();
        if (fix) {
            // The fix is given before the check screen opens, and the wait makes sure the city is
            // resolved first.
            AppLauncher.fix(39.915, 116.404);
            assertTrue(AppLauncher.waitFor(() -> LocationData.getLocationData().getCity() != null));
        }
        tap(more, R.id.more_setting_fs_push_detection);
        Activity check = next(more);
        // The test sends the connectivity broadcast itself after the screen opens, and only then
        // does the network row reach 正常.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(AppLauncher.waitFor(() -> "正常".equals(status(check, R.id.detection_psv_network))));
        return check;
    }

    private static String status(Activity check, int row) {
        // Each row is a compound view, so its status text is looked up inside that row by
        // view_push_detection_tv_status.
        return ((android.widget.TextView) check.findViewById(row).findViewById(R.id.view_push_detection_tv_status)).getText().toString();
    }

    private static void assertPage(Activity from, int row, String title, String url) throws Exception {
        tap(from, row);
        assertShows(next(from), title, url);
    }

    private static void assertShows(Activity page, String title, String url) {
        assertTrue(page instanceof H5Activity);
        // find searches the whole view tree for the title text, wherever the page places it.
        assertNotNull(find(page.getWindow().getDecorView(), title));
        // Only the most recent load is compared, so redirects or earlier loads do not matter.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.ht_wv_content)).getLastLoadedUrl());
    }

    private static Activity openMore() throws Exception {
        Activity main = openMe("13800000001", "123456");
        tap(main, R.id.me_fsc_more);
        return next(main);
    }
}
