/*
 * Exercises how the app reacts to RRB order pushes under Robolectric. Each test logs in, builds a
 * push JSON from an order that RrbKit.order reads from the backend, and hands it to
 * AppLauncher.push. It then checks the RrbDialogActivity intent that the main screen starts.
 * pushedIntent builds the payload and asserts the intent's type extra, and pushed also starts that
 * intent and lets it settle. The tests check the dialog's texts, its call, 去看看 and cancel buttons,
 * and that a push without data finishes the dialog as soon as it starts.
 */
package com.valtetor.slzd.mvp.home.rrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The RRB pushes: 66812 new, 66814 paid, 66816 cancelled, 66817 and 50008 open RrbDialogActivity on the order. */
@RunWith(RobolectricTestRunner.class)
public class RrbPushTest {

    @Before
    public void setUp() throws Exception {
        // @Before runs this ahead of every test, so the backend is up before login, the order
        // lookups and the pushes all go through it.
        AppLauncher.startBackend();
        AppLauncher.fix(39.915, 116.404);
    }

    @Test
    public void aNewOrderPushShowsTheOrderAndOpensItsScreen() throws Exception {
        Activity main = AppLauncher.login("13800000001", "123456");
        // The order is read back from the backend, so every assertion here compares against the
        // same record that pushedIntent built the push payload from.
        JSONObject order = RrbKit.order(5003);
        // Code 66812 must map to dialog type 1, and pushedIntent asserts that mapping before the
        // dialog is started.
        Activity dialog = pushed(main, 66812, 5003, 1);
        assertEquals("新的同城订单", RrbKit.text(dialog, R.id.rrb_dialog_tv_title));
        assertEquals("购买地址:", RrbKit.text(dialog, R.id.rrb_dialog_tv_start_address_hint));
        assertEquals(order.getString("start_address"), RrbKit.text(dialog, R.id.rrb_dialog_tv_start_address));
        assertEquals(order.getString("end_address"), RrbKit.text(dialog, R.id.rrb_dialog_tv_end_address));
        assertEquals(order.getString("category_name"), RrbKit.text(dialog, R.id.rrb_dialog_tv_goods));

        // The call button starts a dial intent, not a direct call, and carries the order's mobile
        // as a tel: URI.
        RrbKit.tap(dialog, R.id.rrb_dialog_tv_call);
        Intent dial = RrbKit.next(dialog);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + order.getString("mobile"), dial.getData().toString());

        RrbKit.tap(dialog, R.id.rrb_dialog_btn_qu);            // 去看看
        Intent open = RrbKit.next(dialog);
        assertEquals(HelpManageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(5003, open.getIntExtra("orderId", -1));
        // 去看看 opens HelpManageActivity with orderId 5003 and finishes the dialog in the same step.
        assertTrue(dialog.isFinishing());
        Activity manage = AppLauncher.start(open);
        // 接单 is also the layout's own text, so the screen counts as loaded once the order's address shows.
        String end = order.getString("end_address");
        assertTrue(AppLauncher.waitFor(() -> end.equals(RrbKit.text(manage, R.id.help_manage_tv_end_address))));
        assertEquals("接单", RrbKit.text(manage, R.id.help_manage_tv_join));
    }

    @Test
    public void thePaidCancelledAndOtherPushesOpenTheDialogAndCancelClosesIt() throws Exception {
        Activity main = AppLauncher.login("13800000001", "123456");
        // Each row is {push code, order id, expected type}: 66814 maps to 2, 66816 to 3, 66817 to
        // 4 and 50008 to 5, and pushedIntent asserts each mapping.
        int[][] pushes = {{66814, 5052, 2}, {66816, 5062, 3}, {66817, 5033, 4}, {50008, 5042, 5}};
        for (int[] push : pushes) {
            // The dialog is built through a controller, not AppLauncher.start, so the loop can
            // destroy each one before the next push.
            ActivityController<RrbDialogActivity> shown = Robolectric.buildActivity(RrbDialogActivity.class,
                    pushedIntent(main, push[0], push[1], push[2])).setup();
            Activity dialog = shown.get();
            assertEquals(RrbKit.order(push[1]).getString("end_address"), RrbKit.text(dialog, R.id.rrb_dialog_tv_end_address));
            RrbKit.tap(dialog, R.id.rrb_dialog_btn_cancel);     // 取消
            assertTrue(dialog.isFinishing());
            shown.destroy();                                    // finished: gone from the app's screen stack
        }
    }

    @Test
    public void aPushWithoutItsOrderClosesTheDialog() throws Exception {
        Activity main = AppLauncher.login("13800000001", "123456");
        // As in pushedIntent, drain runs before the push so that the next intent read from main is
        // the one this push starts.
        RrbKit.drain(main);
        // This push has no data object, so the app still starts RrbDialogActivity but has no order
        // to show, and the dialog finishes as soon as it starts.
        AppLauncher.push("{\"code\":66812,\"sound\":\"你有一个新的同城配送订单\"}");
        Intent intent = RrbKit.next(main);
        assertEquals(RrbDialogActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(AppLauncher.start(intent).isFinishing());
    }

    /**
     * Delivers the push as JPush does, for an order the backend holds (in the shape RrbPushBean parses), and starts
     * the RrbDialogActivity the app opens for it, with the type that the push's code maps to.
     */
    private static Activity pushed(Activity main, int code, int orderId, int type) throws Exception {
        Activity dialog = AppLauncher.start(pushedIntent(main, code, orderId, type));
        // settle(200) runs before the caller reads the dialog's views.
        AppLauncher.settle(200);
        return dialog;
    }

    /** The push delivered as JPush does; answers the RrbDialogActivity intent the app starts for it. */
    private static Intent pushedIntent(Activity main, int code, int orderId, int type) throws Exception {
        JSONObject order = RrbKit.order(orderId);
        // The payload copies the backend order under the keys the push carries: number from
        // orderNum, time from show_time, begin and end from the two addresses, avatar from
        // userimg, and gender as a string. The title depends only on whether code is 66812.
        JSONObject data = new JSONObject()
                .put("id", orderId)
                .put("type", order.getInt("type"))
                .put("title", code == 66812 ? "新的同城订单" : "同城订单通知")
                .put("category_name", order.getString("category_name"))
                .put("nickname", order.getString("nickname"))
                .put("gender", String.valueOf(order.getInt("gender")))
                .put("mobile", order.getString("mobile"))
                .put("avatar", order.getString("userimg"))
                .put("evaluationScore", order.getDouble("evaluationScore"))
                .put("number", order.getString("orderNum"))
                .put("time", order.getString("show_time"))
                .put("begin", order.getString("start_address"))
                .put("end", order.getString("end_address"));
        RrbKit.drain(main);
        AppLauncher.push(new JSONObject().put("code", code).put("sound", "同城订单").put("data", data).toString());
        // next(main) reads the intent that the main screen started for this push, and the test
        // fails if it is not RrbDialogActivity or if its type extra differs from the expected one.
        Intent intent = RrbKit.next(main);
        assertEquals(RrbDialogActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", -1));
        return intent;
    }
}
