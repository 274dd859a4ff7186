/*
 * Robolectric tests that drive the wallet overview as a user does, using the helpers in Wallet.
 * Each test starts the backend, logs in a seeded driver and opens the overview. It taps an entry
 * and checks the screen that `next()` builds from the intent the tap started. The expected figures
 * come from the seeded data for PHONE and NEW_PHONE. The recharge test also reads the backend log
 * and the fen balance from Money/getWalletInfo, so changing the seed means changing the strings
 * asserted here.
 */
package com.valtetor.slzd.mvp.me.wallet;

import static com.valtetor.slzd.mvp.me.wallet.Wallet.assertToast;
import static com.valtetor.slzd.mvp.me.wallet.Wallet.click;
import static com.valtetor.slzd.mvp.me.wallet.Wallet.next;
import static com.valtetor.slzd.mvp.me.wallet.Wallet.rows;
import static com.valtetor.slzd.mvp.me.wallet.Wallet.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The wallet overview and the screens it opens: income and withdrawal records, recharge. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Runs before every test, so each test talks to a backend started for it; the figures asserted
     * below, such as the 320-fen balance, rest on that backend's data.
     */
    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
    }

    @Test
    public void theOverviewShowsTheWalletAndEachEntryOpensItsScreen() throws Exception {
        MyMoneyActivity wallet = Wallet.openWallet(Wallet.PHONE);
        // `openWallet` only waits until the order count is filled, so the balance gets a wait of
        // its own; 3.20 yuan here is the same 320 fen that `Wallet.balance()` reports.
        assertTrue(AppLauncher.waitFor(() -> "3.20".equals(text(wallet, R.id.my_money_tv_balance))));
        assertEquals("23", text(wallet, R.id.my_money_tv_order_number));
        assertEquals("1342.00", text(wallet, R.id.my_money_tv_income_number));
        assertEquals("2", text(wallet, R.id.my_money_tv_today_number));
        assertEquals("83.00", text(wallet, R.id.my_money_tv_today_income));

        // Every tap must be followed by `next()` before the next tap, because `next()` pops the
        // started intent; two taps in a row would compare the wrong screen.
        click(wallet, R.id.my_money_tv_income);
        assertEquals(PayDetailActivity.class, next(wallet).getClass());
        click(wallet, R.id.my_money_tv_extract);
        assertEquals(WithdrawDetailActivity.class, next(wallet).getClass());
        click(wallet, R.id.my_money_cz);
        assertEquals(PayWayActivity.class, next(wallet).getClass());
        click(wallet, R.id.tv_headtitle_right);
        assertEquals(MoneyManageActivity.class, next(wallet).getClass());
        // The seeded driver has a pay password and an Alipay account, so 提现 goes straight to the withdrawal.
        click(wallet, R.id.my_money_tix);
        assertEquals(withdrawalAliActivity.class, next(wallet).getClass());
    }

    @Test
    public void incomeIsListedByMonthAndAnotherMonthShowsOtherRows() throws Exception {
        MyMoneyActivity wallet = Wallet.openWallet(Wallet.PHONE);
        click(wallet, R.id.my_money_tv_income);
        PayDetailActivity income = (PayDetailActivity) next(wallet);
        ListView list = income.findViewById(R.id.pay_detail_lv_content);
        // The list loads asynchronously, so the test waits for its 2 rows; these match the
        // overview's today figures of 2 orders and 83.00.
        assertTrue(AppLauncher.waitFor(() -> rows(list) == 2));
        assertEquals("2", text(income, R.id.pay_detail_tv_order_number));
        assertEquals("83.00", text(income, R.id.pay_detail_tv_income));

        // The picker offers this year's months back to January; in January there is no other month to pick.
        org.junit.Assume.assumeTrue(Calendar.getInstance().get(Calendar.MONTH) > 0);
        click(income, R.id.tv_headtitle_right);
        // Position 1 of the month picker is the month before the current one, since the picker
        // runs from this month back to January.
        Wallet.pick(ShadowDialog.getLatestDialog(), 1);
        assertTrue(AppLauncher.waitFor(() -> "12".equals(text(income, R.id.pay_detail_tv_order_number))));
        assertEquals("557.00", text(income, R.id.pay_detail_tv_income));
        // `rows()` counts only the wrapped adapter, so XListView's header and footer are not part
        // of these 10.
        assertEquals(10, rows(list));
        int month = Calendar.getInstance().get(Calendar.MONTH);
        // `Calendar.MONTH` is zero-based, so it already equals the previous month's one-based
        // number; in March it is 2 and the label reads "2月收入".
        assertEquals(month + "月收入", text(income, R.id.pay_detail_tv_month_pic));
    }

    @Test
    public void withdrawalsAreListedAndADriverWithNoneIsToldSo() throws Exception {
        MyMoneyActivity wallet = Wallet.openWallet(Wallet.PHONE);
        click(wallet, R.id.my_money_tv_extract);
        WithdrawDetailActivity records = (WithdrawDetailActivity) next(wallet);
        ListView list = records.findViewById(R.id.withdraw_detail_lv_content);
        assertTrue(AppLauncher.waitFor(() -> rows(list) == 4));
        // With rows present the empty notice stays hidden; the second half of the test checks the
        // opposite case.
        assertEquals(View.GONE, records.findViewById(R.id.order_empty).getVisibility());

        // A second login within the same test, as the driver seeded with no withdrawals.
        MyMoneyActivity other = Wallet.openWallet(Wallet.NEW_PHONE);
        click(other, R.id.my_money_tv_extract);
        WithdrawDetailActivity none = (WithdrawDetailActivity) next(other);
        assertTrue(AppLauncher.waitFor(() -> none.findViewById(R.id.order_empty).getVisibility() == View.VISIBLE));
        assertEquals("您暂无提现记录", text(none, R.id.order_empty_tv_msg));
    }

    @Test
    public void rechargeStartsAlipayAndWechatAndTheUnpaidOrderLeavesTheBalance() throws Exception {
        MyMoneyActivity wallet = Wallet.openWallet(Wallet.PHONE);
        click(wallet, R.id.my_money_cz);
        PayWayActivity way = (PayWayActivity) next(wallet);
        // In recharge mode the bank card option is hidden; in withdrawal mode WithdrawTest finds
        // the WeChat option hidden instead.
        assertEquals(View.GONE, way.findViewById(R.id.pay_way_yhk).getVisibility());

        click(way, R.id.pay_way_ali);
        RechargeActivity alipay = (RechargeActivity) next(way);
        assertEquals("支付宝", text(alipay, R.id.recharge_tv_pay_name));
        Wallet.type(alipay, R.id.recharge_et_in_put, "12.5");
        click(alipay, R.id.recharge_btn_recharge);
        // "12.5" is refused with the amount toast, while "50" goes on to the Alipay payment.
        assertToast("您输入的金额有问题");
        Wallet.type(alipay, R.id.recharge_et_in_put, "50");
        click(alipay, R.id.recharge_btn_recharge);
        assertToast("支付已取消");
        assertFalse(alipay.isFinishing());
        // `(?s)` lets `.*` cross newlines, so the goPay entry may sit anywhere in the multi-line
        // log; `[^\]]*` accepts any parameter list, and "-> true" requires the server's answer.
        assertTrue(AppLauncher.backendLog().matches("(?s).*Pay/goPay \\[[^\\]]*\\] -> true.*"));

        click(way, R.id.pay_way_wx);
        RechargeActivity wechat = (RechargeActivity) next(way);
        assertEquals("微信", text(wechat, R.id.recharge_tv_pay_name));
        // Only log text written after this point is checked below, so the earlier Alipay goPay
        // entry cannot satisfy the WeChat checks.
        int before = AppLauncher.backendLog().length();
        Wallet.type(wechat, R.id.recharge_et_in_put, "30");
        click(wechat, R.id.recharge_btn_recharge);
        assertTrue(AppLauncher.waitFor(() -> AppLauncher.backendLog().substring(before).contains("Pay/goPay")));
        // The wait above can end as soon as Pay/goPay appears; this pause gives the answer time to
        // reach the log before the full pattern is matched.
        AppLauncher.settle(500);
        assertTrue(AppLauncher.backendLog().substring(before).matches("(?s).*Pay/goPay \\[[^\\]]*\\] -> true.*"));
        assertFalse(wechat.isFinishing());
        // Neither unpaid order touched the balance, which is still 320 fen.
        assertEquals(320, Wallet.balance());
    }
}
