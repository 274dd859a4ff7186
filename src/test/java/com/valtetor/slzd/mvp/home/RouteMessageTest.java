/*
 * Exercises RouteMessageActivity for seeded ride (30xx) and cargo (31xx) orders. Each test opens
 * an order through RideCargoOrders.open with a given status, waits for the bottom button text that
 * status produces, then taps buttons, confirm dialogs or action sheet items. Results are checked
 * on the screen, in toasts and started intents, and on the backend through the order's status or
 * the driver's balance. Some tests change their surroundings first: a second login, a second
 * driver taking the order, an unreachable slzd.host, or a location set with AppLauncher.fix.
 */
package com.valtetor.slzd.mvp.home;

import static com.valtetor.slzd.mvp.home.RideCargoOrders.open;
import static com.valtetor.slzd.mvp.home.RideCargoOrders.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.LocationData;
import com.valtetor.slzd.mvp.daohan.BNGuideActivity;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.valtetor.slzd.mvp.home.cargo.CargoAddressInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The ride-share and cargo order screen: the order with its route, and its bottom buttons. */
@RunWith(RobolectricTestRunner.class)
public class RouteMessageTest {
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION);
        // A fresh process: no location fix yet, external storage mounted for the navigation engine's folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With no location set, the navigation test without a position gets its refusal.
        main = AppLauncher.login("13800000001", "123456");
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The bottom button's text stands for the stage the screen shows, so most tests wait on it
     * before acting.
     */
    private static String button(Activity a) {
        return text(a, R.id.fragment_order_message_bottom_button);
    }

    /**
     * Clicks, then settles briefly so that the dialog, toast or request the click triggers can be
     * read straight afterwards.
     */
    private static void click(Activity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        AppLauncher.settle(200);
    }

    /** The message of the confirm dialog showing (ZaiHunAlertDialog). */
    private static String confirmMessage() {
        // The dialog shown most recently; call it only right after the click that opens the
        // confirm dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Presses the positive button; the latest dialog must be a support AlertDialog for the cast.
     */
    private static void yes() throws InterruptedException {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.settle(200);
    }

    @Test
    public void showsTheOrderWithItsRouteAndFoldsThePanel() throws Exception {
        // Cargo order with status 3: the button offers "货物已装车".
        RouteMessageActivity screen = open(main, 3103, 3);
        assertTrue(AppLauncher.waitFor(() -> "货物已装车".equals(button(screen))));
        assertEquals("北京市海淀区中关村", text(screen, R.id.route_message_start_Address));
        assertEquals("北京市朝阳区望京", text(screen, R.id.route_message_end_address));
        assertEquals("2026-12-18 10:00", text(screen, R.id.route_message_time));
        assertEquals("赵先生", text(screen, R.id.route_message_name));
        assertEquals("3.0分", text(screen, R.id.route_message_grade));
        // The route from the search stand-in is drawn: the map is centred between start and end.
        MapView map = screen.findViewById(R.id.route_message_map_view);
        assertNotNull(map.getMap().getMapStatus().target);
        // The expected centre latitude is the midpoint of start and end, (39.983 + 39.996) / 2 =
        // 39.9895, within 0.01.
        assertEquals((39.983 + 39.996) / 2, map.getMap().getMapStatus().target.latitude, 0.01);
        // The arrows toggle the address panel: the first click hides it, the second shows it
        // again.
        click(screen, R.id.route_message_arrows);
        assertEquals(View.GONE, screen.findViewById(R.id.route_message_address).getVisibility());
        click(screen, R.id.route_message_arrows);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.route_message_address).getVisibility());
    }

    @Test
    public void anOrderAnotherDriverTookClosesTheScreen() throws Exception {
        // The seeded order 3107 is held by another driver, so loading it closes the screen with a
        // toast rather than showing it.
        RouteMessageActivity screen = open(main, 3107, 2);
        assertTrue(AppLauncher.waitFor(screen::isFinishing));
        assertTrue(ShadowToast.showedToast("该订单已被其他司机接单"));
    }

    @Test
    public void takesAnOpenOrder() throws Exception {
        RouteMessageActivity screen = open(main, 3101, 1);
        assertTrue(AppLauncher.waitFor(() -> "接单".equals(button(screen))));
        click(screen, R.id.fragment_order_message_bottom_button);
        assertTrue(AppLauncher.waitFor(() -> "取消订单（用户暂未支付）".equals(button(screen))));
        // The screen's take action moves the order on the backend from status 1 to 2.
        assertEquals(2, status(3101));
    }

    @Test
    public void anOrderAnotherDriverTookMeanwhileIsRefused() throws Exception {
        RouteMessageActivity screen = open(main, 3001, 1);
        assertTrue(AppLauncher.waitFor(() -> "接单".equals(button(screen))));
        // The other driver takes the order after the screen has loaded, so the tap is refused and
        // the button stays "接单".
        assertTrue(RideCargoOrders.takeAsOtherDriver(3001).get("status").getAsBoolean());
        click(screen, R.id.fragment_order_message_bottom_button);
        assertTrue(AppLauncher.waitFor(() -> ShadowToast.showedToast("该订单已被其他司机接单")));
        assertEquals("接单", button(screen));
    }

    @Test
    public void cancelsAnUnpaidOrderAndPublishesAgain() throws Exception {
        RouteMessageActivity screen = open(main, 3002, 2);
        assertTrue(AppLauncher.waitFor(() -> "取消订单（用户暂未支付）".equals(button(screen))));
        click(screen, R.id.fragment_order_message_bottom_button);
        sheetItem("重新下单").performClick();
        assertTrue(AppLauncher.waitFor(screen::isFinishing));
        assertTrue(ShadowToast.showedToast("订单取消成功"));
        // Result code 4 and the started CityRouteActivity are what "重新下单" leaves behind; the
        // backend sets the order back to status 0.
        assertEquals(4, shadowOf(screen).getResultCode());
        assertEquals(CityRouteActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, status(3002));
    }

    @Test
    public void aCancelAfterLoggingInElsewhereIsRefused() throws Exception {
        RouteMessageActivity screen = open(main, 3102, 2);
        assertTrue(AppLauncher.waitFor(() -> "取消订单（用户暂未支付）".equals(button(screen))));
        // A fresh login to the same account on the backend alone; the app keeps its old token, so
        // its cancel is rejected as logged out and the screen stays open.
        AppLauncher.post("login/login", "username", "13800000001", "password", "123456");
        click(screen, R.id.fragment_order_message_bottom_button);
        sheetItem("取消订单").performClick();
        assertTrue(AppLauncher.waitFor(() -> ShadowToast.showedToast("登录已失效，请重新登录")));
        assertTrue(!screen.isFinishing());
    }

    /** The item of the showing ActionSheetDialog with this text. */
    private static View sheetItem(String text) {
        // AppLauncher.find searches the sheet's decor view for a view with this text; passing text
        // as the assertion message names the missing item.
        Dialog sheet = ShadowDialog.getLatestDialog();
        View found = AppLauncher.find(sheet.getWindow().getDecorView(), text);
        assertNotNull(text, found);
        return found;
    }

    @Test
    public void thePassengerBoardsAndTheTextIsSpoken() throws Exception {
        // Ride order with status 3: boarding asks for confirmation, moves the order to status 4,
        // hides the title's right view and speaks the boarding sentence.
        RouteMessageActivity screen = open(main, 3003, 3);
        assertTrue(AppLauncher.waitFor(() -> "乘客已上车".equals(button(screen))));
        click(screen, R.id.fragment_order_message_bottom_button);
        assertEquals("您确定接到乘客？", confirmMessage());
        yes();
        assertTrue(AppLauncher.waitFor(() -> "乘客已到达".equals(button(screen))));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_headtitle_right).getVisibility());
        assertEquals("乘客已上车,请乘客系好安全带。", RideCargoOrders.spoken());
        assertEquals(4, status(3003));
    }

    @Test
    public void arrivesAndShowsThePriceBreakdown() throws Exception {
        // Balance read before the order finishes, so the assertion below measures only this
        // order's earnings.
        int before = RideCargoOrders.me().get("balance").getAsInt();
        RouteMessageActivity screen = open(main, 3104, 4);
        assertTrue(AppLauncher.waitFor(() -> "货物已到达".equals(button(screen))));
        click(screen, R.id.fragment_order_message_bottom_button);
        assertEquals("您已到达包裹收件地？", confirmMessage());
        yes();
        assertTrue(AppLauncher.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        // Taken off the queue once here and kept, because getNextStartedActivity removes the
        // intent and the detail screen is started from it further down.
        Intent[] next = {shadowOf(screen).getNextStartedActivity()};
        assertEquals(5, status(3104));
        // 中货车 80元 for 5 km + 6元 a km over: the fare is the seeded base price; the driver gets it less the rate.
        int fare = RideCargoOrders.seeded(3104).get("base_price").getAsInt();
        // The driver keeps the fare divided by 1.1 and rounded, e.g. a fare of 110 adds 100 to the
        // balance.
        long earned = Math.round(fare / 1.1);
        assertEquals(before + earned, RideCargoOrders.me().get("balance").getAsInt());
        // 收入记录 counts the order with this month's two seeded ones (83.00元).
        Activity income = AppLauncher.start(new Intent(main, com.valtetor.slzd.mvp.me.wallet.PayDetailActivity.class));
        assertTrue(AppLauncher.waitFor(() -> "3".equals(text(income, R.id.pay_detail_tv_order_number))));
        // earned is in hundredths: an earned value of 100 adds 1.00, giving "84.00".
        assertEquals(String.format("%.2f", 83 + earned / 100.0), text(income, R.id.pay_detail_tv_income));
        Activity detail = AppLauncher.start(next[0]);
        // The detail screen is told "2", marking a cargo order.
        assertEquals("2", next[0].getStringExtra("type"));
        assertEquals("80.00元", text(detail, R.id.order_detail_tv_base_pic));
        assertTrue(text(detail, R.id.order_detail_tv_mileage).contains(RideCargoOrders.seeded(3104).get("distance").getAsString()));
    }

    @Test
    public void showsTheConsignmentOfACargoOrder() throws Exception {
        RouteMessageActivity screen = open(main, 3104, 4);
        assertTrue(AppLauncher.waitFor(() -> "货物已到达".equals(button(screen))));
        click(screen, R.id.route_message_message);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CargoAddressInfoActivity.class.getName(), next.getComponent().getClassName());
        Activity info = AppLauncher.start(next);
        // Joins the texts of all visible views with "|" and uses the result as the assertion
        // message, so a failure shows what the screen held.
        String texts = String.join("|", visibleTexts(info.getWindow().getDecorView(), new java.util.ArrayList<>()));
        // Name and phone sit in one text view, separated by three tabs.
        assertTrue(texts, texts.contains("收货人4\t\t\t13600003104"));
        assertTrue(texts, texts.contains("北京市东城区朝阳门"));
        assertTrue(texts, texts.contains("100-1500公斤"));
    }

    @Test
    public void consignmentOfAnOrderThatDidNotLoadClosesTheScreen() throws Exception {
        // As the cargo list opens an order (type "4", status "-1"), while the network is down: the detail never comes.
        String host = System.getProperty("slzd.host");
        RouteMessageActivity screen;
        // Port 0 gets a free port that is then closed, so requests to it are refused and the order
        // detail never loads.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("slzd.host", "http://127.0.0.1:" + closed.getLocalPort());
            closed.close();
            // Built by hand with the extras the cargo list passes (type "4", status "-1") rather
            // than through RideCargoOrders.open.
            Intent intent = new Intent(main, RouteMessageActivity.class).putExtra("type", "4").putExtra("orderId", "3101").putExtra("status", "-1");
            screen = (RouteMessageActivity) AppLauncher.start(intent);
            assertTrue(AppLauncher.waitFor(() -> ShadowToast.showedToast("网络连接失败，请检查网络")));
        } finally {
            System.setProperty("slzd.host", host);
        }
        // With no detail loaded, the consignment button reports the failure and closes the screen.
        click(screen, R.id.route_message_message);
        assertTrue(ShadowToast.showedToast("订单获取失败"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dialsTheCustomerThenTheContactOnceLoaded() throws Exception {
        RouteMessageActivity screen = open(main, 3103, 3);
        assertTrue(AppLauncher.waitFor(() -> "货物已装车".equals(button(screen))));
        // Before loading, the call button dials the customer's number; once the cargo is loaded it
        // dials the consignee's instead.
        click(screen, R.id.route_message_call);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000504", dial.getDataString());
        click(screen, R.id.fragment_order_message_bottom_button);
        yes();
        assertTrue(AppLauncher.waitFor(() -> "货物已到达".equals(button(screen))));
        click(screen, R.id.route_message_call);
        assertEquals("tel:13600003103", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void noCallBeforeTheOrderIsTakenOrAfterItIsDone() throws Exception {
        // Status 1 (not taken) and status 5 (done) each refuse the call with their own toast and
        // start no activity.
        RouteMessageActivity open = open(main, 3101, 1);
        assertTrue(AppLauncher.waitFor(() -> "接单".equals(button(open))));
        click(open, R.id.route_message_call);
        assertTrue(ShadowToast.showedToast("还没有接单,不能拨打电话"));
        assertNull(shadowOf(open).getNextStartedActivity());
        RouteMessageActivity done = open(main, 3008, 5);
        click(done, R.id.route_message_call);
        assertTrue(ShadowToast.showedToast("订单已完成，拨打电话已关闭请联系客服。"));
        assertNull(shadowOf(done).getNextStartedActivity());
    }

    @Test
    public void navigatesFromTheFixToThePickupPoint() throws Exception {
        AppLauncher.fix(39.91, 116.40);
        // The location is set and awaited before the screen opens, so the navigation start node
        // comes from it.
        assertTrue(AppLauncher.waitFor(() -> LocationData.getLocationData().getLatLng() != null));
        RouteMessageActivity screen = open(main, 3003, 3);
        click(screen, R.id.fragment_order_message_bottom_tv_daohang);
        assertEquals("现在导航至北京市海淀区中关村", confirmMessage());
        yes();
        assertTrue(AppLauncher.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent guide = shadowOf(screen).getNextStartedActivity();
        assertEquals(BNGuideActivity.class.getName(), guide.getComponent().getClassName());
        BNRoutePlanNode start = (BNRoutePlanNode) guide.getSerializableExtra(BNGuideActivity.ROUTE_PLAN_NODE);
        // The guide starts at the device's fix (the SDK's node keeps it in private fields).
        java.lang.reflect.Field latitude = BNRoutePlanNode.class.getDeclaredField("latitude");
        latitude.setAccessible(true);
        assertEquals(39.91, latitude.getDouble(start), 1e-6);
        // Starting the guide activity from the intent checks that it launches without throwing.
        AppLauncher.start(guide);
    }

    @Test
    public void withoutAFixNavigationSaysSo() throws Exception {
        // No location was set in this test, so after the confirm the screen refuses navigation and
        // starts nothing.
        RouteMessageActivity screen = open(main, 3104, 4);
        click(screen, R.id.fragment_order_message_bottom_tv_daohang);
        assertEquals("现在导航至北京市东城区朝阳门", confirmMessage());
        yes();
        assertTrue(ShadowToast.showedToast("定位出现故障无法导航至客户位置"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Depth-first walk that collects TextView texts, skipping any view that is not VISIBLE
     * together with all its children; it checks only each view's visibility flag, not whether it
     * lies on screen.
     */
    private static java.util.List<String> visibleTexts(View view, java.util.List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visibleTexts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
