package com.valtetor.slzd.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.application.SlzdApplication;
import com.valtetor.slzd.bean.LocationData;
import com.valtetor.slzd.mvp.Message.MessageFragment;
import com.valtetor.slzd.mvp.home.HomeFragment;
import com.valtetor.slzd.mvp.login.Login;
import com.valtetor.slzd.mvp.me.MeFragment;
import com.valtetor.slzd.mvp.me.MoreSettingActivity;
import com.valtetor.slzd.mvp.order.OrderFragment;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.GetToken;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main shell (MainActivity) and what runs in it: tabs, location report, profile and alias check, announcement, pushes. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    private static final String ELSEWHERE = "您的账号已在其他地方登陆";

    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The four tabs; tapping Home again reloads its list; two back presses leave. */
    @Test
    public void tabsSwitchHomeRefreshesAndTwoBacksLeave() throws Exception {
        FragmentActivity main = (FragmentActivity) AppLauncher.login("13800000001", "123456");
        tap(main, R.id.activity_main_iv_order);
        assertShowing(main, OrderFragment.class);
        tap(main, R.id.activity_main_iv_message);
        assertShowing(main, MessageFragment.class);
        tap(main, R.id.activity_main_iv_me);
        assertShowing(main, MeFragment.class);
        tap(main, R.id.activity_main_iv_home);
        assertShowing(main, HomeFragment.class);
        int lists = count("/Orderhy/v1_getExpressList");
        tap(main, R.id.activity_main_iv_home);
        assertTrue(AppLauncher.waitFor(() -> count("/Orderhy/v1_getExpressList") > lists));

        main.onBackPressed();
        org.junit.Assert.assertTrue(ShadowToast.showedToast("您再按一次将退出应用"));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Logged out, Order and Message send the user to Login; Me does not. */
    @Test
    public void loggedOutOrderAndMessageOpenLoginButMeDoesNot() throws Exception {
        FragmentActivity main = (FragmentActivity) AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        drainStarts();
        tap(main, R.id.activity_main_iv_order);
        assertStarted(Login.class);
        assertShowing(main, HomeFragment.class);
        tap(main, R.id.activity_main_iv_message);
        assertStarted(Login.class);
        tap(main, R.id.activity_main_iv_me);
        assertShowing(main, MeFragment.class);
        assertNull(nextStart());
    }

    /** Each fix the device gets is reported as it comes; a fix at 0 is not sent. */
    @Test
    public void eachFixIsReportedAsItComesButNotAtZero() throws Exception {
        AppLauncher.login("13800000001", "123456");
        AppLauncher.fix(30.2741, 120.1551);
        assertTrue(AppLauncher.waitFor(() -> reported(30.2741, 120.1551)));
        AppLauncher.fix(30.2812, 120.1633);
        assertTrue(AppLauncher.waitFor(() -> reported(30.2812, 120.1633)));
        assertEquals(30.2812, LocationData.getLocationData().getLatLng().latitude, 1e-9);

        int sent = count("/Driver/setLocation");
        AppLauncher.fix(0, 120.1633);
        assertTrue(AppLauncher.waitFor(() -> LocationData.getLocationData().getLatLng().latitude == 0));
        AppLauncher.settle(300);
        assertEquals(sent, count("/Driver/setLocation"));
        assertTrue(reported(30.2812, 120.1633));
    }

    /** With the cache emptied (as an update install does), the next start refills it from Driver/getInfo and checks the alias. */
    @Test
    public void theStartRefillsTheProfileAndTheMatchingAliasKeepsTheDriver() throws Exception {
        AppLauncher.login("13800000001", "123456");
        CacheSPUtil.emptySp();
        drainStarts();
        AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(AppLauncher.waitFor(() -> "张师傅".equals(CacheSPUtil.getString("nickname", null))));
        assertEquals("李四,13900000002", CacheSPUtil.getString("contact", null));
        assertEquals("slzd1", CacheSPUtil.getString("alias", null));
        assertTrue(AppLauncher.waitFor(() -> CacheSPUtil.getLong("loginTime", 0L) > 0));
        AppLauncher.settle(300);
        assertNull(nextStart());
        assertEquals("1", SlzdApplication.getId());
    }

    /** JPushSettingListener: when the device's push alias no longer matches the driver's, the alias answer (666) sends him to Login. */
    @Test
    public void anAliasThatNoLongerMatchesSendsTheDriverToLogin() throws Exception {
        AppLauncher.login("13800000001", "123456");
        CacheSPUtil.emptySp();
        RuntimeEnvironment.getApplication().getSharedPreferences("jpush", Context.MODE_PRIVATE).edit()
                .putString("alias", "slzd9").commit();
        drainStarts();
        AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // (the toast is shown too, but on this branch the home tab's unserved lists may toast after it)
        assertTrue(AppLauncher.waitFor(() -> "0".equals(SlzdApplication.getId())));
        assertStarted(Login.class);
    }

    /** The announcement the server holds shows once; after 确定 the same version is not shown again. */
    @Test
    public void theAnnouncementShowsOncePerVersion() throws Exception {
        FragmentActivity main = (FragmentActivity) AppLauncher.login("13800000001", "123456");
        assertTrue(AppLauncher.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null));
        Fragment award = main.getSupportFragmentManager().findFragmentByTag("dialog");
        AppLauncher.settle(100);
        assertEquals("春运司机奖励", ((TextView) award.getView().findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("活动期间完成10单\n奖励100元", ((TextView) award.getView().findViewById(R.id.tv_dialog_content)).getText().toString());
        award.getView().findViewById(R.id.btn_dialog_award_commit).performClick();
        AppLauncher.settle(100);
        assertEquals(3, CacheSPUtil.getInt("isAwardDialog", -1));

        FragmentActivity again = (FragmentActivity) AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppLauncher.waitFor(() -> count("/Active/isShowActive") >= 2);
        AppLauncher.settle(300);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    /** Push 2500 naming another alias than the cached one sends the driver to Login. */
    @Test
    public void aPushWithAnotherAliasForcesANewLogin() throws Exception {
        AppLauncher.login("13800000001", "123456");
        drainStarts();
        AppLauncher.push("{\"code\":2500,\"alias\":\"slzd7\",\"msg\":\"账号在其他设备登录\"}");
        assertTrue(AppLauncher.waitFor(() -> ShadowToast.showedToast(ELSEWHERE)));
        assertStarted(Login.class);
        assertFalse(com.valtetor.slzd.utils.LoginVerifyUtil.isLogin());
    }

    /** Push 2500 with the driver's own alias changes nothing. */
    @Test
    public void aPushWithTheSameAliasChangesNothing() throws Exception {
        Activity main = AppLauncher.login("13800000001", "123456");
        drainStarts();
        AppLauncher.push("{\"code\":2500,\"alias\":\"slzd1\",\"msg\":\"账号在其他设备登录\"}");
        assertNull(nextStart());
        assertTrue(com.valtetor.slzd.utils.LoginVerifyUtil.isLogin());
        assertFalse(main.isFinishing());
    }

    /** JPushReceiver: opening a notification brings MainActivity up unless it is already on top. */
    @Test
    public void openingANotificationBringsMainUpUnlessOnTop() throws Exception {
        FragmentActivity main = (FragmentActivity) AppLauncher.login("13800000001", "123456");
        drainStarts();
        openNotification();
        assertNull(nextStart());

        tap(main, R.id.activity_main_iv_me);
        tap(main, R.id.me_fsc_more);
        Intent more = nextStart();
        assertEquals(MoreSettingActivity.class.getName(), more.getComponent().getClassName());
        AppLauncher.start(more);
        openNotification();
        Intent up = nextStart();
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** SealNotificationReceiver: an arrived RongCloud message is consumed (no notification); a clicked one shows its toast. */
    @Test
    public void rongMessagesAreConsumedAndAClickToasts() throws Exception {
        AppLauncher.login("13800000001", "123456");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        rong("io.rong.push.intent.MESSAGE_ARRIVED");
        assertEquals(0, shadowOf(notifications).size());
        rong("io.rong.push.intent.MESSAGE_CLICKED");
        org.junit.Assert.assertTrue(ShadowToast.showedToast("222"));
    }

    private static void rong(String action) throws InterruptedException {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("pushTitle", "李四").putExtra("pushContent", "师傅您到哪了"));
        AppLauncher.settle(200);
    }

    private static void openNotification() throws InterruptedException {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
        AppLauncher.settle(200);
    }

    private static void tap(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        AppLauncher.settle(200);
    }

    private static void assertShowing(FragmentActivity main, Class<? extends Fragment> type) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.activity_main_content) shown = shown == null ? f : shown;
            if (type.isInstance(f)) assertFalse(f.isHidden());
        }
        assertNotNull(shown);
        assertTrue(type.getSimpleName() + " is not showing", type.isInstance(shown));
    }

    /** The next screen any part of the app started (all starts share one queue under Robolectric). */
    private static Intent nextStart() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Passes over the other screens started so far until one of this class. */
    private static void assertStarted(Class<? extends Activity> type) {
        for (Intent i; (i = nextStart()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return;
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    private static void drainStarts() {
        while (nextStart() != null) {
            // drop the screens started before this point
        }
    }

    private int count(String path) {
        int n = 0;
        for (String line : AppLauncher.backendLog().split("\n")) if (line.startsWith("[backend]") && line.contains(path + " ")) n++;
        return n;
    }

    /** Whether the backend holds this position for the driver (its profile, asked over HTTP with the app's token). */
    private static boolean reported(double lat, double lng) {
        JsonObject data = AppLauncher.post("Driver/getInfo", "driverId", "1", "ApiToken", GetToken.getToken()).getAsJsonObject("data");
        return data.has("lat") && data.get("lat").getAsDouble() == lat && data.get("lng").getAsDouble() == lng;
    }
}
