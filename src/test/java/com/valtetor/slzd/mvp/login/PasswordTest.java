/*
 * Covers FindPasswordActivity in its two logged-in uses, which the findPass extra tells apart. The
 * extra is 1 when the screen is reached from account safety to change the login password, and 2
 * when it is reached from wallet management as the SMS check before a new withdrawal password.
 * openChangePassword walks from MainActivity through the Me tab to the screen, and next picks
 * started intents out by class. The tests check the locked phone field and that a correctly issued
 * code changes the password so the new one logs in. They also check that submitting without a code
 * shows the code toast and leaves the screen open.
 */
package com.valtetor.slzd.mvp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.mvp.MainActivity;
import com.valtetor.slzd.mvp.me.MoreSettingActivity;
import com.valtetor.slzd.mvp.me.UserSafetyActivity;
import com.valtetor.slzd.mvp.me.wallet.MoneyManageActivity;
import com.valtetor.slzd.mvp.me.wallet.MyMoneyActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** FindPasswordActivity opened while logged in: changing the login password and the SMS check before a new withdrawal password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    /** Me → 更多设置 → 账号安全 → 修改密码 with the code the server issued; the new password then logs in. */
    @Test
    public void changesTheLoginPasswordWithTheIssuedCodeThenTheNewOneLogsIn() throws Exception {
        Activity change = openChangePassword();
        EditText phone = change.findViewById(R.id.activity_sign_in_ed_phone);
        assertEquals("13800000001", phone.getText().toString());
        // The phone field is filled from the logged-in account and made unfocusable, so only the
        // code and the new password are typed.
        assertFalse(phone.isFocusable());
        change.findViewById(R.id.activity_sign_in_tv_sed_code).performClick();
        // Type "2" is the same type that the reset in AccountTest uses for this phone.
        type(change, R.id.activity_sign_in_ed_code, AppLauncher.smsCode("13800000001", "2"));
        type(change, R.id.activity_sign_in_ed_password, "changed77");
        AppLauncher.settle(100);
        change.findViewById(R.id.activity_login_btn_sign_in).performClick();
        // waitFor's result is asserted, so the test fails if the screen has not finished by the
        // time waitFor gives up.
        assertTrue(AppLauncher.waitFor(change::isFinishing));
        org.junit.Assert.assertTrue(ShadowToast.showedToast("重置成功"));
        // Logging in with the new password must land on MainActivity.
        assertEquals(MainActivity.class, AppLauncher.login("13800000001", "changed77").getClass());
    }

    /** Submitting without the code is stopped on the screen. */
    @Test
    public void changingWithoutACodeIsRefused() throws Exception {
        Activity change = openChangePassword();
        type(change, R.id.activity_sign_in_ed_password, "changed77");
        change.findViewById(R.id.activity_login_btn_sign_in).performClick();
        AppLauncher.settle(100);
        // No code was typed, so the screen refuses with the code toast and stays open.
        org.junit.Assert.assertTrue(ShadowToast.showedToast("请您正确输入验证码"));
        assertFalse(change.isFinishing());
    }

    /**
     * Wallet → 管理 → 找回提现密码 opens the SMS check (手机验证, phone locked, no password block, 下一步); without a
     * code 下一步 is refused on the screen.
     */
    @Test
    public void theWithdrawalPasswordCheckAsksForTheCode() throws Exception {
        Activity main = AppLauncher.login("13800000001", "123456");
        main.findViewById(R.id.activity_main_iv_me).performClick();
        AppLauncher.settle(200);
        main.findViewById(R.id.me_fsc_money).performClick();
        Activity money = AppLauncher.start(next(MyMoneyActivity.class));
        money.findViewById(R.id.tv_headtitle_right).performClick();
        // This intent is read from the application shadow, not from the wallet screen, and it is
        // identified by action rather than by class.
        Intent manage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("MoneyManage", manage.getAction());
        // The MoneyManage action is resolved through the package manager to check that it maps to
        // MoneyManageActivity. The class name is then set on the intent so that AppLauncher.start
        // gets an explicit component.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(manage, 0);
        assertEquals(MoneyManageActivity.class.getName(), target.activityInfo.name);
        Activity manageScreen = AppLauncher.start(manage.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name));
        manageScreen.findViewById(R.id.money_manage_fsc_money_find_pass).performClick();
        Intent find = next(FindPasswordActivity.class);
        // findPass 2 selects the withdrawal check, whereas openChangePassword expects 1 on the
        // account-safety path.
        assertEquals(2, find.getIntExtra("findPass", -1));
        Activity check = AppLauncher.start(find);

        assertEquals("手机验证", ((TextView) check.findViewById(R.id.tv_headtitle_title)).getText().toString());
        assertEquals("下一步", ((TextView) check.findViewById(R.id.activity_login_btn_sign_in)).getText().toString());
        // In this mode the password block is GONE, which leaves only the phone and code fields.
        assertEquals(View.GONE, check.findViewById(R.id.activity_sign_in_ll_pass_all).getVisibility());
        assertEquals("13800000001", ((EditText) check.findViewById(R.id.activity_sign_in_ed_phone)).getText().toString());
        check.findViewById(R.id.activity_login_btn_sign_in).performClick();
        AppLauncher.settle(100);
        org.junit.Assert.assertTrue(ShadowToast.showedToast("请您正确输入验证码"));
        assertFalse(check.isFinishing());
    }

    private static Activity openChangePassword() throws Exception {
        Activity main = AppLauncher.login("13800000001", "123456");
        main.findViewById(R.id.activity_main_iv_me).performClick();
        AppLauncher.settle(200);
        main.findViewById(R.id.me_fsc_more).performClick();
        Activity more = AppLauncher.start(next(MoreSettingActivity.class));
        more.findViewById(R.id.more_setting_user_safety).performClick();
        Activity safety = AppLauncher.start(next(UserSafetyActivity.class));
        safety.findViewById(R.id.user_safety_password_setting).performClick();
        Intent find = next(FindPasswordActivity.class);
        assertEquals(1, find.getIntExtra("findPass", -1));
        Activity change = AppLauncher.start(find);
        assertEquals("修改密码", ((TextView) change.findViewById(R.id.tv_headtitle_title)).getText().toString());
        return change;
    }

    /** The next started screen of this class (screens started on the way by others are passed over). */
    private static Intent next(Class<? extends Activity> type) throws InterruptedException {
        AppLauncher.settle(100);
        // Reads the application's started intents in order and drops those with no component or
        // with another class. Skipped intents are consumed, not kept for a later call. If the
        // queue empties before a match, it throws.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

}
