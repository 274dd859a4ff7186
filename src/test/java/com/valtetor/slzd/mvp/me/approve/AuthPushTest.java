/*
 * Pushes review results to a logged-in driver with all three verifications submitted and checks
 * how the app shows them. review() has the backend decide and returns the push message, which
 * AppLauncher.push delivers. Over the main screen a result shows in a dialog whose 查看 opens the
 * statuses, and the same message delivered again shows nothing new. Over the statuses screen the
 * rows change in place with no dialog, and the backend's stored codes are checked.
 */
package com.valtetor.slzd.mvp.me.approve;

import static com.valtetor.slzd.mvp.me.approve.ApproveSteps.login;
import static com.valtetor.slzd.mvp.me.approve.ApproveSteps.me;
import static com.valtetor.slzd.mvp.me.approve.ApproveSteps.openApprove;
import static com.valtetor.slzd.mvp.me.approve.ApproveSteps.review;
import static com.valtetor.slzd.mvp.me.approve.ApproveSteps.text;
import static com.valtetor.slzd.mvp.me.approve.ApproveSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import android.content.Intent;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The platform reviews a submitted verification and pushes the result (2417 driver, 2418 courier, 2419 same-city
 * delivery), delivered as JPush delivers it. Driver 13800000803 has all three submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthPushTest {

    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
    }

    @Test
    public void overTheMainScreenTheResultShowsInADialogWhose查看OpensTheStatuses() throws Exception {
        Activity main = login("13800000803");
        // Kept so that a dialog shown before the push is not mistaken for the result's.
        Dialog before = ShadowDialog.getLatestDialog();
        String push = review("driver", false, "驾驶证已过期");
        AppLauncher.push(push);
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is the kind's title, 司机认证审核被拒, then a space and the reason given to review.
        assertEquals("司机认证审核被拒 驾驶证已过期", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("查看", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppLauncher.settle(100);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ApproveActivity.class.getName(), next.getComponent().getClassName());
        Activity approve = AppLauncher.start(next);
        // The statuses screen now shows the refused state on the driver row.
        assertEquals("审核被拒", text(approve, R.id.activity_appraise_tv_driver_state));

        AppLauncher.push(push);
        AppLauncher.settle(300);
        // The same dialog instance means the repeated push made no new dialog.
        assertSame("the same message delivered again is not shown again", dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void overTheStatusesTheRowsChangeInPlace() throws Exception {
        ApproveActivity approve = openApprove(login("13800000803"));
        // Waits for the statuses to load before pushing, so the change seen is the push's.
        assertTrue(until(() -> "已提交".equals(text(approve, R.id.activity_appraise_tv_express_state))));
        Dialog before = ShadowDialog.getLatestDialog();

        AppLauncher.push(review("express", false, "身份证照片不清晰"));
        assertTrue(until(() -> "审核被拒".equals(text(approve, R.id.activity_appraise_tv_express_state))));
        AppLauncher.push(review("rrb", true, ""));
        assertTrue(until(() -> "已认证".equals(text(approve, R.id.activity_appraise_tv_rrb_state))));
        // Only the pushed kinds change; the driver row stays submitted.
        assertEquals("已提交", text(approve, R.id.activity_appraise_tv_driver_state));
        assertSame("no dialog over the statuses", before, ShadowDialog.getLatestDialog());
        // The backend stores a refused courier verification as 3 and a passed same-city one as 2.
        assertEquals(3, me().get("expressAuthStatus").getAsInt());
        assertEquals(2, me().get("rrbAuth").getAsInt());
    }
}
