/*
 * Drives the itinerary publish screens through Robolectric against a backend started before each
 * test, then reads what was stored through ask. Each ride or cargo test logs in with loginAt, so
 * the start field holds the 朝阳门 location. It then taps views, catches the screen started next with
 * next, runs it with AppLauncher.start and hands its result back with handBack, in that order; a
 * caller shows a picked value only after handBack. The refusal tests check the toast, that no
 * screen started, and that the itinerary count stays at 2. The last two tests feed raw push JSON
 * through AppLauncher.push and inspect the latest dialog.
 */
package com.valtetor.slzd.mvp.home;

import static com.valtetor.slzd.AppLauncher.ask;
import static com.valtetor.slzd.mvp.home.RouteSteps.confirm;
import static com.valtetor.slzd.mvp.home.RouteSteps.handBack;
import static com.valtetor.slzd.mvp.home.RouteSteps.loginAt;
import static com.valtetor.slzd.mvp.home.RouteSteps.next;
import static com.valtetor.slzd.mvp.home.RouteSteps.pickBySearch;
import static com.valtetor.slzd.mvp.home.RouteSteps.pickTime;
import static com.valtetor.slzd.mvp.home.RouteSteps.screen;
import static com.valtetor.slzd.mvp.home.RouteSteps.tap;
import static com.valtetor.slzd.mvp.home.RouteSteps.tapRow;
import static com.valtetor.slzd.mvp.home.RouteSteps.text;
import static com.valtetor.slzd.mvp.home.RouteSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.mvp.home.cargo.CargoIssueRouteActivity;
import com.valtetor.slzd.mvp.home.cargo.CargoLeaveMessageActivity;
import com.valtetor.slzd.mvp.home.cargo.ExtraServiceActivity;
import com.valtetor.slzd.mvp.home.cargo.GoodsTypeActivity;
import com.valtetor.slzd.mvp.order.OrderIssueDoneActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publishing itineraries: ride-share and cargo, picking addresses, a local note, the timeout pushes. */
@RunWith(RobolectricTestRunner.class)
public class RoutePublishTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test's logins and ask calls go to a backend started
        // here. The counts asserted below depend on what it holds at start: 2 with nothing sent, 3
        // after one ride.
        AppLauncher.startBackend();
    }

    /** End by search, a time (a past one is refused and not sent), a note; the itinerary is stored. */
    @Test
    public void publishesARideItinerary() throws Exception {
        loginAt("13800000001");
        Activity route = AppLauncher.start(screen(CityRouteActivity.class));
        // The start field is filled from the location that loginAt waited for; the test never
        // types it.
        assertEquals("北京市东城区朝阳门", text(route, R.id.city_route_et_start));
        tap(route, R.id.city_route_ed_end);
        // pickBySearch takes the GoToTheActivity intent, searches 和平路 and hands the place back
        // through two handBacks; only then can the end field read it.
        pickBySearch(route, next(route, GoToTheActivity.class), "和平路");
        assertEquals("和平路", text(route, R.id.city_route_ed_end));

        tap(route, R.id.city_route_ll_time);
        // Null leaves the wheels untouched and only taps OK. The time shown then is kept in
        // picked, as the value the refused time must not replace.
        pickTime(null); // the picker's own choice: half an hour from now
        String picked = text(route, R.id.city_route_tv_time);
        tap(route, R.id.city_route_ll_time);
        // One minute in the past: the screen must toast and keep the earlier time.
        pickTime(new Date(System.currentTimeMillis() - 60_000));
        org.junit.Assert.assertTrue(ShadowToast.showedToast("您所选时间已过"));
        assertEquals(picked, text(route, R.id.city_route_tv_time));

        tap(route, R.id.city_route_leave_message);
        Intent toNote = next(route, LeaveMessageActivity.class);
        Activity note = AppLauncher.start(toNote);
        type(note, R.id.activity_leave_message_ed_content, "可带宠物");
        confirm(note);
        // 20 is the note screen's result code. handBack passes it, with the result intent, to the
        // route screen, which only then shows the note.
        assertEquals(20, handBack(route, toNote, note));
        assertEquals("可带宠物", text(route, R.id.city_route_tv_leave_message));

        tap(route, R.id.city_route_seek);
        Intent done = next(route, OrderIssueDoneActivity.class);
        // Type "1" marks a ride itinerary and is passed again to Driver/getItinerary; the cargo
        // test uses "2".
        assertEquals("1", done.getStringExtra("type"));
        JsonObject it = ask("Driver/getItinerary", "itineraryId", done.getStringExtra("orderId"), "type", "1")
                .getAsJsonObject("data");
        assertEquals("北京市东城区朝阳门", it.get("startName").getAsString());
        assertEquals("和平路", it.get("endName").getAsString());
        assertEquals("可带宠物", it.get("notes").getAsString());
        Date sent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(it.get("date").getAsString());
        // The picker's own choice was about now + 30 min and the refused one now − 1 min.
        // Requiring more than now + 20 min fails if the past time was sent, and the 10-minute gap
        // leaves room for the test's own running time.
        assertTrue("the past time was sent", sent.getTime() > System.currentTimeMillis() + 20 * 60_000);
        // One publish raises the count from the 2 that the refusal tests see to 3.
        assertEquals(3, ask("Driver/getItineraryCount").getAsJsonObject("data").get("count").getAsInt());
    }

    /** No end picked gives 您还没有选择终点 and nothing is published. */
    @Test
    public void aRideItineraryWithoutAnEndIsNotSent() throws Exception {
        loginAt("13800000001");
        Activity route = AppLauncher.start(screen(CityRouteActivity.class));
        tap(route, R.id.city_route_seek);
        org.junit.Assert.assertTrue(ShadowToast.showedToast("您还没有选择终点"));
        // Null here means the tap started no screen, so OrderIssueDoneActivity was never opened.
        assertNull(shadowOf(route).getNextStartedActivity());
        assertEquals(2, ask("Driver/getItineraryCount").getAsJsonObject("data").get("count").getAsInt());
    }

    /** The map picker lists the places around its centre; the ticked one comes back with the centre's point. */
    @Test
    public void picksAPlaceOnTheMap() throws Exception {
        loginAt("13800000001");
        Activity route = AppLauncher.start(screen(CityRouteActivity.class));
        tap(route, R.id.city_route_et_start);
        Intent toGoTo = next(route, GoToTheActivity.class);
        // The start field opens the picker with what = "2", which titles it 请输入起始地.
        assertEquals("2", toGoTo.getStringExtra("what"));
        Activity goTo = AppLauncher.start(toGoTo);
        assertEquals("请输入起始地", text(goTo, R.id.go_to_the_tv_go_what));
        ListView places = goTo.findViewById(R.id.go_to_the_lv_address);
        // Waits until the list of places around the centre holds its three rows; tapRow needs them
        // laid out.
        assertTrue(AppLauncher.waitFor(() -> places.getAdapter() != null && places.getAdapter().getCount() == 3));
        tapRow(places, 1);
        tap(goTo, R.id.go_to_the_tv_commit);
        // 17 is the picker's result code for a ticked place.
        assertEquals(17, handBack(route, toGoTo, goTo));
        Intent picked = shadowOf(goTo).getResultIntent();
        // The latitude handed back is the centre's LAT from loginAt, to 1e-9, while the address
        // text below comes from row 1.
        assertEquals(RouteSteps.LAT, picked.getDoubleExtra("lat", 0), 1e-9);
        assertEquals("北京市东城区朝阳门内大街", text(route, R.id.city_route_et_start));
    }

    /** A search with no place gives 没有搜索结果. */
    @Test
    public void aSearchWithNoPlaceSaysSo() throws Exception {
        loginAt("13800000001");
        Activity route = AppLauncher.start(screen(CityRouteActivity.class));
        tap(route, R.id.city_route_ed_end);
        Activity goTo = AppLauncher.start(next(route, GoToTheActivity.class));
        AppLauncher.settle(300);
        tap(goTo, R.id.go_to_the_fl_seek);
        Intent toSeek = next(goTo, SeekAddressActivity.class);
        // The search screen gets the city of the current location, 北京市.
        assertEquals("北京市", toSeek.getStringExtra("city"));
        Activity seek = AppLauncher.start(toSeek);
        type(seek, R.id.seek_address_out, "火星基地");
        // 火星基地 matches no place, so the search ends with this toast and an empty suggestion list.
        assertTrue(AppLauncher.waitFor(() -> ShadowToast.showedToast("没有搜索结果")));
        assertEquals(0, ((ListView) seek.findViewById(R.id.seek_address_content)).getAdapter().getCount());
    }

    /** Start at the fix, end and the second halfway stop (the first left empty), goods, services, note. */
    @Test
    public void publishesACargoItinerary() throws Exception {
        loginAt("13800000001");
        Activity cargo = AppLauncher.start(screen(CargoIssueRouteActivity.class));
        ListView stops = cargo.findViewById(R.id.cargo_issue_route_lv_address);
        // Rows are the start, the end, then halfway stops. Row 1's right button adds a row: 2 rows
        // become 3, then 4.
        tap(stop(stops, 1, 2, R.id.item_cargo_issue_route_right)); // +
        tap(stop(stops, 1, 3, R.id.item_cargo_issue_route_right)); // +
        // At 4 rows the same button only toasts 数量已经上限, so 4 rows is the limit.
        tap(stop(stops, 1, 4, R.id.item_cargo_issue_route_right));
        org.junit.Assert.assertTrue(ShadowToast.showedToast("数量已经上限"));
        // Row 3's right button removes a row, 4 to 3. The next tap on row 1 makes 4 again, leaving
        // rows 2 and 3 as the first and second halfway stops.
        tap(stop(stops, 3, 4, R.id.item_cargo_issue_route_right)); // −
        tap(stop(stops, 1, 3, R.id.item_cargo_issue_route_right)); // +

        // Row 1 is the end, so 黄村 becomes endName. Row 3 gets 中关村 as twoHalfwayName, and row 2
        // stays empty, so oneHalfwayName is absent.
        tap(stop(stops, 1, 4, R.id.item_cargo_issue_route_et_outIn));
        pickBySearch(cargo, next(cargo, GoToTheActivity.class), "黄村");
        tap(stop(stops, 3, 4, R.id.item_cargo_issue_route_et_outIn));
        pickBySearch(cargo, next(cargo, GoToTheActivity.class), "中关村");
        assertEquals("中关村", ((android.widget.TextView) stop(stops, 3, 4, R.id.item_cargo_issue_route_et_outIn)).getText().toString());

        tap(cargo, R.id.cargo_issue_route_type);
        Intent toGoods = next(cargo, GoodsTypeActivity.class);
        Activity goods = AppLauncher.start(toGoods);
        tap(goods, R.id.goods_type_cb_common);
        tap(goods, R.id.goods_type_btn_commit);
        // The result code isn't checked; the stored cargoType 普货 below shows that the goods choice
        // arrived.
        handBack(cargo, toGoods, goods);
        tap(cargo, R.id.cargo_issue_route_service);
        Intent toServices = next(cargo, ExtraServiceActivity.class);
        Activity services = AppLauncher.start(toServices);
        tap(services, R.id.extra_service_cb_bany);
        tap(services, R.id.extra_service_btn_commit);
        handBack(cargo, toServices, services);
        tap(cargo, R.id.cargo_issue_route_leave_message);
        Intent toNote = next(cargo, CargoLeaveMessageActivity.class);
        Activity note = AppLauncher.start(toNote);
        type(note, R.id.cargo_leave_message_out_In, "易碎品请轻放");
        confirm(note);
        handBack(cargo, toNote, note);

        tap(cargo, R.id.cargo_issue_route_issue);
        Intent done = next(cargo, OrderIssueDoneActivity.class);
        assertEquals("2", done.getStringExtra("type"));
        JsonObject it = ask("Driver/getItinerary", "itineraryId", done.getStringExtra("orderId"), "type", "2")
                .getAsJsonObject("data");
        assertEquals("北京市东城区朝阳门", it.get("startName").getAsString());
        assertEquals("黄村", it.get("endName").getAsString());
        assertEquals("中关村", it.get("twoHalfwayName").getAsString());
        assertFalse(it.has("oneHalfwayName"));
        // No time was picked, so date is stored as "0"; the done screen shows it as 随时出发.
        assertEquals("0", it.get("date").getAsString());
        assertEquals("普货", it.get("cargoType").getAsString());
        // Only checks that the services text contains 搬运 after the single service tick.
        assertTrue(it.get("additionalServices").getAsString().contains("搬运"));
        assertEquals("易碎品请轻放", it.get("notes").getAsString());

        // The published itinerary lists the open cargo order that runs 中关村 → 黄村 along it.
        Activity published = AppLauncher.start(done);
        assertTrue(AppLauncher.waitFor(() -> "随时出发".equals(text(published, R.id.order_issue_done_tv_time))));
        ListView matching = published.findViewById(R.id.order_issue_done_lv_equal_route);
        // The matching list fills in later, so the test waits for at least one row before scanning
        // it.
        assertTrue(AppLauncher.waitFor(() -> matching.getAdapter() != null && matching.getAdapter().getCount() > 0));
        boolean found = false;
        for (int i = 0; i < matching.getAdapter().getCount(); i++) {
            // |= scans every row without stopping; found ends true if any row's orderId is 6550.
            found |= ((com.valtetor.slzd.bean.order.HomeOrderCargoList.DataBean) matching.getAdapter().getItem(i)).getOrderId() == 6550;
        }
        assertTrue(found);
    }

    /** A view of the row of the address list, once the list shows rows rows. */
    private static android.view.View stop(ListView stops, int row, int rows, int id) throws InterruptedException {
        // Waits until both the adapter count and the laid-out children equal rows, so that after
        // an add or a remove getChildAt(row) is the current row.
        assertTrue(AppLauncher.waitFor(() -> stops.getAdapter().getCount() == rows && stops.getChildCount() == rows));
        return stops.getChildAt(row).findViewById(id);
    }

    /** With only the start, 请根据需求填写起点或目的地 and nothing is published. */
    @Test
    public void aCargoItineraryNeedsTwoAddresses() throws Exception {
        loginAt("13800000001");
        Activity cargo = AppLauncher.start(screen(CargoIssueRouteActivity.class));
        // Only the start row is filled, so the tap toasts and starts nothing.
        tap(cargo, R.id.cargo_issue_route_issue);
        org.junit.Assert.assertTrue(ShadowToast.showedToast("请根据需求填写起点或目的地"));
        assertNull(shadowOf(cargo).getNextStartedActivity());
        assertEquals(2, ask("Driver/getItineraryCount").getAsJsonObject("data").get("count").getAsInt());
    }

    /** The timeout pushes 2888 and 2889 show their dialog; 重新下单 opens the ride or the cargo publish screen. */
    @Test
    public void timeoutPushesOfferToPublishAgain() throws Exception {
        Activity main = AppLauncher.login("13800000001", "123456");
        // Code 2888 with the 订单超时取消 sound: the dialog's positive button, 重新下单, must open the ride
        // screen.
        AppLauncher.push("{\"code\":2888,\"title\":\"订单超时\",\"content\":\"您的行程已超时取消\",\"sound\":\"订单超时取消\",\"data\":{\"id\":6000}}");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("重新下单", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // next fails unless main started CityRouteActivity.
        next(main, CityRouteActivity.class);

        // Code 2889 leads to the cargo publish screen instead.
        AppLauncher.push("{\"code\":2889,\"title\":\"预约超时\",\"content\":\"您的行程已超时取消\",\"sound\":\"订单超时取消\",\"data\":{\"id\":6001}}");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(main, CargoIssueRouteActivity.class);
    }

    /** A timeout push without its sound shows nothing. */
    @Test
    public void aTimeoutPushWithoutItsSoundShowsNothing() throws Exception {
        AppLauncher.login("13800000001", "123456");
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // The same 2888 push, but without the sound field.
        AppLauncher.push("{\"code\":2888,\"title\":\"订单超时\",\"content\":\"您的行程已超时取消\",\"data\":{\"id\":6002}}");
        android.app.Dialog after = ShadowDialog.getLatestDialog();
        // Passes if no new dialog appeared, or if one did but isn't showing.
        assertTrue(after == before || !after.isShowing());
    }
}
