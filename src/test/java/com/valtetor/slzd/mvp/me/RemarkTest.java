/*
 * Checks the My Remarks screen reached from Me, and the remark push with code 79999 that leads to
 * it, against the backend started before each test. openRemarks logs in, opens Me, asserts that
 * the remark row starts MyRemarkActivity and then starts it; the list tests read its tabs, rows
 * and empty state. The push tests check that a banner appears over the main screen and opens My
 * Remarks, and that nothing appears over the login screen.
 */
package com.valtetor.slzd.mvp.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.mvp.login.Login;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Me → 我的评价 (MyRemarkActivity) and the remark push 79999 that leads there. */
@RunWith(RobolectricTestRunner.class)
public class RemarkTest {

    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
    }

    private static Activity openRemarks(String phone) throws Exception {
        Activity main = AppLauncher.login(phone, "123456");
        main.findViewById(R.id.activity_main_iv_me).performClick();
        // Lets the Me tab settle before its remark row is tapped.
        AppLauncher.settle(300);
        main.findViewById(R.id.me_fsc_remark).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Robolectric only records the started intent, so the screen is started by hand once its
        // class is checked.
        assertEquals(MyRemarkActivity.class.getName(), next.getComponent().getClassName());
        Activity remarks = AppLauncher.start(next);
        // A longer wait, for the remark list to load from the backend.
        AppLauncher.settle(1000);
        return remarks;
    }

    @Test
    public void listsTheRemarksWithTheirCountsInTheTabs() throws Exception {
        Activity remarks = openRemarks("13800000001");
        TabLayout tabs = remarks.findViewById(R.id.my_remark_title);
        // The tab counts come from the backend: 13 in all, split into 8 satisfied and 5 not.
        assertEquals("全部(13)", tabs.getTabAt(0).getText().toString());
        assertEquals("满意(8)", tabs.getTabAt(1).getText().toString());
        assertEquals("不满意(5)", tabs.getTabAt(2).getText().toString());
        RecyclerView all = remarks.findViewById(R.id.remark_list_rl_content);
        // The list holds 10 rows although 13 remarks are counted.
        assertEquals(10, all.getAdapter().getItemCount());
        TextView third = all.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_remark_tv_content);
        // The third row shows placeholder text in place of a comment.
        assertEquals("该用户没有评论", third.getText().toString());
    }

    @Test
    public void aDriverWithoutRemarksSeesTheEmptyState() throws Exception {
        // A seeded driver who has no remarks.
        Activity remarks = openRemarks("13800001000");
        View empty = remarks.findViewById(R.id.order_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("暂无评论", ((TextView) remarks.findViewById(R.id.order_empty_tv_msg)).getText().toString());
    }

    @Test
    public void theRemarkPushShowsABannerThatOpensMyRemarks() throws Exception {
        Activity main = AppLauncher.login("13800000001", "123456");
        // The push arrives as a JSON message carrying code 79999 and the remark id.
        AppLauncher.push("{\"code\":79999,\"data\":{\"id\":1}}");
        Dialog banner = ShadowDialog.getLatestDialog();
        assertTrue(banner.isShowing());
        // The banner's all-remarks card starts MyRemarkActivity from the main screen.
        banner.findViewById(R.id.dialog_cv_remark_all).performClick();
        assertEquals(MyRemarkActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRemarkPushShowsNothingOverLogin() throws Exception {
        // Only the login screen runs, with no one logged in.
        Robolectric.buildActivity(Login.class).setup();
        AppLauncher.push("{\"code\":79999,\"data\":{\"id\":2}}");
        // No dialog was shown at all, so the latest dialog is null.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
