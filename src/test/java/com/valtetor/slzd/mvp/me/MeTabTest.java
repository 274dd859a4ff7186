/*
 * Exercises the Me tab after a login, through the MeScreens helpers. It checks the profile card as
 * the backend fills it, toggling work status through a confirm dialog and then reading isWork back
 * from Driver/getInfo, the logged-out card, the customer service dial intents, the six-digit code
 * dialog and the invitation screen. setUp starts the backend before each test, and each test logs
 * in as one of two drivers. Driver 1's profile shows the insurance row; driver 200's starts off
 * work and has no insurance row.
 */
package com.valtetor.slzd.mvp.me;

import static com.valtetor.slzd.mvp.me.MeScreens.confirm;
import static com.valtetor.slzd.mvp.me.MeScreens.next;
import static com.valtetor.slzd.mvp.me.MeScreens.openMe;
import static com.valtetor.slzd.mvp.me.MeScreens.profile;
import static com.valtetor.slzd.mvp.me.MeScreens.tap;
import static com.valtetor.slzd.mvp.me.MeScreens.text;
import static com.valtetor.slzd.mvp.me.MeScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.mvp.me.asRegards.ContactMeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The Me tab: the profile card, going on and off work, customer service, the code dialog, the invitation. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each login reaches a running backend.
        AppLauncher.startBackend();
    }

    @Test
    public void theCardShowsTheProfileTheServerHolds() throws Exception {
        // Driver/getInfo answers asynchronously, so the test waits for the row rather than reading
        // it right away.
        Activity main = openMe("13800000001", "123456");
        // The insurance row is shown only from Driver/getInfo's answer (the login does not cache it).
        assertTrue(AppLauncher.waitFor(() -> main.findViewById(R.id.me_fsc_insurance_policy).getVisibility() == View.VISIBLE));
        // me_tv_phone shows the driver's name, not the phone number.
        assertEquals("张师傅", text(main, R.id.me_tv_phone));
        // Values are compared as the screen formats them: the count with its suffix, the balance
        // with two decimals.
        assertEquals("58次", text(main, R.id.me_tv_cis));
        assertEquals("3.20", text(main, R.id.me_tv_balance));
        // The label names the next action: driver 200 shows 上班 before going on work and 下班 after,
        // so driver 1 is at work.
        assertEquals("下班", text(main, R.id.me_tv_work_status));
    }

    @Test
    public void goesOnWorkAndOffAgain() throws Exception {
        Activity main = openMe("13800000200", "123456");
        AppLauncher.settle(500);
        assertEquals("王师傅", text(main, R.id.me_tv_phone));
        assertEquals(View.GONE, main.findViewById(R.id.me_fsc_insurance_policy).getVisibility());
        assertEquals("上班", text(main, R.id.me_tv_work_status));

        tap(main, R.id.me_tv_work_status);
        // The two confirm texts differ in their question mark (ASCII here, full-width when going
        // off work), and confirm matches by contains.
        confirm("您确定现在上班?");
        assertTrue(toast("您已上班"));
        assertEquals("下班", text(main, R.id.me_tv_work_status));
        // profile() asks the backend directly, so this proves that the change reached the server
        // and not only the label.
        assertEquals(1, profile("200").get("isWork").getAsInt());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull(tts);
        // A wait, because the spoken text may lag behind the toast.
        assertTrue(AppLauncher.waitFor(() -> "您已上班".equals(shadowOf(tts).getLastSpokenText())));

        tap(main, R.id.me_tv_work_status);
        confirm("您确定现在下班？");
        assertTrue(toast("您已下班"));
        assertEquals("上班", text(main, R.id.me_tv_work_status));
        assertEquals(0, profile("200").get("isWork").getAsInt());
    }

    @Test
    public void loggedOutTheCardSaysSoAndWorkAsksToLogIn() throws Exception {
        Activity main = openMe("13800000200", "123456");
        tap(main, R.id.me_fsc_more);
        Activity more = next(main);
        // Logout goes through More settings and its own confirm dialog before the main screen is
        // checked again.
        tap(more, R.id.activity_more_setting_out_login);
        confirm("您确定退出登陆");
        assertTrue(toast("你已成功退出登陆"));
        // Back on the main screen: the user goes to another tab and returns to Me.
        tap(main, R.id.activity_main_iv_home);
        // The card is read only after the user leaves the Me tab and comes back.
        tap(main, R.id.activity_main_iv_me);
        assertEquals("未登陆", text(main, R.id.me_tv_phone));
        assertEquals(View.GONE, main.findViewById(R.id.me_fsc_insurance_policy).getVisibility());

        // Logged out, the same confirm dialog still appears, but confirming gives the login toast
        // and the label stays 上班.
        tap(main, R.id.me_tv_work_status);
        confirm("您确定现在上班?");
        assertTrue(toast("请您先登录"));
        assertEquals("上班", text(main, R.id.me_tv_work_status));
    }

    @Test
    public void customerServiceDialsTheNumberAndShowsTheWeChatCard() throws Exception {
        Activity main = openMe("13800000001", "123456");
        tap(main, R.id.me_fsc_kef);
        // The dialog text holds the service hours; confirming it records an ACTION_DIAL intent,
        // which is read without being started.
        confirm("上午09：00-11：30");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        tap(main, R.id.me_fsc_more);
        Activity more = next(main);
        tap(more, R.id.more_setting_fs_as_regards);
        Activity about = next(more);
        // A second route, through About and its contact row, must dial the same number.
        tap(about, R.id.as_regards_rl_me);
        Activity contact = next(about);
        assertTrue(contact instanceof ContactMeActivity);
        tap(contact, R.id.contact_me_rl_call);
        dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        tap(contact, R.id.contact_me_wx);
        // Only that a dialog is showing is checked, not what it holds.
        Dialog wx = ShadowDialog.getLatestDialog();
        assertTrue(wx.isShowing());
    }

    @Test
    public void theCodeDialogTakesSixDigits() throws Exception {
        Activity main = openMe("13800000001", "123456");
        tap(main, R.id.me_fsc_Token);
        DialogFragment input = null;
        // The code dialog is a child fragment of MeFragment with the tag input, so each top-level
        // fragment is searched; with no MeFragment, input stays null and the next assert fails.
        for (android.support.v4.app.Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) input = (DialogFragment) f.getChildFragmentManager().findFragmentByTag("input");
        }
        assertNotNull(input);
        assertTrue(input.getDialog().isShowing());
        EditText code = input.getDialog().findViewById(R.id.et_code);
        // Seven digits are typed and six are kept, so the field holds 123456 and the sixth box
        // shows 6.
        code.setText("1234567");
        AppLauncher.settle(100);
        assertEquals("123456", code.getText().toString());
        assertEquals("6", dialogText(input.getDialog(), R.id.tv_code6));
    }

    @Test
    public void theInvitationPageOpens() throws Exception {
        Activity main = openMe("13800000001", "123456");
        tap(main, R.id.me_fsc_yaoq);
        Activity invite = next(main);
        assertTrue(invite instanceof InviteActivity);
        // The screen counts as open when it has a content view and is not finishing.
        assertTrue(invite.findViewById(android.R.id.content) != null && !invite.isFinishing());
    }

    /**
     * Reads views inside the dialog's window, which the activity's findViewById would not reach.
     */
    private static String dialogText(Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }
}
