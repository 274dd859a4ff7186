/*
 * Feeds JPush-shaped order messages into the app through AppLauncher.push and follows the screens
 * they start. RideCargoOrders builds the pushes and reads the backend's order detail. Each test
 * checks what is shown, taps, and then checks the order's new state. Alert and pay screens are
 * started from an activity and taken from that activity's queue, while dispatch pushes start from
 * the application, so next comes in one overload per source. loaded waits for an order screen
 * either to fill in or to close itself.
 */
package com.valtetor.slzd.push;

import static com.valtetor.slzd.mvp.home.RideCargoOrders.detail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.application.ActivityManage;
import com.valtetor.slzd.mvp.SendOrderActivity;
import com.valtetor.slzd.mvp.home.RideCargoOrders;
import com.valtetor.slzd.mvp.home.RouteMessageActivity;
import com.valtetor.slzd.mvp.order.ClientPayActivity;
import com.valtetor.slzd.mvp.order.OrderCancelActivity;
import com.valtetor.slzd.view.OrderAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The ride-share and cargo order pushes as JPush delivers them: a new order to grab or a cancel notice, paid and
 * booked orders, flash-dispatched orders.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPushTest {
    /**
     * Main screen after login; most pushes start their alert from it.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION);
        main = AppLauncher.login("13800000001", "123456");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Settles for only 200 ms, less than TransferKit.click.
     */
    private static void click(Activity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        AppLauncher.settle(200);
    }

    /** The next screen started from this activity of that class (skipping others it started before), opened. */
    private static Activity next(Activity from, Class<?> type) throws Exception {
        // While polling, intents for other classes and intents without a component are dropped,
        // peeking first so a match stays queued. waitFor repeats until a match arrives.
        assertTrue(AppLauncher.waitFor(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            while (i != null && (i.getComponent() == null || !type.getName().equals(i.getComponent().getClassName()))) {
                shadowOf(from).getNextStartedActivity();
                i = shadowOf(from).peekNextStartedActivity();
            }
            return i != null;
        }));
        // The matching intent is then taken and started, so it no longer appears in this
        // activity's queue.
        Activity screen = AppLauncher.start(shadowOf(from).getNextStartedActivity());
        AppLauncher.settle(300);
        return screen;
    }

    private static RouteMessageActivity loaded(Activity from) throws Exception {
        RouteMessageActivity screen = (RouteMessageActivity) next(from, RouteMessageActivity.class);
        // The result of waitFor is not asserted. A screen that finishes itself, as when another
        // driver took the order, is therefore still returned for the caller to check.
        AppLauncher.waitFor(() -> screen.isFinishing() || text(screen, R.id.route_message_start_Address).length() > 0);
        AppLauncher.settle(200);
        return screen;
    }

    @Test
    public void grabsAPushedRideOrder() throws Exception {
        // Order 3001 arrives as a new ride order to grab, and its alert screen is started from
        // main.
        AppLauncher.push(RideCargoOrders.newOrderPush(3001));
        Activity alert = next(main, OrderAlertDialog.class);
        assertEquals("顺风车订单", text(alert, R.id.dialog_grab_order_tv_order_type));
        assertEquals("王女士", text(alert, R.id.item_home_tv_nickname));
        assertEquals("2人", text(alert, R.id.item_home_tv_luggage));
        assertEquals("北京市东城区朝阳门", text(alert, R.id.item_home_tv_start_point));
        // Grabbing shows a toast, finishes the alert and opens the order screen with type "3",
        // where the order waits for payment.
        click(alert, R.id.dialog_grab_order_ll_join_order);
        RouteMessageActivity screen = loaded(main);
        assertTrue(ShadowToast.showedToast("接单成功"));
        assertTrue(alert.isFinishing());
        assertEquals("3", screen.getIntent().getStringExtra("type"));
        assertEquals("取消订单（用户暂未支付）", text(screen, R.id.fragment_order_message_bottom_button));
        // The backend now has the order at status 2.
        assertEquals(2, detail(3001).get("status").getAsInt());
    }

    /** For express (2121): 抢单 opens the express order's own screen, where it is taken. */
    @Test
    public void aPushedExpressOrderOpensItsScreen() throws Exception {
        // Reuses the ride push and rewrites its code, id and type, with type as the JSON string
        // "1".
        com.google.gson.JsonObject push = new com.google.gson.JsonParser().parse(RideCargoOrders.newOrderPush(3001)).getAsJsonObject();
        push.addProperty("code", 2121);
        push.getAsJsonObject("data").addProperty("id", 4001);
        push.getAsJsonObject("data").addProperty("type", "1");
        AppLauncher.push(push.toString());
        Activity alert = next(main, OrderAlertDialog.class);
        assertEquals("快递订单", text(alert, R.id.dialog_grab_order_tv_order_type));
        click(alert, R.id.dialog_grab_order_ll_join_order);
        // Here the grab tap opens ExpressOrderInfoActivity, with the id under orderID.
        Activity express = next(main, com.valtetor.slzd.mvp.home.express.ExpressOrderInfoActivity.class);
        assertEquals(4001, express.getIntent().getIntExtra("orderID", 0));
        assertTrue(alert.isFinishing());
    }

    @Test
    public void aPushedOrderAnotherDriverGrabbedFirstIsRefused() throws Exception {
        AppLauncher.push(RideCargoOrders.newOrderPush(3109));
        Activity alert = next(main, OrderAlertDialog.class);
        assertEquals("货急送订单", text(alert, R.id.dialog_grab_order_tv_order_type));
        assertEquals("正在寻找大货车", text(alert, R.id.dialog_grab_order_tv_owner));
        // Another driver takes 3109 before the tap. Grabbing then fails with a toast, and no
        // screen is started from main.
        assertTrue(RideCargoOrders.takeAsOtherDriver(3109).get("status").getAsBoolean());
        click(alert, R.id.dialog_grab_order_ll_join_order);
        assertTrue(AppLauncher.waitFor(() -> ShadowToast.showedToast("该订单已被其他司机接单")));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void cancelNoticesAreReadAsTheirOwnService() throws Exception {
        // 2110 is the cargo cancel and 2130 the ride cancel in both ReceiveHandle and OrderAlertDialog.
        AppLauncher.push(RideCargoOrders.cancelPush(3106));
        // In the cargo cancel notice, the reason appears on the owner line, goods and weight are
        // joined by two tabs, and the grab row is hidden.
        Activity cargo = next(main, OrderAlertDialog.class);
        assertEquals("货急送订单", text(cargo, R.id.dialog_grab_order_tv_order_type));
        assertEquals("货物暂不发送", text(cargo, R.id.dialog_grab_order_tv_owner));
        assertEquals("普货\t\t100-300公斤", text(cargo, R.id.item_home_tv_luggage));
        assertEquals(View.GONE, cargo.findViewById(R.id.dialog_grab_order_ll_join_order).getVisibility());
        AppLauncher.push(RideCargoOrders.cancelPush(3006));
        // The ride cancel shows its own type and reason, also without a grab row.
        Activity ride = next(main, OrderAlertDialog.class);
        assertEquals("顺风车订单", text(ride, R.id.dialog_grab_order_tv_order_type));
        assertEquals("行程有变，暂不出行", text(ride, R.id.dialog_grab_order_tv_owner));
        assertEquals(View.GONE, ride.findViewById(R.id.dialog_grab_order_ll_join_order).getVisibility());
    }

    @Test
    public void aPaidPushLeadsToTheCustomerAndTheOrder() throws Exception {
        AppLauncher.push(RideCargoOrders.paidPush(3103));
        // A paid push opens the customer's pay screen, showing the name, an action button and the
        // rating.
        Activity pay = next(main, ClientPayActivity.class);
        assertEquals("赵先生", text(pay, R.id.client_pay_tv_name));
        assertEquals("拿包裹", text(pay, R.id.client_pay_btn_qu));
        assertEquals("3.0分", text(pay, R.id.client_pay_number_fen));
        click(pay, R.id.client_pay_call);
        // This intent is taken directly rather than through next, because a dial intent has no
        // component and the skip loop would drop it.
        Intent dial = shadowOf(pay).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000504", dial.getDataString());
        click(pay, R.id.client_pay_btn_qu);
        // The order screen is started from the pay screen, which then finishes, and the order
        // screen's button moves on to 货物已装车.
        RouteMessageActivity screen = loaded(pay);
        assertTrue(pay.isFinishing());
        assertEquals("货物已装车", text(screen, R.id.fragment_order_message_bottom_button));
    }

    @Test
    public void aBookingIsTakenFromItsPush() throws Exception {
        AppLauncher.push(RideCargoOrders.bookedPush(3009));
        // A booking push opens the same pay screen, with 确定预约 on its button and the payment-time
        // row hidden.
        Activity booked = next(main, ClientPayActivity.class);
        assertEquals("确定预约", text(booked, R.id.client_pay_btn_qu));
        assertEquals(View.GONE, booked.findViewById(R.id.clien_pay_ll_pya_time).getVisibility());
        click(booked, R.id.client_pay_btn_qu);
        RouteMessageActivity screen = loaded(booked);
        // The order screen opened from the booking offers 接单. Tapping it turns the button into the
        // awaiting-payment cancel and sets the order to status 2.
        assertEquals("接单", text(screen, R.id.fragment_order_message_bottom_button));
        click(screen, R.id.fragment_order_message_bottom_button);
        assertTrue(AppLauncher.waitFor(() -> "取消订单（用户暂未支付）".equals(text(screen, R.id.fragment_order_message_bottom_button))));
        assertEquals(2, detail(3009).get("status").getAsInt());
    }

    @Test
    public void aBookingIsTurnedDownOnceWithAReason() throws Exception {
        // The same booking is pushed and turned down twice, and only the first cancel succeeds.
        for (int round = 0; round < 2; round++) {
            RideCargoOrders.forgetLastPush();
            // The booking reminder goes to the screen on top (ReceiveHandle.clientMe).
            Activity top = ActivityManage.getTopActivity();
            AppLauncher.push(RideCargoOrders.bookedPush(3108));
            // The pay screen is started from whichever screen is on top, so it is looked up there
            // and not on main.
            Activity booked = next(top, ClientPayActivity.class);
            click(booked, R.id.client_pay_btn_cancel);
            // Cancelling asks for confirmation in an AppCompat dialog. Its positive button opens
            // OrderCancelActivity with isy set to true.
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals("您确定取消订单？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
            ((android.support.v7.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppLauncher.settle(200);
            Activity cancel = next(booked, OrderCancelActivity.class);
            assertTrue(cancel.getIntent().getBooleanExtra("isy", false));
            // A reason is chosen, submitted from the header and confirmed in a second dialog.
            click(cancel, R.id.order_cancel_rb4);
            click(cancel, R.id.tv_headtitle_right);
            ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // In the first round the screen closes with a success toast. In the second, the
            // booking is already turned down, so the server refuses and the screen stays open.
            if (round == 0) {
                assertTrue(AppLauncher.waitFor(cancel::isFinishing));
                assertTrue(ShadowToast.showedToast("您已成功取消订单"));
            } else {
                // The same booking again: already turned down, so the server refuses and the screen stays.
                assertTrue(AppLauncher.waitFor(() -> ShadowToast.showedToast("该预约已取消或不是预约您的订单")));
                assertFalse(cancel.isFinishing());
            }
        }
        // After both rounds the order's status is 1.
        assertEquals(1, detail(3108).get("status").getAsInt());
    }

    @Test
    public void aDispatchedRideAndCargoOrderOpenTheirScreens() throws Exception {
        // Dispatch codes 2161 and 2171 open SendOrderActivity from the application.
        AppLauncher.push(RideCargoOrders.dispatchPush(2161, 3003));
        Activity ride = next(RuntimeEnvironment.getApplication(), SendOrderActivity.class);
        assertEquals("顺风车派单", text(ride, R.id.send_order_tv_title));
        assertEquals("1人", text(ride, R.id.send_order_tv_goods));
        // Its button opens the order screen, whose next step for ride order 3003 is 乘客已上车.
        click(ride, R.id.send_order_btn_order_info);
        RouteMessageActivity rideScreen = loaded(ride);
        assertEquals("乘客已上车", text(rideScreen, R.id.fragment_order_message_bottom_button));
        AppLauncher.push(RideCargoOrders.dispatchPush(2171, 3102));
        Activity cargo = next(RuntimeEnvironment.getApplication(), SendOrderActivity.class);
        // The cargo dispatch shows goods and weight in separate fields, and its order screen gets
        // type "4".
        assertEquals("普货", text(cargo, R.id.send_order_tv_goods));
        assertEquals("100-300公斤", text(cargo, R.id.send_order_tv_weight));
        click(cargo, R.id.send_order_btn_order_info);
        RouteMessageActivity cargoScreen = loaded(cargo);
        assertEquals("4", cargoScreen.getIntent().getStringExtra("type"));
        assertEquals("取消订单（用户暂未支付）", text(cargoScreen, R.id.fragment_order_message_bottom_button));
    }

    /** For express (2181) and same-city (66830): the button opens the order's own screen. */
    @Test
    public void aDispatchedExpressAndSameCityOrderOpenTheirScreens() throws Exception {
        // Code 2181 with a string type opens the express screen. Code 66830 with the numeric type
        // 1 opens HelpManageActivity, with the id under orderId.
        AppLauncher.push(dispatched(2181, "4020", ""));
        Activity express = next(RuntimeEnvironment.getApplication(), SendOrderActivity.class);
        click(express, R.id.send_order_btn_order_info);
        assertEquals(4020, next(express, com.valtetor.slzd.mvp.home.express.ExpressOrderInfoActivity.class)
                .getIntent().getIntExtra("orderID", 0));
        AppLauncher.push(dispatched(66830, "5031", 1));
        Activity sameCity = next(RuntimeEnvironment.getApplication(), SendOrderActivity.class);
        click(sameCity, R.id.send_order_btn_order_info);
        assertEquals(5031, next(sameCity, com.valtetor.slzd.mvp.home.rrb.HelpManageActivity.class)
                .getIntent().getIntExtra("orderId", 0));
    }

    /** A dispatch push for another kind of order, in the shape RideCargoOrders.dispatchPush gives. */
    private static String dispatched(int code, String orderId, Object type) {
        // Starts from the ride dispatch of 3003 and rewrites the code plus orderInfo's orderid and
        // type; every other field stays as in the ride push.
        com.google.gson.JsonObject push = new com.google.gson.JsonParser().parse(RideCargoOrders.dispatchPush(2161, 3003)).getAsJsonObject();
        push.addProperty("code", code);
        com.google.gson.JsonObject info = push.getAsJsonObject("data").getAsJsonObject("orderInfo");
        info.addProperty("orderid", orderId);
        // Gson keeps the Java type, so a String becomes a JSON string and an Integer becomes a
        // JSON number; callers decide which JSON type the type field gets.
        info.add("type", new com.google.gson.Gson().toJsonTree(type));
        return push.toString();
    }

    @Test
    public void aDispatchedOrderAnotherDriverTookClosesItsScreen() throws Exception {
        // Another driver already took order 3107. The dispatch screen still opens, but the order
        // screen closes with a toast.
        AppLauncher.push(RideCargoOrders.dispatchPush(2171, 3107));
        Activity cargo = next(RuntimeEnvironment.getApplication(), SendOrderActivity.class);
        click(cargo, R.id.send_order_btn_order_info);
        RouteMessageActivity screen = loaded(cargo);
        // loaded returns despite the close because it does not assert its wait.
        assertTrue(screen.isFinishing());
        assertTrue(ShadowToast.showedToast("该订单已被其他司机接单"));
    }

    /**
     * Uses the same polling as the Activity overload, but on the application's queue, and checks
     * the taken intent for null before starting it.
     */
    private static Activity next(android.app.Application app, Class<?> type) throws Exception {
        assertTrue(AppLauncher.waitFor(() -> {
            Intent i = shadowOf(app).peekNextStartedActivity();
            while (i != null && (i.getComponent() == null || !type.getName().equals(i.getComponent().getClassName()))) {
                shadowOf(app).getNextStartedActivity();
                i = shadowOf(app).peekNextStartedActivity();
            }
            return i != null;
        }));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        Activity screen = AppLauncher.start(intent);
        AppLauncher.settle(300);
        return screen;
    }
}
