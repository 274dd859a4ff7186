/*
 * Walks the same-city order screens through each step of an order against the seeded backend. Each
 * step checks both the button text on the screen and the status the backend then holds, read
 * through RrbKit.order. Most tests open a screen straight from an Intent with orderId via open(),
 * which waits until the join button has text; taps go through RrbKit so its pause comes first. The
 * camera and cancel-reason screens are started for a result, so their answers are delivered back
 * by hand with receiveResult. The seeded order id picks the state each test starts from.
 */
package com.valtetor.slzd.mvp.home.rrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.mvp.BigPhotoActivity;
import com.valtetor.slzd.mvp.home.express.ExpressCancelCauseActivity;
import com.valtetor.slzd.mvp.me.InsuranceClauseActivity;
import com.valtetor.slzd.mvp.me.wallet.MyMoneyActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The same-city (RRB) order screens, HelpManage (帮我买), HelpGive (帮我送/取) and HelpBuy (帮我办): take, arrive
 * at the merchant, pick up, the photos, complete and cancel. Orders the seeded driver
 * already holds open as RrbDialogActivity and SendOrderActivity open them: the screen of the type with "orderId".
 */
@RunWith(RobolectricTestRunner.class)
public class RrbOrderTest {
    /**
     * Latitude and longitude used as the driver's position in every test.
     */
    private static final double[] HOME = {39.915, 116.404};
    /**
     * A position near the shop of order 5031, so arriving there succeeds without the code dialog.
     */
    private static final double[] XIDAN = {39.9111, 116.3741};

    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
        // Every test starts at HOME; the one test that needs another place calls fix again after
        // logging in.
        AppLauncher.fix(HOME[0], HOME[1]);
    }

    @Test
    public void takesAnOrderOnEachScreen() throws Exception {
        Activity main = AppLauncher.login("13800000001", "123456");
        ListView list = RrbKit.openRrbTab(main);
        int at = -1;
        // Positions whose item id is negative (the footer) are skipped before being read as a
        // bean, and the loop stops at the first row with id 5002.
        for (int i = 0; i < RrbKit.rows(list) && at < 0; i++) if (list.getItemIdAtPosition(i) >= 0 && id(list, i) == 5002) at = i;
        list.performItemClick(null, at, at);
        Activity manage = AppLauncher.start(RrbKit.next(main));
        RrbKit.tap(manage, R.id.help_manage_tv_join);
        // Taking this order moves the button straight to 完成 and the backend status to 2.
        assertTrue(RrbKit.shows(manage, R.id.help_manage_tv_join, "完成"));
        assertEquals(2, RrbKit.status(5002));
        // the insured order's dialog names the cover and opens the clause
        Dialog insurance = ShadowDialog.getLatestDialog();
        // The latest dialog after taking is the insurance dialog; its cover text ends in 300元.
        assertTrue(((TextView) insurance.findViewById(R.id.dialog_insurance_tv_insurance_number)).getText().toString().endsWith("300元"));
        // Draining before the clause tap makes next() answer the clause screen and not an earlier
        // start.
        RrbKit.drain(manage);
        insurance.findViewById(R.id.dialog_insurance_tv_insurance_info).performClick();
        assertEquals(InsuranceClauseActivity.class.getName(), RrbKit.next(manage).getComponent().getClassName());

        // Taking a HelpGive order leaves the button on 取货, with status 2.
        Activity give = open(main, HelpGiveActivity.class, 5011);
        assertEquals("接单", RrbKit.text(give, R.id.help_give_tv_join));
        RrbKit.tap(give, R.id.help_give_tv_join);
        assertTrue(RrbKit.shows(give, R.id.help_give_tv_join, "取货"));
        assertEquals(2, RrbKit.status(5011));

        // The same tap gives different results on two seeded HelpBuy orders: 5022 ends at 待支付 with
        // status 2, while 5021 goes to 完成 with status 3.
        Activity buy = open(main, HelpBuyActivity.class, 5022);
        RrbKit.tap(buy, R.id.help_buy_tv_join);
        assertTrue(RrbKit.shows(buy, R.id.help_buy_tv_join, "待支付"));
        assertEquals(2, RrbKit.status(5022));
        Activity paid = open(main, HelpBuyActivity.class, 5021);
        RrbKit.tap(paid, R.id.help_buy_tv_join);
        assertTrue(RrbKit.shows(paid, R.id.help_buy_tv_join, "完成"));
        assertEquals(3, RrbKit.status(5021));
    }

    @Test
    public void aDriverWithTooLowABalanceIsSentToTopUp() throws Exception {
        // 0.80 元 (80 fen): not more than 2 元
        Activity main = AppLauncher.login("13800000500", "123456");
        // The take is refused here, so the button keeps 接单 and the backend still holds status 3.
        Activity give = open(main, HelpGiveActivity.class, 5012);
        RrbKit.tap(give, R.id.help_give_tv_join);
        // The dialog shows only once the take request has answered, so the test waits for a
        // support AlertDialog; confirm() then checks it is showing.
        AppLauncher.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog dialog = RrbKit.confirm();
        assertEquals("您的余额必须大于\n2元才可接单请及时充值", RrbKit.message(dialog));
        RrbKit.press(dialog, DialogInterface.BUTTON_POSITIVE);
        // The positive button opens the wallet screen from the order screen.
        assertEquals(MyMoneyActivity.class.getName(), RrbKit.next(give).getComponent().getClassName());
        assertEquals("接单", RrbKit.text(give, R.id.help_give_tv_join));
        assertEquals(3, RrbKit.status(5012));
    }

    @Test
    public void arrivesAtTheMerchantNearItsShop() throws Exception {
        Activity main = AppLauncher.login("13800000001", "123456");
        // The position moves after login but before the screen opens, so arrival is checked from
        // XIDAN.
        AppLauncher.fix(XIDAN[0], XIDAN[1]);
        Activity manage = open(main, HelpManageActivity.class, 5031);
        assertEquals("到达商户", RrbKit.text(manage, R.id.help_manage_tv_join));
        RrbKit.tap(manage, R.id.help_manage_tv_join);
        assertTrue(RrbKit.shows(manage, R.id.help_manage_tv_join, "取货"));
        // Arriving at the merchant gives status 7 and moves the button to 取货.
        assertEquals(7, RrbKit.status(5031));
    }

    @Test
    public void farFromTheShopTheCustomersCodeIsAskedAndAWrongOneAskedAgain() throws Exception {
        Activity main = AppLauncher.login("13800000001", "123456");
        Activity manage = open(main, HelpManageActivity.class, 5031);
        RrbKit.tap(manage, R.id.help_manage_tv_join);
        // From HOME the driver is away from the shop, so the tap shows a toast and an input dialog
        // fragment tagged input instead of arriving.
        assertTrue(AppLauncher.waitFor(() -> codeDialog(manage) != null));
        org.junit.Assert.assertTrue(ShadowToast.showedToast("您不在商户附近，请输入客户提供的暗号"));
        assertEquals("请输入暗号", hint(manage));
        // The first dialog is kept so the wait below can tell the dialog shown after a wrong code
        // apart from it.
        DialogFragment first = codeDialog(manage);
        // Setting the text with no button press is enough: after the pause a wrong code brings a
        // new dialog whose hint asks again, and the status stays 2.
        typeCode(manage, "000000");
        assertTrue(AppLauncher.waitFor(() -> codeDialog(manage) != null && codeDialog(manage) != first));
        assertEquals("暗号错误，请重新输入", hint(manage));
        assertEquals(2, RrbKit.status(5031));
        // The right code arrives just as being near the shop does: status 7 and the button on 取货.
        typeCode(manage, "864209");
        assertTrue(RrbKit.shows(manage, R.id.help_manage_tv_join, "取货"));
        assertEquals(7, RrbKit.status(5031));
    }

    @Test
    public void picksUpTheGoods() throws Exception {
        Activity main = AppLauncher.login("13800000001", "123456");
        // 5032 is seeded ready for pickup; on HelpManage the tap needs no photo and gives status
        // 8.
        Activity manage = open(main, HelpManageActivity.class, 5032);
        assertEquals("取货", RrbKit.text(manage, R.id.help_manage_tv_join));
        RrbKit.tap(manage, R.id.help_manage_tv_join);
        assertTrue(RrbKit.shows(manage, R.id.help_manage_tv_join, "完成"));
        assertEquals(8, RrbKit.status(5032));
    }

    @Test
    public void pickingUpWithoutThePickupPhotoIsRefused() throws Exception {
        Activity main = AppLauncher.login("13800000001", "123456");
        // 5041 is a HelpGive order at 取货 with no pickup photo, so the tap is refused with a toast
        // and nothing changes.
        Activity give = open(main, HelpGiveActivity.class, 5041);
        RrbKit.tap(give, R.id.help_give_tv_join);
        org.junit.Assert.assertTrue(ShadowToast.showedToast("照片有问题，请重新拍照"));
        assertEquals("取货", RrbKit.text(give, R.id.help_give_tv_join));
        assertEquals(2, RrbKit.status(5041));
    }

    @Test
    public void thePickupPhotoIsUploadedShownDeletedAndRetaken() throws Exception {
        Activity main = AppLauncher.login("13800000001", "123456");
        Activity give = open(main, HelpGiveActivity.class, 5041);
        File photo = takePhoto(give, new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        // The delete icon appears once the upload has finished.
        assertTrue(AppLauncher.waitFor(() -> RrbKit.visible(give, R.id.help_give_iv_delete_ig)));
        // With a photo in the slot, tapping it opens the viewer with the local file path rather
        // than the camera.
        RrbKit.tap(give, R.id.help_give_sdv_left_photo);
        Intent big = RrbKit.next(give);
        assertEquals(BigPhotoActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), big.getStringExtra("phPath"));

        // Deleting hides the icon and empties the slot, so the next pickup tap is refused again.
        RrbKit.tap(give, R.id.help_give_iv_delete_ig);
        assertFalse(RrbKit.visible(give, R.id.help_give_iv_delete_ig));
        RrbKit.tap(give, R.id.help_give_tv_join);
        org.junit.Assert.assertTrue(ShadowToast.showedToast("照片有问题，请重新拍照"));

        // A second photo is uploaded and pickup then succeeds, storing an upload path as
        // before_image with status 8.
        takePhoto(give, new byte[]{9, 8, 7, 6, 5});
        assertTrue(AppLauncher.waitFor(() -> RrbKit.visible(give, R.id.help_give_iv_delete_ig)));
        RrbKit.tap(give, R.id.help_give_tv_join);
        assertTrue(RrbKit.shows(give, R.id.help_give_tv_join, "完成"));
        JSONObject order = RrbKit.order(5041);
        assertEquals(8, order.getInt("status"));
        assertTrue(order.getString("before_image").contains("/img/upload/"));

        // delivered on the same screen: the two photos open as they are shown, pickup left, delivery right
        takePhoto(give, new byte[]{3, 3, 3});
        // The same slot id takes the delivery photo now that the order is picked up.
        assertTrue(AppLauncher.waitFor(() -> RrbKit.visible(give, R.id.help_give_iv_delete_ig)));
        RrbKit.tap(give, R.id.help_give_tv_join);
        assertTrue(RrbKit.shows(give, R.id.help_give_tv_join, "待客户确认"));
        RrbKit.tap(give, R.id.help_give_sdv_left_photo);
        // After delivery the left slot opens the backend's before_image and the right slot its
        // after_image, each exactly the string the backend holds.
        assertEquals(RrbKit.order(5041).getString("before_image"), RrbKit.next(give).getStringExtra("phPath"));
        RrbKit.tap(give, R.id.help_give_sdv_right_photo);
        assertEquals(RrbKit.order(5041).getString("after_image"), RrbKit.next(give).getStringExtra("phPath"));
    }

    @Test
    public void aFailedUploadSaysSo() throws Exception {
        Activity main = AppLauncher.login("13800000001", "123456");
        Activity give = open(main, HelpGiveActivity.class, 5041);
        // An empty picture is expected to make the upload fail and show its toast.
        takePhoto(give, new byte[0]);
        assertTrue(AppLauncher.waitFor(() -> ShadowToast.showedToast("上传图片失败，请稍后再试")));
        // the slot holds no photo: the next tap opens the camera again, not the viewer
        takePhoto(give, new byte[]{1, 2, 3});
    }

    @Test
    public void completesOnEachScreenAndAsksTheCustomer() throws Exception {
        Activity main = AppLauncher.login("13800000001", "123456");
        // 5033 is a HelpManage order ready to complete; completing gives status 4 and a confirm
        // dialog about waiting for the customer.
        Activity manage = open(main, HelpManageActivity.class, 5033);
        assertEquals("完成", RrbKit.text(manage, R.id.help_manage_tv_join));
        RrbKit.tap(manage, R.id.help_manage_tv_join);
        assertTrue(RrbKit.shows(manage, R.id.help_manage_tv_join, "待客户确认"));
        assertEquals(4, RrbKit.status(5033));
        android.support.v7.app.AlertDialog ask = RrbKit.confirm();
        assertEquals("已经通知客户已完成等待客户确认", RrbKit.message(ask));
        // Draining first makes the dial intent the one next() reads.
        RrbKit.drain(manage);
        RrbKit.press(ask, DialogInterface.BUTTON_POSITIVE);       // 询问客户
        Intent dial = RrbKit.next(manage);
        // The positive button opens the dialler with the order's mobile number, not a direct call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + RrbKit.order(5033).getString("mobile"), dial.getData().toString());

        Activity give = open(main, HelpGiveActivity.class, 5042);
        assertEquals("完成", RrbKit.text(give, R.id.help_give_tv_join));
        // HelpGive completion needs a delivery photo first; its upload path becomes after_image.
        takePhoto(give, new byte[]{4, 4, 4, 4});
        assertTrue(AppLauncher.waitFor(() -> RrbKit.visible(give, R.id.help_give_iv_delete_ig)));
        RrbKit.tap(give, R.id.help_give_tv_join);
        assertTrue(RrbKit.shows(give, R.id.help_give_tv_join, "待客户确认"));
        assertTrue(RrbKit.order(5042).getString("after_image").contains("/img/upload/"));
        assertEquals(4, RrbKit.status(5042));

        // HelpBuy completes with no photo and gives status 4.
        Activity buy = open(main, HelpBuyActivity.class, 5051);
        assertEquals("完成", RrbKit.text(buy, R.id.help_buy_tv_join));
        RrbKit.tap(buy, R.id.help_buy_tv_join);
        assertTrue(RrbKit.shows(buy, R.id.help_buy_tv_join, "待客户确认"));
        assertEquals(4, RrbKit.status(5051));
    }

    @Test
    public void completingWithoutTheDeliveryPhotoIsRefused() throws Exception {
        Activity main = AppLauncher.login("13800000001", "123456");
        // 5042 at status 8 with no delivery photo: the tap is refused and the status stays 8.
        Activity give = open(main, HelpGiveActivity.class, 5042);
        RrbKit.tap(give, R.id.help_give_tv_join);
        org.junit.Assert.assertTrue(ShadowToast.showedToast("照片有问题，请重新拍照"));
        assertEquals(8, RrbKit.status(5042));
    }

    @Test
    public void cancelsWithTheReasonPicked() throws Exception {
        Activity main = AppLauncher.login("13800000001", "123456");
        Activity buy = open(main, HelpBuyActivity.class, 5052);
        // 5052 is a HelpBuy order on 待支付, and the cancel flow starts from there.
        assertEquals("待支付", RrbKit.text(buy, R.id.help_buy_tv_join));
        ExpressCancelCauseActivity cause = openCause(buy);
        TextView option4 = cause.findViewById(R.id.express_cancel_rb_cause4);
        assertEquals("对不起，刚刚我按错了。", option4.getText().toString());
        // Picking a reason makes the header's right button clickable; tapping it sends the cancel.
        option4.performClick();
        RrbKit.tapHeaderRight(cause);
        // The reason screen finishes itself once the cancel succeeds.
        assertTrue(AppLauncher.waitFor(cause::isFinishing));
        org.junit.Assert.assertTrue(ShadowToast.showedToast("订单取消成功"));
        // the reason screen's result goes back to the screen that started it
        shadowOf(buy).receiveResult(cause.getIntent(), shadowOf(cause).getResultCode(), shadowOf(cause).getResultIntent());
        // After the result comes back, the order screen shows 订单已取消 and the backend holds status
        // 0.
        assertTrue(RrbKit.shows(buy, R.id.help_buy_tv_join, "订单已取消"));
        JSONObject order = RrbKit.order(5052);
        assertEquals(0, order.getInt("status"));
        // The reason screen answers with result code 4, the same number as the request code
        // openCause checks.
        assertEquals(4, shadowOf(cause).getResultCode());
    }

    @Test
    public void theCancelReasonMustBePickedFirst() throws Exception {
        Activity main = AppLauncher.login("13800000001", "123456");
        Activity buy = open(main, HelpBuyActivity.class, 5052);
        ExpressCancelCauseActivity cause = openCause(buy);
        // Before a reason is picked the confirm button can't be clicked; nothing is sent, so the
        // order stays at status 2.
        assertFalse(cause.findViewById(R.id.tv_headtitle_right).isClickable());
        ((TextView) cause.findViewById(R.id.express_cancel_rb_cause4)).performClick();
        assertTrue(cause.findViewById(R.id.tv_headtitle_right).isClickable());
        assertEquals(2, RrbKit.status(5052));
    }

    /** Opens an order's screen as RrbDialogActivity and SendOrderActivity do: the screen of its type with "orderId". */
    private static Activity open(Activity from, Class<? extends Activity> screen, int orderId) throws Exception {
        // Opened directly rather than through the list, so the order need not be on the list's
        // first page.
        Activity opened = AppLauncher.start(new Intent(from, screen).putExtra("orderId", orderId));
        // The join button is empty until the order detail has loaded, so its having text marks the
        // screen ready.
        AppLauncher.waitFor(() -> !RrbKit.text(opened, joinOf(screen)).isEmpty());
        AppLauncher.settle(200);
        return opened;
    }

    private static int joinOf(Class<? extends Activity> screen) {
        // Any class that is neither HelpManage nor HelpGive gets HelpBuy's join id.
        return screen == HelpManageActivity.class ? R.id.help_manage_tv_join
                : screen == HelpGiveActivity.class ? R.id.help_give_tv_join : R.id.help_buy_tv_join;
    }

    private static int id(ListView list, int i) {
        // Reads through the list's own item lookup, which passes through the footer wrapper; the
        // caller excludes the footer position first.
        return ((com.valtetor.slzd.bean.RrbHomeList.DataBean.RowBean) list.getItemAtPosition(i)).getId();
    }

    /** Header 取消 → 确认取消订单? → 确定取消 opens the reason screen (type 1), started here for its result. */
    private static ExpressCancelCauseActivity openCause(Activity screen) throws Exception {
        // Peeking leaves the request recorded; the cancel flow must start the reason screen with
        // request code 4 and type 1.
        RrbKit.tapHeaderRight(screen);
        android.support.v7.app.AlertDialog confirm = RrbKit.confirm();
        assertEquals("确认取消订单?", RrbKit.message(confirm));
        RrbKit.press(confirm, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult forResult = shadowOf(screen).peekNextStartedActivityForResult();
        assertEquals(4, forResult.requestCode);
        assertEquals(1, forResult.intent.getIntExtra("type", -1));
        // Started by hand, so its result has to be passed back later with receiveResult.
        return (ExpressCancelCauseActivity) AppLauncher.start(forResult.intent);
    }

    /** Taps the photo slot; the camera (PictureSelector's stand-in) is answered as a camera app does: it writes the picture and returns OK. */
    private static File takePhoto(Activity give, byte[] picture) throws Exception {
        // Pauses before tapping, then clears earlier starts so the camera request read below is
        // the one this tap makes.
        AppLauncher.settle(450);
        shadowOf(give).clearNextStartedActivities();
        give.findViewById(R.id.help_give_sdv_left_photo).performClick();
        AppLauncher.settle(200);
        ShadowActivity.IntentForResult camera = shadowOf(give).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // ACTION_IMAGE_CAPTURE with request code 188 is what the photo slot sends.
        assertEquals(188, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture goes to the cache directory under the output Uri's last path segment, where
        // the screen reads it once the result arrives.
        File file = new File(give.getCacheDir(), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(picture);
        }
        // RESULT_OK with an empty intent: the screen finds the image through the file, not through
        // data in the result.
        shadowOf(give).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        AppLauncher.settle(300);
        return file;
    }

    private static DialogFragment codeDialog(Activity screen) {
        // The code dialog counts only while its dialog is showing; otherwise this returns null,
        // which the waits use to spot a replacement.
        DialogFragment f = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("input");
        return f != null && f.getDialog() != null && f.getDialog().isShowing() ? f : null;
    }

    private static String hint(Activity screen) {
        // Needs a code dialog showing, or codeDialog's null throws here.
        return ((TextView) codeDialog(screen).getDialog().findViewById(R.id.dialog_input_code_tv_hint)).getText().toString();
    }

    private static void typeCode(Activity screen, String code) throws InterruptedException {
        ((EditText) codeDialog(screen).getDialog().findViewById(R.id.et_code)).setText(code);
        // The pause lets the code check answer before the caller looks at the dialog or the
        // status.
        AppLauncher.settle(300);
    }
}
