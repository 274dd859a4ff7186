/*
 * Drives the Message tab of a logged-in main screen against the test backend, before each test via
 * setUp. The tab's first row must start SystemMessageActivity. That screen's list must fill to
 * three rows, and its first two rows' title and age texts are checked. The first row's card must
 * start a page intent with type −1 and a Url, and that Url's body is fetched over HTTP and must
 * hold the expected text.
 */
package com.valtetor.slzd.mvp.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.mvp.order.TransferKit;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Message tab's row opens the system messages, newest first with their ages; one opens its page. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageTest {
    /**
     * Set by setUp to the screen that login returns, and the only screen the test taps into.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        main = AppLauncher.login("13800000001", "123456");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSystemMessagesAndOpensOne() throws Exception {
        main.findViewById(R.id.activity_main_iv_message).performClick();
        AppLauncher.settle(300);
        ListView tab = main.findViewById(R.id.message_lv_content);
        // The row's view is passed as null: position 0 is what selects the system-messages row.
        tab.performItemClick(null, 0, 0);
        // The shadow only records the start, so the intent has to be run through AppLauncher.start
        // to get the screen.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), opened.getComponent().getClassName());
        Activity messages = AppLauncher.start(opened);
        ListView list = messages.findViewById(R.id.activity_system_message_content);
        // The rows come from a network answer after the screen starts, so the test polls until the
        // adapter exists and holds the three served messages.
        assertTrue(AppLauncher.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        // A null convertView makes the adapter build a fresh row, so its texts can be read without
        // the list laying out.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("安全驾驶提醒", text(first, R.id.item_system_message_tv_title));
        assertEquals("5分钟前", text(first, R.id.item_system_message_time));
        assertEquals("2小时前", text(list.getAdapter().getView(1, null, list), R.id.item_system_message_time));

        // The click goes to the card inside the row, and the resulting start is read from the
        // messages screen's own shadow.
        first.findViewById(R.id.item_message_cv_content).performClick();
        Intent page = shadowOf(messages).getNextStartedActivity();
        assertEquals(-1, page.getIntExtra("type", 0));
        String url = page.getStringExtra("Url");
        // The page body is fetched by the JVM itself, since the intent is not started.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("雨雪天气路面湿滑"));
        }
    }
}
