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

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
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
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
        out = System.out;
        System.setOut(new PrintStream(log, true));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        System.setOut(out);
    }

    @Test
    public void registersWithTheIssuedCodeThenLogsIn() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.activity_login_text_sign_in).performClick();
        Intent toSignIn = shadowOf(login).getNextStartedActivity();
        SignInActivity signIn = (SignInActivity) AppLauncher.start(toSignIn);

        type(signIn, R.id.activity_sign_in_ed_phone, "13912345678");
        signIn.findViewById(R.id.activity_sign_in_tv_sed_code).performClick();
        String code = waitForCode("13912345678");
        type(signIn, R.id.activity_sign_in_ed_code, code);
        type(signIn, R.id.activity_sign_in_ed_password, "secret88");
        AppLauncher.settle(100);
        signIn.findViewById(R.id.activity_login_btn_sign_in).performClick();
        for (int i = 0; i < 100 && !signIn.isFinishing(); i++) AppLauncher.settle(100);
        assertTrue(signIn.isFinishing());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        shadowOf(login).receiveResult(toSignIn, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        Intent next = null;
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
        for (int i = 0; i < 100 && !"账号或密码错误".equals(ShadowToast.getTextOfLatestToast()); i++) AppLauncher.settle(100);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The code the backend wrote to its log for this phone, as a person would read it there. */
    private String waitForCode(String phone) throws InterruptedException {
        Pattern issued = Pattern.compile("SMS code for " + phone + " \\(type 1\\): (\\d{6})");
        for (int i = 0; i < 100; i++) {
            AppLauncher.settle(100);
            Matcher m = issued.matcher(log.toString());
            if (m.find()) return m.group(1);
        }
        throw new AssertionError("no code was issued");
    }
}
