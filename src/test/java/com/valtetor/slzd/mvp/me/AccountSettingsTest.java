/*
 * Tests the settings reached from the Me tab through the MeScreens helpers: changing the bound
 * phone, editing the emergency contact and logging out. Each test starts the backend, logs in as
 * 13800000001 and moves screen by screen with tap and next. Results are checked both on screen and
 * on the server, through profile("1") and AppLauncher.post. A phone change must end on Login with
 * the cached phone cleared, and log out must end the token. When the token was already ended by a
 * login elsewhere, log out fails and the cache is kept.
 */
package com.valtetor.slzd.mvp.me;

import static com.valtetor.slzd.AppLauncher.find;
import static com.valtetor.slzd.mvp.me.MeScreens.confirm;
import static com.valtetor.slzd.mvp.me.MeScreens.next;
import static com.valtetor.slzd.mvp.me.MeScreens.openMe;
import static com.valtetor.slzd.mvp.me.MeScreens.profile;
import static com.valtetor.slzd.mvp.me.MeScreens.tap;
import static com.valtetor.slzd.mvp.me.MeScreens.text;
import static com.valtetor.slzd.mvp.me.MeScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.mvp.login.Login;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.GetToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** More settings → account safety, emergency contact and log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
    }

    @Test
    public void changesTheBoundPhoneThenOnlyTheNewOneLogsIn() throws Exception {
        Activity change = openEditPhone();
        type(change, R.id.activity_sign_in_ed_phone, "13912340000");
        tap(change, R.id.activity_sign_in_tv_sed_code);
        // The code is requested for the new number with type "1", the same type that sign-up uses
        // in AccountTest.
        type(change, R.id.activity_sign_in_ed_code, AppLauncher.smsCode("13912340000", "1"));
        tap(change, R.id.edit2_phone_commit);
        Intent toLogin = null;
        // Polls the change screen's started intents up to 100 times, and the first one found must
        // be Login.
        for (int i = 0; i < 100 && toLogin == null; i++) {
            AppLauncher.settle(100);
            toLogin = shadowOf(change).getNextStartedActivity();
        }
        assertNotNull(toLogin);
        assertEquals(Login.class.getName(), toLogin.getComponent().getClassName());
        // The cached Phone entry is gone once the number has changed.
        assertEquals(null, CacheSPUtil.getString("Phone", null));

        Login login = (Login) AppLauncher.start(toLogin);
        type(login, R.id.activity_login_ed_phone, "13800000001");
        type(login, R.id.activity_login_ed_password, "123456");
        tap(login, R.id.activity_login_btn_login);
        // The old number no longer logs in. The same password works with the new number, and the
        // server's username becomes that number.
        assertTrue(toast("账号或密码错误"));
        Activity main = AppLauncher.login("13912340000", "123456");
        assertNotNull(main);
        assertEquals("13912340000", profile("1").get("username").getAsString());
    }

    @Test
    public void aCodeOfTheWrongLengthIsRefused() throws Exception {
        Activity change = openEditPhone();
        type(change, R.id.activity_sign_in_ed_phone, "13912340000");
        type(change, R.id.activity_sign_in_ed_code, "12345");
        // A five-character code is refused on the screen with the code toast.
        tap(change, R.id.edit2_phone_commit);
        assertTrue(toast("请您正确输入验证码"));
        // Drains every intent the screen started and fails on any one for Login, and the server
        // profile must still show the old number.
        for (Intent started; (started = shadowOf(change).getNextStartedActivity()) != null; ) {
            assertFalse(started.getComponent() != null && Login.class.getName().equals(started.getComponent().getClassName()));
        }
        assertEquals("13800000001", profile("1").get("username").getAsString());
    }

    /** Me → 更多设置 → 账号与安全 → 修改手机号 → the dialog's OK → the screen that takes the new number. */
    private Activity openEditPhone() throws Exception {
        Activity main = openMe("13800000001", "123456");
        tap(main, R.id.me_fsc_more);
        Activity more = next(main);
        tap(more, R.id.more_setting_user_safety);
        Activity safety = next(more);
        tap(safety, R.id.user_safety_edit_phone);
        Activity edit = next(safety);
        // The current number is shown masked, with its middle four digits hidden.
        assertEquals("当前手机号为138****0001", text(edit, R.id.edit_phone_tv_nowadays_phone));
        tap(edit, R.id.edit_phone_btn_edit);
        // The OK button belongs to the latest dialog, not to the activity, so it is found through
        // ShadowDialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_phone_btn_ok));
        return next(edit);
    }

    @Test
    public void setsTheEmergencyContactShownReadOnlyUntilEdit() throws Exception {
        Activity more = openMore();
        tap(more, R.id.more_setting_fs_contact);
        Activity contact = next(more);
        // The contact stored for this driver on the backend shows first. The name field takes no
        // input, and commit stays invisible until 编辑 is tapped.
        assertEquals("李四", text(contact, R.id.contact_et_name));
        assertEquals("13900000002", text(contact, R.id.contact_et_phone));
        assertEquals(InputType.TYPE_NULL, ((EditText) contact.findViewById(R.id.contact_et_name)).getInputType());
        assertEquals(View.INVISIBLE, contact.findViewById(R.id.contact_btn_commit).getVisibility());

        // 编辑 is found by its text in the decor view, not by an id.
        tap(find(contact.getWindow().getDecorView(), "编辑"));
        assertEquals(View.VISIBLE, contact.findViewById(R.id.contact_btn_commit).getVisibility());
        type(contact, R.id.contact_et_name, "王小五");
        type(contact, R.id.contact_et_phone, "13700000005");
        assertTrue(contact.findViewById(R.id.contact_btn_commit).isClickable());
        tap(contact, R.id.contact_btn_commit);
        assertTrue(toast("设置成功"));
        assertTrue(contact.isFinishing());
        // The saved contact is read back from the server profile, not from the screen.
        JsonObject saved = profile("1").getAsJsonObject("contact");
        assertEquals("王小五", saved.get("contactName").getAsString());
        assertEquals("13700000005", saved.get("mobile").getAsString());

        // Reopening the screen shows the new contact read-only again, with commit invisible.
        tap(more, R.id.more_setting_fs_contact);
        Activity again = next(more);
        assertEquals("王小五", text(again, R.id.contact_et_name));
        assertEquals("13700000005", text(again, R.id.contact_et_phone));
        assertEquals(View.INVISIBLE, again.findViewById(R.id.contact_btn_commit).getVisibility());
    }

    @Test
    public void aWrongContactNumberKeepsTheButtonOff() throws Exception {
        Activity more = openMore();
        tap(more, R.id.more_setting_fs_contact);
        Activity contact = next(more);
        tap(find(contact.getWindow().getDecorView(), "编辑"));
        // A number starting with 128 is rejected as soon as it is typed: the toast shows, the
        // button stays unclickable, and the server keeps 13900000002.
        type(contact, R.id.contact_et_phone, "12812345678");
        assertTrue(toast("请输入正确手机号"));
        assertFalse(contact.findViewById(R.id.contact_btn_commit).isClickable());
        assertEquals("13900000002", profile("1").getAsJsonObject("contact").get("mobile").getAsString());
    }

    @Test
    public void logsOutEndingTheKeyAndOpensLogin() throws Exception {
        Activity more = openMore();
        // The token is read before logging out so that it can be tried against the server
        // afterwards.
        String key = GetToken.getToken();
        tap(more, R.id.activity_more_setting_out_login);
        confirm("您确定退出登陆");
        assertTrue(toast("你已成功退出登陆"));
        Intent next = shadowOf(more).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        assertTrue(more.isFinishing());
        assertEquals(null, CacheSPUtil.getString("nickname", null));
        // The old token no longer works: Driver/getInfo with it answers status false.
        assertFalse(AppLauncher.post("Driver/getInfo", "driverId", "1", "ApiToken", key).get("status").getAsBoolean());
    }

    @Test
    public void logOutFailsWhenTheKeyWasEndedElsewhere() throws Exception {
        Activity more = openMore();
        // The same account logs in on another phone: the server issues a new key, this phone's key ends.
        assertTrue(AppLauncher.post("login/login", "username", "13800000001", "password", "123456").get("status").getAsBoolean());
        tap(more, R.id.activity_more_setting_out_login);
        confirm("您确定退出登陆");
        assertTrue(toast("退出失败请重试"));
        assertFalse(more.isFinishing());
        // The nickname stays cached after the failed log out, unlike the successful case, where it
        // is cleared.
        assertEquals("张师傅", CacheSPUtil.getString("nickname", null));
    }

    private static Activity openMore() throws Exception {
        Activity main = openMe("13800000001", "123456");
        tap(main, R.id.me_fsc_more);
        return next(main);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

}
