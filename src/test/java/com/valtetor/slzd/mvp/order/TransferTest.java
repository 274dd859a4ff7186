/*
 * Exercises handing orders between drivers end to end. The logged-in driver's order screens are
 * opened through OrderHelper, and the transfer and transfer-list screens are driven by taps and
 * dialog buttons. Each outcome is checked on screen and in the backend, through
 * TransferKit.transfer or a direct post. As these tests read it, change_state is 1 after sending,
 * 2 after accepting and 3 after refusing. Transfer pushes go in through AppLauncher.push, and the
 * screens they start are taken from the application's queue.
 */
package com.valtetor.slzd.mvp.order;

import static com.valtetor.slzd.AppLauncher.clickInDialog;
import static com.valtetor.slzd.AppLauncher.dialogShows;
import static com.valtetor.slzd.mvp.order.TransferKit.click;
import static com.valtetor.slzd.mvp.order.TransferKit.next;
import static com.valtetor.slzd.mvp.order.TransferKit.nextIntent;
import static com.valtetor.slzd.mvp.order.TransferKit.text;
import static com.valtetor.slzd.mvp.order.TransferKit.transfer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.mvp.MainActivity;
import com.valtetor.slzd.mvp.home.RouteMessageActivity;
import com.valtetor.slzd.mvp.home.express.ExpressOrderInfoActivity;
import com.valtetor.slzd.mvp.home.rrb.HelpManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Transfers: handing an order to another driver, accepting or refusing one handed to the seeded driver,
 * the list of transfers and the transfer pushes. Seeded: 周小龙 (700) takes transfers, 吴小川 (701) does
 * not; 700 offers express order 7101 and cargo order 7201 to driver 1; driver 1's RRB order 7301 was refused by 周小龙.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    /**
     * Main screen from the login; most tests start their order screens from it.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
        // Coarse location is granted here as well, unlike in the Orders-tab tests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = AppLauncher.login("13800000001", "123456");
    }

    /** Opens an express order as the Orders tab does (OrderHelper) and waits for its detail. */
    private Activity express(int orderId) throws Exception {
        // The screen is started from the intent that OrderHelper queues on main, and it is
        // returned only once its detail text has loaded.
        new OrderHelper(main).startType(1, orderId, 0, 2);
        Activity screen = next(main, ExpressOrderInfoActivity.class);
        assertTrue(AppLauncher.waitFor(() -> text(screen, R.id.route_message_message).length() > 0));
        AppLauncher.settle(300);
        return screen;
    }

    private Activity search(Activity turn, String words) throws InterruptedException {
        ((EditText) turn.findViewById(R.id.order_seek_head_ev_seek)).setText(words);
        // Entering text runs the driver search, and the test waits 700 ms before reading results.
        AppLauncher.settle(700);
        return turn;
    }

    private static RecyclerView rows(Activity turn) {
        return turn.findViewById(R.id.turn_order_rl_seek_content);
    }

    private Activity turnScreen(Activity express) throws Exception {
        // The header's second right button opens TurnOrderActivity, and next starts it from the
        // express screen's queue.
        click(express.findViewById(R.id.tv_headtitle_right2));
        return next(express, TurnOrderActivity.class);
    }

    // The header's 转单 opens the driver search; the chosen driver is asked and the screen shows the countdown.
    @Test
    public void handsAnExpressOrderToAnotherDriver() throws Exception {
        Activity express = express(4020);
        click(express.findViewById(R.id.tv_headtitle_right2));
        // The intent is kept instead of being started through next. This lets the test check its
        // extras and later pass the same intent to receiveResult, which Robolectric matches to the
        // pending request.
        Intent asked = nextIntent(express, TurnOrderActivity.class);
        assertEquals(4020, asked.getIntExtra("TurnOrderId", -1));
        assertEquals(1, asked.getIntExtra("TurnOrderType", -1));
        // Searching by name should find exactly one driver.
        Activity turn = search(AppLauncher.start(asked), "周小龙");
        assertTrue(AppLauncher.waitFor(() -> rows(turn).getAdapter().getItemCount() == 1));
        // The extra settle lets the RecyclerView lay out its rows; without it
        // findViewHolderForAdapterPosition returns null.
        AppLauncher.settle(200);
        View row = rows(turn).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("13800000700", ((TextView) row.findViewById(R.id.item_turn_tv_driver_phone)).getText().toString());
        // Tapping the row's button asks for confirmation naming the driver. Confirming sends the
        // transfer and closes the search screen with RESULT_OK.
        click(row.findViewById(R.id.item_turn_btn_turn_order));
        assertTrue(dialogShows("你是否要将订单转给周小龙"));
        clickInDialog("确定");
        assertTrue(AppLauncher.waitFor(turn::isFinishing));
        org.junit.Assert.assertTrue(ShadowToast.showedToast("转单信息已发送，等待对方确定"));
        assertEquals(Activity.RESULT_OK, shadowOf(turn).getResultCode());
        // Robolectric does not return the result to the express screen by itself, so the test
        // delivers it. Only then does the tip say that the transfer is waiting for confirmation.
        shadowOf(express).receiveResult(asked, Activity.RESULT_OK, shadowOf(turn).getResultIntent());
        AppLauncher.settle(300);
        assertEquals("转单确认中(可持续配送此订单哦~)", text(express, R.id.turn_order_tv_tip));
        // The backend shows the transfer as pending (change_state 1) and waiting for the chosen
        // driver.
        assertEquals(1, transfer(4020).get("change_state").getAsInt());
        assertEquals("等待周小龙确认", transfer(4020).get("status_name").getAsString());
    }

    @Test
    public void findsNobodyOrADriverWhoCannotTakeIt() throws Exception {
        // A name with no match produces only a toast.
        Activity turn = search(turnScreen(express(4020)), "查无此人");
        assertTrue(AppLauncher.waitFor(() -> ShadowToast.showedToast("未搜索到数据.")));
        search(turn, "吴小川");
        assertTrue(AppLauncher.waitFor(() -> rows(turn).getAdapter().getItemCount() == 1));
        AppLauncher.settle(200);
        // A driver who does not take transfers is still listed, but his button is not clickable,
        // and afterwards no transfer of 4020 exists.
        assertFalse(rows(turn).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_turn_btn_turn_order).isClickable());
        assertNull(transfer(4020));
    }

    // An order offered to this driver: 接收此单 makes it his.
    @Test
    public void acceptsAnOfferedExpressOrder() throws Exception {
        Activity express = express(7101);
        // An order offered to this driver shows 接收此单 (accept) on the main button and 拒绝 (refuse)
        // in the header.
        assertEquals("接收此单", text(express, R.id.express_order_info_btn_offer));
        assertEquals("拒绝", text(express, R.id.tv_headtitle_right));
        click(express.findViewById(R.id.express_order_info_btn_offer));
        assertTrue(dialogShows("您确定要接受此单吗？"));
        clickInDialog("确定");
        assertTrue(AppLauncher.waitFor(() -> ShadowToast.showedToast("接单成功，请配送订单")));
        // Accepting sets change_state to 2, and the order detail then names driver 1 as the
        // order's driver.
        assertEquals(2, transfer(7101).get("change_state").getAsInt());
        assertEquals(1, AppLauncher.post("Driver/orderDetail", "orderId", "7101", "driverId", "1",
                "ApiToken", com.valtetor.slzd.utils.GetToken.getToken(), "type", "3").getAsJsonObject("data").get("driverId").getAsInt());
    }

    @Test
    public void anOfferLeftPastItsTimeIsLocked() throws Exception {
        Activity express = express(7101);
        // The ten minutes to answer pass on the screen's clock.
        for (int second = 0; second < 601; second++) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AppLauncher.settle(200);
        // After the deadline, the tip says the time to confirm has passed and the button reads
        // 超时未确认.
        assertEquals("您已超过确认接单时间", text(express, R.id.turn_order_tv_tip));
        assertEquals("超时未确认", text(express, R.id.express_order_info_btn_offer));
    }

    // Refusing closes the screen; the sender of a refused transfer reads who refused it.
    @Test
    public void refusesAnOfferedCargoOrderAndSeesARefusal() throws Exception {
        // Cargo orders open RouteMessageActivity instead of the express screen.
        new OrderHelper(main).startType(3, 7201, 2, 2);
        RouteMessageActivity cargo = (RouteMessageActivity) next(main, RouteMessageActivity.class);
        assertTrue(AppLauncher.waitFor(() -> text(cargo, R.id.route_message_start_Address).length() > 0));
        AppLauncher.settle(300);
        // isTurnMe confirms that the screen treats the order as offered to this driver.
        assertTrue(cargo.isTurnMe());
        assertEquals("拒绝此单", text(cargo, R.id.tv_headtitle_right));
        assertEquals("接受此单", text(cargo, R.id.fragment_order_message_bottom_button));
        // On this screen, refusing is done with the header button. Confirming closes the screen
        // and sets change_state to 3.
        click(cargo.findViewById(R.id.tv_headtitle_right));
        assertTrue(dialogShows("您确定要拒绝此单吗？"));
        clickInDialog("确定");
        assertTrue(AppLauncher.waitFor(cargo::isFinishing));
        assertEquals(3, transfer(7201).get("change_state").getAsInt());

        // From the sender's side, driver 1's own order that was refused shows that refusal in the
        // tip.
        new OrderHelper(main).startType(2, 7301, 1, 2);
        Activity rrb = next(main, HelpManageActivity.class);
        assertTrue(AppLauncher.waitFor(() -> "您的转单已被周小龙拒绝".equals(text(rrb, R.id.turn_order_tv_tip))));
    }

    /** The row at that position, scrolled into view. */
    private static View item(RecyclerView list, int position) throws InterruptedException {
        // Scrolling first and then settling makes the holder exist; a position outside the
        // laid-out rows would give null.
        list.scrollToPosition(position);
        AppLauncher.settle(300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Orders tab → the header's 收到转单: the started MyTurnOrderActivity, set up (its onResume asks for the list). */
    private Activity myTransfers() throws Exception {
        // The tab is opened on every call, and the fragment is looked up only after that tap.
        click(main.findViewById(R.id.activity_main_iv_order));
        Fragment orders = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) orders = f;
        }
        // The fragment's right header button starts MyTurnOrderActivity from main.
        click(orders.getView().findViewById(R.id.tv_headtitle_right));
        return AppLauncher.start(nextIntent(main, MyTurnOrderActivity.class));
    }

    // My transfers, pending ones first; a pending one opens its order, a refused one cannot be opened.
    @Test
    public void listsMyTransfersPendingFirst() throws Exception {
        // A location fix is set before the list opens; without one the screen does not load, as
        // the next test shows.
        AppLauncher.fix(39.9, 116.4);
        AppLauncher.settle(300);
        Activity mine = myTransfers();
        RecyclerView list = mine.findViewById(R.id.my_turn_order_rv_content);
        // There are six adapter items: headings at 0 and 3 (待处理订单 pending, 已处理订单 handled), with
        // two orders under each.
        assertTrue(AppLauncher.waitFor(() -> list.getAdapter().getItemCount() == 6));
        assertEquals("待处理订单", ((TextView) item(list, 0).findViewById(R.id.my_turn_order_tv_title)).getText().toString());
        assertEquals("已处理订单", ((TextView) item(list, 3).findViewById(R.id.my_turn_order_tv_title)).getText().toString());
        // Item 4, a refused transfer, only gives a toast. Item 1, a pending offer, opens express
        // order 7101.
        click(item(list, 4));
        org.junit.Assert.assertTrue(ShadowToast.showedToast("周小龙已拒绝无法查看"));
        click(item(list, 1));
        assertEquals(7101, nextIntent(mine, ExpressOrderInfoActivity.class).getIntExtra("orderID", -1));
    }

    @Test
    public void myTransfersNeedALocationFix() throws Exception {
        Activity mine = myTransfers();
        // Without a fix the toast shows at once and the list stays empty.
        org.junit.Assert.assertTrue(ShadowToast.showedToast("定位没有成功无法查看"));
        AppLauncher.settle(300);
        assertEquals(0, ((RecyclerView) mine.findViewById(R.id.my_turn_order_rv_content)).getAdapter().getItemCount());
    }

    private static String push(int code, int orderId, int type, int ctype) {
        // Builds the push JSON, where code, order id, type and ctype vary and the time field is
        // the current Unix time in seconds. The tests use code 70001 for an offer and 70002 for a
        // refusal.
        return "{\"code\":" + code + ",\"sound\":\"您有一个转单\",\"data\":{\"id\":" + orderId + ",\"type\":" + type + ",\"ctype\":" + ctype
                + ",\"bug_type\":0,\"status\":2,\"title\":\"周小龙转给您一个订单\",\"name\":\"快递\",\"remark\":\"\",\"begin\":\"北京市朝阳区朝阳门外大街18号\","
                + "\"end\":\"上海市浦东新区世纪大道100号\",\"time\":" + System.currentTimeMillis() / 1000 + "}}";
    }

    // A transfer push over an order screen brings Main first, then the dialog, whose button opens the order.
    @Test
    public void aTransferPushOpensTheOfferedOrder() throws Exception {
        // An express screen is opened first, so the push arrives over an order screen.
        express(4020);
        AppLauncher.push(push(70001, 7101, 1, 0));
        // The newest start comes first: the dialog, then the MainActivity started before it.
        Activity dialog = next(RuntimeEnvironment.getApplication(), TurnOrderDialog.class);
        Intent mainAgain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainAgain.getComponent().getClassName());
        // Main carries FLAG_ACTIVITY_NEW_TASK, which Android requires for a start from a
        // non-activity context.
        assertTrue((mainAgain.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("周小龙转给您一个订单", text(dialog, R.id.send_order_tv_title));
        assertEquals("寄件地址：", text(dialog, R.id.send_order_tv_start_address_hint));
        click(dialog.findViewById(R.id.send_order_btn_order_info));
        // The dialog's button opens the offered order and finishes the dialog.
        assertEquals(7101, nextIntent(dialog, ExpressOrderInfoActivity.class).getIntExtra("orderID", -1));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void aRefusalPushOnlyTellsIt() throws Exception {
        AppLauncher.push(push(70002, 7301, 2, 1));
        Activity dialog = next(RuntimeEnvironment.getApplication(), TurnOrderDialog.class);
        // For a refusal the button reads 知道了 (got it). Tapping it only closes the dialog and
        // starts nothing.
        assertEquals("知道了", text(dialog, R.id.send_order_btn_order_info));
        click(dialog.findViewById(R.id.send_order_btn_order_info));
        assertTrue(dialog.isFinishing());
        assertNull(shadowOf(dialog).getNextStartedActivity());
    }
}
