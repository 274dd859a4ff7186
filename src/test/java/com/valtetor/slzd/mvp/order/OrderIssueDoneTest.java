/*
 * Robolectric tests of the published-itinerary screen, driven with the RouteSteps helpers. Each
 * test logs in driver 13800000001 with `loginAt` and opens seeded ride itinerary 6000 through
 * `openRide`. Most checks look at the intent a tap starts, via `next(done, Class)`, rather than at
 * the started screen. The note screen is actually started. Server state is read back with `ask`.
 */
package com.valtetor.slzd.mvp.order;

import static com.valtetor.slzd.AppLauncher.ask;
import static com.valtetor.slzd.mvp.home.RouteSteps.confirm;
import static com.valtetor.slzd.mvp.home.RouteSteps.loginAt;
import static com.valtetor.slzd.mvp.home.RouteSteps.next;
import static com.valtetor.slzd.mvp.home.RouteSteps.screen;
import static com.valtetor.slzd.mvp.home.RouteSteps.tap;
import static com.valtetor.slzd.mvp.home.RouteSteps.tapInDialog;
import static com.valtetor.slzd.mvp.home.RouteSteps.tapMenu;
import static com.valtetor.slzd.mvp.home.RouteSteps.tapRow;
import static com.valtetor.slzd.mvp.home.RouteSteps.text;
import static com.valtetor.slzd.mvp.home.RouteSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.order.HomeOrderSharingList;
import com.valtetor.slzd.mvp.home.CityRouteActivity;
import com.valtetor.slzd.mvp.home.LeaveMessageActivity;
import com.valtetor.slzd.mvp.home.RouteMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A published itinerary (OrderIssueDoneActivity, as My trips opens it): matching orders and route, its note, cancelling. */
@RunWith(RobolectricTestRunner.class)
public class OrderIssueDoneTest {
    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
    }

    /** The seeded ride itinerary 6000 (朝阳门 → 天津和平路), opened as MyRouteActivity opens it. */
    private static Activity openRide() throws Exception {
        // The extras are strings, as MyRouteActivity sends them; the end address is awaited
        // because it fills only once the itinerary has loaded.
        Activity done = AppLauncher.start(screen(OrderIssueDoneActivity.class).putExtra("type", "1").putExtra("orderId", "6000"));
        assertTrue(AppLauncher.waitFor(() -> "天津市和平区和平路".equals(text(done, R.id.order_issue_done_tv_end_address))));
        return done;
    }

    /** The itinerary, the open ride orders along it (tapping one opens it), and 路线详情. */
    @Test
    public void followsARideItinerary() throws Exception {
        loginAt("13800000001");
        Activity done = openRide();
        assertEquals("北京市东城区朝阳门", text(done, R.id.order_issue_done_tv_start_address));
        assertEquals("2026-12-18 08:30:00", text(done, R.id.order_issue_done_tv_time));
        ListView orders = done.findViewById(R.id.order_issue_done_lv_equal_route);
        assertTrue(AppLauncher.waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getCount() > 0));
        // -1 means not found; every row is scanned so that taken order 6501 is checked for
        // absence, not only open order 6500 for presence.
        int row = -1;
        for (int i = 0; i < orders.getAdapter().getCount(); i++) {
            HomeOrderSharingList.DataBean order = (HomeOrderSharingList.DataBean) orders.getAdapter().getItem(i);
            assertNotEquals("a taken order is listed", 6501, order.getOrderId());
            if (order.getOrderId() == 6500) row = i;
        }
        assertTrue("the open order 西单 → 和平路 is not listed", row >= 0);
        tapRow(orders, row);
        Intent toOrder = next(done, RouteMessageActivity.class);
        // The row's order leaves as string extras: type "3", status "-1" and orderId "6500".
        assertEquals("3", toOrder.getStringExtra("type"));
        assertEquals("-1", toOrder.getStringExtra("status"));
        assertEquals("6500", toOrder.getStringExtra("orderId"));

        // the menu's white icon stands on the app's primary colour
        assertEquals(0xFF2196F3, ((android.graphics.drawable.ColorDrawable) done.findViewById(R.id.order_issue_toobar_head).getBackground()).getColor());
        tapMenu(done, R.id.order_issue_toobar_head, "路线详情");
        Intent toRoute = next(done, RouteMessageActivity.class);
        assertEquals("1", toRoute.getStringExtra("type"));
        // In the route details intent, orderInfo carries itineraryId as the quoted string "6000".
        assertTrue(toRoute.getStringExtra("orderInfo").contains("\"itineraryId\":\"6000\""));
    }

    /** 留言 saves the note for the itinerary on the server. */
    @Test
    public void savesTheItinerarysNote() throws Exception {
        loginAt("13800000001");
        Activity done = openRide();
        tapMenu(done, R.id.order_issue_toobar_head, "留言");
        Intent toNote = next(done, LeaveMessageActivity.class);
        assertEquals(1, toNote.getIntExtra("type", -1));
        Activity note = AppLauncher.start(toNote);
        // The note screen opens with the seeded note already filled in.
        assertEquals("可带一个大行李", text(note, R.id.activity_leave_message_ed_content));
        type(note, R.id.activity_leave_message_ed_content, "准时出发不等人");
        confirm(note);
        assertTrue(AppLauncher.waitFor(() -> ShadowToast.showedToast("您的留言信息已修改完成")));
        assertTrue(note.isFinishing());
        // The saved note is read back from the server, not from the screen.
        assertEquals("准时出发不等人", ask("Driver/getItinerary", "itineraryId", "6000", "type", "1")
                .getAsJsonObject("data").get("notes").getAsString());
    }

    /** A note of two characters cannot be confirmed. */
    @Test
    public void aTooShortNoteCannotBeConfirmed() throws Exception {
        loginAt("13800000001");
        Activity done = openRide();
        tapMenu(done, R.id.order_issue_toobar_head, "留言");
        Activity note = AppLauncher.start(next(done, LeaveMessageActivity.class));
        type(note, R.id.activity_leave_message_ed_content, "好的");
        // Two characters leave the confirm button unclickable; the counter shows the length out of
        // 50.
        assertFalse(note.findViewById(R.id.tv_headtitle_right).isClickable());
        assertEquals("2/50", text(note, R.id.activity_leave_message_tv_number));
    }

    /** 重新下单 cancels the itinerary (it leaves the count) and opens the ride publish screen. */
    @Test
    public void cancelsAndPublishesAgain() throws Exception {
        loginAt("13800000001");
        Activity done = openRide();
        tap(done, R.id.order_issue_cancel_order);
        // 重新下单 both cancels the itinerary and starts CityRouteActivity, which `next` checks.
        tapInDialog("重新下单");
        next(done, CityRouteActivity.class);
        org.junit.Assert.assertTrue(ShadowToast.showedToast("订单取消成功"));
        assertTrue(done.isFinishing());
        // After the cancel the itinerary count reads 1.
        JsonObject count = ask("Driver/getItineraryCount").getAsJsonObject("data");
        assertEquals(1, count.get("count").getAsInt());
        // In the list JSON, itineraryId is a number, so the unquoted form is searched.
        assertFalse(ask("Driver/getItineraryList").toString().contains("\"itineraryId\":6000"));
    }

    /** A second screen of the same itinerary cannot cancel it again: the server's refusal shows, it stays open. */
    @Test
    public void anItineraryIsCancelledOnlyOnce() throws Exception {
        loginAt("13800000001");
        Activity first = openRide();
        // Two screens of the same itinerary are open at once; the first cancels it.
        Activity second = openRide();
        tap(first, R.id.order_issue_cancel_order);
        tapInDialog("取消订单");
        assertTrue(AppLauncher.waitFor(first::isFinishing));
        tap(second, R.id.order_issue_cancel_order);
        tapInDialog("取消订单");
        // The second cancel reaches the server, which refuses it; the refusal shows as a toast and
        // the screen stays open.
        assertTrue(AppLauncher.waitFor(() -> ShadowToast.showedToast("该行程已取消")));
        assertFalse(second.isFinishing());
    }
}
