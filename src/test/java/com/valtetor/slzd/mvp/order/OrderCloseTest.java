/*
 * Robolectric tests of how an order's RouteMessageActivity ends: cancelled with a reason through
 * OrderCancelActivity, shown as a cancelled notice, or rated. Each test logs in driver 13800000001
 * and opens a seeded order with `RideCargoOrders.open`. It drives the screen, then reads the order
 * back with `RideCargoOrders.detail` to check what the server stored. The cancel screen's result
 * is handed back to the route screen by hand with `receiveResult`.
 */
package com.valtetor.slzd.mvp.order;

import static com.valtetor.slzd.mvp.home.RideCargoOrders.detail;
import static com.valtetor.slzd.mvp.home.RideCargoOrders.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.mvp.home.RideCargoOrders;
import com.valtetor.slzd.mvp.H5Activity;
import com.valtetor.slzd.mvp.MainActivity;
import com.valtetor.slzd.mvp.home.RouteMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** How a ride or cargo order ends on its screen: cancelled with a reason, the cancel notice, the rating. */
@RunWith(RobolectricTestRunner.class)
public class OrderCloseTest {
    /**
     * The logged-in activity from `setUp`; `open` and OrderHelper use it as the screen that starts
     * the order screens.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
        // Granted before login, so permission checks in the screens started below succeed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION);
        main = AppLauncher.login("13800000001", "123456");
    }

    /** A finger tap: down and up on the view's middle, as the touch screen delivers it. */
    private static void tap(View view, float fraction) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        // `fraction` sets the horizontal position across the view, and y is always the vertical
        // middle.
        float x = view.getWidth() * fraction, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share the down time `now`; the up event comes 50 ms later at the same point.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppLauncher.settle(200);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** RouteMessage's header "取消订单" opens OrderCancelActivity for a result. */
    private static Activity cancelScreen(RouteMessageActivity screen, Intent[] request) throws Exception {
        screen.findViewById(R.id.tv_headtitle_right).performClick();
        // The intent is kept in `request[0]` so the test can later pass the cancel screen's result
        // back against the same request.
        request[0] = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderCancelActivity.class.getName(), request[0].getComponent().getClassName());
        return AppLauncher.start(request[0]);
    }

    @Test
    public void cancelsAPaidOrderWithTheReasonPicked() throws Exception {
        RouteMessageActivity screen = open(main, 3003, 3);
        Intent[] request = new Intent[1];
        Activity cancel = cancelScreen(screen, request);
        // This reason button is stored on the server as "联系不上客户", as checked at the end.
        cancel.findViewById(R.id.order_cancel_rb2).performClick();
        tap(cancel.findViewById(R.id.tv_headtitle_right), 0.5f);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("取消订单会扣除信用分\n您确定取消？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        ((android.support.v7.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppLauncher.waitFor(cancel::isFinishing));
        assertTrue(ShadowToast.showedToast("您已成功取消订单"));
        // The result code is read off the cancel screen and handed to the route screen on the next
        // line. With CANCEL_RESULT_CODE the route screen finishes.
        assertEquals(RouteMessageActivity.CANCEL_RESULT_CODE, shadowOf(cancel).getResultCode());
        shadowOf(screen).receiveResult(request[0], shadowOf(cancel).getResultCode(), null);
        assertTrue(screen.isFinishing());
        JsonObject order = detail(3003);
        // A cancelled order reads back with status 0.
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("联系不上客户", order.get("reason").getAsString());
    }

    @Test
    public void theConfirmStaysOffUntilAReasonIsPicked() throws Exception {
        RouteMessageActivity screen = open(main, 3103, 3);
        Activity cancel = cancelScreen(screen, new Intent[1]);
        // The latest dialog before the tap is kept; if it is still the latest afterwards, no
        // confirm dialog opened.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(cancel.findViewById(R.id.tv_headtitle_right), 0.5f);
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertFalse(cancel.isFinishing());
        // The order keeps status 3 because nothing was sent.
        assertEquals(3, detail(3103).get("status").getAsInt());
    }

    @Test
    public void theCancelNoticeShowsTheReasonAndLeadsBackToTakingOrders() throws Exception {
        // A cancelled ride order builds its notice once, from the server's status.
        RouteMessageActivity ride = open(main, 3006, 0);
        assertTrue(AppLauncher.waitFor(() -> "行程有变，暂不出行".equals(text(ride, R.id.order_cancel_tv_cancel_msg))));
        // A second of settling, after which the ride screen must still be open.
        AppLauncher.settle(1000);
        assertFalse(ride.isFinishing());
        RouteMessageActivity screen = open(main, 3106, 0);
        assertTrue(AppLauncher.waitFor(() -> "货物暂不发送".equals(text(screen, R.id.order_cancel_tv_cancel_msg))));
        screen.findViewById(R.id.order_cancel_tv_rule).performClick();
        Intent rule = shadowOf(screen).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), rule.getComponent().getClassName());
        // The rule link opens H5Activity with type 7, and the help link with type 8.
        assertEquals(7, rule.getIntExtra("type", 0));
        // A pause between taps so the click debounce lets the next one through.
        AppLauncher.settle(100);
        screen.findViewById(R.id.order_cancel_tv_help).performClick();
        assertEquals(8, shadowOf(screen).getNextStartedActivity().getIntExtra("type", 0));
        AppLauncher.settle(100);
        screen.findViewById(R.id.order_cancel_btn_Join).performClick();
        Intent join = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("join", join.getStringExtra("join"));
        // Joining hands back to MainActivity with the "join" extra and closes this screen; the
        // started MainActivity then shows HomeFragment.
        assertTrue(screen.isFinishing());
        Activity home = AppLauncher.start(join);
        AppLauncher.settle(300);
        assertTrue(((MainActivity) home).getSupportFragmentManager().findFragmentById(R.id.activity_main_content)
                instanceof com.valtetor.slzd.mvp.home.HomeFragment);
    }

    @Test
    public void leavingACancelledOrderBeforeItsReasonCameEndsQuietly() throws Exception {
        // Starts the route screen for cancelled cargo order 3106 and at once tears it down, before
        // the server's reason can arrive. The settle lets any late answer land; the test passes if
        // nothing throws.
        new OrderHelper(main).startType(3, 3106, 2, 0);
        ActivityController<RouteMessageActivity> screen =
                Robolectric.buildActivity(RouteMessageActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        screen.pause().stop().destroy();
        AppLauncher.settle(1000);
    }

    @Test
    public void ratesTheCustomerOnceWithStarsAndText() throws Exception {
        RouteMessageActivity screen = open(main, 3005, 5);
        View stars = screen.findViewById(R.id.fragment_order_appraise_rb_star);
        // On the star bar, 0.7 of the width is where the test expects the 4-star rating checked
        // below.
        tap(stars, 0.7f);
        ((EditText) screen.findViewById(R.id.fragment_order_appraise_et_text)).setText("乘客很友好");
        screen.findViewById(R.id.fragment_order_appraise_btn_commit).performClick();
        assertTrue(AppLauncher.waitFor(() -> ShadowToast.showedToast("评价成功")));
        assertEquals("已评价", text(screen, R.id.fragment_order_appraise_btn_commit));
        JsonObject order = detail(3005);
        assertEquals(4, order.get("star").getAsInt());
        assertEquals("乘客很友好", order.get("comment").getAsString());
        // Finished so that opening the same order again builds a fresh screen from the server's
        // data.
        screen.finish();
        // Opened again, the order shows its rating and cannot be rated a second time.
        RouteMessageActivity again = open(main, 3005, 5);
        assertEquals("已评价", text(again, R.id.fragment_order_appraise_btn_commit));
        assertFalse(again.findViewById(R.id.fragment_order_appraise_btn_commit).isEnabled());
    }

    @Test
    public void aRatingNeedsStars() throws Exception {
        RouteMessageActivity screen = open(main, 3105, 5);
        screen.findViewById(R.id.fragment_order_appraise_btn_commit).performClick();
        AppLauncher.settle(300);
        assertTrue(ShadowToast.showedToast("请先选择星级"));
        // Without stars nothing is sent, so the order's star stays 0.
        assertEquals(0, detail(3105).get("star").getAsInt());
    }
}
