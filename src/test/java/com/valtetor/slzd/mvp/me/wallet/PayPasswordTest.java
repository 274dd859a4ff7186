/*
 * Robolectric tests of the pay password screens and of the account setting that the password
 * protects, driven through the Wallet helpers. Each test opens the wallet for a backend account
 * and walks to the setting, find-password or account screen. It types codes into the six-box
 * inputs, then asks the backend API directly whether the new password or account was stored.
 * MoneyPasswordSettingActivity serves three jobs: first setting, where the password is entered
 * twice; changing, where the current password is checked before the title switches to setting; and
 * resetting after an SMS code, marked by the passwordInput extra.
 */
package com.valtetor.slzd.mvp.me.wallet;

import static com.valtetor.slzd.mvp.me.wallet.Wallet.assertToast;
import static com.valtetor.slzd.mvp.me.wallet.Wallet.click;
import static com.valtetor.slzd.mvp.me.wallet.Wallet.next;
import static com.valtetor.slzd.mvp.me.wallet.Wallet.text;
import static com.valtetor.slzd.mvp.me.wallet.Wallet.typeCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.mvp.login.FindPasswordActivity;
import com.valtetor.slzd.view.PayPasswordDialog;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The pay password (set, change, reset by SMS) and the Alipay account it guards. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
        // The phone-state permission is granted before each test opens a screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void aDriverWithoutOneSetsThePayPasswordTwiceThenIsAskedForTheAccount() throws Exception {
        // The test expects the Wallet.NEW_PHONE account to have no pay password yet, so the
        // withdraw tap opens the setting form.
        MyMoneyActivity wallet = Wallet.openWallet(Wallet.NEW_PHONE);
        click(wallet, R.id.my_money_tix);
        MoneyPasswordSettingActivity setting = (MoneyPasswordSettingActivity) next(wallet);
        assertEquals("设置提现密码", text(setting, R.id.money_pass_setting_tv_title));
        enter(setting, "135790");
        // The second entry differs in its last digit, 135791 against 135790, so the match check
        // fails.
        enter(setting, "135791");
        assertToast("两次密码填写不一致");
        // The form stays open after the mismatch and accepts a matching second entry.
        enter(setting, "135790");
        // A matching pair leads on to the account setting screen and closes this one.
        assertEquals(MoneyAccountSettingActivity.class, next(setting).getClass());
        assertTrue(setting.isFinishing());
        // The backend is asked directly whether 135790 is now the stored password.
        assertTrue(Wallet.api("Money/checkPasswork", "payPassword", "135790").getBoolean("status"));
    }

    @Test
    public void changingThePayPasswordFirstChecksTheCurrentOne() throws Exception {
        MoneyManageActivity manage = openManage();
        click(manage, R.id.money_manage_fsc_money_pass);
        MoneyPasswordSettingActivity change = (MoneyPasswordSettingActivity) next(manage);
        assertEquals("修改提现密码", text(change, R.id.money_pass_setting_tv_title));
        // 000000 is not the current password, so the form stays in change mode.
        enter(change, "000000");
        assertToast("提现密码错误");
        assertEquals("修改提现密码", text(change, R.id.money_pass_setting_tv_title));
        // 123456 is the account's current password; once it checks out, the title switches to
        // setting mode.
        enter(change, "123456");
        assertTrue(AppLauncher.waitFor(() -> "设置提现密码".equals(text(change, R.id.money_pass_setting_tv_title))));
        enter(change, "654321");
        enter(change, "654321");
        assertTrue(AppLauncher.waitFor(change::isFinishing));
        assertTrue(Wallet.api("Money/checkPasswork", "payPassword", "654321").getBoolean("status"));
        // The old password is now refused with the same error message.
        assertEquals("提现密码错误", Wallet.api("Money/checkPasswork", "payPassword", "123456").getString("msg"));
    }

    @Test
    public void aForgottenPayPasswordIsResetWithTheSmsCode() throws Exception {
        MoneyManageActivity manage = openManage();
        click(manage, R.id.money_manage_fsc_money_find_pass);
        FindPasswordActivity find = (FindPasswordActivity) next(manage);
        // The find screen comes prefilled with the account's phone.
        assertEquals(Wallet.PHONE, text(find, R.id.activity_sign_in_ed_phone));
        click(find, R.id.activity_sign_in_tv_sed_code);
        // The real SMS code is read from the backend for this phone and the pay purpose.
        String code = AppLauncher.smsCode(Wallet.PHONE, "pay");
        // The wrong code always differs from the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        Wallet.type(find, R.id.activity_sign_in_ed_code, code.equals("000000") ? "111111" : "000000");
        click(find, R.id.activity_login_btn_sign_in);
        assertToast("验证码错误");
        Wallet.type(find, R.id.activity_sign_in_ed_code, code);
        click(find, R.id.activity_login_btn_sign_in);
        MoneyPasswordSettingActivity reset = (MoneyPasswordSettingActivity) next(find);
        // The reset opens the setting form with passwordInput 1; -1 is the default if the extra is
        // missing.
        assertEquals(1, reset.getIntent().getIntExtra("passwordInput", -1));
        enter(reset, "246810");
        enter(reset, "246810");
        assertTrue(AppLauncher.waitFor(reset::isFinishing));
        // The new password is the one that the change now checks.
        assertTrue(Wallet.api("Money/checkPasswork", "payPassword", "246810").getBoolean("status"));
    }

    @Test
    public void theAlipayAccountIsReplacedOnlyWithTheRightPayPassword() throws Exception {
        MoneyManageActivity manage = openManage();
        click(manage, R.id.money_manage_fsc_money_account);
        MoneyAccountSettingActivity account = (MoneyAccountSettingActivity) next(manage);
        assertEquals("zhang@example.com", text(account, R.id.withdrawal_al_tv_account_name));
        click(account, R.id.withdrawal_Ali_account_all);
        Wallet.type(account, R.id.money_account_setting_et_input_account, "lisi_pay_2024");
        Wallet.type(account, R.id.money_account_setting_et_account_name, "李四");
        click(account, R.id.money_account_setting_et_commit);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog repeats the typed account, followed by a newline.
        assertEquals("你支付宝账号为：lisi_pay_2024\n",
                ((android.widget.TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.settle(300);
        // The password dialog is a fragment tagged accountName on the activity's fragment manager;
        // its Dialog's decor view holds the code input.
        Dialog pass = ((PayPasswordDialog) account.getFragmentManager().findFragmentByTag("accountName")).getDialog();
        typeCode(pass.getWindow().getDecorView(), R.id.dialog_pay_pcv_input, "111111");
        assertToast("提现密码错误");
        // The wrong code leaves the dialog open; the right one, 123456, saves the account.
        typeCode(pass.getWindow().getDecorView(), R.id.dialog_pay_pcv_input, "123456");
        assertToast("账号设置成功");
        assertTrue(account.isFinishing());
        // The backend record must then hold both the new account number and the name.
        JSONObject driver = Wallet.api("Driver/getInfo").getJSONObject("data");
        assertEquals("lisi_pay_2024", driver.getString("accountNumber"));
        assertEquals("李四", driver.getString("reallyName"));
    }

    /** The wallet's 提现管理 screen, as its header's right text opens it. */
    private static MoneyManageActivity openManage() throws Exception {
        MyMoneyActivity wallet = Wallet.openWallet(Wallet.PHONE);
        // The header's right text on the Wallet.PHONE wallet opens the manage screen.
        click(wallet, R.id.tv_headtitle_right);
        return (MoneyManageActivity) next(wallet);
    }

    /** Six digits into the password boxes, then the button under them. */
    private static void enter(Activity screen, String digits) throws Exception {
        // typeCode fills the boxes found inside the window's decor view.
        typeCode(screen.getWindow().getDecorView(), R.id.money_pass_setting_pcv_input_pass, digits);
        click(screen, R.id.money_pass_setting_pcv_commit);
        // The settle gives the check or save time to finish before the caller asserts.
        AppLauncher.settle(200);
    }

}
