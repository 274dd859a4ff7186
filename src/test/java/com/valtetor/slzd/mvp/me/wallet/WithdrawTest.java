/*
 * Robolectric tests of the three withdrawal paths: to the bound Alipay account behind the pay
 * password, to a typed Alipay account, and to a bank card. Each path ends on
 * ExtractSucceedActivity, and the test then checks the fen balance drop and the newest row that
 * Money/getLogLists returns. The typed-account path fakes the weekday by moving the default time
 * zone in `clickOn`. The field `zone` keeps the zone in force when the test instance was built,
 * and both `clickOn` and `tearDown` put it back.
 */
package com.valtetor.slzd.mvp.me.wallet;

import static com.valtetor.slzd.mvp.me.wallet.Wallet.assertToast;
import static com.valtetor.slzd.mvp.me.wallet.Wallet.click;
import static com.valtetor.slzd.mvp.me.wallet.Wallet.next;
import static com.valtetor.slzd.mvp.me.wallet.Wallet.text;
import static com.valtetor.slzd.mvp.me.wallet.Wallet.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.view.PayPasswordDialog;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Withdrawing: to the bound Alipay account, to a typed account, to a bank card. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    /**
     * JUnit builds a new instance for each test, so this holds the zone in force before each test.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
    }

    @After
    public void tearDown() {
        // Restores the zone even when a test fails between setting and resetting it.
        TimeZone.setDefault(zone);
    }

    @Test
    public void aWithdrawalToTheBoundAccountTakesThePayPasswordAndTheBalance() throws Exception {
        MyMoneyActivity wallet = Wallet.openWallet(Wallet.PHONE);
        click(wallet, R.id.my_money_tix);
        withdrawalAliActivity withdraw = (withdrawalAliActivity) next(wallet);
        // 320 fen is shown as 3.20 yuan.
        assertEquals("可用余额3.20元", text(withdraw, R.id.withdrawal_Ali_tv_balance));
        assertEquals("zhang@example.com", text(withdraw, R.id.withdrawal_al_tv_account_name));
        type(withdraw, R.id.withdrawal_Ali_et_money, "1.0");
        // This replaces the 1.0 typed above, so the field holds 5.0, more than the 3.20 available.
        type(withdraw, R.id.withdrawal_Ali_et_money, "5.0");
        click(withdraw, R.id.withdrawal_Ali_btn_extract);
        assertToast("提现金额超过余额");

        type(withdraw, R.id.withdrawal_Ali_et_money, "1.0");
        click(withdraw, R.id.withdrawal_Ali_btn_extract);
        // The pay password dialog is a fragment under the tag "AliPay"; its decor view is the root
        // used to find the amount label and the code input.
        View dialog = ((PayPasswordDialog) withdraw.getFragmentManager().findFragmentByTag("AliPay")).getDialog()
                .getWindow().getDecorView();
        assertEquals("￥1.00", ((android.widget.TextView) dialog.findViewById(R.id.dialog_pay_tv_number)).getText().toString());
        Wallet.typeCode(dialog, R.id.dialog_pay_pcv_input, "000000");
        assertToast("提现密码错误");
        // A wrong password leaves the balance at 320 fen.
        assertEquals(320, Wallet.balance());
        Wallet.typeCode(dialog, R.id.dialog_pay_pcv_input, "123456");
        assertEquals(ExtractSucceedActivity.class, next(withdraw).getClass());
        // 1.00 yuan is 100 fen, so 320 − 100 = 220; the record below stores the same 100.
        assertEquals(220, Wallet.balance());
        JSONObject newest = lastWithdrawal();
        assertEquals("提现到支付宝", newest.getString("notes"));
        assertEquals("zhang@example.com", newest.getString("correlationName"));
        assertEquals(100, newest.getInt("money"));
    }

    @Test
    public void aWithdrawalToATypedAlipayAccountKeepsTheWeekendRule() throws Exception {
        AppLauncher.login(Wallet.PHONE, "123456");
        PayWayActivity way = withdrawalWays();
        // In withdrawal mode ("way" 0) the WeChat option is hidden.
        assertEquals(View.GONE, way.findViewById(R.id.pay_way_wx).getVisibility());
        click(way, R.id.pay_way_ali);
        ExtractActivity extract = (ExtractActivity) next(way);
        assertEquals("支付宝提现", text(extract, R.id.tv_headtitle_title));
        type(extract, R.id.extract_et_money, "1");
        type(extract, R.id.extract_et_account, "lisi@example.com");
        type(extract, R.id.extract_et_account_name, "李四");

        clickOn(extract, Calendar.SATURDAY);
        assertToast("今天是周六或者周天无法申请提现");
        type(extract, R.id.extract_et_money, "5");
        // On a weekday the weekend rule no longer applies, so the 5-yuan amount reaches the
        // balance check instead.
        clickOn(extract, Calendar.WEDNESDAY);
        assertToast("您提现的余额已经超过可用余额");
        assertEquals(320, Wallet.balance());

        type(extract, R.id.extract_et_money, "1");
        clickOn(extract, Calendar.WEDNESDAY);
        assertEquals(ExtractSucceedActivity.class, next(extract).getClass());
        assertEquals(220, Wallet.balance());
        JSONObject newest = lastWithdrawal();
        assertEquals("提现到支付宝", newest.getString("notes"));
        assertEquals("lisi@example.com", newest.getString("correlationName"));
    }

    @Test
    public void aWithdrawalToABankCardNeedsACardOfTheRightLength() throws Exception {
        AppLauncher.login(Wallet.PHONE, "123456");
        PayWayActivity way = withdrawalWays();
        click(way, R.id.pay_way_yhk);
        ApplyWithdrawActivity apply = (ApplyWithdrawActivity) next(way);
        click(apply, R.id.apply_withdraw_rl_bank);
        // Position 11 of the bank picker is the bank asserted on the next line.
        Wallet.pick(org.robolectric.shadows.ShadowDialog.getLatestDialog(), 11);
        assertEquals("招商银行", text(apply, R.id.apply_withdraw_tv_bank));
        type(apply, R.id.apply_withdraw_tv_bank_address, "深圳南山支行");
        type(apply, R.id.apply_withdraw_ev_bank_card, "622202123456");
        type(apply, R.id.apply_withdraw_ed_bank_name, "张三");
        type(apply, R.id.apply_withdraw_et_balance, "1.5");
        click(apply, R.id.apply_withdraw_btn_commit);
        assertToast("请正确填写储蓄卡");

        // The 12-digit card above was refused; this 19-digit card is accepted.
        type(apply, R.id.apply_withdraw_ev_bank_card, "6222020200112233445");
        click(apply, R.id.apply_withdraw_btn_commit);
        assertEquals(ExtractSucceedActivity.class, next(apply).getClass());
        // 1.5 yuan is 150 fen, so 320 − 150 = 170.
        assertEquals(170, Wallet.balance());
        JSONObject newest = lastWithdrawal();
        assertEquals("提现到银行卡", newest.getString("notes"));
        // The record names the bank and the card's last four digits: 6222020200112233445 ends in
        // 3445.
        assertEquals("招商银行 尾号3445", newest.getString("correlationName"));
    }

    /** PayWayActivity in its withdrawal mode ("way" 0). */
    private static PayWayActivity withdrawalWays() throws Exception {
        // Started directly rather than through the wallet; the "way" extra of 0 selects withdrawal
        // mode.
        return (PayWayActivity) AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), PayWayActivity.class)
                .putExtra("way", 0));
    }

    /** Taps 提现 with the device's clock showing the given day of the week (its time zone moved by whole days). */
    private void clickOn(ExtractActivity extract, int dayOfWeek) throws Exception {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // `DAY_OF_WEEK` runs from Sunday = 1 to Saturday = 7, and this is the number of days ahead
        // of today's UTC weekday. On a UTC Thursday (5), Saturday (7) gives (7 − 5 + 7) % 7 = 2,
        // and Wednesday (4) gives 6.
        int shift = (dayOfWeek - utc.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        // An offset of whole days shifts only the date, so the local weekday becomes the wanted
        // one while the time of day stays as in UTC.
        TimeZone.setDefault(new SimpleTimeZone(shift * 86_400_000, "WithdrawTestDay"));
        try {
            // The click is made here rather than through `Wallet.click`, so it runs while the zone
            // is shifted; the settle comes only after the zone is restored.
            extract.findViewById(R.id.extract_btn_extract).performClick();
        } finally {
            TimeZone.setDefault(zone);
        }
        AppLauncher.settle(100);
    }

    /** The newest row of the withdrawal records, as Money/getLogLists answers them. */
    private static JSONObject lastWithdrawal() throws Exception {
        // Type 2 selects withdrawal records; element 0 of page 1 is taken as the newest.
        return Wallet.api("Money/getLogLists", "page", "1", "month", "0", "type", "2")
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
    }
}
