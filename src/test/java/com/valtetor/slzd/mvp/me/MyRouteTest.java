/*
 * Checks the itinerary badge on Home and the My trips list that it opens. openMyTrips logs in,
 * waits for the badge, compares its count, taps it, and builds MyRouteActivity from the recorded
 * intent with a Robolectric controller. Because the test holds the controller, it can pause and
 * resume the screen later. One test reads the rows and the intent that a row tap starts. The other
 * cancels the driver's only itinerary on OrderIssueDoneActivity and, after a resume, checks the
 * empty state.
 */
package com.valtetor.slzd.mvp.me;

import static com.valtetor.slzd.mvp.home.RouteSteps.next;
import static com.valtetor.slzd.mvp.home.RouteSteps.tap;
import static com.valtetor.slzd.mvp.home.RouteSteps.tapInDialog;
import static com.valtetor.slzd.mvp.home.RouteSteps.tapRow;
import static com.valtetor.slzd.mvp.home.RouteSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.RunOrder;
import com.valtetor.slzd.mvp.order.OrderIssueDoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Home's itinerary badge and My trips. */
@RunWith(RobolectricTestRunner.class)
public class MyRouteTest {
    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
    }

    /** Home's badge opens My trips for this driver (count above 0); answers the list screen's controller. */
    private static ActivityController<MyRouteActivity> openMyTrips(String phone, String count) throws Exception {
        Activity main = AppLauncher.login(phone, "123456");
        View badge = main.findViewById(R.id.home_dis_rout);
        // The badge becomes visible only after the count has loaded, so the test waits for it
        // before reading the number.
        assertTrue(AppLauncher.waitFor(() -> badge.getVisibility() == View.VISIBLE));
        assertEquals(count, text(main, R.id.home_route_tv_number));
        tap(badge);
        // A controller is kept rather than a plain activity, so a test can drive pause and resume
        // on the same screen.
        return Robolectric.buildActivity(MyRouteActivity.class, next(main, MyRouteActivity.class)).setup();
    }

    /** The badge counts the open itineraries; My trips lists them (随时出发 for date "0") and opens one. */
    @Test
    public void myTripsListsTheOpenItineraries() throws Exception {
        Activity trips = openMyTrips("13800000001", "2").get();
        ListView list = trips.findViewById(R.id.my_route_lv_content);
        // The adapter count shows the data has arrived; the second wait gives the rows time to be
        // laid out before child views are read.
        assertTrue(AppLauncher.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        AppLauncher.waitFor(() -> list.getChildCount() == 2);
        // Row 0 is the cargo itinerary with id 6001; row 1 is the one tapped below.
        RunOrder.DataBean cargo = (RunOrder.DataBean) list.getAdapter().getItem(0);
        assertEquals(6001, cargo.getItineraryId());
        assertEquals(View.GONE, trips.findViewById(R.id.order_empty).getVisibility());
        // text() reads the first view with this id, which is row 0's time; a date of "0" shows as
        // 随时出发.
        assertEquals("随时出发", text(trips, R.id.item_all_order_time));
        assertEquals("货急送", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.item_all_order_order_type)).getText().toString());
        tapRow(list, 1);
        Intent open = next(trips, OrderIssueDoneActivity.class);
        // Row 1 opens its order as type "1" with orderId 6000.
        assertEquals("1", open.getStringExtra("type"));
        assertEquals("6000", open.getStringExtra("orderId"));
    }

    /** Empty state: the driver cancels his only itinerary; back on My trips, 您暂时没有行程. */
    @Test
    public void noItinerariesLeftShowsTheEmptyState() throws Exception {
        ActivityController<MyRouteActivity> screen = openMyTrips("13800000600", "1");
        Activity trips = screen.get();
        ListView list = trips.findViewById(R.id.my_route_lv_content);
        assertTrue(AppLauncher.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        tapRow(list, 0);
        // next only returns the intent here, so it is started explicitly.
        Activity done = AppLauncher.start(next(trips, OrderIssueDoneActivity.class));
        tap(done, R.id.order_issue_cancel_order);
        tapInDialog("取消订单");
        // The cancelled order screen finishes itself once the cancel is confirmed.
        assertTrue(AppLauncher.waitFor(done::isFinishing));
        // Pause then resume brings My trips back to the front, after which the list must show no
        // itinerary.
        screen.pause().resume(); // back on My trips
        assertTrue(AppLauncher.waitFor(() -> "您暂时没有行程".equals(text(trips, R.id.order_empty_tv_msg))));
        assertEquals(View.VISIBLE, trips.findViewById(R.id.order_empty).getVisibility());
    }
}
