/*
 * Exercises the home express list and ExpressOrderInfoActivity end to end through Robolectric,
 * against the backend that AppLauncher starts. Each test logs a courier in, reaches an order
 * either by tapping a list row (openFromList) or by opening it with only its id (open), and then
 * acts through clicks, dialogs and results of started activities. It checks both the screen and
 * the backend record that order() fetches. Results are never delivered between started activities
 * on their own, so each test passes them back with receiveResult. CaptureActivity.inView is static
 * state shared across tests and is cleared around every test. A login has to come before order(),
 * because order() sends the logged-in courier's credentials.
 */
package com.valtetor.slzd.mvp.home.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.order.ExpressLogisticsInfo;
import com.valtetor.slzd.mvp.me.BandPrinterActivity;
import com.valtetor.slzd.mvp.me.BandPrinterTestDevice;
import com.valtetor.slzd.mvp.me.approve.ApproveActivity;
import com.valtetor.slzd.utils.GetToken;
import com.valtetor.slzd.utils.LoginVerifyUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The express list and the express order screen: from the home tab to the printed waybill. */
@RunWith(RobolectricTestRunner.class)
public class ExpressOrderTest {
    /**
     * Permissions are granted ahead of time so that screens checking phone state, camera, location
     * or storage go straight on instead of asking.
     */
    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BandPrinterTestDevice.grant();
        // inView is static and submitsAScannedWaybillNumber sets it; clearing it here means a test
        // that scans without setting it, as refusesALinkAndAFailedScan does, gets a failed scan.
        CaptureActivity.inView = null;
    }

    @After
    public void tearDown() {
        // Cleared again afterwards so a scanned number cannot reach tests in other classes run in
        // the same JVM.
        CaptureActivity.inView = null;
    }

    // The home tab lists the open express orders, a page at a time, by company and time window.
    @Test
    public void listsOpenOrdersByCompanyAndTimeWindowAPageAtATime() throws Exception {
        // login returns the main screen, whose express list fills its first page of 10 rows on its
        // own.
        Activity main = AppLauncher.login("13800000001", "123456");
        ListView list = main.findViewById(R.id.rbf_lv_content);
        assertTrue(AppLauncher.waitFor(() -> rows(list) == 10));
        // Position 10 is just past the ten rows, the list footer, and tapping it loads the next
        // page, which here adds 2 rows for 12.
        list.performItemClick(null, 10, 10);
        assertTrue(AppLauncher.waitFor(() -> rows(list) == 12));

        // A company filter replaces the list: only that company's 3 orders remain, checked row by
        // row.
        pick(main, R.id.sort_seek_rrb_tv_type, "申通快递");
        assertTrue(AppLauncher.waitFor(() -> rows(list) == 3));
        for (int i = 0; i < 3; i++) assertEquals("申通快递", row(list, i).getExpressName());
        // The time filter applies on top of the company filter and narrows the 3 orders to order
        // 4001 alone.
        pick(main, R.id.sort_seek_rrb_tv_time, "2小时内");
        assertTrue(AppLauncher.waitFor(() -> rows(list) == 1));
        assertEquals(4001, row(list, 0).getOrderId());
        assertEquals("北京市东城区东直门内大街5号", row(list, 0).getBegin());
    }

    @Test
    public void showsTheEmptyViewWhenNoOrderIsInTheWindow() throws Exception {
        Activity main = AppLauncher.login("13800000001", "123456");
        ListView list = main.findViewById(R.id.rbf_lv_content);
        assertTrue(AppLauncher.waitFor(() -> rows(list) == 10));
        pick(main, R.id.sort_seek_rrb_tv_type, "天天快递");
        pick(main, R.id.sort_seek_rrb_tv_time, "1小时内");
        // With no match the empty view is shown and the list hidden, so both visibilities are
        // checked.
        assertTrue(AppLauncher.waitFor(() -> main.findViewById(R.id.order_empty).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, list.getVisibility());
    }

    // Tapping a row opens the order screen with the order's detail.
    @Test
    public void opensAnExpressOrderFromTheList() throws Exception {
        // Row 0 of the first page is order 4012, which nobody has taken yet, hence the take-order
        // label and the 9.00 price.
        Activity express = openFromList("13800000001", 0);
        assertEquals(4012, express.getIntent().getIntExtra("orderID", -1));
        assertEquals("接单", text(express, R.id.express_order_info_btn_offer));
        assertEquals("圆通速递", text(express, R.id.route_message_message));
        assertEquals("9.00", text(express, R.id.express_order_info_tv_pic));
    }

    @Test
    public void aCourierNotYetApprovedGetsTheApproveDialog() throws Exception {
        // This account is not yet approved, so tapping a row raises a dialog instead of opening
        // the order.
        Activity main = AppLauncher.login("13800000402", "123456");
        ListView list = main.findViewById(R.id.rbf_lv_content);
        assertTrue(AppLauncher.waitFor(() -> rows(list) == 10));
        list.performItemClick(null, 0, 0);
        AppLauncher.settle(200);
        // Choosing to get approved starts ApproveActivity from the main screen, not from an order
        // screen.
        AppLauncher.clickInDialog("去认证");
        assertEquals(ApproveActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // A free order is taken to be quoted (status 2), a priced one waits for payment (status 6).
    @Test
    public void takesAFreeOrderToQuoteAndAPricedOneToBePaid() throws Exception {
        // Row 1 is order 4001, which has no price yet.
        Activity express = openFromList("13800000001", 1);
        assertEquals(4001, express.getIntent().getIntExtra("orderID", -1));
        click(express, R.id.express_order_info_btn_offer);
        assertTrue(AppLauncher.waitFor(() -> "报价".equals(text(express, R.id.express_order_info_btn_offer))));
        org.junit.Assert.assertTrue(ShadowToast.showedToast("接单成功"));
        // Taking a free order sets status 2 and records the logged-in courier (id 1) as its
        // driver.
        assertEquals(2, order(4001).get("status").getAsInt());
        assertEquals(1, order(4001).get("driverId").getAsInt());

        // Order 4002 already has a price, so taking it goes straight to status 6 and the button
        // offers to change the quote.
        Activity priced = open(4002);
        click(priced, R.id.express_order_info_btn_offer);
        assertTrue(AppLauncher.waitFor(() -> "修改报价".equals(text(priced, R.id.express_order_info_btn_offer))));
        assertEquals(6, order(4002).get("status").getAsInt());
    }

    @Test
    public void aSecondCourierCannotTakeATakenOrder() throws Exception {
        Activity express = openFromList("13800000001", 0);
        // A second courier logs in by a raw post and takes 4012 with its own token, so the backend
        // already records it as taken when the first screen acts.
        JsonObject other = AppLauncher.post("Login/login", "username", "13800000403", "password", "123456");
        String token = other.getAsJsonObject("data").get("identify").getAsString();
        assertTrue(AppLauncher.post("Driver/orderTaking2", "driverId", "403", "ApiToken", token, "orderId", "4012", "type", "3")
                .get("status").getAsBoolean());
        // The first screen still shows 4012 as free; the tap must be refused by the server and
        // leave the button unchanged.
        click(express, R.id.express_order_info_btn_offer);
        assertTrue(AppLauncher.waitFor(() -> ShadowToast.showedToast("该订单已被其他快递员接单")));
        assertEquals("接单", text(express, R.id.express_order_info_btn_offer));
    }

    // The quote dialog prices the typed weight, the quote moves the order to waiting for payment.
    @Test
    public void quotesWithTheWeight() throws Exception {
        // Order 4020 is taken but not quoted, so its button offers a quote.
        Activity express = openAfterLogin(4020);
        assertEquals("报价", text(express, R.id.express_order_info_btn_offer));
        click(express, R.id.express_order_info_btn_offer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText price = dialog.findViewById(R.id.dialog_offer_ed_pic);
        assertEquals("预估13.00元", price.getHint().toString());
        ((EditText) dialog.findViewById(R.id.dialog_offer_ed_weigh)).setText("3");
        // The estimate is recomputed from the typed weight: the empty weight gives 13.00 and 3
        // gives 16.00.
        assertTrue(AppLauncher.waitFor(() -> "预估16.00元".equals(price.getHint().toString())));
        price.setText("18.5");
        dialog.findViewById(R.id.dialog_offer_commit).performClick();
        assertTrue(AppLauncher.waitFor(() -> "修改报价".equals(text(express, R.id.express_order_info_btn_offer))));
        assertEquals("3公斤", text(express, R.id.express_order_info_tv_goods_weight));
        JsonObject order = order(4020);
        assertEquals(6, order.get("status").getAsInt());
        // The quoted 18.5 is stored as 1850, a hundred times the typed amount, and the typed
        // weight goes to weight_high.
        assertEquals(1850, order.get("base_price").getAsInt());
        assertEquals(3, order.get("weight_high").getAsInt());
    }

    @Test
    public void anEmptyWeightIsRefused() throws Exception {
        Activity express = openAfterLogin(4020);
        click(express, R.id.express_order_info_btn_offer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_offer_ed_weigh)).setText("");
        ((EditText) dialog.findViewById(R.id.dialog_offer_ed_pic)).setText("20");
        // Both fields change before submitting, so the refusal comes from the empty weight alone
        // and not from a missing price.
        dialog.findViewById(R.id.dialog_offer_commit).performClick();
        org.junit.Assert.assertTrue(ShadowToast.showedToast("重量不能为空"));
        AppLauncher.settle(300);
        // The settle gives any wrongly sent request time to arrive; status 2 shows nothing was
        // saved.
        assertEquals(2, order(4020).get("status").getAsInt());
    }

    // Cancelling with a reason picked on ExpressCancelCauseActivity.
    @Test
    public void cancelsWithAReason() throws Exception {
        // Order 4021 can be cancelled from the header's right button after confirming a dialog.
        Activity express = openAfterLogin(4021);
        express.findViewById(R.id.tv_headtitle_right).performClick();
        AppLauncher.clickInDialog("确定取消");
        // The cause screen is started for a result with request code 3; the order screen only
        // updates when that result is handed back.
        ShadowActivity.IntentForResult toCause = shadowOf(express).getNextStartedActivityForResult();
        assertEquals(3, toCause.requestCode);
        Activity cause = AppLauncher.start(toCause.intent);
        View confirm = cause.findViewById(R.id.tv_headtitle_right);
        // The confirm button stays unclickable until a reason is checked, so an empty reason
        // cannot be sent.
        assertFalse(confirm.isClickable());
        RadioGroup reasons = cause.findViewById(R.id.express_cancel_rg_cause_all);
        String reason = ((TextView) reasons.getChildAt(0)).getText().toString();
        reasons.check(reasons.getChildAt(0).getId());
        assertTrue(confirm.isClickable());
        confirm.performClick();
        assertTrue(AppLauncher.waitFor(cause::isFinishing));
        org.junit.Assert.assertTrue(ShadowToast.showedToast("订单取消成功"));
        // Robolectric does not route the cause screen's result back by itself, so it is passed to
        // the order screen by hand.
        shadowOf(express).receiveResult(toCause.intent, shadowOf(cause).getResultCode(), shadowOf(cause).getResultIntent());
        assertEquals("订单已取消", text(express, R.id.express_order_info_btn_offer));
        JsonObject order = order(4021);
        assertEquals(7, order.get("status").getAsInt());
        assertEquals(reason, order.get("cancelReason").getAsString());
    }

    // The scanned waybill number is submitted after the floor-price check; the screen then offers the tracking.
    @Test
    public void submitsAScannedWaybillNumber() throws Exception {
        // Order 4022 is at status 3, checked at the end of this test, where the waybill number is
        // entered.
        Activity express = openAfterLogin(4022);
        assertEquals("录入快递单", text(express, R.id.express_order_info_btn_offer));
        click(express, R.id.express_order_info_btn_offer);
        AppLauncher.clickInDialog("扫描输入");
        // Set after choosing scan and before scan() starts the capture screen, which returns this
        // value as its result.
        CaptureActivity.inView = "773088880001";
        scan(express);
        AppLauncher.clickInDialog("确定");
        assertEquals("提交", text(express, R.id.express_order_info_btn_offer));
        assertEquals("773088880001", text(express, R.id.express_order_info_tv_express_number));
        // The order is still open: the recipient can be called before the number is submitted.
        click(express, R.id.express_order_info_ll_shouh);
        // Tapping the recipient block dials the recipient's number as a tel: URI.
        assertEquals("tel:13622220003", shadowOf(express).getNextStartedActivity().getDataString());
        click(express, R.id.express_order_info_btn_offer);
        // A full-time courier confirms a floor price that is not above the quote (13.00).
        Dialog floor = ShadowDialog.getLatestDialog();
        ((EditText) floor.findViewById(R.id.dialog_express_commit_tv_floor_prc)).setText("15");
        // A floor price of 15 is above the quote of 13.00, so it is refused with a toast and the
        // order stays at status 3.
        floor.findViewById(R.id.dialog_express_commit_btn_commit).performClick();
        org.junit.Assert.assertTrue(ShadowToast.showedToast("小哥您的底价已高于报价哦"));
        AppLauncher.settle(300);
        assertEquals(3, order(4022).get("status").getAsInt());
        ((EditText) floor.findViewById(R.id.dialog_express_commit_tv_floor_prc)).setText("12");
        // A floor price of 12 is at most the quote, so the number is submitted, the order moves to
        // status 5 and the button offers tracking.
        floor.findViewById(R.id.dialog_express_commit_btn_commit).performClick();
        assertTrue(AppLauncher.waitFor(() -> "查看物流信息".equals(text(express, R.id.express_order_info_btn_offer))));
        JsonObject order = order(4022);
        assertEquals(5, order.get("status").getAsInt());
        assertEquals("773088880001", order.get("express_num").getAsString());
    }

    @Test
    public void refusesALinkAndAFailedScan() throws Exception {
        Activity express = openAfterLogin(4022);
        click(express, R.id.express_order_info_btn_offer);
        AppLauncher.clickInDialog("手动输入");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_offer_ed_pic)).setText("http://x.cn/1");
        // A link typed as the number is refused and the button keeps offering number entry.
        dialog.findViewById(R.id.dialog_offer_commit).performClick();
        org.junit.Assert.assertTrue(ShadowToast.showedToast("请输入正确快递单号"));
        assertEquals("录入快递单", text(express, R.id.express_order_info_btn_offer));

        AppLauncher.settle(200);
        click(express, R.id.express_order_info_btn_offer);
        AppLauncher.clickInDialog("扫描输入");
        // inView was cleared in setUp, so this scan returns nothing usable and shows a parse
        // failure; the order stays at status 3.
        scan(express);
        org.junit.Assert.assertTrue(ShadowToast.showedToast("解析失败"));
        assertEquals(3, order(4022).get("status").getAsInt());
    }

    // No printer bound sends the courier to bind one, the print hands the waybill back.
    @Test
    public void printsTheWaybillOnTheBoundPrinter() throws Exception {
        Activity express = openAfterLogin(4022);
        click(express, R.id.express_order_info_btn_offer);
        AppLauncher.clickInDialog("打印面单（仅支持汉印A300蓝牙打印机)");
        ShadowActivity.IntentForResult toPrint = shadowOf(express).getNextStartedActivityForResult();
        // Printing uses request code 8, the same code the network-point flow uses.
        assertEquals(8, toPrint.requestCode);
        Activity print = AppLauncher.start(toPrint.intent);
        // The print screen asks the backend for a print code first; the test waits until the order
        // record holds it.
        assertTrue(AppLauncher.waitFor(() -> order(4022).has("printCode")));
        AppLauncher.settle(300);

        print.findViewById(R.id.tv_headtitle_right).performClick();
        // No printer is bound yet, so printing asks to bind one and starts BandPrinterActivity for
        // a result.
        AppLauncher.clickInDialog("去绑定");
        ShadowActivity.IntentForResult toBind = shadowOf(print).getNextStartedActivityForResult();
        assertEquals(BandPrinterActivity.class.getName(), toBind.intent.getComponent().getClassName());
        Activity bind = BandPrinterTestDevice.bind(toBind.intent, "00:11:22:33:44:55");
        // The bind screen's result is handed to the print screen by hand so it learns the bound
        // address.
        shadowOf(print).receiveResult(toBind.intent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());

        AppLauncher.settle(1100);
        print.findViewById(R.id.tv_headtitle_right).performClick();
        assertTrue(AppLauncher.waitFor(() -> AppLauncher.dialogShows("打印完成是否完成？")));
        // Confirming the finished print closes the print screen, and its result then carries the
        // waybill number back.
        AppLauncher.clickInDialog("是");
        assertTrue(print.isFinishing());
        shadowOf(express).receiveResult(toPrint.intent, shadowOf(print).getResultCode(), shadowOf(print).getResultIntent());
        assertTrue(AppLauncher.waitFor(() -> "查看物流信息".equals(text(express, R.id.express_order_info_btn_offer))));
        assertEquals("770000004022", text(express, R.id.express_order_info_tv_express_number));
        assertEquals("770000004022", order(4022).get("express_num").getAsString());
    }

    @Test
    public void refusesToPrintForACompanyThePrinterDoesNotSupport() throws Exception {
        AppLauncher.login("13800000001", "123456");
        // The printer is bound before the order is opened, so this test reaches the company check
        // without the bind dialog.
        BandPrinterTestDevice.bind(new Intent(RuntimeEnvironment.getApplication(), BandPrinterActivity.class), "00:11:22:33:44:55");
        Activity express = open(4026);
        click(express, R.id.express_order_info_btn_offer);
        AppLauncher.clickInDialog("打印面单（仅支持汉印A300蓝牙打印机)");
        Activity print = AppLauncher.start(shadowOf(express).getNextStartedActivityForResult().intent);
        assertTrue(AppLauncher.waitFor(() -> order(4026).has("printCode")));
        AppLauncher.settle(1100);
        print.findViewById(R.id.tv_headtitle_right).performClick();
        // Order 4026's company is not supported by the printer, so printing stops with a toast and
        // never asks whether the print finished.
        org.junit.Assert.assertTrue(ShadowToast.showedToast("不支持便捷式蓝牙打印机"));
        assertFalse(AppLauncher.dialogShows("打印完成是否完成？"));
    }

    // A part-time courier hands the parcel to a network point near the fix.
    @Test
    public void aPartTimeCourierPicksANetworkPoint() throws Exception {
        AppLauncher.login("13800000401", "123456");
        // The location fix is set before opening the order, so the network points that are offered
        // are the ones near it.
        AppLauncher.fix(39.92, 116.43);
        AppLauncher.settle(300);
        Activity express = open(4030);
        assertEquals("录入快递网点", text(express, R.id.express_order_info_btn_offer));
        click(express, R.id.express_order_info_btn_offer);
        assertTrue(AppLauncher.waitFor(() -> shadowOf(express).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult toPoint = shadowOf(express).getNextStartedActivityForResult();
        // The point list is started for a result with request code 8.
        assertEquals(8, toPoint.requestCode);
        Activity points = AppLauncher.start(toPoint.intent);
        ListView list = points.findViewById(R.id.network_point_lv_content);
        assertEquals(2, list.getCount());
        // Submitting with no point selected is refused; the short settle lets the toast pass
        // before the selection.
        points.findViewById(R.id.network_point_btn_commit).performClick();
        org.junit.Assert.assertTrue(ShadowToast.showedToast("您未选择网点"));
        AppLauncher.settle(100);
        // Choosing the first point and submitting finishes the list; the result moves the order to
        // status 5 with that point's id 11 and name.
        list.performItemClick(list.getChildAt(0), 0, 0);
        points.findViewById(R.id.network_point_btn_commit).performClick();
        assertTrue(points.isFinishing());
        shadowOf(express).receiveResult(toPoint.intent, shadowOf(points).getResultCode(), shadowOf(points).getResultIntent());
        assertTrue(AppLauncher.waitFor(() -> "录入快递单".equals(text(express, R.id.express_order_info_btn_offer))));
        JsonObject order = order(4030);
        assertEquals(5, order.get("status").getAsInt());
        assertEquals(11, order.get("cid").getAsInt());
        assertEquals("朝阳门网点", order.get("cname").getAsString());
    }

    // Navigation from the express screen to the sender, by car and then by bike, from the fix.
    @Test
    public void navigatesToTheSenderByCarOrByBike() throws Exception {
        AppLauncher.login("13800000001", "123456");
        AppLauncher.fix(39.92, 116.43);
        AppLauncher.settle(300);
        Activity express = open(4020);
        // The navigation icon asks first; confirming starts car navigation.
        click(express, R.id.express_order_info_iv_daohang);
        AppLauncher.clickInDialog("确定");
        assertTrue(AppLauncher.waitFor(() -> shadowOf(express).peekNextStartedActivity() != null));
        assertEquals(com.valtetor.slzd.mvp.daohan.BNGuideActivity.class.getName(),
                shadowOf(express).getNextStartedActivity().getComponent().getClassName());
        click(express, R.id.express_order_info_iv_daohang);
        // The same dialog offers a switch to bike navigation, which starts a different guide
        // screen.
        AppLauncher.clickInDialog("切换成骑行导航");
        assertTrue(AppLauncher.waitFor(() -> shadowOf(express).peekNextStartedActivity() != null));
        assertEquals(com.valtetor.slzd.mvp.daohan.BNaviGuideActivity.class.getName(),
                shadowOf(express).getNextStartedActivity().getComponent().getClassName());
    }

    // The tracking steps, newest first.
    @Test
    public void showsTheTracking() throws Exception {
        Activity express = openAfterLogin(4024);
        assertEquals("查看物流信息", text(express, R.id.express_order_info_btn_offer));
        click(express, R.id.express_order_info_btn_offer);
        assertTrue(AppLauncher.waitFor(() -> shadowOf(express).peekNextStartedActivity() != null));
        Activity tracking = AppLauncher.start(shadowOf(express).getNextStartedActivity());
        ListView steps = tracking.findViewById(R.id.logistics_info_lv_content);
        // Order 4024 has three tracking steps; position 0 is the newest (sent to the transfer
        // centre) and position 2 the oldest (picked up).
        assertEquals(3, steps.getCount());
        assertTrue(texts(steps).contains("快件已发往【上海转运中心】"));
        assertEquals("快件已发往【上海转运中心】", ((ExpressLogisticsInfo.DataBean) steps.getItemAtPosition(0)).getContext());
        assertEquals("快递员张师傅已揽收", ((ExpressLogisticsInfo.DataBean) steps.getItemAtPosition(2)).getContext());
    }

    // A long press copies the sender, the receiver or the waybill number.
    @Test
    public void copiesTheSenderTheReceiverAndTheWaybill() throws Exception {
        Activity express = openAfterLogin(4024);
        ClipboardManager clipboard = (ClipboardManager) express.getSystemService(Context.CLIPBOARD_SERVICE);
        // A long press on the sender block copies a text that includes the sender address label.
        express.findViewById(R.id.express_order_info_rl_send_info_all).performLongClick();
        org.junit.Assert.assertTrue(ShadowToast.showedToast("复制成功"));
        assertTrue(clipboard.getText().toString().contains("发货地址：北京市"));
        express.findViewById(R.id.express_order_info_rl_income_info_all).performLongClick();
        assertTrue(clipboard.getText().toString().contains("收货地址："));
        express.findViewById(R.id.express_order_info_tv_express_number).performLongClick();
        // The waybill number is copied alone, with no label.
        assertEquals("773000004024", clipboard.getText().toString());
    }

    // ---- helpers ----

    /** Logs in, waits for the express list and taps the row at position; returns the order screen it opens. */
    private Activity openFromList(String phone, int position) throws Exception {
        // The first page must be loaded before the tap, or position would fall outside the rows.
        Activity main = AppLauncher.login(phone, "123456");
        ListView list = main.findViewById(R.id.rbf_lv_content);
        assertTrue(AppLauncher.waitFor(() -> rows(list) == 10));
        // A null view is passed because only the position and id matter to the list's click
        // handler.
        list.performItemClick(null, position, position);
        assertTrue(AppLauncher.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ExpressOrderInfoActivity.class.getName(), next.getComponent().getClassName());
        return AppLauncher.start(next);
    }

    private Activity openAfterLogin(int orderId) throws Exception {
        AppLauncher.login("13800000001", "123456");
        return open(orderId);
    }

    /** Opens the order screen as the express pushes do: with "orderID" only, so it asks for the detail. */
    private Activity open(int orderId) throws Exception {
        // Only "orderID" is sent, so the screen must fetch the detail itself; the wait below ends
        // when the order number is shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpressOrderInfoActivity.class).putExtra("orderID", orderId);
        Activity express = AppLauncher.start(intent);
        assertTrue(AppLauncher.waitFor(() -> text(express, R.id.express_order_info_tv_order_number).length() > 0));
        // Forget the screens that logging in started, so that the next started screen is this one's.
        while (shadowOf(express).getNextStartedActivityForResult() != null) ;
        while (shadowOf(express).getNextStartedActivity() != null) ;
        return express;
    }

    /** Lets the scanner stand-in run and hands its result back to the order screen. */
    private void scan(Activity express) throws Exception {
        // Scanning uses request code 9; the capture screen returns whatever CaptureActivity.inView
        // holds.
        ShadowActivity.IntentForResult toScan = shadowOf(express).getNextStartedActivityForResult();
        assertEquals(9, toScan.requestCode);
        Activity capture = AppLauncher.start(toScan.intent);
        shadowOf(express).receiveResult(toScan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        AppLauncher.settle(100);
    }

    private static void click(Activity activity, int id) throws InterruptedException {
        // Settling before as well as after the click lets earlier work finish, so the click does
        // not land on a screen still updating.
        AppLauncher.settle(100);
        activity.findViewById(id).performClick();
        AppLauncher.settle(100);
    }

    /** Opens a filter popup of the list and taps its entry. */
    private static void pick(Activity main, int filter, String entry) throws InterruptedException {
        // The filter opens a popup; the latest popup of the application is taken as that filter's
        // list.
        main.findViewById(filter).performClick();
        AppLauncher.settle(100);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView entries = popup.getContentView().findViewById(R.id.popup_Window_lv_content);
        // Entries are matched by equals on the adapter items, which are the shown strings.
        for (int i = 0; i < entries.getCount(); i++) {
            if (entry.equals(entries.getItemAtPosition(i))) {
                entries.performItemClick(null, i, i);
                AppLauncher.settle(100);
                return;
            }
        }
        // Failing with the missing entry's name makes a renamed entry obvious instead of leaving
        // the list unfiltered.
        throw new AssertionError("no entry " + entry);
    }

    private static int rows(ListView list) {
        // While loading the list has no adapter yet, which counts as 0; the footer used for paging
        // is subtracted so only order rows count.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - ((ListView) list).getFooterViewsCount();
    }

    private static com.valtetor.slzd.bean.order.HomeOrderCargoList.DataBean row(ListView list, int i) {
        // The adapter item is cast to the list's row bean so tests can check ids, companies and
        // addresses.
        return (com.valtetor.slzd.bean.order.HomeOrderCargoList.DataBean) list.getAdapter().getItem(i);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static List<String> texts(View view) {
        // Collects the text of every TextView under the view, depth first, with parents before
        // their children.
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Buttons and EditTexts are TextViews too, so their text is collected as well.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The order as the backend now holds it, asked with the logged-in courier's credentials. */
    private static JsonObject order(int id) {
        // Type "3" selects the express kind of order, the same value the direct order-taking post
        // in this class uses.
        JsonObject answer = AppLauncher.post("Driver/orderDetail", "orderId", id + "", "driverId", LoginVerifyUtil.getUserId(),
                "ApiToken", GetToken.getToken(), "type", "3");
        // The whole answer is the failure message, so a refusal shows the server's reply.
        assertTrue(answer.toString(), answer.get("status").getAsBoolean());
        return answer.getAsJsonObject("data");
    }
}
