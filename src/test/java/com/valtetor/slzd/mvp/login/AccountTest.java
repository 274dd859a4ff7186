/*
 * Drives the account flows under Robolectric. For sign-up and password reset, submitWithCode fills
 * the phone, requests an SMS code, types the code read back through AppLauncher.smsCode, and
 * submits until the screen finishes. assertLoginReachesMain then feeds that screen's result back
 * into Login and polls for MainActivity to start. A third test types a wrong password and checks
 * that the server's message is toasted and that no screen starts afterwards.
 */
package com.valtetor.slzd.mvp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.mvp.MainActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Registering with the SMS code the server issued, then logging in; a wrong password is refused. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
        // READ_PHONE_STATE is granted in setUp, before any test builds Login.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void registersWithTheIssuedCodeThenLogsIn() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.activity_login_text_sign_in).performClick();
        Intent toSignIn = shadowOf(login).getNextStartedActivity();
        // Sign-up passes type "1" here and the reset test passes "2"; smsCode reads the code
        // issued for that phone and type.
        Activity signIn = submitWithCode(toSignIn, "13912345678", "1", "secret88");
        org.junit.Assert.assertTrue(ShadowToast.showedToast("注册成功"));
        assertLoginReachesMain(login, toSignIn, signIn);
    }

    @Test
    public void resetsAForgottenPasswordWithTheIssuedCodeThenLogsIn() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.activity_login_text_find_password).performClick();
        Intent toFind = shadowOf(login).getNextStartedActivity();
        assertEquals(FindPasswordActivity.class.getName(), toFind.getComponent().getClassName());
        assertLoginReachesMain(login, toFind, submitWithCode(toFind, "13800000001", "2", "renewed9"));
    }

    /** Sign-up and password reset: send the code, type the one the server issued, submit; the screen finishes. */
    private Activity submitWithCode(Intent intent, String phone, String type, String password) throws Exception {
        Activity screen = AppLauncher.start(intent);
        type(screen, R.id.activity_sign_in_ed_phone, phone);
        screen.findViewById(R.id.activity_sign_in_tv_sed_code).performClick();
        // The send click comes before this line, so a code for this phone exists by the time
        // smsCode reads it.
        type(screen, R.id.activity_sign_in_ed_code, AppLauncher.smsCode(phone, type));
        type(screen, R.id.activity_sign_in_ed_password, password);
        AppLauncher.settle(100);
        screen.findViewById(R.id.activity_login_btn_sign_in).performClick();
        // Polls up to 100 times with settle(100) between checks and then asserts, so a reply that
        // never arrives fails the test instead of hanging it.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) AppLauncher.settle(100);
        assertTrue(screen.isFinishing());
        return screen;
    }

    /** Login takes the phone and password the screen hands back, logs in, and opens MainActivity. */
    private static void assertLoginReachesMain(Login login, Intent request, Activity screen) throws Exception {
        // Login receives the sign-up or reset screen's result code and intent as if that screen
        // had returned, and that is what starts its own login.
        shadowOf(login).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Intent next = null;
        // The loop stops at the first started intent or after 100 rounds, and a null at that point
        // fails assertNotNull.
        for (int i = 0; i < 100 && next == null; i++) {
            AppLauncher.settle(100);
            next = shadowOf(login).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.activity_login_ed_phone, "13800000001");
        type(login, R.id.activity_login_ed_password, "wrong-pass");
        login.findViewById(R.id.activity_login_btn_login).performClick();
        // Polls for the server's toast the same way submitWithCode polls for finishing, with up to
        // 100 rounds of settle(100).
        for (int i = 0; i < 100 && !ShadowToast.showedToast("账号或密码错误"); i++) AppLauncher.settle(100);
        org.junit.Assert.assertTrue(ShadowToast.showedToast("账号或密码错误"));
        // The answer to the alias delete (sequence 999) must not start the alias retry, which opens Main.
        AppLauncher.settle(7000);
        // After the long settle, no started intent may be queued on Login; any one, MainActivity
        // or not, fails the test.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    /**
     * Sets the whole text in one call without key events; any text watchers on the field still
     * run.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

}
